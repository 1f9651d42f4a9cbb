/*
 * Shows a centred, full-screen notice popup with a given title and message, where the content
 * block is sized to half the screen height. showBatteryHelpNoticeWindow fills the title and
 * message from two string resources. The popup closes only via the bottom view or the back key.
 */
package com.melritra.zailuliang.view.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;

/**
 * 公共提示信息
 */
public class PublicNoticeWindow {

	/**
	 * contentView is used only as the anchor for showAtLocation, which needs a view attached to a
	 * window.
	 */
	public static void showBatteryHelpNoticeWindow(Context context, View contentView) {
		showNoticeWindow(context, contentView, context.getString(R.string.battery_notice_title_str), context.getString(R.string.battery_helper_notice_title_str));
	}

	public static void showNoticeWindow(Context context, View contentView, String title, String msg) {
		View popView = LayoutInflater.from(context).inflate(R.layout.public_type_notice_popwindow, null);
		final PopupWindow detailPopupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		detailPopupWindow.setFocusable(true);
		// Outside touches are ignored, so on screen the bottom view is the only way to close the
		// popup.
		detailPopupWindow.setOutsideTouchable(false);
		detailPopupWindow.update();
		detailPopupWindow.setBackgroundDrawable(new BitmapDrawable());// 响应返回键必须的语句。
		detailPopupWindow.setAnimationStyle(R.style.forum_reward_popwindow_style);

		View view = popView.findViewById(R.id.forum_detail_notice_ly);
		// Half the screen height, truncated: for example, a screen height of 1920 gives a
		// 960-pixel block.
		view.getLayoutParams().height = (int) (DensityUtils.getScreenH(context) / 2f);
		TextView titleTV = ((TextView) popView.findViewById(R.id.notice_title));
		titleTV.setText(title);

		TextView msgTV = ((TextView) popView.findViewById(R.id.notice_content));
		msgTV.setText(msg);

		View bottomView = popView.findViewById(R.id.notice_bottom);

		PopwindowUtils.fitPopupWindowOverStatusBar(detailPopupWindow, true);
		bottomView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				detailPopupWindow.dismiss();
			}
		});

		detailPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Gravity.CENTER with zero offsets places the popup in the middle of the screen,
		// regardless of where contentView sits.
		detailPopupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
	}
}
