/*
 * Shows a paged list of coupons in a refreshable list, loads it lazily when the fragment becomes
 * visible, and lets a long press delete a coupon. pullDown resets the page to 0, and
 * getCouponThread sends the request through CouponRequestHelper, whose answer comes back through
 * dispatchNetResponse. List replies go to setData, which adds rows and advances mPage, while
 * delete replies remove the row saved in mCurrentUseCoupon. mCouponsList is the same list given to
 * the adapter, so each change to it is followed by a notify call on the refresh layout.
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

public class CouponUsedFragment extends BaseTitleBarFragment {

    private View mView;

    private List<CouponBean> mCouponsList;
    private CouponsAdapter mCouponAdapter;

    private String shopId;
    private int mPage;
    private LoginBean mLoginBean;

    private AutoRefreshLayout mAutoRefreshLayout;
    /**
     * True only when the view was built while hidden and no load has run yet; it makes the first
     * switch to visible load once.
     */
    private boolean isLoadData = false;
    /**
     * The coupon chosen by the last long press; the delete reply looks it up by id and then resets
     * it to null.
     */
    private CouponBean mCurrentUseCoupon;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //避免缓存多次调用数据
        if (isVisibleToUser && isLoadData) {
            // This hint can arrive before initView runs, while isLoadData is still false, so
            // nothing loads until initView has set the flag.
            loading();
            //请求数据
            pullDown();
            isLoadData = false;
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = super.setContentView(inflater, container, R.layout.csl_mine_coupon_listview);
        initView();
        return mView;
    }

    private void initView() {
        this.setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {

            @Override
            public void onclick() {
                Intent intent = new Intent();
                intent.setClass(mContext, CouponCenterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //如果任务栈中有CouponCenterActivity的实例,就会把它调到栈顶,不创建多一个实例
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }

        });


        mAutoRefreshLayout = (AutoRefreshLayout) mView.findViewById(R.id.autorefresh_layout);
        mCouponsList = new ArrayList<>();
        mCouponAdapter = new CouponsAdapter(mContext, mCouponsList, 1, false);
        mCouponAdapter.setLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                //删除优惠券
                mCurrentUseCoupon = (CouponBean) v.getTag();
                // Each row's tag holds its CouponBean here, and the delete request is sent only
                // after the login check in delCouponThread.
                delCouponThread(mCurrentUseCoupon.getId());
                return true;
            }
        });
        mAutoRefreshLayout.setItemSpacing(5);
        mAutoRefreshLayout.setAdapter(mCouponAdapter);
        mCouponAdapter.setShowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponBean c = (CouponBean) v.getTag();
                // Flips the tagged coupon's expanded state and redraws the whole list so that the
                // row shows its new state.
                c.isExpand = !c.isExpand;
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
                getCouponThread();
            }
        });

        //判断当前是否可见，才进行数据加载，isLoadData用来控制第一次缓存不加载
        if (getUserVisibleHint()) {
            // Loads right away when the fragment is already visible; otherwise the else branch
            // leaves the first load to setUserVisibleHint.
            loading();
            //请求数据
            pullDown();
            isLoadData = false;
        } else {
            isLoadData = true;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    /**
     * 删除优惠券
     */
    private void delCouponThread(final String couponId) {
        // The delete request runs inside the login callback, so it uses the id from that login and
        // stores the bean for later list requests.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                CouponRequestHelper.delCouponList(CouponUsedFragment.this, mLoginBean.id, couponId);
            }
        });
    }

    private void pullDown() {
        mPage = 0;
        getCouponThread();
    }

    private void getCouponThread() {
        //请求优惠券列表
        if (mLoginBean == null)
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // If no bean is set, the stored user under "APP_USER_KEY" is used, and an empty id is sent
        // when none is stored; mPage is sent as text, so the first page goes out as "0".
        CouponRequestHelper.getCoupons(
                CouponUsedFragment.this,
                mLoginBean != null ? mLoginBean.id : "",
                "1",
                "-1",
                mPage + "",
                shopId
        );
    }

    @Override
    protected void dispatchNetResponse(String reqCode, int sysCode, String msg, Object data) {
        // These three calls run for every reply, so the no-data and failure calls below replace
        // the success view set here.
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        //设置成功视图
        loadSuccess();
        switch (sysCode) {
            // sysCode 4880 marks list replies: reqCode "500" with a CouponsBean fills the list,
            // "-1" shows the no-network toast, and any other reply shows its data text as the
            // empty message on page 0 or a load-more error on later pages.
            case 4880:
                if ("500".equals(reqCode)) {
                    if (data != null && data instanceof CouponsBean) {
                        setData((CouponsBean) data);
                    } else {
                        // A "500" reply without a CouponsBean is treated as the end of the list;
                        // the empty view appears only on the first page.
                        if (mPage == 0) {
                            loadNodata(TipStringUtils.getUsedCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
                        }
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else {
                    if ("-1".equals(reqCode)) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());

                        loadFailure(mPage);
                        mAutoRefreshLayout.onLoadMoreError();
                    } else {
                        if (mPage == 0) {
                            if (data != null) {
                                loadNodata(data.toString(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
                            } else {
                                loadNodata(TipStringUtils.getUsedCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
                            }
                        } else {
                            mAutoRefreshLayout.onLoadMoreError();
                        }
                    }
                }
                break;
            // sysCode 4867 marks delete replies; on "500" the deleted row is found by id rather
            // than by its position.
            case 4867:
                if ("500".equals(reqCode)) {
                    if (mCurrentUseCoupon != null) {
                        int index = -1;
                        for (int i = 0; i < mCouponsList.size(); i++) {
                            if (mCouponsList.get(i).getId().equals(mCurrentUseCoupon.getId())) {
                                index = i;
                                break;
                            }
                        }
                        if (index >= 0) {
                        mCouponsList.remove(index);
                        if (mCouponsList.isEmpty()) {//删除完刷新页面
                            loadNodata(TipStringUtils.getUsedCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
                        } else {
                            mAutoRefreshLayout.notifyItemRemoved(index);
                            //如果list不为空，更新被移除item的位置到数据的最后一条的位置
                            if (mCouponsList.size() >= 1) {
                                // Example: with five rows, deleting the one at index 1 leaves
                                // four, so positions 1 to 3 are refreshed to match their shifted
                                // data.
                                mAutoRefreshLayout.notifyItemRangeChanged(index, mCouponsList.size() - index);
                            }
                        }
                        }
                        // Cleared even when no row matched, so a later reply skips this block.
                        mCurrentUseCoupon = null;
                        ToastUtils.showShortToast(mContext, "删除成功");
                    }


                } else if ("-1".equals(reqCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, CouponTipStringUtils.getFailureTip(), msg);
                }
                break;
        }

    }

    private void setData(CouponsBean data) {
        // Page 0 replaces the list; later pages add to it.
        if (mPage == 0) {
            mCouponsList.clear();
        }

        List<CouponBean> mCoupons = data.getList();
        if (mCoupons != null) {

            if (mCoupons.size() > 0) {

                mCouponsList.addAll(mCoupons);
            } else {
                if (mPage == 0) {
                    loadNodata(TipStringUtils.getUsedCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
                }
            }
            // A page of 10 or more rows counts as full. For example, 10 rows moves mPage from 0 to
            // 1 and keeps load-more open, while a following page of 4 rows is added and ends
            // load-more with mPage left at 1.
            if (mCoupons.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            // A missing list shows the empty view on page 0 only; later pages keep their rows and
            // their load-more state.
            if (mPage == 0) {
                loadNodata(TipStringUtils.getUsedCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
            }
        }


        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
