/*
 * Loads the next-period super VIP coupons and the shipping-fee discount for the current user and
 * shows them. initWidget sends the request through CouponRequestHelper. The response comes back
 * through dispatchNetResponse under flag 71697, where a NextSuperVipBean payload replaces mVipBean
 * and is rendered by setData. setData reads the bits of ruleFlag to show or hide the coupon list,
 * hosted in a JoinVipReceivedFragment inside the frame layout, and the shipping-fee card. Views
 * are bound in setRootView and unbound in onDestroy, and a tap on the failure screen repeats the
 * request.
 */
package com.melritra.zailuliang.activity.supervip;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.data.supervip.NextSuperVipBean;
import com.melritra.zailuliang.data.supervip.VipReceivedCoupon;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.util.ArrayList;

public class NextTimeReceivedActivity extends BaseTitleBarActivity {

    private Unbinder mBind;
    /**
     * Filled in by ButterKnife.bind in setRootView, so these are null before that call and again
     * after onDestroy unbinds them.
     */
    TextView mShippingFeeTv;
    CardView mShippingFeeCv;
    TextView mNumTv;
    FrameLayout mFramelayout;
    TextView mTimeTv;
    private NextSuperVipBean mVipBean;
    /**
     * Coupon list handed to the fragment; it is reused across responses and cleared at the start
     * of each setData.
     */
    private ArrayList<VipReceivedCoupon> couponSuper;

    @Override
    public void setRootView() {
        setContentView(R.layout.next_time_received_activity);
        mBind = ButterKnife.bind(this);
    }


    @Override
    public void initData() {
        super.initData();
        couponSuper = new ArrayList<>();
        setTitle("下期可领券");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // An empty bean whose lists are set keeps mVipBean and its lists non-null until a response
        // replaces it.
        mVipBean = new NextSuperVipBean();
        mVipBean.couponSuper = new ArrayList<>();
        mVipBean.packages = new ArrayList<>();
        getData();
        loading();
    }

    public void getData() {
        // Shows the loading state and sends the request. The result arrives later in
        // dispatchNetResponse, which is why the failure screen's retry only needs to call this
        // method.
        loading();
        CouponRequestHelper.couponSuperNext(this, BaseApplication.getInstance().getUserId_2());
    }

    @Override
    protected void dispatchNetResponse(String result, int flag, String reason, Object obj) {
        super.dispatchNetResponse(result, flag, reason, obj);
        // 71697: response of the next-period super VIP coupon request
        if (flag == 71697) {
            // Every response for this flag ends the loading state first; the branches below then
            // choose between content, empty and failure states.
            loadSuccess();
            if ("500".equals(result)) {
                // A "500" result whose payload is null or of another type counts as no data, not
                // as a failure.
                if (obj != null && obj instanceof NextSuperVipBean) {
                    mVipBean = (NextSuperVipBean) obj;
                    setData();
                } else {
                    loadNoData();
                }
            } else if ("-1".equals(result)) {
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                loadFailure();
            } else if (obj != null) {
                loadFailure(obj.toString());
            } else {
                loadFailure();
            }
        }
    }

    /**
     * For example, ruleFlag 3 shows both the coupons and the shipping-fee card, 2 shows only the
     * coupons, 1 only the card and 0 neither.
     */
    private void setData() {
        // Clearing first stops coupons from an earlier response from being added a second time.
        couponSuper.clear();
        mTimeTv.setText(mVipBean.renewdate + "系统将自动发放以上福包到您的指定帐户");

        // bit 2 of ruleFlag: coupons included
        if ((mVipBean.ruleFlag & 2) == 2) {
            // Even with the coupon bit set, a null or empty list hides both the count text and the
            // frame.
            if (mVipBean.couponSuper != null && !mVipBean.couponSuper.isEmpty()) {
                couponSuper.addAll(mVipBean.couponSuper);
                mNumTv.setText(mVipBean.couponSuper.size() + "个优惠券等你来领(" + mVipBean.month + "个月)");
                // Each call replaces whatever fragment the frame holds, so repeated responses do
                // not stack fragments.
                change(R.id.framelayout, JoinVipReceivedFragment.getInstance(mContext, couponSuper));
                mNumTv.setVisibility(View.VISIBLE);
                mFramelayout.setVisibility(View.VISIBLE);
            } else {
                mNumTv.setVisibility(View.GONE);
                mFramelayout.setVisibility(View.GONE);
            }
        } else {
            mNumTv.setVisibility(View.GONE);
            mFramelayout.setVisibility(View.GONE);
        }

        // bit 1 of ruleFlag: shipping fee discount included
        if ((mVipBean.ruleFlag & 1) == 1) {
            mShippingFeeTv.setText("配送费单单立减" + MoneysymbolUtils.getComponMoneyUnitValue(MathExtendUtil.isHashDeimalPoint(mVipBean.shippingFee)));
            mShippingFeeCv.setVisibility(View.VISIBLE);
        } else {
            mShippingFeeCv.setVisibility(View.GONE);
        }
    }

    /**
     * commitAllowingStateLoss lets the replace go through even when a response arrives after the
     * activity has saved its state. The method always returns false, and setData ignores the
     * result.
     */
    private boolean change(int id, Fragment fragment) {
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        tran.replace(id, fragment);
        tran.commitAllowingStateLoss();
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields that ButterKnife set in setRootView.
        mBind.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retries the same request that initWidget sent.
        getData();
    }
}
