/*
 * Shows the drivers a user has collected in a list with pull-to-refresh and paged load-more, and
 * lets the user phone a driver or change a driver's collect state. launcher passes the user id in
 * the intent; initData reads it, and it must be set before initWidget sends the first page request
 * through SharecarRequestHelper. Results come back to dispatchNetResponse, keyed by request id:
 * one case feeds pages into displayData, and the other applies a collect-state result to the item
 * saved in selShareCarvdriverListBean. The activity is registered on EventBus from setRootView
 * until onDestroy. During that time onDataEvent keeps the list in step with collect changes posted
 * as ShareCarvdriverListBean, including the ones this class posts itself.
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
import com.melritra.zailuliang.adapter.sharecar.SharecarCollectDriversAdapter;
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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 列表：共享汽车模块司机收藏夹
 */

public class ShareCarCollectDriversActivity extends BaseTitleBarActivity {

    /**
     * Bound from the layout by the view binding; it holds the adapter and receives the refresh,
     * load-more and completion calls.
     */
    AutoRefreshLayout mAutoRefreshLayout;

    // 到司机页按钮
    Button mMoreBtn;

    // userid
    private String userid;

    // 司机列表
    private List<ShareCarvdriverListBean> mShareCarvdriverList;

    /**
     * Built over the same list instance as mShareCarvdriverList, so rows are updated by changing
     * that list and calling notifyDataSetChanged on the layout.
     */
    private SharecarCollectDriversAdapter mSharecarDriversAdapter;

    /**
     * Index of the next page to request, starting at 0; displayData advances it only after a full
     * page, so a short page leaves it unchanged.
     */
    private int mPage;

    Dialog mCallDialog;

    private Unbinder unBinder;

    /**
     * The driver whose collect request is in flight; the response carries no item, so this field
     * tells the response handler which row to update. A second tap before the reply overwrites it.
     */
    private ShareCarvdriverListBean selShareCarvdriverListBean;

    // 发起页面
    public static void launcher(Context context, String userid){
        Intent intent = new Intent(context, ShareCarCollectDriversActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity Context, and
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities stacked above an existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userid", userid);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.sharecar_activity_collectdrivers);
        unBinder = ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; onDataEvent receives posts only in between.
        EventBus.getDefault().register(this);
    }


    @Override
    public void initData() {
        super.initData();

        userid = getIntent().getStringExtra("userid");
    }


    @Override
    public void initWidget() {
        super.initWidget();

        // titlebar
        initTitleBar();

        // listview
        initListView();

        // set no data head tip click
        this.setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {
            @Override
            public void onclick() {
                // 到司机列表页
                ShareCarDriversActivity.launcher(mContext);
            }
        });

        // loading
        loading();

        // 从服务器加载数据
        getDriversData(mPage, userid);
    }

    /**
     * titlebar
     */
    private void initTitleBar() {
        setTitle("名片收藏夹");

        ThemeColorUtils.setBtnBgColorNoRadio(mMoreBtn);
    }

    /**
     * 列表，刷新
     */
    private void initListView() {

        mShareCarvdriverList = new ArrayList<>();

        // The raw ArrayList cast holds because the list was just created as an ArrayList.
        mSharecarDriversAdapter = new SharecarCollectDriversAdapter(this, (ArrayList) mShareCarvdriverList);

        mAutoRefreshLayout.setAdapter(mSharecarDriversAdapter);

        // BOTH enables pull-down refresh and pull-up load-more, which the listener below handles.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        // 去除间距
        mAutoRefreshLayout.setItemSpacing(0);

        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // 下拉刷新
                mPage = 0;
                // Resetting to 0 makes displayData clear the old rows before the first page is
                // added.
                getDriversData(mPage, userid);
            }

