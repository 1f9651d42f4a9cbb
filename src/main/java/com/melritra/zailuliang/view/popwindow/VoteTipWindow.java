/*
 * Builds and immediately shows a full-screen, focusable notice popup that holds a single message.
 * showNoticeWindow inflates the tip layout and keeps outside taps from closing the window. It
 * sizes the inner notice panel as a square three quarters of the screen width, sets the text, and
 * shows the popup centred in parentView's window. The returned PopupWindow is the caller's handle
 * for dismissing it.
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
import com.melritra.zailuliang.utils.PopwindowUtils;

public class VoteTipWindow {



    public static PopupWindow showNoticeWindow(Context mContext,
                                               View parentView, String noticeString) {
        // 获取自定义布局文件的视图
        View popView = LayoutInflater.from(mContext).inflate(
                R.layout.public_tip_popwindow, null);
        // 创建全屏的PopupWindow实例
        PopupWindow mPopupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        // Because outside taps do not close it, the window closes through the back key (it is
        // focusable and has a background) or through a call on the returned reference.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.update();
        // 设置背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 设置动画效果
        mPopupWindow.setAnimationStyle(R.style.forum_reward_popwindow_style);

        View contentV = popView.findViewById(R.id.notice_tip_ly);
        // For example, a 1080px-wide screen gives an 810 × 810 panel, and the int cast drops any
        // fraction.
        contentV.getLayoutParams().height = (int) (DensityUtils.getScreenW(mContext) * 3 / 4f);
        contentV.getLayoutParams().width = (int) (DensityUtils.getScreenW(mContext) * 3 / 4f);


        TextView noticeTv = (TextView) popView.findViewById(R.id.notice_tip_msg);
        noticeTv.setText(noticeString);
        PopwindowUtils.fitPopupWindowOverStatusBar(mPopupWindow, true);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        return mPopupWindow;
    }

}
