/*
 * Shows paged merchant search results for a keyword, with an extra header for one kind of reply.
 * pullDown clears the server-supplied fill_num and fill_page values and resets the page to 0.
 * getData sends those values, the page, the user id, the keyword and the coordinates through
 * SearchRequestHelper. dispatchNetResponse stores the returned values and passes the shop list to
 * setData, which appends it and moves the page on. Tapping a row opens a takeaway shop page, built
 * from a converted TakeAwayOutShopBean, or a commerce shop page, and isLoadData holds back the
 * first request until the fragment is visible.
 */
package com.melritra.zailuliang.activity.allsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.adapter.SearchShopStoreAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AllSearchMerchantBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.find.DeductEntity;
import com.melritra.zailuliang.data.find.GiveEntity;
import com.melritra.zailuliang.data.find.ReturnEntity;
import com.melritra.zailuliang.data.helper.SearchRequestHelper;
import com.melritra.zailuliang.data.home.AppRecommendedShopEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部商家
 */
public class MerchantSearchResultFragment extends BaseTitleBarFragment {
    /**
     * Last known coordinates used for the request, or 0 without a fix; they are separate from the
     * location handed to the adapter in initView.
     */
    private double lbsLatitude;
    private double lbsLongitude;
    private View mView;   //视图
    /**
     * Inflated once in initView and set above the list only when a first-page reply has datatype
     * "2".
     */
    private View headerView;
    private String keyword;
    /**
     * Next page to request; it starts at 0, is reset by pullDown and is moved on by setData only
     * after a batch of 10 or more shops.
     */
    private int mPage;
    private AutoRefreshLayout mAutoRefreshLayout;
    private String mUserid;
    private boolean isLoadData = false;
    /**
     * Backs the adapter directly, and the positions stored in row view tags index into it.
     */
    private List<AppRecommendedShopEntity> mShopList;
    private SearchShopStoreAdapter mShopListAdapter;
    /**
     * Paging values taken from each reply and sent back with the next request; both are null for a
     * first-page request.
     */
    private String fill_num;
    private String fill_page;

    /**
     * The keyword travels in the arguments Bundle and is read back in initData.
     */
    public static MerchantSearchResultFragment getInstance(String keywordStr) {
        MerchantSearchResultFragment fragment = new MerchantSearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keywordStr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isLoadData && mAutoRefreshLayout != null) {
            loading();
            pullDown();
            isLoadData = false;
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater,
                                ViewGroup container, Bundle arguments) {
        // initData must run before initView, because initView may send the first request using the
        // keyword, user id and coordinates.
        mView = setContentView(inflater, container, R.layout.csl_mine_coupon_listview);
        initData();
        initView();
        return mView;
    }

    @Override
    public void initData() {
        //定位获取
        LocationEntity location = LBSUtils.getLastLocation();
        lbsLatitude = location == null ? 0 : location.getLat();
        lbsLongitude = location == null ? 0 : location.getLng();
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
        //获取登录信息
        LoginBean userBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (userBean != null) {
            mUserid = userBean.id;
        } else {
            mUserid = "0";
        }
    }

