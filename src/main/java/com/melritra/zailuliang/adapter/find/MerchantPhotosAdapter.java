/*
 * Shows each string of an array as an image in a cell of fixed height photosHeight, loaded through
 * BitmapManager. Cells are recycled through convertView, with a ViewHolder kept in the view's tag
 * to skip repeated lookups.
 */
package com.melritra.zailuliang.adapter.find;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;

/**
* 功能描述： 相册适配器
*/
public class MerchantPhotosAdapter extends BaseAdapter {

	private BitmapManager mImageLoader = BitmapManager.get();
	
	private String[] imags;
	
	private int photosHeight;

	public MerchantPhotosAdapter(int photosHeight,String[] imags){
		this.photosHeight = photosHeight;
		this.imags = imags;
	}

	public int getCount()
	{
		// A null array counts as empty, so getView never indexes it.
		return imags == null ? 0 : imags.length;
	}

	public Object getItem(int position)
	{
		return position;
	}

	public long getItemId(int position)
	{
		return position;
	}
	
	private class ViewHolder
	{
	    ImageView photosIv; //相册图片
	    TextView photosNameTv; //名字

	    FrameLayout photosLayout;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		View contentView = null;
		ViewHolder viewHolder = null;
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			contentView = inflater.inflate(R.layout.merchant_item_photos_item, parent,false);
			viewHolder.photosLayout = (FrameLayout)contentView.findViewById(R.id.photos_layout);
			// Height is set only on first inflation; recycled views keep it, which holds because
			// photosHeight is fixed in the constructor.
			viewHolder.photosLayout.getLayoutParams().height=photosHeight;
			viewHolder.photosIv = (ImageView)contentView.findViewById(R.id.photos_iv);
			contentView.setTag(viewHolder);
		}
		else
		{
			// Recycled path: the holder stored by setTag at inflation returns the views without
			// another findViewById.
			viewHolder = (ViewHolder) convertView.getTag();
			contentView = convertView;
		}
	
		mImageLoader.display(viewHolder.photosIv,imags[position]);
		
		return contentView;
	}

}
