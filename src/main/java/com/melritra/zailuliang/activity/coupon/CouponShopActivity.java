/*
 * Shows a shop's claimable coupons in a paged list with pull-to-refresh and load-more, and lets
 * the user claim them. initWidget reads the shop id, registers a local broadcast receiver and
 * builds the adapter, then pullDown requests page 0; load-more requests the page held in mPage.
 * Every server answer arrives in dispatchNetResponse. For list responses it fills the shared
 * mCouponsList. For claim responses it uses mCurrentUseCoupon to find and drop the claimed row,
 * then shows a short success popup. Claims pass a login check first, and a login-state broadcast
 * reloads from page 0.
 */
package com.melritra.zailuliang.activity.coupon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.coupon.CouponsAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.coupon.CouponsListBean;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.eventbus.CouponEvent;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.CouponTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.CouponsPackageDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 领取优惠券
 */
public class CouponShopActivity extends BaseTitleBarActivity {

    //数据
    private List<CouponBean> mCouponsList;
    private CouponsListBean mListBean;
    /**
     * Built over the same mCouponsList instance, so adding to or removing from that list and then
     * calling a notify method is what changes the rows on screen.
     */
    private CouponsAdapter mCouponAdapter;

    private LocalBroadcastManager mBroadcastManager;
    private LoginBean mLoginBean;  // 用户数据

	private AutoRefreshLayout mAutoRefreshLayout;

    /**
     * Set by the claim and package click handlers and read by the claim response to find which row
     * to drop. It is cleared once that row is handled.
     */
    private CouponBean mCurrentUseCoupon;
    private String shopId;

    /**
     * Intent extra key for the shop id that initWidget copies into shopId and that every list
     * request sends.
     */
    public static final String SHOP_COUPONS_ID = "shop_id_coupons";


    //更新分页
    private int mPage;
    /**
     * Runs the delayed popup dismissal; onDestroy empties its queue.
     */
    private Handler mHandler = new Handler();


    @Override
    public void setRootView() {
        setContentView(R.layout.coupon_activity_main_get);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("优惠券");
        // If the starting Intent lacks this extra, shopId stays null and is passed that way to
        // list requests.
        shopId = getIntent().getStringExtra(SHOP_COUPONS_ID);


        // Must be found before initView, which configures this layout and triggers the first load.
        mAutoRefreshLayout = (AutoRefreshLayout) findViewById(R.id.autorefresh_layout);



        initLoginBroadcast();
        initView();
    }

