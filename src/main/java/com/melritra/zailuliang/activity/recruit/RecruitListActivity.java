/*
 * Shows a paged list of recruit entries, with an ad carousel header and two filter popups, one for
 * category and one for time. initData reads the labels, the time options and an optional category
 * id from the launch intent. initWidget then builds the list, tries to preselect a category from
 * the application's cached home result, shows the loading view and sends the first request. Each
 * request reads the shared fields typeId, time, page and isFirst. Replies reach
 * dispatchNetResponse, which passes a parsed result to setData. Pull-down, the failure view and
 * either filter reset page to 0 first; load-more keeps the current page, which setData advances
 * only after a full page.
 */
package com.melritra.zailuliang.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.HouseSortAdapter;
import com.melritra.zailuliang.adapter.recruit.RecruitCategoryListAdapter;
import com.melritra.zailuliang.adapter.recruit.RecruitListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.home.AppRecruitCategoryEntity;
import com.melritra.zailuliang.data.house.HouseSortEntity;
import com.melritra.zailuliang.data.recruit.RecruitBean;
import com.melritra.zailuliang.data.recruit.RecruitMainBean;
import com.melritra.zailuliang.mode.CarouselAdPagerMode;
import com.melritra.zailuliang.utils.ParseUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.MyPopupWindow;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘列表
 */
public class RecruitListActivity extends BaseTitleBarActivity{
    /**
     * Intent extra whose string value is matched against category ids to preselect a category;
     * launcher never sets it, so a caller that needs it must build its own Intent.
     */
    public static final String KEY_TYPEID = "KEY_TYPEID";
    private Unbinder unbinder;
    /** up */
    private ImageView meanUpIv;
    /**
     * These views stay package-visible because RecruitListActivity_ViewBinding assigns them
     * directly during ButterKnife.bind and sets them to null on unbind.
     */
    RelativeLayout sortCatoryLy;
    TextView sortCatoryTv;
    RelativeLayout sortTimeLy;
    TextView sortTimetTv;
    View house_divider;
    AutoRefreshLayout mAutoRefreshLayout;
    LoadDataView mLoadDataView;
    private CarouselAdPagerMode mCarouselAdPagerMode;
    private RelativeLayout adHeadView;
    /**
     * Ads shown in the carousel; setData replaces the contents when a reply carries ads and
     * empties them on a first-page reply without ads.
     */
    private List<AppAdvEntity> advEntityList;
    private RecruitListAdapter houseInfoAdapter;
    /**
     * Backing list shared with houseInfoAdapter; setData clears it on page 0, appends each reply's
     * jobs, then notifies the layout.
     */
    private ArrayList<RecruitBean> houseInfoList;

    private String defaultcatoryLabel;
    private String defaultTimeLabel;
    /**
     * 数据页码
     */
    private int page=0;
    /**
     * Category filter sent with each request; replaced by the chosen row's id as a string, or by
     * p_typeId.
     */
    private String typeId="0";
    /**
     * Time filter sent with each request; replaced by the id of the chosen time row.
     */
    private String time="0";
//无分类时为1，需要随数据请求分类，其他为默认值
    private int isFirst =0;
    /**
     * Sum of every dy from the list's scroll listener; reset by the up button and by each
     * first-page reply.
     */
    private int scrollHeight = 0;// 滑动距离
    /**
     * Threshold compared with scrollHeight; while it stays 0, any net downward scroll shows the up
     * button.
     */
    private int mMaxHeight = 0;// 最大高度
    private List<AppRecruitCategoryEntity> sortCatoryList;
    private RecruitCategoryListAdapter rentListAdapter;
    /**
     * Index into sortCatoryList of the current category, passed to the popup adapter to mark it;
     * row 0 shows the default label.
     */
    private int catorySelPos;
    /**
     * Shared by both popups; each open replaces it, and the row click dismisses whichever instance
     * is current.
     */
    private MyPopupWindow myPopupWindow;
    private List<HouseSortEntity> sortTimeList;
    private HouseSortAdapter sortAdapter;
    /**
     * Index into sortTimeList of the current time option, passed to the popup adapter to mark it.
     */
    private int timeSelPos;
    /**
     * Set in onDestroy so that replies arriving later are dropped before they touch views that
     * unbind has cleared.
     */
    private boolean isdestory;
    /**
     * Category id from the KEY_TYPEID extra; when it is null or blank no category is preselected.
     */
    private String p_typeId;

