/*
 * Shows a full-screen popup listing the coupons that EbHandleShippingUtils.getCouponPopWindowList
 * returns for one shop. With coupons, the scroll area takes four fifths of the display height, and
 * the list adapter and a do-not-use-coupon action are wired. With a null or empty list it takes
 * three fifths and shows the no-data view instead. The top view, the close icon, the adapter
 * callback and the do-not-use action all close through the overridden dismiss(). That method
 * closes the window, releases the view binding and then notifies the OnWindowDismissListener.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.coupon.EbussinessCouponSubmitOrderAdapter;
import com.melritra.zailuliang.data.ebusiness.coupon.EbCouponBean;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.ebussiness.EbHandleShippingUtils;

import java.util.List;

public class EBussinessCouponSubmitOrderPopWindow extends PopupWindow {

	private Activity mActivity;
	private Unbinder mUnbinder;
	@Override
	public void setOnDismissListener(OnDismissListener onDismissListener) {
		super.setOnDismissListener(onDismissListener);
	}

	/**
	 * super.dismiss runs first and the binding is released next; nulling mUnbinder makes a repeat
	 * dismiss skip unbind, which would throw on a second call. The external listener runs last,
	 * when the view fields are already null.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		if (mUnbinder != null) {
			mUnbinder.unbind();
			mUnbinder = null;
		}
		if (onWindowDismissListener != null) {
			onWindowDismissListener.dismiss();
		}
	}

	/**
	 * Public and also set through setOnWindowDismissListener; when it is null, dismiss notifies no
	 * one.
	 */
	public OnWindowDismissListener onWindowDismissListener;
	public interface OnWindowDismissListener{
		void dismiss();
	}

	View v_top;
	ImageView iv_close;
	TextView tv_do_not_use_coupon;
	RecyclerView recyclerview;
	LinearLayout ll_no_data;

	/**
	 * Read only at construction; a null or empty list selects the shorter height and the no-data
	 * view.
	 */
	private List<EbCouponBean> mList;
	private String mShopId;
	private OnPopWindowCloseListener mOnPopWindowCloseListener;
	// 写一个接口，用户向Activity传递popupwindow的关闭状态
	public interface OnPopWindowCloseListener {
		void onSelect();
	}

	public EBussinessCouponSubmitOrderPopWindow(Activity activity, String shopId) {
		this.mActivity = activity;
		// Loaded before initView because both initWindowHeight and init branch on it.
		mList = EbHandleShippingUtils.getCouponPopWindowList(shopId);
		this.mShopId = shopId;
		initView();
	}

	public void setmOnPopWindowCloseListener(OnPopWindowCloseListener mOnPopWindowCloseListener) {
		this.mOnPopWindowCloseListener = mOnPopWindowCloseListener;
	}

	private void initView() {
		View rootView = LayoutInflater.from(mActivity).inflate(R.layout.ebussiness_popwindow_shop_coupon_for_submit_order, null);
		// Fills the five view fields that init uses, so it must run before init.
		mUnbinder = ButterKnife.bind(this, rootView);
		this.setContentView(rootView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		PopwindowUtils.fitPopupWindowOverStatusBar(this, true);

		initWindowHeight(rootView);
		init();
	}

	private void initWindowHeight(View rootView) {
		Display display = mActivity.getWindowManager().getDefaultDisplay();

		NestedScrollView scrollview_window_height = (NestedScrollView) rootView.findViewById(R.id.scrollview_window_height);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollview_window_height.getLayoutParams();
		// Integer math multiplies first: a 2400 px display gives 2400 * 4 / 5 = 1920 px with
		// coupons, or 2400 * 3 / 5 = 1440 px without.
		if (mList != null && mList.size() > 0) {
			layoutParams.height = display.getHeight() * 4 / 5;
		} else {
			layoutParams.height = display.getHeight() * 3 / 5;
		}
		scrollview_window_height.setLayoutParams(layoutParams);
	}

	private void init() {
		if (mList != null && mList.size() > 0) {
			EbussinessCouponSubmitOrderAdapter adapter = new EbussinessCouponSubmitOrderAdapter(mActivity, mList, mShopId);
			// Called by the adapter; it closes this window only while it is showing, through the
			// overridden dismiss().
			adapter.setOnItemClickInterface(new EbussinessCouponSubmitOrderAdapter.OnItemClickInterface() {
				@Override
				public void dissmiss() {
					if (EBussinessCouponSubmitOrderPopWindow.this != null && EBussinessCouponSubmitOrderPopWindow.this.isShowing()) {
						EBussinessCouponSubmitOrderPopWindow.this.dismiss();
					}
				}
			});
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
			recyclerview.setLayoutManager(linearLayoutManager);
			recyclerview.setAdapter(adapter);

			// The do-not-use action is wired only when there are coupons to show.
			tv_do_not_use_coupon.setOnClickListener(new OnDoNotUseCouponClickListenerImpl());
		} else {
			// Only this branch changes ll_no_data; with coupons its visibility is whatever the
			// layout sets.
			ll_no_data.setVisibility(View.VISIBLE);
		}

		// Both the top area and the close icon share the same close-if-showing behaviour.
		v_top.setOnClickListener(new OnClickListenerImpl(this));
		iv_close.setOnClickListener(new OnClickListenerImpl(this));
	}

	/**
	 * 全屏显示窗口
	 */
	public void showAsDropDownOrderWindow(View v) {
		// v only identifies the parent window for showAtLocation; the offset is always 0,0.
		this.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
	}

	private final class OnClickListenerImpl implements View.OnClickListener {
		PopupWindow mPopupWindow;

		public OnClickListenerImpl(PopupWindow mPopupWindow) {
			this.mPopupWindow = mPopupWindow;
		}

		@Override
		public void onClick(View v) {
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
		}
	}

	/**
	 * Shows a short toast, then sets the selected coupon for mShopId to null and clears that
	 * shop's coupon popup list in EbHandleShippingUtils before closing the window.
	 */
	private final class OnDoNotUseCouponClickListenerImpl implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Toast.makeText(mActivity, "不使用优惠券", Toast.LENGTH_SHORT).show();
			EbHandleShippingUtils.setSelectedCoupon(mShopId, null);
			EbHandleShippingUtils.clearCouponPopListByShopId(mShopId);
			if (EBussinessCouponSubmitOrderPopWindow.this != null && EBussinessCouponSubmitOrderPopWindow.this.isShowing()) {
				EBussinessCouponSubmitOrderPopWindow.this.dismiss();
			}
		}
	}

	/**
	 * Settable at any time before dismissal, because dismiss reads the field only when it runs.
	 */
	public void setOnWindowDismissListener(OnWindowDismissListener onWindowDismissListener) {
		this.onWindowDismissListener = onWindowDismissListener;
	}
	
}
