/*
 * Shows a row of news category tabs and highlights exactly one of them: the tab at the selected
 * position gets a visible indicator and the selected text colour, and every other tab gets the
 * default colour. Both colours are read from SkinUtils once, when the adapter is built. A tap on a
 * tab name sends the holder's adapter position to the click listener. The caller then calls
 * setSelectTypePosition to move the highlight, and that rebinds every item. Set the listener
 * before any holder is created, because each holder keeps the listener it was given when it was
 * made.
 */
package com.melritra.zailuliang.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.home.AppNewsCategotyEntity;
import com.melritra.zailuliang.listener.ForumTitleItemCickListener;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.List;

/**
 * 要闻
 */
public class NewsTitleTypeAdapter extends RecyclerView.Adapter<NewsTitleTypeAdapter.ViewHolder> {

    /**
     * Index of the highlighted tab. It starts at 0, so the first tab is highlighted until the
     * caller picks another one.
     */
    private int mSelectTypePosition = 0;
    private int typeWidth;
    /**
     * This listener is handed to each holder when the holder is created. Replacing it later does
     * not reach holders that already exist.
     */
    private ForumTitleItemCickListener mTitleItemClickListener;
    private List<AppNewsCategotyEntity> categotyList;
    private Context mContext;
    private int dcolor, selcolor;

    public NewsTitleTypeAdapter(List<AppNewsCategotyEntity> categotyList, int typeW) {
        this.categotyList = categotyList;
        this.typeWidth = typeW;
        // The colours are captured only here, so a skin change after construction is not shown by
        // this adapter.
        dcolor = SkinUtils.getInstance().getContentTabDColor();
        selcolor = SkinUtils.getInstance().getContentTabColor();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
        mContext = arg0.getContext();
        View itemView = LayoutInflater.from(arg0.getContext()).inflate(R.layout.forum_item_toptitle_module_recyview, arg0, false);
        // The holder keeps whatever listener is set at this moment.
        return new ViewHolder(itemView, typeWidth, mTitleItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder arg0, final int arg1) {

        // Holders are recycled, so both branches set the visibility and the colour. Without the
        // else branch, a reused holder would keep an old highlight.
        if (arg1 == mSelectTypePosition) {
            arg0.mTypeSelectView.setVisibility(View.VISIBLE);
            arg0.mTypeNameTv.setTextColor(selcolor);
        } else {
            arg0.mTypeSelectView.setVisibility(View.GONE);
            arg0.mTypeNameTv.setTextColor(dcolor);
        }
        // The list is not null here, because getItemCount returns 0 for a null list and then no
        // item is bound.
        arg0.mTypeNameTv.setText(categotyList.get(arg1).getTitle());
    }

    @Override
    public int getItemCount() {
        return null == categotyList ? 0 : categotyList.size();
    }

    /**
     * No range check is made. notifyDataSetChanged rebinds all items, so the old tab loses its
     * highlight and the new tab gains it.
     */
    public void setSelectTypePosition(int mSelectTypePosition) {
        this.mSelectTypePosition = mSelectTypePosition;
        this.notifyDataSetChanged();
    }

    /**
     * This is an inner class so that it can read the outer selcolor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout forumTypeLayout;
        private TextView mTypeNameTv;
        private View mTypeSelectView;//底部按钮选择指示
        private ForumTitleItemCickListener mTypeItemClickListener;

        public ViewHolder(View itemView, int w, ForumTitleItemCickListener mTypeItemClickListener) {
            super(itemView);
            mTypeNameTv = (TextView) itemView.findViewById(R.id.tv_forum_type_name);
            mTypeSelectView = itemView.findViewById(R.id.view_forum_select_type_view);
            // The indicator colour is set once, at creation. Binding only toggles the indicator's
            // visibility.
            mTypeSelectView.setBackgroundColor(selcolor);
            forumTypeLayout = (RelativeLayout) itemView.findViewById(R.id.rlayout_forum_type);
            this.mTypeItemClickListener = mTypeItemClickListener;
            // Only the name text view is clickable, not the whole item layout.
            mTypeNameTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (null != mTypeItemClickListener) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the item is
                // being removed, and that value is passed on unchanged.
                mTypeItemClickListener.OnItemCickListener(getAdapterPosition());
            }

        }
    }

    /**
     * Call this before the list is laid out, or holders that already exist keep the earlier
     * listener.
     */
    public void setTitleItemClickListener(ForumTitleItemCickListener mTitleItemClickListener) {
        this.mTitleItemClickListener = mTitleItemClickListener;
    }
}