    @Override
    public void setRootView() {
        // The content view has to exist before ButterKnife.bind can find the required views; the
        // returned Unbinder is released in onDestroy.
        setContentView(R.layout.recruit_activity_list);
        unbinder= ButterKnife.bind(this);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Starts the screen without a KEY_TYPEID extra, so p_typeId is null and the list opens on the
     * default category.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context,RecruitListActivity.class);
        context.startActivity(intent);
    }
@Override
    public void initData() {
        // Prepares state that initWidget's steps read: the default labels, an empty category list
        // that hasRecruitCategory fills, and p_typeId.
        super.initData();
         defaultcatoryLabel=getString(R.string.recruit_list_sort_catory_label);
        defaultTimeLabel=getString(R.string.recruit_list_sort_time_label);
        sortCatoryList=new ArrayList<>();
        sortTimeList= ParseUtils.getRecruitTimeList(mContext);
        p_typeId=getIntent().getStringExtra(RecruitListActivity.KEY_TYPEID);
    }

    @Override
    public void initWidget() {
    // The order matters: initListViews sets the default labels before hasRecruitCategory may
    // replace the category label, and the adapter and listeners exist before the first request
    // goes out.
    initTitleBar();
        initListViews();
        hasRecruitCategory();
    showProgressDialog();
    getRecruitListData();
 setMoveToTop();
    }

    private void setMoveToTop() {
        // Shows the up button once the net scroll passes mMaxHeight; a click jumps to the top and
        // resets the counter, so the button stays hidden until the next downward scroll.
        meanUpIv = (ImageView) findViewById(R.id.mean_up);

        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up, so this
                // tracks the net offset since the last reset.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
            }
        });
        meanUpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoRefreshLayout.scrollToPosition(0);
                scrollHeight = 0;
                meanUpIv.setVisibility(View.GONE);
            }
        });
    }
    private void hasRecruitCategory(){
        // Uses the cached category list when it is non-empty and selects the entry whose id
        // matches p_typeId; for example, p_typeId "7" with cached ids 3 and 7 gives typeId "7" and
        // catorySelPos 1. With no cache or an empty list, isFirst becomes 1 so setData takes
        // categories from the first reply, and p_typeId is used as the filter directly; label and
        // position are set later by inittypeView.
        if (BaseApplication.getInstance().getHomeResult()!=null) {
            List<AppRecruitCategoryEntity> homeSortAdapter = BaseApplication.getInstance().getHomeResult().getRecruitCategoryList();
            if (homeSortAdapter!=null&&homeSortAdapter.size()>0) {
                sortCatoryList.addAll(homeSortAdapter);
    if (!StringUtils.isNullWithTrim(p_typeId)){
        int i=0;
        for (AppRecruitCategoryEntity sortEntity:homeSortAdapter) {
            // The id is turned into a string to compare it with the intent text; if nothing
            // matches, typeId stays "0" and the default label remains.
            if (p_typeId.equals(sortEntity.getId()+"")){
                typeId=p_typeId;
                sortCatoryTv.setText(sortEntity.getTitle());
                catorySelPos=i;
                break;
            }
            i+=1;
        }
    }
            }else {
                isFirst=1;
    if (!StringUtils.isNullWithTrim(p_typeId)){
        typeId=p_typeId;
    }
            }
        }else {
        isFirst=1;
    if (!StringUtils.isNullWithTrim(p_typeId)){
        typeId=p_typeId;
    }
    }
    }
    //工作类型
    private void inittypeView() {
        // Same matching as hasRecruitCategory, but over sortCatoryList after setData has filled it
        // from the reply's categories.
        if (!StringUtils.isNullWithTrim(p_typeId)){
            int i=0;
            for (AppRecruitCategoryEntity sortEntity:sortCatoryList) {
                if (p_typeId.equals(sortEntity.getId()+"")){
                    typeId=p_typeId;
                    sortCatoryTv.setText(sortEntity.getTitle());
                    catorySelPos=i;
                    break;
                }
                i+=1;
            }
        }
    }

    private void initTitleBar() {
        setTitle(getString(R.string.recruit_list_title));
    }
    private void initListViews(){
        // The ad header is attached here; setData removes it again when a first-page reply has no
        // ads.
        sortCatoryTv.setText(defaultcatoryLabel);
        sortTimetTv.setText(defaultTimeLabel);
        adHeadView = (RelativeLayout)LayoutInflater.from(mContext).inflate(R.layout.public_item_carouse_ad_layout, null);
        advEntityList=new ArrayList<>();
        mCarouselAdPagerMode=new CarouselAdPagerMode(adHeadView);
        mAutoRefreshLayout.setHeaderView(adHeadView);
        houseInfoList = new ArrayList<>();
        houseInfoAdapter = new RecruitListAdapter(mContext, houseInfoList);
        // BOTH turns on pull-down and load-more, which go to pullDown and getRecruitListData.
        mAutoRefreshLayout.setRefreshMode(com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setItemSpacing(1);//row界面分割线宽度
        mAutoRefreshLayout.setAdapter(houseInfoAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new  AutoRefreshLayout.RefreshListen() {

            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getRecruitListData();
            }

        });
        // A tap on the failure view reloads from page 0.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {

            @Override
            public void onclick() {
                pullDown();
            }
        });
    }
    private void pullDown(){
            // Only the page is reset; setData clears the list and the scroll state when the reply
            // comes back.
            page=0;
            getRecruitListData();
        }

    public void desroryResourse(boolean isDestory) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recruit_sort_catory_rl:
                showRentPopupWindow();
                break;
            case R.id.recruit_sort_time_rl:
                showRoomTypePopupwindow();
                break;

            default:
                break;
        }
    }

    @Override
    public void showProgressDialog() {
            mLoadDataView.loading();
    }
    /**
     * 选择分类
     */
    private void showRentPopupWindow() {
        // A new adapter and popup are built on each open so the current catorySelPos is marked.
        // Picking a row stores its position, shows the default label for row 0 or the row title
        // otherwise, and reloads from page 0 with the loading view.
        rentListAdapter = new RecruitCategoryListAdapter(mContext, sortCatoryList,
                catorySelPos);
        myPopupWindow = new MyPopupWindow(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                myPopupWindow.dismiss();
                catorySelPos = position;
                if (position == 0) {
                    sortCatoryTv.setText(defaultcatoryLabel);
                } else {
                    sortCatoryTv.setText(sortCatoryList.get(position).getTitle());
                }
                // Row 0 gets the default label, but its own id is still sent as typeId.
                typeId =sortCatoryList.get(position).getId()+"";
                page = 0;
                showProgressDialog();
                getRecruitListData();
            }
        }, rentListAdapter, catorySelPos);

        PopwindowUtils.show(myPopupWindow, house_divider, 0,
                0);
    }
    /**
     * 选择时间
     */
    private void showRoomTypePopupwindow() {
        // Same flow as the category popup: rebuilt on each open, then a pick stores timeSelPos,
        // sets the label and time, and reloads from page 0.
        sortAdapter = new HouseSortAdapter(mContext, sortTimeList,
                timeSelPos);
        myPopupWindow = new MyPopupWindow(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                myPopupWindow.dismiss();
                timeSelPos = position;
                if (position == 0) {

                    sortTimetTv.setText(defaultTimeLabel);

                } else {
                    sortTimetTv.setText(sortTimeList.get(position).getName());
                }
                time =sortTimeList.get(position).getId();
                page = 0;
                showProgressDialog();
                getRecruitListData();
            }
        }, sortAdapter, timeSelPos);

        PopwindowUtils.show(myPopupWindow, house_divider, 0,
                0);
    }
    private void getRecruitListData(){
        // Reads typeId, time, page and isFirst when called, so callers must update them first; the
        // last argument is always 1.
        RecruiRequestHelper.getRecruitData(this,typeId,time,page,isFirst,1);
    }

    @Override
    protected void dispatchNetResponse(String responseCode,
                                       int requestCode, String message, Object result) {
        // Drops replies after onDestroy, ends the refresh spinner for every reply, and handles
        // only request code 593921.
        if (isdestory) {
            return;
        }
        mAutoRefreshLayout.onRefreshComplete();
        if(requestCode == 593921) {
            // "500" with a RecruitMainBean goes to setData; "500" without one ends load-more as
            // empty; "-1" shows the failure view; any other code shows the empty view. The page-0
            // check in loadFailure and loadNoData keeps an existing list on screen when a later
            // page fails.
            if ("500".equals(responseCode)) {
                if (result != null && result instanceof RecruitMainBean) {
                    mLoadDataView.loadSuccess();
                    setData((RecruitMainBean) result);

                }else {
                    loadNodata();
                    mAutoRefreshLayout.onLoadMoreFinish();
                }
            } else if ("-1".equals(responseCode)) {
                loadFailure();
                mAutoRefreshLayout.onLoadMoreError();
            } else {
                loadNodata();
                mAutoRefreshLayout.onLoadMoreError();
            }
        }
    }
    @Override
    public void loadFailure() {
        // A failure on a later page leaves the list shown and only marks load-more as failed.
        if (page==0) {
            mLoadDataView.loadFailure();
        }
    }
    private void loadNodata(){
        if (page==0) {
            mLoadDataView.loadNoData();
        }
    }

    private  void setData(RecruitMainBean bean){
        // On page 0 the list, the scroll counter and the up button are reset before new rows are
        // added. For example, a first reply with 10 jobs sets page to 1 and keeps load-more open;
        // a later reply with 4 jobs appends them and ends load-more with page unchanged.
        List<RecruitBean> list=bean.getJoblist();
        if (page==0){
            houseInfoList.clear();
            if (isFirst==1) {//分类随本次数据一起返回
                sortCatoryList.clear();
                if (bean.getType() != null) {//第一次进需要更新应用data中的分类信息，之后请求数据data为中不带分类
                    if (BaseApplication.getInstance().getHomeResult() != null) {
                        BaseApplication.getInstance().getHomeResult().setRecruitCategoryList(bean.getType());
                    }
                    sortCatoryList.addAll(bean.getType());
                    // Must run after addAll, because it searches sortCatoryList for p_typeId.
                    inittypeView();
                }

                // Cleared even when the reply had no categories, so categories are only asked for
                // alongside the first successful page-0 reply.
                isFirst=0;
            }
            scrollHeight=0;
            meanUpIv.setVisibility(View.GONE);
        }
        // Ads in any reply replace the carousel; a page-0 reply without ads clears it and removes
        // the header, while later pages without ads leave it unchanged.
        if (bean.getAdlist()!=null&&bean.getAdlist().size()>0){
            advEntityList.clear();
            advEntityList.addAll(bean.getAdlist());
            mAutoRefreshLayout.setHeaderView(adHeadView);
            mCarouselAdPagerMode.setAdvList(advEntityList);
        }else {
            if (page==0){
                advEntityList.clear();
                mCarouselAdPagerMode.setAdvList(advEntityList);
                mAutoRefreshLayout.setHeaderView(null);
            }
        }

        // Fewer than 10 jobs, or none, is taken as the last page.
        if (list ==null ||list.size()<10){
            mAutoRefreshLayout.onLoadMoreFinish();//加载完毕
        }else {
            page+=1;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        }
        if(list!=null&& list.size()>0){
            houseInfoList.addAll(list);
        }else  if(page==0){
            mLoadDataView.loadNoData();
        }

        mAutoRefreshLayout.notifyDataSetChanged();
    }
@Override
    protected void onResume() {
        super.onResume();
        // The carousel runs only while the screen is in the foreground; onPause stops it.
        mCarouselAdPagerMode.start();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mCarouselAdPagerMode.stop();
    }
@Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before unbind so that late replies return early instead of reaching the views unbind
        // sets to null.
        isdestory=true;
        unbinder.unbind();
        mCarouselAdPagerMode.destoryResource();
        desroryResourse(true);
    }
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (isLevelRelease(level)){
            desroryResourse(false);
        }
    }

}
