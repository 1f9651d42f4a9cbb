/*
 * Searches the products of one activity topic page by keyword and shows them in a list that loads
 * more pages as the user scrolls to the end. A search click reads the keyword, resets to page 0
 * and calls getData. The reply arrives in dispatchNetResponse, which replaces or appends to
 * prodBeanList, the same list the adapter draws, and advances mPageNo only after a full page.
 * Later pages come from the layout's load-more callback, and the failure view's retry restarts at
 * page 0 with the last keyword.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessAllActivitysListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbActivityActProdListBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessAllActivitysBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动专题页的商品搜索：在 "pageid" 专题内按关键字搜索活动商品，分页显示，点商品进入商品详情。
 */
public class EbussinessAllActivitysSearchActivity extends BaseActivity {

    /**
     * Intent extra key written by launcher and read back in initData.
     */
    private static final String KEY_PAGE_ID = "pageid";
    /**
     * The topic page's first tab ("爆款推荐"), used as the order of the results.
     */
    private static final int SEARCH_TYPE = 1;

    private SearchBoxView mSearchBoxView;
    private AutoRefreshLayout mAutoRefreshLayout;
    private LoadDataView mLoadDataView;

    private String mPageId;
    private String mKeywords;
    /**
     * Page index sent with the next request; 0 marks the first page of a search, and it is raised
     * only after a page of at least 10 results.
     */
    private int mPageNo = 0;
    /**
     * The adapter is given this same list instance, so it must be changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<EbActivityActProdListBean> prodBeanList = new ArrayList<>();
    private EbussinessAllActivitysListAdapter productAdapter;

    public static void launcher(Context context, String pageId) {
        Intent intent = new Intent(context, EbussinessAllActivitysSearchActivity.class);
        intent.putExtra(KEY_PAGE_ID, pageId);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.ebussiness_activity_allactivitys_search);
    }

    @Override
    public void initData() {
        super.initData();
        mPageId = getIntent().getStringExtra(KEY_PAGE_ID);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        mSearchBoxView = (SearchBoxView) findViewById(R.id.SearchBoxView);
        mAutoRefreshLayout = (AutoRefreshLayout) findViewById(R.id.search_autorefresh_layout);
        mLoadDataView = (LoadDataView) findViewById(R.id.load_data_view);
        mSearchBoxView.setSearchOnClickListener(this);
        mSearchBoxView.setBackOnClickListener(this);
        mSearchBoxView.mSearchEt.setHint("请输入商品名称");

        productAdapter = new EbussinessAllActivitysListAdapter(mContext, prodBeanList);
        productAdapter.setOtype(SEARCH_TYPE);
        mAutoRefreshLayout.setItemSpacing(0);
        mAutoRefreshLayout.setAdapter(productAdapter);
        // Only loading from the end is enabled, so the empty onRefresh below is not expected to
        // run.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Uses the current mPageNo, which dispatchNetResponse has already moved past the
                // last full page.
                getData();
            }
        });
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores positions outside the list so a click cannot index past its end.
                if (position < prodBeanList.size()) {
                    EBussinessProdDetailsActivity.launcher(mContext, prodBeanList.get(position).id);
                }
            }
        });
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                // Retry starts again from the first page with the keyword of the last search.
                mPageNo = 0;
                getData();
            }
        });
        // Hidden until the first search so the screen shows neither a loading nor a no-data state
        // before then.
        mLoadDataView.setVisibility(View.GONE);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.search_tv:
                mKeywords = mSearchBoxView.mSearchEt.getText().toString().trim();
                // A blank or all-space entry only shows a toast; no request is sent and the
                // current results stay.
                if (TextUtils.isEmpty(mKeywords)) {
                    ToastUtils.showShortToast(mContext, SearchTipStringUtils.pleaseInputSearchKeyword());
                    return;
                }
                softHideDimmiss();
                // A new keyword always starts at page 0 so the reply replaces the old results
                // instead of being appended.
                mPageNo = 0;
                mLoadDataView.setVisibility(View.VISIBLE);
                mLoadDataView.loading();
                getData();
                break;
        }
    }

    private void getData() {
        EbussinessHelper.getEbussinessAllActivitysInfo(this, mPageId, SEARCH_TYPE, mPageNo, mKeywords);
    }

    @Override
    protected void dispatchNetResponse(String code, int requestCode, String msg, Object obj) {
        // Replies to any other request code are ignored by this screen.
        if (requestCode != 1151047) {
            return;
        }
        mAutoRefreshLayout.onRefreshComplete();
        // The loading state is cleared before branching; the failure branches below then switch
        // the view to their own state.
        mLoadDataView.loadSuccess();
        if (obj instanceof EbussinessAllActivitysBean) {
            List<EbActivityActProdListBean> prods = ((EbussinessAllActivitysBean) obj).getProds();
            // Page 0 replaces the earlier results; later pages are appended.
            if (mPageNo == 0) {
                prodBeanList.clear();
            }
            if (prods != null) {
                prodBeanList.addAll(prods);
            }
            // A full page means more may follow: 10 results on page 0 move mPageNo to 1 and keep
            // load-more enabled, while 7 results end paging.
            if (prods != null && prods.size() >= 10) {
                mPageNo++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
            mAutoRefreshLayout.notifyDataSetChanged();
            // Shown only when nothing at all has been loaded, for example a first page with no
            // products.
            if (prodBeanList.isEmpty()) {
                mLoadDataView.loadNoData(TipStringUtils.noDataTips());
            }
        } else if ("-1".equals(code)) {
            if (mPageNo == 0) {
                mLoadDataView.loadFailure();
            } else {
                mAutoRefreshLayout.onLoadMoreError();
            }
        } else if (mPageNo == 0) {
            // Shows the response text when it is not blank, otherwise the generic no-data tip.
            mLoadDataView.loadFailure(obj != null && !StringUtils.isNullWithTrim(obj.toString())
                    ? obj.toString() : TipStringUtils.noDataTips());
        } else {
            mAutoRefreshLayout.onLoadMoreError();
        }
    }
}
