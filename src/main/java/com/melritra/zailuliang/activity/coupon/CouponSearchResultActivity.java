/*
 * Coupon search result page: it takes the keyword passed by launchActivity, requests matching
 * shops with couponShopIndex and shows them in an AutoRefreshLayout, with a result count label.
 * Pull-to-refresh and a new search set mPage to 0 so the next response replaces mData, while
 * load-more appends. Tapping a shop requires login, then requests that shop's coupons and shows
 * them in a CouponShopDialog when the reply arrives. A keyword typed here is saved to
 * SearchHistoryDB and announced with SearchHisEvent 103 so CouponSearchActivity reloads its
 * history.
 */
package com.melritra.zailuliang.activity.coupon;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.coupon.CouponsSearchAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.coupon.NearbyCouponBean;
import com.melritra.zailuliang.data.coupon.NearbyShopBean;
import com.melritra.zailuliang.data.coupon.ShopCouponBean;
import com.melritra.zailuliang.data.database.SearchHistoryDB;
import com.melritra.zailuliang.data.find.SearchHistoryEntity;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.eventbus.SearchHisEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.CouponShopDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券的 搜索结果 页面
 */

public class CouponSearchResultActivity extends BaseActivity {

    /***********
     * service
     **************/
    private Unbinder mUnbinder;//注解框架

    /*******
     * view
     **********/
    LoadDataView mLoadDataView;

    SearchBoxView mSearchBoxView;

    AutoRefreshLayout mAutorefreshLayout;
    /**
     * Result count label; hidden whenever a load starts, fails, or the first page is empty.
     */
    TextView numTv;

    private CouponsSearchAdapter mSearchAdapter;//搜索结果适配器


    /*************
     * value
     **************/
    private int mPage;//当前显示的数据是的第几页
    /**
     * Set from the "keyword" extra and replaced by a new search in the box; sent with every
     * getData request.
     */
    private String mSearchLabel;//本次搜索的关键词
    /**
     * Same history type as CouponSearchActivity, so keywords saved here show up in its history
     * list.
     */
    private int searchType = 6;//搜索记录类型
    /**
     * Shared with mSearchAdapter and changed in place, so adapter refreshes see each clear and
     * append.
     */
    private List<NearbyShopBean> mData;//数据集合
    private NearbyCouponBean mCouponBean;//获取的数据
    /**
     * Kept from the tap until the 71687 reply, where it is passed with the coupons to
     * CouponShopDialog.
     */
    private NearbyShopBean mNearbyShopBean;//点击查看优惠详情的 商家


    /**
     * 跳转
     */
    public static void launchActivity(Context context, String keyword){
        Bundle bundle = new Bundle();
        // Key read back by getStringExtra in initData.
        bundle.putString("keyword", keyword);
        IntentUtils.showActivity(context, CouponSearchResultActivity.class, bundle);
    }


