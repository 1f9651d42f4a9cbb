/*
 * Shows a full-screen popup whose list area is four fifths of the screen height. The list shows
 * product entries through EbussinessAssembleAdapter and is redrawn once a second while the window
 * is up. The constructor inflates and binds the layout, sizes the list area, configures the
 * window, builds the adapter and starts a self-reposting Runnable on mHandler. startTimer, dismiss
 * and the v_top click listener share that one Handler and Runnable: startTimer removes and then
 * reposts it, and dismiss removes it before closing. Tapping a row opens the details screen for
 * that entry's id.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessAssembleAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;
import com.melritra.zailuliang.utils.PopwindowUtils;

import java.util.List;

public class EBussinessAssembleWindow extends PopupWindow {

	/**
	 * Assigned in initAdapter before startTimer runs, because every tick of the runnable calls
	 * notifyDataSetChanged on it.
	 */
	EbussinessAssembleAdapter mAdapter;


	private Unbinder mUnbinder;
	@Override
	public void setOnDismissListener(OnDismissListener onDismissListener) {
		super.setOnDismissListener(onDismissListener);
		mUnbinder.unbind();
	}


	/**
	 * Filled by the binding during the constructor; a click on it stops the timer and closes the
	 * window.
	 */
	View v_top;
	RecyclerView recyclerview;

	/**
	 * Built with no Looper argument, so it uses the Looper of the thread that constructs the
	 * window, and every refresh runs there.
	 */
	private Handler mHandler = new Handler();
	// 每秒刷新一次列表
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			refreshTime();
			// Reposts itself, so the refresh repeats every 1000 ms until removeCallbacks is
			// called; the v_top click and dismiss() remove it.
			mHandler.postDelayed(runnable, 1000);
		}
	};


	public EBussinessAssembleWindow(Context context, List<EbussinessFloorModuleDataProductItemEntity> data) {
		View rootView = LayoutInflater.from(context).inflate(R.layout.ebussiness_popwindow_assemble, null);
		// Fills v_top and recyclerview from rootView, so it must run before initView, which uses
		// both.
		mUnbinder = ButterKnife.bind(this, rootView);
		setContentView(rootView);

		initWindowHeight(rootView);
		initView(context, data);

	}

	private void initWindowHeight(View rootView) {
		LinearLayout ll_window_height = (LinearLayout) rootView.findViewById(R.id.ll_window_height);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_window_height.getLayoutParams();
		// The multiply runs before the integer divide, so a 1920 px screen gives 1920 * 4 / 5 =
		// 1536 px.
		layoutParams.height = BaseApplication.mScreenH * 4 / 5;
		ll_window_height.setLayoutParams(layoutParams);
	}

	private void initView(Context context, List<EbussinessFloorModuleDataProductItemEntity> data) {
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		// Outside touches are paired with a non-null background; a touch outside the content then
		// closes the window through the overridden dismiss(), which stops the timer.
		this.setOutsideTouchable(true);
		this.update();
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		PopwindowUtils.fitPopupWindowOverStatusBar(this, true);

		initAdapter(context, data);

		v_top.setOnClickListener(new OnClickListenerImpl(this));
	}

	private void initAdapter(Context context, List<EbussinessFloorModuleDataProductItemEntity> data) {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerview.setLayoutManager(linearLayoutManager);
		mAdapter = new EbussinessAssembleAdapter(context, data);
		recyclerview.setAdapter(mAdapter);
		// The callback receives the tapped entity, and the construction Context opens the details
		// screen for its id.
		mAdapter.setGoPTListen(new EbussinessAssembleAdapter.GoPTListen() {
			@Override
			public void callBack(EbussinessFloorModuleDataProductItemEntity entity) {
				EBussinessProdDetailsActivity.launcher(context, entity.getId());
			}
		});

		// Starts ticking as soon as the window is built, before it is shown.
		startTimer();
	}

	public void showAsDropDownOrderWindow(View v) {
		// The timer has to be restarted here because dismiss() removes it.
		startTimer();
		// showAtLocation uses v only to find its parent window, and the window is placed at the
		// fixed 0,0 offset.
		this.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
	}

	@Override
	public void dismiss() {
		// Removing the callback before super.dismiss stops any further adapter refresh after the
		// window closes.
		mHandler.removeCallbacks(runnable);
		super.dismiss();
	}

	public void startTimer() {
		// Removing first keeps a single reposting chain, so repeated calls cannot double the
		// refresh rate. post then runs the first refresh on the next pass of the loop rather than
		// after a one-second delay.
		mHandler.removeCallbacks(runnable);
		mHandler.post(runnable);
	}

	private void refreshTime() {
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * The listener holds the window passed in and acts only while that window is showing. It
	 * removes the timer callbacks and then calls dismiss.
	 */
	private final class OnClickListenerImpl implements View.OnClickListener {
		PopupWindow mPopupWindow;

		public OnClickListenerImpl(PopupWindow mPopupWindow) {
			this.mPopupWindow = mPopupWindow;
		}

		@Override
		public void onClick(View v) {
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				if (mHandler != null) {
					mHandler.removeCallbacks(runnable);
				}
				mPopupWindow.dismiss();
			}
		}
	}
}
