/*
 * Lists areas in a RecyclerView grouped under sticky headers, one header for each sort key.
 * getHeaderId returns each area's sort key, so adjacent rows with the same key share a header.
 * onBindHeaderViewHolder shows that key as text. getSortLettersFirstPosition maps an index letter
 * to the first row carrying it, so a caller can jump there. Row clicks go to one shared listener
 * that gets the position from the row's tag.
 */
package com.melritra.zailuliang.adapter.delivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.runerrands.AreaListBean;
import com.melritra.zailuliang.widget.recyleview.StickyHeaderAdapter;

import java.util.List;

public class  RunerrandsAreaAdapter extends RecyclerView.Adapter<RunerrandsAreaAdapter.SearchTopicHolder> implements StickyHeaderAdapter<RunerrandsAreaAdapter.HeaderHolder> {

    private Context mContext;
    private List<AreaListBean> mList;

    /**
     * Attached to each holder when it is created, so this must be set before the first rows
     * appear; holders made earlier keep the old listener.
     */
    private View.OnClickListener mOnClickListener;

    public RunerrandsAreaAdapter(Context context, List<AreaListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @Override
    public SearchTopicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mainV = LayoutInflater.from(parent.getContext()).inflate(R.layout.runerrands_area_item, parent, false);
        return new SearchTopicHolder(mainV);
    }


    @Override
    public void onBindViewHolder(SearchTopicHolder holder, int position) {
        AreaListBean listBean = mList.get(position);

        // 标题
        holder.mNameTv.setText(listBean.getName());

        // 设置ID，方便获取点击对象
        holder.itemView.setTag(position);
    }

    // ==================================下标===========================================

    /**
     * 根据当前首字母获取RecyclerView的位置索引
     *
     * @param letter
     * @return
     */
    public int getSortLettersFirstPosition(String letter) {
        // Returns -1 when the list is null, empty, or holds no row with that key.
        int position = -1;
        if (mList == null || mList.isEmpty()) return position;
        for (int j = 0; j < mList.size(); j ++) {
            // The sort key is turned into a string to compare with letter. The first match is
            // returned, which points to the start of a group only if rows are grouped by key.
            if (("" + mList.get(j).getSortLetters()).equals(letter)) {
                position = j;
                return position;
            }
        }
        return position;
    }

    // ==================================下标===========================================

    @Override
    public int getItemCount() {
        return null != mList ? mList.size() : 0;
    }

    // ==================================添加表头============================================

    @Override
    public long getHeaderId(int position) {
        // Rows next to each other with equal keys return equal ids and so sit under one header.
        return mList.get(position).getSortLetters();
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View mainV = LayoutInflater.from(parent.getContext()).inflate(R.layout.runerrands_area_item_header, parent, false);
        return new HeaderHolder(mainV);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        AreaListBean listBean = mList.get(position);
        // Appending "" makes the key a string, so setText shows it as text and does not look it up
        // as a resource id.
        holder.mLabelTv.setText(listBean.getSortLetters() + "");
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        private TextView mLabelTv;

        public HeaderHolder(View headerViewRoot) {
            super(headerViewRoot);
            mLabelTv = (TextView) headerViewRoot.findViewById(R.id.label_tv);
        }
    }

    // ==================================添加表头============================================

    public class SearchTopicHolder extends RecyclerView.ViewHolder {

        private TextView mNameTv;

        public SearchTopicHolder(View itemView) {
            super(itemView);

            mNameTv = itemView.findViewById(R.id.name_tv);

            // The listener is read here once; changing it later does not affect holders that
            // already exist.
            itemView.setOnClickListener(mOnClickListener);
        }
    }
}
