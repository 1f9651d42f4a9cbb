/*
 * Popup for choosing a payment method before paying a given price. ButterKnife fills the view
 * fields in initView, and init then shows the formatted price and wires the clicks. The two option
 * rows write the shared mPayWay value and swap the check icons. The confirm button reports the
 * current choice through OnPopWindowCloseListener and then closes the window, while the top area
 * and the close icon only close it.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.PriceUtil;

/**
 * 选择支付方式弹框
 */

public class EBussinessPayWayPopWindow extends PopupWindow {

    /**
     * Package-private so the generated binding class can assign these fields; they are null until
     * binding and again after unbind.
     */
    TextView tv_price;
    LinearLayout ll_wx;
    LinearLayout ll_ali;
    ImageView iv_select_wx;
    ImageView iv_select_ali;
    TextView tv_sure;
    ImageView iv_close;
    View v_top;

    private Activity mActivity;
    private Unbinder mUnbinder;
    /**
     * Static, so it is shared by every instance; each new window resets it to 0 to match its
     * default icons. 0 and 1 are the only values the code sets.
     */
    private static int mPayWay = 0; //0微信 1阿里
    private double mBuyPrice; //购买价格
    /**
     * Must be set before the confirm button is tapped, because the click handler calls it without
     * a null check.
     */
    private OnPopWindowCloseListener mOnPopWindowCloseListener; // 点击事件的回调

    /**
     * The price is stored before initView, because init formats it into tv_price.
     */
    public EBussinessPayWayPopWindow(Activity activity, double price) {
        this.mActivity = activity;
        this.mBuyPrice = price;
        mPayWay = 0;
        initView();
    }

    public void setmOnPopWindowCloseListener(OnPopWindowCloseListener onPopWindowCloseListener) {
        this.mOnPopWindowCloseListener = onPopWindowCloseListener;
    }

    /**
     * Wraps the listener so ButterKnife is unbound once, when the window is dismissed.
     */
    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        // A null listener is allowed; the wrapper still runs and unbinds the views.
        final OnDismissListener listener = onDismissListener;
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // The caller's listener runs before unbinding, so it can still read the bound
                // views.
                if (listener != null) {
                    listener.onDismiss();
                }
                // Clearing the unbinder makes a repeated dismiss skip unbind, which would
                // otherwise throw because the binding was already cleared. The unbinding only
                // happens once some dismiss listener has been set through this override.
                if (mUnbinder != null) {
                    mUnbinder.unbind();
                    mUnbinder = null;
                }
            }
        });
    }

    private void initView() {
        View mPopwindowView = LayoutInflater.from(mActivity).inflate(R.layout.ebussiness_popwindow_payway, null);
        // Binding must come before init, which dereferences the bound views.
        mUnbinder = ButterKnife.bind(this, mPopwindowView);
        setContentView(mPopwindowView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        this.setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopwindowUtils.fitPopupWindowOverStatusBar(this, true);
        init();
    }

    private void init(){
        //支付价格
        Spannable sp = PriceUtil.formatPriceSizeMoney(mActivity, MathExtendUtil.isHashDeimalPoint("" + mBuyPrice), 42, 42, 13);
        tv_price.setText(sp);

        // One listener type serves all three views; only the confirm button reports a choice, and
        // all three close the window.
        v_top.setOnClickListener(new OnClickListenerImpl(this));
        iv_close.setOnClickListener(new OnClickListenerImpl(this));
        tv_sure.setOnClickListener(new OnClickListenerImpl(this));

        // Selecting an option does not close the window; only a later confirm reports it.
        ll_wx.setOnClickListener(new OnPayWayClickListenerImpl(this));
        ll_ali.setOnClickListener(new OnPayWayClickListenerImpl(this));
    }

    public void showAsDropDownOrderWindow(View view) {
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    private final class OnClickListenerImpl implements View.OnClickListener {

        PopupWindow mPopupWindow;

        public OnClickListenerImpl(PopupWindow popupWindow) {
            this.mPopupWindow = popupWindow;
        }

        @Override
        public void onClick(View v) {
            int i = v.getId();
            // The value of mPayWay at confirm time decides the callback: 0 calls onWxSelect and 1
            // calls onAliSelect.
            if (i == R.id.tv_sure) {
                switch (mPayWay) {
                    case 0:
                        mOnPopWindowCloseListener.onWxSelect();
                        break;
                    case 1:
                        mOnPopWindowCloseListener.onAliSelect();
                        break;
                }
            }

            // Dismissal happens after the callback, so the listener runs while the window is still
            // showing.
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    private final class OnPayWayClickListenerImpl implements View.OnClickListener {

        PopupWindow mPopupWindow;

        public OnPayWayClickListenerImpl(PopupWindow popupWindow) {
            this.mPopupWindow = popupWindow;
        }

        @Override
        public void onClick(View v) {
            int i = v.getId();
            // Each branch updates both the shared value and both icons together, so the checked
            // icon always matches mPayWay. Clicks from any other view change nothing.
            if (i == R.id.ll_wx) {
                mPayWay = 0;
                iv_select_wx.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.cs_checkbox_checked));
                iv_select_ali.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.cs_checkbox_normal));
            } else if (i == R.id.ll_ali) {
                mPayWay = 1;
                iv_select_wx.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.cs_checkbox_normal));
                iv_select_ali.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.cs_checkbox_checked));
            }
        }
    }

    public interface OnPopWindowCloseListener {
        void onWxSelect();

        void onAliSelect();
    }
}
