/*
 * Shows a paged grid of products for one marketing activity, identified by targetid and type read
 * from the launching intent. initWidget binds the views, applies the theme and status bar, sets up
 * the loading view and list, and starts the first load. pullDown resets to page 0, and loadData
 * requests the current mPage through EbussinessHelper. Results arrive in dispatchNetResponse,
 * which branches by request id between the add-to-cart result and the product page. setViewData
 * appends items and advances mPage only after a full page. Item taps open product details, and the
 * cart button runs its action from a login callback.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessProductListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.ebusiness.EbProRecommendDetailsBean;
import com.melritra.zailuliang.data.ebusiness.EbProdListBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.eventbus.EbPaySuccedEvent;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.OneShopTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 营销系统类 的商品列表页
 */
public class EbussinessActivityProdListActivity extends BaseActivity {

    /**
     * Intent extra keys. launchActivity and initWidget use the same strings as literals:
     * PRODUCT_TYPE_ID carries the targetid string and PRODUCT_SUB_TYPE_ID carries the int type.
     */
    public static final String PRODUCT_SUB_TYPE_ID = "PRODUCT_SUB_TYPE_ID";
    public static final String PRODUCT_TYPE_ID = "PRODUCT_TYPE_ID";


    int defColor;
    int selColor;

    /**
     * Passed to the adapter constructor and to changeMode, and stays 0 throughout the shown code.
     */
    private int layoutMode = 0;

    ImageView ivLeft;
    LinearLayout headLayout;
    TextView tvCenterTitle;
    AutoRefreshLayout mAutoRefreshLayout;

    View titleBarLayout;
    View lineView;
    LoadDataView mLoadDataView;

    //绑定
    private Unbinder unbinder;

    /**
     * Pixel sizes set in initData. gvListItemSpace is used for both item spacing and list padding.
     */
    int gvListItemSpace = 0;
    int lvListItemSpace = 0;

    /**
     * Holds every loaded page in order. It is cleared only when a page 0 response arrives, so a
     * pull-down refresh keeps old items until the new data replaces them.
     */
    private List<EbProdListBean> prodBeanList;
    private EbussinessProductListAdapter productAdapter;

    /**
     * Page index sent with the next request. pullDown sets it to 0, and setViewData raises it by
     * one after each full page.
     */
    private int mPage;
    private String targetid;
    private int type;


    @Override
    public void setRootView() {
        setContentView(R.layout.ebussiness_activity_prod_list_activity);
    }

    /**
     * Packs the extras that initWidget reads back. If the int extra is absent, initWidget falls
     * back to type 0.
     */
    public static void launchActivity(Context context, String targetid, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("PRODUCT_TYPE_ID", targetid);
        bundle.putInt("PRODUCT_SUB_TYPE_ID", type);
        IntentUtils.showActivity(context, EbussinessActivityProdListActivity.class, bundle);
    }

    @Override
    public void initData() {
        super.initData();
        //初始化主题色
        defColor = SkinUtils.getInstance().getContentTabDColor();
        selColor = SkinUtils.getInstance().getContentTabColor();

        //计算间隔
        gvListItemSpace = DensityUtil.dip2px(mContext, 10f);
        lvListItemSpace = DensityUtil.dip2px(mContext, .5f);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Must come before the init steps below, because they use the view fields such as ivLeft,
        // headLayout and mAutoRefreshLayout.
        unbinder = ButterKnife.bind(this);
        targetid = getIntent().getStringExtra("PRODUCT_TYPE_ID");
        type = getIntent().getIntExtra("PRODUCT_SUB_TYPE_ID", 0);

        initStatusBar();

        initTheme();
        initScrollChange();
        initLoadingView();
        initRecyclerView();
    }

