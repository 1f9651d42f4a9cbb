/*
 * Lists the signed-in user's coupons in a pull-to-refresh list, using type 1 for the adapter and
 * for each list request, and paging by mCurrentPage. initWidget binds the view, builds the adapter
 * and calls getData, which fetches page 0 now if the fragment is visible or sets isLoadData so
 * setUserVisibleHint fetches it later. Replies reach dispatchNetResponse, which sends a received
 * list to setData; setData fills mList, shared with the adapter, and decides whether load-more may
 * continue.
 */
package com.melritra.zailuliang.activity.ebusiness.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.coupon.CouponCenterActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.adapter.ebusiness.coupon.EbussinessMineCouponAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ebusiness.coupon.EbCouponBean;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.data.helper.EbCouponHelper;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class EbCouponUsedFragment extends BaseTitleBarFragment {

    @BindView(R.id.autorefresh_layout)
    public AutoRefreshLayout mAutoRefreshLayout;

    /**
     * Shared with the adapter from initView; only setData changes it, and the adapter redraws
     * after notifyDataSetChanged.
     */
    private List<EbCouponBean> mList = new ArrayList<>();
    private EbussinessMineCouponAdapter mAdapter;

    /**
     * True while the first fetch is deferred because the fragment was hidden when initView ran.
     */
    private boolean isLoadData = false;
    /**
     * Zero-based page for the next request; reset to 0 by pullDown and advanced by setData only
     * after a full page.
     */
    private int mCurrentPage = 0;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, container, R.layout.csl_mine_coupon_listview);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Must run before initView, which reads mAutoRefreshLayout.
        ButterKnife.bind(this, root);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // A retry after failure reloads from page 0.
        pullDown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag makes this fire the deferred first load once; clearing it stops later
        // visibility changes from refetching.
        if (isVisibleToUser && isLoadData) {
            loading();
            pullDown();
            isLoadData = false;
        }
    }

    @Override
    protected void dispatchNetResponse(String code, int reqCode, String msg, Object obj) {
        // Run for every reply before the code is checked, so the spinner and refresh indicator
        // stop even when an empty-state or failure view follows.
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        switch (reqCode) {
            case 1151044:
                // A "500" code brings the list in obj; a null obj shows the empty state only on
                // page 0.
                if ("500".equals(code)) {
                    if (obj != null) {
                        List<EbCouponBean> lst = (List<EbCouponBean>) obj;
                        setData(lst);
                    } else {
                        if (mCurrentPage == 0) {
                            loadNodata(TipStringUtils.getUsedCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
                        }
                    }
                } else if ("-1".equals(code)) {
                    // A "-1" code gives a no-network toast, the failure view for the current page
                    // and a load-more error on any page.
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mCurrentPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // Other codes: page 0 shows obj's text, or the default tip when obj is null,
                    // as the empty-state message; later pages keep their rows and report a
                    // load-more error.
                    if (mCurrentPage == 0) {
                        if (null != obj)
                            loadNodata(String.valueOf(obj.toString()), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
                        else
                            loadNodata(TipStringUtils.getUsedCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;
        }
    }

    private void setData(List<EbCouponBean> lst) {
        if (lst != null && lst.size() > 0) {
            // Taken before the header is inserted: 10 coupons on page 0 give count 10 though lst
            // then holds 11, so mCurrentPage moves to 1, while 9 would end load-more.
            int count = lst.size();
            if (mCurrentPage == 0) {
                // The header bean of view type -1 is added to the received list and only on page
                // 0, so each refresh starts the rows with one header.
                EbCouponBean maxBean = new EbCouponBean();
                maxBean.setViewType(-1);
                lst.add(0, maxBean);
                // Clearing only on page 0 lets a refresh replace rows while load-more appends.
                mList.clear();
            }
            mList.addAll(lst);
            // The size check counts only the coupons returned, not that header.
            if (count >= 10) {
                mCurrentPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
            mAutoRefreshLayout.notifyDataSetChanged();
        } else {
            // An empty first page shows the empty state; an empty later page just ends load-more.
            if (mCurrentPage == 0) {
                loadNodata(TipStringUtils.getUsedCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        }
    }

    private void initView() {
        setOnLoadNodataClickCallBack(new OnLoadDataViewClickListenerImpl());
        // The 1 matches the type sent with each request in getCouponThread.
        mAdapter = new EbussinessMineCouponAdapter(mActivity, mList, 1);
        mAdapter.setmOnGetCouponInterface(new EbussinessMineCouponAdapter.OnGetCouponInterface() {
            @Override
            public void toUseCoupon(EbCouponBean bean) {
                // A null bean is ignored; otherwise the shop id is passed as text, with 1001, to
                // EbussinessCommonFragmentActivity.
                if (bean == null) return;
                EbussinessCommonFragmentActivity.launcher(mContext, 1001, String.valueOf(bean.getShopid()));
            }
        });
        mAutoRefreshLayout.setAdapter(mAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new OnAutoRefreshLayoutImpl());
        getData();
    }

    private void getData() {
        // If visible now, fetch page 0; if hidden, defer to setUserVisibleHint.
        if (getUserVisibleHint()) {
            loading();
            pullDown();
            isLoadData = false;
        } else {
            isLoadData = true;
        }
    }

    /**
     * 下拉
     */
    private void pullDown() {
        mCurrentPage = 0;
        getCouponThread();
    }

    private void getCouponThread() {
        // No request is sent when there is no signed-in user.
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean != null)
            EbCouponHelper.getEcommercemyCoupon(this, loginBean.id, 1, mCurrentPage);
    }

    private void delCouponThread(final String couponid) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean u) {
                CouponRequestHelper.delCouponList(EbCouponUsedFragment.this, u.id, couponid);
            }
        });
    }

    private final class OnAutoRefreshLayoutImpl implements AutoRefreshLayout.RefreshListen {
        @Override
        public void onRefresh() {
            pullDown();
        }

        @Override
        public void onLoadMore() {
            // Asks for mCurrentPage as setData left it, which is the page after the last full one.
            getCouponThread();
        }
    }

    private final class OnLoadDataViewClickListenerImpl implements LoadDataView.NoDataClickCallBack {
        @Override
        public void onclick() {
            Intent intent = new Intent();
            intent.setClass(mContext, CouponCenterActivity.class);
            // CLEAR_TOP drops activities above an existing CouponCenterActivity; NEW_TASK allows
            // the start from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(CouponCenterActivity.TYPE, 3);
            mContext.startActivity(intent);
        }
    }
}
