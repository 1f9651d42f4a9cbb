/*
 * Horizontal category tab bar. Each tab shows its title. The selected tab shows its indicator view
 * and uses the skin's selected colour; the others hide the indicator and use the default colour.
 * The selected index lives in the adapter and changes through setSelectTypePosition. Taps on a
 * title report the tab's adapter position to ForumTitleItemCickListener.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.listener.ForumTitleItemCickListener;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.List;

/**
 * 社区头部导航分类列表适配器
 */

public class ForumTopTitleModuleAdapter extends RecyclerView.Adapter<ForumTopTitleModuleAdapter.ViewHolder> {
    private List<AppForumCategoryEntity> mCategoryList;
    private Context mContext;
    /**
     * Starts at 0, so the first tab counts as selected until setSelectTypePosition is called.
     */
    private int mSelectTypePosition;
    private ForumTitleItemCickListener mTitleItemClickListener;
    private int doclor;
    private int selColor;
    private int typeWidth;

    public ForumTopTitleModuleAdapter(List<AppForumCategoryEntity> categoryList, int typeWidth) {
        mCategoryList = categoryList;
        this.typeWidth = typeWidth;
        // Both skin colours are read once here, so later skin changes reach only adapters created
        // afterwards.
        doclor = SkinUtils.getInstance().getContentTabDColor();
        selColor = SkinUtils.getInstance().getContentTabColor();
    }

    public void setSelectTypePosition(int position) {
        this.mSelectTypePosition = position;
        // Rebinds every tab so the old selection loses its indicator and the new one gains it.
        ForumTopTitleModuleAdapter.this.notifyDataSetChanged();
    }

    /**
     * Each holder copies the listener when it is created, so the listener has to be set before the
     * first holders are made to reach them.
     */
    public void setTitleItemClickListener(ForumTitleItemCickListener listener) {
        this.mTitleItemClickListener = listener;
    }

    @Override
    public ForumTopTitleModuleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_toptitle_module_recyview, parent, false);
        return new ForumTopTitleModuleAdapter.ViewHolder(view, typeWidth, mTitleItemClickListener);
    }

    @Override
    public void onBindViewHolder(ForumTopTitleModuleAdapter.ViewHolder holder, int position) {

        // The indicator always takes the selected colour; only its visibility changes with the
        // selection.
        holder.mTypeSelectView.setBackgroundColor(selColor);
        // Both branches set visibility and text colour because recycled holders keep their
        // previous state.
        if (position == mSelectTypePosition) {
            holder.mTypeSelectView.setVisibility(View.VISIBLE);
            holder.mTypeNameTv.setTextColor(selColor);
        } else {
            holder.mTypeSelectView.setVisibility(View.GONE);
            holder.mTypeNameTv.setTextColor(doclor);
        }
        holder.mTypeNameTv.setText(mCategoryList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return mCategoryList == null ? 0 : mCategoryList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mTypeNameTv;
        private View mTypeSelectView;
        private RelativeLayout forumTypeLayout;
        private ForumTitleItemCickListener mTypeItemClickListener;

        public ViewHolder(View itemView, int width, ForumTitleItemCickListener listener) {
            super(itemView);
            mTypeItemClickListener = listener;
            mTypeNameTv = (TextView) itemView.findViewById(R.id.tv_forum_type_name);
            mTypeSelectView = itemView.findViewById(R.id.view_forum_select_type_view);
            forumTypeLayout = (RelativeLayout) itemView.findViewById(R.id.rlayout_forum_type);
            // Only the title text reacts to taps, not the whole tab.
            mTypeNameTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mTypeItemClickListener != null) {
                // getAdapterPosition gives the tab's current position and can be
                // RecyclerView.NO_POSITION (-1) while the item is being removed.
                mTypeItemClickListener.OnItemCickListener(getAdapterPosition());
            }
        }
    }
}
