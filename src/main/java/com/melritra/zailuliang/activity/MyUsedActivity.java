/*
 * Lists one user's second-hand posts in a paged pull-to-refresh list and lets the viewer delete or
 * promote each post. initWidget decides whose posts to show and whether they are the viewer's own,
 * then builds the title and list and sends the first request. Responses arrive in
 * dispatchNetResponse, keyed by request code. The page counter, usedList and delPosition are
 * shared by the request, the item callbacks and the response handler. An OrderTypeEvent from
 * EventBus marks a promoted post, so later taps on it show a notice instead of acting.
 */
package com.melritra.zailuliang.activity;

import android.app.Dialog;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.information.SecondHandMyReleaseAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.BatteryPublishEntity;
import com.melritra.zailuliang.data.helper.UsedRequestHelper;
import com.melritra.zailuliang.data.used.UsedListItemBean;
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

/**
 * 我的二手
 */

public class MyUsedActivity extends BaseTitleBarActivity {

    /**
     * Intent extra key; an int value of 1 makes the screen show the user whose id is passed under
     * USE_ID.
     */
    public static final String WHERE_COME = "where_come";
    public static final String USE_ID = "use_id";
    private AutoRefreshLayout mAutoRefreshLayout;
    /**
     * Zero-based page requested next; pullDown resets it and a full page of results advances it.
     */
    private int page = 0;
    private SecondHandMyReleaseAdapter myReleaseAdapter;
    private List<UsedListItemBean> usedList;
    private LoginBean mLoginBean;
    private int mWhereCome = 0;    //1: 使用传入的用户id
    private String mUseId;
    /**
     * True when the listed posts belong to the logged-in user; passed to the adapter in initViews.
     */
    private boolean isMySelf;
    private String title;
    private Dialog auditDialog;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_my_house_activity);
    }

    @Override
    public void initWidget() {
        mWhereCome = getIntent().getIntExtra(WHERE_COME, 0);
        mLoginBean = mAppcation.getLoginBean();
        title = "我的二手";
        isMySelf = true;
        // In mode 1 the passed id is compared as text with the logged-in id, so a passed "12"
        // matches a login id of 12 and keeps the own-posts title; with no login the title switches
        // to the other user's.
        if (mWhereCome == 1) {
            mUseId = getIntent().getStringExtra(USE_ID);
            if (mLoginBean != null && String.valueOf(mLoginBean.id).equals(mUseId)) {
                title = "我的二手";
            } else {
                title = "他的二手";
                isMySelf = false;
            }
        } else {
            // In any other mode the logged-in user is shown, and mUseId stays null when nobody is
            // logged in.
            if (mAppcation.getLoginBean() != null) {
                mUseId = mAppcation.getLoginBean().id;
            }
        }
        // Title and isMySelf are settled above before the title bar and the adapter read them, and
        // the views are created before pullDown's response updates them.
        initTitleBar();
        initViews();
        loading();
        pullDown();
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        usedList = new ArrayList<>();

    }

    /**
     * 网络请求
     */
    private void getUsedListData() {
        UsedRequestHelper.getUsedList(this, mUseId, page, null, null, null, null, null,null);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a load failure starts again from the first page.
        pullDown();
    }

    @Override
    protected void dispatchNetResponse(String code, int requestCode, String Url, Object object) {
        // The progress dialog and the refresh spinner are closed for every response, whatever its
        // request code.
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        switch (requestCode) {
            case 589825:  //二手列表
                loadSuccess();
                if ("500".equals(code)) {
                    // A payload that is not a list counts as no data for the current page.
                    if (object == null || !(object instanceof List)) {
                        loadNoData(page);
                        mAutoRefreshLayout.onLoadMoreFinish();
                        break;
                    }
                    List<UsedListItemBean> entityList = (List<UsedListItemBean>) object;
                    // Clearing is tested before page is advanced below, so a fresh first page
                    // replaces the old rows instead of appending to them.
                    if (page == 0) {
                        usedList.clear();
                    }
                    // Ten or more rows mean more may follow: 10 rows on page 0 set page to 1 for
                    // the next load, while 7 rows end loading more.
                    if (entityList != null && entityList.size() >= 10) {
                        page++;
                        mAutoRefreshLayout.onLoadMoreSuccesse();
                    } else {

                        mAutoRefreshLayout.onLoadMoreFinish();
                    }

                    if (entityList != null && !entityList.isEmpty()) {
                        usedList.addAll(entityList);
                    }

                    if (entityList.isEmpty()) {
                        loadNoData(page);
                    }

                    mAutoRefreshLayout.notifyDataSetChanged();

                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    // Page is left unchanged on failure, so the next load-more request asks for
                    // the same page again.
                    loadFailure(page);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.getLoadingFaulure(), object);
                    loadNoData(page);
                    mAutoRefreshLayout.onLoadMoreError();
                }

                break;
            case 589829: //删除
                if ("500".equals(code)) {
                    // Removes the row saved when delete was tapped; the list must keep its order
                    // between the tap and this response for the index to hit the same post.
                    usedList.remove(delPosition);
                    mAutoRefreshLayout.notifyDataSetChanged();
                    ToastUtils.showShortToast(mContext, TipStringUtils.deleteSucced());
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), object);
                }

                break;
        }
        super.dispatchNetResponse(code, requestCode, Url, object);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        setTitle(title);
    }

    private void initViews() {
        mAutoRefreshLayout = (AutoRefreshLayout) findViewById(R.id.autorefresh_layout);
        mAutoRefreshLayout.setItemSpacing(1);
        myReleaseAdapter = new SecondHandMyReleaseAdapter(mContext, usedList);
        myReleaseAdapter.setIsMy(isMySelf);
        mAutoRefreshLayout.setAdapter(myReleaseAdapter);


        // Pull-to-refresh restarts at page 0, while load-more requests the page value advanced by
        // the last full response.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getUsedListData();
            }
        });

        myReleaseAdapter.setDeleteClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The index is kept in a field because the dialog callback and the later delete
                // response both read it.
                delPosition = position;
                UsedListItemBean bean = usedList.get(delPosition);
                // Posts with bstatus 1 or 2 cannot be deleted; only a notice dialog is shown, and
                // its callback dismisses it.
                if (bean.getBstatus() == 1 || bean.getBstatus() == 2) {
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
                            // The delete is sent with the logged-in user's id rather than mUseId.
                            UsedRequestHelper.UsedDelete(MyUsedActivity.this, mLoginBean.id, usedList.get(delPosition).getId());
                        }
                    });
                }

            }
        });

        myReleaseAdapter.setPubClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                UsedListItemBean bean = usedList.get(position);
                // Promotion is refused for bstatus 1 or 2, then for status 2, checked in that
                // order; only other posts reach the promotion dialog with their post id.
                if (bean.getBstatus() == 1 || bean.getBstatus() == 2) {
                    auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, "这条信息已经提交了推广!", new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            auditDialog.dismiss();
                        }
                    });
                } else if (bean.getStatus() == 2) {
                    auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, "信息未通过审核,不能推广", new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            auditDialog.dismiss();
                        }
                    });
                } else {
                    DialogUtils.ComfirmDialog.commitBatteryDialog(
                            mActivity, null, bean.getId(),
                            10);
                }
            }
        });
    }

    /**
     * Index into usedList of the post whose delete is in progress; set on each delete tap.
     */
    int delPosition;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initWidget so that the destroyed activity stops
        // receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到推广信息后更新对应条目的状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderTypeEvent(OrderTypeEvent event) {
        if (event == null)
            return;
        BatteryPublishEntity batteryInfo = event.batteryInfo;
        if (batteryInfo != null && usedList.size() > 0) {
            for (int i = 0; i < usedList.size(); i++) {
                // Rows whose id equals the event's pid, ignoring case, get bstatus 1, and a blank
                // pid matches nothing; afterwards delete or promote on such a row only shows a
                // notice.
                if (!StringUtils.isNullWithTrim(batteryInfo.getPid()) && usedList.get(i).getId().equalsIgnoreCase(batteryInfo.getPid())) {
                    usedList.get(i).setBstatus(1);
                    mAutoRefreshLayout.notifyDataSetChanged();
                }
            }
        }

    }

    private void pullDown() {
        // Resetting to 0 makes the response clear usedList before the new rows are added.
        page = 0;
        getUsedListData();
    }

}
