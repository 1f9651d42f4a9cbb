/*
 * Shows a forum post's images as a grid of thumbnails and opens an image viewer when one is
 * tapped. Unless showAll is set, the grid stops at three cells and the third cell carries a
 * total-count label. mList holds the thumbnail URLs drawn in the grid, and trueImages holds the
 * full images at the same indexes; the full images drive the gif flag and the viewer.
 * setTrueImages must be given a list covering every shown cell before the grid is drawn, because
 * getView reads it by position.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.view.LoadingImgView;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛图片适配器
 * 
 */
public class ForumImgGridViewAdapter extends BaseAdapter{
	/** 上下文*/
	private Context mContext;
	private List<String> mList;
	private final BitmapManager mImageLoder;
	/**是否显示所有数据*/
	private boolean showAll = false;//默认不显示全部数据
	private BitmapParam bp;

	private List<String> trueImages;

	public ForumImgGridViewAdapter(Context context,List<String> list,boolean ShowAll,BitmapParam param){
		mImageLoder = BitmapManager.get();
		this.mContext = context;
		this.mList = list;
		this.showAll = ShowAll;
		this.bp = param;
		if(list == null){
			list = new ArrayList<String>();
		}
	}
	
	public List<String> getmList() {
		return mList;
	}
	public void setmList(List<String> mList) {
		this.mList = mList;
	}

	public List<String> getTrueImages() {
		return trueImages;
	}

	public void setTrueImages(List<String> trueImages) {
		this.trueImages = trueImages;
	}
	
	@Override
	public int getCount() {
		// Caps the grid at three cells in collapsed mode: for example 5 images give 3 cells, while
		// 2 images give 2.
		if(!showAll && mList != null && mList.size()>3){
			return 3;
		}
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.csl_forum_gridview_item,null);
			// The fixed cell size is applied only when a view is inflated, so recycled views keep
			// the size they already have.
			convertView.setLayoutParams(new AbsListView.LayoutParams(bp.getDesWidth(),bp.getDesHeight()));
		}
		LoadingImgView img = ViewHolder.getView(convertView, R.id.forum_grid_item_img);
		TextView mTv = ViewHolder.getView(convertView, R.id.forum_all_img_tv);
		RelativeLayout llyt = ViewHolder.getView(convertView, R.id.item_parent_layout);
		//显示数量
		if(!showAll){
			// Only the third cell gets the "共N张" label, and it shows the full list size: with 7
			// images and 3 cells, the third cell reads 7. Other cells hide the label so recycled
			// views lose any old one.
			if(position == 2 && mList.size()>=3){
				mTv.setVisibility(View.VISIBLE);
				mTv.setText("共"+mList.size()+"张");
			}else{
				mTv.setVisibility(View.GONE);
			}
		}else{
			mTv.setVisibility(View.GONE);
		}
		mImageLoder.display(img, mList.get(position),bp.getDesWidth(),bp.getDesHeight());
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(bp.getDesWidth(),bp.getDesHeight());
		img.setLayoutParams(params1);
		// The gif flag is read from the full-image URL at this position, not from the thumbnail.
		img.setIsgif(FileType.isGif(trueImages.get(position)));
		img.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_square_bg));

		llyt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pairs each full URL with the thumbnail at the same index, so mList must be at
				// least as long as trueImages. The tapped position is passed as the viewer's
				// starting index.
				if(trueImages == null || mList == null){
					return;
				}
				ArrayList<PhotoItem> itemsList = new ArrayList<PhotoItem>();
				for (int i = 0; i < trueImages.size(); i++) {
					PhotoItem item1 = new PhotoItem();
					item1.setUrl(trueImages.get(i));
					item1.setThb_url(mList.get(i));

					itemsList.add(item1);
				}
				IntentUtils.showImgsActivity(mContext, itemsList, position);
			}
		});
		return convertView;
	}

}