            // Load-more requests mPage as displayData left it, which is the page after the last
            // full one.
            @Override
            public void onLoadMore() {
                //上拉
                getDriversData(mPage, userid);
            }
        });

        mSharecarDriversAdapter.setmDriverCallPhoneBtnListener(new SharecarCollectDriversAdapter.DriverCallPhoneBtnListener() {
            @Override
            public void callback(final ShareCarvdriverListBean item) {
                // 登录
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginbean) {
                        // The call dialog opens only after login, and only if the mobile passes
                        // the isNullWithTrim check; otherwise a toast is shown.
                        if (!StringUtils.isNullWithTrim(item.getMobile())) {
                            callPhone(item.getMobile());
                        } else {
                            ToastUtils.showShortToast(mContext, "电话号码是空的");
                        }
                    }
                });
            }
        });

        mSharecarDriversAdapter.setmDriverCollectBtnListener(new SharecarCollectDriversAdapter.DriverCollectBtnListener() {
            @Override
            public void callback(final ShareCarvdriverListBean bean) {
                // 登录
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginbean) {

                        // Saved before the request so the response handler can find this driver
                        // again.
                        selShareCarvdriverListBean = bean;

                        showProgressDialog();

                        int collectFlag = 2;

                        sharecarcollect(loginbean.id, bean.getId(), collectFlag);
                    }
                });
            }
        });
    }


    /**
     * 名片收藏状态提交
     * @param userId 登录用户id
     * @param superId 司机id
     * @param collectFlag 收藏标记
     */
    private void sharecarcollect(String userId, String superId, int collectFlag) {
        SharecarRequestHelper.sharecarDrivercfg(this, userId, superId, collectFlag);
    }


    // 从服务器加载司机
    private void getDriversData(int mPage, String userId) {
        SharecarRequestHelper.getShareCarCollectDrivers(this, userId, mPage);
    }

    @Override
    protected void dispatchNetResponse(String code, int id, String msg, Object data) {

        // id selects which request this response answers; ids not listed here are ignored.
        switch (id) {
            case 70915:
                // 收藏、取消 结果返回
                cancelProgressDialog();

                // Only code "500" applies the change. The item is posted with flag 0, and since
                // this activity is subscribed, onDataEvent also sees that post. "-1" shows the
                // no-network toast, and any other code hands data to Util.parseJsonMsg with a
                // generic failure text.
                if (code.equals("500")) {
                    ToastUtils.showShortToast(mContext, "已取消");
                    // 取消收藏的
                    selShareCarvdriverListBean.setCollectFlag(0);
                    // 通知收藏状态变化
                    EventBus.getDefault().post(selShareCarvdriverListBean);
                    // 列表中删除已经取消收藏的
                    mShareCarvdriverList.remove(selShareCarvdriverListBean);
                    // 刷新列表
                    mAutoRefreshLayout.notifyDataSetChanged();
                    // 无数据显示页面
                    if (mShareCarvdriverList.isEmpty()) {
                        loadNoData("暂无收藏", "去收藏");
                    }
                } else{
                    if ("-1".equals(code)) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    }else {
                        Util.parseJsonMsg(this, TipStringUtils.executeFailure(), data);
                    }
                }
                break;

            case 70945:
                // The refresh indicator and loading state are cleared first, whatever code came
                // back.
                mAutoRefreshLayout.onRefreshComplete();
                loadSuccess();

                if (code.equals("500")) {

                    if (data != null) {
                        // 列表数据
                        List<ShareCarvdriverListBean> list = (List<ShareCarvdriverListBean>) data;

                        displayData(list);
                    } else {
                        // A null body on the first page shows the empty view; on later pages it
                        // only marks the end of the list.
                        if (mPage == 0) {
                            loadNoData("暂无收藏", "去收藏");
                        }
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }

                } else if (code.equals("-1")) {

                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();


                } else {

                    // Other failures show the empty view only on page 0; rows already loaded stay
                    // when a later page fails.
                    if (mPage == 0) {
                        loadNoData("暂无收藏", "去收藏");
                    }

                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
        }
    }

    // 显示司机列表
    private void displayData(List<ShareCarvdriverListBean> list) {

        // Page 0 replaces the list, while later pages append to it.
        if (mPage == 0) {
            mShareCarvdriverList.clear();
        }

        if (list != null && list.size() > 0) {
            // 保存数据
            mShareCarvdriverList.addAll(list);

            // A page of 10 or more counts as full, so the next page is requested on load-more. For
            // example, 10 rows move mPage from 0 to 1, while 7 rows end paging and leave mPage at
            // 0.
            if (list.size() >= 10) {
                // 下一页
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }

        } else {

            // An empty result on page 0 means no collected drivers at all; on later pages it only
            // ends paging.
            if (mPage == 0) {
                loadNoData("暂无收藏", "去收藏");
            }

            mAutoRefreshLayout.onLoadMoreFinish();
        }

        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // A retry from the failure view restarts at page 0, so the list is cleared when data
        // arrives.
        mPage = 0;
        getDriversData(mPage, userid);
    }

    @Override
    public void onClick(View v) {
        // Base-class click handling runs first; only the more button is handled here.
        super.widgetClick(v);

        switch (v.getId()) {
            case R.id.sharecar_collectdrivers_more:
                // 到司机列表页
                ShareCarDriversActivity.launcher(mContext);
                break;

            default:
                break;
        }
    }

    /**
     * 收藏状态变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(ShareCarvdriverListBean bean) {
        // An id not in the list is inserted at the top unless its collect flag is 0. A known id is removed only when its
        // collect flag is 0; otherwise the list stays unchanged.
        if (bean == null) {
            return;
        }

        // flag records whether the id is present and isdelete the index to remove; removal waits
        // until after the loop so the iterator is not disturbed.
        boolean flag = false;

        int index = 0;

        int isdelete = -1;

        Iterator<ShareCarvdriverListBean> iter = mShareCarvdriverList.iterator();

        while (iter.hasNext()) {
            ShareCarvdriverListBean model = iter.next();

            // Every element is compared, so with duplicate ids isdelete ends at the last match and
            // only that entry is removed. For example, list [A, B] with an event for B flagged 0
            // gives isdelete 1 and leaves [A].
            if (model.getId().equals(bean.getId())) {
                flag = true;

                if (bean.getCollectFlag() == 0) {
                    isdelete = index;
                }
            }

            index++;
        }

        // 要是没有含有
        if (flag == false && bean.getCollectFlag() != 0) {
            mShareCarvdriverList.add(0, bean);
        } else {
            // 取消收藏
            if (isdelete >= 0) {
                mShareCarvdriverList.remove(isdelete);
            }
        }

        // The empty or normal view is chosen from the list after the change, so removing the last
        // row shows the empty view.
        mAutoRefreshLayout.notifyDataSetChanged();

        if (mShareCarvdriverList.isEmpty()) {
            loadNoData("暂无收藏", "去收藏");
        } else {
            loadSuccess();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering ends event delivery, and unbind releases the bound views and the
        // more-button listener.
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        unBinder.unbind();
    }

    // 电话对话框
    private void callPhone(final String phoneNumber) {
        // 拨打电话对话框
        mCallDialog = DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, phoneNumber, new DialogCallBack() {
            @Override
            public void onCallBack() {
                // The dialog is dismissed first, and then the number is handed to
                // requestPhonePerssion.
                mCallDialog.dismiss();

                requestPhonePerssion(phoneNumber);
            }
        });
    }
}
