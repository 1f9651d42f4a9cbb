/*
 * Supplies image tiles for a list of link entries, each showing the entry's picture at a fixed
 * height and a play icon for one mapping type. The height comes from the width given to the
 * constructor. Each image carries its entry as a view tag, so one shared click listener can pass
 * that entry's title and mapping to MappingUtils. setAdapterData only swaps the list, so callers
 * refresh the view themselves.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.PublicLinkEntity;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class TakeAwayIndexMode8DataAdapter extends BaseAdapter {

	private Context mContext;

	private List<PublicLinkEntity> linkEntityList;

	private int mImageWidth;
	private int mImageHeight;

	public TakeAwayIndexMode8DataAdapter(Context context, int width) {
		this.mContext = context;
		// 控制高度
		mImageWidth = width / 2;
		// Height is a quarter of the width passed in, e.g. 1080 gives a tile width of 540 and a
		// height of 270.
		mImageHeight = mImageWidth / 2;
	}

	public void setAdapterData(List<PublicLinkEntity> list) {
		linkEntityList = list;
	}

	public int getCount() {

		return linkEntityList == null ? 0 : linkEntityList.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is reused when given, so every field below is set again on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ebussiness_ad_item, parent, false);
		}
		ImageView iv_pic = (ImageView) ViewHolder.getView(convertView,
				R.id.ebussiness_img_iv);
		iv_pic.setScaleType(ImageView.ScaleType.FIT_XY);
		PublicLinkEntity entity = linkEntityList.get(position);
		// Changes the existing layout params in place before the image is displayed.
		iv_pic.getLayoutParams().height = mImageHeight;
		BitmapManager.get().display(iv_pic, entity.getPic());
		iv_pic.setTag(R.id.selected_position, entity);
		iv_pic.setOnClickListener(mItemClickListener);
		ImageView play_iv = (ImageView) ViewHolder.getView(convertView,
				R.id.ebussiness_play_iv);
		// 设置播放按钮
		if (entity.getMapping() != null
				&& "79".equals(entity.getMapping().getType())) {
			play_iv.setVisibility(View.VISIBLE);
		} else {
			play_iv.setVisibility(View.GONE);
		}

		return convertView;
	}

	private View.OnClickListener mItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The instanceof check also skips views with no entry tag, so such clicks do nothing.
			if (v.getTag(R.id.selected_position) instanceof PublicLinkEntity) {
				PublicLinkEntity entity = (PublicLinkEntity) v
						.getTag(R.id.selected_position);
				MappingUtils.mappingForumJump(mContext, entity.getTitle(),
						entity.getMapping());
			}
		}
	};
}
