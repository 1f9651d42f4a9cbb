/*
 * Renders coupon cards in a list with a name, a description, a validity range, either a discount
 * value or a money amount with a currency symbol, and a use button. OAdapter supplies the holder
 * and mPosition for each convert call. Font sizes are computed once in the constructor and chosen
 * by the length of the shown value. Taps on the use button go to the listener set with
 * setClickListener.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.coupon.CouponPackageBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.data.CouponsUtils;

import java.util.List;

public class TakeAwayPaySuccessAdapter extends OAdapter<CouponPackageBean> {

	private int dp_32_sp;
	private int dp_26_sp;
	private int dp_20_sp;
	private int dp_15_sp;
	private Context mContext;
	private View.OnClickListener doingListener;
	private Activity mActivity;

	public TakeAwayPaySuccessAdapter(AbsListView listView, Context mContext, List<CouponPackageBean> data, Activity activity) {
		super(listView, data, R.layout.coupon_message_item_layout);
		this.mContext 		= mContext;
		// Each size is a dp value turned into px and then into sp, because setTextSize(float)
		// takes sp. dp_32_sp is built from 30 dp and dp_15_sp from 13 dp.
		dp_32_sp			= DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 30));
		dp_26_sp			= DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 26));
		dp_20_sp			= DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 20));
		dp_15_sp			= DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 13));
		mActivity			= activity;
	}

	@Override
	public void convert(AdapterHolder holder, CouponPackageBean item, boolean isScrolling) {
		// The first card has no top gap. Later cards get a gap of 30/1080 of the screen width,
		// e.g. 20 px on a 720 px wide screen.
		if(mPosition==0){
			holder.getView(R.id.parent_layout).setPadding(0, 0, 0, 0);
		}else{
			int top = BaseApplication.mScreenW * 30 / 1080;
			holder.getView(R.id.parent_layout).setPadding(0, top, 0, 0);
		}
		// The coupon goes into the button's tag because the click listener receives only the view.
		holder.getView(R.id.use_tv).setTag(item);
		// 设置跳转类型
		CouponsUtils.setItemJumpType(item);

		// bgcolor is expected as hex digits without the hash, and Color.parseColor throws
		// IllegalArgumentException for text it cannot parse. One drawable instance is shared by
		// both ovals.
		int colorInt = Color.parseColor("#" + item.getBgcolor());
		GradientDrawable leftCircle = GradientDrawableUtils.getOvalShapDrawable(colorInt, 0, 0, 0, 0);
		holder.getView(R.id.above_oval).setBackgroundDrawable(leftCircle);
		holder.getView(R.id.next_oval).setBackgroundDrawable(leftCircle);
		holder.getView(R.id.use_tv).setOnClickListener(new OnClickListenerImpl(item));
		TextView coupon_name = (TextView) holder.getView(R.id.coupon_name);
		coupon_name.setText(item.getCoupon_name());
		TextView desc = (TextView) holder.getView(R.id.coupon_desc);
		desc.setText(item.getDescription());
		TextView endtime = (TextView) holder.getView(R.id.coupon_endtime);
		// Dashes become dots, and the end date follows 至. A blank end leaves only the start, and a
		// blank start leaves 至 plus the end.
		StringBuilder sb=new StringBuilder();
		if(!StringUtils.isNullWithTrim(item.getFrom_time())){
			sb.append(item.getFrom_time().replace("-", "."));
		}
		if(!StringUtils.isNullWithTrim(item.getTo_time())){
			sb.append("至");
			sb.append(item.getTo_time().replace("-", "."));
		}

		endtime.setText(sb.toString());

		TextView moneyTv = (TextView) holder.getView(R.id.coupon_money);
		TextView couponDiscountFlag = (TextView) holder.getView(R.id.coupon_dicount_flag);
		TextView coupon_currency_tv= (TextView) holder.getView(R.id.coupon_currency);
		// Both markers are hidden first so a recycled row shows only the one its coupon type
		// needs.
		couponDiscountFlag.setVisibility(View.GONE);
		coupon_currency_tv.setVisibility(View.GONE);
		coupon_currency_tv.setText(MoneysymbolUtils.getCurMoneysybolLabel());
		// 折扣处理
		if (item.getType() == 1) {
			// Type 1 shows the discount value with its flag; any other type shows the money amount
			// with the currency symbol.
			moneyTv.setText(String.valueOf(item.getDiscount()));
			setCouponSize(item.getDiscount() + "", moneyTv);
			couponDiscountFlag.setVisibility(View.VISIBLE);
		} else {
			String money = MathExtendUtil.isHashDeimalPoint("" + item.getMoney());
			moneyTv.setText(money);
			coupon_currency_tv.setVisibility(View.VISIBLE);
			setCouponSize(money, moneyTv);
		}
	}

	public void setClickListener(View.OnClickListener listener) {
		this.doingListener = listener;
	}

	private final class OnClickListenerImpl implements View.OnClickListener {

		private CouponPackageBean bean;

		public OnClickListenerImpl(CouponPackageBean bean) {
			this.bean = bean;
		}

		@Override
		public void onClick(View v) {
			// doingListener is read at click time, so setClickListener may be called after rows
			// are bound; with none set, taps do nothing.
			if (TakeAwayPaySuccessAdapter.this.doingListener != null) {
				TakeAwayPaySuccessAdapter.this.doingListener.onClick(v);
			}
		}
	}

	private void setCouponSize(String money, TextView moneyTv) {
		// A blank value leaves the current size unchanged.
		if (StringUtils.isNullWithTrim(money)) {
			return;
		}
		// Length counts every character, including a decimal point: 3 or fewer use dp_32_sp, 4
		// uses dp_26_sp, 5 or 6 use dp_20_sp, and more use dp_15_sp. For example, 12.5 has length
		// 4.
		if ((money.length()) <= 3) {
			moneyTv.setTextSize(dp_32_sp);
		} else if ((money.length()) > 3 && (money.length()) <= 4) {
			moneyTv.setTextSize(dp_26_sp);
		} else if ((money.length()) > 4 && (money.length()) <= 6) {
			moneyTv.setTextSize(dp_20_sp);
		} else {
			moneyTv.setTextSize(dp_15_sp);
		}
	}
}
