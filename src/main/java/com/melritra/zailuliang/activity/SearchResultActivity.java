/*
 * Shows the result list of a search, either shops (type 1) or products (type 2), as chosen by the
 * launching intent. The first page comes ready-made in the intent extras and is applied straight
 * away. Pull-down resets mPage to 0 and load-more asks for page mPage through searchInfoThread.
 * Replies reach dispatchNetResponse, which sends task 4104 to setMerchantData and task 4105 to
 * setProductData. Those methods replace or append to the shared lists and advance mPage. Taps on a
 * shop or product open a takeaway screen or an e-business screen, depending on the item's type_id.
 */
package com.melritra.zailuliang.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayProductDetailActivity;
import com.melritra.zailuliang.adapter.SearchProductAdapter;
import com.melritra.zailuliang.adapter.SearchShopStoreAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.helper.SearchRequestHelper;
import com.melritra.zailuliang.data.home.AppRecommendedShopEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean.DeductEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean.GiveEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean.ReturnEntity;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseTitleBarActivity {

    /**
     * Set by SearchResultActivity_ViewBinding when setRootView binds, and set back to null when
     * onDestroy unbinds, so it is only usable between those two calls.
     */
    AutoRefreshLayout mAutoRefreshLayout;

    /**
     * Intent extra keys read in initWidget. SEARCH_TYPE picks 1 for shops or 2 for products, and
     * SEARCH_RESULT carries the serialized first page. SEARCH_FORALL and SEARCH_KEY_WORDS are sent
     * again with every later request.
     */
    public static final String SEARCH_TYPE = "type";
    public static final String SEARCH_RESULT = "result";
    public static final String SEARCH_FORALL = "forall";
    public static final String SEARCH_KEY_WORDS = "key_words";

    /**
     * Replaced in initWidget by the intent extra, which defaults to 1. searchInfoThread treats any
     * value other than 2 as a shop search.
     */
    private int type = 0;
    private int forall = 0;
    /**
     * Index of the next page to request. While it is 0 the next result replaces the list instead
     * of appending. It only goes up after a page of 10 or more items.
     */
    private int mPage = 0;

    private String searchKeyWord;

    /**
     * May be null; searchInfoThread then sends user id "0".
     */
    private LoginBean mLoginBean;

    /**
     * 列表数据
     */
    private List<FindProdListBean> productList;
    /**
     * Cleared and refilled in place, never reassigned, so it stays the same object that was handed
     * to the shop adapter; productList is kept the same way.
     */
    private List<AppRecommendedShopEntity> shopList;

    private SearchProductAdapter productListAdapter;
    private SearchShopStoreAdapter recomShopListAdapter;
    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_find_search_result_main);
        // The binding has to happen here, so that mAutoRefreshLayout exists when initWidget
        // configures it; the Unbinder is kept for onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        OLog.e("=====================SearchResultActivity===================");
        setTitle("搜索结果");

        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        productList = new ArrayList<FindProdListBean>();
        shopList = new ArrayList<AppRecommendedShopEntity>();

        // Both default to 1 when the extra is missing, so a bare intent behaves as a shop search.
        type = getIntent().getIntExtra(SEARCH_TYPE, 1);
        forall = getIntent().getIntExtra(SEARCH_FORALL, 1);
        searchKeyWord = getIntent().getStringExtra(SEARCH_KEY_WORDS);
        // Shows the loading state, which the loadSuccess call at the end of this method clears
        // again.
        loading();
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setItemSpacing(1);
        // Left as a raw List because the same extra holds shop beans or product beans depending on
        // type; the setters receive it unchecked.
        List list = null;
        switch (type) {
            case 1:
                // mPage is still 0 here, so setMerchantData replaces the empty list. With 12
                // shops, for example, mPage becomes 1 and the first load-more asks for page 1.
                list = (List) getIntent().getExtras().getSerializable(SEARCH_RESULT);
                //初始化商家
                LocationEntity searchLocationEntity;
                // 行业728、681使用手动选择的位置
                if (Constant.INDUSTRY_ID == 728 || Constant.INDUSTRY_ID == 681) {
                    searchLocationEntity = LBSUtils.getManuallyLocation();
                } else {
                    searchLocationEntity = BaseApplication.getInstance().getSearchLocationEntity();
                }
                // When no location is available, coordinates 0,0 are passed instead of null.
                recomShopListAdapter = new SearchShopStoreAdapter(mContext, this.shopList, searchLocationEntity == null ? 0D : searchLocationEntity.getLng(),
                        searchLocationEntity == null ? 0D : searchLocationEntity.getLat());
                mAutoRefreshLayout.setAdapter(recomShopListAdapter);

                setMerchantData(list);
                recomShopListAdapter.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row position travels in the view tag; a missing or non-Integer tag
                        // makes the tap do nothing.
                        if (v.getTag() != null && v.getTag() instanceof Integer) {
                            int position = (Integer) v.getTag();
                            AppRecommendedShopEntity entity = shopList.get(position);

                            // Shops with type_id 1 open as takeaway shops via a bean built from
                            // the list entity. Every other type opens the e-business shop screen
                            // with the shop id as a string.
                            if (entity.getType_id() == 1) {
                                TakeAwayOutShopBean bean = toTakeAwayBean(entity);
                                bean.prod_count = Integer.valueOf(entity.getProd_count());
                                IntentUtils.showTakeawayActivity(mContext, bean, bean.prod_count, 0);
                            } else {
                                EbussinessCommonFragmentActivity.launcher(mContext, 1001,
                                        String.valueOf(entity.getShopid()));
                            }

                    }
                    }
                });
                // Only takeaway shops (type_id 1) fold open or shut. The flag lives on the entity
                // itself, so it survives until the list is cleared on a page-0 reload.
                recomShopListAdapter.setOnExpandClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (Integer) v.getTag();
                        if (shopList.get(position).getType_id() == 1) {
                            shopList.get(position).isExpand = !shopList.get(position).isExpand;
                            mAutoRefreshLayout.notifyDataSetChanged();
                        }
                    }
                });
                break;
            case 2:
                list = (List) getIntent().getExtras().getSerializable(SEARCH_RESULT);
                productListAdapter = new SearchProductAdapter(mContext, this.productList);
                mAutoRefreshLayout.setAdapter(productListAdapter);
                setProductData(list);

                productListAdapter.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null && v.getTag() instanceof Integer) {
                            int i = (Integer) v.getTag();
                            FindProdListBean bean = productList.get(i);

                            // For requiredType 1 the tap opens the whole shop; any other value
                            // opens the product detail screen with a one-element id list holding
                            // just this product.
                            if (bean.type_id == 1) {//外卖的
                                if (bean.requiredType == 1) {
                                    IntentUtils.showTakeawayActivity(mContext, bean.shopid, bean.prod_count, null);
                                }else{
                                    ArrayList<String> ids = new ArrayList<>();
                                    ids.add(bean.id);
                                    TakeAwayProductDetailActivity.launcher(mContext, bean.shopid, ids,0);
                                }
                            } else {
                                EBussinessProdDetailsActivity.launcher(mContext, bean.id);
                            }
                        }
                    }
                });
                break;
        }

        // Refresh restarts at page 0. Load-more reuses the current mPage, which setMerchantData or
        // setProductData already advanced after the last full page.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDonw();
            }

            @Override
            public void onLoadMore() {
                searchInfoThread();
            }
        });

        // No request was made here, because the data came from the extras, so the loading state is
        // ended directly.
        loadSuccess();
    }

    /**
     * Copies a shop list entity field by field into the bean the takeaway screen takes. A null
     * entity yields an empty bean instead of failing.
     */
    private TakeAwayOutShopBean toTakeAwayBean(AppRecommendedShopEntity entity) {
        TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
        if (entity == null) {
            return bean;
        }
        bean.id = entity.getShopid() + "";
        bean.name = entity.getShopname();
        bean.picture = entity.getLogoImage();
        bean.userid = entity.getUserid();
        bean.nickname = entity.getNickname();
        bean.headimage = entity.getHeadimage();
        bean.map = entity.map;
        bean.sendType = entity.getSendType();
        bean.prepareTime = entity.prepareTime;
        bean.score = entity.getScore();
        bean.sale_count = entity.getSale_count();
        bean.longitude = entity.getLongitude();
        bean.latitude = entity.getLatitude();
        bean.transit_time = entity.getTransit_time();
        bean.least_money = entity.getLeast_money();
        bean.shipping_fee = entity.getShipping_fee();
        bean.telephone = entity.getPhone();
        bean.from_time = entity.getForm_time();
        bean.to_time = entity.getTo_time();
        bean.certpicture = entity.getCertpicture();
        bean.sanitarypics = entity.getSanitarypic();
        bean.address = entity.getAddress();
        bean.avg_transit_time = entity.getAvg_transit_time();
        bean.notice = entity.getNotice();
        bean.invoice = entity.getInvoice();
        bean.quality_score = entity.getQuality_score();
        bean.transit_score = entity.getTransit_score();
        bean.shipping_scope = entity.getShipping_scope();
        bean.collect_flag = entity.getCollect_flag();
        bean.isClose = entity.getIsClose();
        bean.coupon = entity.getCoupon();
        bean.prod_count = entity.getProd_count();
        bean.cash_flag = entity.getCash_flag();
        bean.clerk_cnt = entity.getClerk_cnt();
        bean.rest_from = entity.getRest_from();
        bean.rest_to = entity.getRest_to();
        bean.wifi = entity.getWifi();
        bean.wifilist = entity.getWifilist();
        bean.share_url = entity.getShare_url();

        // Each nested list is converted to the takeaway bean's own inner types. A null or empty
        // source gives an empty list, never null.
        List<com.melritra.zailuliang.data.find.DeductEntity> list = entity.getDeduct();
        List<DeductEntity> mList1 = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // DeductEntity, GiveEntity and ReturnEntity are inner (non-static) classes of
                // TakeAwayOutShopBean, so each needs an outer instance for the "bean1.new" syntax;
                // a fresh throwaway bean serves for that.
                TakeAwayOutShopBean bean1 = new TakeAwayOutShopBean();
                DeductEntity entity1 = bean1.new DeductEntity();
                entity1.money = list.get(i).getMoney();
                entity1.cost = list.get(i).getCost();
                mList1.add(entity1);
            }
        }
        bean.deduct = mList1;
        List<com.melritra.zailuliang.data.find.GiveEntity> list1 = entity.getGive();
        List<GiveEntity> mList2 = new ArrayList<>();
        if (list1 != null && list1.size() > 0) {
            for (int i = 0; i < list1.size(); i++) {
                TakeAwayOutShopBean bean1 = new TakeAwayOutShopBean();
                GiveEntity entity1 = bean1.new GiveEntity();
                entity1.name = list1.get(i).getName();
                entity1.count = list1.get(i).getCount();
                entity1.id = list1.get(i).getId();
                entity1.cost = list1.get(i).getCost();
                mList2.add(entity1);
            }
        }
        bean.giveEntity = mList2;
        List<com.melritra.zailuliang.data.find.ReturnEntity> list2 = entity.getRetrunArr();
        List<ReturnEntity> mList3 = new ArrayList<>();
        if (list2 != null && list2.size() > 0) {
            for (int i = 0; i < list2.size(); i++) {
                TakeAwayOutShopBean bean1 = new TakeAwayOutShopBean();
                ReturnEntity entity1 = bean1.new ReturnEntity();
                entity1.money = list2.get(i).getMoney();
                entity1.max_money = list2.get(i).getMax_money();
                entity1.cost = list2.get(i).getCost();
                mList3.add(entity1);
            }
        }
        bean.returnEntity = mList3;
        bean.send_flag = entity.send_flag;
        bean.send_fee = entity.send_fee;
        bean.nextday_flag = entity.nextday_flag;
        // A blank or null count leaves collect_count at the bean's default instead of parsing it.
        if(!StringUtils.isNullWithTrim(entity.getCollect_count())){
            bean.collect_count = Integer.valueOf(entity.getCollect_count());
        }
        bean.maxkm = entity.getMaxkm();
        bean.perkmfee = entity.getPerkmfee();
        bean.perkmtime = entity.getPerkmtime();
        return bean;
    }


    /**
     * Requests page mPage for the current keyword. Products need only keyword, page, user and
     * forall. Shops also send coordinates chosen the same way as in initWidget, with 0,0 as the
     * fallback.
     */
    private void searchInfoThread() {
        String user_id = mLoginBean != null ? mLoginBean.id : "0";
        if (type == 2) {// 商品
            SearchRequestHelper.getSearchProList(this, searchKeyWord, mPage, user_id, forall);
        } else {// 商家
            //初始化商家
            LocationEntity searchLocationEntity;
            // 行业728、681使用手动选择的位置
            if (Constant.INDUSTRY_ID == 728 || Constant.INDUSTRY_ID == 681) {
                searchLocationEntity = LBSUtils.getManuallyLocation();
            } else {
                searchLocationEntity = BaseApplication.getInstance().getSearchLocationEntity();
            }
            SearchRequestHelper.getSearchShopList(this, searchKeyWord, mPage, user_id, forall,
                    searchLocationEntity==null ? 0D : searchLocationEntity.getLng(),
                    searchLocationEntity==null ? 0D : searchLocationEntity.getLat());
        }
    }

    /**
     * 下拉刷新
     **/
    private void pullDonw() {
        // Resetting to 0 makes the reply replace the list instead of appending to it.
        mPage = 0;
        searchInfoThread();
    }

    /**
     * 商品
     *
     * @param bean 商品数据，转换为外卖店铺的bean
     */
    private TakeAwayOutShopBean toTakeAwayBean(FindProdListBean bean) {
        TakeAwayOutShopBean shopBean = new TakeAwayOutShopBean();

        if (bean == null) {
            return shopBean;
        }

        if (!StringUtils.isNullWithTrim(bean.shopid)) {
            shopBean.id = bean.shopid;
        }
        return shopBean;
    }

    @Override
    protected void dispatchNetResponse(String url, int taskId, String error_no, Object o) {
        // The loading state and the refresh spinner are both ended before branching, so they stop
        // on errors too.
        super.dispatchNetResponse(url, taskId, error_no, o);
        loadSuccess();
        mAutoRefreshLayout.onRefreshComplete();
        switch (taskId) {
            case 4104:// 商家
                // Here error_no "500" is the success branch, and the payload is cast to a list of
                // shops.
                if ("500".equals(error_no)) {
                    setMerchantData((List<AppRecommendedShopEntity>) o);
                } else if ("-1".equals(error_no)) {// 无可用网络消息提示
                    ToastUtils.showShortToast(mActivity,
                            TipStringUtils.noNetworkCheckNetwork());
                    // Shows the failure view for the current page and also marks load-more as
                    // failed.
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // For any other code on the first page, the payload's text becomes the
                    // empty-list message, or the default message if the payload is null. On later
                    // pages only load-more is marked as failed.
                    if (mPage == 0) {
                        if(o!=null) {
                                loadNoData(o.toString());
                        }else{
                            loadNoData();
                        }
                    }else{
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;

            case 4105:// 商品
                if ("500".equals(error_no)) {
                    setProductData((List<FindProdListBean>) o);
                } else if ("-1".equals(error_no)) {// 无可用网络消息提示
                    ToastUtils.showShortToast(mActivity,
                            TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // Unlike the shop branch, page 0 only shows the no-data view when the payload
                    // has non-blank text. A null or blank payload on page 0 ends up as a load-more
                    // error.
                    if (mPage == 0 && o != null && !StringUtils.isNullWithTrim(o.toString())) {
                        loadNoData(o.toString());
                    }else{
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 设置商品的列表数据
     *
     * @param list
     */
    private void setProductData(List<FindProdListBean> list) {// 商品
        // Page 0 replaces the list and later pages append. For example, a reply of 10 items moves
        // mPage from 0 to 1 and keeps load-more open. A reply of 7 leaves mPage as it is and calls
        // onLoadMoreFinish.
        if (mPage == 0) {
            productList.clear();
        }

        if (list != null && list.size() > 0) {
            productList.addAll(list);
        }

        // Fewer than 10 items is taken as the last page; the same threshold is used in
        // setMerchantData.
        if(list!= null && list.size() >= 10){
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        }else{
            mAutoRefreshLayout.onLoadMoreFinish();
        }

        // An empty or null page never advanced mPage above, so loadFailure gets the page that was
        // just requested.
        if (list == null || list.size() == 0) {// 加载失败
            loadFailure(mPage);
        }

        mAutoRefreshLayout.notifyDataSetChanged();
    }

    /**
     * 设置商家的列表数据
     *
     * @param list
     */
    private void setMerchantData(List<AppRecommendedShopEntity> list) {// 商家
        // Same paging rules as setProductData, applied to shopList: replace on page 0, append
        // otherwise, and advance only on 10 or more items.
        if (mPage == 0) {
            shopList.clear();
        }
        if (list != null && list.size() > 0) {
            shopList.addAll(list);
        }

        if(list!= null && list.size() >= 10){
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        }else{
            mAutoRefreshLayout.onLoadMoreFinish();
        }

        if (list == null || list.size() == 0) {// 加载失败
            loadFailure(mPage);
        }

        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying from the failure view reloads from the first page.
        pullDonw();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets mAutoRefreshLayout to null, so nothing may touch it after this point.
        mUnbinder.unbind();
    }
}
