/*
 * Coupon search entry page: it lists stored search history of type 6 with a clear-all footer, and
 * it shows hot shop names from the coupon shop index request as tappable chips. A keyword can come
 * from the search box, a history row or a hot chip. Each path deletes any stored duplicate, trims
 * older entries, saves the new one, reloads historySearchList and then opens
 * CouponSearchResultActivity. setRootView binds the views and registers with EventBus before
 * initWidget uses them, and onDestroy undoes both. The result page posts SearchHisEvent 103 after
 * saving its own keyword, and this page then reloads its history while it is still registered.
 */
package com.melritra.zailuliang.activity.coupon;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.find.SearchHistoryAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.coupon.NearbyCouponBean;
import com.melritra.zailuliang.data.coupon.NearbyShopBean;
import com.melritra.zailuliang.data.database.SearchHistoryDB;
import com.melritra.zailuliang.data.find.SearchHistoryEntity;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.eventbus.SearchHisEvent;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.SearchBoxView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠券的 搜索 页面
 */

public class CouponSearchActivity extends BaseActivity {

    /**
     * Returned by ButterKnife.bind in setRootView and released in onDestroy.
     */
    private Unbinder mBind;//注解框架绑定

    /*******************
     * View
     ********************/
    FlowLayout mHotSearchFl;//热门搜索 的 FlowLayout
    View historySearchLy;//历史搜索布局

    /**
     * Footer built in code under hostSearchLv; it is hidden together with historySearchLy whenever
     * the history is empty.
     */
    private TextView textView;//清空历史搜索,的按钮

    SearchBoxView mSearchBoxView;

    View hostSearchLy;
    /**
     * Shows the history rows from historySearchList through mSearchHistoryAdapter, with the clear
     * footer below them.
     */
    IListView hostSearchLv;

    /*************
     * Value
     ****************/
    private String searchWord;//本次搜索的关键词
    /**
     * Only stored records of this type are shown here, and every keyword saved from this page
     * carries it; the result page uses the same value, so keywords saved there appear here too.
     */
    private int searchType = 6; //搜索记录类型
    private ArrayList<SearchHistoryEntity> historySearchList;//封装要显示的历史搜索的记录
    /**
     * Refilled from the hot list of each index response; each entry's shopname becomes one chip in
     * mHotSearchFl.
     */
    private ArrayList<NearbyShopBean> awayHotBeanList;//近期热门全部

