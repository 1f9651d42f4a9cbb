/*
 * Shows a full-screen notice card for a takeaway shop with a blurred shop picture, an icon and a
 * star rating. The card also holds a one-line summary of minimum order, fee and delivery time, the
 * business hours, the notice text and one labelled row per shop activity. onCreate binds the
 * views, sizes the root to the screen width and the card frame to three quarters of the screen
 * height, then setNoticeInfo fills everything from the shop bean. Tapping the close icon or the
 * outer layout dismisses the dialog through onClick.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialEntity;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.view.StarBar;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

/**
 * 外卖商家公告弹框
 */
public class TakeAwayNoticeDialog extends Dialog implements View.OnClickListener
{

	private Context mContext;
	private LinearLayout takeawayStoreNoticeLayout;
	private FrameLayout takeawayStoreWindowLayout;
	private ImageView takeawayNoticeCloseIv;
	private RoundedImageView takeawayNoticeBgIv;
	private ImageView takeawayStoreIcon;
	private StarBar takeawayLevel;
	private TextView takeawayRuleTv;
	private TextView takeawayOpentimeTv;
	private TextView takeawayDescTv;
	private LinearLayout takeawayStoreNoticeFlagLayout;
	private TextView takeawayNoFlagLayout;
	/**
	 * All content comes from this bean; when it is null setNoticeInfo returns at once and the
	 * dialog shows only the layout defaults.
	 */
	private TakeAwayOutShopBean outShopBean;

	public TakeAwayNoticeDialog(Context context , TakeAwayOutShopBean entity)
	{
		super(context, R.style.full_screen_dialog_style);
		this.mContext = context;
		this.outShopBean = entity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.takeaway_dialog_store_notice);

		//获取屏幕宽高
		int screenWidth = DensityUtils.getDisplayMetrics(mContext).widthPixels;
		int screenHeight = DensityUtils.getDisplayMetrics(mContext).heightPixels;
		takeawayStoreNoticeLayout = (LinearLayout) findViewById(R.id.takeaway_store_notice_layout);
		takeawayStoreWindowLayout = (FrameLayout) findViewById(R.id.takeaway_store_window_layout);
		takeawayNoticeCloseIv = (ImageView) findViewById(R.id.takeaway_notice_close_iv);
		takeawayNoticeBgIv = (RoundedImageView) findViewById(R.id.takeaway_notice_iv);
		takeawayStoreIcon = (ImageView) findViewById(R.id.takeaway_store_icon);
		takeawayLevel = (StarBar) findViewById(R.id.takeaway_level);
		takeawayRuleTv = (TextView) findViewById(R.id.takeaway_rule_tv);
		takeawayOpentimeTv = (TextView) findViewById(R.id.takeaway_opentime_tv);
		takeawayDescTv = (TextView) findViewById(R.id.takeaway_desc_tv);
		takeawayStoreNoticeFlagLayout = (LinearLayout) findViewById(R.id.takeaway_store_notice_flag_layout);
		takeawayNoFlagLayout = (TextView) findViewById(R.id.takeaway_store_no_flag_layout);

