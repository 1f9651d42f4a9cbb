/*
 * Shows the coupons an errand order can use, lets the user pick one or choose none, and returns
 * the choice to the launching fragment as the "coupon" extra with result code 257. launchActivity
 * packs the amount, errand type, current coupon and both addresses into extras, and initWidget
 * reads them back and wires the list. pullDown resets mPage to 0 and requests a page, and
 * dispatchNetResponse hands each page to setData. setData appends the page, advances mPage and
 * re-marks the current coupon. A tapped coupon goes through itemJump, which checks usability, the
 * self-use rule and the amount threshold before returning it.
 */
package com.melritra.zailuliang.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.coupon.CouponTakeAdapter;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.coupon.CouponsBean;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.data.CouponsUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑腿订单使用的优惠券列表
 */
public class CouponRunErrandsActivity extends BaseTitleBarActivity {
    /**
     * Set in setRootView and released in onDestroy.
     */
    private Unbinder mUnbinder;

    /**
     * The adapter is built on this same list instance, so setData changes it in place rather than
     * replacing it.
     */
    private List<CouponBean> mCouponsList;
    private CouponTakeAdapter mCouponAdapter;

    /**
     * Stays 0 when the extra is missing, blank or unparsable; itemJump compares each coupon's
     * required money against it.
     */
    private double goodsAmount;
    /**
     * Extra keys written by launchActivity and read back in initWidget; they must match on both
     * sides.
     */
    public static final String GOODS_AMONUT = "goodsAmount";
    public static final String COUPON_BEAN_TYPE = "COUPON_BEAN_TYPE";
    public static final String ADDRESS_GET_TYPE = "ADDRESS_GET_TYPE";
    public static final String ADDRESS_SEND_TYPE = "ADDRESS_SEND_TYPE";
    public static final String TYPE = "type";
    /**
     * Filled by CouponRunErrandsActivity_ViewBinding when ButterKnife.bind runs in setRootView,
     * and null before that.
     */
    AutoRefreshLayout mAutoRefreshLayout;

    /**
     * Zero-based page sent with each request; pullDown resets it, and setData increments it only
     * after a full page.
     */
    private int mPage;
    private String typeId = "4";//订单类型
    private String shopId;//商铺id
    /**
     * Starts as the coupon the caller already chose; setData uses its id to re-mark it after each
     * load, and the no-use header button clears it.
     */
    private CouponBean mCheckCouponBean;
    private int mCheckPosition = -1;

    /**
     * For coupons with useSelf == 1, itemJump compares these addresses' mobile numbers with
     * mLoginBean.mobile.
     */
    private TakeAwayAddressBean mGetAddressBean;
    private TakeAwayAddressBean mSendAddressBean;

    /**
     * Loaded lazily from preferences by getCouponThread on the first request.
     */
    private LoginBean mLoginBean;
    /**
     * Defaults to 1 when the extra is absent; type 1 accepts a match on either address, and any
     * other type needs the send address.
     */
    private int mType;//跑腿类型

    /**
     * The amount travels as a string and is parsed in initWidget; request code 257 is the same
     * code setResult uses on return.
     */
    public static void launchActivity(BaseFragment fragment, String goodsAmount, int type, CouponBean couponBean, TakeAwayAddressBean getAddressBean, TakeAwayAddressBean sendAddressBean) {
        Bundle bundle = new Bundle();
        bundle.putString(GOODS_AMONUT, goodsAmount);
        bundle.putInt(TYPE, type);
        bundle.putSerializable(COUPON_BEAN_TYPE, couponBean);
        bundle.putSerializable(ADDRESS_GET_TYPE, getAddressBean);
        bundle.putSerializable(ADDRESS_SEND_TYPE, sendAddressBean);
        IntentUtils.showActivityForResult(fragment, CouponRunErrandsActivity.class, bundle, 257);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_mine_coupon_listview);
        // Binding comes after setContentView so that the layout's views exist when they are looked
        // up.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_mine_coupon));
        String amount = getIntent().getStringExtra(GOODS_AMONUT);
        mCheckCouponBean = (CouponBean) getIntent().getSerializableExtra(COUPON_BEAN_TYPE);
        mGetAddressBean = (TakeAwayAddressBean) getIntent().getSerializableExtra(ADDRESS_GET_TYPE);
        mSendAddressBean = (TakeAwayAddressBean) getIntent().getSerializableExtra(ADDRESS_SEND_TYPE);
        mType = getIntent().getIntExtra(TYPE, 1);
        // For example, "12.5" gives 12.5, while "abc" throws, is caught, and leaves goodsAmount at
        // 0.
        if (StringUtils.isNullWithTrim(amount) == false) {
            try {
                goodsAmount = Double.parseDouble(amount);
            } catch (Exception e) {
                //解析失败时金额保持为0
            }
        }
        initHead();

