/*
 * Drives the forum home screen: one header (category pager, ad carousel, three-picture strip,
 * pinned posts, feature entries and a sort filter bar) on top of a paged post list inside
 * AutoRefreshLayout. Requests go out through ForumRequestHelper, and every reply comes back into
 * dispatchNetResponse, which switches on the network code. From there it fills the shared lists
 * forumBBsList, forumCategoryList, pagerList and topBBsEntityList and notifies the adapters.
 * EventBus handlers patch the same lists when posts are liked, replied to, viewed or deleted on
 * other screens. The scroll listener moves the single filter bar view between two containers by
 * comparing the running scrollY with popSHeight, which is measured after each page-0 load.
 */
package com.melritra.zailuliang.activity.forum;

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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ForumDetailActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingCommentActivity;
import com.melritra.zailuliang.activity.viewpager.ForumViewPagerFragment;
import com.melritra.zailuliang.adapter.forum.ForumPostListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumSocailMainGZPostTypeAdapter;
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
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.forum.ForumTopBBsEntity;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.enums.ForumOrderType;
import com.melritra.zailuliang.eventbus.ForumPostDeleteEvent;
import com.melritra.zailuliang.eventbus.ForumReplyEvent;
import com.melritra.zailuliang.eventbus.ForumSayEvent;
import com.melritra.zailuliang.eventbus.ForumTypeFocusEvent;
import com.melritra.zailuliang.eventbus.ForumZanEvent;
import com.melritra.zailuliang.listener.ForumHeadClickListener;
import com.melritra.zailuliang.listener.PostItemClickListener;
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

import me.jessyan.autosize.utils.ScreenUtils;
import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the list, paging, like-target and pinned-filter state that the scroll listener, the
 * network dispatcher and the EventBus handlers all read and write.
 */
public class ForumSocailMainFragment extends BaseFragment {

    /**
     * 分页条数
     */
    private static final int PAGEITEMCOUNT = 8;
    /**
     * Caps the category pager at three pages of PAGEITEMCOUNT items, so at most 24 category tiles
     * are shown, including the trailing "全部" tile.
     */
    private static final int MAX_PAGE = 3;

    /**
     * ViewPager关注列表
     */
    private List<ArrayList<AppForumCategoryEntity>> pagerList = new ArrayList<>();
    /**
     * Categories from the latest index or category response. getPageList splits it into pagerList,
     * and it is also passed to the post list adapter.
     */
    private List<AppForumCategoryEntity> forumCategoryList = new ArrayList<>();
    private ForumSocailMainGZPostTypeAdapter adapter;

    private Unbinder mMainUnbinder;
    AutoRefreshLayout mAutoRefreshLayout;
    PageIndicatorView mIndicator;
    ViewPager mHackyViewPager;
    LoadDataView mLoadDataView;

    private LayoutInflater mInflater;
    private TextView refreshTimeTv;
    FrameLayout forumSocailFilterbarFL;
    private FrameLayout forumSocailHeaderFilterbarFL;
    private View forumSocailFilterbarView;
    private ForumPostListAdapter postListAdapter;
    private List<ForumBBsListBean> forumBBsList;
    /**
     * Index of the next page to request. It goes back to 0 on refresh and on a sort change, and it
     * rises only when a response carries a non-empty bbslist. So after a first page with posts,
     * mPage is 1 and the next load-more asks for page 1.
     */
    private int mPage;
    private TextView filterTv;
    ImageView releasePostIv;
    /**
     * Scroll distance past which the back-to-top button is shown: 1.5 screen heights. On a 1920 px
     * tall screen that is 2880 px.
     */
    private int mMaxHeight=0;//回到顶部选项
    /**
     * Running total of vertical scroll dy, kept by hand because the list does not report an
     * absolute offset here. It is reset to 0 by movieToTop and by the page-0 measuring runnable.
     */
    private int scrollY;
    /**
     * 回到顶部按钮
     */
    ImageView mMoveToTop;
    /**
     * 新增功能区折叠界面
     */
    private RelativeLayout forumOneshopLayout;
    private RelativeLayout forumCitySportLayout;
    private RelativeLayout forumVoteLayout;
    private LinearLayout stickLayout;
    private List<ForumTopBBsEntity> topBBsEntityList;


    private MyViewPagerMode mMyViewPagerMode;
    private ViewPager mViewpager;
    private CircleIndicator mCircleIndicator;
    private LinearLayout mThreePictureLayout;
    private ImageView mModulePicture_1;
    private ImageView mModulePicture_2;
    private ImageView mModulePicture_3;
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private LoginBean mLoginBean;
    /**
     * The post whose like button was tapped last. The like-toggle response mutates this object, so
     * it must be set before focusForum sends the request.
     */
    private ForumBBsListBean zanItem;
    private List<AppAdvEntity> forumAdList;
    /**
     * Ensures the first automatic load happens once, whether it is started by initWidget or by
     * setUserVisibleHint.
     */
    private boolean isInit;
    private AnimationDrawable animationDrawable;
    ImageView serachForumIv;
    /**
     * 默认为热门
     */
    private int orderType=ForumOrderType.HOT.findByType();
    /**
     * Read from the "from" argument. When it equals 2, initWidget does not load unless the
     * fragment is already visible, and the first load waits for setUserVisibleHint.
     */
    private int from=0;
    private boolean isVisTouser;
    private int threeWidth;
    private int threeHeight;
    private int screenHight=0;
    /**
     * Last value passed to onHiddenChanged. onResume uses it to skip restarting animations while
     * hidden, and the delayed release re-checks it.
     */
    private boolean hind;
    /**
     * Scroll threshold for pinning the filter bar: the bar's on-screen Y minus 50 dp minus the
     * status bar height, measured after layout.
     */
    private int popSHeight;
    private boolean isSlide;
    /**
     * Set when the user picks a sort order. While true, the next page-0 response keeps the header,
     * categories and scroll position and replaces only the posts. It is cleared after each
     * tag-"500" index response.
     */
    private boolean selp;
    private int curPosition=-1;
    private boolean isHintFloatButton=false; //隐藏发帖和搜索按钮
    private List<Integer> listGap = new ArrayList<>();
    private int heightA = 0;



