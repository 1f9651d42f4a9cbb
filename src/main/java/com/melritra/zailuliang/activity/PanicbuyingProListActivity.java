/*
 * Shows a flash-sale screen: a header with an ad carousel, three time-slot tabs and a countdown,
 * above a refreshable product list, plus a rule page link and a share menu. initWidget builds the
 * header, theme and list, then sends the first request through
 * RemoteRequestHelper.getPanicProList. Responses come back through dispatchNetResponse into
 * setData, which fills proList, the ads and share fields, labels the tabs through setTimestampView
 * and starts the countdown through setRushShopingState. The fields selTabId, timestamp, statu and
 * page are shared by the request, tab and refresh paths and decide what the next request asks for.
 * A Handler repeats the countdown once a second while the selected slot is less than a day from
 * its start or end.
 */
package com.melritra.zailuliang.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.adapter.PanicbuyingProListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AppPaincProductEntity;
import com.melritra.zailuliang.data.AppPaincProductTimesEntity;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.PaincProductBean;
import com.melritra.zailuliang.data.helper.RemoteRequestHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.enums.PaincProductStatu;
import com.melritra.zailuliang.mode.CarouselAdPagerMode;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

public class PanicbuyingProListActivity extends BaseActivity{


    LoadDataView loadDataView;
    AutoRefreshLayout mAutoRefreshLayout;
    ImageView iv_back;
    TextView qiangGouRule;
    //popupwindow 相关
    ImageView mRightExpanedIv;//更多按钮
    RelativeLayout titleBarLayout;
    View titleBarLineView;
    ImageView meanUpIv;
    //top相关
    private View headView;
    //筛选则需要
    private LinearLayout panicbuying_top_1,panicbuying_top_2,panicbuying_top_3,panicbuying_top_all;
    private LinearLayout panicbuying_top_icdown_1,panicbuying_top_icdown_2,panicbuying_top_icdown_3;
    private TextView panicbuying_top_time_1,panicbuying_top_time_2,panicbuying_top_time_3;
    private TextView panicbuying_top_stat_1,panicbuying_top_stat_2,panicbuying_top_stat_3;
    private FrameLayout top_tabbar_container;

    /**
     * The tab bar view from the header; the scroll listener moves it between top_tabbar_container
     * in the header and topBarCopyContainer so it can stay pinned at the top of the screen.
     */
    private View panicbuying_topbar;
    //秒杀状态相关
    private int msgNumber;//消息数量
    private TextView stateTop1;
    private RelativeLayout stateTop2;
    private TextView stateTop3;
    /**
     * Hour, minute and second digits of the short countdown, written by formatTimeCount.
     */
    private TextView countHourse, countMinute, countSecond;
    private TextView top1StartTv;
    View mBarBarBg;
    ImageView tv_center_title;
    FrameLayout topBarCopyContainer;
    //滚动悬浮相关
    private int popviewTopHeight,scrolly;//顶部悬浮View的高度,手动控制滚动条垂直移动位移
    /**
     * Set in initPopView to 1.5 screen heights; the back-to-top button shows once scrolly passes
     * it.
     */
    private int mMaxHeight = 0;//计算滚动几屏为显示回到顶部按钮
    private Unbinder unbinder;
    //轮播广告相关
    private CarouselAdPagerMode mCarouselAdPagerMode;
    private List<AppAdvEntity> advEntityList;
    //适配器相关
    private PanicbuyingProListAdapter adapter;
    private List<AppPaincProductEntity> proList;
    //请求数据
    private String timestamp;//页面时间
    /**
     * Zero-based page to request next; raised only when a response brings at least 10 items, and
     * reset to 0 on pull-to-refresh and tab switch.
     */
    private int page=0;//加载更多
    /**
     * Status of the selected slot, pushed into the adapter and flipped by formatTimeCount when a
     * countdown reaches zero.
     */
    private PaincProductStatu statu;//秒殺狀態
    private String shareTxt,shareUrl,shareTitle;//分享相关 和活动规则
    private AppPaincProductTimesEntity mPaincProductTimesEntity;
    private String paincRule;
    /**
     * View id of the selected tab, one of the three panicbuying_top ids.
     */
    private int selTabId = R.id.panicbuying_top_1;
    /**
     * True until the first response reaches the end of setData; while true, failures and empty
     * results use the full-page LoadDataView states, afterwards a toast.
     */
    private boolean isfirst = true;//是否第一次加载