    /**
     * Always marks a reload as pending; it runs now only if the page is visible and its view
     * exists, otherwise on the next visible hint.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        isLoadData = true;
        if (getUserVisibleHint() && mAutoRefreshLayout != null) {
            // 判断是否是可见状态
            loading();
            pullDown();
            isLoadData = false;
        }
    }

    private View createheaderView() {
        // Inflated without a parent and not attached here; dispatchNetResponse decides whether the
        // list shows it.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.all_search_noresult_header, null, false);
        return headerView;
    }

    private void initView() {
        setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {
            @Override
            public void onclick() {
                loading();
                pullDown();
            }
        });
        mAutoRefreshLayout = mView.findViewById(R.id.autorefresh_layout);
        mAutoRefreshLayout.setItemSpacing(1);
        // Refresh restarts from page 0 with cleared paging values, while load-more asks for the
        // current mPage with the stored values.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });

        mShopList = new ArrayList<AppRecommendedShopEntity>();
        // The adapter's location comes from the manual location when INDUSTRY_ID is 728 or 681,
        // and from the application's search location otherwise. It then falls back to the last
        // known fix and finally to 0.
        LocationEntity entity = null;
        if (Constant.INDUSTRY_ID == 728 || Constant.INDUSTRY_ID == 681) {
            entity = LBSUtils.getManuallyLocation();
        } else {
            entity = BaseApplication.getInstance().getSearchLocationEntity();
        }
        if (entity == null) {
            entity = LBSUtils.getLastLocation();
        }
        // The adapter takes longitude before latitude.
        mShopListAdapter = new SearchShopStoreAdapter(mContext, mShopList, entity == null ? 0 : entity.getLng(), entity == null ? 0 : entity.getLat());
        mShopListAdapter.setShowLocationTip(false);
        mAutoRefreshLayout.setAdapter(mShopListAdapter);
        headerView = createheaderView();
        mShopListAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows carry their list position as an Integer tag; a click with any other tag is
                // ignored.
                if (view.getTag() != null && view.getTag() instanceof Integer) {
                    int position = (Integer) view.getTag();
                    AppRecommendedShopEntity mOutShopEntity = mShopList.get(position);
                    // type_id 1 opens the takeaway page with the shop id and product count; any
                    // other type opens EbussinessCommonFragmentActivity with code 1001 and the
                    // shop id as text.
                    if (mOutShopEntity.getType_id() == 1) {
                        TakeAwayOutShopBean shopStoreEntity = toTakeAwayBean(mOutShopEntity);
                        shopStoreEntity.prod_count = mOutShopEntity.getProd_count();
                        IntentUtils.showTakeawayWebActivity(mContext, shopStoreEntity.id, shopStoreEntity.prod_count, null, null, null, null, null, 0, 2);
                    } else {
                        EbussinessCommonFragmentActivity.launcher(mContext, 1001,
                                String.valueOf(mOutShopEntity.getShopid()));
                    }
                }
            }
        });
        mShopListAdapter.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the row click, the tag is cast with no type check, so it must be an
                // Integer. Only type_id 1 rows flip isExpand, after which the whole list is
                // redrawn.
                int position = (int) v.getTag();
                if (mShopList.get(position).getType_id() == 1) {// 外卖
                    mShopList.get(position).isExpand = !mShopList.get(position).isExpand;
                    mAutoRefreshLayout.notifyDataSetChanged();
                }
            }
        });

        // Loads at once if visible; otherwise it leaves isLoadData set for setUserVisibleHint.
        if (getUserVisibleHint()) {
            loading();
            pullDown();
            isLoadData = false;
        } else {
            isLoadData = true;
        }
    }

    /**
     * Copies a search-result shop into a takeaway bean field by field, and a null input gives an
     * empty bean. For non-null input, the deduct, give and return lists are always new lists,
     * which stay empty when the source list is null or empty.
     */
    private TakeAwayOutShopBean toTakeAwayBean(AppRecommendedShopEntity commercebean) {
        TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
        if (commercebean == null) {
            return bean;
        }
        // The numeric shop id becomes text, so 42 gives "42".
        bean.id = commercebean.getShopid() + "";
        bean.name = commercebean.getShopname();
        bean.picture = commercebean.getLogoImage();
        bean.userid = commercebean.getUserid();
        bean.nickname = commercebean.getNickname();
        bean.headimage = commercebean.getHeadimage();
        bean.map = commercebean.map;
        bean.sendType = commercebean.getSendType();
        bean.prepareTime = commercebean.prepareTime;
        bean.score = commercebean.getScore();
        bean.sale_count = commercebean.getSale_count();
        bean.longitude = commercebean.getLongitude();
        bean.latitude = commercebean.getLatitude();
        bean.transit_time = commercebean.getTransit_time();
        bean.least_money = commercebean.getLeast_money();
        bean.shipping_fee = commercebean.getShipping_fee();
        bean.telephone = commercebean.getPhone();
        bean.from_time = commercebean.getForm_time();
        bean.to_time = commercebean.getTo_time();
        bean.certpicture = commercebean.getCertpicture();
        bean.sanitarypics = commercebean.getSanitarypic();
        bean.address = commercebean.getAddress();
        bean.avg_transit_time = commercebean.getAvg_transit_time();
        bean.notice = commercebean.getNotice();
        bean.invoice = commercebean.getInvoice();
        bean.quality_score = commercebean.getQuality_score();
        bean.transit_score = commercebean.getTransit_score();
        bean.shipping_scope = commercebean.getShipping_scope();
        bean.collect_flag = commercebean.getCollect_flag();
        bean.isClose = commercebean.getIsClose();
        bean.coupon = commercebean.getCoupon();
        bean.prod_count = commercebean.getProd_count();
        bean.cash_flag = commercebean.getCash_flag();
        bean.clerk_cnt = commercebean.getClerk_cnt();
        bean.rest_from = commercebean.getRest_from();
        bean.rest_to = commercebean.getRest_to();
        bean.wifi = commercebean.getWifi();
        bean.wifilist = commercebean.getWifilist();
        bean.share_url = commercebean.getShare_url();
        List<DeductEntity> deductEntities = commercebean.getDeduct();
        List<TakeAwayOutShopBean.DeductEntity> deductlisttmp = new ArrayList<TakeAwayOutShopBean.DeductEntity>();
        if (deductEntities != null && deductEntities.size() > 0) {
            for (int j = 0; j < deductEntities.size(); j++) {
                // An inner-class entity needs an enclosing instance, so each one is created
                // through a fresh TakeAwayOutShopBean and not through bean.
                TakeAwayOutShopBean.DeductEntity deduct = new TakeAwayOutShopBean().new DeductEntity();
                deduct.money = deductEntities.get(j).getMoney();
                deduct.cost = deductEntities.get(j).getCost();
                deductlisttmp.add(deduct);
            }
        }
        bean.deduct = deductlisttmp;
        List<GiveEntity> giveEntities = commercebean.getGive();
        List<TakeAwayOutShopBean.GiveEntity> giveEntitytmps = new ArrayList<TakeAwayOutShopBean.GiveEntity>();
        if (giveEntities != null && giveEntities.size() > 0) {
            for (int j = 0; j < giveEntities.size(); j++) {
                TakeAwayOutShopBean.GiveEntity dgive = new TakeAwayOutShopBean().new GiveEntity();
                dgive.name = giveEntities.get(j).getName();
                dgive.count = giveEntities.get(j).getCount();
                dgive.id = giveEntities.get(j).getId();
                dgive.cost = giveEntities.get(j).getCost();
                giveEntitytmps.add(dgive);
            }
        }
        bean.giveEntity = giveEntitytmps;
        List<ReturnEntity> returnEntities = commercebean.getRetrunArr();
        List<TakeAwayOutShopBean.ReturnEntity> returnEntitytmps = new ArrayList<TakeAwayOutShopBean.ReturnEntity>();
        if (returnEntities != null && returnEntities.size() > 0) {
            for (int i = 0; i < returnEntities.size(); i++) {
                TakeAwayOutShopBean.ReturnEntity returnbean = new TakeAwayOutShopBean().new ReturnEntity();
                returnbean.money = returnEntities.get(i).getMoney();
                returnbean.max_money = returnEntities.get(i).getMax_money();
                returnbean.cost = returnEntities.get(i).getCost();
                returnEntitytmps.add(returnbean);
            }
        }
        bean.returnEntity = returnEntitytmps;
        bean.send_flag = commercebean.send_flag;
        bean.send_fee = commercebean.send_fee;
        bean.nextday_flag = commercebean.nextday_flag;
        // collect_count is set only when the text is non-blank; Integer.valueOf turns "12" into 12
        // and throws NumberFormatException on non-numeric text.
        if (!StringUtils.isNullWithTrim(commercebean.getCollect_count())) {
            bean.collect_count = Integer.valueOf(commercebean.getCollect_count());
        }
        bean.maxkm = commercebean.getMaxkm();
        bean.perkmfee = commercebean.getPerkmfee();
        bean.perkmtime = commercebean.getPerkmtime();
        return bean;
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // 网络加载失败，点击重新加载时调用
        pullDown();
    }

