/*
 * Lists vote choices as ranked rows, each with a title, a vote total and a progress bar for that
 * choice's share of all votes. updateAdapter stores the choices together with the overall vote
 * count that the bars are measured against. getView looks up the row's four views and sets the
 * level image from the position. It then fills the text and progress from the choice at that
 * position.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.forum.ForumVoteChoicesEntity;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class ForumPostVoteBarAdapter extends BaseAdapter {

	private Context mContext;
	private List<ForumVoteChoicesEntity> choiceList;
	/**
	 * Total votes across all choices, passed to MathExtendUtil.barProgress as the whole that each
	 * choice is measured against.
	 */
	private int mVoteCount;

	public ForumPostVoteBarAdapter(Context context) {
		super();
		this.mContext = context;
	}

	/**
	 * The list and the total must be updated together so the bars stay consistent; the caller
	 * refreshes the list afterwards.
	 */
	public void updateAdapter(List<ForumVoteChoicesEntity> choiceList, int mVoteCount) {
		this.choiceList = choiceList;
		this.mVoteCount = mVoteCount;
	}

	// 重写的方法//获取项的总数
	@Override
	public int getCount() {
		return choiceList == null ? 0 : choiceList.size();
	}

	// 重写的方法//获取指定的项
	@Override
	public Object getItem(int position) {
		return choiceList.get(position);
	}

	// 重写的方法//获取指定项的id
	@Override
	public long getItemId(int position) {
		return position;
	}

	// 重写的方法//获取指定项的视图
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_forum_post_vote_list, parent, false);
		}

		TextView title_nick_tv = (TextView) ViewHolder.getView(convertView, R.id.title_nick_tv);
		TextView put_number_tv = (TextView) ViewHolder.getView(convertView, R.id.put_number_tv);
		ImageView iv_vote_level = (ImageView) ViewHolder.getView(convertView, R.id.iv_vote_level);
		ProgressBar put_progressbar = (ProgressBar) ViewHolder.getView(convertView, R.id.put_progressbar);
		// The level image depends only on position: 0, 1 and 2 get levels 1 to 3, and later
		// positions clear the image.
		setLevelPicture(position, iv_vote_level);
		ForumVoteChoicesEntity voteChoicesEntity = choiceList.get(position);
		// The count passes through Util.hintNum before the 票 suffix is added.
		put_number_tv.setText(Util.hintNum(voteChoicesEntity.getCount()) + "票");
		title_nick_tv.setText(voteChoicesEntity.getTitle());
		// Progress comes from barProgress with the choice's count and the total, converted to an
		// int by Integer.valueOf for the bar.
		put_progressbar.setProgress(Integer.valueOf(MathExtendUtil.barProgress(voteChoicesEntity.getCount(), mVoteCount)));
		return convertView;
	}

	private void setLevelPicture(int position, ImageView iv_vote_level) {
		switch (position) {
			case 0:
				iv_vote_level.setImageResource(R.drawable.forum_post_level_1);
				break;
			case 1:
				iv_vote_level.setImageResource(R.drawable.forum_post_level_2);
				break;
			case 2:
				iv_vote_level.setImageResource(R.drawable.forum_post_level_3);
				break;
			default:
				// Clearing is needed because rows are reused: a row that showed the level 1 image
				// at position 0 would otherwise keep it at position 5.
				iv_vote_level.setImageDrawable(null);
				break;
		}
	}
}