    @Override
    public void setRootView() {
        setContentView(R.layout.coupon_search_result_activity);
        // Must follow setContentView so the bound ids exist in the layout.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // May be null if the page is opened without the extra; initTheme and getData read it.
        mSearchLabel = getIntent().getStringExtra("keyword");
        mData = new ArrayList<>();

    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initTheme();

        //重新加载数据
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                numTv.setVisibility(View.GONE);
                // Retry after a failure shows the loading view again and repeats the current
                // request.
                mLoadDataView.loading();
                getData();
            }
        });

        mAutorefreshLayout.setItemSpacing(0);
        mAutorefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);

        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes setData clear mData before adding the reply.
                mPage = 0;
                getData();
                numTv.setVisibility(View.GONE);
            }

            @Override
            public void onLoadMore() {
                // mPage is left as setData set it, so the reply is appended.
                getData();
            }
        });

        mSearchAdapter = new CouponsSearchAdapter(mContext, mData);
        mSearchAdapter.setListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {


                //需先登录
                if(null != v.getTag() && v.getTag() instanceof NearbyShopBean) {

                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            // Stored before the request because the dialog shown on the reply
                            // needs this shop.
                            mNearbyShopBean = (NearbyShopBean)v.getTag();

                            showProgressDialog();
                            // The reply arrives in dispatchNetResponse as action 71687.
                            CouponRequestHelper.couponShopGetList(CouponSearchResultActivity.this ,loginBean.id ,mNearbyShopBean.id);
                        }
                    });
                }

            }
        });
        mAutorefreshLayout.setAdapter(mSearchAdapter);

        // First load on open, with mPage at its default of 0.
        mLoadDataView.loading();
        getData();

    }


    private void initTheme() {

        mSearchBoxView.setSearchOnClickListener(this);
        mSearchBoxView.setBackOnClickListener(this);
        mSearchBoxView.mSearchEt.setHint("请输入关键词");
        // Prefills the box with the keyword this page was opened for.
        mSearchBoxView.mSearchEt.setText(mSearchLabel);

        mSearchBoxView.mSearchTv.setTextColor(mContext.getResources().getColor(R.color.black));
        mSearchBoxView.mReturnIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ebussiness_top_back));
        
    }


    @Override
    public void widgetClick(View view) {
        switch(view.getId()){
            case R.id.return_iv:
                finish();
                break;

            case R.id.search_tv:
                String search = mSearchBoxView.mSearchEt.getText().toString().trim();
                // Trimmed, so a keyword of only spaces counts as empty and only shows the toast.
                if (TextUtils.isEmpty(search)) {
                    ToastUtils.showShortToast(mContext, SearchTipStringUtils.pleaseInputSearchKeyword());
                } else {
                    softHideDimmiss();
                    mSearchLabel = search;
                    mLoadDataView.loading();
                    numTv.setVisibility(View.GONE);
                    // A new keyword always starts from page 0, so its results replace the old
                    // ones.
                    mPage = 0;
                    getData();

                    //保存搜索记录
                    SearchHistoryEntity entity = new SearchHistoryEntity();
                    entity.setKeyword(mSearchLabel);
                    entity.setType(searchType);

                    // Unlike the search page, this works on every stored record of any type, not
                    // only searchType.
                    List<SearchHistoryEntity> list = SearchHistoryDB.getInstance(this).queryAll();
                    if (list != null && !list.isEmpty()) {

                        //判断重复的一个，删除


                        for (int i = 0; i < list.size(); i++) {

                            SearchHistoryEntity entity2 = list.get(i);
                            if (entity.getKeyword().equals(entity2.getKeyword())) {
                                // Only the first stored entry with the same keyword is deleted.
                                SearchHistoryDB.getInstance(this).deleteOneEntity(entity2);
                                break;
                            }

                        }


                        //删除第9条之后的记录,再保存
                        for (int i = 0; i < list.size(); i++) {
                            // Entries at positions 9 and up are removed, e.g. 11 stored records
                            // lose positions 9 and 10 before the new one is saved.
                            if (i >= 9) {
                                SearchHistoryDB.getInstance(this).deleteOneEntity(list.get(i));
                            }
                        }

                    }
                    // Saved after the deletions, so the trim cannot remove the new entry.
                    SearchHistoryDB.getInstance(this).save(entity);

                    //刷新列表数据
                    EventBus.getDefault().post( new SearchHisEvent(103));
                }
                break;
        }

    }


    //获取 优惠券 列表数据
    private void getData() {
        // mSearchLabel is the search keyword; CouponSearchActivity sends null and 2 in the same
        // places for its hot list.
        CouponRequestHelper.couponShopIndex(this ,BaseApplication.getInstance().getUserId_2() ,0 ,0 ,mSearchLabel ,0);

    }

    @Override
    protected void dispatchNetResponse(String result, int action, String actionResult, Object totalCount) {
        super.dispatchNetResponse(result, action, actionResult, totalCount);
        switch (action){

            case 71686://获取 优惠券 首页列表
                OLog.e("=========dispatchNetResponse============" +"COUPON_SHOP_INDEX"+"======3=======");
                // Refresh, progress and loading indicators are ended for every outcome before the
                // result is checked.
                mAutorefreshLayout.onRefreshComplete();
                cancelProgressDialog();
                mLoadDataView.loadSuccess();
                // "500" is treated as success.
                if ("500".equals(result)) { //获取成功
                    if(null != totalCount && totalCount instanceof NearbyCouponBean){
                        mCouponBean = (NearbyCouponBean)totalCount;
                        setData(mCouponBean);
                    }else{
                        // On the first page a payload that is not a NearbyCouponBean shows the
                        // no-data view; on later pages the loaded rows stay.
                        if (mPage == 0) {
                            mLoadDataView.loadNoData();//加载数据失败的提示，或者无数据时候的默认输入界面
                            numTv.setVisibility(View.GONE);
                        }
                    }
                } else if ("-1".equals(result)) {
                    // "-1" shows the no-network toast and the failure view, whose retry calls
                    // getData again.
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    mLoadDataView.loadFailure();
                    numTv.setVisibility(View.GONE);
                } else {
                    numTv.setVisibility(View.GONE);
                    if(totalCount != null) {
                        // Any other result shows the payload's text as the failure message when
                        // one is present.
                        mLoadDataView.loadFailure(totalCount.toString());
                    } else {
                        mLoadDataView.loadFailure();
                    }
                }
                break;

            case 71687: //获取商家优惠券
                cancelProgressDialog();
                if ("500".equals(result)) {
                    if(null != totalCount && totalCount instanceof ShopCouponBean){
                        ShopCouponBean shopCouponBean = (ShopCouponBean)totalCount;
                        // Combines the coupons from the reply with the shop stored at tap time.
                        new CouponShopDialog(mContext ,shopCouponBean ,mNearbyShopBean).show();
                    }else{
                        // Payload was not a ShopCouponBean, so a message is taken from
                        // actionResult with a loading-failure fallback.
                        Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), actionResult);
                    }
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    //解析返回数据转为提示
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), actionResult);
                }
                break;

            default:
                break;
        }
    }


    /**
     * 给数据设置数据
     * @param data
     */
    private void setData(NearbyCouponBean data) {
        if(null == data)
            return;

        // Page 0 replaces the list; later pages append to it.
        if (mPage == 0) {
            mData.clear();
        }

        List<NearbyShopBean> list = data.list;
        if (list != null && list.size() > 0) {
            mData.addAll(list);// 底部去增加

            numTv.setVisibility(View.VISIBLE);
            // Counts every loaded row, not just this page, e.g. 10 after the first page and 14
            // after a next page of 4.
            numTv.setText("共搜索" + mData.size() + "条结果");
        } else {
            if (mPage == 0) {
                mLoadDataView.loadNoData();//加载数据失败的提示，或者无数据时候的默认输入界面
                numTv.setVisibility(View.GONE);
            }
        }
        // A full page of 10 or more advances mPage and keeps load-more active; a shorter page,
        // e.g. 4 rows, ends it.
        if (list != null && list.size() >= 10) {
            mPage++;
            mAutorefreshLayout.onLoadMoreSuccesse();//加载成功
        } else {
            mAutorefreshLayout.onLoadMoreFinish();
        }

        // Refreshes the adapter after the rows were changed in mData.
        mAutorefreshLayout.notifyDataSetChanged();//调用这个方法后，adapter会刷新，下拉加载的那种方式
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the bound view fields.
        mUnbinder.unbind();
    }
}