    /**
     * Clearing the paging values means the first page is always requested with null fill_num and
     * fill_page.
     */
    private void pullDown() {
        fill_num = null;
        fill_page = null;
        mPage = 0;
        getData();
    }

    /**
     * Serves both the first page and load-more, sending whatever mPage and paging values the last
     * reply left behind.
     */
    private void getData() {

        //开始请求数据
        searchByKeyword(mUserid, keyword, mPage, fill_num, fill_page, lbsLatitude + "", lbsLongitude + "");
    }

    private void searchByKeyword(String userId, String keyStr, int page, String fillnum, String fillpage, String latitude, String longitude) {
        SearchRequestHelper.searchAllMerchantList(this, userId, keyStr, page, fillnum, fillpage, latitude, longitude);
    }

    @Override
    protected void dispatchNetResponse(String result_request_url,
                                       int status, String json, Object returnObj) {
        // The loading UI is reset before the status check, while load-more state is settled
        // separately in each branch below.
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        // Nothing below runs unless status is 69632, and under "500" returnObj is expected to be
        // an AllSearchMerchantBean.
        if (status == 69632) {
            if ("500".equals(result_request_url)) {
                if (returnObj != null && returnObj instanceof AllSearchMerchantBean) {
                    AllSearchMerchantBean entity = (AllSearchMerchantBean) returnObj;
                    // The header and the adapter keyword are decided only for the first page, so
                    // later pages keep the header chosen then.
                    if (mPage == 0) {
                        // 判断是否是最相关
                        mShopListAdapter.setKeyword(keyword);
                        if ("2".equals(entity.getDatatype())) {
                            // 最相关
                            mAutoRefreshLayout.setHeaderView(headerView);
                        } else {
                            // 最接近
                            mAutoRefreshLayout.setHeaderView(null);
                        }
                    }
                    // The paging values are stored before setData so that the next load-more sends
                    // them.
                    fill_num = entity.getFill_num();
                    fill_page = entity.getFill_page();
                    setData(entity.getList());
                } else {
                    // A reply without a bean ends load-more, and on the first page it also shows
                    // the no-data view.
                    if (mPage == 0) {
                        loadNodata();
                    }
                    mAutoRefreshLayout.onLoadMoreFinish();
                }

            } else if ("-1".equals(result_request_url)) {
                //网络错误-1
                loadFailure(mPage);
                // A network error passes the current page to loadFailure and marks load-more as
                // failed.
                mAutoRefreshLayout.onLoadMoreError();
            } else {
                // 信息为空
                if (mPage == 0) {
                    // On the first page, a non-null returnObj is shown as the no-data message
                    // through its toString; later pages only mark load-more as failed.
                    if (returnObj != null) {
                        loadNodata(returnObj.toString());
                    } else {
                        loadNodata();
                    }
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                }
            }
        }
    }

    /**
     * Page 0 replaces the list and later pages append to it. A batch of 10 or more shops moves
     * mPage on and keeps load-more open, while fewer shops end it. For example, 10 shops on page 0
     * leave mPage at 1, and 4 more shops are then appended with mPage still 1 and load-more
     * finished. The list is cleared on page 0 even when shoplist is null, leaving an empty list
     * under the no-data view.
     */
    private void setData(List<AppRecommendedShopEntity> shoplist) {
        if (mPage == 0) {
            mShopList.clear();
        }
        if (shoplist != null) {
            if (shoplist.size() > 0) {
                mShopList.addAll(shoplist);
            } else {
                // An empty first page shows no-data; an empty later page only ends load-more
                // through the size check below.
                if (mPage == 0) {
                    loadNodata();
                }
            }
            if (shoplist.size() >= 10) {
                mPage += 1;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            if (mPage == 0) {
                loadNodata();
            }
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        // Redraws in every case, including after a clear with nothing added.
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