        mCouponsList = new ArrayList<>();
        mCouponAdapter = new CouponTakeAdapter(mContext, mCouponsList);
        mAutoRefreshLayout.setItemSpacing(5);
        mAutoRefreshLayout.setAdapter(mCouponAdapter);

        // Refresh restarts at page 0, and load-more requests the current mPage, which setData has
        // already advanced past the last full page.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getCouponThread();
            }
        });
        mCouponAdapter.setShowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter puts the row's CouponBean in the view tag; toggling isExpand and
                // redrawing opens or closes its details.
                CouponBean couponBean = (CouponBean) v.getTag();
                couponBean.isExpand = !couponBean.isExpand;
                mAutoRefreshLayout.notifyDataSetChanged();
            }
        });
        mCouponAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponBean couponBean = (CouponBean) view.getTag();
                // Rows with no CouponBean tag are ignored.
                if (couponBean != null)
                    itemJump(couponBean);
            }
        });

        // Shows the loading state, then requests the first page.
        loading();
        pullDown();
    }

    /**
     * The header's no-use button clears the selection and returns a null coupon with result 257,
     * so the caller can drop any applied coupon.
     */
    private void initHead() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.coupon_item_no_use_layout, null);
        mAutoRefreshLayout.setHeaderView(headView);
        TextView btnNouse = (TextView) headView.findViewById(R.id.coupon_no_use_btn_tv);
        btnNouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckCouponBean = null;
                mCouponAdapter.setCheckPosition(-1);
                Intent intent = new Intent();
                intent.putExtra("coupon", mCheckCouponBean);
                setResult(257, intent);
                finish();
            }
        });
    }

    /**
     * Retrying from the failure view reloads from the first page.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    private void pullDown() {
        mPage = 0;
        getCouponThread();
    }

    /**
     * Checks run in order: CouponsUtils.canUse, then the self-use rule, then the amount threshold;
     * any failed check returns early, and only the checks that show a toast here tell the user
     * why.
     */
    private void itemJump(CouponBean couponBean) {
        double price = 0;
        // A blank or unparsable required money counts as 0, so the threshold never blocks that
        // coupon.
        String priceStr = couponBean.getRequired_money();
        if (StringUtils.isNullWithTrim(priceStr) == false) {
            try {
                price = Double.parseDouble(priceStr);
            } catch (Exception e) {
                price = 0;
            }
        }
        if (!CouponsUtils.canUse(mContext, couponBean)) {
            return;
        }
        if (couponBean.getUseSelf() == 1) {
            // For type 1, at least one address must be set, and at least one non-blank address
            // mobile must equal the logged-in user's mobile.
            if (mType == 1) {
                if (mGetAddressBean == null && mSendAddressBean == null) {
                    ToastUtils.showShortToast(mActivity, "请先选择收货信息后才能使用此优惠");
                    return;
                }
                boolean isMyCoupon = false;
                if (mGetAddressBean != null && !StringUtils.isNullWithTrim(mGetAddressBean.mobile)) {
                    if (mGetAddressBean.mobile.equals(mLoginBean.mobile)) {
                        isMyCoupon = true;
                    }
                }
                if (mSendAddressBean != null && !StringUtils.isNullWithTrim(mSendAddressBean.mobile)) {
                    if (mSendAddressBean.mobile.equals(mLoginBean.mobile)) {
                        isMyCoupon = true;
                    }
                }
                if (!isMyCoupon) {
                    ToastUtils.showShortToast(mActivity, "优惠券仅限本人使用");
                    return;
                }
            } else {
                // For other types, only the send address counts, and it must have a mobile equal
                // to the user's.
                if (mSendAddressBean == null || StringUtils.isNullWithTrim(mSendAddressBean.mobile)) {
                    ToastUtils.showShortToast(mActivity, "请先选择收货信息后才能使用此优惠");
                    return;
                } else {
                    if (!mSendAddressBean.mobile.equals(mLoginBean.mobile)) {
                        ToastUtils.showShortToast(mActivity, "优惠券仅限本人使用");
                        return;
                    }
                }
            }
        }
        // Equality passes; for example, required "20" against goodsAmount 15 fails and shows the
        // formatted message with "20.0".
        if (price <= goodsAmount) {
            for (int i = 0; i < mCouponsList.size(); i++) {
                // The coupon is found in the loaded list by id, ignoring case, so its row is
                // marked before the screen closes.
                if (couponBean.getId().equalsIgnoreCase(mCouponsList.get(i).getId())) {
                    mCheckPosition = i;
                    mCouponAdapter.setCheckPosition(i);
                    break;
                }
            }
            Intent intent = new Intent();
            intent.putExtra("coupon", couponBean);
            setResult(257, intent);
            finish();
        } else {
            String couponMsg = ResourceFormat.formatStrResource(getString(R.string.coupon_item_description3), String.valueOf(price));
            ToastUtils.showShortToast(mActivity, couponMsg);
        }
    }

    /**
     * 获取优惠券列表
     */
    private void getCouponThread() {
        // An empty user id is sent when no login data is stored.
        String userId = "";
        if (mLoginBean == null) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        if (mLoginBean != null)
            userId = mLoginBean.id;
        // Sends the current mPage, so the page that comes back is the one setData will append.
        CouponRequestHelper.getCouponList(this, mPage, "3", userId, typeId, shopId, 0, 0);
    }

    @Override
    protected void dispatchNetResponse(String resultCode, int requestCode, String msg, Object object) {
        // Every response first hides the progress dialog, ends the refresh animation and leaves
        // the loading state, before the request code is examined.
        super.dispatchNetResponse(resultCode, requestCode, msg, object);
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        switch (requestCode) {

            case 4880:
                // Only "500" is handled as the data branch; here the payload is already a
                // CouponsBean.
                if ("500".equals(resultCode)) {
                    if (object != null && object instanceof CouponsBean) {
                        setData((CouponsBean) object);
                    } else {
                        loadNoData(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(resultCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // Other codes show the empty view, with the server's message when one is
                    // given, on the first page; on later pages only the load-more error is shown
                    // and the loaded rows stay.
                    if (mPage == 0) {
                        if (object != null)
                            loadNoData(object.toString());
                        else
                            loadNoData(mPage);
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;
            case 4865:
                if ("500".equals(resultCode)) {
                    // This request returns a bare list, so it is wrapped in a CouponsBean and both
                    // request codes share setData.
                    if (object != null && object instanceof List) {
                        List<CouponBean> list = (List<CouponBean>) object;
                        CouponsBean couponsBean = new CouponsBean();
                        couponsBean.setList(list);
                        setData(couponsBean);
                    } else {
                        loadNoData(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(resultCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    if (mPage == 0) {
                        if (object != null)
                            loadNoData(object.toString());
                        else
                            loadNoData(mPage);
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;
        }
    }

    private void setData(CouponsBean couponsBean) {
        // Page 0 replaces the list, and later pages append to it.
        if (mPage == 0)
            mCouponsList.clear();
        List<CouponBean> list = couponsBean.getList();
        if (list != null) {
            if (list.size() > 0)
                mCouponsList.addAll(list);
            else
                loadNoData(mPage);
            // Ten items count as a full page: 10 results move mPage from 0 to 1 and allow more
            // loading, while 7 results end load-more.
            if (list.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
            // Re-marks the coupon the caller passed in, matching by exact id, after each page
            // arrives.
            if (mCheckCouponBean != null) {
                for (int j = 0; j < mCouponsList.size(); j++) {
                    if (mCheckCouponBean.getId().equals(mCouponsList.get(j).getId())) {
                        mCouponAdapter.setCheckPosition(j);
                        break;
                    }
                }
            }
        } else {
            loadNoData(mPage);
        }
        // Redraws once, after all changes to the list and check position.
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding after the base class has finished its own teardown.
        mUnbinder.unbind();
    }
}
