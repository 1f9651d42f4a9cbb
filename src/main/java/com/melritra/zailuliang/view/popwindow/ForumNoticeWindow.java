/*
 * Shows a forum notice in a full-screen PopupWindow centred over a given anchor view, with the
 * notice panel set to half the screen height. The short entity overload passes a type id of 0 to
 * the longer one. The longer one stores the type id and notice id through the skin preference
 * store when the bottom button is tapped, then dismisses. The string overload shows plain text,
 * relabels and recolours the bottom button, and only dismisses. Both build the window the same
 * way, and both return without showing anything when given null.
 */
package com.melritra.zailuliang.view.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.forum.ForumTypeNoticeEntity;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.SkinSharePreferenceUtils;

/**
 * 论坛详情页通告弹窗
 */
public class ForumNoticeWindow {

	/**
	 * 非分页数据直接show
	 * @param mContext
	 * @param mDetailLayout
	 */
	public static void showNoticeWindow(Context mContext, View mDetailLayout, ForumTypeNoticeEntity item){
		// Delegates with type id 0, so the flag for non-paged data is saved under "0".
		showNoticeWindow(mContext, mDetailLayout, item, 0);
	}

	public static void showNoticeWindow(final Context mContext, View mDetailLayout, final ForumTypeNoticeEntity item, final int mBBsTypeId){
		// A null entity returns before anything is inflated or shown.
		if (item == null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View contentView = inflater.inflate(R.layout.forum_type_notice_popwindow, null);
		final PopupWindow detailPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		detailPopupWindow.setFocusable(true);
		// Taps outside the content do not dismiss the window; the bottom button's listener calls
		// dismiss.
		detailPopupWindow.setOutsideTouchable(false);//外部是否能点击
		detailPopupWindow.update();
		detailPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		detailPopupWindow.setAnimationStyle(R.style.forum_reward_popwindow_style);

		//控制高度
		ViewGroup.LayoutParams layoutParams = contentView.findViewById(R.id.forum_detail_notice_ly).getLayoutParams();
		// Panel height is half the screen height: a 1920 px screen gives 960 px, and the cast
		// drops any fraction.
		layoutParams.height = (int) (DensityUtils.getScreenH(mContext) / 2f);

		TextView content = (TextView) contentView.findViewById(R.id.notice_content);
		content.setText(item.getContent());
		contentView.findViewById(R.id.notice_bottom).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stores the type id and the notice id, both converted to strings, before the
				// window is dismissed.
				SkinSharePreferenceUtils.getInstance(mContext).saveNoticeFlag(mBBsTypeId + "", item.getId() + "");
				detailPopupWindow.dismiss();
			}
		});

		// Status-bar fitting and soft input mode are applied before showAtLocation, so they are in
		// place when the window first appears.
		PopwindowUtils.fitPopupWindowOverStatusBar(detailPopupWindow,true);
		detailPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Centred in the anchor's window with no offset.
		detailPopupWindow.showAtLocation(mDetailLayout, Gravity.CENTER, 0,  0);
	}

	/**
	 * 公告
	 * @param mContext
	 * @param mDetailLayout
	 */
	public static void showNoticeWindow(final Context mContext, View mDetailLayout, String notice){
		// Same null guard as the entity overload.
		if (notice == null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View contentView = inflater.inflate(R.layout.forum_type_notice_popwindow, null);
		final PopupWindow detailPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		detailPopupWindow.setFocusable(true);
		detailPopupWindow.setOutsideTouchable(false);//外部是否能点击
		detailPopupWindow.update();
		detailPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		detailPopupWindow.setAnimationStyle(R.style.forum_reward_popwindow_style);

		//控制高度
		ViewGroup.LayoutParams layoutParams = contentView.findViewById(R.id.forum_detail_notice_ly).getLayoutParams();
		layoutParams.height = (int) (DensityUtils.getScreenH(mContext) / 2f);

		TextView content = (TextView) contentView.findViewById(R.id.notice_content);
		content.setText(notice);
		contentView.findViewById(R.id.notice_bottom).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the entity overload, this click only dismisses and stores no flag.
				detailPopupWindow.dismiss();
			}
		});
		// Only this overload sets the know_tv label and its blue colour.
		TextView knowTv = (TextView) contentView.findViewById(R.id.know_tv);
		knowTv.setText("知道了");
		knowTv.setTextColor(mContext.getResources().getColor(R.color.blue_05));

		PopwindowUtils.fitPopupWindowOverStatusBar(detailPopupWindow,true);
		detailPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		detailPopupWindow.showAtLocation(mDetailLayout, Gravity.CENTER, 0,  0);
	}

}