    //秒抢结束时间和开始时间

    private long endMsTop1;
    /**
     * endMsTop1 to endMsTop3 hold each slot's end time in epoch milliseconds, set in
     * setTimestampView from the server's seconds times 1000.
     */
    private long endMsTop2;
    private long endMsTop3;


    /**
     * targetMsTop1 to targetMsTop3 hold each slot's start time in epoch milliseconds, compared
     * against the clock by showCountTime.
     */
    private long targetMsTop1;

    private long targetMsTop2;

    private long targetMsTop3;




    /**
     * Sets root view.
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_home_panicbuyinglist);
        // Binding must follow setContentView, because ButterKnife looks views up in the content
        // view that call installs.
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Init data.
     */
    @Override
    public void initData() {
        super.initData();
        // The same list instance goes to the adapter in initListView; setData only clears and
        // appends to it, and row clicks index into it by position.
        proList = new ArrayList<AppPaincProductEntity>();
    }

    /**
     * Init widget.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        // initHeadView must run first: setClickTopview and initListView use the header views it
        // looks up, and initListView attaches the header and sends the first request.
        initHeadView();
        initTheme();
        setClickTopview(selTabId);
        initListView();
        setLoadFailueListener();
        initPopView();
    }


    private void initTheme(){
        //皮肤相关
        ThemeColorUtils.setTopNavBgColor(mBarBarBg,null);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext,mBarBarBg);
        tv_center_title.setImageDrawable(SkinUtils.getInstance().getTopPanicTitleIcon());
        iv_back.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        mRightExpanedIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
        ThemeColorUtils.setTopNavBgColor(titleBarLayout,titleBarLineView);
        ThemeColorUtils.setTopNavTxtColor(qiangGouRule);

    }

    /**
     * 显示快抢的悬浮条
     */
    private void initPopView(){
        // For example, a 1920 px tall screen gives 2880 px of scrolling before the back-to-top
        // button appears.
        mMaxHeight = (int) (1.5 * DensityUtils.getScreenH(mContext));
        //设置滑动监听
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The listener only receives deltas, so the total offset is kept here;
                // resetPopView and setData set it back to 0.
                scrolly += dy;
                //顶部菜单悬浮
                if (scrolly > 0 && scrolly >= popviewTopHeight) {
                    top_tabbar_container.removeAllViews();
                    topBarCopyContainer.removeAllViews();
                    topBarCopyContainer.addView(panicbuying_topbar);

                } else {
                    topBarCopyContainer.removeAllViews();
                    top_tabbar_container.removeAllViews();
                    top_tabbar_container.addView(panicbuying_topbar);
                }

                // Shown only after scrolling more than 1.5 screens; hidden again once back above
                // that line.
                if (scrolly > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {


            }
        });
        //快速回到顶部
        meanUpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoRefreshLayout.smoothScrollToPosition(0);
                meanUpIv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 重置悬浮条位置和视图
     */
    private void resetPopView(){
        // Called on a tab switch, when the list is re-set and reloaded, so the tracked offset is
        // zeroed and the tab bar goes back into the header.
        scrolly=0;
        topBarCopyContainer.removeAllViews();
        top_tabbar_container.removeAllViews();
        top_tabbar_container.addView(panicbuying_topbar);
    }

