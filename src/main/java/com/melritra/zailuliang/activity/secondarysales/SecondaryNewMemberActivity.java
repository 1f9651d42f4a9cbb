/*
 * Shows a paged list of new members for a time value passed at launch. Pages are requested through
 * SecondaryHelper, and replies to request id 610313 are handled in dispatchNetResponse. The screen
 * reuses the team layout and adapter. initData reads the time and resets paging, and initWidget
 * sets the scroll threshold, adapter and refresh listeners before the first request. mPage and
 * mList are shared by the refresh callbacks, getData and setData: refresh returns to page 0, which
 * clears the list on arrival, and each page of 10 or more records moves mPage forward.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.secondarysales.SecondaryMyTeamAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.SecondaryHelper;
import com.melritra.zailuliang.data.secondarysales.SecondaryMyOrmemberBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 分销---新增会员
 */

public class SecondaryNewMemberActivity extends BaseTitleBarActivity {
    /**
     * Bound in setRootView and set to null after onDestroy unbinds.
     */
    AutoRefreshLayout mAutorefreshLayout;
    ImageView mMeanUp;
    private Unbinder mUnbinder;
    private LoginBean mLoginBean;
    /**
     * Sum of scroll dy values, used as the list offset for deciding the top button's visibility.
     */
    private int scrollHeight = 0;
    private int mMaxHeight = 0;
    /**
     * The same instance as the adapter's data, changed in place by setData.
     */
    private List mList;
    private int mPage;
    /**
     * Time value from the launch extras, default 1, passed with every request.
     */
    private int mTime;
    public static final String SEARCH_TIME = "SEARCH_TIME";

    /**
     * @param SEARCH_TIME 搜索时间
     */
    public static void launch(Context context, int SEARCH_TIME) {
        // Stored under the key initData reads; the int is passed through unchanged.
        Bundle bundle = new Bundle();
        bundle.putInt("SEARCH_TIME", SEARCH_TIME);
        IntentUtils.showActivity(context, SecondaryNewMemberActivity.class, bundle);
    }

    /**
     * Retry from the failure view: shows the loading state again and requests the current page.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getData();
    }

    @Override
    public void setRootView() {
        // Reuses the team layout, which has the ids the binding class looks up: autorefresh_layout
        // and mean_up.
        setContentView(R.layout.secondary_my_team_activity);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Falls back to 1 when launched without the extra.
        mTime = getIntent().getIntExtra("SEARCH_TIME", 1);
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mList = new ArrayList();
        mPage = 0;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("新增会员");
        // Integer arithmetic: a 2400-pixel screen gives 7200 / 2 = 3600.
        mMaxHeight = getResources().getDisplayMetrics().heightPixels * 3 / 2;
        mAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Visibility is re-evaluated on every scroll event, so scrolling back under the
                // threshold hides the button.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    mMeanUp.setVisibility(View.VISIBLE);
                } else {
                    mMeanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        // The same adapter class as the team screen, sharing mList by reference.
        SecondaryMyTeamAdapter myTeamAdapter = new SecondaryMyTeamAdapter(mContext, mList);
        mAutorefreshLayout.setAdapter(myTeamAdapter);
        mAutorefreshLayout.setItemSpacing(1);
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Resetting mPage makes setData clear the old rows when the page-0 reply arrives.
                mPage = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // Sends the first request once the listeners and adapter are set.
        loading();
        getData();
    }

    public void onViewClicked() {
        // Scrolls to the first row and zeroes the estimate, so the button stays hidden until
        // another full threshold is scrolled.
        mAutorefreshLayout.scrollToPosition(0);
        scrollHeight = 0;
        mMeanUp.setVisibility(View.GONE);

    }

    private void getData() {
        // Sends 0 with mTime and the page; the reply is handled under 610313.
        SecondaryHelper.getMyOrmember(this, mLoginBean.isDistributor, 0, mTime, mPage);
    }

    @Override
    protected void dispatchNetResponse(String code, int what, String msg, Object obj) {
        switch (what) {
            // Stops both the loading view and the refresh spinner before checking the code.
            case 610313:
                loadSuccess();
                mAutorefreshLayout.onRefreshComplete();
                // "500" with a List goes to setData; otherwise page 0 shows no data and later
                // pages end load-more.
                if ("500".equals(code)) {
                    if (obj != null && (obj instanceof List)) {
                        setData((List) obj);
                    } else {
                        if (mPage == 0)
                            loadNoData();
                        else
                            mAutorefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(code)) {
                    // "-1" shows a no-network toast, then the failure state on page 0 or a
                    // load-more error later.
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    if (mPage == 0)
                        loadFailure();
                    else
                        mAutorefreshLayout.onLoadMoreError();
                } else {
                    // For other codes the load-more error is signalled on every page before the
                    // message is shown. Page 0 also shows the failure state, with obj's text when
                    // present.
                    mAutorefreshLayout.onLoadMoreError();
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                    if (mPage == 0) {
                        if (obj != null)
                            loadFailure(obj.toString());
                        else
                            loadFailure();
                    }
                }
                break;
        }
    }

    private void setData(List<SecondaryMyOrmemberBean> list) {
        // Page 0 replaces the rows, later pages append to them.
        if (mPage == 0)
            mList.clear();

        if (list != null) {
            if (list.size() > 0) {
                mList.addAll(list);
            } else {
                if (mPage == 0)
                    loadNoData();
            }
            // For example, 10 records on page 0 set mPage to 1 and keep load-more open, while 4
            // records finish the list and leave mPage unchanged.
            if (list.size() >= 10) {
                mPage++;
                mAutorefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutorefreshLayout.onLoadMoreFinish();
            }
        } else {
            if (mPage == 0)
                loadNoData();
        }
        // One notify follows both the clear and the append.
        mAutorefreshLayout.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views and the button listener after the base teardown.
        mUnbinder.unbind();
    }
}
