/*
 * Shows keyword search results as a pull-to-refresh, load-more product list in one of two modes
 * picked by the launch extra "type". Mode 201 uses TaoBaoListAdapter and the string sort key
 * mTaoType. Mode 202 uses PddListAdapter and the integer sort code mOrderType. A new search, a
 * refresh, a load-more or a sort-bar tap each sets mPage and calls getData, which asks
 * RebateRequestHelper for one page. The reply arrives in dispatchNetResponse, keyed by view tag,
 * and setTaobaoData or setPddData appends it to mData, the list shared with the adapter. A
 * submitted keyword is also saved to the search history table, and sharing a mode-201 item goes
 * through login and, if needed, a link request.
 */
package com.melritra.zailuliang.activity.rebate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.rebate.PddListAdapter;
import com.melritra.zailuliang.adapter.rebate.TaoBaoListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.RebateSearchHistoryDB;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.RebateRequestHelper;
import com.melritra.zailuliang.data.rebate.PddGoodsBean;
import com.melritra.zailuliang.data.rebate.PddProdListBean;
import com.melritra.zailuliang.data.rebate.RebateSearchHistoryEntity;
import com.melritra.zailuliang.data.rebate.TaoBaoCart;
import com.melritra.zailuliang.data.rebate.TaobaoGoodsBean;
import com.melritra.zailuliang.data.rebate.TaobaoGoodsLinkBean;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.eventbus.SearchHisEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.TaobaoAuthorizationDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索结果界面
 */
public class RebateSearchResultActivity  extends BaseActivity {

    /**
     * Search bar that holds the keyword; initTheme registers this activity as the listener for its
     * search and back buttons, and widgetClick handles both ids.
     */
    SearchBoxView mSearchBoxView;
    AutoRefreshLayout mAutorefreshLayout;//刷新加载view

    LoadDataView mLoadDataView;//加载等界面

    /**
     * Preloaded first page passed by the second launchActivity; in mode 201, a non-empty list is
     * shown without a first request.
     */
    private ArrayList<TaobaoGoodsBean> mGoodsBean;

    /**
     * Callers should pass 201 or 202; initWidget and getData have no branch for other values, so
     * any other type builds no adapter and sends no request.
     */
    public static void launchActivity(Context context, String keyword, int type){
        Bundle bundle=new Bundle();
        bundle.putString("keyword",keyword);
        bundle.putInt("type",type);
        IntentUtils.showActivity(context,RebateSearchResultActivity.class,bundle);
    }

    /**
     * Fixes the type at 201 and passes already-fetched goods as a Serializable extra, so
     * initWidget can show them as page 0 at once.
     */
    public static void launchActivity(Context context,String keyword, ArrayList<TaobaoGoodsBean> goodsBean){
        Bundle bundle=new Bundle();
        bundle.putString("keyword",keyword);
        bundle.putInt("type",201);
        bundle.putSerializable("goodsBean",goodsBean);
        IntentUtils.showActivity(context,RebateSearchResultActivity.class,bundle);
    }

    private String mSearchLabel;
    /**
     * Zero-based page index sent with every request; a refresh, a new search or a sort change
     * resets it to 0, and it advances only after a page passes the size check in setTaobaoData or
     * setPddData, or after the preloaded list is shown.
     */
    private int mPage;
    private int mOrderType = 0;  // 仅拼多多 排序方式：0-综合排序；1-按佣金比例升序；2-按佣金比例降序 3、商品价格从低到高 4、商品价格从高到低 5、销量从低到高 6、销量从高到低

    /**以下为淘宝adapter数据*/
    private TaoBaoListAdapter mTaoBaoAdapter;
    private TaoBaoCart mTaobaoProdListBean;//淘宝分类列表数据
    /**
     * onTaobaoScreenClicked assigns only "", tk_rate_des/asc, price_asc/des and
     * total_sales_des/asc, and setTaobaoScreenTypeBold matches exactly these strings, so a new
     * sort key must be added in both places.
     */
    private String mTaoType="";//淘宝多条件搜索 排序方式，即排序的字段和排列顺序，为空时为综合排序

