/*
 * Shows the images picked for a new forum post as a grid, loading each path through BitmapManager
 * into a cell that an optional BitmapParam can resize. Only the three-argument constructor takes
 * data. The other two leave mDataList null until setmDataList is called, and while it is null
 * getCount reports 0 so no cells are drawn.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ForumPublishImgGridAdapter extends BaseAdapter {

	private List<String> mDataList;
	private Context mContext;
	private LayoutInflater mInflater;
	private BitmapManager bitmapManager;
	private BitmapParam param;
	
	public ForumPublishImgGridAdapter(Context context) {
		bitmapManager = BitmapManager.get();
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	public ForumPublishImgGridAdapter(Context context,BitmapParam param) {
		bitmapManager = BitmapManager.get();
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.param = param;
	}
	
	public ForumPublishImgGridAdapter(Context context, List<String> dataList,BitmapParam param) {
		bitmapManager = BitmapManager.get();
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.param = param;
		mDataList = dataList;
		// Turns a null list into an empty one, so getView and getItem never see null after this
		// constructor.
		if (mDataList == null) {
			mDataList = new ArrayList<String>();
		}
	}

	public List<String> getmDataList() {
		return mDataList;
	}

	public void setmDataList(List<String> mDataList) {
		// Stores the list as given, including null. The adapter does not refresh itself, so the
		// caller has to notify it of the change.
		this.mDataList = mDataList;
	}

	public int getCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	public Object getItem(int position) {
		return mDataList == null ? null : mDataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.csl_forum_publish_gridview_item, null);
		}
		ImageView iamgeView = ViewHolder.getView(convertView,
				R.id.forum_grid_item_img);
		// Changes the existing layout params in place on every bind, so recycled cells also take
		// the current size. Without a param, the layout's own size is kept.
		if(param !=null){
			iamgeView.getLayoutParams().width = param.getDesWidth();
			iamgeView.getLayoutParams().height = param.getDesHeight();
		}
		String path = mDataList.get(position);
		// The path is loaded with no target size, unlike the sized display call used in the
		// viewing grid.
		bitmapManager.display(iamgeView, path);
		return convertView;
	}
	
}
