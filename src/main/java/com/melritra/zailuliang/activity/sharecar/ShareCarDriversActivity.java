/*
 * Shows a paged, pull-to-refresh list of certified drivers, where a logged-in user can collect or
 * uncollect a driver, call one, or open ShareCarDriverInfoActivity. Requests go out through
 * SharecarRequestHelper with this activity passed in, and replies come back through
 * dispatchNetResponse, keyed by request type. mPage is shared by the refresh, load-more and reply
 * paths: refresh and retry reset it to 0, and displayData advances it only after a full page.
 * selShareCarvdriverListBean carries the tapped driver from the collect button to the collect
 * reply.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.sharecar.SharecarDriversAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.SharecarRequestHelper;
import com.melritra.zailuliang.data.sharecar.ShareCarvdriverListBean;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 名片认证车主
 */
public class ShareCarDriversActivity extends BaseTitleBarActivity {

    AutoRefreshLayout mAutoRefreshLayout;
    Button mMoreBtn;

    /**
     * This list is shared with the adapter; it is only cleared or appended to in place and then
     * the layout is notified, never replaced.
     */
    private List<ShareCarvdriverListBean> mShareCarvdriverList;
    private SharecarDriversAdapter mSharecarDriversAdapter;
    /**
     * Held so the confirm callback can dismiss the very dialog it belongs to.
     */
    Dialog mCallDialog;
    /**
     * Index of the next page to request; it starts at 0.
     */
    private int mPage;
    private Unbinder unBinder;
    /**
     * Driver whose collect request is pending; a second tap before the reply replaces it, and the
     * reply then updates the later driver.
     */
    private ShareCarvdriverListBean selShareCarvdriverListBean;