    private PddListAdapter mPddAdapter;
    private PddProdListBean mPddProdListBean;//拼多多分类列表数据
    /**
     * Kept in a field because the link reply in dispatchNetResponse (tag 606225) needs it, to
     * attach the link bean and open the share screen.
     */
    private TaobaoGoodsBean mTaobaoGoodsBean;//点击分享

    /**
     * Holds ProductIndexEntity wrappers; the same instance is handed to the adapter, so it is only
     * cleared and appended, never reassigned.
     */
    private List mData;

    private Unbinder mUnbinder;

    private int type;

    @Override
    public void setRootView() {
        setContentView(R.layout.rebate_search_result_activity);
        // Binding has to follow setContentView so the layout views exist; onDestroy releases the
        // returned Unbinder.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();

        mSearchLabel = getIntent().getStringExtra("keyword");
        // A missing extra falls back to 201.
        type = getIntent().getIntExtra("type", 201);
        // Null when the first launchActivity was used, because that one puts no goods extra.
        mGoodsBean = (ArrayList<TaobaoGoodsBean>) getIntent().getSerializableExtra("goodsBean");
        defColor = getResources().getColor(R.color.gray_4a);
        selColor = getResources().getColor(R.color.sharecar_btn_txtcolor);

        mDownDrawable = getResources().getDrawable(R.drawable.one_shopping_main_down);
        int height = DensityUtils.dip2px(mContext,10);
        // Scales the width to keep the aspect ratio at a fixed 10dp height; for example, if 10dp
        // is 30px, a 20x40 drawable gets width 20*30/40 = 15 (integer division truncates).
        int width = mDownDrawable.getMinimumWidth() * height / mDownDrawable.getMinimumHeight();
        // Bounds must be set because setCompoundDrawables draws a drawable at its own bounds
        // rather than its intrinsic size.
        mDownDrawable.setBounds(0, 0, width, height);


        mUpDrawable = getResources().getDrawable(R.drawable.one_shopping_main_up);
        int height1 = DensityUtils.dip2px(mContext,10);
        int width1 = mUpDrawable.getMinimumWidth() * height1 / mUpDrawable.getMinimumHeight();
        mUpDrawable.setBounds(0, 0, width1, height1);

        mNoDrawable=getResources().getDrawable(R.drawable.one_shopping_main_nocheck);
        int height3 = DensityUtils.dip2px(mContext, 10);
        int width3 = mNoDrawable.getMinimumWidth() * height3 / mNoDrawable.getMinimumHeight();
        mNoDrawable.setBounds(0, 0, width3, height3);

        // Created before initWidget, because the adapters capture this list in their constructors.
        mData = new ArrayList<>();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initStatusBar();

        initTheme();

        mAutorefreshLayout.setItemSpacing(0);
        // BOTH turns on pull-to-refresh and load-more, and both listeners below are needed.
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 makes the response handler clear mData before appending;
                // onLoadMore keeps mPage, which was already advanced after the previous page.
                mPage = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });

        // Chooses the adapter and the visible sort bar; the first highlight comes from the default
        // sort values, "" and 0.
        switch (type){
            case 201:
                initTaobaoRecycler();
                setTaobaoScreenTypeBold();
                mPddHeadLl.setVisibility(View.GONE);
                mTaobaoHeadLl.setVisibility(View.VISIBLE);
                break;
            case 202:
                setPddScreenTypeBold();
                initPddRecycler();
                mPddHeadLl.setVisibility(View.VISIBLE);
                mTaobaoHeadLl.setVisibility(View.GONE);
                break;
        }
        // Requests the first page unless the mode is 201 with a non-empty preloaded list.
        if (mGoodsBean == null || mGoodsBean.isEmpty() || type != 201){
            mLoadDataView.loading();
            getData();
        }else if (type == 201){
            //数据处理(首页)
            List<TaobaoGoodsBean> list = mGoodsBean;
            if (list != null && list.size() > 0) {
                for (TaobaoGoodsBean bean : list) {
                    // Null items and items with a blank numIid are dropped, so the list can end up
                    // shorter than the input.
                    if (bean == null || StringUtils.isNullWithTrim(bean.numIid)) {
                        continue;
                    }
                    ProductIndexEntity productIndexEntity = new ProductIndexEntity();
                    productIndexEntity.setDataObject(bean);
                    productIndexEntity.setIndex_type(ProductModeType.ProductList.findById());
                    mData.add(productIndexEntity);
                }
            }
            // The raw list size is tested, not the number kept, so mPage becomes 1 and load-more
            // stays on even if every item was dropped.
            if (list != null && list.size() >= 1) {
                mPage++;
                mAutorefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutorefreshLayout.onLoadMoreFinish();
            }
            mAutorefreshLayout.notifyDataSetChanged();
        }

    }

    private void initTheme() {
        // This activity becomes the click target for both search box buttons, so its widgetClick
        // sees return_iv and search_tv.
        mSearchBoxView.setSearchOnClickListener(this);
        mSearchBoxView.setBackOnClickListener(this);
        mSearchBoxView.mSearchEt.setHint("请输入关键词");
        mSearchBoxView.mSearchEt.setText(mSearchLabel);
        mSearchBoxView.mSearchTv.setTextColor(mContext.getResources().getColor(R.color.black));
        mSearchBoxView.mReturnIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ebussiness_top_back));
    }

    /**
     * 初始化淘宝列表
     */
    private void initTaobaoRecycler() {
        mTaoBaoAdapter = new TaoBaoListAdapter(mContext, mData, getSupportFragmentManager());
        mAutorefreshLayout.setAdapter(mTaoBaoAdapter);
        // Sharing exists only in mode 201; the tapped view's tag must be a TaobaoGoodsBean, or the
        // tap is ignored.
        mTaoBaoAdapter.setShareOnClick(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (view.getTag() == null || !(view.getTag() instanceof TaobaoGoodsBean)) {
                    return;
                }
                // The share work runs inside the onLogin callback, which supplies the user id
                // needed for the link request.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mTaobaoGoodsBean = (TaobaoGoodsBean) view.getTag();
                        // A link bean already stored with isAuth 1 (set by the 606225 reply
                        // branch) lets a repeat share skip the network request.
                        if (mTaobaoGoodsBean.getLinkBean() != null && mTaobaoGoodsBean.getLinkBean().isAuth == 1) {
                            TaobaoShareActivity.launchActivity(RebateSearchResultActivity.this.mContext, mTaobaoGoodsBean);
                        } else {
                            showProgressDialog();
                            // The 606225 branch of dispatchNetResponse handles TaobaoGoodsLinkBean
                            // replies and closes the progress dialog opened here.
                            RebateRequestHelper.getTaobaoGoodsLink(RebateSearchResultActivity.this, mTaobaoGoodsBean.numIid, loginBean.id);//单纯获取链接
                        }
                    }
                });

            }
        });
    }

    /**
     * 初始化拼多多列表
     */
    private void initPddRecycler() {
        mPddAdapter = new PddListAdapter(mContext, mData, getSupportFragmentManager());
        mAutorefreshLayout.setAdapter(mPddAdapter);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

            case R.id.return_iv:
                finish();
                break;
            case R.id.search_tv:

                // Trimmed, so leading or trailing spaces are never stored in history or sent.
                String label = mSearchBoxView.mSearchEt.getText().toString().trim();
                // An empty or whitespace-only keyword is rejected.
                if (TextUtils.isEmpty(label)) {
                    ToastUtils.showShortToast(mContext, SearchTipStringUtils.pleaseInputSearchKeyword());
                    return;
                }
                softHideDimmiss();
                mSearchLabel = label;
                mLoadDataView.loading();
                // Page 0 makes the result replace the current list instead of appending to it.
                mPage=0;

                // The request goes out before the history update; the history steps below are
                // local database calls.
                getData();

                //存储历史搜索
                RebateSearchHistoryEntity entity = new RebateSearchHistoryEntity();
                entity.setKeyword(mSearchLabel);

                // A keyword already in history is deleted first, so saving it again leaves one
                // entry, not a duplicate.
                List<RebateSearchHistoryEntity> list = RebateSearchHistoryDB.getInstance(this).queryAll();
                if (list != null && !list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        RebateSearchHistoryEntity bean = list.get(i);
                        if (entity.getKeyword().equals(bean.getKeyword())) {//把重复的先删除
                            RebateSearchHistoryDB.getInstance(this).deleteOneEntity(bean);
                            break;
                        }
                    }
                    //一个keyword表只存20条数据
                    for (int i = 0; i < list.size(); i++) {
                        if (i >= 19) {
                            RebateSearchHistoryDB.getInstance(this).deleteOneEntity(list.get(i));
                        }
                    }
                }
                RebateSearchHistoryDB.getInstance(this).save(entity);
                // Posted only after the save, so subscribers that requery the table see the new
                // keyword.
                EventBus.getDefault().post(new SearchHisEvent(102));
                break;
        }

    }


    /**
     * Sends one page request for the current mode using mSearchLabel, the mode's sort value and
     * mPage; the result comes back through dispatchNetResponse.
     */
    private void getData() {

        switch (type){

            case 202:
                RebateRequestHelper.getPddGoodsList(this, mSearchLabel, mOrderType, "0", mPage);
                break;
            case 201:
                RebateRequestHelper.getTaobaoGoodsList(this, mSearchLabel, mTaoType, null, mPage);
                break;
        }



    }

    @Override
    protected void dispatchNetResponse(String responseCode, int viewTag, final String message, Object data) {
        // The base class sees every response first; the switch below only adds handling per view
        // tag.
        super.dispatchNetResponse(responseCode, viewTag, message, data);
        switch (viewTag) {
            case 606217:
                // Every outcome stops the refresh spinner, closes any sort-change progress dialog
                // and clears the loading view before deciding what to show.
                mAutorefreshLayout.onRefreshComplete();
                cancelProgressDialog();
                mLoadDataView.loadSuccess();
                // Only the "500" code reads data; missing or wrong-typed data shows the empty view
                // just on page 0, so a failed load-more keeps the items already shown.
                if ("500".equals(responseCode)) {
                    TaoBaoCart bean;
                    if (data != null && data instanceof TaoBaoCart) {
                        bean = (TaoBaoCart) data;
                        mTaobaoProdListBean = bean;
                        setTaobaoData(bean);

                    } else if (mPage == 0) {
                        mLoadDataView.loadNoData();
                    }
                } else if ("-1".equals(responseCode)) {
                    // Code "-1" shows a no-network toast and the failure view.
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    mLoadDataView.loadFailure();
                } else if (data != null) {
                    // Any other code shows the data's text in the empty view when data is present.
                    mLoadDataView.loadNoData(data.toString());
                } else {
                    mLoadDataView.loadNoData();
                }
                break;
            // Same flow as the branch above, for PddProdListBean pages fed to setPddData.
            case 606211:
                mAutorefreshLayout.onRefreshComplete();
                cancelProgressDialog();
                mLoadDataView.loadSuccess();
                if("500".equals(responseCode)){
                    if(data != null && data instanceof PddProdListBean){
                        mPddProdListBean = (PddProdListBean) data;
                        setPddData(mPddProdListBean);
                    }else if (mPage == 0) {
                        mLoadDataView.loadNoData();
                    }
                }else if("-1".equals(responseCode)){
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    mLoadDataView.loadFailure();
                }else{
                    if (data != null) {
                        mLoadDataView.loadNoData(data.toString());
                    } else {
                        mLoadDataView.loadNoData();
                    }
                }
                break;
            case 606225:
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    if (data instanceof TaobaoGoodsLinkBean) {
                        TaobaoGoodsLinkBean bean = (TaobaoGoodsLinkBean) data;
                        // isAuth 1 stores the link on the clicked item for later shares and opens
                        // sharing; any other value opens TaobaoAuthorizationDialog with the
                        // returned authUrl.
                        if (bean.isAuth == 1) {
                            mTaobaoGoodsBean.setLinkBean(bean);
                            TaobaoShareActivity.launchActivity(mContext, mTaobaoGoodsBean);
                        } else {
                            new TaobaoAuthorizationDialog(mActivity, bean.authUrl).show();
                        }
                    } else {
                        // A "500" reply without a TaobaoGoodsLinkBean is reported the same way as
                        // a non-"500" code.
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), message);
                    }
                } else if ("-1".equals(responseCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), message);
                }
                break;
        }
    }

    /**
     * Replaces mData on page 0 and appends on later pages; any non-empty resultList advances mPage
     * and keeps load-more on, and a null or empty one ends it.
     */
    private void setTaobaoData(TaoBaoCart bean) {
        if (bean == null) {
            return;
        }
        // mPage is still the index of the page just requested, because it is only incremented
        // after this check.
        if (mPage == 0) {
            mData.clear();
        }
        List<TaobaoGoodsBean> list = bean.resultList;
        if (list != null && list.size() > 0) {
            for (TaobaoGoodsBean content : list) {
                if (content == null || StringUtils.isNullWithTrim(content.numIid)) {
                    continue;
                }
                ProductIndexEntity productIndexEntity = new ProductIndexEntity();
                productIndexEntity.setDataObject(content);
                productIndexEntity.setIndex_type(ProductModeType.ProductList.findById());
                mData.add(productIndexEntity);
            }
        }
        if (list != null && list.size() >= 1) {
            mPage++;
            mAutorefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutorefreshLayout.onLoadMoreFinish();
        }
        mAutorefreshLayout.notifyDataSetChanged();
    }

    /**
     * Same as setTaobaoData for goods keyed by goodsId, but with a stricter test for more pages.
     */
    private void setPddData(PddProdListBean bean) {
        if (bean == null) {
            return;
        }
        if (mPage == 0) {
            mData.clear();
        }
        List<PddGoodsBean> list = bean.goods;
        if (list != null && list.size() > 0) {
            for (PddGoodsBean content : list) {
                if (content == null || StringUtils.isNullWithTrim(content.goodsId)) {
                    continue;
                }
                ProductIndexEntity productIndexEntity = new ProductIndexEntity();
                productIndexEntity.setDataObject(content);
                productIndexEntity.setIndex_type(ProductModeType.ProductList.findById());
                mData.add(productIndexEntity);
            }
        }
        // Fewer than 15 goods ends load-more; for example, a page of 14 calls onLoadMoreFinish and
        // leaves mPage alone, while a page of 15 moves mPage from 0 to 1.
        if (list != null && list.size() >= 15) {
            mPage++;
            mAutorefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutorefreshLayout.onLoadMoreFinish();
        }
        mAutorefreshLayout.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds after super.onDestroy, so the bound views are no longer used by this activity.
        mUnbinder.unbind();
    }

    /**
     * 拼多多 筛选点击事件
     * @param view
     */
    public void onPddScreenClicked(View view) {
        // Recommend resets to 0; each other tap selects its descending code first (proportion 2,
        // sales 6) or ascending (price 3), then flips on a repeat tap (2↔1, 3↔4, 6↔5); every case
        // restyles and reloads from page 0.
        switch (view.getId()) {
            case R.id.pdd_recommend_layout:
                mOrderType = 0;
                setPddScreenTypeBold();
                onScreenLoading();
                break;
            case R.id.pdd_proportion_layout:
                if (mOrderType != 2){
                    mOrderType = 2;
                }else {
                    mOrderType = 1;
                }
                setPddScreenTypeBold();
                onScreenLoading();
                break;
            case R.id.pdd_price_level_layout:
                if (mOrderType != 3){
                    mOrderType = 3;
                }else {
                    mOrderType = 4;
                }
                setPddScreenTypeBold();
                onScreenLoading();
                break;
            case R.id.pdd_sale_num_layout:
                if (mOrderType != 6){
                    mOrderType = 6;
                }else{
                    mOrderType = 5;
                }
                setPddScreenTypeBold();
                onScreenLoading();
                break;
        }
    }

    /**
     * 淘宝筛选点击事件
     * @param view
     */
    public void onTaobaoScreenClicked(View view) {
        // First tap on commission picks tk_rate_des, on price picks price_asc, on sales picks
        // total_sales_des; a repeat tap flips to the opposite order, and every tap restyles and
        // reloads from page 0.
        switch (view.getId()) {
            case R.id.taobao_recommend_layout:
                mTaoType = "";
                setTaobaoScreenTypeBold();
                onScreenLoading();
                break;
            case R.id.taobao_price_layout: // 佣金是否升序
                if (!mTaoType.equals("tk_rate_des")){
                    mTaoType = "tk_rate_des";
                }else {
                    mTaoType = "tk_rate_asc";
                }
                setTaobaoScreenTypeBold();
                onScreenLoading();
                break;
            case R.id.taobao_coupon_layout: // 商品价格是否升序
                if (!mTaoType.equals("price_asc")){
                    mTaoType = "price_asc";
                }else {
                    mTaoType = "price_des";
                }
                setTaobaoScreenTypeBold();
                onScreenLoading();
                break;
            case R.id.taobao_sales_num_layout:
                if (!mTaoType.equals("total_sales_des")){
                    mTaoType = "total_sales_des";
                }else{
                    mTaoType = "total_sales_asc";
                }
                setTaobaoScreenTypeBold();
                onScreenLoading();
                break;
        }
    }

    /**
     * Uses the progress dialog rather than the loading view, so the current list stays visible
     * until the page-0 reply replaces it.
     */
    private void onScreenLoading() {
        showProgressDialog();
        mPage = 0;
        getData();
    }

    /**
     * Pdd  筛选  文字高亮和箭头样式
     */
    private void setPddScreenTypeBold() {
        // Resets every label to default color and neutral arrow, then highlights the one matching
        // mOrderType: odd codes 1, 3, 5 get the up arrow, even codes 2, 4, 6 the down arrow, and 0
        // has no arrow.
        mPddRecommendTv.setTextColor(defColor);
        mPddProportionTv.setTextColor(defColor);
        mPddProportionTv.setCompoundDrawables(null,null,mNoDrawable,null);
        mPddPriceLevelTv.setTextColor(defColor);
        mPddPriceLevelTv.setCompoundDrawables(null,null,mNoDrawable,null);
        mPddSaleNumTv.setTextColor(defColor);
        mPddSaleNumTv.setCompoundDrawables(null,null,mNoDrawable,null);

        switch (mOrderType) {
            case 0:
                mPddRecommendTv.setTextColor(selColor);
                break;
            case 1:
                mPddProportionTv.setTextColor(selColor);
                mPddProportionTv.setCompoundDrawables(null,null,mUpDrawable,null);
                break;
            case 2:
                mPddProportionTv.setTextColor(selColor);
                mPddProportionTv.setCompoundDrawables(null,null,mDownDrawable,null);
                break;
            case 3:
                mPddPriceLevelTv.setTextColor(selColor);
                mPddPriceLevelTv.setCompoundDrawables(null,null,mUpDrawable,null);
                break;
            case 4:
                mPddPriceLevelTv.setTextColor(selColor);
                mPddPriceLevelTv.setCompoundDrawables(null,null,mDownDrawable,null);
                break;
            case 5:
                mPddSaleNumTv.setTextColor(selColor);
                mPddSaleNumTv.setCompoundDrawables(null,null,mUpDrawable,null);
                break;
            case 6:
                mPddSaleNumTv.setTextColor(selColor);
                mPddSaleNumTv.setCompoundDrawables(null,null,mDownDrawable,null);
                break;
        }
    }

    /**
     * 淘宝 筛选  文字高亮和箭头样式
     */
    private void setTaobaoScreenTypeBold() {
        // Same reset-then-highlight scheme: "" highlights recommend, each _asc key gets the up
        // arrow and each _des key the down arrow, and an unknown string leaves all labels at
        // default.
        mTaobaoRecommendTv.setTextColor(defColor);
        mTaobaoPricTv.setTextColor(defColor);
        mTaobaoPricTv.setCompoundDrawables(null,null,mNoDrawable,null);
        mTaobaoCouponlTv.setTextColor(defColor);
        mTaobaoCouponlTv.setCompoundDrawables(null,null,mNoDrawable,null);
        mTaobaoSaleNumTv.setTextColor(defColor);
        mTaobaoSaleNumTv.setCompoundDrawables(null,null,mNoDrawable,null);
        switch (mTaoType) { // 倒排，正排
            case "":
                mTaobaoRecommendTv.setTextColor(selColor);
                break;
            case "tk_rate_asc":
                mTaobaoPricTv.setTextColor(selColor);
                mTaobaoPricTv.setCompoundDrawables(null,null,mUpDrawable,null);
                break;
            case "tk_rate_des":
                mTaobaoPricTv.setTextColor(selColor);
                mTaobaoPricTv.setCompoundDrawables(null,null,mDownDrawable,null);
                break;
            case "price_asc":
                mTaobaoCouponlTv.setTextColor(selColor);
                mTaobaoCouponlTv.setCompoundDrawables(null,null,mUpDrawable,null);
                break;
            case "price_des":
                mTaobaoCouponlTv.setTextColor(selColor);
                mTaobaoCouponlTv.setCompoundDrawables(null,null,mDownDrawable,null);
                break;
            case "total_sales_asc":
                mTaobaoSaleNumTv.setTextColor(selColor);
                mTaobaoSaleNumTv.setCompoundDrawables(null, null, mUpDrawable, null);
                break;
            case "total_sales_des":
                mTaobaoSaleNumTv.setTextColor(selColor);
                mTaobaoSaleNumTv.setCompoundDrawables(null, null, mDownDrawable, null);
                break;
        }
    }

    /**
     * 文字颜色和箭头样式
     */
    private int defColor;
    /**
     * Color for the selected sort label; defColor is used for the rest, and both are read from
     * resources in initData.
     */
    private int selColor;
    /**
     * Arrow drawables whose bounds are set in initData, which must run before any
     * set*ScreenTypeBold call.
     */
    private Drawable mDownDrawable;
    private Drawable mUpDrawable;
    private Drawable mNoDrawable;
    /**
     * Sort-bar labels that must be assigned before initWidget calls the styling methods.
     */
    TextView mPddRecommendTv;//推荐
    TextView mPddProportionTv;//比例
    TextView mPddPriceLevelTv;//价格
    TextView mPddSaleNumTv;//销量
    RelativeLayout mPddSaleNumLayout;
    RelativeLayout mPddProportionLayout;
    RelativeLayout mPddPriceLevelLayout;
    RelativeLayout mPddRecommendLayout;
    /**
     * initWidget shows this header in mode 202 and hides it in 201, so it is used in both modes.
     */
    LinearLayout mPddHeadLl;
    /**
     * 淘宝 筛选栏
     */
    RelativeLayout mTaobaoRecommendLayout;//淘宝推荐
    RelativeLayout mTaobaoPricLayout;//淘宝佣金
    RelativeLayout mTaobaoCouponlLayout;//淘宝优惠
    RelativeLayout mTaobaoSaleNumLayout;//淘宝销量
    TextView mTaobaoRecommendTv;//淘宝推荐
    TextView mTaobaoPricTv;//淘宝佣金
    TextView mTaobaoSaleNumTv;//淘宝销量
    TextView mTaobaoCouponlTv;//淘宝优惠

    /**
     * Header for mode 201, shown or hidden by initWidget opposite to mPddHeadLl.
     */
    LinearLayout mTaobaoHeadLl;

}
