/*
 * Runs the recruitment home screen: a refreshable, paged job list whose header holds an ad strip,
 * two entry links that open other screens after login, a rotating strip of reward jobs, and a grid
 * of job categories mirrored by a floating tab bar. loadData sends one index request built from
 * mPage, the selected category ids, the user id and the location. Its reply comes back through
 * dispatchNetResponse into setData, which rebuilds the header only on an unfiltered first page and
 * otherwise fills or extends the list. Category taps in the grid or the tabs set the category ids,
 * reset the page and raise isOpreate, so setData scrolls to the category row instead of rebuilding
 * the header. Applying, choosing position labels and submitting a resume go through login checks,
 * separate requests and EventBus events. The reward strip rotates on a Timer that stops in onStop
 * and restarts in onResume.
 */
package com.melritra.zailuliang.activity.recruit;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.recruit.RecruitConditinScreenItemRAdapter;
import com.melritra.zailuliang.adapter.recruit.RecruitMainAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.find.ProductConditionScreenEntity;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.recruit.RecruitCollectApplyBean;
import com.melritra.zailuliang.data.recruit.RecruitIndexBean;
import com.melritra.zailuliang.data.recruit.RecruitJobApplyBean;
import com.melritra.zailuliang.data.recruit.RecruitJobBean;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelBean;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelSubBean;
import com.melritra.zailuliang.data.recruit.RecruitPositionBean;
import com.melritra.zailuliang.data.recruit.RecruitPublicBean;
import com.melritra.zailuliang.data.recruit.RecruitWorkObtainResuBean;
import com.melritra.zailuliang.data.widget.BottomSingItemEntity;
import com.melritra.zailuliang.ease.EaseHelper;
import com.melritra.zailuliang.eventbus.RecruitForJobEvent;
import com.melritra.zailuliang.eventbus.RecruitMethodEvent;
import com.melritra.zailuliang.mode.EbIndexAdScrollMode;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.RecruitUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.RecruitTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.RecruitJobAllLabelDialog;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.widget.BalanceScrollView;
import com.melritra.zailuliang.widget.recyleview.MarginDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 招聘
 */
public class RecruitMainActivity extends BaseActivity {

    /**
     * Page size expected from the server. setData treats a page of ordinary jobs shorter than this
     * as the last page and ends load-more; a full page advances mPage instead.
     */
    private static final int PAGECOUNT = 20;

    private RecruitMainAdapter mainAdapter;

    private View recruit_recommond_ly;
    private RecyclerView conditionScreenGv;

    /**
     * Reward jobs are shown one at a time in the header strip and indexed by mWantedPosition. The
     * list is cleared and refilled from the index reply on each header rebuild.
     */
    private List<RecruitJobBean> mHelpWantedList;
    private TextView recruitWantToPeopleTv;
    private RelativeLayout recruitHelpWantedLayout;
    private TextView recruitWantToJobTv;
    private TextView recruitWantJobNameTv;
    private TextView recruitWantJobPriceTv;
    private TextView applyJobTv;
    /**
     * Wraps to 0 after the last entry in the out-animation listener, so it stays within
     * 0..mCountPosition-1 while the list is non-empty.
     */
    private int mWantedPosition = 0;//当前悬赏
    private TimerTask mWantedTimerTask;
    private Timer mWantedTimer;
    /**
     * Snapshot of the reward list size taken in initHelpWanted; the wrap check compares against
     * this value, not the live list.
     */
    private int mCountPosition = 0;//悬赏总条数
    private Animation inWantedAnimation;
    private Animation outWantedAnimation;
    private RelativeLayout recruitHelpWantedConentLayout;
    /**
     * Tells the apply reply which list mMethodPosition indexes: true for the reward strip, false
     * for the main job list.
     */
    private boolean isRollScrollMethod = false;//是否是滚动广告申请方法
    /**
     * Running sum of every dy from the list's scroll listener. It is reset to 0 on refresh and
     * back-to-top, and set to targetHeight after a category jump, so it is an estimate kept in
     * step by hand rather than a measured offset.
     */
    private int scrollHeight = 0;//滚动高度
    /**
     * Set in initWidget to one and a half screen heights. For example, a 1920 px screen gives
     * 2880, so the back-to-top button appears only after scrolling more than 2880 px.
     */
    private int mMaxHeight = 0;//最大高度/大于次高度才显示返回顶部
    private int msgNumber = 0;

    private RelativeLayout balanceAdLayout;
    private BalanceScrollView balanceAdScroll;
    private CarouselPageIndicatorView balanceIndicatorLayout;

    private EbIndexAdScrollMode mAdScrollMode;

    private LinearLayout wantToPeopleLayout;
    private LinearLayout wantToJobLayout;


    /**
     * 悬赏分割param
     */
    private int DP_10;
    private int Dp_5;
    /**
     * Set by a category tap or by the post-login reload, and cleared after every index reply.
     * While it is set, setData skips the header rebuild and jumps to the category row.
     */
    private boolean isOpreate;//是否有点击分类操作
    /**
     * Set together with isOpreate; only when it is also true may setData add the filler footer for
     * a short filtered list.
     */
    private boolean isOpreateSe;//是否是当前正常分类筛选


    /**
     * Index of the job the pending apply request is for. The apply reply reads it back to set that
     * job's applyfor to 1.
     */
    private int mMethodPosition;
    /**
     * Last list passed to addPositionData. The position-label dialog uses it to pre-select the
     * categories the user already has.
     */
    private List<RecruitPositionBean> mHavePositionBeans;//填写的职位分类数据


    ImageView recruitMeanUp;
    ImageView mBackIv;
    ImageView mMoreIV;
    ImageView mImIV;
    View searchView;
    View mSearchBtn;
    TextView chatMsgCountTv;

    private TabLayout.OnTabSelectedListener tabSelectedListener;

    private List<RecruitJobBean> mRecruitList;

    View mTitleBar;

    /**
     * Y of the category grid minus 50 dp, recomputed on every global layout of the header. Once
     * scrollHeight reaches it, the floating tab bar is shown.
     */
    private int targetHeight = 0;
    private int targetViewHeight = 0;

    /**
     * 筛选条件 和addview
     */
    private List<ProductConditionScreenEntity> conditScreenList;


    LoadDataView mLoadDataView;

    private Unbinder mUnbinder;
    ImageView mHeadBarView;
    View mFloatUpView;
    TabLayout mFloatTab;
    View mTopNavLine;
    private RecruitConditinScreenItemRAdapter conditScreenAdapter;
    /**
     * 招聘列表数据
     */
    private RecruitIndexBean mRecruitIndexBean;
    AutoRefreshLayout mRecruitAutoLayout;
    /**
     * Page number sent with the next index request. It is reset to 0 for every fresh load and
     * incremented in setData only after a full page, so a short page leaves it unchanged.
     */
    private int mPage = 0;
    private List<AppAdvEntity> mRecruitAdList;//招聘广告列表
    /**
     * 申请职位信息
     */
    private RecruitWorkObtainResuBean mWorkObtainResuBean;
    /**
     * 当前筛选的职位分类id及其父id
     */
    private String mPositionId = null;
    /**
     * Sent with mPositionId on every request. Both become null after refresh, retry and the other
     * reset paths, and are set from the first saved or server category or from a tapped grid or
     * tab entry.
     */
    private String mPositionParentId = null;

