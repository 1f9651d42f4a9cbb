/*
 * Shows a paged list of partner records for one search time. Rows are requested through
 * SecondaryHelper, and replies arrive in dispatchNetResponse under request id 610313. initData
 * reads the time and login data, and initWidget wires the top button, adapter and refresh
 * listeners before the first request. mPage and mList are shared by the refresh callbacks, getData
 * and setData: refresh returns to page 0, a page-0 reply clears mList, and each page of 10 or more
 * records advances mPage. The top button appears past 1.5 screen heights of net scrolling.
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
import com.melritra.zailuliang.adapter.secondarysales.SecondaryMyPromoterAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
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
 * 分销--我的合伙人
 */

public class SecondaryMyPromoterActivity extends BaseTitleBarActivity {
    /**
     * Scroll-to-top button, filled in by the binding class during setRootView and set to null
     * again when onDestroy unbinds.
     */
    ImageView mMeanUp;
    /**
     * List view with refresh and load-more, bound the same way as mMeanUp, so it is only usable
     * between setRootView and onDestroy.
     */
    AutoRefreshLayout mAutorefreshLayout;

    private Unbinder mUnbinder;
    private LoginBean mLoginBean;
    /**
     * Running sum of vertical scroll deltas in pixels, used as an estimate of the list offset and
     * reset to 0 by onViewClicked.
     */
    private int scrollHeight = 0;
    /**
     * Threshold for showing the top button, set to 1.5 screen heights in initData; e.g. a
     * 1920-pixel screen gives 2880.
     */
    private int mMaxHeight = 0;
    /**
     * Backing list handed to the adapter by reference, so clearing or appending here changes what
     * it shows after notifyDataSetChanged.
     */
    private ArrayList mList;
    /**
     * Zero-based page sent by getData; only setData advances it, after a full page.
     */
    private int mPage;
    /**
     * Search time from the launch extras, defaulting to 1, sent with every request.
     */
    private int mTime;
    /**
     * Key for the launch extra; launch and initData use the same literal string.
     */
    public static final String SEARCH_TIME = "SEARCH_TIME";

    /**
     * @param SEARCH_TIME 搜索时间
     */
    public static void launch(Context context, int SEARCH_TIME) {
        // Packs the time under the key that initData reads back.
        Bundle bundle = new Bundle();
        bundle.putInt("SEARCH_TIME", SEARCH_TIME);
        IntentUtils.showActivity(context, SecondaryMyPromoterActivity.class, bundle);
    }

    /**
     * Retry from the failure view: shows loading again and repeats the request for the current
     * page.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getData();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.secondary_my_promoter_activity);
        // Binds mMeanUp and mAutorefreshLayout. Every later use of them depends on this running
        // first, and the returned Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mTime = getIntent().getIntExtra("SEARCH_TIME", 1);
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        // The int cast drops the fractional part of the product.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        mList = new ArrayList();
        mPage = 0;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("我的合伙人");
        mAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive downward and negative upward, so the sum tracks net scroll. With
                // a 2880 threshold, scrolling down 3000 shows the button, and scrolling back up
                // 200 to 2800 hides it.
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
        // The adapter holds mList itself, so setData's changes reach it without a new adapter.
        SecondaryMyPromoterAdapter myTeamAdapter=new SecondaryMyPromoterAdapter(mContext,mList);
        mAutorefreshLayout.setAdapter(myTeamAdapter);
        mAutorefreshLayout.setItemSpacing(1);
        mAutorefreshLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // BOTH enables pull-to-refresh and load-more, both routed to the listener below.
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0, so the reply clears mList before adding rows.
                mPage = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Load-more sends mPage as setData left it, already advanced past the last full
                // page.
                getData();
            }
        });
        // The first request is sent only after the adapter and listeners exist.
        loading();
        getData();
    }

    public void onViewClicked() {
        // Resets the scroll estimate with the position so the button hides and only reappears
        // after another threshold's worth of scrolling.
        mAutorefreshLayout.scrollToPosition(0);
        scrollHeight = 0;
        mMeanUp.setVisibility(View.GONE);
    }


    private void getData() {
        // Sends the fixed argument 2 with mTime and the current page; replies are handled in
        // dispatchNetResponse.
        SecondaryHelper.getMyOrmember(this, mLoginBean.isDistributor, 2, mTime, mPage);
    }

    @Override
    protected void dispatchNetResponse(String code, int what, String msg, Object obj) {
        // Only request id 610313 is handled, and both the loading view and the refresh spinner are
        // stopped before the code is checked.
        switch (what) {
            case 610313:
                loadSuccess();
                mAutorefreshLayout.onRefreshComplete();
                // "500" with a List payload goes to setData; any other payload means no data on
                // page 0 or end of list on later pages.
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
                    // load-more error on later pages.
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    if (mPage == 0)
                        loadFailure();
                    else
                        mAutorefreshLayout.onLoadMoreError();
                } else {
                    // Other codes show the parsed message; only page 0 changes state, using obj's
                    // text when it is not null.
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                    if (mPage == 0)
                        if (obj != null)
                            loadFailure(obj.toString());
                        else
                            loadFailure();
                }
                break;
        }
    }


    private void setData(List<SecondaryMyOrmemberBean> list) {
        // Page 0 replaces the rows, later pages append to them.
        if (mPage == 0)
            mList.clear();

        if (list != null) {
            // An empty first page shows the no-data state; an empty later page adds nothing.
            if (list.size() > 0) {
                mList.addAll(list);
            } else {
                if (mPage == 0)
                    loadNoData();
            }
            // Ten records count as a full page. For example, 10 records on page 0 set mPage to 1
            // and keep load-more open, while 7 records finish the list and leave mPage at 0.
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
        // A single notify covers both the clear and the append.
        mAutorefreshLayout.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds after the base teardown, nulling both view fields and the button listener.
        mUnbinder.unbind();
    }
}
