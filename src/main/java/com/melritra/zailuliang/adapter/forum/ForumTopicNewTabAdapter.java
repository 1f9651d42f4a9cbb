/*
 * Supplies one row per ForumBBsListBean, inflating a row layout for each holder and locating its
 * title text view once, when the holder is created.
 */
package com.melritra.zailuliang.adapter.forum;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;

import java.util.List;

public class ForumTopicNewTabAdapter extends RecyclerView.Adapter<ForumTopicNewTabAdapter.NewTabHolder> {
    private List<ForumBBsListBean> mDataList;

    /**
     * Keeps the caller's list reference, so later changes to that list show only after the adapter
     * is notified.
     */
    public ForumTopicNewTabAdapter(List<ForumBBsListBean> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public NewTabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_newtopic_layout, parent, false);
        return new NewTabHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than a NullPointerException.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public void onBindViewHolder(NewTabHolder holder, int position) {

    }

    public class NewTabHolder extends RecyclerView.ViewHolder {
        TextView mTv;

        public NewTabHolder(View itemView) {
            super(itemView);
            // Looked up once here so that binds need not search the view tree again.
            mTv = itemView.findViewById(R.id.title_tv);
        }
    }
}
