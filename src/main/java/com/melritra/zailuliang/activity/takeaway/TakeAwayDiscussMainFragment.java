/*
 * Shows a shop's review list under a header of halved ratings, loading it page by page for the
 * shop passed in the arguments or through refreshData. getDiscussThread sends a request for the
 * current page, and dispatchNetResponse handles the answer: a first page replaces the list, full
 * pages of 10 advance the page counter, and empty or failed first pages switch the status view and
 * set nestedScrollingEnabled. Pull to refresh, retry taps and refreshData all go through loadData,
 * which resets page to 0 first. Nothing is requested while shopBean is null.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayDiscussListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayDiscussBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TakeAwayDiscussMainFragment extends BaseFragment {
    @BindView(R.id.takeaway_auto_layout)
    AutoRefreshLayout mAutoRefreshLayout;
    @BindView(R.id.takeaway_nodata_layout)
    LoadDataView takeawayNoDataLayout;
    @BindView(R.id.include_discuss_toptab)
    View include_discuss_toptab;
    private Unbinder mUnbinder;
    /**
     * Zero-based index of the next page to request; it advances only after a full page of results.
     */
    private int page = 0;
    private Context mContext;
    private TextView takeawayOverallTv;
    private RatingBar shopQualityRatBar;
    private TextView shopQualityTv;

    private RatingBar servicesRatBar;
    private TextView servicesTv;
    private View discussTopTab;

    private TakeAwayDiscussListAdapter discussListAdapter;
    private List<TakeAwayDiscussBean> discussBeanList;

    private TakeAwayOutShopBean shopBean;
    /**
     * Set false at the start of each first-page result with code "500", and true when the first
     * page turns out empty or fails; this fragment only writes it.
     */
    public boolean nestedScrollingEnabled;
    /**
     * Becomes true once a request has been sent for a non-null shop; refreshData uses it to skip
     * reloading.
     */
    private boolean isReqflag;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_takeaway_discuss_main, container, false);
        if (getArguments() != null) {
            //商家对象
            shopBean = (TakeAwayOutShopBean) getArguments().getSerializable("KEY_SHOP_OBJ");
        }
        mContext = view.getContext();
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        discussBeanList = new ArrayList<TakeAwayDiscussBean>();
        // The third argument is a quarter of the screen width less 50dp; e.g. a 1080 px screen
        // where 50dp is 150 px gives (1080 - 150) / 4 = 232 px.
        discussListAdapter = new TakeAwayDiscussListAdapter(mContext, discussBeanList,
                (BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 50)) / 4);
        mAutoRefreshLayout.setItemSpacing(0);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(discussListAdapter);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The header is inflated without a parent and its views are looked up on it directly,
        // since they are not part of the layout that ButterKnife bound.
        View headTopTab = inflater.inflate(R.layout.takeaway_discuss_toptab, null);
        discussTopTab = headTopTab.findViewById(R.id.discuss_toptab);
        takeawayOverallTv = (TextView) headTopTab.findViewById(R.id.takeaway_overall_tv);

        shopQualityRatBar = (RatingBar) headTopTab.findViewById(R.id.shopquality_ratbar);
        shopQualityTv = (TextView) headTopTab.findViewById(R.id.shopquality_tv);

        servicesRatBar = (RatingBar) headTopTab.findViewById(R.id.services_ratbar);
        servicesTv = (TextView) headTopTab.findViewById(R.id.services_tv);

        mAutoRefreshLayout.setHeaderView(headTopTab);
        // setAutoLayout sets the refresh mode to PULL_FROM_END after the BOTH set above, and
        // registers the refresh, retry and no-data handlers.
        setAutoLayout();
        takeawayNoDataLayout.loading();
        // Scores are filled now only if the arguments carried a shop; otherwise refreshData fills
        // them later.
        if (shopBean != null) {
            setScoreSize();
        }
        getDiscussThread();

    }

    @Override
    public void refreshData(Bundle bundle) {
        super.refreshData(bundle);
        if (bundle != null) {
            TakeAwayOutShopBean shop = (TakeAwayOutShopBean) bundle.getSerializable("KEY_SHOP_OBJ");
            // The reload is skipped only when both old and new shops exist, have the same
            // commentCount and a request has already gone out; any other case replaces shopBean
            // and reloads.
            if (shopBean != null && shop != null && shopBean.commentCount == shop.commentCount && isReqflag) {
                return;//已经刷过了
            }
            // A bundle without a shop sets shopBean to null, after which loadData sends nothing
            // because getDiscussThread checks shopBean.
            shopBean = shop;
            if (shopBean != null) {
                setScoreSize();
            }
            loadData();
        }
    }

    private void setAutoLayout() {
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Load more requests the current page without resetting it; page was already
                // advanced when the last full page arrived.
                getDiscussThread();
            }
        });
        takeawayNoDataLayout.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                takeawayNoDataLayout.loading();
                loadData();
            }
        });
        setNoDataClick();
    }

    /**
     * Description:设置无数据事件
     */

    private void setNoDataClick() {
        takeawayNoDataLayout.setmNoDataClickCallBack(new LoadDataView.NoDataClickCallBack() {
            @Override
            public void onclick() {
                takeawayNoDataLayout.loading();
                loadData();
            }
        });

    }

    /**
     * Description:设置分数大小
     */
    private void setScoreSize() {
        // Guards against a call before initWidget has looked up the header views; shopBean itself
        // must already be non-null.
        if (takeawayOverallTv != null) {
            // Each score is halved before formatting, e.g. a score of 9 shows as 4.5.
            takeawayOverallTv.setText(MathExtendUtil.getFormatOnePoint(shopBean.score / (float) 2));

            // The rating bar receives the formatted string parsed back to a float, so bar and text
            // show the same rounded value.
            shopQualityRatBar.setRating(Float.valueOf(MathExtendUtil.getFormatOnePoint(shopBean.quality_score / (float) 2)));
            shopQualityTv.setText(MathExtendUtil.getFormatOnePoint(shopBean.quality_score / (float) 2));

            servicesRatBar.setRating(Float.valueOf(MathExtendUtil.getFormatOnePoint(shopBean.transit_score / (float) 2)));
            servicesTv.setText(MathExtendUtil.getFormatOnePoint(shopBean.transit_score / (float) 2));
        }

    }

    @Override
    protected void dispatchNetResponse(String code, int requestCode, String msg, Object data) {
        switch (requestCode) {
            case 5650:
                // Both loaders are closed first for every result code, so the indicators stop even
                // on failure.
                mAutoRefreshLayout.onRefreshComplete();
                takeawayNoDataLayout.loadSuccess();
                // The standalone top tab stays hidden unless the first page turns out empty.
                include_discuss_toptab.setVisibility(View.GONE);
                if (code.equals("500")) {
                    List<TakeAwayDiscussBean> beanList = (List<TakeAwayDiscussBean>) data;
                    // A first-page result clears the old list, so a refresh replaces rather than
                    // appends.
                    if(page==0){
                        nestedScrollingEnabled = false;
                        discussBeanList.clear();
                    }
                    if (beanList != null && beanList.size() > 0) {
                        // Ten or more items count as a full page: page advances and loading more
                        // stays enabled; e.g. 10 items move page from 0 to 1, while 7 items end
                        // loading more.
                        if (beanList.size() >= 10) {
                            page++;
                            mAutoRefreshLayout.onLoadMoreSuccesse();
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                        discussBeanList.addAll(beanList);
                    } else {
                        if (page == 0) {
                            nestedScrollingEnabled = true;
                            // The no-data tap handler is removed here, so tapping the empty view
                            // does not reload; the last branch below restores it with
                            // setNoDataClick.
                            takeawayNoDataLayout.setmNoDataClickCallBack(null);
                            takeawayNoDataLayout.loadNoData(Util.parseJsonMsgLabel(mContext,
                                    getResources().getString(R.string.toast_no_more_discuss), msg));
                            mAutoRefreshLayout.onLoadMoreSuccesse();
                            include_discuss_toptab.setVisibility(View.VISIBLE);
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }

                    }
                    discussTopTab.setVisibility(View.VISIBLE);
                    mAutoRefreshLayout.notifyDataSetChanged();

                } else if (code.equals("-1")) {
                    // Failures on later pages leave the list and status view as they are; only a
                    // first-page failure shows the error view.
                    if (page == 0) {
                        nestedScrollingEnabled = true;
                        takeawayNoDataLayout.loadFailure(getResources().getString(R.string
                                .toast_loaddata_error));
                        mAutoRefreshLayout.onLoadMoreSuccesse();
                    }

                } else {
                    if (page == 0) {
                        nestedScrollingEnabled = true;
                        setNoDataClick();
                        takeawayNoDataLayout.loadNoData(Util.parseJsonMsgLabel(mContext,
                                getResources().getString(R.string.toast_no_more_data), msg));
                        mAutoRefreshLayout.onLoadMoreSuccesse();
                    }

                }
                break;
        }
    }

    private void loadData() {
        // Resetting to 0 makes dispatchNetResponse clear the list when the answer arrives.
        page = 0;
        getDiscussThread();
    }

    public void getDiscussThread() {
        if (shopBean != null) {
            isReqflag = true;
            // The page is sent as is, so requests carry zero-based page numbers.
            TakeAwayRequestHelper.outShopCmtList(this, shopBean.id + "", page);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released with the view, so the bound fields stay null until the view is
        // created again.
        mUnbinder.unbind();
    }
}