    /**
     * Builds an instance whose "from" argument controls whether the first load waits for
     * visibility (see the from field).
     */
    public static ForumSocailMainFragment newInstance(int from) {
        ForumSocailMainFragment fragment = new ForumSocailMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from",from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds an instance that hides or shows the release and search buttons. "from" is left out,
     * so initData reads it as 0.
     */
    public static ForumSocailMainFragment newInstance(boolean isHintFloatButton) {
        ForumSocailMainFragment fragment = new ForumSocailMainFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHintFloatButton",isHintFloatButton);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passes a caller-built Bundle through unchanged; initData reads "from" and
     * "isHintFloatButton" from it with defaults 0 and false.
     */
    public static ForumSocailMainFragment newInstance(Bundle args) {
        ForumSocailMainFragment fragment = new ForumSocailMainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Keeps the inflater for createHeaderView, inflates with a null parent, binds views through
     * ButterKnife and registers on the default EventBus. The isRegistered check stops a second
     * register when the view is created again.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        View view = inflater.inflate(R.layout.forum_fragment_socail_main, null);
        mMainUnbinder = ButterKnife.bind(this, view);
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * Reads arguments after super.initData so mContext is available for the screen-size based
     * threshold. Missing keys fall back to 0 and false.
     */
    @Override
    protected void initData() {
        super.initData();
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext)*1.5);
        screenHight = ScreenUtils.getScreenSize(mContext)[1];

        if (getArguments() != null) {
            from = getArguments().getInt("from");
            isHintFloatButton = getArguments().getBoolean("isHintFloatButton");

        }
    }

    /**
     * initListView must run first because it builds the header views and the adapter that the
     * first getBBsindex response fills.
     */
    @Override
    protected void initWidget(View parentView) {
        initListView();
        releasePostIv.setImageResource(R.drawable.forum_release_post_anim);
        animationDrawable = (AnimationDrawable) releasePostIv.getDrawable();
        // The failure view's retry re-requests the current mPage with the current order, so a
        // failed load-more retries the same page.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getBBsindex(mPage, orderType);
            }
        });

        OLog.e("=========s1===========isInit="+isInit+" isVisTouser="+isVisTouser+" from="+from+" mAutoRefreshLayout="+mAutoRefreshLayout);
        // Starts the first load when the fragment is visible, or when from is not 2; the layout
        // check guards against views that are not bound yet.
        if(!isInit && (isVisTouser || from!=2) && mAutoRefreshLayout!=null) {
            isInit = true;
            mLoadDataView.loading();
            getBBsindex(mPage, orderType);
        }
        hintFloatButton(isHintFloatButton);
    }

    /**
     * Hides both floating buttons (release and search) together when the flag is true and shows
     * both otherwise.
     */
    private void hintFloatButton(boolean isHintFloatButton) {
        if (isHintFloatButton) {
            releasePostIv.setVisibility(View.GONE);
            serachForumIv.setVisibility(View.GONE);
        } else {
            releasePostIv.setVisibility(View.VISIBLE);
            serachForumIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records visibility for initWidget and triggers the one-time first load if views already
     * exist. If views do not exist yet, initWidget picks the load up later using isVisTouser.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisTouser = isVisibleToUser;
        if(!isInit && isVisibleToUser && mAutoRefreshLayout!=null) {
            isInit = true;
            mLoadDataView.loading();
            getBBsindex(mPage, orderType);
        }
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        // Creates the post list and header and wires all list callbacks. Each callback indexes
        // forumBBsList directly, so positions must match that list.
        forumBBsList = new ArrayList<>();
        View view = createHeaderView();
        headerAdView(view);
        mAutoRefreshLayout.setHeaderView(view);
        mAutoRefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext,1));
        // Three avatar cells share the width left after 30 dp. For example, a 1080 px screen with
        // dip2px(30) = 90 gives (1080 - 90) / 3 = 330 px each.
        int avatarWidth = (mAppcation.mScreenW - DensityUtils.dip2px(mContext,30)) / 3;
        postListAdapter = new ForumPostListAdapter(mActivity, forumBBsList,avatarWidth,false);
        postListAdapter.setIsShowFrom(true);
        mAutoRefreshLayout.setAdapter(postListAdapter);
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // dy is signed, so scrolling back up lowers scrollY again.
                scrollY += dy;

                // A view can have only one parent, so both containers are emptied before the one
                // filter bar view is added to the container that matches the scroll position.
                if(scrollY>popSHeight){
                    forumSocailFilterbarFL.removeAllViews();
                    forumSocailHeaderFilterbarFL.removeAllViews();
                    forumSocailFilterbarFL.addView(forumSocailFilterbarView);
                }else{
                    forumSocailFilterbarFL.removeAllViews();
                    forumSocailHeaderFilterbarFL.removeAllViews();
                    forumSocailHeaderFilterbarFL.addView(forumSocailFilterbarView);
                }

                //回到顶部
                if(scrollY > mMaxHeight){
                    mMoveToTop.setVisibility(View.VISIBLE);
                }else{
                    mMoveToTop.setVisibility(View.GONE);
                }

                // Passes the RecyclerView, layout and post list to ForumUtil on every scroll step,
                // and again once scrolling settles to idle.
                ForumUtil.handleVideoSlidePause(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ForumUtil.handleVideoSlidePlay(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
                }
            }
        });
        postListAdapter.setPostItemClickListener(new PostItemClickListener() {
            @Override
            public void postItemClickListener(int position) {
                // The adapter position maps straight into forumBBsList. The post id goes to the
                // detail screen as a string, together with its type_id.
                ForumBBsListBean forumBBsListBean = forumBBsList.get(position);
                ForumDetailActivity.launcher(mContext, forumBBsListBean.id + "", forumBBsListBean.type_id);
            }

        });
        postListAdapter.setHeadItemClickListener(new ForumHeadClickListener() {
            @Override
            public void FormHeadItemClickListener(int position) {
                ForumBBsListBean forumBBsListBean = forumBBsList.get(position);
                ForumMyHomePageActivity.launchActivity(mContext,forumBBsListBean.userid);
            }
        });
        postListAdapter.setPostZanClickListener(new ForumPostListAdapter.PostZanClickListener() {
            @Override
            public void postZanClickListener(final ForumBBsListBean bbsItem) {
                // Liking requires login. The callback saves the user and the target post, because
                // the response handler reads both mLoginBean and zanItem.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        zanItem = bbsItem;
                        showProgressDialog();
                        // Sends 0 when the post is already liked (good_flag == 1) and 1 otherwise,
                        // so each tap flips the state.
                        focusForum(mLoginBean.id, bbsItem.id, bbsItem.good_flag == 1 ? 0 : 1);
                    }
                });


            }
            @Override
            public void postZanListClickListener(final ForumBBsListBean bbsItem) {
                ForumPostGoodListActivity.launchActivity(mContext,String.valueOf(bbsItem.id));
            }
        });
        // Pull-to-refresh resets paging to page 0, which getBBsindex turns into a refresh request
        // and dispatchNetResponse treats as a full reload.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                mPage = 0;
                getBBsindex(mPage, orderType);
            }

            @Override
            public void onLoadMore() {
                // Load-more uses mPage as it stands, which already points past the last page
                // received.
                getBBsindex(mPage, orderType);
            }
        });
    }

    private void setFilterTvTitle(String tc) {
        if(filterTv!=null){
            filterTv.setText(tc);
        }
    }
    /**
     * 创建头部View
     * @return
     */
    private View createHeaderView() {

        // Inflates the header and finds the filter text, the filter bar and its in-header
        // container, and the category pager and its indicator.
        final View headerView=mInflater.inflate(R.layout.forum_fragment_socail_main_header, null);
        refreshTimeTv = headerView.findViewById(R.id.forum_main_refreshtime);
        filterTv = headerView.findViewById(R.id.forum_main_filter);
        // Every new header starts on the HOT order, with a title that matches it.
        orderType=ForumOrderType.HOT.findByType();
        setFilterTvTitle(ForumOrderType.HOT.findByValue());
        forumSocailFilterbarView = headerView.findViewById(R.id.forum_socail_filterbar);
        forumSocailHeaderFilterbarFL = headerView.findViewById(R.id.forum_socail_header_filterbar_fl);

        filterTv.setOnClickListener(new FilterLoadDataListen());
        mHackyViewPager = headerView.findViewById(R.id.forum_main_category_pager);
        mHackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the custom dot indicator in step with the pager page. mIndicator is
                // assigned below, but it is only used once a page change happens.
                mIndicator.setSelPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mIndicator = headerView.findViewById(R.id.pageindicator);

        return headerView;
    }

    /**
     * Finds the feature-entry layouts, the three-picture strip and the ad carousel, and sizes the
     * strip. Their visibility is updated later from the index response.
     */
    private void headerAdView(View view) {
        forumOneshopLayout = view.findViewById(R.id.llayout_forum_oneshop);
        // The one-yuan entry starts hidden when the global flag is 0; the index response can only
        // hide it further, through one_flag.
        if (ConfigTypeUtils.getOneYuanFlag() == 0) {
            forumOneshopLayout.setVisibility(View.GONE);
        } else {
            forumOneshopLayout.setVisibility(View.VISIBLE);
        }
        forumCitySportLayout = view.findViewById(R.id.llayout_forum_citysport);
        forumVoteLayout = view.findViewById(R.id.llayout_forum_vote);
        stickLayout = view.findViewById(R.id.llayout_stick);
        topBBsEntityList = new ArrayList<>();
        forumOneshopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.showActivity(mContext, OneShoppingCommentActivity.class);
            }
        });
        forumCitySportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.toSportForumActivity(mContext);
            }
        });
        forumVoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReactNativeMappingUtils.voteMainPage(mContext);
            }
        });


        mThreePictureLayout = view.findViewById(R.id.rl_fast_picture);
        mModulePicture_2 = view.findViewById(R.id.iv_fast_module_2);
        mModulePicture_1 = view.findViewById(R.id.iv_fast_module_1);
        mModulePicture_3 = view.findViewById(R.id.iv_fast_module_3);
        view1 = view.findViewById(R.id.view_1);
        view2 = view.findViewById(R.id.view_2);
        view3 = view.findViewById(R.id.view_3);
        view4 = view.findViewById(R.id.view_4);
        view5 = view.findViewById(R.id.view_5);

        //广告
        mViewpager = view.findViewById(R.id.viewpager);
        mCircleIndicator = view.findViewById(R.id.indicator);
        mMyViewPagerMode = new MyViewPagerMode(getActivity(), getChildFragmentManager(), mViewpager, mCircleIndicator);
        // Three pictures share the width left after 20 dp at a 140:200 height ratio. For example,
        // (1080 - 60) / 3 = 340 px wide and 340 * 0.7 = 238 px high.
        threeWidth = (mAppcation.mScreenW-DensityUtils.dip2px(mContext,20))/3;
        threeHeight = (int) (threeWidth*140.0f/200.0f);
        mThreePictureLayout.getLayoutParams().height = threeHeight;
        mModulePicture_2.getLayoutParams().width = threeWidth;
        mModulePicture_1.getLayoutParams().width = threeWidth;
        mModulePicture_3.getLayoutParams().width = threeWidth;
    }


    /**
     * Rebuilds the pinned-post rows from topBBsEntityList, clearing the layout first so repeated
     * refreshes do not stack rows.
     */
    private void addStickView() {
        stickLayout.removeAllViews();
        for (int i = 0; i < topBBsEntityList.size(); i++) {

            LinearLayout stickView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_forum_main_stick, null);
            TextView forumStickTv = (TextView) stickView.findViewById(R.id.forum_stick_tv);
            TextView forumZdFlagTv = (TextView) stickView.findViewById(R.id.forum_zd_flag_tv);
            int padding=DensityUtils.dip2px(mContext,10);
            stickView.setPadding(padding,padding,0,padding);
            String titleStr = topBBsEntityList.get(i).title;
            // A blank title falls back to the content, cut to its first 20 characters. A
            // 35-character content shows characters 0 to 19.
            if (!StringUtils.isNullWithTrim(titleStr)) {
                forumStickTv.setText(titleStr);
            } else {
                String contentStr = topBBsEntityList.get(i).content;
                if (!StringUtils.isNullWithTrim(contentStr)) {
                    if (contentStr.length() > 20) {
                        contentStr = contentStr.substring(0, 20);
                    }
                }
                forumStickTv.setText(contentStr);
            }
            forumZdFlagTv.setText("置顶");
            // Storing the entity as the tag lets the shared click handler find the post from the
            // clicked view. Detail is opened with type 0.
            stickView.setTag(topBBsEntityList.get(i));
            stickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumTopBBsEntity forumTopBBsEntity = (ForumTopBBsEntity) v.getTag();

                    ForumDetailActivity.launcher(mContext, forumTopBBsEntity.id, 0);


                }
            });
            stickLayout.addView(stickView);
            //画横线
            if (i != topBBsEntityList.size() - 1) {
                View view = new View(mContext);
                view.setLayoutParams(new PercentFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext, 1)));
                view.setBackgroundColor(mContext.getResources().getColor(R.color.gray_f1));
                stickLayout.addView(view);
            }

        }

    }


    /**
     * Wraps each ad in a ForumViewPagerFragment that carries it under "forum_ad", keeping list
     * order. It returns null, not an empty list, for null or empty input.
     */
    private List<Fragment> getFragmentList(List<AppAdvEntity> advEntityList) {
        if (advEntityList == null || advEntityList.isEmpty()) {
            return null;
        }
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        for (int i = 0; i < advEntityList.size(); i++) {
            Fragment fragment = mMyViewPagerMode.instantiateFragment(i, new ForumViewPagerFragment());
            Bundle bundle = new Bundle();
            bundle.putSerializable("forum_ad", advEntityList.get(i));
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        return fragmentList;
    }



    /**
     * Fills at most three picture slots from bbsAdList; entries after the third are ignored. It
     * also starts the carousel from the forumAdList field, which the caller must assign first.
     */
    private void initPublicModule(List<ForumBBsAdBean> bbsAdList) {
        BitmapManager bm = BitmapManager.get();
        if (bbsAdList != null && bbsAdList.size() > 0) {
            view3.setVisibility(View.VISIBLE);
            view5.setVisibility(View.VISIBLE);
            mThreePictureLayout.setVisibility(View.VISIBLE);
            // Index 0 always goes to the first picture. The second and third also reveal view1 and
            // view2 before loading into their slots.
            for (int i = 0; i < bbsAdList.size(); i++) {
                if (i == 0) {
                    bm.loadNetwrokPics(mContext, mModulePicture_1, null, bbsAdList.get(i).getImageUrl(), null, null,
                            threeWidth, threeHeight, null);
                    mModulePicture_1.setOnClickListener(new OnThreePictureListener(i, bbsAdList));
                } else if (i == 1) {
                    view1.setVisibility(View.VISIBLE);
                    bm.loadNetwrokPics(mContext, mModulePicture_2, null, bbsAdList.get(i).getImageUrl(), null, null,
                            threeWidth, threeHeight, null);
                    mModulePicture_2.setOnClickListener(new OnThreePictureListener(i, bbsAdList));
                } else if (i == 2) {
                    view2.setVisibility(View.VISIBLE);
                    bm.loadNetwrokPics(mContext, mModulePicture_3, null, bbsAdList.get(i).getImageUrl(), null, null,
                            threeWidth, threeHeight, null);
                    mModulePicture_3.setOnClickListener(new OnThreePictureListener(i, bbsAdList));
                }
            }
        } else {
            view3.setVisibility(View.GONE);
            view5.setVisibility(View.GONE);
            mThreePictureLayout.setVisibility(View.GONE);
        }
        // The carousel reads the field, not the parameter. The index handler sets forumAdList just
        // before calling this method, so that order must be kept.
        if (forumAdList!=null && forumAdList.size()>0) {
            mMyViewPagerMode.initViewPager(getFragmentList(forumAdList));
            mMyViewPagerMode.startLoop();
        } else {
            mViewpager.setVisibility(View.GONE);
            mCircleIndicator.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
        }
    }


    /**
     * 展示ViewPager数据
     * @param list
     */
    private void showViewPagerData(List<AppForumCategoryEntity> list) {
        // Rebuilds the category pager from forumCategoryList (getPageList reads the field; the
        // parameter only decides whether to show it), then stores the list in the app-wide home
        // result.
        if (list != null && !list.isEmpty()) {

            mHackyViewPager.setVisibility(View.VISIBLE);
            getPageList();
            int h = 0;
            // The height depends on the total category count. For example, if dip2px(150) is 450
            // on a 1080 px screen, the tile is 157 px; with more than 4 categories it doubles to
            // 314 and adds an 80 dp row, otherwise it adds 60 dp.
            int gvtH = (int) ((mAppcation.mScreenW - DensityUtils.dip2px(mContext, 150)) / 4.0f);
            if (forumCategoryList != null) {
                int rowHeight;
                if (forumCategoryList.size() <= 4) {
                    rowHeight = DensityUtils.dip2px(mContext,60);
                } else {
                    gvtH = gvtH * 2;
                    rowHeight = DensityUtils.dip2px(mContext,80);
                }
                h = gvtH + rowHeight;
            }
            mHackyViewPager.getLayoutParams().height = h;
            adapter = new ForumSocailMainGZPostTypeAdapter(getChildFragmentManager(), pagerList);
            mHackyViewPager.setAdapter(adapter);
            mHackyViewPager.setCurrentItem(0);
            //小灰点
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

        //保存服务器返回的数据
        mAppcation.getHomeResult().setmForumCategory(list);
        // Persists the whole home result under a fixed preference key so the updated category list
        // outlives the process.
        mPlateformPreference.putObject(mAppcation.getHomeResult(), "APP_PLATEFORM_HOME_INDEX_KEY_NEW7");

    }



    /**
     * Splits a copy of forumCategoryList into pages of 8, capped at 3 pages, and always ends the
     * last page with the id-0 "全部" entry.
     */
    private void getPageList() {
        List<AppForumCategoryEntity> gzList = new ArrayList<>();
        if (forumCategoryList != null) {
            gzList.addAll(forumCategoryList);
        }
        pagerList.clear();
        AppForumCategoryEntity entity = null;
        // Takes the existing id-0 entry out of the copy so it can be moved to the end. Breaking
        // right after the remove avoids iterating a changed list.
        for (AppForumCategoryEntity item : gzList) {
            if (item.getId() == 0) {
                gzList.remove(item);
                entity = item;
                break;
            }
        }
        // If the server sent no id-0 entry, a local "全部" entry with id 0 is made.
        if (entity == null) {
            entity = new AppForumCategoryEntity();
            entity.setId(0);
            entity.setTitle("全部");
        }

        gzList.add(entity);

        ArrayList<AppForumCategoryEntity> pagerItem = new ArrayList<>();
        // Fills pages of 8. For example, 24 categories plus "全部" make 25 items, but the loop stops
        // once 3 pages are full, so "全部" is not added here.
        for (int i = 0; i < gzList.size(); i++) {
            pagerItem.add(gzList.get(i));
            if (pagerItem.size() == PAGEITEMCOUNT) {
                pagerList.add(pagerItem);
                pagerItem = new ArrayList<>();
            }
            if (pagerList.size() >= MAX_PAGE) {
                break;
            }
        }
        // Keeps a partial final page only while under the page cap.
        if (!pagerItem.isEmpty() && pagerList.size() < MAX_PAGE) {
            pagerList.add(pagerItem);
        }
        //解决没有全部的问题
        if (pagerList.size() > 0) {
            // The last page is repaired so "全部" is always its final tile. With 24 categories, the
            // full third page drops its 8th item and takes "全部" instead. With 7 categories, the
            // "全部" already there is removed and added again.
            ArrayList<AppForumCategoryEntity> lastPageList = pagerList.get(pagerList.size() - 1);
            if (lastPageList != null) {
                if (lastPageList.get(lastPageList.size() - 1).id == 0) {
                    lastPageList.remove(lastPageList.size() - 1);
                }
                if (lastPageList.size() == PAGEITEMCOUNT) {
                    lastPageList.remove(lastPageList.size() - 1);
                }
                lastPageList.add(entity);
            }
        }
    }


    /**
     * Opens post search. It is public so a container can call it for the search button.
     */
    public void onSearchFroumClick(){
        IntentUtils.showActivity(mContext, ForumSearchPostActivity.class);
    }


    private class FilterLoadDataListen implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showMenuPopwindow(v);

        }
    }





    /**
     * Only the R.id.mean_up click is handled here; other ids fall through to the base class.
     */
    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.mean_up:
                movieToTop();
                break;
        }

    }

    /**
     * 回到顶部
     */
    private void movieToTop() {
        // Jumps to the top and restores the state a fresh load would have: scrollY at 0, the
        // filter bar back in the header container and the button hidden.
        mAutoRefreshLayout.scrollToPosition(0);
        scrollY=0;
        forumSocailFilterbarFL.removeAllViews();
        forumSocailHeaderFilterbarFL.removeAllViews();
        forumSocailHeaderFilterbarFL.addView(forumSocailFilterbarView);
        mMoveToTop.setVisibility(View.GONE);
    }

    //弹出pop
    private void showMenuPopwindow(View view) {
        // Builds one menu item per ForumOrderType constant, carrying its type code and display
        // name.
        ForumOrderType[] forumOrderTypes = ForumOrderType.values();
        List<OMenuItem> menuItems = new ArrayList<>();
        for (int i = 0; i < forumOrderTypes.length; i++) {
            OMenuItem type = new OMenuItem();
            type.setType(forumOrderTypes[i].findByType());
            type.setName(forumOrderTypes[i].findByValue());
            menuItems.add(type);
        }
        MenuListPopWindow forumPostTypePopWindow = new MenuListPopWindow(mActivity, menuItems, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                setFilterTvTitle(item.getName());
                showProgressDialog();
                // Picking an order reloads page 0 with selp set, so the response replaces posts
                // but leaves the header and scroll state alone. orderType is updated so later
                // load-mores use the new order.
                mPage = 0;
                selp = true;
                orderType = item.getType();
                getBBsindex(mPage, item.getType());
                return true;
            }
        },false);
        forumPostTypePopWindow.showPopupwindow(view);
    }


    /**
     * 请求论坛数据
     */
    private void getBBsindex(int mPage, int orderType) {
        // Page 0 is sent as a refresh (1) and any other page as 0. The ad loop is stopped here and
        // restarted by initPublicModule or onResume.
        int mRefresh = mPage == 0 ? 1 : 0;
        if (mMyViewPagerMode!=null) {
            mMyViewPagerMode.stopLoop();
        }
        ForumRequestHelper.bbsindex(this, mRefresh, mPage, orderType);
    }

    /**
     * 点赞
     */
    private void focusForum(String loginId, int forumId, int flag) {
        // flag is 1 to like and 0 to cancel, as computed in the like-click callback.
        ForumRequestHelper.bbsForumGood(this, forumId, loginId, flag);
    }

    /**
     * Receives every String posted on the default bus, including those this class posts itself,
     * and acts only on the all-type update constant by re-fetching categories.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllTypeChangeEvent(String flagEvent) {
        if (!StringUtils.isNullWithTrim(flagEvent) && flagEvent.equalsIgnoreCase(Constant.ForumConstant.FROUM_ALL_TYPE_UPDATE)) {
            getBBSTypeMethod();//获取新的论坛分类数据
        }
    }

    /**
     * Copies like state from a detail screen into the matching post. A match needs both id and
     * type_id, and only the first match is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(ForumZanEvent zanEvent) {
        if (zanEvent == null || !(zanEvent.getObject() instanceof ForumDetailEntity)) return;
        ForumDetailEntity forumDetailEntity = (ForumDetailEntity) zanEvent.getObject();
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                ForumBBsListBean bbsItem = forumBBsList.get(i);
                if (bbsItem.id == forumDetailEntity.getId() && bbsItem.type_id == forumDetailEntity.getType_id()) {
                    bbsItem.goodlist = forumDetailEntity.getGoodlist();
                    bbsItem.good_flag = forumDetailEntity.getGood_flag();
                    bbsItem.good_count = forumDetailEntity.getGood_count();
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Updates focus state and count on every pager page holding the category id. The break leaves
     * only the inner loop, so each page is scanned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFoucsEvent(ForumTypeFocusEvent focusEvent){
        if(pagerList!=null && pagerList.size()>0){
            for(int i=0;i<pagerList.size();i++){
                List<AppForumCategoryEntity> list = pagerList.get(i);
                for(int j=0;j<list.size();j++){
                    if(list.get(j).id==focusEvent.id){
                        list.get(j).focus = focusEvent.focus;
                        list.get(j).focus_count = focusEvent.focusNumber;
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }
    /**
     * Matches posts by comparing the id as a string with the event's forum id. Reply flag 0 adds
     * one comment; any other value removes one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(ForumReplyEvent event) {
        if (event == null) {
            return;
        }
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                if (("" + forumBBsList.get(i).id).equals(event.getForumId())) {
                    if (event.getReplyFlag() == 0) {//新增
                        forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count + 1;
                    } else {
                        forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count - 1;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * A blank reply id means a whole post was deleted; otherwise a comment was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(ForumPostDeleteEvent event) {
        if (event == null) {
            return;
        }
        if (StringUtils.isNullWithTrim(event.getReplyId())) {   //删除帖子
            deleteEventDispose(event, true);
        } else {    //删除评论
            deleteEventDispose(event, false);
        }
    }

    /**
     * A say count of 0 keeps the current click_count. The item is marked with state -1 before the
     * list refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(ForumSayEvent event) {
        if (event == null) {
            return;
        }

        if (forumBBsList != null && forumBBsList.size() > 0) {

            for (int i = 0; i < forumBBsList.size(); i++) {
                if (("" + forumBBsList.get(i).id).equals(event.getForumId())) {
                    forumBBsList.get(i).click_count = event.getSayCount() == 0 ? forumBBsList.get(i).click_count : event.getSayCount();
                    forumBBsList.get(i).setState(-1);

                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }

    }


    /**
     * Removes the first matching post, or lowers its comment count. Both end the scan right after
     * the first match, so removing while indexing is never followed by another get.
     */
    private void deleteEventDispose(ForumPostDeleteEvent event, boolean isPost) {
        if (forumBBsList != null && forumBBsList.size() > 0) {

            for (int i = 0; i < forumBBsList.size(); i++) {

                if (("" + forumBBsList.get(i).id).equals(event.getForumId())) {
                    if (isPost) {
                        forumBBsList.remove(i);
                    } else {
                        // Subtracts the deleted reply plus its sub-replies. For example,
                        // comment_count 10 with replyCount 3 becomes 6; replyCount 0 gives 9.
                        forumBBsList.get(i).comment_count = event.getReplyCount() == 0 ? forumBBsList.get(i).comment_count - 1 : forumBBsList.get(i).comment_count - event.getReplyCount() - 1;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }


    /**
     * Receives all String events but acts only on the login-change string, re-reading the stored
     * user first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String flagEvent) {
        if (StringUtils.isNullWithTrim(flagEvent)) return;
        if (flagEvent.equalsIgnoreCase("csl.loginchangstate.broadcast")) {  //登录变化广播

            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            mLoadDataView.loading();
            // A logged-in user keeps the loaded posts and refetches categories and like flags. A
            // logged-out user reloads page 0, so user-specific flags are cleared.
            if (mLoginBean != null) {

                getBBSTypeMethod();
                getForumBBSListFlagMethod();
            } else {
                mPage = 0;
                getBBsindex(mPage, orderType);
            }
        }
    }

    /**
     * Asks for like flags for the current forumBBsList; nothing is sent without a user.
     */
    public void getForumBBSListFlagMethod() {
        if (mLoginBean != null) {
            ForumRequestHelper.getForumBBSListFlagMethod(this, mLoginBean.id, null, forumBBsList);
        }
    }

    /**
     * Fetches the category list. Its response is handled in the branch that replaces
     * forumCategoryList.
     */
    private void getBBSTypeMethod() {
        ForumRequestHelper.getBBSTypeFlagMethod(this);
    }

    /**
     * Single entry point for every ForumRequestHelper reply. The network code picks the request
     * and the tag picks the outcome: "500" reads returnObj, "-1" shows the no-network toast, and
     * other tags show or parse returnMessage.
     */
    @Override
    protected void dispatchNetResponse(String tag, int netWorkCode, String returnMessage, Object returnObj) {
        // Hides the loading view for any reply. Failure branches below may switch it to a failure
        // or no-data state again.
        mLoadDataView.loadSuccess();
        switch (netWorkCode) {
        // 点赞
        case 16739:
            // Sets good_flag to 1 on every post whose id appears in the returned ids. Posts not
            // listed keep their flag, so nothing is ever cleared to 0 here.
            if ("500".equalsIgnoreCase(tag)) {
                ForumLoginZanListBean loginZanListBean = (ForumLoginZanListBean) returnObj;
                if (loginZanListBean != null && loginZanListBean.ids != null) {
                    if (loginZanListBean.ids.size() > 0) {
                        for (int i = 0; i < forumBBsList.size(); i++) {
                            for (int j = 0; j < loginZanListBean.ids.size(); j++) {
                                if (forumBBsList.get(i).id == loginZanListBean.ids.get(j).id) {
                                    forumBBsList.get(i).good_flag = 1;
                                    break;
                                }
                            }
                        }
                    }
                }
                mAutoRefreshLayout.notifyDataSetChanged();
            } else if ("-1".equals(tag)) {
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            } else {
                Util.parseJsonMsg(mActivity , TipStringUtils.getLoadingFaulure(), returnMessage);
            }
            break;
        case 16737: // 获取关注类型数据
            // A successful category reply replaces forumCategoryList, rebuilds the pager and
            // announces the change. A non-List or empty reply leaves the current categories in
            // place.
            if ("500".equalsIgnoreCase(tag)) {
                if(returnObj==null || !(returnObj instanceof List)) {
                	return;
                }
            	List<AppForumCategoryEntity> gzList = (List<AppForumCategoryEntity>)returnObj;
                if (gzList!=null && gzList.size()>0) {
                    forumCategoryList.clear();
                    forumCategoryList.addAll(gzList);
                    showViewPagerData(forumCategoryList);
                    EventBus.getDefault().post(Constant.ForumConstant.FROUM_TYPE_UDAPTE); //发送贴
                    mAutoRefreshLayout.notifyDataSetChanged();
                }
            } else if ("-1".equals(tag)) {
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            } else {
                Util.parseJsonMsg(mActivity , TipStringUtils.getLoadingFaulure(), returnMessage);
            }
            break;
        // Ends both refresh and load-more spinners and the progress dialog first, whatever the
        // outcome.
        case 16385: // Tab首页
            mAutoRefreshLayout.onRefreshComplete();
            mAutoRefreshLayout.onLoadMoreSuccesse();
            cancelProgressDialog();
            if (tag.equals("500")) {
                ForumBBsIndexBean forumBBsIndexBean = (ForumBBsIndexBean) returnObj;
                if (forumBBsIndexBean != null) {
                	// The header is rebuilt only on a plain page-0 load; a sort change skips it.
                	if(!selp && mPage==0){
                            forumAdList = forumBBsIndexBean.aadlist;
                            initPublicModule(forumBBsIndexBean.badlist);

                            if (forumBBsIndexBean.topbbs != null) {
                                topBBsEntityList.clear();
                                topBBsEntityList.addAll(forumBBsIndexBean.topbbs);
                                addStickView();
                            }
                            if (forumBBsIndexBean.act_flag == 0) {
                                forumCitySportLayout.setVisibility(View.GONE);
                            } else {

                                forumCitySportLayout.setVisibility(View.VISIBLE);
                            }
                            if (forumBBsIndexBean.vote_flag == 0) {
                                forumVoteLayout.setVisibility(View.GONE);
                            } else {
                                forumVoteLayout.setVisibility(View.VISIBLE);
                            }
                            // The one-yuan entry needs both the global flag and the response's
                            // one_flag to be non-zero.
                            if (ConfigTypeUtils.getOneYuanFlag() == 0 || forumBBsIndexBean.one_flag == 0) {
                                forumOneshopLayout.setVisibility(View.GONE);
                            } else {
                                forumOneshopLayout.setVisibility(View.VISIBLE);
                            }

                            // A notice needs a non-blank id and content. The popup opens only when
                            // getNoticeFlag("0", id) is false for that notice id.
                            if (forumBBsIndexBean.notice != null && !StringUtils.isNullWithTrim(forumBBsIndexBean.notice.getId())
                                    && !StringUtils.isNullWithTrim(forumBBsIndexBean.notice.getContent())) {
                                //未看过的公告弹窗显示
                                SkinSharePreferenceUtils sharePreferenceUtils = SkinSharePreferenceUtils.getInstance(mContext);
                                if (!sharePreferenceUtils.getNoticeFlag("0", forumBBsIndexBean.notice.getId() + "")) {
                                ForumNoticeWindow.showNoticeWindow(mContext, mAutoRefreshLayout, forumBBsIndexBean.notice);
                                }
                            }
                    }
                    // 本次请求的页码
                    int requestPage = mPage;
                    // requestPage, taken just above, keeps the page this reply answers, because
                    // mPage may rise below. A page-0 reply clears the list and, unless the order
                    // was just changed, replaces categories for the adapter and pager.
                    if (mPage == 0) {
                        refreshTimeTv.setText(DateUtils.getCurDateWithMDHM());
                        forumBBsList.clear();

                        if (!selp) {
                            forumCategoryList.clear();
                            if (forumBBsIndexBean.type != null) {
                                forumCategoryList.addAll(forumBBsIndexBean.type);
                            }
                            postListAdapter.setCategoryList(forumCategoryList);
                            EventBus.getDefault().post(Constant.ForumConstant.FROUM_TYPE_UDAPTE); //发送贴
                            showViewPagerData(forumCategoryList);
                        }
                        mMoveToTop.setVisibility(View.GONE);
                    }

                    // Only a non-empty page advances mPage, so an empty reply leaves load-more
                    // aimed at the same page.
                    if (forumBBsIndexBean != null && forumBBsIndexBean.bbslist != null && forumBBsIndexBean.bbslist.size() > 0) {
                        mPage++;
                        forumBBsList.addAll(forumBBsIndexBean.bbslist);
                    } else {
                        // An empty first page shows the no-data view only when there are also no
                        // pinned posts and no categories; otherwise it just ends load-more.
                        if (mPage == 0 && topBBsEntityList.size() == 0 && forumCategoryList.size() == 0) {
                            mLoadDataView.loadNoData();
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                    }
                    // Later pages only need a list refresh. The first page also resets the filter
                    // bar and scroll threshold.
                    if (requestPage > 0) {
                        mAutoRefreshLayout.notifyDataSetChanged();
                    } else {

                        if(!selp){
                            mAutoRefreshLayout.notifyDataSetChanged();

                            forumSocailFilterbarFL.removeAllViews();
                            forumSocailHeaderFilterbarFL.removeAllViews();
                            forumSocailHeaderFilterbarFL.addView(forumSocailFilterbarView);
                            // The bar is measured in a posted runnable, after layout, so
                            // getLocationOnScreen returns its final position. The 50 dp offset and
                            // status bar height are subtracted to get popSHeight.
                            forumSocailFilterbarView.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollY=0;
                                    int [] local = new int[2];
                                    forumSocailFilterbarView.getLocationOnScreen(local);
                                    popSHeight = local[1] - DensityUtils.dip2px(mContext,50) - DensityUtils.getStatusHeight(mContext);
                                }
                            });
                        }else{
                            // After a sort change, if the bar was still in the header, a refresh
                            // is enough. Otherwise the adapter is set again as a one-column grid
                            // with a 40 dp item decoration, and the bar stays pinned.
                            if(scrollY<popSHeight){
                                mAutoRefreshLayout.notifyDataSetChanged();
                            }else{
                                int itemDecoration = DensityUtils.dip2px(mContext,40);
                                mAutoRefreshLayout.setAdapter(postListAdapter, AutoRefreshLayout.Layout.Grid, 1, 1,itemDecoration);
                                scrollY = popSHeight;
                                forumSocailFilterbarFL.removeAllViews();
                                forumSocailHeaderFilterbarFL.removeAllViews();
                                forumSocailFilterbarFL.addView(forumSocailFilterbarView);
                                //重新定位一次
                                forumSocailFilterbarView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int [] local = new int[2];
                                        forumSocailFilterbarView.getLocationOnScreen(local);
                                        // Re-measures the bar after layout. When it sits lower
                                        // than 50 dp plus the status bar, scrollY is lowered by
                                        // that gap so later pin checks match the new position.
                                        int localValues = local[1]-DensityUtils.dip2px(mContext,50) - DensityUtils.getStatusHeight(mContext);
                                        int deltaValues = DensityUtils.dip2px(mContext,50) + DensityUtils.getStatusHeight(mContext);
                                        if(localValues>deltaValues){
                                            scrollY = popSHeight - localValues;
                                        }
                                    }
                                });
                            }
                        }
                    }
                } else {
                    // A null bean on a first page shows no-data; on later pages it ends load-more.
                    if (mPage == 0) {
                        mLoadDataView.loadNoData();
                    } else {
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                }
                // Clears the sort-change mode after any tag-"500" index reply, so the next refresh
                // rebuilds the header again.
                selp = false;
            } else if (tag.equals("-1")) {
                // Without network, a first page shows the failure view (whose retry reloads) and
                // later pages show a load-more error.
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                if (mPage == 0) {
                    mLoadDataView.loadFailure();
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                }
            } else {
                // Other tags show no-data with returnObj's text when there is one.
                if (mPage == 0) {
                    if (returnObj != null) {
                        mLoadDataView.loadNoData(returnObj.toString());
                    } else {
                        mLoadDataView.loadNoData();
                    }
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                }
            }
            break;
        case 16659: // 点赞
            // Handles the like-toggle reply for zanItem, flipping it according to its state before
            // the request.
            cancelProgressDialog();
            if ("500".equals(tag)) {
                // Liking raises the count, sets the flag and puts the current user first in the
                // likers list. Unliking lowers the count and removes the first liker whose id
                // equals the user's.
                if(zanItem.good_flag == 0) {
                    //点赞
                    zanItem.good_count ++;
                    ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanAlready());
                    zanItem.good_flag = 1;
                    if(zanItem.goodlist == null) {
                        zanItem.goodlist = new ArrayList<>();
                    }
                    ForumRecentFansBean item = new ForumRecentFansBean();
                    item.id = mLoginBean.id;
                    item.nickName = mLoginBean.nickname;
                    zanItem.goodlist.add(0, item);
                }else{
                    zanItem.good_count --;
                    ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
                    zanItem.good_flag = 0;
                    if(zanItem.goodlist != null) {
                        // Removing inside the for-each is followed right away by break, so the
                        // iterator is not advanced after the change.
                        for(ForumRecentFansBean fans : zanItem.goodlist) {
                            if(fans.id.equals(mLoginBean.id)) {
                                zanItem.goodlist.remove(fans);
                                break;
                            }
                        }
                    }
                }
                mAutoRefreshLayout.notifyDataSetChanged();
            } else if ("504".equalsIgnoreCase(tag)) {
                // Tag "504" only sets the post to liked and refreshes, without changing the count.
                zanItem.good_flag = 1;
                mAutoRefreshLayout.notifyDataSetChanged();
            } else if ("-1".equals(tag)) {
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            } else {
                Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), returnMessage);
            }
            break;
        }


    }
    /**
     * Restarts the carousel and the release-button animation only when not hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!hind) {
            if(mMyViewPagerMode!=null) {
                mMyViewPagerMode.startLoop();
            }
            animationDrawable.start();
        }
    }
    /**
     * Always stops both, hidden or not.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(mMyViewPagerMode!=null) {
            mMyViewPagerMode.stopLoop();
        }
        animationDrawable.stop();
    }

    /**
     * Redraws the list so released images reload, and restarts the animation when it still exists.
     */
    @Override
    public void reloadResours() {
        super.reloadResours();
        if(mAutoRefreshLayout!=null) {
            mAutoRefreshLayout.notifyDataSetChanged();
            if(animationDrawable!=null) {
                animationDrawable.start();
            }
        }
    }

    /**
     * Clears bitmaps held by the visible vote and sport/theme rows, including every picture in the
     * grid, then clears the BitmapManager memory cache.
     */
    @Override
    public void relaseResours() {
        super.relaseResours();
        if(mAutoRefreshLayout==null) {
            return;
        }

        // Only attached children are visited, through the layout manager's child count.
        RecyclerView.LayoutManager layoutManager = mAutoRefreshLayout.getRecyclerView().getLayoutManager();
        for(int i=0;i<layoutManager.getChildCount();i++){
            View view = layoutManager.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = mAutoRefreshLayout.getRecyclerView().getChildViewHolder(view);
            if(viewHolder instanceof ForumPostListAdapter.VoteHolder){
                ForumPostListAdapter.VoteHolder holder = (ForumPostListAdapter.VoteHolder) mAutoRefreshLayout.getRecyclerView().getChildViewHolder(view);
                if(holder!=null && holder.headIv_2!=null){
                    holder.headIv_2.setImageBitmap(null);
                }
            }else if(viewHolder instanceof ForumPostListAdapter.SportAndThemeHolder){
                ForumPostListAdapter.SportAndThemeHolder holder = (ForumPostListAdapter.SportAndThemeHolder) mAutoRefreshLayout.getRecyclerView().getChildViewHolder(view);
                if(holder!=null) {
                    if(holder.headIv_1!=null){
                        holder.headIv_1.setImageBitmap(null);
                    }
                    if (holder.pictureGv_1 != null) {
                        int childCount = holder.pictureGv_1.getChildCount();
                        for(int j=0;j<childCount;j++) {
                            View childAt = holder.pictureGv_1.getChildAt(j);
                            ImageView iv = (ImageView) childAt.findViewById(R.id.forum_img_iv);
                            if(iv!=null) {
                                iv.setImageBitmap(null);
                            }
                        }
                    }
                }
            }
        }
        BitmapManager.get().clearMemory(mContext);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hind = hidden;
        if(hidden) {
            // Release is delayed 200 ms and re-checks hind, so a quick hide-then-show does not
            // drop images that are back on screen.
            mAutoRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(hind) {
                        relaseResours();
                    }
                }
            }, 200);
        }else{
            reloadResours();
        }
    }

    //发帖，未登录时先跳转登录
    public void onReleaseClick() {
        // Publishing goes to IndexForumFragment when it is the parent fragment, or to
        // ForumMappingJumpIndexActivity when that is the host activity. Otherwise the user must
        // log in first.
        if (getParentFragment() != null && getParentFragment() instanceof IndexForumFragment) {

            ((IndexForumFragment)getParentFragment()).onPublishClick();

        } else if (getActivity() != null && getActivity() instanceof ForumMappingJumpIndexActivity) {

            ((ForumMappingJumpIndexActivity)getActivity()).onPublishClick();

        } else {

            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean mLoginEntity) {
                    mLoginBean = mLoginEntity;
                    HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
                    // The publish screen opens only when the app-wide home result already holds a
                    // category list; the Bundle passed is empty.
                    if (homeResultBean != null && homeResultBean.getmForumCategory() != null) {
                        Bundle bundle = new Bundle();
                        IntentUtils.showActivity(mContext, ForumPublishPostActivity.class, bundle);
                    }
                }

            });
        }



    }


    /**
     * Stops the carousel and animation, unregisters from EventBus and unbinds the ButterKnife
     * views created in inflaterView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mMyViewPagerMode!=null){
            mMyViewPagerMode.stopLoop();
        }
        animationDrawable.stop();
        animationDrawable=null;
        EventBus.getDefault().unregister(this);
        mMainUnbinder.unbind();

    }

    /**
     * Click handler for one three-picture slot. It keeps the slot index and the ad list it was
     * built from.
     */
    private class OnThreePictureListener implements View.OnClickListener {

        private int mPosition;
        private List<ForumBBsAdBean> mForumBBsAdBenList;

        public OnThreePictureListener(int position, List<ForumBBsAdBean> forumBBsAdBeen) {
            mPosition = position;
            mForumBBsAdBenList = forumBBsAdBeen;
        }


        @Override
        public void onClick(View v) {

            // Sends the ad's title and mapping at the saved index to MappingUtils, which decides
            // where to navigate.
            MappingUtils.mappingForumJump(mContext,mForumBBsAdBenList.get(mPosition).getTitle(),mForumBBsAdBenList.get(mPosition).getMapping());
        }

    }

}
