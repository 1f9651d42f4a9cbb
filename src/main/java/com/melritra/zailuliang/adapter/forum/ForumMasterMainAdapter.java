/*
 * Shows one row per category on the master page: a coloured category title over a grid of icons.
 * mData and mType are parallel lists indexed by adapter position, and the row count comes from
 * mData alone, so mType needs at least as many entries. Each holder builds its own
 * ForumMasterIconAdapter for its grid. A tap on the row goes to MoreClickListener with the
 * category string, and a tap on a grid cell goes to ItemClickListener with that entity's id.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.forum.ForumTopIndexBean;
import com.melritra.zailuliang.enums.ForumTopType;
import com.melritra.zailuliang.view.MyGridView;

import java.util.List;

/**
 * description：达人主页大图标adapter
 */

public class ForumMasterMainAdapter extends RecyclerView.Adapter<ForumMasterMainAdapter.MasterHolder> implements View.OnClickListener {
    private Context mContext;
    private List<List<ForumTopIndexBean.ForumTopIndexEntity>> mData;
    private List<String> mType;//分类标签
    private ItemClickListener itemClickListener;
    private MoreClickListener moreClickListener;
    private int iconWidth;

    public ForumMasterMainAdapter(int iconWidth, List<List<ForumTopIndexBean.ForumTopIndexEntity>> mData, List<String> mType) {
        this.iconWidth = iconWidth;
        this.mData = mData;
        this.mType = mType;
    }


    @Override
    public MasterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken here and must be set before MasterHolder is built, because the
        // holder's constructor passes mContext to its icon adapter.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.forum_item_master_main_item, parent, false);
        return new MasterHolder(view);
    }

    @Override
    public void onBindViewHolder(MasterHolder holder, final int position) {
        // The category string rides on the row view's tag, so the shared onClick can read it back
        // without knowing the position.
        holder.rootLayout.setTag(mType.get(position));
        holder.rootLayout.setOnClickListener(this);
        // The holder's icon adapter is reused across rows: its entities are swapped for this
        // position's list and the grid is refreshed.
        holder.masterIconAdapter.setmEntities(mData.get(position));
        holder.masterIconAdapter.notifyDataSetChanged();
        holder.masterNameTv.setText(ForumTopType.getTypeName(mContext, mType.get(position)));
        // Color.parseColor throws IllegalArgumentException if the colour string for this type is
        // not in a form it accepts.
        holder.masterNameTv.setTextColor(Color.parseColor(ForumTopType.getTypeColour(mType.get(position))));
        // The listener captures the position given at this bind. p is the cell index within that
        // row's list, and a null entity at p sends nothing.
        holder.masterGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                if(null != itemClickListener && null != mData.get(position).get(p)){
                    itemClickListener.onItemClickListener(mData.get(position).get(p).id);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null mData gives zero rows, so onBindViewHolder is never reached with it.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onClick(View v) {
        String type = (String) v.getTag();
        if(null != moreClickListener){
            moreClickListener.onItemClickListener(type);
        }
    }
    /**
     * This is an inner, non-static class, so its constructor can read the adapter's iconWidth and
     * mContext.
     */
    public class MasterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.master_name_tv)
        public TextView masterNameTv;
        @BindView(R.id.master_gv)
        public MyGridView masterGv;
        @BindView(R.id.root_layout)
        public RelativeLayout rootLayout;

        ForumMasterIconAdapter masterIconAdapter;

        public MasterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            masterIconAdapter = new ForumMasterIconAdapter(null, iconWidth, mContext);
            masterGv.setAdapter(masterIconAdapter);

        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public void setOnMoreClickListener(MoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }
    public interface ItemClickListener {
        void onItemClickListener(String mEntity);
    }
    public interface MoreClickListener {
        void onItemClickListener(String type);
    }
}
