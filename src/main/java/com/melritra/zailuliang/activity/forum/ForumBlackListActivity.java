/*
 * Shows the logged-in user's forum blacklist in a paged auto-refresh list. Tapping a row opens
 * that user's home page, and the row's cancel button removes the user. Pull-down resets the page
 * to 0 and load-more keeps it. Both go through getBlackListData, which opens the login screen
 * instead of sending anything when no user is stored. Responses return in dispatchNetResponse,
 * 16705 for list data and 16688 for removal. An EventBus subscription syncs the list with changes
 * made elsewhere, and onDestroy unregisters it and releases the view bindings.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.forum.ForumBlackListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.eventbus.ForumBlackListEvent;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 黑名单列表
 */

public class ForumBlackListActivity extends BaseTitleBarActivity {

    private LoginBean mLoginBean;
    /**
     * The adapter shares this list, which is changed in place. The layout is notified after each
     * change.
     */
    private List<ForumRecentFansBean> mBlackList = new ArrayList<>();
    private ForumBlackListAdapter mBlackListAdapter;
    private int mPage;

    AutoRefreshLayout mAutoRefreshLayout;

    private Unbinder mUnbinder;
    /**
     * Index of the row whose cancel was clicked. The 16688 response reads it back to remove that
     * row.
     */
    private int position;

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_fans_tourist_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("黑名单");
        EventBus.getDefault().register(this);
        // Read only once, here, so a login that happens while this screen is open is not seen.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mBlackListAdapter = new ForumBlackListAdapter(mContext, mBlackList);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(mBlackListAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getBlackListData();
            }
        });

        mBlackListAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ForumMyHomePageActivity.launchActivity(mContext, mBlackList.get(position).id + "");
            }
        });

        mBlackListAdapter.setCanceClick(new ForumBlackListAdapter.OnCanceClickListener() {
            @Override
            public void onCanceClick(View view, int position) {
                // The progress dialog stays up until the 16688 response closes it, whatever the
                // result.
                showProgressDialog();
                ForumBlackListActivity.this.position = position;
                ForumRequestHelper.userFobid(ForumBlackListActivity.this, mLoginBean.id, mBlackList.get(position).id, 0);
            }
        });
        pullDown();
        loading();
    }

    private void pullDown() {

        mPage = 0;
        getBlackListData();
    }

    @Override
    protected void dispatchNetResponse(String code, int requestCode, String result, Object dataObj) {
        loadSuccess();
        // Removal response. On success the row saved in position is dropped locally without
        // reloading the list.
        if (requestCode == 16688) {
            cancelProgressDialog();
            if ("500".equals(code)) {
                ToastUtils.showShortToast(mActivity, ForumTipStringUtils.cancelBlackSucced());
                mBlackList.remove(position);
                mAutoRefreshLayout.notifyDataSetChanged();
            } else {
                if (code.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), result);
                }
            }
        } else if (requestCode == 16705) {
            cancelProgressDialog();
            mAutoRefreshLayout.onRefreshComplete();
            if (code.equals("500")) {

                // A success payload that is not a List counts as empty: it shows no-data for the
                // current page and ends load-more.
                if (dataObj != null && dataObj instanceof List) {
                    setData((List<ForumRecentFansBean>) dataObj);
                } else {
                    loadNoData(mPage);
                    mAutoRefreshLayout.onLoadMoreFinish();
                }

            } else {

                if (code.equals("-1")) {
                    // A network failure marks load-more as errored rather than finished. Other
                    // failures show the server message and finish load-more.
                    loadFailure(mPage);
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    mAutoRefreshLayout.onLoadMoreError();

                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), result);
                    loadNoData(mPage);
                    mAutoRefreshLayout.onLoadMoreFinish();
                }
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        pullDown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在UI主线程中执行
    public void messageEventBus(ForumBlackListEvent event) {
        // An add event reloads everything from page 0. A removal event deletes only the first row
        // whose id equals the event's user id, with no request.
        if (event.isAdd) {

            pullDown();
        } else {

            for (int i = 0; i < mBlackList.size(); i++) {
                if (mBlackList.get(i).id.equals(event.mLoginBean.id)) {
                    mBlackList.remove(i);
                    break;
                }
            }
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        // Unregisters so the bus stops delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);

    }

    /**
     * 分页加载黑名单数据
     */
    public void getBlackListData() {
        if (isLogined()) {
            // Sends the request for the current page. mPage changes only in setData, after a full
            // page, or in pullDown.
            ForumRequestHelper.getRecentFansData(this, mLoginBean.id, 5, mPage);
        }
    }

    private boolean isLogined() {
        if (mLoginBean == null) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return false;
        }
        return true;
    }

    private void setData(List<ForumRecentFansBean> dataObj) {
        if (mPage == 0) {
            mBlackList.clear();
        }

        if (dataObj != null && dataObj.size() > 0) {
            mBlackList.addAll(dataObj);
        }

        // 30 or more rows means another page may follow. For example, 30 rows on page 0 make the
        // next load-more ask for page 1, while 10 rows finish load-more.
        if (dataObj != null && dataObj.size() >= 30) {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        // mPage is still 0 only when the first page came back short, so the empty state appears
        // only for an empty first page.
        if (mPage == 0 && mBlackList.size() == 0) {
            loadNoData();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }
}
