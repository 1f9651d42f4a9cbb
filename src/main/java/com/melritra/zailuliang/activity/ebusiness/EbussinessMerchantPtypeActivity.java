/*
 * Shows the product categories of one shop in a pull-to-refresh list and opens that shop's item
 * list when a category is tapped. The shop id arrives as the "shopid" extra, read in initData or
 * replaced in onNewIntent, and every load passes it to EbussinessHelper.getShopPtypeList. The
 * reply comes back through dispatchNetResponse, which updates the loading state and hands a
 * successful list to displayData. initWidget relies on mAutoRefreshLayout already bound in
 * setRootView and on shopId already read in initData.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessPtypeListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.ebusiness.EbPtypeBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class EbussinessMerchantPtypeActivity extends BaseTitleBarActivity {
    @BindView(R.id.ebussiness_merchant_ptype_pullto_refresh_layout)
    AutoRefreshLayout mAutoRefreshLayout;

    private List<EbPtypeBean> mShareCarvdriverList;
    private EbussinessPtypeListAdapter mSharecarDriversAdapter;

    private String shopId;
    private Unbinder unBinder;

    /**
     * NEW_TASK lets a non-activity context start this screen; CLEAR_TOP removes any activities
     * above an existing instance in the task.
     */
    public static void launcher(Context context, String shopId){
        Intent mIntent = new Intent(context, EbussinessMerchantPtypeActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("shopid", shopId);
        context.startActivity(mIntent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent!=null){
            shopId = intent.getStringExtra("shopid");
            loading();
            getData(shopId);
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.ebussiness_merchant_ptype);
        unBinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Null if the caller supplied no extra; getData passes it on unchanged.
        shopId = getIntent().getStringExtra("shopid");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initListView();

        loading();
        getData(shopId);
    }

    private void initTitleBar() {
        setTitle("商品类别");
    }

    private void initListView() {
        // displayData clears and refills this same list object before notifying, so it must stay
        // the one handed to the adapter here.
        mShareCarvdriverList = new ArrayList<EbPtypeBean>();
        mSharecarDriversAdapter = new EbussinessPtypeListAdapter(this, mShareCarvdriverList);
        mAutoRefreshLayout.setAdapter(mSharecarDriversAdapter);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
        mAutoRefreshLayout.setItemSpacing(0);

        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

            @Override
            public void onRefresh() {
                // A pull always reloads the whole category list; there is no paging.
                getData(shopId);
            }

            @Override
            public void onLoadMore() {
                // Load-more ends at once because it fetches nothing.
                mAutoRefreshLayout.onLoadMoreFinish();
            }

        });

        mSharecarDriversAdapter.setmDriverItemListener(new EbussinessPtypeListAdapter.DriverItemListener() {

            @Override
            public void callback(EbPtypeBean ebPtypeBean) {
                // 跳转到 商品列表
                EbussinessShopListActivity.launchActivity(mContext, shopId, ebPtypeBean.getId(),1);
            }
        });
    }

    /**
     * 获取网络数据
     */
    private void getData(String shopId) {
        EbussinessHelper.getShopPtypeList(this, shopId);
    }

    @Override
    protected void dispatchNetResponse(String resultCode, int what, String message,
                                       Object obj) {
        // Any other what value falls through the switch and is ignored.
        switch (what) {
            case 1151027:
                // The refresh and loading indicators stop before the result code is checked, so
                // they end on success and failure alike.
                mAutoRefreshLayout.onRefreshComplete();
                loadSuccess();
                if (resultCode.equals("500")) {
                    //成功
                    if (obj != null) {
                        // obj is cast without a check; this request must deliver a List of
                        // EbPtypeBean here.
                        displayData((List<EbPtypeBean>) obj);
                    } else {
                        loadNoData();
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if (resultCode.equals("-1")){
                    loadFailure();
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    //失败
                    if (obj != null) {
                        loadFailure(obj.toString());
                    } else {
                        loadFailure();
                    }
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
        }
    }

    private void displayData(List<EbPtypeBean> b) {

        mShareCarvdriverList.clear();
        // With a threshold of 10, 12 categories call onLoadMoreSuccesse while 4 call
        // onLoadMoreFinish.
        if (b != null && b.size() > 0) {
            mShareCarvdriverList.addAll(b);
            if (b.size()>= 10){
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            // A null or empty result leaves the cleared list empty and shows the no-data state.
            loadNoData();
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        getData(shopId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound refresh layout field after the base class has finished its own
        // teardown.
        unBinder.unbind();
    }
}
