/*
 * Binds second-hand listing cards in a RecyclerView, each with a thumbnail, price, title, video
 * marker and a district/condition line. Recommended items get an image badge drawn in front of the
 * title through a span over a text marker. Whether delete buttons show is one flag for the whole
 * list. A delete click goes to an outside listener with the item as tag, while a card click opens
 * the detail screen for the item at the position stored on the card.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationPublicDetailActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.used.UsedListItemBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

/**
 * 二手列表adapter
 *
 */
public class UsedListAdapter extends RecyclerView.Adapter<UsedListAdapter.UsedHolder> {
	private List<UsedListItemBean> mUsedList;
	private Context mContext;
	private View.OnClickListener mDeleteListener;
	private boolean isOpen;// true:显示删除 false:隐藏删除
	/**
	 * Marker text that the badge image span covers, so its length sets the span's end index.
	 */
	private static final String INFORMATION_RECOM_FLAG = "[#recom]";
	private VerticalImageSpan recomImageSpan;
	private Drawable recomDrawable;
	public UsedListAdapter(Context mContext, List<UsedListItemBean> mUsedList) {
		this.mContext = mContext;
		this.mUsedList = mUsedList;
		// Bounds are set to the drawable's minimum size so the span has a size to draw with; one
		// span object is shared by every recommended row.
		recomDrawable = mContext.getResources().getDrawable(R.drawable.information_recom_flag_iv);
		recomDrawable.setBounds(0, 0, recomDrawable.getMinimumWidth(), recomDrawable.getMinimumHeight());
		recomImageSpan = new VerticalImageSpan(recomDrawable);
	}

	/**
	 * Changes the flag and redraws every bound row at once.
	 */
	public void isOpenDoing(boolean isOpen) {
		this.isOpen = isOpen;
		notifyDataSetChanged();
	}

	/**
	 * Only stores the flag, so bound rows change only when they are next rebound.
	 */
	public void setIsOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	public void setDeleteListener(View.OnClickListener listener) {
		this.mDeleteListener = listener;
	}

	@Override
	public UsedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.information_item_collect_layout, parent, false);
		return new UsedHolder(view);
	}

	@Override
	public void onBindViewHolder(UsedHolder holder, int position) {
		UsedListItemBean bean = mUsedList.get(position);
		// Visibility is set both ways because holders are recycled between rows.
		if (isOpen) {
			holder.deleteTv.setVisibility(View.VISIBLE);
		}else{
			holder.deleteTv.setVisibility(View.GONE);
		}

		BitmapManager.get().display(holder.headIv , bean.getImage());

		holder.priceTv.setText(MoneysymbolUtils.getInformationHouseSellValue(bean.getPrice()));
		//标题
		recomFlag(bean, holder.titleTv);
		//video
		if (!StringUtils.isNullWithTrim(bean.getVideo())) {
			holder.videoIv.setVisibility(View.VISIBLE);
		}else{
			holder.videoIv.setVisibility(View.GONE);
		}

		// District "A" gives "A/" followed by the formatted condition text, while a blank district
		// gives the condition text alone.
		StringBuilder sb = new StringBuilder("");
		//区域
		if (StringUtils.isNullWithTrim(bean.getDistrict())) {
			sb.append("");
		}else{
			sb.append(bean.getDistrict());
			sb.append("/");
		}
		//新旧程度
		sb.append(Utils.fromatSecondHandOldValue(bean.getOld()));

		holder.addressTv.setText(sb.toString());

		holder.deleteTv.setTag(bean);
		holder.deleteTv.setOnClickListener(mDeleteListener);

		// The position is read back by the card's click listener, so it always matches the most
		// recent bind.
		holder.parentLayout.setTag(position);
	}

	private void recomFlag(UsedListItemBean bean, TextView titleTv) {
		// For a title "Bike", the text becomes "[#recom] Bike", the marker starts at 0 and ends at
		// 8, and the badge replaces those eight characters.
		if(bean.getRecommend() == 1){
			StringBuilder sb = new StringBuilder();
			sb.append(INFORMATION_RECOM_FLAG);
			sb.append(" ");
			sb.append(bean.getTitle());
			SpannableString spannableString = new SpannableString(sb);
			int start = sb.indexOf(INFORMATION_RECOM_FLAG);
			int end = start + INFORMATION_RECOM_FLAG.length();
			if (start >= 0) {
				spannableString.setSpan(recomImageSpan, start, end, 1);
				titleTv.setText(spannableString);
			}
		}else{
			// Non-recommended items show the title with no badge, which also resets a recycled
			// view that showed one.
			titleTv.setText(bean.getTitle());
		}
	}

	@Override
	public int getItemCount() {
		return mUsedList == null ? 0 : mUsedList.size();
	}

	public class UsedHolder extends RecyclerView.ViewHolder {
		public ImageView headIv;
		public TextView titleTv;
		public TextView addressTv;
		public TextView priceTv;
		public LinearLayout parentLayout;
		public ImageView videoIv;
		public TextView deleteTv;

		public UsedHolder(View itemView) {
			super(itemView);
			headIv = (ImageView) itemView.findViewById(R.id.used_item_img);
			titleTv = (TextView) itemView.findViewById(R.id.used_item_title);
			addressTv = (TextView) itemView.findViewById(R.id.used_item_address);
			priceTv = (TextView) itemView.findViewById(R.id.used_item_price);
			parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
			videoIv = (ImageView) itemView.findViewById(R.id.video_play_iv);
			deleteTv = (TextView) itemView.findViewById(R.id.delete_tv);
			// Made once per holder; it reads the tag when clicked, so it follows whatever position
			// the holder was last bound to.
			parentLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int position = (int) view.getTag();
					InformationPublicDetailActivity.launchActivity(mContext, mUsedList.get(position).getId(), 7);
				}
			});
		}
	}

}