		takeawayStoreNoticeLayout.getLayoutParams().width = screenWidth;
		// For example, a 1920 px tall screen gives a 1440 px card frame.
		takeawayStoreWindowLayout.getLayoutParams().height = screenHeight*3/4;
		// Clicks on the outer layout itself close the dialog as well as the close icon.
		takeawayStoreNoticeLayout.setOnClickListener(this);
		takeawayNoticeCloseIv.setOnClickListener(this);
		setNoticeInfo();
	}

	private void setNoticeInfo() {
		if(outShopBean == null){
			return;
		}

		// The same picture is shown sharp as the shop icon and blurred as the card background.
		BitmapManager.get().display(takeawayStoreIcon , outShopBean.picture);
		BitmapManager.get().loadNetworkDrawableBlurTransformation(takeawayNoticeBgIv, outShopBean.picture, 10, 3);
		if (!StringUtils.isNullWithTrim(outShopBean.notice)) {
			takeawayDescTv.setVisibility(View.VISIBLE);
			takeawayDescTv.setText("公告: "+outShopBean.notice) ;
		}else {
			takeawayDescTv.setVisibility(View.GONE);
		}
		// The bar's rating is half the shop score, so a score of 9 shows 4.5 stars.
		takeawayLevel.setIsIndicator(false);
		//评分减半显示
		takeawayLevel.setRatingMark(outShopBean.score / 2.0F);
		// Each part of the rules line ends with a tab-pipe-tab separator, so a full line reads
		// 起送<amount> | 配送费<amount> | 30分钟, with tabs around the pipes.
		StringBuilder mRulesStr = new StringBuilder();
		// 起送
		if (outShopBean.least_money != 0) {
			mRulesStr.append("起送").append( MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(outShopBean.least_money + ""))).append("\t|\t");
		} else {
			// A zero minimum order skips the amount formatting and shows 0 with the currency
			// symbol.
			mRulesStr.append("起送").append( MoneysymbolUtils.getComponMoneysybolValue("0")).append("\t|\t");
		}
		LocationEntity entity = LBSUtils.getManuallyLocation();
		LatLng shopLatLng = new LatLng(entity == null?0:entity.getLat(),entity == null?0:entity.getLng());
		// 配送费
		double logisticsFee = outShopBean.shippingMin;
		// A zero minimum fee shows as free. When Constant.INDUSTRY_ID is 769 the wording uses 服务费
		// instead of 配送费, in both the free and the paid forms.
		if(logisticsFee == 0){
			if (Constant.INDUSTRY_ID == 769) {
				mRulesStr.append("免服务费");
				mRulesStr.append("\t|\t");
			} else {
				mRulesStr.append("免配送费");
				mRulesStr.append("\t|\t");
			}
		}else {
			if (Constant.INDUSTRY_ID == 769) {
				mRulesStr.append("服务费").append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(logisticsFee + "")))
						.append("\t|\t");
			}else{
				mRulesStr.append("配送费").append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(logisticsFee + ""))).append("\t|\t");
			}
		}
		// A negative transit_time leaves out the time, so the line then ends with the fee's
		// trailing separator.
		if(outShopBean.transit_time>=0)
			mRulesStr.append(outShopBean.transit_time).append("分钟");

		takeawayRuleTv.setText(mRulesStr.toString());


		// 营业时间
		if (!StringUtils.isNullWithTrim(outShopBean.rest_from) && !StringUtils.isNullWithTrim(outShopBean.rest_to)) {
			// When both rest bounds are set, the hours split around the break. Opening at 09:00,
			// closing at 21:00 with a rest from 12:00 to 13:00 gives 09:00-12:00  13:00-21:00, and
			// a range whose two ends are equal is left out.
			StringBuffer  plantime = new StringBuffer();
			if(!outShopBean.from_time.equals(outShopBean.rest_from))
				plantime.append(outShopBean.from_time).append("-").append(outShopBean.rest_from).append("  ");
			if(!outShopBean.rest_to.equals(outShopBean.to_time))
				plantime.append(outShopBean.rest_to).append("-").append(outShopBean.to_time);
			takeawayOpentimeTv.setText("营业时间\t" + plantime.toString());
		}else {
			// Without both rest bounds, the plain from_time-to_time range is shown.
			takeawayOpentimeTv.setText("营业时间\t"+ outShopBean.from_time + "-"
					+ outShopBean.to_time);
		}

		// Activity rows are added to the flag layout; with no activities the flag layout is hidden
		// and the no-activity view is shown instead.
		if(outShopBean.activities != null && outShopBean.activities.size() > 0){
			takeawayStoreNoticeFlagLayout.setVisibility(View.VISIBLE);
			takeawayNoFlagLayout.setVisibility(View.GONE);
			for (int i = 0; i < outShopBean.activities.size(); i++) {
				TakeAwaySpecialEntity entity1 = outShopBean.activities
						.get(i);
				Drawable drawable;
				TextView mTitleName = new TextView(mContext);
				mTitleName.setText(entity1.title+"");
				// Icon by activity type: 0 reduce, 1 back, 2 give, 3 dis, 4 the first-order image
				// when platforuser is 0 and otherwise the new flag, 5 receive, and any other type
				// the discount flag.
				if (entity1.type == 0) {
					drawable = mContext.getResources().getDrawable(R.drawable.takeaway_reduce_flag_ic);
				} else if (entity1.type == 1) {
					drawable = mContext.getResources().getDrawable(R.drawable.takeaway_back_flag_ic);
				}else if (entity1.type == 2) {
					drawable = mContext.getResources().getDrawable(R.drawable.takeaway_give_flag_ic);
				}else if (entity1.type == 3) {
					drawable = mContext.getResources().getDrawable(R.drawable.takeaway_dis_flag_ic);
				}else if (entity1.type == 4) {
					if (entity1.platforuser == 0) {
						drawable = mContext.getResources().getDrawable(R.drawable.takeaway_first_order_img);
					}else {
						drawable = mContext.getResources().getDrawable(R.drawable.takeaway_new_flag_ic);
					}
				}else if (entity1.type == 5) {
					drawable = mContext.getResources().getDrawable(R.drawable.takeaway_receive_flag_ic);
				}else {
					drawable = mContext.getResources().getDrawable(R.drawable.takeaway_discount_flag_ic);
				}
				if (drawable != null) {
					// 这一步必须要做,否则不会显示.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());

					// 画上去
					mTitleName.setCompoundDrawables(drawable, null, null, null);
					// The icon sits 10dp left of the title, and each row gets 5dp of bottom
					// padding.
					mTitleName.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 10));
					mTitleName.setPadding(0, 0, 0,DensityUtils.dip2px(mContext, 5));
				}
				// Converts 11dp to pixels and then to sp, since the one-argument setTextSize takes
				// sp.
				mTitleName.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 11)));
				mTitleName.setTextColor(mContext.getResources().getColor(android.R.color.white));
				takeawayStoreNoticeFlagLayout.addView(mTitleName);
			}

		} else {
			takeawayStoreNoticeFlagLayout.setVisibility(View.GONE);
			takeawayNoFlagLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// The close icon and the outer layout both dismiss; any other id is ignored.
		int i = v.getId();
		if (i == R.id.takeaway_notice_close_iv) {
			dismiss();
		} else if (i == R.id.takeaway_store_notice_layout) {
			dismiss();
		}
	}
}