    public static void launcher(Context mContext) {
        Intent intent = new Intent(mContext, ShareCarDriversActivity.class);
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.sharecar_activity_drivers);
        unBinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initListView();
        // Tapping the empty view requires login, then opens the driver info screen for the
        // logged-in user's id.
        setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {
            @Override
            public void onclick() {
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ShareCarDriverInfoActivity.launcher(mContext, loginBean.id);
                    }
                });
            }
        });

        // Shows the loading state, then requests page 0, since mPage is still 0 here.
        loading();
        getDriversData(mPage);

    }

    private void initTitleBar() {
        setTitle("认证车主名片");
        ThemeColorUtils.setBtnBgColorNoRadio(mMoreBtn);
    }

    private void initListView() {
        mShareCarvdriverList = new ArrayList<>();
        mSharecarDriversAdapter = new SharecarDriversAdapter(this, mShareCarvdriverList);
        mAutoRefreshLayout.setAdapter(mSharecarDriversAdapter);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setItemSpacing(0);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0 so displayData clears the list before adding the
                // reply.
                mPage = 0;
                getDriversData(mPage);
            }

            @Override
            public void onLoadMore() {
                // Load-more requests mPage, which displayData has already moved past the last full
                // page.
                getDriversData(mPage);
            }
        });

        mSharecarDriversAdapter.setmDriverCollectBtnListener(new SharecarDriversAdapter.DriverCollectBtnListener() {

            @Override
            public void callback(final ShareCarvdriverListBean shareCarvdriverListBean) {
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // The bean is saved before the request so the 70915 reply can flip its
                        // flag; a current flag of 0 sends 1, and any other flag sends 2.
                        selShareCarvdriverListBean = shareCarvdriverListBean;
                        showProgressDialog();
                        sharecarcollect(loginBean.id, shareCarvdriverListBean.getId(),
                                shareCarvdriverListBean.getCollectFlag() == 0 ? 1 : 2);
                    }
                });
            }
        });

        mSharecarDriversAdapter.setmDriverCallPhoneBtnListener(new SharecarDriversAdapter.DriverCallPhoneBtnListener() {

            @Override
            public void callback(final ShareCarvdriverListBean shareCarvdriverListBean) {
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // When StringUtils.isNullWithTrim judges the mobile empty, a toast is
                        // shown instead of the call dialog.
                        if (!StringUtils.isNullWithTrim(shareCarvdriverListBean.getMobile())) {
                            callPhone(shareCarvdriverListBean.getMobile());
                        } else {
                            ToastUtils.showShortToast(mContext, "电话号码是空的");
                        }
                    }
                });
            }
        });
    }

    private void callPhone(final String number) {
        // Confirming closes the dialog first, then passes the number to requestPhonePerssion.
        mCallDialog = DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, number, new DialogCallBack() {
            @Override
            public void onCallBack() {
                mCallDialog.dismiss();
                requestPhonePerssion(number);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.sharecar_drivers_more:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ShareCarDriverInfoActivity.launcher(mContext, loginBean.id);
                    }
                });

                break;
        }
    }

    private void sharecarcollect(String user_id, String driver_id, int collect_flag) {
        SharecarRequestHelper.sharecarDrivercfg(this, user_id, driver_id, collect_flag);
    }

    private void getDriversData(int page) {
        SharecarRequestHelper.getShareCarDrivers(this, page);
    }

    @Override
    protected void dispatchNetResponse(final String status, int requesttype,
            String url, Object returnObj) {
        switch (requesttype) {
            // 车主列表
            case 70944:
                // Whatever the status, the refresh indicator and the loading view are cleared
                // first so neither stays on screen.
                mAutoRefreshLayout.onRefreshComplete();
                loadSuccess();
                if (status.equals("500")) {
                    if (returnObj != null) {
                        // For this request type, returnObj must be a List of
                        // ShareCarvdriverListBean.
                        displayData((List<ShareCarvdriverListBean>) returnObj);
                    } else {
                        // A null list on page 0 shows the empty view with a 去认证 action; on later
                        // pages only load-more is ended.
                        if (mPage == 0) {
                            loadNoData("暂无认证车主", "去认证");
                        }
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if (status.equals("-1")) {
                    // On "-1" a network tip is shown and the failure view gets the current page.
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // Any other status shows the empty view only on page 0 and marks load-more as
                    // failed.
                    if (mPage == 0) {
                        loadNoData("暂无认证车主", "去认证");
                    }
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            // 收藏车主
            case 70915:
                cancelProgressDialog();
                if (status.equals("500")) {
                    // The local flag is flipped to match what was sent: 0 becomes 1, any other
                    // value becomes 0.
                    if (selShareCarvdriverListBean.getCollectFlag() == 0) {
                        selShareCarvdriverListBean.setCollectFlag(1);
                        ToastUtils.showShortToast(mContext, mContext.getString(R.string.sharecar_driver_collect_success_tip));
                    } else {
                        selShareCarvdriverListBean.setCollectFlag(0);
                        ToastUtils.showShortToast(mContext, "已取消");
                    }

                    // The updated bean is posted on EventBus so subscribers elsewhere can refresh
                    // the same driver, then the list redraws.
                    EventBus.getDefault().post(selShareCarvdriverListBean);
                    mAutoRefreshLayout.notifyDataSetChanged();
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // Other statuses pass returnObj and the execute-failure tip to
                    // Util.parseJsonMsg.
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), returnObj);
                }
                break;
        }
    }

    /**
     * Page 0 replaces the list and later pages append to it. A reply of 10 or more items counts as
     * full: mPage advances and load-more stays open, while fewer items end load-more. For example,
     * replies of 10 then 4 items leave mPage at 1 and 14 rows shown, with load-more finished.
     */
    private void displayData(List<ShareCarvdriverListBean> list) {
        if (mPage == 0)
            mShareCarvdriverList.clear();

        if (list != null && list.size() > 0) {
            mShareCarvdriverList.addAll(list);
            if (list.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            if (mPage == 0) {
                loadNoData("暂无认证车主", "去认证");
            }
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry starts over from page 0, like a refresh.
        mPage = 0;
        getDriversData(0);
    }

    @Override
    protected void onDestroy() {
        // unbind sets mAutoRefreshLayout and mMoreBtn to null, so nothing may touch them after
        // this.
        super.onDestroy();
        unBinder.unbind();
    }
}
