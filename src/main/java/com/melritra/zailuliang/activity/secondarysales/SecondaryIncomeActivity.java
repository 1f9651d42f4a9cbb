/*
 * Shows a paged income ranking, titled as partner income when the type is 2 and as the user's own
 * income otherwise. launch passes type and time in a bundle, and initData reads them with a
 * default of 1, takes the login and sets a scroll threshold. initWidget wires up the adapter, the
 * refresh and scroll listeners, and loads page 0. Every fetch goes through getData with the shared
 * mPage, and dispatchNetResponse hands the results to setData, which appends them and moves to the
 * next page only after a full page of 10.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.secondarysales.SecondaryIncomeAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.SecondaryHelper;
import com.melritra.zailuliang.data.secondarysales.SecondaryIncomeBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.secondary.SecondaryIncomeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益列表
 */
public class SecondaryIncomeActivity extends BaseTitleBarActivity {

    public static final String SEARCH_TYPE = "SEARCH_TYPE";
    public static final String SEARCH_TIME = "SEARCH_TIME";

    @BindView(R.id.autorefresh_layout)
    AutoRefreshLayout mAutorefreshLayout;

    @BindView(R.id.mean_up)
    ImageView meanUpIv;

    private Unbinder mUnbinder;

    private int mType, mTime;
    private int scrollHeight = 0;
    private int mMaxHeight = 0;
    private int mPage;
    private List<SecondaryIncomeBean> mList;
    private LoginBean mLoginBean;

    public static void launch(Context context, int type, int time) {
        Bundle bundle = new Bundle();
        bundle.putInt(SEARCH_TYPE, type);
        bundle.putInt(SEARCH_TIME, time);
        IntentUtils.showActivity(context, SecondaryIncomeActivity.class, bundle);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        // A retry refetches with mPage unchanged, which is 0 after a first-page failure.
        getData();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.secondary_income_activity);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mType = getIntent().getIntExtra(SEARCH_TYPE, 1);
        mTime = getIntent().getIntExtra(SEARCH_TIME, 1);
        // Threshold for the back-to-top button: one and a half screen heights, for example 2880 px
        // on a screen 1920 px tall.
        mMaxHeight = (int) (1.5 * DensityUtils.getScreenH(mContext));
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mList = new ArrayList<>();
        mPage = 0;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        if (mType == 2) {
            setTitle("合伙人收益");
        } else {
            setTitle("我的收益");
        }
        final SecondaryIncomeAdapter adapter = new SecondaryIncomeAdapter(mContext, mList);
        adapter.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows react only when the adapter has tagged the clicked view with its
                // SecondaryIncomeBean; the dialog then shows that entry's orderUserid for the same
                // time and type as the list.
                if (v.getTag() instanceof SecondaryIncomeBean) {
                    SecondaryIncomeBean bean = (SecondaryIncomeBean) v.getTag();
                    SecondaryIncomeDialog didlog = new SecondaryIncomeDialog(mContext, bean.orderUserid, mTime, mType);
                    didlog.show();
                }
            }
        });

        mAutorefreshLayout.setAdapter(adapter);
        mAutorefreshLayout.setItemSpacing(1);
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 0, so setData clears the list before adding the new first
                // page.
                mPage = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Load-more uses mPage as setData left it.
                getData();
            }
        });
        mAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollHeight is a running sum of vertical scroll deltas, so scrolling back up
                // lowers it; with a 2880 px threshold, the button appears once the sum passes 2880
                // and hides again below that.
                scrollHeight = scrollHeight + dy;
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        loading();
        getData();
    }

    private void getData() {
        // Serves the first load, refresh, load-more and retry alike, sending whatever mPage holds
        // at the time together with the login's id and distributor flag.
        SecondaryHelper.getIncomeRank(this, mLoginBean.id, mType, mLoginBean.isDistributor, mTime, mPage);
    }

    @OnClick(R.id.mean_up)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mean_up:
                // The running sum is zeroed along with the jump, so the button stays hidden until
                // the user again scrolls past mMaxHeight.
                mAutorefreshLayout.scrollToPosition(0);
                scrollHeight = 0;
                meanUpIv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void dispatchNetResponse(String errorCode, int requestCode, String errorMes, Object data) {
        //更新网络请求完成UI
        switch (requestCode) {
            // Only request code 610307 is handled; responses with other codes are ignored.
            case 610307:
                loadSuccess();
                mAutorefreshLayout.onRefreshComplete();
                // "500" is the branch that carries data; without a list payload, the first page
                // shows the no-data state and a later page ends paging.
                if ("500".equals(errorCode)) {
                    if (data != null && data instanceof List) {
                        setData((List<SecondaryIncomeBean>) data);
                    } else {
                        if (mPage == 0) {
                            loadNoData();
                        } else {
                            mAutorefreshLayout.onLoadMoreFinish();
                        }
                    }
                } else if ("-1".equals(errorCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    if (mPage == 0) {
                        loadFailure();
                    } else {
                        mAutorefreshLayout.onLoadMoreError();
                    }
                } else {
                    // Any other code shows a parsed error toast, then a failure state on the first
                    // page (with the payload's text when there is one) or a footer error on later
                    // pages.
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), errorMes);
                    if (mPage == 0) {
                        if (data != null) {
                            loadFailure(data.toString());
                        } else {
                            loadFailure();
                        }
                    } else {
                        mAutorefreshLayout.onLoadMoreError();
                    }
                }

                break;
        }
    }

    private void setData(List<SecondaryIncomeBean> data) {
        // Example: page 0 returns 10 rows, so the list is cleared and filled with 10, mPage
        // becomes 1 and load-more stays on; page 1 then returns 4 rows, which are appended while
        // mPage stays 1 and paging ends.
        if (mPage == 0) {
            mList.clear();
        }
        if (data != null) {
            if (data.size() > 0) {
                mList.addAll(data);
            } else {
                if (mPage == 0) {
                    loadNoData();
                }
            }
            // A page of at least 10 rows counts as full and advances mPage; fewer rows mark the
            // end, and an empty first page also shows the no-data state.
            if (data.size() >= 10) {
                mPage++;
                mAutorefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutorefreshLayout.onLoadMoreFinish();
            }
        } else {
            if (mPage == 0) {
                loadNoData();
            }
        }
        // Notifies on every path, so cleared or appended rows appear.
        mAutorefreshLayout.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings after the base teardown.
        mUnbinder.unbind();
    }

}
