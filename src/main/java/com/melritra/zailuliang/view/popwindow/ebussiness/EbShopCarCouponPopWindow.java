/*
 * Shows a shop's coupons in a popup whose list area is three fifths of the display height. Views
 * are bound with ButterKnife in initView, and init needs them bound before it runs. Claiming a
 * coupon first goes through the login gate. Once the user is logged in, a progress dialog is shown
 * and the claim request is sent with the user id, the shop id given to the constructor and the
 * coupon id, passing this popup as the handler. dispatchNetResponse handles message type 1151046
 * by cancelling the progress dialog and reporting the error code. setOnDismissListener also
 * releases the bindings, so the bound fields are null afterwards.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.ebusiness.coupon.EbShopCarCouponAdapter;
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

public class EbShopCarCouponPopWindow extends BasePopWindow {

    private OnPopWindowCloseListener mOnPopWindowCloseListener;

    public interface OnPopWindowCloseListener {
        void onSelect();
    }


    @BindView(R.id.v_top)
    View v_top;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private Unbinder mUnbinder;
    private Activity mActivity;
    private List<EbProdCouponBean> mList;
    private String mShopId;

    public EbShopCarCouponPopWindow(Activity context, List<EbProdCouponBean> list,String shopId) {
        super.onCreate(context);
        mActivity = context;
        mList = list;
        mShopId=shopId;
        initView();
    }

    @Override
    protected void dispatchNetResponse(String error, int msgType, String msg, Object obj) {
        // Other message types are ignored. For 1151046 the progress dialog is always cancelled
        // first. "500" also refreshes the adapter through its static updateUI before showing the
        // failure text. "-1" shows the no-network toast, and any other code shows the
        // loading-failure text.
        switch (msgType) {
            case 1151046: {
                cancelProgressDialog();
                if (error.equals("500")) {
                    EbShopCarCouponAdapter.updateUI();
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), msg);
                } else if ("-1".equals(error)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    /*失败提示和处理*/
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
            }
            break;
        }
    }

    public void setmOnPopWindowCloseListener(OnPopWindowCloseListener onPopWindowCloseListener) {
        this.mOnPopWindowCloseListener = onPopWindowCloseListener;
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        // Unbinding nulls v_top, iv_close and recyclerview. A second call to this method throws
        // IllegalStateException because the binding's target is already cleared.
        mUnbinder.unbind();
    }

    private void initView() {
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.ebussiness_popwindow_shop_coupon, null);
        // Binding must come before init, which reads the bound views.
        mUnbinder = ButterKnife.bind(this, rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopwindowUtils.fitPopupWindowOverStatusBar(this, true);
        initWindowHeight(rootView);
        init();
    }

    private void initWindowHeight(View v_layout) {
        WindowManager wm = mActivity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        LinearLayout ll_window_height = (LinearLayout) v_layout.findViewById(R.id.ll_window_height);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_window_height.getLayoutParams();
        // Multiplying before dividing keeps integer precision. For example, a 1920px display gives
        // 1920 * 3 / 5 = 1152px.
        linearParams.height = (display.getHeight() * 3) / 5;
        ll_window_height.setLayoutParams(linearParams);
    }

    private void init() {
        EbShopCarCouponAdapter adapter = new EbShopCarCouponAdapter(mActivity, mList);
        adapter.setmOnGetCouponInterface(new EbShopCarCouponAdapter.OnGetCouponInterface() {
            @Override
            public void getCoupon(EbProdCouponBean data) {
                // The callback runs with the logged-in user's bean, whose id becomes the user
                // argument of the claim request.
                LoginActivity.navigateNeedLogin(mActivity, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        showProgressDialog();
                        EbCouponHelper.getEcommerceGetShopCoupon(EbShopCarCouponPopWindow.this,loginBean.id,mShopId,data.getId());
                    }
                });
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        recyclerview.setAdapter(adapter);
        // The top strip and the close icon each get their own dismiss listener.
        v_top.setOnClickListener(new OnClickListenerImpl(this));
        iv_close.setOnClickListener(new OnClickListenerImpl(this));
    }


    /**
     * 弹框位置
     *
     * @param parent
     */
    public void showAsDropDownOrderWindow(View parent) {
        // The popup fills the window at 0,0, so parent only selects the window it is shown in.
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Dismisses the held popup only if it is showing, so repeated taps during dismissal do
     * nothing.
     */
    private final class OnClickListenerImpl implements View.OnClickListener {
        PopupWindow mPopupWindow;

        public OnClickListenerImpl(PopupWindow popupWindow) {
            mPopupWindow = popupWindow;
        }

        @Override
        public void onClick(View v) {
            if (null != mPopupWindow && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }
}
