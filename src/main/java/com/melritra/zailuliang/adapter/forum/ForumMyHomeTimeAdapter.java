/*
 * Lays out a user's posts as a timeline. Each row shows the view, like and comment counts, the
 * post title run through ForumUtils.getTopicSpanStr, and a cover image or a placeholder. A
 * day-and-month header is shown on the first row and on any row whose createTime differs from the
 * row before. Other rows show a short line in its place, so rows with equal createTime are grouped
 * only when they sit next to each other in the list. Row taps go through onClick to
 * ItemClickListener with the position, the entity and the tapped view.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.forum.ForumPersonalIndexBean;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.LinkMovementMethodOverride;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * description：时间轴
 */
public class ForumMyHomeTimeAdapter extends RecyclerView.Adapter<ForumMyHomeTimeAdapter.TimeHolder>
        implements View.OnClickListener {
    private List<ForumPersonalIndexBean.PersonalFourmEntity> mPersonalIndexList;
    private Context mContext;
    private ItemClickListener itemClickListener;
    /**
     * Shared image loader from BitmapManager.get(), used for the post covers.
     */
    private BitmapManager mManager = BitmapManager.get();


    public ForumMyHomeTimeAdapter(Context mContext, List<ForumPersonalIndexBean.PersonalFourmEntity> mPersonalIndexList) {
        this.mContext = mContext;
        this.mPersonalIndexList = mPersonalIndexList;

    }

    @Override
    public TimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_myhomepage, parent, false);
        return new TimeHolder(view);
    }

    @Override
    public void onBindViewHolder(final TimeHolder holder, final int position) {

        ForumPersonalIndexBean.PersonalFourmEntity personalFourmEntity = mPersonalIndexList.get(position);

        // The three string arguments fill the format resource in order: browse count, good count,
        // then discuss count.
        holder.mBrowseTv.setText(mContext.getString(R.string.mine_self_talk_info, String.valueOf(personalFourmEntity.browseCount),
                String.valueOf(personalFourmEntity.goodCount), String.valueOf(personalFourmEntity.discussCount)));
        holder.mPostTv.setText(ForumUtils.getTopicSpanStr(personalFourmEntity.title));

        holder.mPostTv.setOnTouchListener(new LinkMovementMethodOverride());
        // Row 0 has no row before it, so it always shows the date. Calling isShowDate here would
        // read index -1.
        if (position == 0) {
            setDate(holder, personalFourmEntity);
        } else {
            if (isShowDate(position)) {
                setDate(holder, personalFourmEntity);
            } else {
                // Both views are set on every bind, because recycled holders keep the visibility
                // of their previous row.
                holder.mLine.setVisibility(View.VISIBLE);
                holder.mTime.setVisibility(View.GONE);
            }
        }
        // With no pictures the count label is hidden and a placeholder is shown. Otherwise, for
        // example, picCount 3 gives the label 共3张 and the cover is loaded from picture.
        if (personalFourmEntity.picCount == 0) {
            holder.mPicNumTv.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.mHeadIv.setImageDrawable((mContext.getResources().getDrawable(R.drawable.my_home_no_pic)));
            } else {
                holder.mHeadIv.setImageDrawable((mContext.getResources().getDrawable(R.drawable.my_home_no_pic)));
            }
        } else {
            holder.mPicNumTv.setText("共" + personalFourmEntity.picCount + "张");
            holder.mPicNumTv.setVisibility(View.VISIBLE);
            mManager.display(holder.mHeadIv, personalFourmEntity.picture);

        }
        // The position is stored under the R.id.head_iv key, and onClick reads it back with the
        // same key.
        holder.mContent.setTag(R.id.head_iv, position);
        holder.mContent.setOnClickListener(this);

    }

    /**
     * createTime is treated as yyyyMMdd text and must have at least 8 characters. The day label is
     * every character from index 6 on, and the month comes from parsing the whole string.
     */
    private void setDate(TimeHolder holder, ForumPersonalIndexBean.PersonalFourmEntity personalFourmEntity) {
        holder.mLine.setVisibility(View.GONE);
        holder.mTime.setVisibility(View.VISIBLE);
        holder.mDateTv.setText(personalFourmEntity.createTime.substring(6));

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date1 = dateFormat.parse(personalFourmEntity.createTime);
            Calendar c = Calendar.getInstance();
            c.setTime(date1);
            // Calendar.MONTH is zero-based, so a parsed March gives 2. month + 1 is added as ints
            // before the string join, so the label reads 3月.
            int month = c.get(Calendar.MONTH);
            holder.mMonthTv.setText(month + 1 + "月");
        } catch (ParseException e) {
            OLog.e(e.toString());
            // If parsing fails, the month falls back to the raw characters at indexes 4 and 5, so
            // a leading zero is kept.
            holder.mMonthTv.setText(personalFourmEntity.createTime.substring(4, 6) + "月");
        }
    }


    /**
     * 日期是否相同，相同不显示
     *
     * @param position
     * @return
     */
    boolean isShowDate(int position) {
        // Compares the whole createTime strings of this row and the row above, so position must be
        // at least 1.
        return !mPersonalIndexList.get(position).createTime.equals(mPersonalIndexList.get(position - 1).createTime) ? true : false;
    }

    @Override
    public int getItemCount() {
        return mPersonalIndexList == null ? 0 : mPersonalIndexList.size();
    }

    public class TimeHolder extends RecyclerView.ViewHolder {
        TextView mDateTv, mMonthTv, mPicNumTv, mBrowseTv, mPostTv;
        ImageView mHeadIv;
        LinearLayout mLine, mTime;
        RelativeLayout mContent;

        public TimeHolder(View itemView) {
            super(itemView);
            mDateTv = (TextView) itemView.findViewById(R.id.date_tv);//每日的日期
            mMonthTv = (TextView) itemView.findViewById(R.id.month_tv);//每月
            mHeadIv = (ImageView) itemView.findViewById(R.id.head_iv);//每天的头一帖表示
            mPicNumTv = (TextView) itemView.findViewById(R.id.pic_num_tv);//多图标识
            mBrowseTv = (TextView) itemView.findViewById(R.id.browse_tv);//浏览，评论，点赞
            mPostTv = (TextView) itemView.findViewById(R.id.post_tv);//帖子
            mLine = (LinearLayout) itemView.findViewById(R.id.line_ll);//短线
            mTime = (LinearLayout) itemView.findViewById(R.id.time_ll);//时间日期
            mContent = (RelativeLayout) itemView.findViewById(R.id.content_rl);
        }
    }


    public ForumPersonalIndexBean.PersonalFourmEntity getItem(int position) {
        return mPersonalIndexList.get(position);
    }

    @Override
    public void onClick(View v) {
        // The only views given this listener are the content views tagged in onBindViewHolder, so
        // the tag here is an Integer and unboxes to the row position.
        int position = (int) v.getTag(R.id.head_iv);
        if (null != itemClickListener) {
            itemClickListener.onItemClickListener(position, getItem(position), v);
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClickListener(int position, ForumPersonalIndexBean.PersonalFourmEntity mEntity, View view);
    }


}
