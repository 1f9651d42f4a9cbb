/*
 * Shows red packet entries in a RecyclerView, one myredpacket_list_item per entry of a list the
 * caller owns. onBindViewHolder fills in the title, the claim time, the amount with the current
 * currency unit, up to two badge labels, and a logo loaded through BitmapManager. Clicks go to one
 * shared listener, which each holder's parent layout receives when the holder is built. The row's
 * position is left as that layout's tag for the listener to read. Because the listener is attached
 * in the holder constructor, setOnItemClickListener must be called before the RecyclerView creates
 * holders, or those rows get no listener.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.red.MyRedpacketListItem;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

public class MyRedpacketListAdapter extends RecyclerView.Adapter<MyRedpacketListAdapter.MyRedpacketHolder> {
	private Context mContext;
	/**
	 * Shared image loader that displays each row's logo.
	 */
	private BitmapManager mImageLoader = BitmapManager.get();
	private List<MyRedpacketListItem> redPacketPepoleBeanList;
	/**
	 * Listener handed to every holder created after it is set.
	 */
	private View.OnClickListener mItemClickListener;
	public  MyRedpacketListAdapter(Context ctx, List<MyRedpacketListItem> infos){
		this.mContext = ctx;
		this.redPacketPepoleBeanList = infos;
	}

	public void setOnItemClickListener(View.OnClickListener listener){
		this.mItemClickListener=listener;
	}

	@NonNull
	@Override
	public MyRedpacketHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view= LayoutInflater.from(mContext).inflate(R.layout.myredpacket_list_item, parent, false);
		return new MyRedpacketHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull MyRedpacketHolder holder, int position) {
		MyRedpacketListItem info = redPacketPepoleBeanList.get(position);
		holder.title.setText(info.getTitle());
		// The time is shown only when a non-blank get time is present, and cleared otherwise.
		if(!StringUtils.isNullWithTrim(info.getGet_time())){
			// The raw get time string goes through StringUtils.friendlyTime2 to produce the
			// displayed form.
			holder.time.setText(StringUtils.friendlyTime2(info.getGet_time()));
		}else{
			holder.time.setText("");
		}
		// The unit label is appended directly after the amount, with no separator.
		holder.price.setText(info.getMoney() + MoneysymbolUtils.getCurMoneyUnitLabel());

		// A flag counts only when it equals exactly 1. With both flags, flag_1 shows "best" and
		// flag_2 shows "fast". With only one flag, flag_1 shows that label and flag_2 is hidden.
		// With neither, flag_1's text and icon are cleared.
		if(info.getIs_largest() == 1 && info.getIs_earliest() == 1){
			// flag_2 is made visible again here because the other branches hide it, and holders
			// are reused.
			holder.flag_2.setVisibility(View.VISIBLE);
			holder.flag_1.setText(mContext.getString(R.string.red_packet_lucky_best));
			holder.flag_2.setText(mContext.getString(R.string.red_packet_lucky_fast));
			Drawable attentionDrawable = mContext.getResources().getDrawable(R.drawable.repacket_thebast);
			// setCompoundDrawables needs the bounds set, or the icon has zero size.
			attentionDrawable.setBounds(0, 0, attentionDrawable.getMinimumWidth(), attentionDrawable.getMinimumHeight());
			holder.flag_1.setCompoundDrawables(attentionDrawable, null, null, null);
			Drawable fastestDrawable = mContext.getResources().getDrawable(R.drawable.repacket_fastest);
			fastestDrawable.setBounds(0, 0, fastestDrawable.getMinimumWidth(), fastestDrawable.getMinimumHeight());
			holder.flag_2.setCompoundDrawables(fastestDrawable, null, null, null);
			holder.flag_1.setTextColor(mContext.getResources().getColor(R.color.redpacket_luck_best));
			holder.flag_2.setTextColor(mContext.getResources().getColor(R.color.redpacket_luck_fast));
		}else if(info.getIs_largest() == 1 && info.getIs_earliest() != 1){
			Drawable attentionDrawable = mContext.getResources().getDrawable(R.drawable.repacket_thebast);
			attentionDrawable.setBounds(0, 0, attentionDrawable.getMinimumWidth(), attentionDrawable.getMinimumHeight());
			holder.flag_1.setText(mContext.getString(R.string.red_packet_lucky_best));
			holder.flag_1.setCompoundDrawables(attentionDrawable, null, null, null);
			holder.flag_1.setTextColor(mContext.getResources().getColor(R.color.redpacket_luck_best));
			holder.flag_2.setVisibility(View.GONE);
		}else if(info.getIs_earliest() == 1 && info.getIs_largest() != 1){
			Drawable fastestDrawable = mContext.getResources().getDrawable(R.drawable.repacket_fastest);
			fastestDrawable.setBounds(0, 0, fastestDrawable.getMinimumWidth(), fastestDrawable.getMinimumHeight());
			holder.flag_1.setText(mContext.getString(R.string.red_packet_lucky_fast));
			holder.flag_1.setTextColor(mContext.getResources().getColor(R.color.redpacket_luck_fast));
			holder.flag_1.setCompoundDrawables(fastestDrawable, null, null, null);
			holder.flag_2.setVisibility(View.GONE);
		}else{
			holder.flag_1.setText("");
			holder.flag_1.setCompoundDrawables(null, null, null, null);
			holder.flag_2.setVisibility(View.GONE);
		}
		mImageLoader.display(holder.image, info.getLogo());
		// The position tag lets the single shared click listener tell which row was tapped.
		holder.parentLayout.setTag(position);
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return redPacketPepoleBeanList==null?0:redPacketPepoleBeanList.size();
	}

	public class MyRedpacketHolder extends RecyclerView.ViewHolder{
		ImageView image;
		TextView title,time,price,flag_1,flag_2;
		LinearLayout parentLayout;
		public MyRedpacketHolder(View itemView) {
			super(itemView);
			image = itemView.findViewById(R.id.redpacket_image);
			title = itemView.findViewById(R.id.redpacket_title);
			time = itemView.findViewById(R.id.redpacket_time);
			price = itemView.findViewById(R.id.redpacket_price);
			flag_1 = itemView.findViewById(R.id.repacket_flag_tv);
			flag_2 = itemView.findViewById(R.id.repacket_flag_tv2);
			parentLayout = itemView.findViewById(R.id.parent_layout);
			// The listener is read only here, so a later setOnItemClickListener does not reach
			// holders that already exist.
			if(mItemClickListener != null)
				parentLayout.setOnClickListener(mItemClickListener);
		}
	}
}
