/*
 * Feeds a grid with at most three square thumbnails of a forum post's images, and marks the third
 * one with the total image count when there are more. updateAdapter stores the image list and the
 * total together, and the caller then refreshes the grid. Each getView reuses a tagged holder
 * whose image was sized to threePictureWidth at inflation. It resets the image to a placeholder
 * and loads the thumbnail URL, while the GIF flag comes from the full picture.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.forum.ForumBBsImagsEntity;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.view.LoadingImgView;

import java.util.List;

public class ForumPostThemeAdapter extends BaseAdapter {
	private BitmapManager mImageLoader = BitmapManager.get();
	private List<ForumBBsImagsEntity> bbsImagsList;
	private int allImgs = 0;
	private Context mContext;
	private int threePictureWidth;

	/**
	 * threePictureWidth is used as both the width and the height of each cell's image.
	 */
	public ForumPostThemeAdapter(Context context,int threePictureWidth) {
		super();
		this.mContext = context;
		this.threePictureWidth = threePictureWidth;
	}

	public void updateAdapter(List<ForumBBsImagsEntity> bbsImagsList, int allImgs) {
		this.bbsImagsList = bbsImagsList;
		this.allImgs = allImgs;
	}

	@Override
	public int getCount() {
		int count = bbsImagsList == null ? 0 : bbsImagsList.size();
		// Caps the grid at three cells: a list of seven images gives 3.
		return count > 3 ? 3 : count;
	}

	@Override
	public Object getItem(int position) {
		return bbsImagsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler;
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_forum_post_theme_img, parent, false);
			hodler.forum_img_iv = (LoadingImgView) convertView.findViewById(R.id.forum_img_iv);
			hodler.forum_all_img_tv = (TextView) convertView.findViewById(R.id.forum_all_img_tv);
			// The size is set only when a row is first inflated; recycled rows keep it.
			hodler.forum_img_iv.getLayoutParams().width = threePictureWidth;
			hodler.forum_img_iv.getLayoutParams().height = threePictureWidth;
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		ForumBBsImagsEntity bbsImagsEntity = bbsImagsList.get(position);
		hodler.forum_img_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The placeholder goes in first so a recycled cell does not show the previous thumbnail
		// while the new one loads.
		hodler.forum_img_iv.setImageResource(R.drawable.cs_pub_default_pic);
		hodler.forum_img_iv.setIsgif(FileType.isGif(bbsImagsEntity.pic));
		mImageLoader.display( hodler.forum_img_iv, bbsImagsEntity.thbpic);
		// The badge uses allImgs, not the list size. With allImgs 7, the third cell (position 2)
		// reads 共7张; with exactly 3 images no badge appears.
		if (position == 2 && allImgs > 3) {
			hodler.forum_all_img_tv.setVisibility(View.VISIBLE);
			hodler.forum_all_img_tv.setText("共" + allImgs + "张");
		} else {
			hodler.forum_all_img_tv.setVisibility(View.GONE);
		}

		return convertView;
	}
	private class ViewHodler {
		public LoadingImgView forum_img_iv;
		public TextView forum_all_img_tv;
	}
}
