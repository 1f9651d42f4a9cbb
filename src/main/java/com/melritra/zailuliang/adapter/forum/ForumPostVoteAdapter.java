/*
 * Shows vote choices as square thumbnails, each labelled with its vote count. updateAdapter swaps
 * the choice list. getView reuses a tagged holder whose image was sized to width when it was
 * inflated, then shows a placeholder. It loads the choice's thumbnail through BitmapManager and
 * sets the GIF flag from the full picture path.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.forum.ForumVoteChoicesEntity;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.view.LoadingImgView;

import java.util.List;

public class ForumPostVoteAdapter extends BaseAdapter {

	private Context mContext;
	private List<ForumVoteChoicesEntity> bbsImagsList;
	private int width;
	private BitmapManager mImageLoader = BitmapManager.get();
	public ForumPostVoteAdapter(Context context,int width) {
		super();
		this.mContext = context;
		this.width = width;
	}

	/**
	 * Only the reference is stored; call notifyDataSetChanged afterwards so the grid redraws.
	 */
	public void updateAdapter(List<ForumVoteChoicesEntity> bbsImagsList) {
		this.bbsImagsList = bbsImagsList;
	}

	// 重写的方法//获取项的总数
	@Override
	public int getCount() {
		return bbsImagsList == null ? 0 : bbsImagsList.size();
	}

	// 重写的方法//获取指定的项
	@Override
	public Object getItem(int position) {
		return bbsImagsList.get(position);
	}

	// 重写的方法//获取指定项的id
	@Override
	public long getItemId(int position) {
		return position;
	}

	// 重写的方法//获取指定项的视图
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder hodler;
		if (convertView == null) {
			hodler = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_forum_post_vote_img, parent, false);
			hodler.forum_img_iv = (LoadingImgView) convertView.findViewById(R.id.forum_img_iv);
			// Width and height both take the constructor's width, so each image is square. This is
			// set once per inflated row.
			hodler.forum_img_iv.getLayoutParams().width = width;
			hodler.forum_img_iv.getLayoutParams().height = width;
			hodler.forum_all_img_tv = (TextView) convertView.findViewById(R.id.forum_all_img_tv);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHolder) convertView.getTag();
		}
		ForumVoteChoicesEntity voteChoicesEntity = bbsImagsList.get(position);
		// The placeholder goes in before loading so a recycled row does not show the previous
		// choice's image.
		hodler.forum_img_iv.setImageResource(R.drawable.cs_pub_default_pic);
		mImageLoader.display( hodler.forum_img_iv , voteChoicesEntity.getThbpic());
		hodler.forum_img_iv.setIsgif(FileType.isGif(voteChoicesEntity.getPic()));
		// For example, a count of 12 shows 12人投票.
		hodler.forum_all_img_tv.setText(voteChoicesEntity.getCount() + "人投票");
		return convertView;
	}

	private class ViewHolder {
		public LoadingImgView forum_img_iv;
		public TextView forum_all_img_tv;
	}
}
