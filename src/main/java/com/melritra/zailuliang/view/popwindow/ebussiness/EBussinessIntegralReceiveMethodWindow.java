/*
 * Shows a full-screen popup for choosing between two receive methods with two radio buttons.
 * ButterKnife binds the fields in initView, and init then checks and colours the button that
 * matches the type passed in. Once the listeners are installed, picking rb_1 calls
 * onDeliveryToHome and picking rb_2 calls onPickUp; either choice then dismisses the popup, and
 * tapping v_top also dismisses it.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.utils.PopwindowUtils;

public class EBussinessIntegralReceiveMethodWindow  extends PopupWindow {

    RadioGroup radiogroup;
    RadioButton rb_1;
    RadioButton rb_2;
    View v_top;

    private Activity mActivity;
    /**
     * 0 preselects rb_1 and 1 preselects rb_2; any other value leaves neither checked and both in
     * their layout colours.
     */
    private int mReceiveMethodType;
    private Unbinder mUnbinder;


    private OnPopWindowCloseListener mOnPopWindowCloseListener;
    public void setmOnPopWindowCloseListener(OnPopWindowCloseListener mOnPopWindowCloseListener) {
        this.mOnPopWindowCloseListener = mOnPopWindowCloseListener;
    }
    /**
     * Unbinding happens as soon as a dismiss listener is set, not when the window closes. After
     * that the bound fields are null, and a second call throws IllegalStateException from the
     * binding's unbind.
     */
    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        mUnbinder.unbind();
    }
    public interface OnPopWindowCloseListener {
        void onDeliveryToHome();
        void onPickUp();

    }



    public EBussinessIntegralReceiveMethodWindow(Activity context, int methodType) {
        this.mActivity = context;
        this.mReceiveMethodType = methodType;
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ebussiness_popwindow_integral_recevie_method, null);
        // Binding must run before init, which reads radiogroup, rb_1, rb_2 and v_top.
        mUnbinder = ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopwindowUtils.fitPopupWindowOverStatusBar(this, true);
        init();
    }

    private void init() {
        switch (mReceiveMethodType) {
            case 0: {
                // The initial check is set before the change listener is installed, so it neither
                // calls the callback nor dismisses the popup.
                rb_1.setChecked(true);
                rb_1.setTextColor(mActivity.getResources().getColor(R.color.color_ff5000));
                rb_2.setTextColor(mActivity.getResources().getColor(R.color.black));
            }
                break;
            case 1: {
                rb_2.setChecked(true);
                rb_2.setTextColor(mActivity.getResources().getColor(R.color.color_ff5000));
                rb_1.setTextColor(mActivity.getResources().getColor(R.color.black));
            }
                break;
        }

        v_top.setOnClickListener(new OnClickListenerImpl(this));
        radiogroup.setOnCheckedChangeListener(new OnRadioButtonSelectListenerImpl(this));
    }

    /**
     * window下拉
     */
    public void showAsDropDownOrderWindow(View view) {

        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);

    }

    /**
     * Dismisses only while the popup is showing, so a tap during or after dismissal does nothing.
     */
    private final class OnClickListenerImpl implements View.OnClickListener {
        PopupWindow mPopupWindow;

        public OnClickListenerImpl(PopupWindow popupWindow) {
            mPopupWindow = popupWindow;
        }

        public void onClick(View v) {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    private final class OnRadioButtonSelectListenerImpl implements RadioGroup.OnCheckedChangeListener {

        PopupWindow mPopupWindow;

        public OnRadioButtonSelectListenerImpl(PopupWindow popupWindow) {
            mPopupWindow = popupWindow;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Without a registered listener the choice is dropped, but the popup still closes
            // below.
            if (mOnPopWindowCloseListener != null) {
                switch (checkedId) {
                    case R.id.rb_1:

                        mOnPopWindowCloseListener.onDeliveryToHome();
                        break;
                    case R.id.rb_2:

                        mOnPopWindowCloseListener.onPickUp();
                        break;
                }
            }
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

}
