/*
 * Shows the coupons inside a coupon gift pack: each row gives the coupon's amount in money format,
 * its name and its validity date. Rows are inflated fresh on every call rather than reusing
 * convertView. getItem returns the position rather than the coupon, so a caller that wants the
 * coupon reads it from its own list.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.takeaway.TakeAwayCouponsPacketGetBean.TakeAwayCouponsPacketGetCoponsEntity;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

/**
 * 优惠券礼包详情中券的展示
 * 
 */
public class TakeAwayCouponPackageItemAdapter extends BaseAdapter {
	private Context mContext;
	private List<TakeAwayCouponsPacketGetCoponsEntity> mCoponsList;

	public TakeAwayCouponPackageItemAdapter(Context mContext, List<TakeAwayCouponsPacketGetCoponsEntity> mCoponsList) {
		super();
		this.mContext = mContext;
		this.mCoponsList = mCoponsList;
	}

	@Override
	public int getCount() {
		// A null coupon list is treated as empty.
		return mCoponsList == null ? 0 : mCoponsList.size();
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
		View itemView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_coupon_package, parent, false);

		TextView couponPriceTv = ViewHolder.getView(itemView, R.id.coupon_packet_price_tv);
		TextView couponNameTv = ViewHolder.getView(itemView, R.id.coupon_packet_coupon_name_tv);
		TextView validDayTv = ViewHolder.getView(itemView, R.id.coupon_valid_day_tv);

		TakeAwayCouponsPacketGetCoponsEntity coponDataBean = mCoponsList.get(position);

		// The amount is turned into a string, run through the decimal-point helper, and then
		// formatted by the price helper with the values 10 and 25.
		couponPriceTv.setText(PriceUtil.takeAwayPriceMoneysymbolSize(mContext,
				MathExtendUtil.isHashDeimalPoint("" + coponDataBean.money), 10, 25));
		couponNameTv.setText(coponDataBean.couponName);
		validDayTv.setText("有效日期: " + coponDataBean.toTime);

		return itemView;
	}

}