    @Override
    public void initStatusBar() {
        // Applies only when the skin enables an immersive status bar. Content is laid out under a
        // transparent status bar, and initTheme inserts a spacer so the title bar is not covered.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            isStartBar = true;
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
            changStatusIconCollor(true);
        }
    }

    private void initTheme() {
        ivLeft.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        //沉浸式状态栏时在顶部插入状态栏高度的占位视图
        if (SkinUtils.getInstance().isSetStatusBar()) {
            View view = new View(this);
            view.setBackground(SkinUtils.getInstance().getTopNavBgDrawable());
            // Height equals the status bar height, and inserting at index 0 places the spacer
            // above the title bar inside headLayout.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.getStatusHeight(mContext)));
            headLayout.addView(view, 0);
        }
        ThemeColorUtils.setTopNavBgColor(titleBarLayout, lineView);
        ThemeColorUtils.setTopNavTxtColor(tvCenterTitle);

    }


    private void initLoadingView() {
        // Shows the loading state before the first request. On failure, the retry callback calls
        // pullDown to restart from page 0.
        mLoadDataView.loading();
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                pullDown();
            }
        });
        pullDown();
    }

    private void initRecyclerView() {
        prodBeanList = new ArrayList<>();
        // The adapter starts with coordinates 0.0, 0.0. These are replaced by the last known
        // location when LBSUtils has one, otherwise they stay 0.0.
        productAdapter = new EbussinessProductListAdapter(mContext, layoutMode, prodBeanList, 0.0, 0.0);

        LocationEntity locationEntity = LBSUtils.getLastLocation();
        if (null != locationEntity) {
            productAdapter.setMyLatitude(locationEntity.getLat());
            productAdapter.setMyLongitude(locationEntity.getLng());
        }

        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        productAdapter.changeMode(layoutMode);
        //设置间隔
        mAutoRefreshLayout.setItemSpacing(gvListItemSpace);
        // Padding is applied on the left, top and right only, leaving 0 at the bottom.
        mAutoRefreshLayout.setPadding(gvListItemSpace, gvListItemSpace, gvListItemSpace, 0);

        //设置布局
        //设置数据源
        mAutoRefreshLayout.setAdapter(productAdapter, null, 2);
        //设置刷新监听
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        //设置列表条目监听
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // pos is used directly as an index into prodBeanList to get the product id for the
                // details page.
                EBussinessProdDetailsActivity.launcher(mContext, prodBeanList.get(pos).id);
            }
        });
        productAdapter.setOnShopCarClickListener(new EbussinessProductListAdapter.OnShopCarClickListener() {
            @Override
            public void onclick(EbProdListBean item) {
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        //加入购物车
                        if (item.attr_flag == 0) {
                            showProgressDialog();
                            EbussinessHelper.addCart(EbussinessActivityProdListActivity.this, loginBean.id, item.id, null, 1);
                        } else {
                            EBussinessProdDetailsActivity.launcher(mContext, item.id, true);
                        }
                    }
                });
            }
        });

    }


    private void initScrollChange() {
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recycler, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back icon is handled here, and it closes the activity.
            case R.id.iv_left:
                finish();
                break;
        }
    }


    private void pullDown() {
        // Resetting before loading makes the response be treated as page 0, so setViewData clears
        // the list and sets the title.
        mPage = 0;
        loadData();
    }

    private void loadData() {
        // Sends the current mPage unchanged. Advancing the page is left to setViewData, so a
        // failed load-more retries the same page.
        EbussinessHelper.getActivityProdList(this, targetid, type, mPage);
    }

    @Override
    protected void dispatchNetResponse(String code, int requestId, String msg, Object result) {
        super.dispatchNetResponse(code, requestId, msg, result);
        // Runs for every response before the switch, so the branches below may override it with a
        // failure or no-data state.
        mLoadDataView.loadSuccess();
        switch (requestId){
            // 加入购物车
            case 1150994:
                cancelProgressDialog();
                // Code "500" counts as success here: it shows a toast and posts EbPaySuccedEvent.
                // Code "-1" shows the no-network tip, and any other code has its message parsed
                // from result.
                if ("500".equals(code)) {
                    //添加成功
                    ToastUtils.showShortToast(mContext, OneShopTipStringUtils.addSucced());
                    EventBus.getDefault().post(new EbPaySuccedEvent());
                } else {
                    if ("-1".equals(code)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), result);
                    }
                }
                break;
            // 活动商品列表
            case 1151015:
                // Ends the refresh indicator whatever the outcome of the request.
                mAutoRefreshLayout.onRefreshComplete();
                // Only a result of the expected bean type reaches setViewData. Anything else falls
                // through to the error branches.
                if (null != result && result instanceof EbProRecommendDetailsBean) {
                    mLoadDataView.loadSuccess();
                    EbProRecommendDetailsBean response = (EbProRecommendDetailsBean) result;
                    if (null != response) {
                        setViewData(response);
                    } else if (mPage == 0) {
                        mLoadDataView.loadNoData();
                    } else {
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }

                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    // A network failure on page 0 shows the failure view with its retry action. On
                    // later pages the loaded list stays as it is.
                    if (mPage == 0) {
                        mLoadDataView.loadFailure();
                    }
                } else {
                    // Other failures on page 0 show the no-data view, with result's text when it
                    // is not blank. The load-more footer is marked as errored in every case.
                    if (mPage == 0) {
                        if (null != result && !StringUtils.isNullWithTrim(result.toString())) {
                            mLoadDataView.loadNoData(result.toString());
                        } else {
                            mLoadDataView.loadNoData();
                        }
                    }
                    mAutoRefreshLayout.onLoadMoreError();
                }

                break;
        }
    }

    private void setViewData(EbProRecommendDetailsBean response) {
        // Example: after pullDown, a page of 10 items sets the title, clears the list, adds 10,
        // raises mPage to 1 and allows load more. A next page of 4 is appended, mPage stays 1 and
        // load more ends. An empty page 0 shows the no-data view.
        if (mPage == 0) {
            tvCenterTitle.setText(response.activityName);
            prodBeanList.clear();
        }
        List<EbProdListBean> data = response.proList;
        if (null != data && data.size() > 0) {
            prodBeanList.addAll(data);
        } else if (mPage == 0) {
            mLoadDataView.loadNoData();
        }
        //满一页时允许继续加载
        if (data != null && data.size() >= 10) {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        // Called on every path, so a list cleared for page 0 is also redrawn.
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Stores null under the support library's fragments key, so saved fragment state is
            // not restored from this bundle.
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            OLog.e("FindShopListActivity onSaveInstanceState is error!!!");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views once the activity is destroyed.
        unbinder.unbind();
    }

}