    /**
     * 初始化头部
     */
    public void initHeadView() {
        // Inflated without a parent; initListView hands it to the refresh layout as the list
        // header.
        headView = LayoutInflater.from(mContext).inflate(R.layout.cls_panicbuying_headview, null);
        panicbuying_top_all = (LinearLayout) headView.findViewById(R.id.panicbuying_top_all);

        panicbuying_topbar=headView.findViewById(R.id.top_tabbar);
               panicbuying_top_1 = (LinearLayout) headView.findViewById(R.id.panicbuying_top_1);
        panicbuying_top_time_1 = (TextView) headView.findViewById(R.id.panicbuying_top_time_1);
        panicbuying_top_stat_1 = (TextView) headView.findViewById(R.id.panicbuying_top_stat_1);
        panicbuying_top_icdown_1 = (LinearLayout) headView.findViewById(R.id.panicbuying_top_icdown_1);

        panicbuying_top_2 = (LinearLayout) headView.findViewById(R.id.panicbuying_top_2);
        panicbuying_top_time_2 = (TextView) headView.findViewById(R.id.panicbuying_top_time_2);
        panicbuying_top_stat_2 = (TextView) headView.findViewById(R.id.panicbuying_top_stat_2);
        panicbuying_top_icdown_2 = (LinearLayout) headView.findViewById(R.id.panicbuying_top_icdown_2);

        panicbuying_top_3 = (LinearLayout) headView.findViewById(R.id.panicbuying_top_3);
        panicbuying_top_time_3 = (TextView) headView.findViewById(R.id.panicbuying_top_time_3);
        panicbuying_top_stat_3 = (TextView) headView.findViewById(R.id.panicbuying_top_stat_3);
        panicbuying_top_icdown_3 = (LinearLayout) headView.findViewById(R.id.panicbuying_top_icdown_3);
        top_tabbar_container= (FrameLayout)headView.findViewById(R.id.top_tabbar_container);
        //秒杀存状态
        top1StartTv = (TextView) headView.findViewById(R.id.tv_top1);
        stateTop1 = (TextView) headView.findViewById(R.id.state_top1);
        stateTop2 = (RelativeLayout) headView.findViewById(R.id.state_top2);
        stateTop3 = (TextView) headView.findViewById(R.id.state_top3);
        countHourse = (TextView) headView.findViewById(R.id.count_hourse);
        countMinute = (TextView) headView.findViewById(R.id.count_minute);
        countSecond = (TextView) headView.findViewById(R.id.count_second);

        advEntityList = new ArrayList<AppAdvEntity>();
        // The carousel works inside the header view; setData gives it the ad list or hides it.
        mCarouselAdPagerMode = new CarouselAdPagerMode(headView);

    }
    /**
     * 设置加载失败监听
     */
    private void setLoadFailueListener(){
        // Retry from the full-page failure view requests with isSelPanic true, the same flag used
        // by a tab switch.
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getProList(true);
            }
        });
    }


    private void setTimestampView(List<AppPaincProductTimesEntity> timesEntityList){
        // Fewer than three slots, or none, leaves every tab label, tag and countdown time at its
        // previous value.
        if (timesEntityList==null ||timesEntityList.size()<3){
            return;
        }
        AppPaincProductTimesEntity times1=timesEntityList.get(0);
        // Server times are in seconds; times 1000 gives epoch milliseconds, e.g. 1000 becomes
        // 1,000,000.
        targetMsTop1=1000L * times1.getTime();
         endMsTop1=1000L * times1.getEndtime();


        panicbuying_top_time_1.setText(DateUtil.showPanicDate(1000L * times1.getTime()));
        // An open value with no matching status gives null, and the tab's status label is left as
        // it was.
        PaincProductStatu statu1 = PaincProductStatu.getType(times1.getOpen());

        if (statu1 != null) {
            panicbuying_top_stat_1.setText(statu1.findByValue());
        }
        // The tag carries the slot to setTopState when this tab is clicked.
        panicbuying_top_1.setTag(times1);
        // Adopts the selected slot's status and time. The adapter is updated here only when
        // timestamp was blank, i.e. on first load or refresh; setData then always selects tab 1,
        // so only this branch can meet a blank value. Tab switches set the adapter in setTopState
        // instead.
        if (selTabId==R.id.panicbuying_top_1){
            statu=statu1;
            if (StringUtils.isNullWithTrim(timestamp)){
                adapter.setStatu(statu);
            }
            // Assigned after the blank check so the check sees the value from before this
            // response.
            timestamp =String.valueOf(times1.getTime());
            mPaincProductTimesEntity=times1;



        }
        AppPaincProductTimesEntity times2=timesEntityList.get(1);
        targetMsTop2=1000L * times2.getTime();
        endMsTop2=1000L * times2.getEndtime();

        panicbuying_top_time_2.setText(DateUtil.showPanicDate(1000L * times2.getTime()));
        PaincProductStatu statu2 = PaincProductStatu.getType(times2.getOpen());
        if (statu2 != null) {
            panicbuying_top_stat_2.setText(statu2.findByValue());
        }
        panicbuying_top_2.setTag(times2);
        if (selTabId==R.id.panicbuying_top_2){
            timestamp = String.valueOf(times2.getTime());
            statu=statu2;//秒杀状态
            mPaincProductTimesEntity=times2;
        }
        AppPaincProductTimesEntity times3=timesEntityList.get(2);
        targetMsTop3=1000L * times3.getTime();
        endMsTop3=1000L * times3.getEndtime();

        panicbuying_top_time_3.setText(DateUtil.showPanicDate(1000L * times3.getTime()));
        PaincProductStatu statu3 = PaincProductStatu.getType(times3.getOpen());
        if (statu3 != null) {
            panicbuying_top_stat_3.setText(statu3.findByValue());
        }
        panicbuying_top_3.setTag(times3);
        if (selTabId==R.id.panicbuying_top_3){
            timestamp = String.valueOf(times3.getTime());
            statu=statu3;
            mPaincProductTimesEntity=times3;
        }
    }

    /**
     * 点击秒杀时间标签项
     * @param selId
     */
    private void setClickTopview(int selId){
         // All arrows are hidden first, then only the chosen tab's is shown; an unknown id leaves
         // all hidden and selTabId unchanged.
         panicbuying_top_icdown_1.setVisibility(View.INVISIBLE);
        panicbuying_top_icdown_2.setVisibility(View.INVISIBLE);
        panicbuying_top_icdown_3.setVisibility(View.INVISIBLE);
        switch (selId) {
            case R.id.panicbuying_top_1:
                panicbuying_top_icdown_1.setVisibility(View.VISIBLE);
                selTabId = R.id.panicbuying_top_1;

                break;
            case R.id.panicbuying_top_2:
                panicbuying_top_icdown_2.setVisibility(View.VISIBLE);
                selTabId = R.id.panicbuying_top_2;

                break;
            case R.id.panicbuying_top_3:
                panicbuying_top_icdown_3.setVisibility(View.VISIBLE);
                selTabId = R.id.panicbuying_top_3;

                break;

        }

    }
   /**
     * 判断秒抢状态是否存在
     *
     * @param itemChooseId 选中商品
     */
    private void setRushShopingState(int itemChooseId) {
        // Every state view is reset each time, so showCountTime shows just the one matching the
        // current moment.
        stateTop1.setVisibility(View.INVISIBLE);
        stateTop2.setVisibility(View.INVISIBLE);
        stateTop3.setVisibility(View.INVISIBLE);
        top1StartTv.setVisibility(View.VISIBLE);
        // A fresh message per call; when showCountTime posts it, the handler calls back into this
        // method after 1000 ms, forming a once-a-second loop that stops when a branch posts
        // nothing.
        Message message = Message.obtain();
        switch (itemChooseId) {
            case R.id.panicbuying_top_1:
                showCountTime(message,targetMsTop1,endMsTop1);
                break;
            case R.id.panicbuying_top_2:
                showCountTime(message,targetMsTop2,endMsTop2);
                break;
            case R.id.panicbuying_top_3:
                showCountTime(message,targetMsTop3,endMsTop3);
                break;
        }

    }

    /**
     * 显示开始或结束的倒计时
     */
    private void showCountTime(Message message,long targetMs,long  endMs){

        // Both start and end are in the past: the slot is over, so the start label is hidden and
        // stateTop1 shown, with no further tick.
        if (getTimesCha(targetMs) < 0&&getTimesCha(endMs
        ) < 0) {
            top1StartTv.setVisibility(View.GONE);
            stateTop1.setVisibility(View.VISIBLE);
        } else if (getTimesCha(targetMs) > 0) {
//                未开始
            top1StartTv.setText(getString(R.string.panic_buying_list_start_title));
            long mStartTime = getTimesCha(targetMs);
            // More than a day away shows only the coarse text, e.g. 90,000,000 ms is 1 day 1 hour,
            // giving "还剩1天1小时", and does not tick.
            if (mStartTime > 24 * 60 * 60 * 1000){
                stateTop3.setVisibility(View.VISIBLE);
                stateTop3.setText("还剩" + formatTime(Long.valueOf(mStartTime)));
            } else {
                // Within a day, shows the hour, minute and second digits and schedules the next
                // tick in one second.
                stateTop2.setVisibility(View.VISIBLE);
                formatTimeCount(mStartTime);
                handler.sendMessageDelayed(message, 1000);
            }
        } else if (getTimesCha(targetMs) < 0&& getTimesCha(endMs) > 0) {
//                正在进行
            top1StartTv.setText(getString(R.string.panic_buying_list_end_title));
            long mStartTime1 = getTimesCha(endMs);
            if (mStartTime1 > 24 * 60 * 60 * 1000){
                stateTop3.setVisibility(View.VISIBLE);
                stateTop3.setText("还剩" + formatTime(Long.valueOf(mStartTime1
                )));
            } else {
                stateTop2.setVisibility(View.VISIBLE);
                formatTimeCount(mStartTime1);
                handler.sendMessageDelayed(message, 1000);
            }



        }
    }

    private void initListView(){
        //下来刷新
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        adapter=new PanicbuyingProListAdapter(mContext,proList);


        // The header is attached before the adapter so it appears above the product rows.
        mAutoRefreshLayout.setHeaderView(headView);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setAdapter(adapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Clearing the timestamp makes setData treat the response as a first load: tab 1
                // is reselected and the ads list is rebuilt.
                page=0;
                timestamp=null;
                getProList(false);
            }

            @Override
            public void onLoadMore() {
                // Load-more reuses the current page and slot; page was already advanced by the
                // last full response.
                getProList(false);
            }
        });
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Row views carry their proList index as tag; the detail screen receives the
                // product id and the selected slot's timestamp.
                int position = (int) v.getTag();
                AppPaincProductEntity appPaincProductEntity = proList.get(position);
                ProductDetailsActivity.laucnher(mContext, String.valueOf(appPaincProductEntity.getId()), 1,timestamp);
            }
        });
        panicbuying_top_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTopState(v);
            }
        });
        panicbuying_top_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTopState(v);
            }
        });
        panicbuying_top_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTopState(v);
            }
        });
        //第一次获取数据
        loadDataView.loading();
        getProList(false);


    }


    /**
     * 重置适配器
     * @param v
     */
    public void setTopState(View v) {
        // Clicking the selected tab again does nothing. Before the first response a tab has no
        // tag, so timestamp and statu keep their previous values.
        if (selTabId == v.getId()) return;
        setClickTopview(v.getId());
        if (null != v.getTag()) {
            mPaincProductTimesEntity = (AppPaincProductTimesEntity) v.getTag();
            if (mPaincProductTimesEntity != null) {
                timestamp= String.valueOf(mPaincProductTimesEntity.getTime());
                statu = PaincProductStatu.getType(mPaincProductTimesEntity.getOpen());//秒杀状态
            }
        }
        adapter.setStatu(statu);
        // The adapter is set again and the bar reset so the new slot starts from the top; page 0
        // makes setData replace the old items.
        mAutoRefreshLayout.setAdapter(adapter);
        resetPopView();//重置悬浮条
        page=0;
        //重新获取数据
        mAutoRefreshLayout.loading();
        getProList(true);//请求切换商品
    }

    /**
     * 接口请求
     */
    private void getProList(boolean isSelPanic){
        // Results are handled in dispatchNetResponse; isSelPanic is true for tab switches and
        // retries and false for first load, refresh and load-more.
        RemoteRequestHelper.getPanicProList(this,page,timestamp,isSelPanic);
    }

    @Override
    protected void dispatchNetResponse(String flag, int flaChat, String resultJson, Object data) {
        // The progress dialog and refresh indicator are stopped for every response, whatever its
        // outcome.
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
       // Only flaChat 4128 is handled. Data is used only when flag is "500" and data is a
       // PaincProductBean; anything else ends load-more with an error and shows the failure page
       // on the first load or a toast later.
       if (flaChat==4128){
           if (flag.equals("500")) {
               //成功
               if (data instanceof PaincProductBean) {
                   PaincProductBean paincProductEntity = (PaincProductBean) data;
                   loadDataView.loadSuccess();
                   setData(paincProductEntity);
               }else {
                   mAutoRefreshLayout.onLoadMoreError();
                   if(isfirst){
                       loadFailure();
                   }else {
                       ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFaulure());
                   }
               }
           }else {
               mAutoRefreshLayout.onLoadMoreError();
               if(isfirst){
                   loadFailure();
               }else {
                   ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFaulure());
               }
           }
       }
    }

    /**
     * 加载失败
     */
    private void loadFailure(){
        // The full-page failure view is used only for page 0; a failed later page keeps the items
        // already shown.
        if(page==0){
            loadDataView.loadFailure();
        }
    }

    /**
     * 设置数据
     */
    private void setData(PaincProductBean paincProductEntity){
        // A null bean returns before any view or page state changes.
        if (paincProductEntity==null)return;
        // Page 0 replaces the products. Ads are cleared only when timestamp is blank; on a tab
        // switch the response's ads are appended to the current list.
        if (page==0){
            proList.clear();
            if (StringUtils.isNullWithTrim(timestamp)){
                advEntityList.clear();
            }
            if(paincProductEntity.getAd()!=null&&paincProductEntity.getAd().size()>0){
                advEntityList.addAll(paincProductEntity.getAd());
            }
            scrolly=0;//重置滚动距离
            if (!advEntityList.isEmpty()) {
                // The ad height becomes the pin threshold for the tab bar; with no ads the bar
                // pins immediately.
                popviewTopHeight=mCarouselAdPagerMode.getAdHeight();
                mCarouselAdPagerMode.setAdvList(advEntityList);
            }else {
                mCarouselAdPagerMode.setCarouselAdViewGone();//隐藏广告
                popviewTopHeight=0;
            }
            // Share and rule values are replaced only by non-blank ones, so values from an earlier
            // response stay if later ones are empty.
            if(!StringUtils.isNullWithTrim(paincProductEntity.getShare_txt()))shareTxt=paincProductEntity.getShare_txt();//分享分享描述
            if(!StringUtils.isNullWithTrim(paincProductEntity.getRule_url()))paincRule=paincProductEntity.getRule_url();
            if(!StringUtils.isNullWithTrim(paincProductEntity.getShare_url()))shareUrl=paincProductEntity.getShare_url();//分享url
            if(!StringUtils.isNullWithTrim(paincProductEntity.getShareTitle()))shareTitle=paincProductEntity.getShareTitle();





        }
        // Blank timestamp: selects tab 1 before setTimestampView, so that call adopts slot 1's
        // time, status and entity.
        if (StringUtils.isNullWithTrim(timestamp)){
            selTabId= R.id.panicbuying_top_1;
            setClickTopview(R.id.panicbuying_top_1);
        }

        panicbuying_top_all.setVisibility(View.VISIBLE);



        setTimestampView(paincProductEntity.getTimes());
        // Restarts the countdown for the selected tab with the times just read.
        setRushShopingState(selTabId);
        List<AppPaincProductEntity> newProList=paincProductEntity.getProdlist();
        if (newProList!=null){
            // An empty first page shows no-data (full page on first load, else a toast); an empty
            // later page adds nothing.
            if(page==0&&newProList.size()==0){
                if(isfirst){
                    loadDataView.loadNoData();
                }else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noDataTips());
                }
            }else {
                proList.addAll(newProList);
            }


        }else {
            if(isfirst){
                loadDataView.loadNoData();
            }else {
                ToastUtils.showShortToast(mContext, TipStringUtils.noDataTips());
            }
        }

        //控制能否继续上加载更多
        if(newProList!=null&&newProList.size()>=10){
            page++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
        // Cleared only after a response is parsed, so later failures and empty results use toasts.
        isfirst=false;
    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.iv_left: //左上角返回
                finish();
                break;
            case R.id.tv_right: //右上角规则
                // The rule page opens only once a response has supplied a rule URL.
                if(!StringUtils.isNullWithTrim(paincRule)){
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("uri_key", paincRule);
                    intent.putExtra("name", "抢购规则");
                    intent.putExtra("shareflag", false);
                    startActivity(intent);
                }
            break;
            case R.id.iv_right_expaned://展开点点和消息的PopupWindow
                // The menu drops from the title bar.
                showMoreItem(titleBarLayout);
                break;

        }
    }

    /**
     * Show more item.
     *
     * @param anchor the anchor
     */
    private void showMoreItem(View anchor) {
        List<OMenuItem> menuItems = new ArrayList<OMenuItem>();
        // Menu items come from MenuUtils by the ids 1002 and 1003; the second shows msgNumber. The
        // click callback returns false for every item.
        menuItems.add(MenuUtils.getMenuItem(1002));
        OMenuItem item = MenuUtils.getMenuItem(1003);
        item.setMsgNumber(msgNumber);
        menuItems.add(item);

        TopNavMenuWindow menu = new TopNavMenuWindow(this, menuItems, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int clickCount) {
                return false;
            }
        });
        menu.setmShareObj(getShareObj());
        menu.showPopupwindow(anchor);
    }

    /**
     * 组装分享内容
     *
     * @return
     */
    private ShareObj getShareObj() {
        // Sharing needs both a URL and text; otherwise the menu gets null. A blank title falls
        // back to a string resource and is kept in shareTitle.
        if(StringUtils.isNullWithTrim(shareUrl)||StringUtils.isNullWithTrim(shareTxt))return null;
        ShareObj shareObj = new ShareObj();
        if(StringUtils.isNullWithTrim(shareTitle))shareTitle=getResources().getString(R.string.title_every_day_buy);
        shareObj.setTitle(shareTitle);
        shareObj.setContent(shareTxt);
        shareObj.setShareType(13);
        shareObj.setShareUrl(shareUrl);
        return shareObj;
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending countdown messages stops the handler from updating views after the
        // screen is gone; unbind follows.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /**
     * Created with the no-argument constructor during activity construction, so it runs on the
     * main thread. Each message, whatever its content, reruns the countdown for the tab selected
     * at that moment.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setRushShopingState(selTabId);// 每秒刷新倒计时
        }
    };


    /**
     * 获取时间差(现在到目标时间)
     */
    public long getTimesCha(long targetTime) {
        // Positive means the time is still ahead, negative that it has passed.
        return targetTime - System.currentTimeMillis();
    }

    /**
     * 格式化剩余时间
     */
    public String formatTime(Long time) {
        // Builds days, hours and minutes, skipping zero parts and dropping seconds. E.g.
        // 90,061,000 ms is 1 day, 1 hour, 1 minute, giving "1天1小时1分钟"; under one minute gives an
        // empty string.
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = time / dd;
        Long hour = (time - day * dd) / hh;
        Long minute = (time - day * dd - hour * hh) / mi;

        StringBuffer strBuffer = new StringBuffer();
        if (day > 0) {
            strBuffer.append(day + "天");
        }
        if (hour > 0) {
            strBuffer.append(hour + "小时");
        }
        if (minute > 0) {
            strBuffer.append(minute + "分钟");
        }

        return strBuffer.toString();
    }

    /**
     * 显示时分秒倒计时
     */
    public void formatTimeCount(Long time) {
        // Splits the remaining time the same way, but shows only hours, minutes and seconds,
        // padded to two digits. E.g. 3,725,000 ms becomes "01", "02", "05".
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = time / dd;
        Long hour = (time - day * dd) / hh;
        Long minute = (time - day * dd - hour * hh) / mi;
        Long second = (time - day * dd - hour * hh - minute * mi) / ss;

        if (hour.longValue() == 0) {
            countHourse.setText("00");
        } else if (hour > 0 && hour < 10) {
            countHourse.setText("0" + hour);
        } else {
            countHourse.setText(hour + "");
        }

        if (minute.longValue() == 0) {
            countMinute.setText("00");
        } else if (minute > 0 && minute < 10) {
            countMinute.setText("0" + minute);
        } else {
            countMinute.setText(minute + "");
        }

        if (second.longValue() == 0) {
            countSecond.setText("00");
        } else if (second > 0 && second < 10) {
            countSecond.setText("0" + second);
        } else {
            countSecond.setText(second + "");
        }
        //倒计时结束
        if (hour.longValue()== 0 && minute.longValue() == 0 && second.longValue() == 0) {
            //重置数据
            if (mPaincProductTimesEntity != null) {

                // When every digit shows zero, the selected slot's open flag is flipped (0 becomes
                // 1, anything else 0) so the adapter and list switch status without a new request.
                mPaincProductTimesEntity.setOpen(mPaincProductTimesEntity.getOpen() == 0 ? 1 : 0);
                statu = PaincProductStatu.getType(mPaincProductTimesEntity.getOpen());//秒杀状态
                adapter.setStatu(statu);
                mAutoRefreshLayout.notifyDataSetChanged();

            }
        }



    }
}