    private SearchHistoryAdapter mSearchHistoryAdapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.coupon_search_activity);
        // Must follow setContentView so the bound ids exist in the layout; the Unbinder is kept
        // for onDestroy.
        mBind = ButterKnife.bind(this);
        // Lets onSearchHistoryRefresh receive SearchHisEvent; this is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();


    }


    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initSearchView();
        //初始化历史搜索数据
        initHistorySearchData();
        //初始化热门搜索
        initHotSearchData();
    }


    /**
     * 初始化搜索框
     */
    private void initSearchView() {
        mSearchBoxView.setBackOnClickListener(this);
        mSearchBoxView.setSearchOnClickListener(this);
        mSearchBoxView.mSearchEt.setHint("请输入关键词");

    }


    /**
     * 初始化历史搜索的数据列表
     */
    private void initHistorySearchData() {
        //历史搜索数据
        historySearchList = new ArrayList<>();
        // Must come before the visibility check below, which depends on how many entries were
        // loaded.
        getHistoryFromLocal();//初始化【历史搜索】的数据


        textView = new TextView(this);
        textView.setText("清空搜索记录");
        textView.setWidth(BaseApplication.mScreenW);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(getResources().getColor(android.R.color.white));
        textView.setTextColor(getResources().getColor(R.color.gray_c6));
        int pandding = DensityUtils.dip2px(mContext, 10);
        textView.setPadding(pandding, pandding, pandding, pandding);
        hostSearchLv.addFooterView(textView);
        // With no history both the footer and the whole history section are hidden, so an empty
        // list shows nothing.
        if (historySearchList.size() == 0) {
            textView.setVisibility(View.GONE);
            historySearchLy.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            historySearchLy.setVisibility(View.VISIBLE);
        }

        //适配器
        mSearchHistoryAdapter = new SearchHistoryAdapter(this, historySearchList);
        hostSearchLv.setAdapter(mSearchHistoryAdapter);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                //清空历史搜索记录
                SearchHistoryDB.getInstance(mContext).deleteAllList(historySearchList);
                // Database rows go first, then the in-memory list is cleared so the adapter
                // refresh shows an empty list.
                historySearchList.clear();

                mSearchHistoryAdapter.notifyDataSetChanged();
                textView.setVisibility(View.GONE);
                historySearchLy.setVisibility(View.GONE);

            }
        });

        //历史搜索的 Item项 的点击事件
        hostSearchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // The tapped row's keyword is handled like a typed search: it is re-saved as a
                // fresh entry and the result page opens.
                searchWord = historySearchList.get(position).getKeyword();

                //保存搜索记录
                SearchHistoryEntity entity = new SearchHistoryEntity();
                entity.setKeyword(searchWord);
                entity.setType(searchType);

                if (historySearchList != null && !historySearchList.isEmpty()) {
                    //  判断找出重复的一个，删除
                    for (int i = 0; i < historySearchList.size(); i++) {
                        SearchHistoryEntity entity2 = historySearchList.get(i);
                        // Only the first stored entry with the same keyword is deleted, then the
                        // loop stops.
                        if (entity.getKeyword().equals(entity2.getKeyword())) {
                            SearchHistoryDB.getInstance(mContext).deleteOneEntity(entity2);
                            break;
                        }
                    }
                    //  删除第9条之后的记录,再保存
                    for (int i = 0; i < historySearchList.size(); i++) {
                        // Entries at positions 9 and up are removed, e.g. with 12 shown, positions
                        // 9, 10 and 11 are deleted, leaving 9 old entries plus the one saved next.
                        if (i >= 9) {
                            SearchHistoryDB.getInstance(mContext).deleteOneEntity(historySearchList.get(i));
                        }
                    }
                }

                // Saved after the deletions, so neither the duplicate removal nor the trim can
                // remove the new entry.
                SearchHistoryDB.getInstance(mContext).save(entity);


                // Reloads from the database so the list reflects both the deletions and the new
                // entry before the adapter is notified.
                getHistoryFromLocal();

                mSearchHistoryAdapter.notifyDataSetChanged();
                textView.setVisibility(View.VISIBLE);
                historySearchLy.setVisibility(View.VISIBLE);

                //跳转
                CouponSearchResultActivity.launchActivity(mContext, searchWord);
            }
        });

    }

    /**
     * 初始化热门搜索的 数据列表
     */
    private void initHotSearchData() {
        awayHotBeanList = new ArrayList<>();//热门搜索商家的集合
        // Only sends the request; the chips are built later in dispatchNetResponse.
        getHostSearchThread();

    }


    /**
     * 从本地存储获得历史搜索数据，并显示在ListView上
     */
    private void getHistoryFromLocal() {
        // queryAll returns every type, so the loop below keeps only entries matching searchType.
        List<SearchHistoryEntity> listHistory = SearchHistoryDB.getInstance(CouponSearchActivity.this).queryAll();

        if (listHistory == null || listHistory.size() <= 0) {
            return;
        }

        historySearchList.clear();
        for (SearchHistoryEntity temp : listHistory) {
            if (temp.getType() == searchType) {
                historySearchList.add(temp);
            }
        }
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.return_iv:
                finish();
                break;

            case R.id.search_tv:
                // Trimmed, so a keyword of only spaces counts as empty and triggers the toast in
                // search.
                String search = mSearchBoxView.mSearchEt.getText().toString().trim();
                search(search);
                break;

        }

    }

    /**
     * 点击搜索the keyWord
     */
    private void search(String search){
        if (!TextUtils.isEmpty(search)) {
            // Hides the soft keyboard before leaving for the result page.
            softHideDimmiss();
            //执行搜索,跳转
            searchWord = search;
            //保存搜索记录
            SearchHistoryEntity entity = new SearchHistoryEntity();
            entity.setKeyword(searchWord);
            entity.setType(searchType);

            // Same duplicate removal and trim to nine as in the history row click, applied to the
            // in-memory history.
            if (historySearchList != null && !historySearchList.isEmpty()) {
                //  判断找出重复的一个，删除
                for (int i = 0; i < historySearchList.size(); i++) {
                    SearchHistoryEntity entity2 = historySearchList.get(i);
                    if (entity.getKeyword().equals(entity2.getKeyword())) {
                        SearchHistoryDB.getInstance(CouponSearchActivity.this).deleteOneEntity(entity2);
                        break;
                    }
                }
                //  删除第9条之后的记录,再保存
                for (int i = 0; i < historySearchList.size(); i++) {
                    if (i >= 9) {
                        SearchHistoryDB.getInstance(CouponSearchActivity.this).deleteOneEntity(historySearchList.get(i));
                    }
                }
            }

            SearchHistoryDB.getInstance(CouponSearchActivity.this).save(entity);

            getHistoryFromLocal();

            mSearchHistoryAdapter.notifyDataSetChanged();
            textView.setVisibility(View.VISIBLE);
            historySearchLy.setVisibility(View.VISIBLE);
            //跳转到搜索详情页
            CouponSearchResultActivity.launchActivity(mContext,searchWord);
        } else {
            // Empty keyword: nothing is saved and no page opens.
            ToastUtils.showShortToast(mContext, SearchTipStringUtils.pleaseInputSearchKeyword());
        }


    }

    /**
     * 获取热门搜索数据
     */

    private void getHostSearchThread() {
        //请求 优惠券 首页的
        CouponRequestHelper.couponShopIndex(this, BaseApplication.getInstance().getUserId_2(), 0, 0,null,2);

    }


    @Override
    protected void dispatchNetResponse(String result, int action, String actionResult, Object totalCount) {

        // Cancelled for every action, before the switch.
        cancelProgressDialog();
        switch (action) {
            case 71686:
                OLog.e("=========dispatchNetResponse============" + "COUPON_SHOP_INDEX" + "========2=====");
                // Only "500" is handled; any other result leaves the hot section as it was.
                if (result.equals("500")) {
                    if (null != totalCount && totalCount instanceof NearbyCouponBean) {
                        NearbyCouponBean couponBean = (NearbyCouponBean) totalCount;

                        List<NearbyShopBean> hostSearchList = couponBean.hot;

                        // Both the list and the chips are cleared first, so a repeated response
                        // replaces the chips instead of adding to them.
                        awayHotBeanList.clear();
                        mHotSearchFl.removeAllViews();
                        //显示热门搜索
                            if (hostSearchList != null && hostSearchList.size() > 0) {
                                hostSearchLy.setVisibility(View.VISIBLE);
                                awayHotBeanList.addAll(hostSearchList);
                                //为热门搜索填充数据
                                for (int i = 0; i < awayHotBeanList.size(); i++) {
                                    View view = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item_ll, null);
                                    TextView tVmain = (TextView) view.findViewById(R.id.tv_host_searchname);
                                    tVmain.setText(awayHotBeanList.get(i).shopname);
                                    mHotSearchFl.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                                    // The shop name is kept in the tag because one listener type
                                    // serves every chip and reads the tapped name back from the
                                    // view.
                                    tVmain.setTag(awayHotBeanList.get(i).shopname);
                                    //给热搜设置 点击事件
                                    tVmain.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                                searchWord = (String) v.getTag();
                                                // Goes through search, so a hot chip is saved to
                                                // history and opened exactly like a typed keyword.
                                                search(searchWord);
                                        }
                                    });
                                }

                        } else {
                                //无热门搜索
                                hostSearchLy.setVisibility(View.GONE);
                            }
                        } else {
                            //数据解析 失败
                            hostSearchLy.setVisibility(View.GONE);
                        }
                }
                break;

            default:
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchHistoryRefresh(SearchHisEvent event) {
        // Only type 103 is handled, the value CouponSearchResultActivity posts after saving a
        // keyword.
        if (event.getType() == 103) {
            getHistoryFromLocal();
            // Visibility is recomputed from the reloaded list so the footer and section match the
            // stored history.
            if (historySearchList.size() == 0){
                textView.setVisibility(View.GONE);
                historySearchLy.setVisibility(View.GONE);
            }else {
                textView.setVisibility(View.VISIBLE);
                historySearchLy.setVisibility(View.VISIBLE);
            }

            mSearchHistoryAdapter.notifyDataSetChanged();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to the finishing activity.
        EventBus.getDefault().unregister(this);
        // Nulls the bound view fields.
        mBind.unbind();
    }
}
