/*
 * Shows a paged list of the user's coupons from CouponRequestHelper.getCoupons, with
 * pull-to-refresh, load-more, tap-to-expand rows and long-press deletion. Loading waits until the
 * fragment is visible; isLoadData carries that decision between initView and setUserVisibleHint.
 * Both requests answer through dispatchNetResponse, keyed by task id. mPage holds the page to ask
 * for next. mCouponsList is the list the adapter was given, so each change is made to it and then
 * announced through mAutoRefreshLayout.
 */
package com.melritra.zailuliang.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.coupon.CouponsAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.coupon.CouponsBean;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.CouponTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponExpiredFragment extends BaseTitleBarFragment {

    private LoginBean mLoginBean;
    private String shopId;

    private List<CouponBean> mCouponsList;
    private CouponsAdapter mCouponAdapter;
    private AutoRefreshLayout mAutoRefreshLayout;

    /**
     * Set on long press and read, then cleared, when the delete reply arrives. Only one pending
     * delete is tracked, so a second long press before the reply replaces it.
     */
    private CouponBean mCurrentUseCoupon;

    /**
     * pullDown resets it to 0, and setData raises it by one after each full page.
     */
    private int mPage;

    private View mView;

    // 页面可见时才加载数据
    private boolean isLoadData;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the view was built while hidden, initView left isLoadData true, so the first time the
        // fragment becomes visible it loads once and clears the flag. If the hint arrives before
        // initView, the flag is still false; initView then sees the visible hint and loads by
        // itself.
        if (isVisibleToUser && isLoadData) {
            isLoadData = false;
            loading();
            pullDown();
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = setContentView(inflater, container, R.layout.csl_mine_coupon_listview);
        initView();

        return mView;
    }

    private void initView() {
        setOnLoadNodataClickCallBack(
                new LoadDataView.NoDataClickCallBack() {

                    @Override
                    public void onclick() {
                        Intent intent = new Intent();
                        intent.setClass(mContext, CouponCenterActivity.class);
                        // CLEAR_TOP brings an existing coupon-center instance forward and closes
                        // anything above it instead of stacking a new copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });

        mAutoRefreshLayout = (AutoRefreshLayout) mView.findViewById(R.id.autorefresh_layout);

        mCouponsList = new ArrayList<>();
        // The adapter holds mCouponsList itself, so later edits to the list show up once
        // mAutoRefreshLayout is notified.
        mCouponAdapter = new CouponsAdapter(mContext, mCouponsList, 2, false);
        mCouponAdapter.setLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Each row's tag carries its CouponBean, and the bean is kept so the delete reply
                // can find its row.
                mCurrentUseCoupon = (CouponBean) view.getTag();
                delCouponThread(mCurrentUseCoupon.getId());
                return true;
            }
        });

        mAutoRefreshLayout.setItemSpacing(5);

        mAutoRefreshLayout.setAdapter(mCouponAdapter);

        mCouponAdapter.setShowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponBean mCoupon = (CouponBean) view.getTag();
                // The expanded state lives on the bean, so it survives redraws until the list is
                // reloaded.
                mCoupon.isExpand = !mCoupon.isExpand;
                mAutoRefreshLayout.notifyDataSetChanged();
            }
        });
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();

            }

            @Override
            public void onLoadMore() {
                // Load-more asks for mPage, which setData has already advanced past the last full
                // page.
                getCouponThread();
            }
        });
        if (getUserVisibleHint()) {
            loading();
            pullDown();
            isLoadData = false;
        } else {
            isLoadData = true;
        }
    }

    private void delCouponThread(final String couponId) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                // The delete runs only inside onLogin. The LoginBean it receives is also kept in
                // mLoginBean for later list requests.
                CouponRequestHelper.delCouponList(CouponExpiredFragment.this, mLoginBean.id, couponId);
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // A tap on the failure view restarts from the first page.
        pullDown();
    }

    private void pullDown() {
        mPage = 0;

        getCouponThread();
    }

    private void getCouponThread() {
        if (mLoginBean == null) {
            // Falls back to the user object stored under "APP_USER_KEY". If that is also null, an
            // empty user id is sent.
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        CouponRequestHelper.getCoupons(this, mLoginBean != null ? mLoginBean.id : "", "2", "-1", mPage + "", shopId);
    }

    @Override
    protected void dispatchNetResponse(String code, int taskId, String errMsg, Object data) {
        // These run for every reply, errors included, so the dialog and refresh spinner always
        // stop. loadNodata or loadFailure below can then replace the success view.
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        switch (taskId) {
            case 4880:// 优惠券列表
                // Code "500" is the one that takes the data path here. "-1" is treated as no
                // network, as its toast shows.
                if ("500".equals(code)) {
                    if (data != null && data instanceof CouponsBean) {
                        setData((CouponsBean) data);
                    } else {
                        // The empty view is shown only for the first page. A failed later page
                        // just ends load-more and keeps the rows already shown.
                        if (mPage == 0) {
                            loadNodata(TipStringUtils.getExpriedCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
                        }
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(code)) {
                    loadFailure(mPage);
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    if (mPage == 0) {
                        if (data != null) {
                            // On the first page, a non-null data object's text becomes the
                            // empty-view message.
                            loadNodata(data.toString(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
                        } else {
                            loadNodata(TipStringUtils.getExpriedCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
                        }
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;
            case 4867: // 删除优惠券
                if ("500".equals(code)) {
                    if (mCurrentUseCoupon == null) return;
                    // The row is found by id rather than by reference, since the list may have
                    // been reloaded after the long press.
                    int position = -1;
                    for (int i = 0; i < mCouponsList.size(); i++) {
                        if (mCouponsList.get(i).getId().equals(mCurrentUseCoupon.getId())) {
                            position = i;
                            break;
                        }
                    }
                    // If the coupon is no longer in the list, success is still reported and the
                    // list is left alone.
                    if (position < 0) {
                        mCurrentUseCoupon = null;
                        ToastUtils.showShortToast(mContext, "删除成功");
                        return;
                    }
                    mCouponsList.remove(position);
                    if (mCouponsList.isEmpty()) {
                        loadNodata(TipStringUtils.getExpriedCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
                    } else {
                        // For ids [a, b, c] with b deleted, position is 1 and two items remain.
                        // The range update then covers 2 - 1 = 1 item, which is c, now at index 1.
                        mAutoRefreshLayout.notifyItemRemoved(position);
                        if (mCouponsList.size() >= 1)
                            mAutoRefreshLayout.notifyItemRangeChanged(position, mCouponsList.size() - position);
                    }
                    mCurrentUseCoupon = null;
                    ToastUtils.showShortToast(mContext, "删除成功");
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, CouponTipStringUtils.getFailureTip(), errMsg);
                }
                break;
        }
    }

    /**
     * For example, a first load of 10 items clears the list, adds them, sets mPage to 1 and keeps
     * load-more open. A following load of 4 items appends them, leaves mPage at 1 and ends
     * load-more. A page with at least 10 items counts as full.
     */
    private void setData(CouponsBean mCoupons) {
        if (mPage == 0)
            mCouponsList.clear();
        List<CouponBean> list = mCoupons.getList();
        if (list != null) {
            if (list.size() > 0) {
                mCouponsList.addAll(list);
            } else {
                if (mPage == 0) {
                    loadNodata(TipStringUtils.getExpriedCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
                }
            }

            if (list.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            // A null list is treated like an empty one, and the empty view is shown only for the
            // first page.
            if (mPage == 0) {
                loadNodata(TipStringUtils.getExpriedCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
            }
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
