/*
 * Shows a small drop-down menu with a search item and a send-post item, built around a PopupWindow
 * held in a field rather than by subclassing. showPopupwindow toggles the menu open or shut.
 * Either item closes it after acting: search starts ForumSearchPostActivity, and send calls the
 * listener set through setSendPostListener.
 */
package com.melritra.zailuliang.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumSearchPostActivity;
import com.melritra.zailuliang.utils.IntentUtils;

/**
 * 信息流列表右上角＋弹窗
 */
public class ForumFastModuleWindow {
    private Context mContext;
    private PopupWindow popupWindow;
    private int mWidth;

    public ForumFastModuleWindow(Context context,int width) {
        this.mWidth  = width;
        // The menu is half the given width. The same half is reused as the horizontal offset when
        // showing.
        this.mWidth = mWidth/2;
        this.mContext = context;
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.forum_item_send_post, null);
        popupWindow.setContentView(contentView);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        int screenWidth = mWidth;
        popupWindow.setWidth(screenWidth);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // The leading zeros make this an octal literal that still equals 0, so the background is
        // fully transparent.
        ColorDrawable dw = new ColorDrawable(0000000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.market_popwindow_style);
        TextView tv_search_post = (TextView) contentView.findViewById(R.id.tv_search_post);
        TextView tv_send_post = (TextView) contentView.findViewById(R.id.tv_send_post);
        tv_search_post.setOnClickListener(new OnItemClickListener());
        tv_send_post.setOnClickListener(new OnItemClickListener());
    }

    public void showPopupwindow(View parent) {
        if (!popupWindow.isShowing()) {
            // Shifts the menu mWidth - 10 pixels right and 20 down from parent. Example: width 600
            // gives a 300-wide menu shifted 290 right. Calling this while the menu is open closes
            // it instead.
            popupWindow.showAsDropDown(parent, mWidth-10, 20);
        } else {
            dismiss();
        }
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private class OnItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_search_post:
                    IntentUtils.showActivity(mContext, ForumSearchPostActivity.class);
                    break;
                case R.id.tv_send_post:
                    // The listener is read at click time, so it may be set after construction.
                    // Without one, the click only closes the menu.
                    if(mSendPostListener!=null){
                        mSendPostListener.onSendPostListener();
                    }
                    break;
            }
            popupWindow.dismiss();
        }
    }

    private OnSendPostClickListener mSendPostListener;

    public void setSendPostListener(OnSendPostClickListener listener){
        this.mSendPostListener = listener;
    }

    public interface OnSendPostClickListener{
        public void onSendPostListener();
    }
}
