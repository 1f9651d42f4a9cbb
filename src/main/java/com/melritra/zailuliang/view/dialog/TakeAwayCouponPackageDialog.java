/*
 * Shows a full-screen dialog summing up a coupon package the user has just received from a shop.
 * The constructor only stores the coupon and shop beans. onCreate inflates the layout, stretches
 * it to the screen, optionally makes the status bar transparent and styles the close button. It
 * then fills in a sized and coloured amount line, the shop name over a blurred shop picture, and
 * the coupon list through TakeAwayCouponPackageItemAdapter. The button at the bottom only
 * dismisses the dialog.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayCouponPackageItemAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwayCouponsPacketGetBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.IListView;

/**
 * 外卖商家优惠劵获取优惠券礼包弹框
 */
public class TakeAwayCouponPackageDialog extends Dialog
{
	
	
	private Context mContext;
	/**
	 * Supplies sumMoney for the headline and the coupon list handed to the adapter.
	 */
	private TakeAwayCouponsPacketGetBean couponsBean;
	/**状态栏*/
	private View startbarView;
	/**优惠券布局*/
	private RelativeLayout takeawayCouponPackageLayout;
	private IListView takeawayCouponLv;
	private TakeAwayCouponPackageItemAdapter mCouponPackageAdapter;
	/**
	 * Supplies the shop name and the picture that is blurred into the dialog background; when it
	 * is null both keep their layout defaults.
	 */
	private TakeAwayOutShopBean shopBean;
	private TextView couponPacketAcountPriceTv;
	private TextView couponPacketStoreNameTv;
	private TextView takeawayPutOrderTv;

	public TakeAwayCouponPackageDialog(Context context, TakeAwayCouponsPacketGetBean couponsPacketGetBean , TakeAwayOutShopBean shopBean)
	{
		super(context, R.style.red_dialog);
		this.mContext = context;
		this.couponsBean = couponsPacketGetBean;
		this.shopBean = shopBean;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.takeaway_dialog_coupon_package_layout);
		// Makes the window fill the screen; the root layout below is also sized to the screen in
		// pixels so the blurred background covers it.
		this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		//添加子View
		startbarView = findViewById(R.id.statusbar);
		startbarView.setVisibility(View.GONE);//默认隐藏
		// Must run after startbarView is found, because it gives that spacer the status bar height
		// and shows it when the skin asks for a custom status bar.
		setTranslucentStatus();
		//获取屏幕宽高
		int screenWidth = DensityUtils.getDisplayMetrics(mContext).widthPixels;
		int screenHeight = DensityUtils.getDisplayMetrics(mContext).heightPixels;
		takeawayCouponPackageLayout = (RelativeLayout) findViewById(R.id.takeaway_coupon_package_layout);
		takeawayCouponPackageLayout.getLayoutParams().width = screenWidth;
		takeawayCouponPackageLayout.getLayoutParams().height = screenHeight;
		takeawayPutOrderTv = (TextView) findViewById(R.id.takeaway_put_order_tv);
		takeawayCouponLv = (IListView) findViewById(R.id.takeaway_coupon_lv);
		couponPacketAcountPriceTv = (TextView) findViewById(R.id.coupon_packet_acount_price_tv);
		couponPacketStoreNameTv = (TextView) findViewById(R.id.coupon_packet_store_name_tv);



		// Called only after takeawayPutOrderTv is looked up, since it sets that view's background
		// and padding.
		setPutOrderBtnShape();

		if(couponsBean != null){
			String tipTitle = "你已领取本店";
			String accountLabel = tipTitle+MoneysymbolUtils.getCurMoneysybolLabel();
			String accountStr =  accountLabel+ MathExtendUtil.isHashDeimalPoint(couponsBean.sumMoney+"");
			String couponLabel = accountStr+"优惠券";
			// With a one-character currency label and an amount formatted as 10, the text is
			// 你已领取本店, the label, 10, then 优惠券. The spans are then 16dp over 0–7, 25dp over 7–9 for
			// the amount, and 16dp over 9–12 for the suffix.
			SpannableString ss = new SpannableString(couponLabel);
			AbsoluteSizeSpan sizeSpanTitle = new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 16));
			AbsoluteSizeSpan sizeSpanAccount = new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 25));
			AbsoluteSizeSpan sizeSpanCoupon = new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 16));
			ForegroundColorSpan orangeSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.orange));
			ss.setSpan(sizeSpanTitle,0,accountLabel.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(sizeSpanAccount,accountLabel.length(),accountStr.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(sizeSpanCoupon,accountStr.length(),couponLabel.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Index 6 is the length of tipTitle, so the orange colour covers the currency label
			// and the amount but not the leading phrase or the 优惠券 suffix.
			ss.setSpan(orangeSpan,6,accountStr.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			couponPacketAcountPriceTv.setText(ss);
		}

		if(shopBean != null){
			if(!StringUtils.isNullWithTrim(shopBean.name)){
				couponPacketStoreNameTv.setText(shopBean.name);
			}
			// The blurred picture is loaded into the whole package layout as its background.
			BitmapManager.get().loadNetworkDrawableBlurTransformation(takeawayCouponPackageLayout , shopBean.picture, 10, 3);
		}

		mCouponPackageAdapter = new TakeAwayCouponPackageItemAdapter(mContext , couponsBean.coupon);
		takeawayCouponLv.setAdapter(mCouponPackageAdapter);
		takeawayPutOrderTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//点击按钮关闭弹框
				dismiss();
			}
		});
	}

	/**透明化状态栏*/
	private void setTranslucentStatus() {
		// Does nothing unless the skin enables a custom status bar, so the spacer otherwise stays
		// hidden as set in onCreate.
		if(SkinUtils.getInstance().isSetStatusBar()) {
			Window window = getWindow();
			View decorView = window.getDecorView();
			// The light-status-bar flag set here is cleared straight after by
			// changStatusIconCollor(false), so the net result is a full-screen layout behind a
			// transparent bar with the light-status-bar flag off.
			int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			decorView.setSystemUiVisibility(option);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
			changStatusIconCollor(false);
			startbarView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
			startbarView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Toggles only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the decor view and keeps every other
	 * visibility flag: true sets it, false clears it. It has no effect when the skin does not
	 * enable a custom status bar.
	 */
	public void changStatusIconCollor(boolean rightIcon) {
		if(SkinUtils.getInstance().isSetStatusBar()) {
			Window window = getWindow();
			View decorView = window.getDecorView();

			if (decorView != null) {
				int vis = decorView.getSystemUiVisibility();
				if (rightIcon) {
					vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
				} else {
					vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
				}
				decorView.setSystemUiVisibility(vis);
			}
		}
	}

	/**
	 * Gives the close button a filled rounded rectangle in the skin's button colour, with a 20dp
	 * radius on every corner. It also sets 80dp side padding and 10dp vertical padding, so the
	 * button is wide and short.
	 */
	private void setPutOrderBtnShape(){
		int padVal = DensityUtils.dip2px(mContext, 10);
		int padHor = DensityUtils.dip2px(mContext, 80);

		int bgColor = SkinUtils.getInstance().getBtnBgColor();
		float mradius =  DensityUtils.dip2px(BaseApplication.getInstance(), 20);
		GradientDrawable gd = GradientDrawableUtils.getRectangleShapDrawable(bgColor, 0, bgColor, 0, 0, mradius, mradius, mradius, mradius);

		takeawayPutOrderTv.setBackgroundDrawable(gd);
		takeawayPutOrderTv.setPadding(padHor, padVal, padHor, padVal);

	}
}
