/*
 * Lists picture URLs as images whose height is fixed from the screen width, reusing recycled row
 * views and loading each picture through BitmapManager.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class ForumTopicThemePhotosAdapter extends BaseAdapter {

	private Context mContext;
	private final BitmapManager mImageLoder;
	private List<String> items;
	private int swith,wheigth;
	
	public ForumTopicThemePhotosAdapter(Context context,List<String> items){
		mImageLoder = BitmapManager.get();
		this.mContext = context;
		this.items = items;
		swith = DensityUtils.getScreenW(mContext)-DensityUtils.dip2px(mContext, 20);
		// Height is 34/64 of the screen width less 20dp, truncated. Example: 1080 px at density 3
		// gives 1020 * 0.53125 = 541.875, so 541.
		wheigth = (int) (swith*(34/64.0f));
	}
	
	public List<String> getItems() {
		return items;
	}

	/**
	 * Swaps the list reference only; the rows shown change once the owner calls
	 * notifyDataSetChanged.
	 */
	public void setItems(List<String> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items==null?0:items.size();
	}

	@Override
	public String getItem(int position) {
		return items==null?null:items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.forum_topic_photos_item, null);
		}
		String picUrl = getItem(position);
        ImageView img = ViewHolder.getView(convertView, R.id.forum_detail_item_img);
		// Set on every call, so both new and recycled rows get the computed height.
		img.getLayoutParams().height = wheigth;
		mImageLoder.display(img, picUrl);
		return convertView;
	}

}