    private void initView() {
        mCouponsList = new ArrayList<CouponBean>();
        mCouponAdapter = new CouponsAdapter(mContext, mCouponsList, 0, false);

        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(mCouponAdapter);
        // A refresh resets paging to page 0. Load-more reuses mPage, which setData has already
        // advanced after a full page.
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
                // Each row's tag carries its CouponBean; flipping isExpand and refreshing the
                // whole list redraws that row open or closed.
                CouponBean item = (CouponBean) v.getTag();
                //设置是否展开
                item.isExpand = !item.isExpand;
                mAutoRefreshLayout.notifyDataSetChanged();
            }
        });

        mCouponAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentUseCoupon = (CouponBean) v.getTag();
                if (mCurrentUseCoupon != null) {
                    // A positive markid selects the request overload that also sends markid and
                    // shopid; any other value sends only the coupon id.
                    if (mCurrentUseCoupon.getMarkid() > 0) {
                        getCouponOutThread(mCurrentUseCoupon.getId(), mCurrentUseCoupon.getMarkid(), mCurrentUseCoupon.getShopid());
                    } else {
                        getCouponThread(mCurrentUseCoupon.getId());
                    }
                }
            }
        });

        mCouponAdapter.setCheckClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentUseCoupon = (CouponBean) v.getTag();
                // Only coupons bundling more than one item open the package dialog. Its receive
                // callback claims through the markid variant using this coupon's id, markid and
                // shopid.
                if (mCurrentUseCoupon.getNum() > 1) {
                    new CouponsPackageDialog(mContext, mCurrentUseCoupon.getCoupons(), mCurrentUseCoupon.getShopname(),
                            new CouponsPackageDialog.Callback() {
                                @Override
                                public void receiveCallback() {
                                    getCouponOutThread(mCurrentUseCoupon.getId(), mCurrentUseCoupon.getMarkid(), mCurrentUseCoupon.getShopid());
                                }
                            }).show();
                }
            }
        });

        // Shows the loading state, then requests page 0.
        loading();
        pullDown();
    }

    private void getCouponThread(final String couponId) {
        // The request is sent from the LoginCallBack with the LoginBean it delivers. That bean is
        // also cached in mLoginBean, so later list loads send the same user id.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                CouponRequestHelper.gantCouponList(CouponShopActivity.this, mLoginBean.id, couponId + "");
            }
        });
    }

    private void getCouponOutThread(final String couponId, final int mid, final int Shopid) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                CouponRequestHelper.gantCouponList(CouponShopActivity.this, mLoginBean.id, couponId, mid, Shopid);
            }
        });
    }


    //获取优惠券数据
    private void getCouponThread() {
        // With no cached user, it falls back to the user stored under "APP_USER_KEY".
        if (mLoginBean == null) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }

        // When no user is found, an empty id is sent, so the list still loads for a guest.
        String id = "";
        if (mLoginBean != null) {
            id = mLoginBean.id;
        }

        CouponRequestHelper.getNoCouponList(this, mPage, id, "-1", shopId);
    }

    private void pullDown() {
        // Page 0 makes setData clear the old rows before adding the new ones.
        mPage = 0;
        getCouponThread();
    }

    private void initLoginBroadcast() {
        mBroadcastManager = LocalBroadcastManager.getInstance(mContext);

        IntentFilter filter = new IntentFilter();
        filter.addAction("csl.loginchangstate.broadcast");
        filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        mBroadcastManager.registerReceiver(mLoginChangeBroadCast, filter);
    }

    //广播，登录变化的监听
    private BroadcastReceiver mLoginChangeBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent inte) {
            // Both actions are registered, but only the login-change action reloads. It does so
            // only when a stored user is then found.
            if ("csl.loginchangstate.broadcast".equals(inte.getAction())) {
                //刷新数据
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (mLoginBean != null) {
                    pullDown();
                }
            }
        }
    };


    @Override
    public void LoadingFarlureClickCallBack() {
        //刷新
        pullDown();
    }

    @Override
    protected void dispatchNetResponse(String code, int what, String msg, Object results) {
        // These run for every response before the switch, so the refresh spinner stops and the
        // content view shows even when a branch below then swaps in the no-data view.
        super.dispatchNetResponse(code, what, msg, results);
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        switch (what) {
            // 获取优惠卷列表
            case 4865:
                // Only code "500" is handled as success. A List result fills the page; any other
                // result is treated as having no more data.
                if ("500".equals(code)) {
                    if (results != null && results instanceof List) {   // 正确
                        setData((List<CouponBean>) results);
                    } else {   //没有数据
                        // The empty-state screen is used only for the first page. A later page
                        // with no data just ends load-more.
                        if (mPage == 0) {
                            loadNoData(TipStringUtils.getNoGetCouponTips(), null, null, R.drawable.loadnodata_coupon_icon);
                        }
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else {   //  请求错误
                    if ("-1".equals(code)) {   // 无网络
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                        loadFailure(mPage);
                        mAutoRefreshLayout.onLoadMoreError();
                    } else {
                        // On page 0, a non-null result's text becomes the empty-state message;
                        // otherwise the default tip is used.
                        if (mPage == 0) {   // 第一页
                            if (results != null) {
                                loadNoData(results.toString(), null, null, R.drawable.loadnodata_coupon_icon);
                            } else {
                                loadNoData(TipStringUtils.getNoGetCouponTips(), null, null, R.drawable.loadnodata_coupon_icon);
                            }
                        } else {
                            mAutoRefreshLayout.onLoadMoreError();
                        }
                    }
                }
                break;

            //获取优惠券
            case 4866:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    //删除这个优惠券
                    if (mCurrentUseCoupon != null) {

                        // The row is matched by id rather than by reference. For example, if the
                        // claimed coupon's id equals the id at index 2, location becomes 2; with
                        // no match it stays -1 and nothing is removed.
                        int location = -1;
                        for (int i = 0; i < mCouponsList.size(); i++) {
                            if (mCouponsList.get(i).getId().equals(mCurrentUseCoupon.getId())) {
                                location = i;
                                break;
                            }
                        }
                        if (location >= 0) {
                            mCouponsList.remove(location);
                            if (mCouponsList.isEmpty()) {
                                loadNoData(TipStringUtils.getNoGetCouponTips(), null, null, R.drawable.loadnodata_coupon_icon);
                            } else {
                                // Example: a list of 5 with index 2 removed leaves 4 rows, so rows
                                // from index 2 with a count of 4 − 2 = 2 are marked changed so
                                // their positions redraw.
                                mAutoRefreshLayout.notifyItemRemoved(location);
                                //通知后面的发生变化
                                if (mCouponsList.size() >= 1) {
                                    mAutoRefreshLayout.notifyItemRangeChanged(location, mCouponsList.size() - location);
                                }
                            }
                        }

                        mCurrentUseCoupon = null;

                        // The popup and the CouponEvent are sent only when mCurrentUseCoupon was
                        // set, even if no matching row was found.
                        showSuccessPopWindow();
                        EventBus.getDefault().post(new CouponEvent(1001));
                    }
                } else {
                    if ("-1".equals(code)) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mActivity, CouponTipStringUtils.getFailureTip(), msg);
                    }
                }

                break;

            default:
                break;
        }
    }


    private void setData(List<CouponBean> myitems) {
        // Page 0 replaces the list; later pages append to it.
        if (mPage == 0) {
            mCouponsList.clear();
        }

        if (myitems != null) {
            if (myitems.size() > 0) {
                mCouponsList.addAll(myitems);
            } else {
                if (mPage == 0) {// 第一页
                    loadNoData(TipStringUtils.getNoGetCouponTips(), null, null, R.drawable.loadnodata_coupon_icon);
                }
            }

            // A full page of 10 or more means more may follow. For example, 10 items move mPage
            // from 0 to 1 and keep load-more on, while 7 items leave mPage at 0 and finish
            // load-more.
            if (myitems.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            if (mPage == 0) {
                loadNoData(TipStringUtils.getNoGetCouponTips(), null, null, R.drawable.loadnodata_coupon_icon);
            }
        }

        // Runs on every path, so a cleared page 0 with no new items also redraws as empty.
        mAutoRefreshLayout.notifyDataSetChanged();
    }


    private PopupWindow noticePopupWindow;

    private void showSuccessPopWindow() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.coupon_popwindow_success, null);

        noticePopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);// 创建PopupWindow实例
        noticePopupWindow.setFocusable(true);// 使其聚集 ，要想监听菜单里控件的事件就必须要调用此方法
        noticePopupWindow.setOutsideTouchable(true);// 设置允许在外点击消失
        noticePopupWindow.update();
        noticePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout bgLayout = (LinearLayout) layout.findViewById(R.id.coupon_popwindow_success_ly);
        // The card is four fifths of the screen width, and its height is four fifths of that
        // width. On a 1080-pixel-wide screen it is 864 by 691 pixels.
        int width = (int) (DensityUtils.getDisplayMetrics(mContext).widthPixels * 4f / 5f);
        bgLayout.getLayoutParams().width = width;
        bgLayout.getLayoutParams().height = (int) (width * 4f / 5f);
        noticePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The popup closes itself after 1500 ms through mHandler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                noticePopupWindow.dismiss();
            }
        }, 1500);
    }


    @Override
    protected void onDestroy() {
        // Unregisters the receiver that initLoginBroadcast registered, so broadcasts stop reaching
        // this activity once it is gone.
        mBroadcastManager.unregisterReceiver(mLoginChangeBroadCast);
        if (noticePopupWindow != null) {
            noticePopupWindow.dismiss();
        }
        noticePopupWindow = null;
        // Removing the pending dismissal matters because noticePopupWindow was just set to null,
        // and that Runnable would otherwise dereference it after destruction.
        mHandler.removeCallbacksAndMessages(null);
        mCouponsList.clear();
        super.onDestroy();
    }
}