    /**
     * Latitude and longitude stay 0 unless the location callback succeeds; loadData sends whatever
     * values are held here.
     */
    private double lat = 0;//纬度
    private double lng = 0;



    /**
     * False until setData has finished at least once since the last reset; the floating tab
     * listener ignores selections while it is false.
     */
    private boolean isLoadFirstFinish = false;//是否加载完成第一次 ，因为第一次没有，或者快速滑动 会有问题
    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_main_layout);
        // The view binding and the EventBus registration made here are both undone in onDestroy;
        // the registration is what lets onForJobEvent receive events.
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Order matters here. addHeadView assigns balanceAdLayout, which EbIndexAdScrollMode is
        // given, so it must run before that object is built. The first loadData waits for the
        // location result.
        initTitleBar();
        initJobParam();
        // The 105 dp row height is only used to size the filler footer in setData; the 50 dp value
        // is subtracted from the grid's Y to get targetHeight.
        itemHeight = DensityUtils.dip2px(mContext,105);
        targetViewHeight = DensityUtils.dip2px(mContext,50);
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext)*1.5);
        mHelpWantedList = new ArrayList<>();
        mRecruitList = new ArrayList<>();
        addHeadView();
        // BOTH allows pull-to-refresh and load-more. setData narrows this to PULL_FROM_START when
        // it adds a filler footer, and restores BOTH on the next reply.
        mRecruitAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mRecruitAutoLayout.setBackgroundResource(R.color.transparent);
        mRecruitAutoLayout.setItemSpacing(0);
        mainAdapter = new RecruitMainAdapter(this,mRecruitList);
        mRecruitAutoLayout.setAdapter(mainAdapter);
        //广告
        mAdScrollMode = new EbIndexAdScrollMode(balanceAdLayout, 0,false);
        mAdScrollMode.setPadTop(DensityUtils.dip2px(mContext,5));
        /**
         * 下拉刷新和加载更多
         */
        mRecruitAutoLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh drops the category filter and the jump state, hides the floating bar and
                // restarts from page 0. Because isOpreate is false, setData then rebuilds the
                // header.
                mPositionId = null;
                mPositionParentId = null;
                scrollHeight = 0;
                isOpreate = false;
                isOpreateSe = false;
                isLoadFirstFinish = false;
                mFloatUpView.setVisibility(View.GONE);
                mPage = 0;
                loadData();

            }

            @Override
            public void onLoadMore() {
                // Load-more keeps the current filter and uses the mPage that setData already
                // advanced after the previous full page.
                loadData();
            }
        });

        mainAdapter.setmMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores the job bean in the view tag. Its moreflag toggles between 0
                // and 1, and the whole list is redrawn.
                RecruitJobBean jobBean = (RecruitJobBean) v.getTag();
                if(jobBean.moreflag==0){
                    jobBean.moreflag=1;
                }else {
                    jobBean.moreflag=0;
                }
                mRecruitAutoLayout.notifyDataSetChanged();
            }
        });
        /**申请*/
        mainAdapter.setApplyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the tag holds the row index. It is stored in mMethodPosition with
                // isRollScrollMethod false, so the apply reply updates mRecruitList.
                int position = (int) v.getTag();
                isRollScrollMethod = false;
                mMethodPosition = position;
                RecruitMainActivity.this.perfecJobInformation(mRecruitList.get(position).jobid);
            }
        });
        /**item 点击*/
        mainAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every loaded job id is passed so the details screen can page through them,
                // starting at the tapped index. If reading the tag throws, position stays 0 and
                // the id list stays empty.
                ArrayList<String> jobids = new ArrayList<String>();
                int position = 0;
                try {
                    position = (int) v.getTag();
                    for (RecruitJobBean jobBean:mRecruitList){
                        jobids.add(jobBean.jobid);
                    }
                }catch (Exception e){}
                RecruitForJobDetailsMainActivity.launchForJobDetails(mContext,jobids,position,0,30,2101505);
            }
        });
        mRecruitAutoLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is signed, so scrolling up subtracts from the total. Both visibility checks
                // run on every scroll event.
                scrollHeight+=dy;
                if(scrollHeight>mMaxHeight){
                    recruitMeanUp.setVisibility(View.VISIBLE);
                }else {
                    recruitMeanUp.setVisibility(View.GONE);
                }
                // The floating tab bar needs a measured target, a scroll past it and at least one
                // tab; otherwise it is hidden.
                if(scrollHeight>0&&targetHeight>0&&scrollHeight>=targetHeight&&mFloatTab.getTabCount()>0){

                    mFloatUpView.setVisibility(View.VISIBLE);
                }else {
                    mFloatUpView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        // The loading view stays until the first index reply. Location runs first and both of its
        // outcomes call loadData; the error path leaves lat and lng at 0.
        mLoadDataView.loading();
        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
            @Override
            public void Success(AMapLocation aMapLocation) {
                lat =  aMapLocation.getLatitude();
                lng =  aMapLocation.getLongitude();
                loadData();
            }

            @Override
            public void Error() {
                loadData();
            }
        });

    }

    /**
     * 初始化tab
     */
    private void initTab() {
        // With no categories, the existing tabs and listener are left as they were.
        if(conditScreenList==null||conditScreenList.isEmpty()){
            return;
        }
        // Old tabs and the previous listener are removed first, so repeated header rebuilds never
        // stack listeners.
        mFloatTab.removeAllTabs();
        if(tabSelectedListener!=null){
            mFloatTab.removeOnTabSelectedListener(tabSelectedListener);
        }
        TabLayout.Tab tab0;
        for (int i = 0;i<conditScreenList.size();i++){
            // The "+" entry (id "-1") is always last in the list, so skipping it keeps tab index i
            // equal to list index i. For example, three categories plus "+" give tabs 0 to 2.
            if("-1".equals(conditScreenList.get(i).getId())){
                continue;
            }
            tab0 = mFloatTab.newTab();
            tab0.setText(conditScreenList.get(i).getFullName());
            mFloatTab.addTab(tab0);
        }
        mFloatTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        mFloatTab.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selections are ignored until the first page has been shown since the last reset,
                // and are acted on only while the floating bar is visible. A grid tap also selects
                // its tab; when the bar is hidden, this check keeps that selection from starting a
                // second load.
                if(!isLoadFirstFinish){

                    return;
                }
                //滚动下方显示的时候才有效
                if(mFloatUpView.getVisibility() == View.VISIBLE){
                    // The tab position indexes conditScreenList directly, which relies on "+"
                    // being the last entry.
                    int position = tab.getPosition();
                    conditScreenAdapter.setCheckPosition(position);
                    isOpreate = true;
                    isOpreateSe = true;
                    mPositionId = conditScreenList.get(position).getId();
                    //记录parentId
                    mPositionParentId = conditScreenList.get(position).getPid();
                    mPage = 0;
                    showProgressDialog();
                    loadData();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initTitleBar(){
        initStatusBar();
        mBackIv.setImageDrawable(SkinUtils.getInstance().getTopBackwhiteIcon());
        mMoreIV.setImageDrawable(SkinUtils.getInstance().getTopMoreWhiteIcon());
        mImIV.setImageDrawable(SkinUtils.getInstance().getTopMsgWhiteIcon());
        mTopNavLine.setBackgroundResource(R.color.transparent);
        if(SkinUtils.getInstance().isSetStatusBar()){
            // The title bar is 50 dp tall, plus the status bar height when the skin draws under
            // the status bar.
            mTitleBar.getLayoutParams().height = DensityUtils.getStatusHeight(mContext)+ DensityUtils.dip2px(mContext,50);
        }else {
            mTitleBar.getLayoutParams().height = DensityUtils.dip2px(mContext,50);
        }
        int radio = DensityUtil.dip2px(mContext,5);
        int color = getResources().getColor(R.color.base_page_bgcolor);
        searchView.setBackground(GradientDrawableUtils.getRectangleShapDrawable(color,color,radio,radio,radio,radio));
        // The banner height is the screen width less 20 dp, scaled to a 640:240 ratio and then to
        // two thirds. For example, 1080 px wide at density 3 gives (1080-60)*240/640 = 382.5,
        // times 2/3 = 255 px.
        int bannerHeight = (int) ((DensityUtils.getScreenW(mContext)-DensityUtils.dip2px(mContext,20))*240.0/640.0*2.0/3.0);
        int margin = DensityUtils.dip2px(mContext,10);
        int headViewH = bannerHeight+margin;
        int titleBarH = DensityUtils.dip2px(mContext,50);
        if(SkinUtils.getInstance().isSetStatusBar()){
            titleBarH = titleBarH+DensityUtils.getStatusHeight(mContext);
        }
        // The header background covers the banner, a 10 dp margin and the title bar. With the
        // numbers above and no status bar, that is 255+30+150 = 435 px.
        mHeadBarView.getLayoutParams().height = headViewH+titleBarH;
    }

    /**
     * 初始化工作分类
     */
    private void initJobParam() {
        // Only guests start from locally saved categories: the first saved entry becomes the
        // initial filter, so the very first index request is already filtered. Logged-in users
        // start with both ids null.
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if(loginBean == null){
            // 没有登录存储在本地
            String jobCategory = AppPreferenceHelper.getInstance().getRecruitPosition();
            List<RecruitPositionBean> positionBeans = null;
            if(!StringUtils.isNullWithTrim(jobCategory)){
                // Parses the JSON list written by the position-label dialog callback through
                // GsonUtil.toJson.
                positionBeans = (List<RecruitPositionBean>) GsonUtil.toBean(jobCategory,new TypeToken<List<RecruitPositionBean>>() {
                }.getType());
            }
            if(positionBeans!=null&&!positionBeans.isEmpty()){
                //默认使用第一个
                RecruitPositionBean recruitPositionBean = positionBeans.get(0);
                mPositionId = recruitPositionBean.pid;
                mPositionParentId = recruitPositionBean.parentid;
            }
        }
    }

    /**
     * Routes clicks by view id; the add button and the grid's "+" entry both go through
     * jobAddClick.
     */
    public void onTopClick(View v) {
        if (v.getId() == R.id.iv_left) {
            this.finish();
        }  else if(v.getId() == R.id.search_lay){
            //跳转搜索界面
            IntentUtils.showActivity(mContext,RecruitJobSearchActivity.class);
        } else if (v.getId() == R.id.iv_right_im) {
            //招聘环信聊天记录界面
            RecruitJumpIMActivity.launcher(mContext);
        }else if (v.getId() == R.id.iv_right_more) {
            showMenuDialog(mTitleBar);
        }else if(v.getId() == R.id.recruit_add_tab_btn){
            //查询简历是否完成
            jobAddClick();
        }

    }

    private void jobAddClick(){

        // Shows progress, then requests resume data: with the user id, or with null and an extra 1
        // for guests. The reply case that reads a RecruitWorkObtainResuBean closes the dialog and
        // opens the label picker.
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        showProgressDialog();
        if(loginBean!=null){
            RecruiRequestHelper.getRecruitObtainResume(this,loginBean.id);
        }else {
            RecruiRequestHelper.getRecruitObtainResume(this, null, 1);
        }

    }

    /**
     * 未登录 直接跳转转完善信息 选择条件
     */
    private void perfecJobInformation() {
        // Guests are sent through login first. After login, the info page opens and the list
        // reloads from page 0 with the category cleared and isOpreate set, so setData keeps the
        // header and jumps to the category row.
        if (BaseApplication.getInstance().getLoginBean() == null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    IntentUtils.showActivity(mContext, RecruitPerfectJobInfoActivity.class);
                    mPage = 0;
                    mPositionId = null;
                    mPositionParentId = null;
                    isOpreate = true;
                    isOpreateSe = true;
                    showProgressDialog();
                    loadData();
                }
            });
        }else {
            IntentUtils.showActivity(mContext, RecruitPerfectJobInfoActivity.class);
        }
    }

    /**
     * 判断是否完善简历
     *
     * @param jobId 职位id
     */
    private void perfecJobInformation(final String jobId) {
        //先登录 判断是否完善简历
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                // Every apply goes through login first. resumeFlag 1 sends the apply request
                // directly; any other value shows the complete-resume dialog, whose confirm opens
                // RecruitPerfectJobInfoActivity without applying.
                if (loginBean.resumeFlag == 1) {
                    //这里调接口
                    recruitWorkForApplyThread(loginBean, jobId);
                } else {
                    //完善简历弹框
                    DialogUtils.ComfirmDialog.perfectJobInformationDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            //完善信息
                            IntentUtils.showActivity(mContext, RecruitPerfectJobInfoActivity.class);
                        }
                    }).show();
                }
            }
        });
    }
    /**
     * Assumed height of one job row, set in initWidget. It is used only to estimate how much
     * filler the footer needs.
     */
    private int itemHeight = 0;
    /**
     * 添加footer空页面，没有全屏的时候使用
     */

    private void addFooterView(int height){
        // The footer's empty view gets the given height and replaces any current footer.
        // remomveFooterView passes null, and setData calls it on every reply before deciding
        // whether to add one again.
        View footView = LayoutInflater.from(mContext).inflate(R.layout.recruit_main_foot,null);
        footView.findViewById(R.id.empty_view_tx).getLayoutParams().height=height;
        mRecruitAutoLayout.setFooterView(footView);
    }


    /**
     * 移除footer View
     */
    private void remomveFooterView(){
        mRecruitAutoLayout.setFooterView(null);
    }


    private void addPositionData(List<RecruitPositionBean> positionBeans){
        // The raw list is kept even when it is null. A null list leaves conditScreenList
        // untouched; an empty one clears it without adding "+".
        mHavePositionBeans = positionBeans;
        if(positionBeans!=null){
            conditScreenList.clear();
            boolean hasSelect = false;
            ProductConditionScreenEntity entity;
            for (RecruitPositionBean positionBean:positionBeans){
                entity = new ProductConditionScreenEntity();
                entity.setId(positionBean.pid);
                entity.setFullName(positionBean.pname);
                entity.setType(positionBean.jobType);
                entity.setPid(positionBean.parentid);
                // Only the first position is checked and becomes the current filter. For example,
                // [A, B] yields A checked with mPositionId = A.pid, then B, then "+".
                if(!hasSelect){
                    hasSelect = true;
                    //默认第一个
                    entity.setIscheck(true);
                    mPositionId = entity.getId();
                    mPositionParentId = entity.getPid();
                }
                conditScreenList.add(entity);
            }
            //tab 选择默认第一个
            if(!conditScreenList.isEmpty()){
                conditScreenAdapter.setCheckPosition(0);
                //列表添加+号
                entity = new ProductConditionScreenEntity();
                // The "+" entry has id "-1" and type -1. initTab skips it, and the grid click
                // treats the last index as "+".
                entity.setId("-1");
                entity.setFullName("+");
                entity.setType(-1);
                conditScreenList.add(entity);
            }
            conditScreenAdapter.notifyDataSetChanged();
        }
    }
    private void addHeadView(){
        // Builds the list header, finds its views and wires its clicks; this must run before
        // balanceAdLayout is used.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_main_head_layout, null);
        mRecruitAutoLayout.setHeaderView(headView);
        /**设置图片区域*/
        ImageView recruitWantToPeopleIcon = headView.findViewById(R.id.recruit_want_to_people_icon);
        ImageView recruitWantToJobIcon = headView.findViewById(R.id.recruit_want_to_job_icon);
        // Both entry images share one height: half of the screen width less 90 dp, at a 276:220
        // ratio. For example, 1080 px at density 3 gives w = (1080-270)/2 = 405 and h =
        // 405*220/276 = 322 px.
        float w = (DensityUtils.getScreenW(mContext)-DensityUtils.dip2px(mContext,90))/2.0f;
        int h = (int) (w*220.0f/276.0f);
        recruitWantToPeopleIcon.getLayoutParams().height = h;
        recruitWantToJobIcon.getLayoutParams().height = h;
        recruit_recommond_ly = headView.findViewById(R.id.recruit_recommond_ly);
        conditionScreenGv = headView.findViewById(R.id.shoprange_screen_gv);

        // The adapter holds this same list object, so addPositionData changes it in place and then
        // notifies the adapter.
        conditScreenList = new ArrayList<>();

        conditScreenAdapter = new RecruitConditinScreenItemRAdapter(conditScreenList);
        conditScreenAdapter.setItemClick(new RecruitConditinScreenItemRAdapter.ItemClick() {
            @Override
            public void onitem(int position) {
                // After addPositionData, the last index is the "+" entry, so it opens the label
                // flow instead of filtering. With an empty list, size-1 is -1 and every position
                // takes this path.
                if(position>=conditScreenList.size()-1){
                    //点击+号
                    jobAddClick();
                    return;
                }
                conditScreenAdapter.setCheckPosition(position);
                // Keeps the floating tabs in step with the grid when a tab exists at that index;
                // the tab listener reloads only while the floating bar is visible.
                if(mFloatTab!=null&&mFloatTab.getTabCount()>position){
                    mFloatTab.getTabAt(position).select();
                    mFloatTab.setScrollPosition(position,0,true);
                }
                // The flags make setData skip the header rebuild and jump to the category row, and
                // the page restarts at 0.
                isOpreate = true;
                isOpreateSe = true;
                mPositionId = conditScreenList.get(position).getId();
                //记录parentId
                mPositionParentId = conditScreenList.get(position).getPid();
                mPage = 0;
                showProgressDialog();
                loadData();
            }
        });
        // Four categories per grid row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);

        conditionScreenGv.setLayoutManager(layoutManager);
        //设置固定大小
        conditionScreenGv.setHasFixedSize(true);
        //设置动画
        conditionScreenGv.setItemAnimator(new DefaultItemAnimator());
        MarginDecoration marginDecoration = new MarginDecoration(mContext);
        marginDecoration.setMargin(DensityUtils.dip2px(mContext,5));
        conditionScreenGv.addItemDecoration(marginDecoration);
        conditionScreenGv.setAdapter(conditScreenAdapter);
        conditionScreenGv.setFocusable(false);
        conditionScreenGv.setFocusableInTouchMode(false);

        balanceAdLayout = (RelativeLayout) headView.findViewById(R.id.balance_ad_layout);
        balanceAdScroll = (BalanceScrollView) headView.findViewById(R.id.balance_ad_scroll);
        balanceIndicatorLayout = (CarouselPageIndicatorView)headView.findViewById(R.id.balance_indicator_layout);


        wantToPeopleLayout = (LinearLayout) headView.findViewById(R.id.recruit_want_to_people_layout);
        wantToJobLayout = (LinearLayout) headView.findViewById(R.id.recruit_want_to_job_layout);
        recruitWantToPeopleTv = (TextView) headView.findViewById(R.id.recruit_want_to_people_tv);
        recruitWantToJobTv = (TextView) headView.findViewById(R.id.recruit_want_to_job_tv);
        applyJobTv = (TextView) headView.findViewById(R.id.recruit_apply_job_tv);


        DP_10 = DensityUtils.dip2px(mContext, 10);
        Dp_5 = DensityUtils.dip2px(mContext, 5);

        recruitHelpWantedLayout = (RelativeLayout) headView.findViewById(R.id.recruit_help_wanted_layout);
        recruitHelpWantedConentLayout = (RelativeLayout) headView.findViewById(R.id.recruit_help_wanted_conent_layout);
        recruitWantJobNameTv = (TextView) headView.findViewById(R.id.recruit_job_name_tv);
        recruitWantJobPriceTv = (TextView) headView.findViewById(R.id.recruit_job_price_tv);

        wantToPeopleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //我要找人
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        IntentUtils.showActivity(mContext,RecruitWantPeopleActivity.class);
                    }
                });
            }
        });

        wantToJobLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //我要找工作
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        IntentUtils.showActivity(mContext,RecruitForJobMainActivity.class);
                    }
                });
            }
        });

        // A click on the header body opens details for all reward jobs, starting at the one shown
        // now. Nothing happens when the reward list is empty.
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看招聘详情
                if(mHelpWantedList!=null&&mHelpWantedList.size()>0){
                    ArrayList<String> jobids = new ArrayList<String>();
                    for (RecruitJobBean jobBean:mHelpWantedList){
                        jobids.add(jobBean.jobid);
                    }
                    RecruitForJobDetailsMainActivity.launchForJobDetails(mContext,jobids,mWantedPosition,0,30,2101505);
                }
            }
        });

        applyJobTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //申请悬赏职位
                if(mHelpWantedList.get(mWantedPosition).applyfor==0){
                    // Only offered while the current reward job is unapplied. The flag and index
                    // let the apply reply mark this reward entry.
                    isRollScrollMethod = true;
                    mMethodPosition = mWantedPosition;
                    perfecJobInformation(mHelpWantedList.get(mWantedPosition).jobid);
                }
            }
        });

        // Runs after every layout pass, so targetHeight follows header changes. For example, a
        // grid at Y 900 px with 50 dp = 150 px gives 750.
        recruit_recommond_ly.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                targetHeight = (int) recruit_recommond_ly.getY();
                targetHeight = targetHeight-targetViewHeight;
            }
        });

    }
    /**
     * 悬赏动画
     */
    private void initHelpWanted() {
        // Caches the list size for wrap-around and restarts from the first reward.
        mCountPosition = mHelpWantedList.size();
        mWantedPosition = 0;

        // Measuring with UNSPECIFIED specs gives the content height even before layout. The slide
        // distance is 90% of it; for example, 60 px tall gives 54 px.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        recruitHelpWantedConentLayout.measure(width, height);

        int measuredHeight = recruitHelpWantedConentLayout.getMeasuredHeight();
        int moveHeight = (int) (measuredHeight*0.9);

        // The out animation's vertical offsets run from 0 to -moveHeight, and the in animation's
        // from moveHeight back to 0.
        outWantedAnimation = AnimationsUtils.getTranslateAnimation(0, 0, 0, -moveHeight, 300);
        inWantedAnimation = AnimationsUtils.getTranslateAnimation(0, 0, moveHeight, 0, 300);

        outWantedAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //控件更新
                int position = mWantedPosition + 1;
                // The text is swapped only after the old entry has slid out, then the new one
                // slides in. For example, with 3 rewards, index 2 advances to 3, which equals the
                // count and wraps to 0.
                mWantedPosition = position == mCountPosition ? 0 : position;
                setHelpWantedView();
                recruitHelpWantedConentLayout.startAnimation(inWantedAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * 返回顶部
     */
    public void meanUpClick() {
        // Resets the running scroll total to match the jump and hides the button at once.
        mRecruitAutoLayout.scrollToPosition(0);
        scrollHeight = 0;
        recruitMeanUp.setVisibility(View.GONE);
    }


    private void setHelpWantedView() {
        // Renders the entry at mWantedPosition. Unapplied jobs get a theme-coloured button with 4
        // dp corners and white text; applied ones are styled by RecruitUtils.
        recruitWantJobNameTv.setText(mHelpWantedList.get(mWantedPosition).title);
        recruitWantJobPriceTv.setText(mHelpWantedList.get(mWantedPosition).salary + "");
        if (mHelpWantedList.get(mWantedPosition).applyfor == 0) {
            int corner = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
            ThemeColorUtils.setBtnBgColorRadio(applyJobTv, corner);
            applyJobTv.setTextColor(mContext.getResources().getColor(android.R.color.white));
            applyJobTv.setText("申请");
        }else {
            RecruitUtils.setApplyForListItemBtn(mContext, applyJobTv, 0, 0, 0, 0);
        }
    }

    /**
     * 暂停悬赏
     */
    private void stopTimer() {
        // Cancels both the task and the timer. A cancelled java.util.Timer cannot schedule again,
        // which is why startTimer always creates a new one.
        if (mWantedTimerTask != null) {
            mWantedTimerTask.cancel();
        }
        if (mWantedTimer != null) {
            mWantedTimer.cancel();
        }
    }

    /**
     * 开始悬赏
     */
    private void startTimer() {
        // Stopping first keeps a single timer running when setData and onResume both start it.
        stopTimer();
        //开始悬赏
        if (mHelpWantedList.size() > 1) {
            // A single reward needs no rotation, but its text is still rendered below.
            mWantedTimer = new Timer();
            mWantedTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask.run executes on the timer's own thread, so the animation is posted
                    // to the view to start on the UI thread.
                    recruitHelpWantedConentLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            recruitHelpWantedConentLayout.startAnimation(outWantedAnimation);
                        }
                    });
                }
            };
            // The first rotation comes after 5 seconds, then one every 5 seconds.
            mWantedTimer.schedule(mWantedTimerTask, 5 * 1000, 5 * 1000);
        }
        setHelpWantedView();
    }

    private void recruitWorkForApplyThread(LoginBean loginBean,String jobid) {
        // Sends the apply for jobid with the user id. The reply case that reads a
        // RecruitCollectApplyBean marks the job applied.
        if (loginBean == null) {
            return;
        }
        showProgressDialog();
        RecruiRequestHelper.recruitWorkForApply(this, loginBean.id, jobid,1);
    }

    /**
     * 招聘首页数据
     */
    private void loadData(){
        // The user id is read from the stored user object, not the application's login bean, and
        // is an empty string for guests.
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String userId = "";
        if (loginBean != null) {
            userId = loginBean.id;
        }
        // Callers set mPage and the category ids before calling; this method only forwards the
        // current state.
        RecruiRequestHelper.getRecruitWorkNewIndex(this,mPage,mPositionId,mPositionParentId,userId,lat,lng);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads page 0, keeps the current category and shows the loading view.
        mPage = 0;
        mLoadDataView.loading();
        loadData();
    }


    @Override
    protected void dispatchNetResponse(String method, int what, String msg, Object reply) {
        super.dispatchNetResponse(method, what, msg, reply);
        // Each case closes the progress dialog. The "500" branch reads the success payload; "-1"
        // and any other status take separate paths.
        switch (what) {
            case 593921:
                cancelProgressDialog();
                // Ends the refresh or load-more indicator whatever the outcome.
                mRecruitAutoLayout.onRefreshComplete();
                if (method.equals("500")) {
                    mLoadDataView.loadSuccess();
                    mRecruitIndexBean = (RecruitIndexBean) reply;
                    setData();
                } else if(method.equals("-1")){
                    // Only a failed first page replaces the content with the failure view. Its
                    // retry resets filters and jump state like a pull-to-refresh. A failed later
                    // page reports a load-more error and keeps the list.
                    if(mPage==0){
                        mLoadDataView.loadFailure();
                        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                            @Override
                            public void onclick() {
                                mPositionId = null;
                                mPositionParentId = null;
                                scrollHeight = 0;
                                isOpreate = false;
                                isOpreateSe = false;
                                isLoadFirstFinish = false;
                                mFloatUpView.setVisibility(View.GONE);
                                mPage = 0;
                                loadData();
                            }
                        });
                    }else {
                        mRecruitAutoLayout.onLoadMoreError();
                    }
                }else {
                    if(mPage==0){
                        mLoadDataView.loadFailure();

                        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                            @Override
                            public void onclick() {
                                mPositionId = null;
                                mPositionParentId = null;
                                scrollHeight = 0;
                                isOpreate = false;
                                isOpreateSe = false;
                                isLoadFirstFinish = false;
                                mFloatUpView.setVisibility(View.GONE);
                                mPage = 0;
                                loadData();
                            }
                        });
                    }else {
                        mRecruitAutoLayout.onLoadMoreError();
                    }
                }
                // Cleared after every index reply, success or not, so a category tap affects only
                // the reply that directly follows it.
                isOpreate = false;
                isOpreateSe = false;
                break;
            /**
             * 发送给服务器的简历信息
             */
            case 593922://刷新悬赏
                cancelProgressDialog();
                if (method.equals("500")) {
                    // The RecruitForJobEvent posted here also reaches onForJobEvent in this
                    // activity, which reloads page 0 with the category cleared.
                    EventBus.getDefault().post(new RecruitMethodEvent(null, 1052697));
                    EventBus.getDefault().post(new RecruitForJobEvent(1052934));
                    //保存是否有简历
                    LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
                    if(loginBean!=null){
                        // The login bean is marked as having a resume, saved under the key
                        // loadData reads, and set on the application, so the next apply skips the
                        // complete-resume dialog.
                        loginBean.resumeFlag = 1;
                        mUserPreference.putObject(loginBean, "APP_USER_KEY");
                        mAppcation.setLoginBean(loginBean);
                    }
                } else if(method.equals("-1")){
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                }else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), reply);
                }
                break;
            case 593924://跳转选择标签
                cancelProgressDialog();
                if (method.equals("500")) {
                    //我已有自己的简历
                    mWorkObtainResuBean = (RecruitWorkObtainResuBean) reply;
                    List<RecruitJobLabelBean> recruitJobLabelPostion = mWorkObtainResuBean.positionlist;
                    List<RecruitJobLabelBean> recruitJobLabelPartName = mWorkObtainResuBean.positionpart;
                    //       判空，因为涉及到转换
                    if (mWorkObtainResuBean.positionpart != null) {
                        // Only converted when present; otherwise the null from the resume is
                        // passed on to the dialog.
                        recruitJobLabelPartName = RecruitUtils.getRecruitJobLabelBean(mWorkObtainResuBean.positionpart);
                    }
                    /**
                     * 设置友情提示的意向岗位
                     * 1.获取我的全部意向岗职位,判断 如果mWorkObtainResuBean包含mHavePositionBeans里面的数据,则将mWorkObtainResuBean里面中jobLabelBean.subs
                     中相对应的数据的selected置成1
                     2.遍历RecruiJobLabelBean 并将jobType赋值
                     */
                    if (recruitJobLabelPostion != null && !recruitJobLabelPostion.isEmpty()) {
                    } else {
                        // Without labels in positionlist the dialog is not shown; the progress
                        // dialog was already closed above.
                        ToastUtil.show(mContext, "无更多职位信息了");
                        return;
                    }

                    //进行分类判断
                    //有已选中的,选中进行合并
                    if (mHavePositionBeans!=null&& !mHavePositionBeans.isEmpty()) {
                        for (RecruitPositionBean havePostionBean:mHavePositionBeans){
                            if(havePostionBean.jobType==1){
                                if(recruitJobLabelPostion!=null){
                                    for (RecruitJobLabelBean jobLabelBean : recruitJobLabelPostion){
                                        List<RecruitJobLabelSubBean> subBeans = jobLabelBean.subs;
                                        if (subBeans != null && !subBeans.isEmpty()) {
                                            for (RecruitJobLabelSubBean recruitJobLabelSubBean1: subBeans) {
                                                // Only the selected assignment is inside the if;
                                                // jobtype = 1 is written on every sub of
                                                // positionlist, once per saved category of type 1.
                                                if (recruitJobLabelSubBean1.id.equals(havePostionBean.pid))
                                                    recruitJobLabelSubBean1.selected = 1;
                                                recruitJobLabelSubBean1.jobtype = 1;
                                            }
                                        }
                                    }
                                }
                            }else {
                                if (recruitJobLabelPartName != null) {
                                    for (RecruitJobLabelBean jobLabelBean : recruitJobLabelPartName){
                                        List<RecruitJobLabelSubBean> subBeans = jobLabelBean.subs;
                                        if (subBeans != null && !subBeans.isEmpty()) {
                                            for (RecruitJobLabelSubBean recruitJobLabelSubBean1: subBeans) {
                                                // In the part list, jobtype = 2 is written on every
                                                // sub before the id check.
                                                recruitJobLabelSubBean1.jobtype = 2;
                                                if (recruitJobLabelSubBean1.id.equals(havePostionBean.pid))
                                                    recruitJobLabelSubBean1.selected = 1;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    //显示
                    RecruitJobAllLabelDialog labelDialog = new RecruitJobAllLabelDialog(mContext, recruitJobLabelPostion, recruitJobLabelPartName, new RecruitJobAllLabelDialog.JobLabelInterface() {
                        @Override
                        public void onJobLabelListener(List<RecruitJobLabelSubBean> subBeanList) {

                            //存储方法
                            LoginBean loginBean = BaseApplication.getInstance().getLoginBean();

                            // Guests keep their choice locally: each selected sub becomes a
                            // RecruitPositionBean saved as JSON, or an empty string when nothing
                            // is chosen. The page-0 reload has isOpreate unset, so setData reads
                            // the saved list back and rebuilds the categories.
                            if (loginBean == null) {
                                if (subBeanList != null && !subBeanList.isEmpty()) {
                                    List<RecruitPositionBean> recruitPositionBeans = new ArrayList<>();
                                    RecruitPositionBean recruitPositionBean;
                                    for (RecruitJobLabelSubBean labelSubBean:subBeanList){
                                        recruitPositionBean = new RecruitPositionBean();
                                        recruitPositionBean.jobType = labelSubBean.jobtype;
                                        recruitPositionBean.parentid = labelSubBean.parentId;
                                        recruitPositionBean.pid = labelSubBean.id;
                                        recruitPositionBean.pname = labelSubBean.selPositionName;
                                        recruitPositionBeans.add(recruitPositionBean);
                                    }
                                    String positionJson = GsonUtil.toJson(recruitPositionBeans,new TypeToken<List<RecruitPositionBean>>(){}.getType());
                                    AppPreferenceHelper.getInstance().saveRecruitPosition(positionJson);

                                }else {
                                    AppPreferenceHelper.getInstance().saveRecruitPosition("");
                                }
                                mPage = 0;
                                mPositionId = null;
                                mPositionParentId = null;
                                showProgressDialog();
                                loadData();
                                return;
                            }
                            // Logged-in users submit a resume, which needs the fetched resume
                            // object.
                            if (mWorkObtainResuBean == null) {
                                return;
                            }
                            //1有   0没有
                            boolean noWorkObaincResume = StringUtils.isNullWithTrim(mWorkObtainResuBean.id);
                            int isFirst = noWorkObaincResume ? 0 : 1;
                            String birthday;
                            String realname;
                            String mobile;
                            String avatar;
                            int sex;
                            int jobstate;

                            if (isFirst == 0) {

                                birthday = StringUtils.isNullWithTrim(loginBean.birthday) ? DateUtil.getSecretCurDate()
                                        : loginBean.birthday;
                                realname = loginBean.nickname;
                                mobile = loginBean.mobile;
                                avatar = loginBean.headimage;
                                sex = 1;
                                jobstate = 1;
                            }else {
                                birthday = mWorkObtainResuBean.birthday;
                                realname = mWorkObtainResuBean.realname;
                                mobile = mWorkObtainResuBean.mobile;
                                sex = mWorkObtainResuBean.sex;
                                jobstate = mWorkObtainResuBean.jobstate;
                                avatar = mWorkObtainResuBean.avatar;
                            }

                            List<RecruitPublicBean> workArea = mWorkObtainResuBean.workarea;

                            String AddressArea = null;
                            // Work-area values are joined with commas and the trailing comma is
                            // cut. For example, two areas give "a,b"; an empty or missing list
                            // leaves AddressArea null.
                            if (workArea != null) {
                                StringBuilder sBuilder = new StringBuilder();
                                for (int i = 0; i < workArea.size(); i++) {
                                    sBuilder.append(workArea.get(i).i);
                                    sBuilder.append(",");
                                }
                                if (sBuilder.length() > 0) {
                                    AddressArea = (sBuilder.substring(0, sBuilder.length() - 1));
                                }
                            }
                            //默认选中的工资待遇标签
                            List<BottomSingItemEntity> salaryList = new ArrayList<>();
                            // The expected salary is sent as the index of the first checked entry
                            // in the list built from salarylist and the current salary, or 0 when
                            // none is checked. For example, a check at index 2 sends "2".
                            salaryList.addAll(RecruitUtils.expectedSalaryListData(mWorkObtainResuBean.salarylist,mWorkObtainResuBean.salary));
                            int expectedSalary = 0;
                            for (int i = 0;i<salaryList.size();i++){
                                if(salaryList.get(i).isCheck){
                                    expectedSalary= i;
                                    break;
                                }
                            }
                            showProgressDialog(RecruitTipStringUtils.commitRecruitInfo());

                            // Submits the resume with the labels chosen in the dialog and the
                            // values gathered above.
                            RecruiRequestHelper.getRecruitWorkResume(RecruitMainActivity.this, mWorkObtainResuBean.id, loginBean.id,
                                    realname, sex, birthday, mobile, AddressArea, subBeanList, expectedSalary + "", jobstate,
                                    mWorkObtainResuBean.present, isFirst, avatar);
                        }
                    });
                    labelDialog.show();
                } else if(method.equals("-1")){
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                }else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), reply);
                }
                break;

            case 593927://申请悬赏职位
                cancelProgressDialog();
                if (method.equals("500")) {
                    RecruitCollectApplyBean applyBean = (RecruitCollectApplyBean) reply;
                    if(applyBean!=null){
                        // isRollScrollMethod and mMethodPosition were set when the apply started,
                        // and choose which list and index to mark applied. A null payload changes
                        // nothing.
                        if(isRollScrollMethod){
                            mHelpWantedList.get(mMethodPosition).applyfor=1;
                            setHelpWantedView();
                        }else {
                            mRecruitList.get(mMethodPosition).applyfor = 1;
                            mRecruitAutoLayout.notifyDataSetChanged();
                        }
                        ToastUtils.showShortToast(mContext,applyBean.message);
                    }
                } else if(method.equals("-1")){
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                }else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), reply);
                }
                break;
        }
    }

    private void setData(){
        // A null payload shows the no-data view and leaves the list as it was.
        if(mRecruitIndexBean==null){
            mLoadDataView.loadNoData();
            return;
        }
        // Any filler footer and narrowed refresh mode from the last reply are undone before
        // deciding again.
        remomveFooterView();
        mRecruitAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // The header is rebuilt only for a first page that was not started by a category tap.
        if(mPage==0&&!isOpreate){
            //第一次加载没有上面分类操作
            //有登录user
            if(BaseApplication.getInstance().getLoginBean()==null){
                // Guests see their locally saved categories when there are any, and the server's
                // list otherwise; logged-in users always get the server's list.
                String jobCategory = AppPreferenceHelper.getInstance().getRecruitPosition();
                List<RecruitPositionBean> positionBeans = null;
                if(!StringUtils.isNullWithTrim(jobCategory)){
                    positionBeans = (List<RecruitPositionBean>) GsonUtil.toBean(jobCategory,new TypeToken<List<RecruitPositionBean>>() {
                    }.getType());
                }
                if(positionBeans!=null&&!positionBeans.isEmpty()){
                    addPositionData(positionBeans);
                }else {
                    addPositionData(mRecruitIndexBean.getPosition());
                }
            }else {
                addPositionData(mRecruitIndexBean.getPosition());
            }

            // Tabs are built after addPositionData so they match the new grid.
            initTab();
            /**广告设置*/
            mRecruitAdList = new ArrayList<>();
            if(mRecruitIndexBean.getAd()!=null&&mRecruitIndexBean.getAd().size()>0){
                mRecruitAdList.addAll(mRecruitIndexBean.getAd());
            }
            mAdScrollMode.setBalanceScroll(mRecruitAdList);
            if(mRecruitAdList.size()>0){
                balanceAdLayout.setVisibility(View.VISIBLE);
            }else {
                balanceAdLayout.setVisibility(View.GONE);
            }
//            顶部文字
            int blueColor = Color.parseColor("#005FB9");
           // Each count is highlighted in blue inside its formatted sentence.
           String str = NumberDisplyFormat.recruitWantToPeople(mRecruitIndexBean.getWorkcount());
            recruitWantToPeopleTv.setText(StringUtils.keywordSpanStr(mContext,str,mRecruitIndexBean.getWorkcount()+"",blueColor));
            str = NumberDisplyFormat.recruitWantToJob(mRecruitIndexBean.getResumecount());
            recruitWantToJobTv.setText(StringUtils.keywordSpanStr(mContext,str,mRecruitIndexBean.getResumecount()+"",blueColor));


//            悬赏列表
            mHelpWantedList.clear();
            // The reward strip is rebuilt from the reply. When non-empty it is shown and its
            // animations and timer are set up; when empty it is hidden and the timer stopped.
            if(mRecruitIndexBean.getUrgjob()!=null){
                mHelpWantedList.addAll(mRecruitIndexBean.getUrgjob());
            }
            if(mHelpWantedList.size()>0){
                recruitHelpWantedLayout.setVisibility(View.VISIBLE);
                initHelpWanted();
                startTimer();
            }else {
                recruitHelpWantedLayout.setVisibility(View.GONE);
                stopTimer();
            }
        }
        // Page 0, filtered or not, replaces the list; later pages append to it.
        if(mPage==0){
            //第一次加载需要清除
            mRecruitList.clear();
        }
        List<RecruitJobBean> mainList = mRecruitIndexBean.getOrdjob();
        if(mainList!=null){
            // For example, 20 jobs advance mPage and keep load-more open, while 7 jobs end paging
            // without advancing. A null list also ends paging.
            if(mainList.size()<PAGECOUNT){
                mRecruitAutoLayout.onLoadMoreFinish();
            }else {
                mPage++;
                mRecruitAutoLayout.onLoadMoreSuccesse();
            }
            //add
            mRecruitList.addAll(mainList);
        }else {
            mRecruitAutoLayout.onLoadMoreFinish();
        }
        // mPage is at most 1 only for a request's first page: 1 after a full first page, 0 after a
        // short one. Combined with isOpreate, this runs only for the first reply after a category
        // tap or the post-login reload.
        if(mPage-1<=0&&isOpreate){

            if(isOpreateSe){
                // With fewer than a page of jobs, a footer fills the space below them so the
                // category row can still reach the top. For example, a 1920 px screen at density 3
                // with a 72 px status bar and 3 jobs gives 1920-600-72-945 = 303 px. A negative
                // result adds nothing.
                if(mRecruitList.size()<PAGECOUNT){

                    //添加空view防止滚动顶部悬浮
                    //屏幕高度-分类-底部空格-静态item高度*长度
                    int height = DensityUtils.getScreenH(mContext)- DensityUtil.dip2px(mContext,200)
                            - DensityUtils.getStatusHeight(mContext)-mRecruitList.size()*itemHeight;
                    if(height>=0){
                        addFooterView(height);
                        // Load-more is off while the filler footer is in place.
                        mRecruitAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
                    }
                }
            }
            //选择完成之后滚动到selectLayout顶部
            mFloatUpView.setVisibility(View.VISIBLE);
            // After a filtered load, the list scrolls to position 1 with a 50 dp offset.
            // scrollHeight is set to targetHeight so later scroll events keep the floating bar
            // shown.
            mRecruitAutoLayout.scrollToPositionOffset(1,DensityUtil.dip2px(mContext,50));
            scrollHeight = targetHeight;
        }
        mRecruitAutoLayout.notifyDataSetChanged();
        // From here on, the floating tab listener acts on selections.
        isLoadFirstFinish = true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Ads are stopped before starting, so the strip is restarted from a stopped state.
        if (mRecruitAdList != null && mRecruitAdList.size() > 0) {
            mAdScrollMode.stop();
            mAdScrollMode.start();
        }
        // Rotation resumes only with more than one reward; startTimer also re-renders the current
        // one.
        if (mHelpWantedList.size() > 1) {
            startTimer();
        }
        refreshMsgCount();
    }


    private void showMenuDialog(View v) {
        TopNavMenuWindow menuDialog = new TopNavMenuWindow(this,getMenuItems(),new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                // This item is handled here by copying the share URL and returning true; other
                // items return false and are left to the window. With no index data loaded, the
                // click is swallowed.
                if (item.getType() == 1017) {//复制链接
                    if (mRecruitIndexBean == null) {
                        return true;
                    }
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                    cm.setText(mRecruitIndexBean.getShareUrl());
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.copySucced());
                    return true;
                }
                return false;
            }
        });
        menuDialog.setmShareObj(getShareObj());
        menuDialog.showPopupwindow(v);
    }

    private ShareObj getShareObj() {
        // Returns null until the index has loaded. The title falls back to "招聘", and content is
        // set only when the share text is not blank.
        if (mRecruitIndexBean == null) {
            return null;
        }
        ShareObj shareObj = new ShareObj();
        String title = !StringUtils.isNullWithTrim(mRecruitIndexBean.getShareTitle()) ? mRecruitIndexBean.getShareTitle() : "招聘";
        String content = null;
        if (!StringUtils.isNullWithTrim(mRecruitIndexBean.getShareTxt())) {
            content = mRecruitIndexBean.getShareTxt();
            shareObj.setContent(content);
        }
        shareObj.setTitle(title);
        shareObj.setShareType(24);
        shareObj.setShareUrl(mRecruitIndexBean.getShareUrl());
        shareObj.setImgUrl(mRecruitIndexBean.getShareImg());

        return shareObj;
    }

    private List<OMenuItem> getMenuItems() {
        List<OMenuItem> menuItems = new ArrayList<>();
        OMenuItem menuItem;
        menuItem = MenuUtils.getMenuItem(1002);
        // Item 1002 is added only when MenuUtils returns one; 1017 is always appended.
        if (menuItem != null) menuItems.add(menuItem);
        menuItems.add(MenuUtils.getMenuItem(1017));
        return menuItems;
    }

    @Override
    protected void onStop() {
        super.onStop();
//        停止
        if (mRecruitAdList != null && mRecruitAdList.size() > 0) {
            // Ads and the reward timer stop while the screen is hidden, and onResume restarts
            // them.
            mAdScrollMode.stop();
        }
        // The check here is size > 0, while onResume restarts the timer only for more than one
        // reward.
        if (mHelpWantedList.size() > 0) {
            stopTimer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForJobEvent(RecruitForJobEvent forJobEvent) {
        if (forJobEvent == null)
            return;

        switch (forJobEvent.type) {
            /**
             * 申请成功后更新悬赏列表或列表申请按钮
             */
            case 1052931:
                // Marks the first matching unapplied job in each list. Only the main list is
                // redrawn here; the reward strip shows the change the next time setHelpWantedView
                // runs.
                if (forJobEvent.object instanceof RecruitJobApplyBean) {
                    String jobidOrgjob = ((RecruitJobApplyBean) forJobEvent.object).jobid;
                    for (int i = 0; i < mRecruitList.size(); i++) {
                        //不等于1则更改 等于1不操作
                        if (jobidOrgjob.equals(mRecruitList.get(i).jobid) && mRecruitList.get(i).applyfor != 1) {
                            mRecruitList.get(i).applyfor=1;
                            mRecruitAutoLayout.notifyDataSetChanged();
                            break;
                        }
                    }
                    for (int i = 0; i < mHelpWantedList.size(); i++) {
                        if (jobidOrgjob.equals(mHelpWantedList.get(i).jobid)&&mHelpWantedList.get(i).applyfor!=1) {
                            //申请
                            mHelpWantedList.get(i).applyfor=1;
                            break;
                        }
                    }
                }
                break;

            case 1052934:
                // Reloads page 0 with the category cleared. isOpreate is not set, so setData
                // rebuilds the header.
                mPage = 0;
                mPositionId = null;
                mPositionParentId = null;
                showProgressDialog();
                loadData();
                break;

        }
    }


    /**
     * 刷新未读消息
     */
    private void refreshMsgCount() {
        // The badge starts each call cleared and hidden; any exception leaves it hidden.
        try {
            if (chatMsgCountTv != null) {
                chatMsgCountTv.setText(null);
                chatMsgCountTv.setVisibility(View.GONE);
                // Guests count only recruit push messages. Logged-in users see the dot when either
                // the Ease unread count or the recruit push count is above zero. Only visibility
                // changes; the text stays cleared.
                if (BaseApplication.getInstance().getLoginBean() == null) {
                    int mRecruitPushMsg = EaseHelper.getInstance().getUnreadPushMsgForRecruit();
                    if (mRecruitPushMsg > 0) {
                        //红点显示
                        chatMsgCountTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    int recruitPushCount = EaseHelper.getInstance().getUnreadPushMsgForRecruit();
                    if(EaseHelper.getInstance().getEaseUnreadMsg()>0){
                        //红点显示
                        chatMsgCountTv.setVisibility(View.VISIBLE);
                    }else {
                        if(recruitPushCount>0){
                            //红点显示
                            chatMsgCountTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the binding and the EventBus registration made in setRootView.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
