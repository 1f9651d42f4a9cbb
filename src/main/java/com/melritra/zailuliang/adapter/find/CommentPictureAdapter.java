/*
 * Shows a comment's pictures as a grid of square thumbnails and opens the full image viewer on
 * tap. The item count comes from the thumbnail array, while the full-size array is used for GIF
 * detection and for the viewer, so the two arrays must be index-aligned. Each cell's ViewHolder is
 * also its click listener and keeps the position it was last bound to. That way a recycled cell
 * opens the viewer at the right picture. setPictureResource swaps both arrays and refreshes the
 * grid.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.view.LoadingImgView;

import java.util.ArrayList;

/**
 * 评论图片列表，点击打开大图浏览
 */
public class CommentPictureAdapter extends BaseAdapter {

	private BitmapManager mImageLoader = BitmapManager.get();
	private Context mContext;
	private String[] pictures;
	private String[] thbPictures;
	private LayoutInflater mInflater;
	private int mWidth;
	/**
	 * When true the viewer opens with its default menu; when false, false is passed on to
	 * showImgsActivity.
	 */
	private boolean moreMenu = true;

	public CommentPictureAdapter(Context cxt, int width) {
		mContext = cxt;
		mWidth = width;
		// Cell side in pixels: screen width minus 20 dp, minus a margin of 110/640 of the screen
		// width, minus another 10 dp, split four ways. With a 720 px screen and dip2px giving 40
		// and 20, the margin is 720*110/640 = 123 and each cell is (720-40-123-20)/4 = 134 px.
		// Cells use this computed value, not the width argument.
		int MARGIN_RATIO = DensityUtils.getScreenW(mContext) *110 / 640;
		mWidth = (DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext,20) - MARGIN_RATIO - DensityUtils.dip2px(mContext,10))/ 4;
		mInflater = LayoutInflater.from(cxt);
	}

	public CommentPictureAdapter(Context cxt, int width, boolean moremenu) {
		mContext = cxt;
		mWidth = width;
		moreMenu = moremenu;
		int MARGIN_RATIO = DensityUtils.getScreenW(mContext) *110 / 640;
		mWidth = (DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext,20) - MARGIN_RATIO - DensityUtils.dip2px(mContext,10))/ 4;
		mInflater = LayoutInflater.from(cxt);
	}

	public CommentPictureAdapter(Context cxt, String[] thbPictures, String[] pictures, int width) {
		mContext = cxt;
		this.thbPictures = thbPictures;
		this.pictures = pictures;
		mWidth = width;
		int MARGIN_RATIO = DensityUtils.getScreenW(mContext) *110 / 640;
		mWidth = (DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext,20) - MARGIN_RATIO - DensityUtils.dip2px(mContext,10))/ 4;
		mInflater = LayoutInflater.from(cxt);
	}

	public void setPictureResource(String[] thbPictures, String[] pictures) {
		this.thbPictures = thbPictures;
		this.pictures = pictures;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null thumbnail array gives an empty grid.
		return this.thbPictures == null ? 0 : this.thbPictures.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.csl_prods_comment_picture, parent, false);
			holder = new ViewHolder();
			holder.mImageView = (LoadingImgView) convertView.findViewById(R.id.prod_comment_img);
			// The size is fixed once at inflate time, which holds because mWidth does not change
			// after construction.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, mWidth);
			holder.mImageView.setLayoutParams(params);
			holder.mImageView.setOnClickListener(holder);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// pictures[position] is read next, so the full-size array must be at least as long as the
		// thumbnail one.
		mImageLoader.display(holder.mImageView, thbPictures[position]);
		holder.mImageView.setIsgif(FileType.isGif(pictures[position]));
		// The position is recorded again on every bind so a recycled cell does not open the viewer
		// at the index of the picture it showed before.
		holder.setPosition(position);
		return convertView;
	}

	private class ViewHolder implements View.OnClickListener {
		LoadingImgView mImageView;
		int mPosition;

		public void setPosition(int position) {
			mPosition = position;
		}

		@Override
		public void onClick(View v) {
			// Taps are ignored until both arrays are set. The whole set is passed on so the viewer
			// can page through every picture, starting at the tapped one.
			if (pictures != null && thbPictures != null) {

				ArrayList<PhotoItem> photos = new ArrayList<>();

				// The loop runs over the full-size array but indexes the thumbnails with the same
				// i, so both arrays are expected to have the same length.
				for (int i = 0; i < pictures.length; i++) {
					PhotoItem item = new PhotoItem();
					item.setThb_url(thbPictures[i]);
					item.setUrl(pictures[i]);
					photos.add(item);
				}


				if(moreMenu){
					IntentUtils.showImgsActivity(mContext,  photos,mPosition);
				}else{
					IntentUtils.showImgsActivity(mContext,  photos, mPosition, false);
				}

			}
		}
	}
}
