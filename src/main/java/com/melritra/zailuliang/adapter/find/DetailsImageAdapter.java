/*
 * Lays out a product's description images one per row at a fixed width, giving each row the height
 * that keeps the image's own aspect ratio. The context is taken from the parent on first inflate.
 * Each bind resets the placeholder before loading the image, so a recycled row never shows the
 * previous picture.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.find.FindProdShopDetailsEntity;

import java.util.List;

public class DetailsImageAdapter extends BaseAdapter {
	private BitmapManager mImageLoader = BitmapManager.get();
	private Context mContext;
	private int width;
	private List<FindProdShopDetailsEntity.ImageDesc> mImageDescList;

	public DetailsImageAdapter(int width, List<FindProdShopDetailsEntity.ImageDesc> imageDescList) {
		this.width = width;
		this.mImageDescList = imageDescList;
	}

	@Override
	public int getCount() {
		return this.mImageDescList == null ? 0 : this.mImageDescList.size();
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
			mContext = parent.getContext();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.csl_prods_comment_picture, parent, false);
			holder = new ViewHolder();
			holder.mImageView = (ImageView) convertView.findViewById(R.id.prod_comment_img);

			holder.mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Height is the width scaled by the image's height/width ratio: for width 600 and an 800 x
		// 400 image, th = 600*400/800 = 300 px. A reported width of zero makes the float division
		// non-finite.
		float fw = Float.valueOf(mImageDescList.get(position).getWidth());
		float fh = Float.valueOf(mImageDescList.get(position).getHeight());

		int th = (int) (width * fh / fw);

		holder.mImageView.getLayoutParams().width = width;
		holder.mImageView.getLayoutParams().height = th;
		holder.mImageView.setImageResource(R.drawable.cs_pub_default_pic);

		// The computed width and height are also handed to the loader as the target size, matching
		// the box the view now occupies.
		mImageLoader.display(holder.mImageView, mImageDescList.get(position).getImage(),width ,th);

		return convertView;
	}

	private class ViewHolder {
		ImageView mImageView;
	}
}
