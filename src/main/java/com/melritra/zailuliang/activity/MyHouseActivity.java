/*
 * Lists rental posts for either the logged-in user or a user id passed in the intent, with paging,
 * delete and promotion actions. initWidget decides whose list is shown and whether it is the
 * viewer's own, then builds the title and views and calls pullDown, which loads page 0 through
 * HouseRequestHelper. Responses return in dispatchNetResponse, as method 524289 for the list and
 * 524293 for a delete. houseList, created in initData, is handed to the adapter in initViews and
 * changed in place. An EventBus subscription, registered in initWidget and removed in onDestroy,
 * marks a post as promoted when an OrderTypeEvent arrives.
 */
package com.melritra.zailuliang.activity;

import android.app.Dialog;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.information.InformationMyReleaseAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.BatteryPublishEntity;
import com.melritra.zailuliang.data.helper.HouseRequestHelper;
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyHouseActivity extends BaseTitleBarActivity {
    // 存值的key
    public static final String USE_ID = "use_id";
    /**
     * USE_ID carries the user id to show, and WHERE_COME selects the mode that is read into
     * mWhereCome.
     */
    public static final String WHERE_COME = "where_come";

    // 查看的是否是当前登录用户自己的租房
    private boolean isMySelf;

    /**
     * Looked up with findViewById in initViews, not bound by ButterKnife.
     */
    private AutoRefreshLayout mAutoRefreshLayout;
    private InformationMyReleaseAdapter myReleaseAdapter;
    private List<HouseListItemBean> houseList;
    private LoginBean mLoginBean;
    private String mUseId;
    private String title;
    /**
     * Zero-based page index; pullDown resets it and the list handler increments it after a page of
     * 10 or more items.
     */
    private int page = 0;
    /**
     * Set when delete is tapped; the 524293 handler removes this index from houseList.
     */
    private int delPosition;       // 删除的item
    /**
     * Holds the last info dialog so that its own callback can dismiss it.
     */
    private Dialog auditDialog;
    private int mWhereCome = 0;    // 1:按传入的用户ID查看

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_my_house_activity);
    }

    @Override
    public void initWidget() {
        // Defaults to 0 when the extra is absent, which shows the logged-in user's own list.
        mWhereCome = getIntent().getIntExtra(WHERE_COME, 0);
        title = "我的租房";
        mLoginBean = mAppcation.getLoginBean();
        isMySelf = true;               // 标记使用人和当前ID是不是一样
        if (mWhereCome == 1) {
            mUseId = getIntent().getStringExtra(USE_ID);
            // 判断是否是自己的租房
            if (mLoginBean != null && String.valueOf(mLoginBean.id).equals(mUseId)) {
                title = "我的租房";
            } else {
                title = "他的租房";
                isMySelf = false;
            }
        } else {
            // 查看当前登录用户的租房
            if (mLoginBean != null)
                mUseId = mLoginBean.id;
        }
        initTitleBar();
        initViews();
        loading();
        pullDown();
        // From here on, OrderTypeEvent posts reach OrderTypeEvent on the main thread until
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        houseList = new ArrayList<>();
    }

    /**
     * 获取我的租房信息
     */
    private void getHouseListData() {
        // Only the user id and the page are given; every other filter argument is null.
        HouseRequestHelper.getHouseList(this, mUseId, page, null, null, null, null, null, null, null
        );

    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    protected void dispatchNetResponse(String tag, int method, String message, Object netObj) {
        // Dialog and refresh cleanup runs for every method; super.dispatchNetResponse runs after
        // the switch.
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        switch (method) {
            case 524289:
                loadSuccess();
                if ("500".equals(tag)) {
                    if (netObj != null && netObj instanceof List) {
                        List<HouseListItemBean> networkList = (List<HouseListItemBean>) netObj;
                        // Page 0 replaces the list before the new items are added.
                        if (page == 0) {
                            houseList.clear();
                        }
                        // A full page, e.g. 10 items on page 0, moves page to 1 and keeps
                        // load-more open; 4 items end load-more.
                        if (networkList != null && networkList.size() >= 10) {
                            ++page;
                            mAutoRefreshLayout.onLoadMoreSuccesse();
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                        if (networkList != null && networkList.size() > 0) {
                            houseList.addAll(networkList);
                        }
                        mAutoRefreshLayout.notifyDataSetChanged();
                        // netObj passed the instanceof check, so networkList is non-null here; an
                        // empty page shows no data after the list is refreshed.
                        if (networkList.isEmpty()) {
                            loadNoData(page);
                        }
                    } else {
                        loadNoData(page);
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(page);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // Any other tag hands netObj and a loading-failure text to Util.parseJsonMsg,
                    // then shows the no-data state and fails load-more.
                    Util.parseJsonMsg(this, TipStringUtils.getLoadingFaulure(), netObj);
                    loadNoData(page);
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            case 524293:
                if ("500".equals(tag)) {
                    // Removes by the position captured when delete was tapped.
                    houseList.remove(delPosition);
                    mAutoRefreshLayout.notifyDataSetChanged();
                    ToastUtils.showShortToast(mContext, TipStringUtils.deleteSucced());
                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), netObj);
                }
                break;
        }
        super.dispatchNetResponse(tag, method, message, netObj);
    }

    private void initTitleBar() {
        setTitle(title);
    }

    private void initViews() {
        mAutoRefreshLayout = findViewById(R.id.autorefresh_layout);

        mAutoRefreshLayout.setItemSpacing(1);
        // isMySelf is applied next, so the adapter knows whether the list is the viewer's own.
        myReleaseAdapter = new InformationMyReleaseAdapter(mContext, houseList, 2);
        myReleaseAdapter.setIsMy(isMySelf);
        mAutoRefreshLayout.setAdapter(myReleaseAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getHouseListData();
            }
        });
        myReleaseAdapter.setDeleteClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                delPosition = position;
                HouseListItemBean itemInfoBean = houseList.get(delPosition);
                // A bstatus of 1 or 2 marks a promotion already submitted (OrderTypeEvent sets 1),
                // so delete is refused with an info dialog.
                if (itemInfoBean.getBstatus() == 1 || itemInfoBean.getBstatus() == 2) {
                    auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            auditDialog.dismiss();
                        }
                    });
                } else {
                    DialogUtils.ComfirmDialog.showDeleteInformationMySendDialog(mContext, new DialogCallBack() {

                        @Override
                        public void onCallBack() {
                            showProgressDialog(getString(R.string.progress_public_delete));
                            // delPosition is read again at confirm time to get the post id.
                            HouseRequestHelper.houseDelete(MyHouseActivity.this, mLoginBean.id, houseList.get(delPosition).getId(), 1);
                        }
                    });
                }
            }
        });

        myReleaseAdapter.setPubClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                final HouseListItemBean info = houseList.get(position);
                // The same bstatus rule prevents a second promotion of one post.
                if (info.getBstatus() == 1 || info.getBstatus() == 2) {
                    // 不能重复推广
                    auditDialog = DialogUtils.ComfirmDialog
                            .showInformationInAuditDialog(mContext, "这条信息已经提交了推广!", new DialogCallBack() {

                                @Override
                                public void onCallBack() {
                                    auditDialog.dismiss();
                                }
                            });
                    return;
                }
                if (info.getStatus() == 2) {
                    // 未通过审核不能推广
                    auditDialog = DialogUtils.ComfirmDialog
                            .showInformationInAuditDialog(mContext, "信息未通过审核,不能推广", new DialogCallBack() {

                                @Override
                                public void onCallBack() {
                                    auditDialog.dismiss();
                                }
                            });
                    return;
                }
                // Only posts that pass both checks reach the promotion dialog, which is given the
                // post id.
                DialogUtils.ComfirmDialog.commitBatteryDialog(mActivity, null, info.getId(), 5);
            }
        });
    }

    /**
     * 推广提交后更新对应条目的推广状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderTypeEvent(OrderTypeEvent paySucessEvent) {
        // A null event is ignored.
        if (null == paySucessEvent) {
            return;
        }
        BatteryPublishEntity batteryInfo = paySucessEvent.batteryInfo;
        if (null != batteryInfo) {
            // Each item whose id matches the event's pid, ignoring case, is set to bstatus 1; a
            // blank pid matches nothing.
            if (houseList.size() > 0) {
                for (int i = 0; i < houseList.size(); i++) {
                    if (!StringUtils.isNullWithTrim(batteryInfo.getPid())) {
                        if (houseList.get(i).getId().equalsIgnoreCase(batteryInfo.getPid())) {
                            houseList.get(i).setBstatus(1);
                            mAutoRefreshLayout.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    private void pullDown() {
        // Resetting to 0 makes the list handler clear houseList when the response arrives.
        page = 0;
        getHouseListData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initWidget.
        EventBus.getDefault().unregister(this);
    }

}
