/*
 * Shows a task's upload images as a grid of square thumbnails, each captioned with its upload
 * status. The constructor fixes the cell side length, which is applied only when a cell is first
 * inflated. getView reuses recycled cells through a holder kept in the view tag, then rebinds the
 * image and caption on every call. updateAdapter swaps in a new list and asks the grid to redraw.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.entity.UploadImgEntity;

import java.util.List;

public class TaskImgAdapter extends BaseAdapter {

	private BitmapManager mImageLoader = BitmapManager.get();
	private List<UploadImgEntity> imagsList;
	private Context mContext;
	private boolean isScrolling;
	/**
	 * Side length in pixels, used for both width and height so every thumbnail cell is square.
	 */
	private int threePictureWidth;
	
	public TaskImgAdapter(Context context, List<UploadImgEntity> imagsList, int w, boolean isScrolling) {
		this.mContext = context;
		this.imagsList = imagsList;
		this.isScrolling = isScrolling;
		this.threePictureWidth = w;
	}

	public void updateAdapter(List<UploadImgEntity> imagsList, boolean isScrolling) {
		this.imagsList = imagsList;
		this.isScrolling = isScrolling;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells instead of failing.
		if (imagsList == null) {
			return 0;
		}
		return imagsList.size();
	}

	@Override
	public Object getItem(int position) {
		return imagsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler = null;
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_task_img, parent, false);
			hodler.forum_img_iv = (ImageView) convertView.findViewById(R.id.forum_img_iv);
			hodler.forum_all_img_tv = (TextView) convertView.findViewById(R.id.forum_all_img_tv);
			
			// Only freshly inflated cells get sized here; recycled cells keep the size they were
			// given when created.
			hodler.forum_img_iv.getLayoutParams().width = threePictureWidth;
			hodler.forum_img_iv.getLayoutParams().height = threePictureWidth;
			
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		
		UploadImgEntity uploadImgEntity = imagsList.get(position);
		hodler.forum_img_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// A null or blank local thumbnail path clears the image, so a recycled cell does not keep
		// showing the previous item's picture.
		if (!StringUtils.isNullWithTrim(uploadImgEntity.getLocalThumbPic())){
			mImageLoader.display(hodler.forum_img_iv, uploadImgEntity.getLocalThumbPic());
		} else {
			hodler.forum_img_iv.setImageDrawable(null);
		}
			
		hodler.forum_all_img_tv.setVisibility(View.VISIBLE);
		
		// Status 2 shows uploaded, and 1 and 4 both show uploading; any other value, such as 0 or
		// 3, shows waiting to upload.
		if(uploadImgEntity.getUploadStatus() == 2){
			hodler.forum_all_img_tv.setText("已上传");
		}else if(uploadImgEntity.getUploadStatus() == 1){
			hodler.forum_all_img_tv.setText("正在上传...");
		}else if(uploadImgEntity.getUploadStatus() == 4){
			hodler.forum_all_img_tv.setText("正在上传...");
		}else{
			hodler.forum_all_img_tv.setText("等待上传");
		}
		
		
		return convertView;
	}

	/**
	 * Caches the two child views in the cell's tag so findViewById runs only once per inflated
	 * cell.
	 */
	private class ViewHodler {
		public ImageView forum_img_iv;
		public TextView forum_all_img_tv;
	}

}
