/*
 * Runs the forum home screen: a pull-to-refresh post list whose header holds entry tiles, an ad
 * banner, pinned posts, a paged category grid and an order filter bar. Each list load goes through
 * getBBsindex, and its reply comes back to dispatchNetResponse under code 16385. A first-page
 * reply rebuilds the header and the list, later pages append to it, and mPage counts the pages
 * received. Like toggles, category reloads and liked-post lookups come back through the same
 * dispatcher under other codes. EventBus handlers are registered in inflaterView and unregistered
 * in onDestroyView, and they patch posts and categories changed on other screens.
 */
package com.melritra.zailuliang.activity.forum2;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.forum.ForumMappingJumpIndexActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.activity.forum.ForumPublishPostActivity;
import com.melritra.zailuliang.activity.forum.ForumSearchPostActivity;
import com.melritra.zailuliang.activity.forum.IndexForumFragment;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingCommentActivity;
import com.melritra.zailuliang.activity.viewpager.ForumViewPagerFragment;
import com.melritra.zailuliang.adapter.forum.ForumPostListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumSocailMainGZPostTypeAdapter;
import com.melritra.zailuliang.adapter.forum2.Forum2PostListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.forum.ForumBBsAdBean;
import com.melritra.zailuliang.data.forum.ForumBBsIndexBean;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumDetailEntity;
import com.melritra.zailuliang.data.forum.ForumLoginZanListBean;
import com.melritra.zailuliang.data.forum.ForumTopBBsEntity;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.enums.ForumOrderType;
import com.melritra.zailuliang.eventbus.ForumPostDeleteEvent;
import com.melritra.zailuliang.eventbus.ForumReplyEvent;
import com.melritra.zailuliang.eventbus.ForumSayEvent;
import com.melritra.zailuliang.eventbus.ForumTypeFocusEvent;
import com.melritra.zailuliang.eventbus.ForumZanEvent;
import com.melritra.zailuliang.listener.PostItemCallBack;
import com.melritra.zailuliang.listener.forum.PostZanCallBack;
import com.melritra.zailuliang.mode.MyViewPagerMode;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ReactNativeMappingUtils;
import com.melritra.zailuliang.utils.SkinSharePreferenceUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.PageIndicatorView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.percent.PercentFrameLayout;
import com.melritra.zailuliang.view.popwindow.ForumNoticeWindow;
import com.melritra.zailuliang.view.popwindow.MenuListPopWindow;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumSocail2MainFragment extends BaseFragment {
    /**
     * Category cells per grid page. getPageList also stops at three pages, so at most 24 cells
     * show, and the last cell is always the id-0 entry.
     */
    private static final int PAGEITEMCOUNT = 8;

    private ViewPager mHackyViewPager;

    private PageIndicatorView mIndicator;

    private ForumSocailMainGZPostTypeAdapter adapter;

    /**
     * Category pages built by getPageList from forumCategoryList and given to the grid adapter;
     * each inner list holds at most PAGEITEMCOUNT entries and is never empty.
     */
    private List<ArrayList<AppForumCategoryEntity>> pagerList = new ArrayList<ArrayList<AppForumCategoryEntity>>();

    /**
     * Categories from the last unfiltered first-page reply or category reload; they are also
     * handed to the post adapter and stored in the cached home result by showViewPagerData.
     */
    private List<AppForumCategoryEntity> forumCategoryList = new ArrayList<AppForumCategoryEntity>();

    /**
     * Set when the order filter is changed from the menu and cleared after a "500" reply to code
     * 16385; while it is set, a first-page reply replaces only the post list and keeps the header,
     * ads and categories as they were.
     */
    private boolean selp;

    /**
     * Offset past which the back-to-top button shows; it keeps its initial 0 in this class, so any
     * positive scrollY shows the button.
     */
    private int mMaxHeight = 0;

    private TextView refreshTimeTv;

    private FrameLayout forumSocailHeaderFilterbarFL;

    private TextView filterTv;

    private View forumSocailFilterbarView;

    /**
     * Pinned frame outside the list that takes the filter bar once scrollY passes popSHeight;
     * forumSocailHeaderFilterbarFL is the slot inside the header that holds it otherwise.
     */
    @BindView(R.id.forum_socail_filterbar_fl)
    FrameLayout forumSocailFilterbarFL;

    private LoginBean mLoginBean;

    @BindView(R.id.forum_socail_list_pv)
    AutoRefreshLayout mAutoRefreshLayout;

    @BindView(R.id.forum_menu2_release_iv)
    ImageView releasePostIv;

    @BindView(R.id.forum_menu2_searh_iv)
    ImageView serachForumIv;

    @BindView(R.id.forum_bottom_float_button)
    ImageView mMoveToTop;

    @BindView(R.id.loaddata_view)
    LoadDataView mLoadDataView;

    private Forum2PostListAdapter postListAdapter;

    private List<ForumBBsListBean>forumBBsList;

    private LinearLayout mThreePictureLayout;

    private ImageView mModulePicture_2;

    private ImageView mModulePicture_3;

    private ImageView mModulePicture_1;

    private View view1, view2, view3, view4, view5;

    private ViewPager mViewpager;
    private CircleIndicator mCircleIndicator;
    private MyViewPagerMode mMyViewPagerMode;

    /**
     * Banner ads of the last header refresh; dispatchNetResponse assigns it just before
     * initPublicModule reads it.
     */
    private List<AppAdvEntity>forumAdList;

    /**
     * Sort order sent with every list request; only the filter menu changes it, and
     * createHeaderView resets it to the hot order.
     */
    private int orderType = ForumOrderType.HOT.findByType();

    private RelativeLayout forumOneshopLayout;
    private RelativeLayout forumCitySportLayout;
    private RelativeLayout forumVoteLayout;
    private LinearLayout stickLayout;
    //置顶帖子
    private List<ForumTopBBsEntity> topBBsEntityList;

    /**
     * Zero-based index of the next page to request, where 0 means the reply replaces the list. It
     * grows by one only when a reply brings posts, and refresh, a filter change or logout set it
     * back to 0.
     */
    private int mPage;

    /**
     * Running sum of scroll deltas, compared with popSHeight and mMaxHeight; it is never read back
     * from the list, so movieToTop and first-page handling reset it by hand.
     */
    private int scrollY;

    /**
     * Scroll offset past which onScrolled pins the filter bar; it is measured again after layout
     * on each unfiltered first page.
     */
    private int popSHeight;

    /**
     * Read from the arguments: 2 defers the first load until the page is visible, and any other
     * value (0 when absent) loads in initWidget.
     */
    private int from;

    /**
     * Makes sure initWidget and setUserVisibleHint together start the initial load only once.
     */
    private boolean isInit;

    private boolean isVisTouser;

    /**
     * Latest hidden state from onHiddenChanged; the delayed release and onResume check it again.
     */
    private boolean hind;

    /**
     * Size of each quick-entry tile, computed in headerAdView and reused as the image decode size
     * in initPublicModule.
     */
    private int threeWidth;

    private int threeHeight;

    /**
     * List index of the post whose like request is in flight, -1 before the first like; the 16659
     * reply uses it together with zanItem.
     */
    private int curPosition  = -1;

    /**
     * The list element whose like state the 16659 reply toggles; because it is the element itself,
     * changing it changes the row data.
     */
    private ForumBBsListBean zanItem;

    private AnimationDrawable animationDrawable;

    /**
     * When true, hintFloatButton hides both the publish and search buttons.
     */
    private boolean isHintFloatButton = false;

    /**
     * ButterKnife binding made in inflaterView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Wraps the caller's bundle unchanged; initWidget reads its from and isHintFloatButton keys.
     */
    public static ForumSocail2MainFragment
    newInstance(Bundle bundle) {
        OLog.e("============newInstance=========1======");
        ForumSocail2MainFragment mTopicListFragment = new ForumSocail2MainFragment();
        mTopicListFragment.setArguments(bundle);
        return mTopicListFragment;
    }

    /**
     * Sets only from, so isHintFloatButton reads as false in initWidget.
     */
    public static ForumSocail2MainFragment
    newInstance(int from) {
        OLog.e("============newInstance==========2=====");
        ForumSocail2MainFragment mTopicListFragment = new ForumSocail2MainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from",from);
        mTopicListFragment.setArguments(bundle);
        return mTopicListFragment;
    }

    /**
     * Sets only isHintFloatButton, so from reads as 0 and the first load is not deferred.
     */
    public static ForumSocail2MainFragment
    newInstance(boolean isHintFloatButton) {
        OLog.e("============newInstance==========3=====");
        ForumSocail2MainFragment mTopicListFragment = new ForumSocail2MainFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHintFloatButton",isHintFloatButton);
        mTopicListFragment.setArguments(bundle);
        return mTopicListFragment;
    }

    /**
     * Inflates the main layout, binds the annotated views and registers with EventBus;
     * onDestroyView undoes the registration, so each created view registers once.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forum_fragment_socail_main, null);
        unbinder  = ButterKnife.bind(this,view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initWidget(View rootView) {
        super.initWidget(rootView);
        // Without arguments, from and isHintFloatButton keep their defaults of 0 and false.
        if(null != getArguments()){
            from = getArguments().getInt("from");
            isHintFloatButton = getArguments().getBoolean("isHintFloatButton");
        }
        releasePostIv.setImageResource(R.drawable.forum_release_post_anim);
        // The cast needs forum_release_post_anim to be an animation-list drawable; onResume,
        // onPause and reloadResours start and stop it.
        animationDrawable = (AnimationDrawable)releasePostIv.getDrawable();

        // Retry on the failure view repeats the request with the current page and order; it does
        // not restart at page 0.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getBBsindex(mPage, orderType);
            }
        });
        // Must run before any load, because dispatchNetResponse uses the header views and the
        // adapter it creates.
        initListView();
        OLog.e("=========s2===========isInit="+isInit+" isVisTouser="+isVisTouser+ " from="+ from+" mAutoRefreshLayout="+mAutoRefreshLayout);
        // Loads at once unless the page was created with from == 2 and is not yet visible; in that
        // case setUserVisibleHint starts the load later.
        if(!isInit && (isVisTouser||from != 2))
        {
            if(null != mAutoRefreshLayout){
                OLog.e("=========s2============");
                isInit = true;
                mLoadDataView.loading();
                getBBsindex(mPage, orderType);
            }
        }
        hintFloatButton(isHintFloatButton);
    }

    /**
     * Shows or hides the publish and search buttons together.
     */
    private void hintFloatButton(boolean isHintFloatButton){
        if(isHintFloatButton){
            releasePostIv.setVisibility(View.GONE);
            serachForumIv.setVisibility(View.GONE);
        } else {
            releasePostIv.setVisibility(View.VISIBLE);
            serachForumIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A pager can deliver the visibility hint before the view exists; the null check on
     * mAutoRefreshLayout then leaves the load to initWidget.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisTouser = isVisibleToUser;
        if(!isInit && isVisibleToUser && null != mAutoRefreshLayout){
            isInit = true;
            mLoadDataView.loading();
            getBBsindex(mPage, orderType);
        }
    }

    //头部广告view
    private void headerAdView(View hView){
        // Finds the header's entry tiles, banner and pinned-post container, wires their clicks and
        // sizes the three quick-entry images. The one-shop tile starts hidden when the config flag
        // is 0 and is checked again on each header refresh.
        forumOneshopLayout = (RelativeLayout) hView.findViewById(R.id.llayout_forum_oneshop);
        if(ConfigTypeUtils.getOneYuanFlag() == 0){
            forumOneshopLayout.setVisibility(View.GONE);
        }else{
            forumOneshopLayout.setVisibility(View.VISIBLE);
        }
        forumCitySportLayout = (RelativeLayout) hView.findViewById(R.id.llayout_forum_citysport);
        forumVoteLayout = (RelativeLayout) hView.findViewById(R.id.llayout_forum_vote);
        stickLayout = (LinearLayout) hView.findViewById(R.id.llayout_stick);
        // Created here, before any reply, because dispatchNetResponse and the no-data check on
        // page 0 read it.
        topBBsEntityList = new ArrayList<>();
        forumOneshopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.showActivity(mContext,OneShoppingCommentActivity.class);
            }
        });
        forumCitySportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.toSportForumActivity(mContext);
            }
        });
        forumVoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReactNativeMappingUtils.voteMainPage(mContext);
            }
        });
        //基础模块
        mThreePictureLayout = (LinearLayout) hView.findViewById(R.id.rl_fast_picture);
        mModulePicture_2 = (ImageView) hView.findViewById(R.id.iv_fast_module_2);
        mModulePicture_1 = (ImageView) hView.findViewById(R.id.iv_fast_module_1);
        mModulePicture_3 = (ImageView) hView.findViewById(R.id.iv_fast_module_3);
        view1 = hView.findViewById(R.id.view_1);
        view2 = hView.findViewById(R.id.view_2);
        view3 = hView.findViewById(R.id.view_3);
        view4 = hView.findViewById(R.id.view_4);
        view5 = hView.findViewById(R.id.view_5);

        //首页广告
        mViewpager = (ViewPager) hView.findViewById(R.id.viewpager);
        mCircleIndicator = (CircleIndicator) hView.findViewById(R.id.indicator);
        // The banner helper gets the child fragment manager because its pages are
        // ForumViewPagerFragment instances built by getFragmentList.
        mMyViewPagerMode = new MyViewPagerMode(getActivity(), getChildFragmentManager(), mViewpager, mCircleIndicator);

        //设置宽高
        threeWidth =  (int)( (BaseApplication.mScreenW - (DensityUtils.dip2px(mContext, 20)) ) / 3f);
        threeHeight = (int)(threeWidth * 140.0f / 200f);
        mThreePictureLayout.getLayoutParams().height = threeHeight;
        mModulePicture_2.getLayoutParams().width = threeWidth;
        mModulePicture_1.getLayoutParams().width = threeWidth;
        mModulePicture_3.getLayoutParams().width = threeWidth;
    }

    /**
     * Builds the header and attaches it and the post adapter to the refresh layout, then wires
     * scrolling, refresh, load-more, row clicks and likes. The adapter shares forumBBsList, so
     * later changes to the list only need a notify call.
     */
    private void initListView() {
        forumBBsList = new ArrayList<>();
        View hView = createHeaderView();
        //广告
        headerAdView(hView);
        mAutoRefreshLayout.setHeaderView(hView);
        mAutoRefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 1));
        postListAdapter = new Forum2PostListAdapter(mActivity,forumBBsList,false);
        postListAdapter.setIsShowForm(true);
        // A zero change duration lets payload updates, such as the like refresh, redraw a row
        // without a cross-fade.
        mAutoRefreshLayout.getRecyclerView().getItemAnimator().setChangeDuration(0);
        mAutoRefreshLayout.setAdapter(postListAdapter);

        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The bar goes to the pinned frame when scrollY is above popSHeight and back into
                // the header otherwise. Both containers are emptied first because a view can have
                // only one parent.
                scrollY += dy;
                if(scrollY > popSHeight){
                    forumSocailFilterbarFL.removeAllViews();
                    forumSocailHeaderFilterbarFL.removeAllViews();
                    forumSocailFilterbarFL.addView(forumSocailFilterbarView);
                } else {
                    forumSocailFilterbarFL.removeAllViews();
                    forumSocailHeaderFilterbarFL.removeAllViews();
                    forumSocailHeaderFilterbarFL.addView(forumSocailFilterbarView);
                }
                if(scrollY > mMaxHeight){
                    mMoveToTop.setVisibility(View.VISIBLE);
                }else{
                    mMoveToTop.setVisibility(View.GONE);
                }

                 // Video rows are checked for pausing on every scroll step; playback restarts only
                 // once scrolling settles.
                 ForumUtil.handleVideoSlidePause(mContext,recyclerView,mAutoRefreshLayout,forumBBsList);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Video playback is re-evaluated only once
                // scrolling stops.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    ForumUtil.handleVideoSlidePlay(mContext,recyclerView,mAutoRefreshLayout,forumBBsList);
                }
            }
        });
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 0, so the reply clears the list and, with selp
                // false, also rebuilds the header.
                mPage = 0;
                getBBsindex(mPage,orderType);
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for mPage, which the last non-empty reply has already advanced.
                getBBsindex(mPage,orderType);
            }
        });
        postListAdapter.setPostItemClickListener(new PostItemCallBack() {
            @Override
            public void postItemClickListener(int index) {
                ForumBBsListBean entity = forumBBsList.get(index);
                IntentUtils.toForumDetail(mContext,""+entity.id,entity.type_id);
            }

            @Override
            public void onHeadClickListener(int index) {
                ForumBBsListBean entity = forumBBsList.get(index);
                ForumMyHomePageActivity.launchActivity(mContext,entity.userid);
            }
        });

        postListAdapter.setPostZanCallListener(new PostZanCallBack() {
            @Override
            public void onZanClick(int index) {
                // Liking needs a logged-in user. The callback records the row and sends the
                // opposite of its current state: 0 to unlike when good_flag is 1, and 1 otherwise.
                // The 16659 branch applies the result.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // 获取当前位置
                        curPosition = index;
                        mLoginBean = loginBean;
                        zanItem = forumBBsList.get(index);
                        showProgressDialog();
                        focusForum(mLoginBean.id,zanItem.id,zanItem.good_flag == 1 ? 0 : 1);
                    }
                });
            }
        });

    }

    /**
     * Inflates the list header, resets the order to hot and labels the filter with it, and keeps
     * the filter bar view so onScrolled can move it between containers. The category pager's
     * indicator follows page selection.
     */
    private View createHeaderView(){
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.forum_fragment_socail_main_header,null);
        refreshTimeTv = (TextView) headerView.findViewById(R.id.forum_main_refreshtime);
        filterTv = (TextView )headerView.findViewById(R.id.forum_main_filter);

        orderType = ForumOrderType.HOT.findByType();
        setFilterTvTitle(ForumOrderType.HOT.findByValue());
        forumSocailFilterbarView = headerView.findViewById(R.id.forum_socail_filterbar);
        forumSocailHeaderFilterbarFL = (FrameLayout) headerView.findViewById(R.id.forum_socail_header_filterbar_fl);
        filterTv.setOnClickListener(new
                                            FilterLoadDataListen());
        mHackyViewPager = (ViewPager) headerView.findViewById(R.id.forum_main_category_pager);
        ViewPager.OnPageChangeListener pagerChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mIndicator.setSelPosition(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        };
        mHackyViewPager.addOnPageChangeListener(pagerChangeListener);
        mIndicator = (PageIndicatorView) headerView.findViewById(R.id.pageindicator);

        return headerView;
    }

    /**
     * Rebuilds the pinned-post rows from topBBsEntityList. Each row shows the title, or the
     * content cut to 20 characters when the title is blank. A 1dp gray divider goes between rows,
     * so 3 posts give 3 rows and 2 dividers.
     */
    private void addStickView(){
        stickLayout.removeAllViews();
        for(int index = 0; index < topBBsEntityList.size(); ++index){
            LinearLayout forumStickLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_forum_main_stick,null);
            TextView stickTv = (TextView) forumStickLayout.findViewById(R.id.forum_stick_tv);
            TextView stickFlagTv = (TextView) forumStickLayout.findViewById(R.id.forum_zd_flag_tv);
            int padding = DensityUtils.dip2px(mContext, 10);
            forumStickLayout.setPadding(padding, padding, 0, padding);
            String title = topBBsEntityList.get(index).title;
            if(!StringUtils.isNullWithTrim(title)){
                stickTv.setText(title);
            }else{
                String content = topBBsEntityList.get(index).content;
                if(!StringUtils.isNullWithTrim(content)){
                    if(content.length() > 20){
                        content = content.substring(0, 20);
                    }
                }
                stickTv.setText(content);
            }
            stickFlagTv.setText("置顶");
            // The entity is kept as the row tag so the shared click handler can read the id of the
            // row that was tapped.
            forumStickLayout.setTag(topBBsEntityList.get(index));
            forumStickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ForumTopBBsEntity entity = (ForumTopBBsEntity)view.getTag();
                    IntentUtils.toForumDetail(mContext,entity.id,0);
                }
            });

            stickLayout.addView(forumStickLayout);
            if(index != topBBsEntityList.size() - 1){
                View lineView = new View(mContext);
                lineView.setLayoutParams(new PercentFrameLayout.LayoutParams(PercentFrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext, 1)));
                lineView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_f1));
                stickLayout.addView(lineView);
            }
        }
    }

    /**
     * Offers one menu item per ForumOrderType constant, in declaration order. Picking one relabels
     * the filter, goes back to page 0 and sets selp, so the reply swaps only the post list under
     * the new order.
     */
    private void showMenuPopwindow(View view){
        ForumOrderType[] forumStatus = ForumOrderType.values();
        List<OMenuItem> menuItemList = new ArrayList<OMenuItem>();
        for(int i = 0; i < forumStatus.length; i++){
            OMenuItem menuMode = new OMenuItem();
            menuMode.setType(forumStatus[i].findByType());
            menuMode.setName(forumStatus[i].findByValue());
            menuItemList.add(menuMode);
        }

        final MenuListPopWindow menuListPopWindow = new MenuListPopWindow(mActivity, menuItemList, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem mMenuItem, int position) {
                setFilterTvTitle(mMenuItem.getName());
                showProgressDialog();
                mPage = 0;
                selp = true;
                orderType = mMenuItem.getType();
                getBBsindex(mPage,mMenuItem.getType());
                return true;
            }
        }, false);

        menuListPopWindow.showPopupwindow(view);
    }

    /**
     * 网络请求
     * @param page	页码，0/第一页，1/第二页，以此类推
     */
    private void getBBsindex(final int page, final int orderType){
        // newFlag is 1 only for page 0 and 0 for later pages. It is sent with the page and order,
        // and the reply comes back as code 16385.
        int newFlag = 0;
        if(page == 0){
            newFlag = 1;
        }
        // Banner looping stops during the request. initPublicModule starts it again when a header
        // refresh brings ads, and onResume starts it again when the page is shown.
        if(null != mMyViewPagerMode){
            mMyViewPagerMode.stopLoop();
        }
        OLog.e("=========s2=======getBBsindex=====");
        ForumRequestHelper.bbsindex(this, newFlag, page, orderType);
    }

    /**
     * 设置排行筛选文本标题
     * @param typeName
     */
    private void setFilterTvTitle(String typeName){
        // filterTv stays null until createHeaderView runs.
        if(null != filterTv){
            filterTv.setText(typeName);
        }
    }

    //初始化首页数据
    private void initPublicModule(List<ForumBBsAdBean> discoveryBeans) {
        // Fills the three quick-entry tiles from the first three beans and ignores any others;
        // with no beans the tile row and its dividers are hidden. The banner is built from
        // forumAdList, and with no ads the banner, its indicator and a divider are hidden.
        BitmapManager bitmapManager = BitmapManager.get();
        if (discoveryBeans != null && discoveryBeans.size() > 0) {
            view3.setVisibility(View.VISIBLE);
            view5.setVisibility(View.VISIBLE);
            mThreePictureLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < discoveryBeans.size(); i++) {
                // Tile one has no divider before it, while tiles two and three make view1 and
                // view2 visible. Example: two beans fill tiles one and two and show view1 only.
                if (i == 0) {
                    bitmapManager.loadNetwrokPics(mContext, mModulePicture_1, null, discoveryBeans.get(i).getImageUrl(), null, null, threeWidth, threeHeight, null);
                    mModulePicture_1.setOnClickListener(new OnThreePictureListener(i, discoveryBeans));
                } else if (i == 1) {
                    view1.setVisibility(View.VISIBLE);
                    bitmapManager.loadNetwrokPics(mContext, mModulePicture_2, null, discoveryBeans.get(i).getImageUrl(), null, null, threeWidth, threeHeight, null);
                    mModulePicture_2.setOnClickListener(new OnThreePictureListener(i, discoveryBeans));
                } else if (i == 2) {
                    view2.setVisibility(View.VISIBLE);
                    bitmapManager.loadNetwrokPics(mContext, mModulePicture_3, null, discoveryBeans.get(i).getImageUrl(), null, null, threeWidth , threeHeight, null);
                    mModulePicture_3.setOnClickListener(new OnThreePictureListener(i, discoveryBeans));
                }
            }

        } else {
            view3.setVisibility(View.GONE);
            view5.setVisibility(View.GONE);
            mThreePictureLayout.setVisibility(View.GONE);
        }

        if (forumAdList != null && forumAdList.size() > 0) {
            // getFragmentList returns null only for an empty list, which the size check above
            // excludes.
            mMyViewPagerMode.initViewPager(getFragmentList(forumAdList));
            mMyViewPagerMode.startLoop();
        } else {
            mViewpager.setVisibility(View.GONE);
            mCircleIndicator.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the bean list and a position, so each tile opens its own bean's title and mapping. The
     * list is the one passed to initPublicModule.
     */
    private class OnThreePictureListener implements View.OnClickListener{

        private int mPosition;
        private List<ForumBBsAdBean> mForumBBsAdBenList;
        public OnThreePictureListener(int position, List<ForumBBsAdBean>forumBBsAdBenList){
            mPosition = position;
            mForumBBsAdBenList = forumBBsAdBenList;
        }

        @Override
        public void onClick(View view) {
            //自定义跳转
            MappingUtils.mappingForumJump(mContext, mForumBBsAdBenList.get(mPosition).getTitle(), mForumBBsAdBenList.get(mPosition).getMapping());
        }
    }

    /**
     * Builds one banner page per ad, each with its ad under the forum_ad argument key.
     * instantiateFragment receives the slot index and a new fragment, and the fragment it returns
     * is the one used.
     */
    private List<Fragment> getFragmentList(List<AppAdvEntity> forumAdList) {
        if (forumAdList != null && !forumAdList.isEmpty()) {
            List<Fragment> mFragmentList = new ArrayList<>();
            for (int i = 0; i < forumAdList.size(); i++) {
                Fragment fragment = mMyViewPagerMode.instantiateFragment(i, new ForumViewPagerFragment());
                Bundle bundle = new Bundle();
                bundle.putSerializable("forum_ad", forumAdList.get(i));
                fragment.setArguments(bundle);
                mFragmentList.add(fragment);
            }
            return mFragmentList;
        }
        return null;
    }

    /**
     * Passes the publish action to a parent IndexForumFragment or a hosting
     * ForumMappingJumpIndexActivity when one is present. Only otherwise does it require login, and
     * it then opens the publish screen only if the cached home result holds a category list.
     */
    public void  onReleaseClick() {
        if(null != getParentFragment() && getParentFragment() instanceof IndexForumFragment){
            ((IndexForumFragment)getParentFragment()).onPublishClick();
        }else if(null != getActivity() && getActivity() instanceof ForumMappingJumpIndexActivity){
            ((ForumMappingJumpIndexActivity)getActivity()).onPublishClick();
        }else {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    HomeResultBean result = BaseApplication.getInstance().getHomeResult();
                    if (result != null && result.getmForumCategory() != null) {
                        Bundle bundle = new Bundle();
                        IntentUtils.showActivity(mContext, ForumPublishPostActivity.class, bundle);
                    }
                }
            });
        }
    }

    /**
     * Public entry point for the back-to-top action.
     */
    public void meanUpClick(){
        movieToTop();
    }

    /**
     * The template value of the cached home result picks the search screen: 0 opens
     * ForumSearchPostActivity and any other value Forum2SearchPostActivity. With no about data,
     * nothing opens.
     */
    public void  onSearchFroumClick() {
        AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
        if (null != about) {
            if (about.bbsTemplate == 0) {
                IntentUtils.showActivity(mContext, ForumSearchPostActivity.class);
            }else {
                IntentUtils.showActivity(mContext, Forum2SearchPostActivity.class);
            }
        }
    }

    /**
     * Besides jumping to the first row, it resets scrollY and puts the filter bar back in the
     * header. onScrolled only adds deltas, so without this it would keep the old offset.
     */
    private void movieToTop() {
        mAutoRefreshLayout.scrollToPosition(0);
        scrollY = 0;
        forumSocailFilterbarFL.removeAllViews();
        forumSocailHeaderFilterbarFL.removeAllViews();
        forumSocailHeaderFilterbarFL.addView(forumSocailFilterbarView);
        mMoveToTop.setVisibility(View.GONE);
    }

    /**
     * fragment专用成功回调
     *
     * @param status 请求结果状态
     * @param what   异步消息标识
     * @param msg    消息返回提示语
     * @param result 结果数据
     */
    @Override
    protected void dispatchNetResponse(String status, int what, String msg, Object result) {
        // Every reply clears the loading view first, whatever its code. Status "500" means success
        // for all four codes: 16385 carries the index page, 16737 the categories, 16659 a like
        // toggle and 16739 the user's liked posts.
        mLoadDataView.loadSuccess();
            switch (what) {
                case 16385:
                    mAutoRefreshLayout.onRefreshComplete();
                    mAutoRefreshLayout.onLoadMoreSuccesse();
                    cancelProgressDialog();
                    if(status.equals("500")){
                        ForumBBsIndexBean forumBBsIndexBean = (ForumBBsIndexBean)result;
                        if (forumBBsIndexBean != null) {
                            // The header (ads, tiles, pinned posts, entry tiles and notice) is
                            // rebuilt only on an unfiltered first page; filter changes and later
                            // pages leave it as it is.
                            if (!selp && mPage == 0) {
                                forumAdList = forumBBsIndexBean.aadlist;
                                initPublicModule(forumBBsIndexBean.badlist);
                                // A null topbbs leaves the previous pinned rows in place.
                                if(forumBBsIndexBean.topbbs != null){
                                    topBBsEntityList.clear();
                                    topBBsEntityList.addAll(forumBBsIndexBean.topbbs);
                                    addStickView();
                                }

                                //体育赛事展示
                                if (forumBBsIndexBean.act_flag == 0) {
                                    forumCitySportLayout.setVisibility(View.GONE);
                                }else{
                                    forumCitySportLayout.setVisibility(View.VISIBLE);
                                }
                                if (forumBBsIndexBean.vote_flag == 0) {
                                    forumVoteLayout.setVisibility(View.GONE);
                                }else{
                                    forumVoteLayout.setVisibility(View.VISIBLE);
                                }
                                // The one-shop tile shows only when both the app config flag and
                                // the reply's one_flag are non-zero.
                                if(ConfigTypeUtils.getOneYuanFlag() == 0 || forumBBsIndexBean.one_flag == 0){
                                    forumOneshopLayout.setVisibility(View.GONE);
                                }else{
                                    forumOneshopLayout.setVisibility(View.VISIBLE);
                                }

                                // The notice needs both an id and content, and its window appears
                                // only while the stored flag for that id is false.
                                if (forumBBsIndexBean.notice != null && !StringUtils.isNullWithTrim(forumBBsIndexBean.notice.getId()) &&
                                        !StringUtils.isNullWithTrim(forumBBsIndexBean.notice.getContent())) {
                                    boolean flag = SkinSharePreferenceUtils.getInstance(mContext).getNoticeFlag("0", "" + forumBBsIndexBean.notice.getId());
                                    if (!flag) {
                                        ForumNoticeWindow.showNoticeWindow(mContext, mAutoRefreshLayout, forumBBsIndexBean.notice);
                                    }
                                }
                            }

                            // 页码在本次加载前的值
                            int curPage = mPage;
                            if (mPage == 0) {
                                refreshTimeTv.setText(DateUtils.getCurDateWithMDHM());
                                forumBBsList.clear();
                                // Categories are taken from the index reply only when unfiltered.
                                // The update event tells other screens about the new list, and
                                // showViewPagerData rebuilds the grid and stores the list.
                                if(!selp){
                                    forumCategoryList.clear();
                                    if (forumBBsIndexBean.type != null) {
                                        forumCategoryList.addAll(forumBBsIndexBean.type);
                                    }
                                    postListAdapter.setCategoryList(forumCategoryList);
                                    EventBus.getDefault().post(Constant.ForumConstant.FROUM_TYPE_UDAPTE);
                                    showViewPagerData(forumCategoryList);
                                }
                                mMoveToTop.setVisibility(View.GONE);
                            }

                            // mPage advances only on a non-empty page, so after an empty reply
                            // load-more asks for the same page again.
                            if (forumBBsIndexBean != null && forumBBsIndexBean.bbslist != null && forumBBsIndexBean.bbslist.size() > 0) {
                                ++mPage;
                                forumBBsList.addAll(forumBBsIndexBean.bbslist);
                            } else {
                                // The no-data view shows only when a first page brings no posts,
                                // no pinned posts and no categories; any other empty page just
                                // ends load-more.
                                if(mPage == 0 && topBBsEntityList.size() == 0 && forumCategoryList.size() == 0){
                                    mLoadDataView.loadNoData();
                                }else{
                                    mAutoRefreshLayout.onLoadMoreFinish();
                                }
                            }
                            if(curPage <= 0){
                                // After an unfiltered first page the filter bar goes back into the
                                // header, and popSHeight is measured again once layout has run,
                                // because the header contents may have changed height.
                                if(!selp){
                                    mAutoRefreshLayout.notifyDataSetChanged();
                                    forumSocailFilterbarFL.removeAllViews();
                                    forumSocailHeaderFilterbarFL.removeAllViews();
                                    forumSocailHeaderFilterbarFL.addView(forumSocailFilterbarView);
                                    forumSocailFilterbarView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            scrollY = 0;
                                            int[]popWindowLocation = new int[2];
                                            forumSocailFilterbarView.getLocationOnScreen(popWindowLocation);
                                            // The bar's on-screen top minus 50dp and the status
                                            // bar height. Example: a top of 900px, 50dp as 150px
                                            // and a 75px status bar give 675, so scrolling past
                                            // 675px pins the bar.
                                            int popWinY = popWindowLocation[1] - DensityUtils.dip2px(mContext,50.0F)- DensityUtils.getStatusHeight(mContext);
                                            popSHeight = popWinY;
                                        }
                                    });
                                }else{
                                    // After a filter change while the bar is pinned, the adapter
                                    // is set again as a one-column grid with 40dp spacing, scrollY
                                    // is set to popSHeight and the bar stays pinned. If the bar
                                    // was still in the header, a plain notify is enough.
                                    if(scrollY >= popSHeight){
                                        int itemSpace = DensityUtils.dip2px(mContext,40.0F);
                                        mAutoRefreshLayout.setAdapter(postListAdapter,AutoRefreshLayout.Layout.Grid,1,1,itemSpace);
                                        scrollY = popSHeight;
                                        forumSocailFilterbarFL.removeAllViews();
                                        forumSocailHeaderFilterbarFL.removeAllViews();
                                        forumSocailFilterbarFL.addView(forumSocailFilterbarView);
                                        forumSocailFilterbarView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                int[]popWindowLocation = new int[2];
                                                forumSocailFilterbarView.getLocationOnScreen(popWindowLocation);
                                                int popWinY = popWindowLocation[1] - DensityUtils.dip2px(mContext,50.0F)- DensityUtils.getStatusHeight(mContext);
                                                // If the bar's measured offset popWinY exceeds 50dp
                                                // plus the status bar, scrollY becomes popSHeight
                                                // minus popWinY. Example: popSHeight 675 and popWinY
                                                // 300 give 375.
                                                if(popWinY > DensityUtils.dip2px(mContext,50.0F)+ DensityUtils.getStatusHeight(mContext)){
                                                    scrollY = popSHeight-popWinY;
                                                }
                                            }
                                        });

                                    }else{
                                        mAutoRefreshLayout.notifyDataSetChanged();
                                    }
                                }
                            }else{
                                mAutoRefreshLayout.notifyDataSetChanged();
                            }
                        } else {
                            // A null body is treated like an empty page: the no-data view on page
                            // 0, and the end of load-more on later pages.
                            if(mPage == 0){
                                mLoadDataView.loadNoData();
                            }else{
                                mAutoRefreshLayout.onLoadMoreFinish();
                            }
                        }
                        // Cleared only inside the "500" branch, so after any other status selp
                        // stays set and the next successful reply is still handled as filtered.
                        selp = false;
                    }
                    break;
                // Category reload from getBBSTypeMethod. An empty or non-list result changes
                // nothing; otherwise the grid, other screens and the post rows are refreshed.
                case 16737:
                    if ("500".equalsIgnoreCase(status)) {
                        if(result != null && result instanceof List){
                            List<AppForumCategoryEntity> forumCategoryList = (List<AppForumCategoryEntity>)(List<?>)result;
                            if(null != forumCategoryList && forumCategoryList.size() > 0){
                                this.forumCategoryList.clear();
                                this.forumCategoryList.addAll(forumCategoryList);
                                showViewPagerData(this.forumCategoryList);
                                EventBus.getDefault().post(Constant.ForumConstant.FROUM_TYPE_UDAPTE);
                                mAutoRefreshLayout.notifyDataSetChanged();
                            }
                        }
                    } else if ("-1".equals(status)) {
                        // Status -1 shows the no-network toast; any other failure goes to
                        // Util.parseJsonMsg with a fallback message.
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                    }
                    break;
                case 16659:
                    // The dialog opened in onZanClick is closed whatever the status.
                    cancelProgressDialog();
                    if ("500".equals(status)) {
                        // Success toggles the flag and moves the count by one. Example: flag 0
                        // with count 5 becomes flag 1 with count 6, and flag 1 with count 6 goes
                        // back to flag 0 with count 5.
                        if (zanItem.good_flag == 0) {
                            zanItem.good_count += 1;
                            ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanAlready());
                            zanItem.good_flag = 1;
                        } else {
                            zanItem.good_count -= 1;
                            ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
                            zanItem.good_flag = 0;
                        }
                        // The row position is curPosition + 1, matching the single header view set
                        // in initListView; the "zan" payload asks for a partial rebind.
                        mAutoRefreshLayout.notifyItemChanged(curPosition+1, "zan");

                    } else if("504".equalsIgnoreCase(status)){
                        // Status 504 marks the post as liked without changing its count.
                        zanItem.good_flag = 1;
                        mAutoRefreshLayout.notifyItemChanged(curPosition+1, "zan");
                    }else if ("-1".equals(status)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), msg);
                    }
                    break;
                case 16739://获取登录用户已赞的帖子
                    if ("500".equalsIgnoreCase(status)) {
                        ForumLoginZanListBean bbsListBean=(ForumLoginZanListBean) result;
                        if(null != bbsListBean){
                            if(null != bbsListBean.ids && bbsListBean.ids.size() > 0){
                                // Only sets good_flag to 1 on posts whose id is in the returned
                                // list; posts not in it keep their current flag. The work is posts
                                // times ids.
                                for(int i = 0; i < forumBBsList.size(); ++i){
                                    for(int k = 0; k < bbsListBean.ids.size(); ++k){
                                        if(forumBBsList.get(i).id == bbsListBean.ids.get(k).id){//赞
                                            forumBBsList.get(i).good_flag = 1;
                                        }
                                    }
                                }
                            }
                        }
                        // Notifies even when the bean or its ids are missing.
                        mAutoRefreshLayout.notifyDataSetChanged();
                    } else if ("-1".equals(status)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                    }
                    break;
            }
    }

    /**
     * 显示分页卡
     * @param forumCategoryList
     */
    private void showViewPagerData(List<AppForumCategoryEntity> forumCategoryList){
        // The grid height depends on the number of categories: one row of cells for at most 4, two
        // rows otherwise. Example at 3x density on a 1080px screen: a cell is (1080 - 450) / 4 =
        // 157, giving 180 + 157 = 337 or 240 + 314 = 554.
        if (forumCategoryList != null && !forumCategoryList.isEmpty()) {
            mHackyViewPager.setVisibility(View.VISIBLE);
            getPageList();
            int dimension = (int) ((BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 150)) / 4f);
            int height = 0;
            if (this.forumCategoryList != null) {
                if (this.forumCategoryList.size() <= 4) {// 1个分页
                    height = DensityUtils.dip2px(mContext, 60);
                    height += dimension;
                } else {// 多个分页
                    height = DensityUtils.dip2px(mContext, 80);
                    height += dimension * 2;
                }
            }
            mHackyViewPager.getLayoutParams().height = height;
            // A new adapter is created on each call, pointing at pagerList, which getPageList has
            // just refilled.
            adapter = new ForumSocailMainGZPostTypeAdapter(getChildFragmentManager(), pagerList);
            mHackyViewPager.setAdapter(adapter);
            mHackyViewPager.setCurrentItem(0);

            // The indicator shows only when there are two or more pages.
            if (pagerList.size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mIndicator.setVisibility(View.GONE);
            }
            mIndicator.pageModeIndicator(pagerList.size());
            mIndicator.setSelPosition(0);

        } else {
            mIndicator.setVisibility(View.GONE);
            mIndicator.pageModeIndicator(0);
            mHackyViewPager.setVisibility(View.GONE);
        }
        // The list, even an empty one, is put into the cached home result and saved to
        // preferences; onReleaseClick later checks that cached category list.
        mAppcation.getHomeResult().setmForumCategory(forumCategoryList);
        mPlateformPreference.putObject(mAppcation.getHomeResult(), "APP_PLATEFORM_HOME_INDEX_KEY_NEW7");
    }

    /**
     * Splits the categories into pages of PAGEITEMCOUNT, at most three, and moves the id-0 entry
     * to the final cell of the last page. A new id-0 entry is created when the list has none.
     */
    private void getPageList() {
        // 每页8个，最多3页
        List<AppForumCategoryEntity> faceList = new ArrayList<AppForumCategoryEntity>();
        if (forumCategoryList != null) {
            faceList.addAll(forumCategoryList);
        }
        pagerList.clear();
        //单独处理“全部”类型，把它删除，最后添加到最后一页最后一个位置
        AppForumCategoryEntity allItemsEntity = null;
        // The remove inside the for-each is followed at once by break, so the iterator is not used
        // again.
        for (AppForumCategoryEntity entity : faceList) {
            if(entity.getId() == 0) {
                allItemsEntity = entity;
                faceList.remove(entity);
                break;
            }
        }
        if (allItemsEntity == null) {
            allItemsEntity = new AppForumCategoryEntity();
            allItemsEntity.setId(0);
            allItemsEntity.setTitle("全部");
        }
        // Adding the id-0 entry here counts it while the pages are cut; it is moved into place
        // further down.
        faceList.add(allItemsEntity);
        ArrayList<AppForumCategoryEntity> mlist = new ArrayList<AppForumCategoryEntity>();
        for (int i = 0; i < faceList.size(); i++) {
            mlist.add(faceList.get(i));
            if (mlist.size() == PAGEITEMCOUNT) {
                pagerList.add(mlist);
                mlist = new ArrayList<AppForumCategoryEntity>();
            }
            // Stops once three full pages exist; with 30 categories plus the id-0 entry, every
            // item after the 24th is dropped.
            if (pagerList.size() >= 3) {
                break;
            }
        }
        if (!mlist.isEmpty()) {
            if (pagerList.size() < 3) {
                pagerList.add(mlist);
            }
        }

        // Example with 10 categories: 11 items give pages of 8 and 3, and the last page already
        // ends with id 0, which is removed and added again. With 30 categories the third page ends
        // with an ordinary category and holds 8, so that category is dropped and id 0 takes the
        // eighth cell.
        if (pagerList.size() > 0) {
            ArrayList<AppForumCategoryEntity> lastPageList = pagerList.get(pagerList.size() - 1);
            if (lastPageList != null) {
                //删除原有“全部”类型
                if(lastPageList.get(lastPageList.size()-1).getId() == 0) {
                    lastPageList.remove(lastPageList.size()-1);
                }
                //如果最后一页是8个了，再删掉最后一个：
                if (lastPageList.size() == PAGEITEMCOUNT) {
                    lastPageList.remove(lastPageList.size() - 1);
                }
                lastPageList.add(allItemsEntity);
            }
        }
    }

    /**
     * EventBus delivers every posted String to both String subscribers here, including the update
     * string this class posts itself; each acts only on its own constant.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllTypeChangeEvent(String updateString) {
        if (!StringUtils.isNullWithTrim(updateString)) {
            if(updateString.equalsIgnoreCase(Constant.ForumConstant.FROUM_ALL_TYPE_UPDATE)){
                //重新获取帖子列表
                getBBSTypeMethod();
            }
        }
    }

    /**
     * Copies the like list, flag and count from a detail screen into the first post with the same
     * id and type id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(ForumZanEvent forumZanEvent) {
        if(null == forumZanEvent)return;
        if(null != forumZanEvent.getObject() && forumZanEvent.getObject() instanceof ForumDetailEntity){
            ForumDetailEntity entity = (ForumDetailEntity)forumZanEvent.getObject();
            if(null != forumBBsList && forumBBsList.size() > 0){
                for(int i = 0; i < forumBBsList.size(); ++i){
                    ForumBBsListBean bean = forumBBsList.get(i);
                    if(bean.id == entity.getId() && bean.type_id == entity.getType_id()){
                        bean.goodlist = entity.getGoodlist();
                        bean.good_flag = entity.getGood_flag();
                        bean.good_count = entity.getGood_count();
                        mAutoRefreshLayout.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Updates the focus state and count on the category cell with the event's id. The break leaves
     * only the inner loop, so a matching cell on every page is updated. adapter is set whenever
     * pagerList has pages, since showViewPagerData fills both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFoucsEvent(ForumTypeFocusEvent firstEvent) {
        if(null != pagerList && pagerList.size() > 0){
            for(int index = 0; index < pagerList.size(); ++index){
                List<AppForumCategoryEntity> appForumCategoryEntityList = pagerList.get(index);
                for(int i = 0; i < appForumCategoryEntityList.size(); ++i){
                    if(appForumCategoryEntityList.get(i).id == firstEvent.id){
                        appForumCategoryEntityList.get(i).focus = firstEvent.focus;
                        appForumCategoryEntityList.get(i).focus_count = firstEvent.focusNumber;
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 帖子回复事件
     * @param forumReplyEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(ForumReplyEvent forumReplyEvent) {
        // Matches posts by comparing the numeric id as text with the event's id. Reply flag 0 adds
        // one comment and any other value removes one.
        if(null == forumReplyEvent)return;
        if(null != forumBBsList && forumBBsList.size() > 0){
            for(int index = 0; index < forumBBsList.size(); index++){
                if((forumBBsList.get(index).id+"").equals(forumReplyEvent.getForumId())){
                    if(forumReplyEvent.getReplyFlag() == 0){
                        forumBBsList.get(index).comment_count += 1;
                    }else{
                        forumBBsList.get(index).comment_count -= 1;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 帖子删除事件
     * @param forumPostDeleteEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(ForumPostDeleteEvent forumPostDeleteEvent) {
        // A blank reply id makes deleteEventDispose remove the whole post; otherwise only the
        // comment count changes.
        if(null == forumPostDeleteEvent)return;
        if (StringUtils.isNullWithTrim(forumPostDeleteEvent.getReplyId())) {
            //删除帖子回复消息
            deleteEventDispose(forumPostDeleteEvent, true);
        } else {
            //删除留言消息
            deleteEventDispose(forumPostDeleteEvent, false);
        }
    }

    /**
     * 更新列表留言数
     * @param forumSayEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(ForumSayEvent forumSayEvent) {
        // A say count of 0 keeps the current click_count; the row's state is set to -1 before the
        // rows are refreshed.
        if(null == forumSayEvent)return;
        if(null != forumBBsList && forumBBsList.size() > 0){
            for(int index = 0; index < forumBBsList.size(); index++){
                if((forumBBsList.get(index).id+"").equals(forumSayEvent.getForumId())){
                    forumBBsList.get(index).click_count = forumSayEvent.getSayCount() == 0 ? forumBBsList.get(index).click_count : forumSayEvent.getSayCount();
                    forumBBsList.get(index).setState(-1);
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 删除事件处理
     * @param forumPostDeleteEvent
     * @param isReplyTopic 是否回复帖子
     */
    private void deleteEventDispose(ForumPostDeleteEvent forumPostDeleteEvent, boolean isReplyTopic) {
        // Only the first matching post is changed. A removal deletes its row; otherwise
        // comment_count drops by one when the event's reply count is 0, or by that count plus one.
        // Example: a reply count of 3 lowers it by 4.
        if(null != forumBBsList && forumBBsList.size() > 0){
            for(int index = 0; index < forumBBsList.size(); index++){
                if((forumBBsList.get(index).id+"").equals(forumPostDeleteEvent.getForumId())){
                    if (isReplyTopic) {
                        forumBBsList.remove(index);
                    } else {
                        if (forumPostDeleteEvent.getReplyCount() == 0) {
                            forumBBsList.get(index).comment_count -= 1;
                        } else {
                            forumBBsList.get(index).comment_count -= (forumPostDeleteEvent.getReplyCount() + 1);
                        }
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * On the login-state broadcast, the user is read again from preferences. When logged in,
     * categories and the user's liked posts are fetched, with replies as 16737 and 16739; when
     * logged out, the list reloads from page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String loginStateUpdate) {
        if (!StringUtils.isNullWithTrim(loginStateUpdate)) {
            if(loginStateUpdate.equalsIgnoreCase("csl.loginchangstate.broadcast")){
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                mLoadDataView.loading();
                if (null != mLoginBean) {
                    //获取论坛分类
                    getBBSTypeMethod();
                    //获取登陆用户论坛关注、赞板块
                    getForumBBSListFlagMethod();
                } else {
                    //刷新首页数据
                    mPage = 0;
                    getBBsindex(mPage,orderType);
                }
            }
        }
    }

    /**
     * 获取论坛分类
     */
    private void getBBSTypeMethod() {
        ForumRequestHelper.getBBSTypeFlagMethod(this);
    }


    /**
     * 获取登录用户关注的板块
     */
    public void getForumBBSListFlagMethod() {
        // Sends the user id together with the posts loaded so far; nothing is sent when no user is
        // stored.
        if (null != mLoginBean) {
            ForumRequestHelper.getForumBBSListFlagMethod(this, mLoginBean.id, null, forumBBsList);
        }
    }

    /**
     * 赞论坛
     * @param uid
     * @param bbsId
     * @param flag // 0是取消点赞，1是点赞
     */
    private void focusForum(String uid, int bbsId, int flag) {
        // Its reply comes back under code 16659.
        ForumRequestHelper.bbsForumGood(this, bbsId, uid, flag);
    }

    /**
     * fragment载入执行方法
     */
    @Override
    public void onResume() {
        // The banner and the publish animation start again only while the fragment is not hidden;
        // reloadResours starts the animation again when the fragment is shown.
        super.onResume();
        if(!hind){
            if(null != mMyViewPagerMode){
                mMyViewPagerMode.startLoop();
            }
            animationDrawable.start();
        }
    }

    /**
     * fragment暂停执行方法
     */
    @Override
    public void onPause() {
        // Stops both unconditionally, pairing with onResume.
        super.onPause();
        if(null != mMyViewPagerMode){
            mMyViewPagerMode.stopLoop();
        }
        animationDrawable.stop();
    }

    /**
     * 隐藏fragment时调用的方法
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding releases images after 200ms, and only if the fragment is still hidden then, so a
        // quick hide and show skips the release. Showing rebinds the rows and starts the animation
        // again.
        super.onHiddenChanged(hidden);
        hind = hidden;
        if(hidden){
            mAutoRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(hind){
                        relaseResours();
                    }
                }
            },200);
        }else{
            reloadResours();
        }
    }

    /**
     * fragment销毁执行方法
     */
    @Override
	public void onDestroyView(){
        // Unregisters from EventBus to pair with inflaterView. The animation is set to null, and
        // reloadResours then skips it.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        animationDrawable.stop();
        animationDrawable = null;
        if(null != mMyViewPagerMode){
            mMyViewPagerMode.stopLoop();
        }
        if(null != unbinder){
            unbinder.unbind();
        }
    }

    /**
     * 回收资源
     */
    @Override
    public void relaseResours(){
        // Clears bitmaps on attached rows whose holders are the vote or sport-and-theme types of
        // ForumPostListAdapter: the head image, and for sport rows each picture cell's
        // forum_img_iv. The image cache is then cleared, and reloadResours rebinds the rows.
        super.relaseResours();
        if(null == mAutoRefreshLayout)return;
        RecyclerView mRecyclerView = mAutoRefreshLayout.getRecyclerView();
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        // Walks only the children attached to the layout manager, so holders in the recycled pool
        // are not touched.
        for(int i = 0; i < layoutManager.getChildCount(); i++){
            View item = layoutManager.getChildAt(i);
            RecyclerView.ViewHolder itemViewHolder = mAutoRefreshLayout.getRecyclerView().getChildViewHolder(item);
            if(itemViewHolder instanceof  ForumPostListAdapter.VoteHolder){
                ForumPostListAdapter.VoteHolder voteHolder = (ForumPostListAdapter.VoteHolder)
                        mAutoRefreshLayout.getRecyclerView().getChildViewHolder(item);
                if(null != voteHolder && null != voteHolder.headIv_2){
                    voteHolder.headIv_2.setImageBitmap(null);
                }
            }else if (itemViewHolder instanceof ForumPostListAdapter.SportAndThemeHolder){
                ForumPostListAdapter.SportAndThemeHolder sportHolder = (ForumPostListAdapter.SportAndThemeHolder)
                        mAutoRefreshLayout.getRecyclerView().getChildViewHolder(item);
                if(null != sportHolder){
                    if(null != sportHolder.headIv_1){
                        sportHolder.headIv_1.setImageBitmap(null);
                    }
                    if(null != sportHolder.pictureGv_1){
                        int childCount = sportHolder.pictureGv_1.getChildCount();
                        for(int k = 0; k < childCount; ++k){
                            ImageView iv = (ImageView) sportHolder.pictureGv_1.getChildAt(k).findViewById(R.id.forum_img_iv);
                            if(null != iv){
                                iv.setImageBitmap(null);
                            }
                        }
                    }
                }
            }
        }
        BitmapManager.get().clearMemory(mContext);
    }

    /**
     * 恢复资源
     */
    @Override
    public void reloadResours(){
        super.reloadResours();
        if(null != mAutoRefreshLayout){
            mAutoRefreshLayout.notifyDataSetChanged();
            if(null != animationDrawable){
                animationDrawable.start();
            }
        }
    }

    /**
     * Opens the order menu anchored on the filter text that was tapped.
     */
    private class FilterLoadDataListen implements View.OnClickListener {

        @Override
        public void onClick(View filterTv) {
            showMenuPopwindow(filterTv);
        }
    }

}
