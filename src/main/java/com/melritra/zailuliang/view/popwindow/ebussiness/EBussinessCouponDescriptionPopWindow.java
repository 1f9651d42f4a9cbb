/*
 * Shows a full-screen popup that loads a coupon rules page into a WebView, with a back view that
 * closes it. The constructor inflates and binds the layout, configures the window, wires the back
 * click and loads the page, so the request starts before the window is shown. setOnDismissListener
 * wraps the caller's listener. On dismissal the caller's listener runs first, then the view
 * binding is released once.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.WebSettingUtils;

import java.util.HashMap;
import java.util.Map;

public class EBussinessCouponDescriptionPopWindow extends PopupWindow {

	private Activity mActivity;
	private Unbinder mUnbinder;
	@Override
	public void setOnDismissListener(final OnDismissListener onDismissListener) {
		// The caller's listener may be null. The unbinder is set to null after unbind, so later
		// dismissals skip it, because a second unbind would throw.
		super.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				if (onDismissListener != null) {
					onDismissListener.onDismiss();
				}
				if (mUnbinder != null) {
					mUnbinder.unbind();
					mUnbinder = null;
				}
			}
		});
	}

	// 写一个接口，用户向Activity传递popupwindow的关闭状态
	public interface OnPopWindowCloseListener {
		void onSelect();
	}

	View iv_back;

	WebView mWebView;

	private String mUri = "http://coupon.example/wweb_8/ecom_coupon_rule.php?accid=4&chanceapp=0";

	public EBussinessCouponDescriptionPopWindow(Activity activity) {
		this.mActivity = activity;
		initView();
	}

	private void initView() {
		View rootView = LayoutInflater.from(mActivity).inflate(R.layout.ebussiness_popwindow_coupon_description, null);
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

		init();
		initWebView();
	}

	private void initWebView() {
		WebSettingUtils.initWebSetting(mWebView);
		mWebView.requestFocusFromTouch();
		// 访问网络
		Map<String,String> extraHeaders = new HashMap<String, String>();
		// The header map is passed to loadUrl, so the header goes out with this page request.
		extraHeaders.put("X-stype", "2");
		// 设置headers
		if (mUri.startsWith("http://") || mUri.startsWith("https://")) {
			mWebView.loadUrl(mUri, extraHeaders);
		} else {
			mUri = "http://"+mUri;
			mWebView.loadUrl(mUri, extraHeaders);
		}
	}


	private void init() {
		// Depends on the bound iv_back, so it runs after ButterKnife.bind in initView.
		iv_back.setOnClickListener(new OnClickListenerImpl(this));
	}

	/**
	 * 全屏显示窗口
	 */
	public void showAsDropDownOrderWindow(View v) {
		// showAtLocation uses v only to find the parent window; the position is the fixed 0,0
		// offset.
		this.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * Dismisses only while the window is showing, so a tap that comes once it is already closed
	 * does nothing.
	 */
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
}
