/*
 * Shows the choices of a forum vote as rows, each with the choice title, its vote count followed
 * by "票", and a progress bar. The progress bar's value comes from the choice's count and the total
 * vote count. Call setVoteData before the list is shown, since with no data the count is 0.
 */
package com.melritra.zailuliang.adapter.forum2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.forum.ForumVoteChoicesEntity;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.Util;

import java.util.List;

/**
 * @description: 发帖投票
 */
public class Forum2PostVoteBarAdapter extends BaseAdapter {

    private Context mContext;
    private List<ForumVoteChoicesEntity> choiceList;
    /**
     * Total vote count given with the choice list; it is the base for each bar's progress.
     */
    private int mVoteCount;
    /**
     * Overwritten on every getView call, so it holds the last choice bound.
     */
    private ForumVoteChoicesEntity entity;

    public Forum2PostVoteBarAdapter(Context context) {

        this.mContext = context;

    }

    public void setVoteData(List<ForumVoteChoicesEntity> choiceList, int voteCount) {
        this.choiceList = choiceList;
        this.mVoteCount =voteCount;
    }

    @Override
    public int getCount() {
        return choiceList == null ? 0 : choiceList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the choice entity.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.forum2_item_post_vote_list, parent, false);
        ProgressBar bar = (ProgressBar) convertView.findViewById(R.id.put_progressbar);
        TextView nameTv = (TextView) convertView.findViewById(R.id.progressbar_name_tv);
        TextView voteNumTv = (TextView) convertView.findViewById(R.id.vote_num_tv);

        entity = choiceList.get(position);
        voteNumTv.setText(Util.hintNum(entity.getCount())+"票");
        nameTv.setText(entity.getTitle());

        // MathExtendUtil.barProgress computes the value from this choice's count and the total,
        // and Integer.valueOf converts it before it is set on the bar.
        bar.setProgress(Integer.valueOf(MathExtendUtil.barProgress(entity.getCount(),mVoteCount)));

        return convertView;
    }
}
