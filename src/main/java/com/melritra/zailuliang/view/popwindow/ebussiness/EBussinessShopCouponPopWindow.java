/*
 * Shows a full-screen popup whose inner area is three fifths of the display height and lists a
 * shop's coupons in a vertical RecyclerView. Tapping a coupon's get action goes through
 * LoginActivity.navigateNeedLogin. Once a LoginBean is delivered, the window shows progress and
 * asks EbCouponHelper to claim that coupon for the user and mShopId, passing itself as the target
 * whose dispatchNetResponse handles the reply. Views are bound by ButterKnife in initView and
 * released by the setOnDismissListener override.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.ebusiness.coupon.EbussinessShopCouponAdapter;
import com.melritra.zailuliang.base.BasePopWindow;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ebusiness.coupon.EbProdCouponBean;
import com.melritra.zailuliang.data.helper.EbCouponHelper;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.util.List;

/**
 * desc: 店铺详情-领优惠
 */

public class EBussinessShopCouponPopWindow extends BasePopWindow {


    @BindView(R.id.v_top)
    View v_top;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private Activity mActivity;
    private Unbinder mUnbinder;
    private List<EbProdCouponBean> mList;
    private OnPopWindowCloseListener mOnPopWindowCloseListener;
    /**
     * Shop id sent with every coupon claim made from this window.
     */
    private String mShopId;

    public EBussinessShopCouponPopWindow(Activity activity, List<EbProdCouponBean> list, String shopId) {
        // BasePopWindow's onCreate runs with the activity before initView builds any views.
        super.onCreate(activity);
        mActivity = activity;
        mList = list;
        mShopId = shopId;
        initView();
    }

    @Override
    protected void dispatchNetResponse(String returnCode, int requestCode, String json, Object tag) {
        // Only request code 1151046 is handled and other codes are ignored. Its branch first
        // closes the progress dialog opened before the claim.
        switch (requestCode) {
            case 1151046:
                cancelProgressDialog();
                // returnCode must be non-null because it is dereferenced here. "500" refreshes the
                // adapter through its static updateUI and shows the server message with an
                // execute-failure fallback. "-1" shows the no-network tip, and any other code
                // shows the message with a loading-failure fallback.
                if (returnCode.equals("500")) {
                    EbussinessShopCouponAdapter.updateUI();
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), json);
                } else if ("-1".equals(returnCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), json);
                }
                break;
        }
    }

    public void setmOnPopWindowCloseListener(OnPopWindowCloseListener onPopWindowCloseListener) {
        this.mOnPopWindowCloseListener = onPopWindowCloseListener;
    }

    public interface OnPopWindowCloseListener {
        public abstract void onSelect();
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        // Setting a listener also unbinds the views, leaving v_top, iv_close and recyclerview
        // null. It must happen only once, since a second unbind makes the binding throw
        // IllegalStateException.
        super.setOnDismissListener(onDismissListener);
        mUnbinder.unbind();
    }

    private void initView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ebussiness_popwindow_shop_coupon, null);
        // Binding must happen before init, which reads the bound v_top, iv_close and recyclerview.
        mUnbinder = ButterKnife.bind(this, view);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopwindowUtils.fitPopupWindowOverStatusBar(this, true);

        initWindowHeight(view);

        init();

    }

    private void initWindowHeight(View view) {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        View ll_window_height = view.findViewById(R.id.ll_window_height);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_window_height.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 2340px display gives 2340 * 3 / 5
        // = 1404px.
        layoutParams.height = display.getHeight() * 3 / 5;
        ll_window_height.setLayoutParams(layoutParams);
    }

    private void init() {
        EbussinessShopCouponAdapter ebussinessShopCouponAdapter = new EbussinessShopCouponAdapter(mActivity, mList);
        ebussinessShopCouponAdapter.setmOnGetCouponInterface(new EbussinessShopCouponAdapter.OnGetCouponInterface() {
            @Override
            public void getCoupon(EbProdCouponBean ebProdCouponBean) {
                //判断是否登录 已登录即领取，未登录即登录
                LoginActivity.navigateNeedLogin(mActivity, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        showProgressDialog();
                        // The claim uses the id from the freshly delivered LoginBean. The progress
                        // dialog opened just before is closed in dispatchNetResponse.
                        EbCouponHelper.getEcommerceGetShopCoupon(EBussinessShopCouponPopWindow.this, loginBean.id, mShopId, ebProdCouponBean.getId());
                    }
                });
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(ebussinessShopCouponAdapter);
        // The top area and the close icon use the same dismiss behaviour.
        v_top.setOnClickListener(new OnClickListenerImpl(this));
        iv_close.setOnClickListener(new OnClickListenerImpl(this));
    }

    private final class OnClickListenerImpl implements View.OnClickListener {
        PopupWindow mPopupWindow;

        public OnClickListenerImpl(PopupWindow mPopupWindow) {
            this.mPopupWindow = mPopupWindow;
        }

        @Override
        public void onClick(View v) {
            // Dismiss runs only while the window is showing, so a tap after it has closed does
            // nothing.
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }


    /**
     * Shown with gravity 0 at offset 0,0 in the given view's window.
     */
    public void showAsDropDownOrderWindow(View view) {
        showAtLocation(view, 0, 0, 0);
    }

}
