/*
 * Fills an adapter-backed list with one row per EntityVideo, showing its thumbnail, display name,
 * formatted size, duration and creation time. Each row's views are found once when it is inflated.
 * They are cached in a ViewHolder stored in the view's tag, and reused whenever the list hands
 * back a recycled row.
 */
package com.melritra.zailuliang.adapter.secretgarden;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.data.secretgarden.EntityVideo;
import com.melritra.zailuliang.utils.FileSizeUtil;

import java.util.List;

/***
 * @功能描述 视频列表
 */
public class GardenVideoPListAdapter extends BaseAdapter {
	private List<EntityVideo> messageList;
	private Context mContext;
	public GardenVideoPListAdapter(Context context,
										 List<EntityVideo> messageList) {
		mContext = context;
		this.messageList = messageList;

	}


	@Override
	public int getCount() {
		// A null list counts as empty, so the list never calls getItem or getView for it.
		return messageList == null ? 0 : messageList.size();
	}

	@Override
	public EntityVideo getItem(int position) {
		return messageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh view is inflated and searched with findViewById. A recycled view brings its
		// holder back through getTag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.garden_video_plist_item, parent, false);
			holder.headIv = (ImageView) convertView.findViewById(R.id.head_iv);
			holder.fileNameTv = (TextView) convertView
					.findViewById(R.id.filename);
			holder.fileSizeTv = (TextView) convertView.findViewById(R.id.size);
			holder.durationTv = (TextView) convertView.findViewById(R.id.ptime);
			holder.ctimeTv = (TextView) convertView
					.findViewById(R.id.createtime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		EntityVideo video = getItem(position);

		// The raw size is passed to FileSizeUtil together with a true flag, and the result is
		// prefixed with a size label.
		holder.fileSizeTv.setText("大小：" + FileSizeUtil
				.formatFileSize(video.getFileSize(), true));

		holder.fileNameTv.setText(video.getDisplayName());

		// Duration is divided by 1000 before formatting as hours, minutes and seconds. For
		// example, 125000 becomes 125.
		holder.durationTv.setText("时长："
				+ DateUtil.getHMSForSeconds((int) (video
						.getDuration() / 1000L)));
		// addTime is multiplied by the long 1000L, so the product is computed in long arithmetic.
		// An int-sized time around 1.7e9 times 1000 would otherwise overflow.
		holder.ctimeTv.setText(DateUtil.getAllDate(video.getAddTime() * 1000L));
        // The thumbnail is loaded by path on every bind, replacing whatever image the recycled row
        // showed.
        BitmapManager.get().display(holder.headIv,video.getThumbPath());
		return convertView;
	}

	private static class ViewHolder {
		ImageView headIv;
		TextView fileNameTv;
		TextView fileSizeTv;
		TextView durationTv;
		TextView ctimeTv;
	}
    
}
