/*
 * Shows the forum home screen: a header with a sideways category tab strip, up to three picture ad
 * slots, an ad carousel, shortcut entries and pinned posts, above a paged post feed inside an
 * AutoRefreshLayout. getBBsindex and getBBsList send requests through ForumRequestHelper with this
 * fragment as receiver, and dispatchNetResponse routes each reply by action code to setIndexData
 * or setLoadData, which fill forumBBsList and advance mPage. mPage, mTypeId, isShowFrom, typeFetch
 * and categoryList are shared by the tab click, pull-to-refresh, load-more and response paths.
 * EventBus subscriptions, registered when the view is inflated and unregistered in onDestroyView,
 * keep the feed in step with likes, replies, deletions, view counts and login changes made on
 * other screens. The first load runs once per view, from onActivityCreated or setUserVisibleHint,
 * guarded by isInit.
 */
package com.melritra.zailuliang.activity.forum2;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.forum.ForumMainGZAllTypeActivity;
import com.melritra.zailuliang.activity.forum.ForumMappingJumpIndexActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.activity.forum.ForumPublishPostActivity;
import com.melritra.zailuliang.activity.forum.ForumSearchPostActivity;
import com.melritra.zailuliang.activity.forum.IndexForumFragment;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingCommentActivity;
import com.melritra.zailuliang.activity.viewpager.ForumViewPagerFragment;
import com.melritra.zailuliang.adapter.forum.ForumTopTitleModuleAdapter;
import com.melritra.zailuliang.adapter.forum2.Forum2PostListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.ForumSelectTypeCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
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
import com.melritra.zailuliang.eventbus.ForumPostDeleteEvent;
import com.melritra.zailuliang.eventbus.ForumReplyEvent;
import com.melritra.zailuliang.eventbus.ForumSayEvent;
import com.melritra.zailuliang.eventbus.ForumZanEvent;
import com.melritra.zailuliang.listener.ForumTitleItemCickListener;
import com.melritra.zailuliang.listener.PostItemCallBack;
import com.melritra.zailuliang.listener.forum.PostZanCallBack;
import com.melritra.zailuliang.mode.MyViewPagerMode;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ReactNativeMappingUtils;
import com.melritra.zailuliang.utils.SkinSharePreferenceUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.ForumNoticeWindow;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on members it does not declare here (mAppcation, mActivity, mUserPreference,
 * showProgressDialog, cancelProgressDialog) and on the widgetClick and dispatchNetResponse hooks,
 * which it overrides to get clicks and network replies.
 */
public class ForumMain2Fragment extends BaseFragment {

    private View mParentView;
    private AutoRefreshLayout mAutoRefreshLayout;
    private LoadDataView loadDataView;
    /**
     * view is the header inflated in initModule_2; view1 to view5 are children of that header
     * whose visibility follows which ad slots and the carousel have data.
     */
    private View view, view1, view2, view3, view4, view5;
    private LinearLayout mThreePictureLayout, stickLayout,adPictureLayout;
    private ImageView mModulePicture_1, mModulePicture_2, mModulePicture_3;
    private ViewPager mViewpager;
    private CircleIndicator mCircleIndicator;
    /**
     * The post whose like request is in flight; set in the like callback before the request and
     * read again when action 16659 answers.
     */
    private ForumBBsListBean zanItem;
    private LoginBean mLoginBean;

    /**
     * The tab-strip container plus the three shortcut entries in the header; the shortcuts are
     * shown only on the index tab and only when their flags allow.
     */
    private RelativeLayout mTopTitleModuleLayout,forumOneshopLayout,forumCitySportLayout,forumVoteLayout;
    private Forum2PostListAdapter postListAdapter;//帖子流布局的适配器
    private ForumTopTitleModuleAdapter mTopTitleModuleAdapter;
    private Context mContext;
    private List<ForumBBsListBean> forumBBsList;
    private AnimationDrawable animationDrawable;
    /**
     * Size of each of the three picture ad slots, computed once in initModule_2 and also used as
     * the target size for image loading.
     */
    private int threeWidth, threeHeight;
    private List<ForumTopBBsEntity> topBBsEntityList;
    private List<AppAdvEntity> forumAdList;
    /**
     * Tab entries handed to mTopTitleModuleAdapter; setMode1TypeData and setMode2TypeData only add
     * to it and nothing here clears it.
     */
    private List<AppForumCategoryEntity> categoryList = new ArrayList<>();
    /**
     * Currently selected category; an id of 0 means the index tab, where the header shortcuts may
     * show.
     */
    private AppForumCategoryEntity selEntity;
    /**
     * Set in initData only when the parent fragment implements ForumSelectTypeCallBack; told of
     * each tab selection.
     */
    private ForumSelectTypeCallBack mForumTopTitleModuleFragment;
    /**
     * Category id for list requests; pullDown uses the index request when it is blank or "0" and
     * the list request otherwise.
     */
    private String mTypeId;
    /**
     * 0 when the global home result already holds categories, 1 when it does not; passed as the
     * first argument of the index request.
     */
    private int typeFetch;
    private ImageView goToTopIv, serachForumIv, releasePostIv;
    /**
     * Set when the first load is sent so that onActivityCreated and setUserVisibleHint do not both
     * send it; cleared in onDestroyView.
     */
    private boolean isInit;//是否已经初始化页面数据
    /**
     * True on the index tab; passed to the adapter with setIsShowForm and decides whether pinned
     * posts are drawn.
     */
    private boolean isShowFrom = true;
    private MyViewPagerMode mMyViewPagerMode;
    /**
     * Zero-based page of the next request; 0 means a refresh that replaces the feed, and it
     * advances only after a page of 10 or more posts arrives.
     */
    private int mPage = 0;
    /**
     * scrollHeight sums the vertical scroll deltas; mMaxHeight, set in addHeaderView to 1.5 screen
     * heights, is the distance past which the go-to-top button shows.
     */
    private int scrollHeight = 0, mMaxHeight = 0;
    /**
     * Used only to post the delayed scroll in moveToTop.
     */
    private final Handler mHandler = new Handler();
    /**
     * from comes from the arguments, and a value of 2 delays the first load until the page is
     * visible; curPosition is the feed index of the post being liked, -1 until a like is made.
     */
    private int from = 0, curPosition = -1;
    /**
     * isVisTouser keeps the last value given to setUserVisibleHint, so onActivityCreated can tell
     * whether the page was shown before its views existed.
     */
    private boolean isHintFloatButton = false,  isVisTouser;


    /**
     * Creates the fragment with a caller-built argument bundle; the keys read later are "from" and
     * "isHintFloatButton".
     */
    public static ForumMain2Fragment newInstance(Bundle args) {
        ForumMain2Fragment fragment = new ForumMain2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passing from = 2 makes onActivityCreated skip the first load unless the page is already
     * visible, leaving it to setUserVisibleHint.
     */
    public static ForumMain2Fragment newInstance(int from) {
        ForumMain2Fragment fragment = new ForumMain2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passing true hides the floating post and search buttons once onActivityCreated runs.
     */
    public static ForumMain2Fragment newInstance(boolean isHintFloatButton) {
        ForumMain2Fragment fragment = new ForumMain2Fragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHintFloatButton", isHintFloatButton);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the root view, wires the retry action and the floating buttons, keeps the post
     * button's animation, and registers with EventBus; onDestroyView unregisters, so each
     * inflation is paired with one unregistration.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.app_index_forum_main, container, false);
        mAutoRefreshLayout = (AutoRefreshLayout) mParentView.findViewById(R.id.autorefresh_layout);
        loadDataView = (LoadDataView) mParentView.findViewById(R.id.load_data_view);
        // Retry after a failed load always asks for the index data, whichever tab is selected.
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                loadDataView.loading();
                getBBsindex();
            }
        });
        goToTopIv = (ImageView) mParentView.findViewById(R.id.go_to_top);
        serachForumIv = (ImageView) mParentView.findViewById(R.id.search_forum_iv);
        // The fragment itself is the click listener; widgetClick below handles both ids.
        goToTopIv.setOnClickListener(this);
        serachForumIv.setOnClickListener(this);
        //发帖按钮动画
        releasePostIv = (ImageView) mParentView.findViewById(R.id.release_post_iv);
        releasePostIv.setImageResource(R.drawable.forum_release_post_anim);
        // Kept so onResume and onPause can start and stop the frames; onDestroyView drops it.
        animationDrawable = (AnimationDrawable) releasePostIv.getDrawable();
        releasePostIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发帖跳转
                if (getParentFragment() != null && getParentFragment() instanceof IndexForumFragment) {
                    ((IndexForumFragment) getParentFragment()).onPublishClick();
                } else if (getActivity() != null && getActivity() instanceof ForumMappingJumpIndexActivity) {
                    ((ForumMappingJumpIndexActivity) getActivity()).onPublishClick();
                } else {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            mLoginBean = loginBean;
                            Bundle bundle = new Bundle();
                            IntentUtils.showActivity(mContext, ForumPublishPostActivity.class,bundle);
                        }
                    });
                }
            }
        });
        // mContext is assigned only here; the listeners above read it only when clicked, and
        // initModule_2 uses it later from onActivityCreated.
        mContext = mParentView.getContext();
        //注册eventBus
        EventBus.getDefault().register(this);
        return mParentView;
    }

    /**
     * Builds the header and tabs, then the feed adapter, and only then may send the first request,
     * because the reply writes into views and lists created by these two calls.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Turns on both pull-down refresh and load-more, whose callbacks are set in addHeaderView.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mTopTitleModuleLayout = (RelativeLayout) mParentView.findViewById(R.id.rl_toptitle_module);
        initModule_2();
        initPost();
        // Arguments are read after the header is built; when absent, from stays 0 and the first
        // load runs at once.
        if (getArguments() != null) {
            from = getArguments().getInt("from");
            isHintFloatButton = getArguments().getBoolean("isHintFloatButton");
        }
        OLog.e("=========2===========isInit="+isInit+" isVisTouser="+isVisTouser+" from="+from+" mAutoRefreshLayout="+mAutoRefreshLayout);
        // Example: with from = 2 inside a pager and not yet visible, no request is sent here and
        // setUserVisibleHint(true) sends it later; with from = 0 the index request goes out now.
        if (!isInit && (isVisTouser || from != 2)) {
            if (mAutoRefreshLayout != null) {
                isInit = true;
                loadDataView.loading();
                getBBsindex();
            }
        }
        hintFloatButton(isHintFloatButton);

    }

    /**
     * Shows or hides the post and search buttons together; the go-to-top button is left to the
     * scroll logic.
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
     * Picks up the parent as the tab-selection receiver only if it implements the callback;
     * otherwise selections are not forwarded.
     */
    @Override
    protected void initData() {
        if (getParentFragment() instanceof ForumSelectTypeCallBack) {
            mForumTopTitleModuleFragment = (ForumSelectTypeCallBack) getParentFragment();
        }
    }


    /**
     * May be called before the views exist; mAutoRefreshLayout is then null, isInit stays false,
     * and the recorded visibility lets onActivityCreated send the load instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisTouser = isVisibleToUser;
        if (!isInit && isVisibleToUser) {
            //页面初始化获取网络数据
            if (mAutoRefreshLayout != null) {
                isInit = true;
                loadDataView.loading();
                getBBsindex();
            }
        }

    }

    /**
     * Fills the tab list from categories already cached in the global home result and sets
     * typeFetch to 0; with no cached categories it sets typeFetch to 1 and leaves the tabs empty
     * until the index reply supplies them.
     */
    private void hasForumCategory() {
        HomeResultBean mHomeResultBean = mAppcation.getHomeResult();
        if (mHomeResultBean != null && mHomeResultBean.getmForumCategory() != null && mHomeResultBean
                .getmForumCategory().size() > 0) {
            typeFetch = 0;
            // Forum mode 2 takes every category in order; any other mode goes through the
            // reordering in setMode1TypeData.
            if (ConfigTypeUtils.getForumModelType() == 2) {//模式2
                setMode2TypeData(mHomeResultBean.getmForumCategory());
            } else {//模式1
                setMode1TypeData(mHomeResultBean.getmForumCategory());
            }
        } else {
            typeFetch = 1;
        }
    }

    /**
     * Same check as hasForumCategory but only refreshes typeFetch and leaves the tabs alone;
     * called before each pull-down refresh.
     */
    private void hasGetForumCategory() {
        HomeResultBean mHomeResultBean = mAppcation.getHomeResult();
        if (mHomeResultBean != null && mHomeResultBean.getmForumCategory() != null && mHomeResultBean
                .getmForumCategory().size() > 0) {
            typeFetch = 0;
        } else {
            typeFetch = 1;
        }
    }


    /**
     * Mode 1 tab order: with more than 7 categories it takes entries 1 to 5 and appends entry 0,
     * giving 6 tabs (from 10 categories you get 1,2,3,4,5,0); with 7 or fewer it takes entries 1
     * onward and drops entry 0 (from 5 categories you get 1,2,3,4). It never sets selEntity.
     */
    private void setMode1TypeData(List<AppForumCategoryEntity> forumTypeList) {
        //如果模块的数量大于7
        if (forumTypeList != null) {
            if (forumTypeList.size() > 7) {
                for (int i = 1; i < 6; i++) {
                    categoryList.add(forumTypeList.get(i));
                }
                categoryList.add(forumTypeList.get(0));
            } else {
                for (int i = 1; i < forumTypeList.size(); i++) {
                    categoryList.add(forumTypeList.get(i));
                }
            }
        }
    }

    /**
     * Mode 2 appends every category and, if nothing is selected yet, selects the first entry of
     * categoryList.
     */
    private void setMode2TypeData(List<AppForumCategoryEntity> forumTypeList) {
        categoryList.addAll(forumTypeList);
        if (selEntity == null && !forumTypeList.isEmpty()) {
            selEntity = categoryList.get(0);
        }
    }

    //头部模块2
    private void initModule_2() {
        // The header is inflated with no parent and handed to the refresh layout, so its views are
        // found through view rather than mParentView.
        view = LayoutInflater.from(mContext).inflate(R.layout.forum_item_picture_module_2, null);
        mAutoRefreshLayout.setHeaderView(view);
        mTopTitleModuleLayout.setVisibility(View.VISIBLE);
        //初始化顶部横滑标题
        RecyclerView titleNameRl = (RecyclerView) mParentView.findViewById(R.id.rlv_title_name);
        ImageView arrowIv = (ImageView) mParentView.findViewById(R.id.iv_title_arrow);

        // Binds the shortcut entries and pinned-post container and installs the refresh and
        // load-more listener before the tab data is filled.
        addHeaderView(view);//初始化头部视图
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mAppcation);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleNameRl.setHasFixedSize(false);
        titleNameRl.setItemAnimator(new DefaultItemAnimator());
        titleNameRl.setLayoutManager(linearLayoutManager);
        hasForumCategory(); //模块数据
        // Example: a 1080 px wide screen at density 3 gives 1080 - 150 = 930 px, and the adapter
        // receives 930 / 5 = 186.
        int windowWith = mAppcation.mScreenW - DensityUtils.dip2px(mContext, 50);
        mTopTitleModuleAdapter = new ForumTopTitleModuleAdapter(categoryList, windowWith / 5);
        titleNameRl.setAdapter(mTopTitleModuleAdapter);
        // A tab click loads that tab's data first and then marks the tab as selected in the
        // adapter.
        mTopTitleModuleAdapter.setTitleItemClickListener(new ForumTitleItemCickListener() {
            @Override
            public void OnItemCickListener(int position) {
                selectTitleGetData(position);
                mTopTitleModuleAdapter.setSelectTypePosition(position);
            }
        });
        arrowIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow opens the full category screen; it does not change the tab selected
                // here.
                ForumMainGZAllTypeActivity.launcher(mContext);
            }
        });

        mThreePictureLayout = (LinearLayout) view.findViewById(R.id.rl_fast_picture);
        mModulePicture_2 = (ImageView) view.findViewById(R.id.iv_fast_module_2);
        mModulePicture_1 = (ImageView) view.findViewById(R.id.iv_fast_module_1);
        mModulePicture_3 = (ImageView) view.findViewById(R.id.iv_fast_module_3);
        view1 = view.findViewById(R.id.view_1);
        view2 = view.findViewById(R.id.view_2);
        view3 = view.findViewById(R.id.view_3);
        OLog.e("========initPublicModule======view3======1===========");
        if(view3==null){
            OLog.e("========initPublicModule=====view3======2============");
        }
        OLog.e("========initPublicModule=========view3=====3=========");
        view4 = view.findViewById(R.id.view_4);
        view5 = view.findViewById(R.id.view_5);

        adPictureLayout = (LinearLayout) view.findViewById(R.id.ll_ad_picture);
        mViewpager = (ViewPager) view.findViewById(R.id.viewpager);
        mCircleIndicator = (CircleIndicator) view.findViewById(R.id.indicator);
        // Wraps the carousel pager and its indicator, using the child fragment manager, so the
        // pages belong to this fragment.
        mMyViewPagerMode = new MyViewPagerMode(getActivity(), getChildFragmentManager(), mViewpager, mCircleIndicator);
        //计算三个模块的宽高
        threeWidth = (mAppcation.mScreenW - DensityUtils.dip2px(mContext, 20)) / 3;
        threeHeight = (int) (threeWidth * 140 / 200f);
        // The layout params are changed in place before the header is first laid out, so no
        // setLayoutParams call follows.
        ViewGroup.LayoutParams params = mThreePictureLayout.getLayoutParams();
        params.height = threeHeight;
        ViewGroup.LayoutParams params1 = mModulePicture_2.getLayoutParams();
        params1.width = threeWidth;
        ViewGroup.LayoutParams params2 = mModulePicture_1.getLayoutParams();
        params2.width = threeWidth;
        ViewGroup.LayoutParams params3 = mModulePicture_3.getLayoutParams();
        params3.width = threeWidth;
    }

    /**
     * Fills the picture ad slots from the index reply and sets up the carousel from forumAdList,
     * which setIndexData assigns just before calling this.
     */
    private void initPublicModule(List<ForumBBsAdBean> forumBBsAdBenList) {
        BitmapManager bitmapManager = BitmapManager.get();
        //如果广告模块的数量大于0
        if (forumBBsAdBenList != null && forumBBsAdBenList.size() > 0) {
            OLog.e("========initPublicModule============1===========");
            if (view3 == null) {
                OLog.e("========initPublicModule===========2============");
            }
            OLog.e("========initPublicModule==============3=========");
            view3.setVisibility(View.VISIBLE);
            view5.setVisibility(View.VISIBLE);
            mThreePictureLayout.setVisibility(View.VISIBLE);
            // Only indexes 0, 1 and 2 map to slots, so ads past the third are ignored; view1 and
            // view2 are shown only when a second or third ad exists.
            for (int i = 0; i < forumBBsAdBenList.size(); i++) {
                if (i == 0) {
                    bitmapManager.loadNetwrokPics(mContext, mModulePicture_1, null, forumBBsAdBenList.get(i)
                            .getImageUrl(), null, null, threeWidth, threeHeight,null);
                    // Each listener keeps its own index and the list, so a click opens the mapping
                    // of the ad that was loaded into that slot.
                    mModulePicture_1.setOnClickListener(new OnThreePictureListener(i,forumBBsAdBenList));

                } else if (i == 1) {
                    view1.setVisibility(View.VISIBLE);
                    bitmapManager.loadNetwrokPics(mContext, mModulePicture_2, null, forumBBsAdBenList.get(i)
                            .getImageUrl(), null, null, threeWidth, threeHeight,null);
                    mModulePicture_2.setOnClickListener(new OnThreePictureListener(i,forumBBsAdBenList));
                } else if (i == 2) {
                    view2.setVisibility(View.VISIBLE);
                    bitmapManager.loadNetwrokPics(mContext, mModulePicture_3, null, forumBBsAdBenList.get(i)
                            .getImageUrl(), null, null, threeWidth, threeHeight,null);
                    mModulePicture_3.setOnClickListener(new OnThreePictureListener(i,forumBBsAdBenList));
                }
            }
        } else {
            view3.setVisibility(View.GONE);
            view5.setVisibility(View.GONE);
            mThreePictureLayout.setVisibility(View.GONE);

        }
        // A non-empty carousel list rebuilds the pager pages and starts auto-scrolling; an empty
        // or null list hides the pager, its indicator and view4.
        if (forumAdList != null && forumAdList.size() > 0) {
            mMyViewPagerMode.initViewPager(getFragmentList(forumAdList));
            mMyViewPagerMode.startLoop();
        } else {
            mViewpager.setVisibility(View.GONE);
            mCircleIndicator.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
        }
    }

    /**
     * 获取广告列表
     *
     * @param data
     * @return
     */
    private List<Fragment> getFragmentList(List<AppAdvEntity> data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        List<Fragment> fragments = new ArrayList<Fragment>();
        for (int i = 0; i < data.size(); i++) {
            // The page is obtained through mMyViewPagerMode.instantiateFragment with its index
            // before its arguments are set.
            Fragment fragment = mMyViewPagerMode.instantiateFragment(i, new ForumViewPagerFragment());
            Bundle bundle = new Bundle();
            bundle.putSerializable("forum_ad", data.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        return fragments;
    }


    //初始化标题事件点击事件
    private void selectTitleGetData(int position) {
        //设置值
        if (mForumTopTitleModuleFragment != null) {
            mForumTopTitleModuleFragment.onSelectTypeListener(categoryList.get(position));
        }
        AppForumCategoryEntity entity = categoryList.get(position);
        selEntity = entity;
        loadDataView.loading();
        // Id 0 is the index tab: header ads and shortcuts come back and the index request is sent;
        // vote entry visibility is left to setIndexData when the reply arrives.
        if (entity.getId() == 0) {
            mTypeId = "0";
            mPage = 0;
            if (adPictureLayout != null) {
                adPictureLayout.setVisibility(View.VISIBLE);
            }
            // The one-yuan shortcut shows only when the config flag is non-zero.
            if (ConfigTypeUtils.getOneYuanFlag() == 0) {
                forumOneshopLayout.setVisibility(View.GONE);
            } else {
                forumOneshopLayout.setVisibility(View.VISIBLE);
            }
            forumCitySportLayout.setVisibility(View.VISIBLE);
            isShowFrom = true;
            getBBsindex();

        } else {
            isShowFrom = false;
            mTypeId = entity.getId() + "";
            if (adPictureLayout != null) {
                adPictureLayout.setVisibility(View.GONE);
            }
            forumOneshopLayout.setVisibility(View.GONE);
            forumCitySportLayout.setVisibility(View.GONE);
            forumVoteLayout.setVisibility(View.GONE);
            mPage = 0;
            if (stickLayout != null) {
                stickLayout.removeAllViews();
            }
            getBBsList();
        }
    }

    //初始化头部视图
    private void addHeaderView(View headerView) {
        forumOneshopLayout = (RelativeLayout) headerView.findViewById(R.id.llayout_forum_oneshop);
        if (ConfigTypeUtils.getOneYuanFlag() == 0) {
            forumOneshopLayout.setVisibility(View.GONE);
        } else {
            forumOneshopLayout.setVisibility(View.VISIBLE);
        }
        forumCitySportLayout = (RelativeLayout) headerView.findViewById(R.id.llayout_forum_citysport);
        forumVoteLayout = (RelativeLayout) headerView.findViewById(R.id.llayout_forum_vote);
        stickLayout = (LinearLayout) headerView.findViewById(R.id.llayout_stick);
        topBBsEntityList = new ArrayList<>();
        // Pull-down refreshes typeFetch and reloads page 0 through pullDown; load-more always uses
        // the list request with the current mTypeId and mPage.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                hasGetForumCategory(); //模块数据
                pullDown();

            }

            @Override
            public void onLoadMore() {
                getBBsList();

            }

        });
        // Example: a 1920 px high screen gives a go-to-top threshold of 2880 px of scrolling.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        forumOneshopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转一元购页
                IntentUtils.showActivity(mContext, OneShoppingCommentActivity.class);
            }
        });
        forumCitySportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转运动活动
                IntentUtils.toSportForumActivity(mContext);
            }
        });
        forumVoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转投票
                ReactNativeMappingUtils.voteMainPage(mContext);
            }
        });
    }

    //下拉刷新 获取分类最新帖子列表数据
    private void pullDown() {
        mPage = 0;
        //分类id为空或为0时调用首页接口，其他的都调用列表接口
        if (StringUtils.isNullWithTrim(mTypeId) || Integer.valueOf(mTypeId) == 0) {
            getBBsindex();
        } else {
            getBBsList();
        }
    }

    //添加置顶帖子列表
    private void addStickView() {
        stickLayout.removeAllViews();
        for (int i = 0; i < topBBsEntityList.size(); i++) {
            LinearLayout forumLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_forum_main_stick,
                    null);
            TextView stickTv = (TextView) forumLayout.findViewById(R.id.forum_stick_tv);
            TextView zlFlagTv = (TextView) forumLayout.findViewById(R.id.forum_zd_flag_tv);

            // 10 dp padding on the left, top and bottom, none on the right.
            int padding = DensityUtils.dip2px(mContext, 10);
            forumLayout.setPadding(padding, padding, 0, padding);
            stickTv.setText(topBBsEntityList.get(i).title);
            zlFlagTv.setText("置顶");
            // The row's tag carries its entity, so the shared click handler opens the right post
            // with type 0.
            forumLayout.setTag(topBBsEntityList.get(i));
            forumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ForumTopBBsEntity entity = (ForumTopBBsEntity) view.getTag();
                    IntentUtils.toForumDetail(mContext,entity.id,0 );
                }
            });
            //添加到LinearLayout中
            stickLayout.addView(forumLayout);
        }
    }

    //加载帖子流
    private void initPost() {
        //初始化帖子列表
        forumBBsList = new ArrayList<>();
        postListAdapter = new Forum2PostListAdapter(mActivity, forumBBsList, false);
        //设置改变动画时间为0
        mAutoRefreshLayout.getRecyclerView().getItemAnimator().setChangeDuration(0);
        mAutoRefreshLayout.setAdapter(postListAdapter);
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The running total goes up and down with dy; the button shows while it exceeds
                // mMaxHeight and hides otherwise.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    goToTopIv.setVisibility(View.VISIBLE);
                } else {
                    goToTopIv.setVisibility(View.GONE);
                }
                // Video pausing while scrolling and playing once scrolling settles are both
                // handled by ForumUtil over the same feed list.
                ForumUtil.handleVideoSlidePause(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //播放
                    ForumUtil.handleVideoSlidePlay(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
                }
            }
        });
        postListAdapter.setPostItemClickListener(new PostItemCallBack() {
            @Override
            public void postItemClickListener(int position) {
                // The click position is used directly as an index into forumBBsList to open the
                // post with its id and type.
                ForumBBsListBean entity = forumBBsList.get(position);
                IntentUtils.toForumDetail(mContext,entity.id + "",entity.type_id );
            }

            @Override
            public void onHeadClickListener(int position) {
                ForumBBsListBean entity = forumBBsList.get(position);
                ForumMyHomePageActivity.launchActivity(mContext, entity.userid);
            }
        });
        //点赞监听
        postListAdapter.setPostZanCallListener(new PostZanCallBack() {
            @Override
            public void onZanClick(final int position) {
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        curPosition = position;
                        mLoginBean = loginBean;
                        zanItem = forumBBsList.get(position);
                        showProgressDialog();
                        focusForum(mLoginBean.id, zanItem.id, zanItem.good_flag == 1 ? 0 : 1);
                    }
                });
            }
        });
    }

    //点赞或取消点赞论坛帖子
    private void focusForum(String mUserId, int mPostId, int like) {
        ForumRequestHelper.bbsForumGood(this, mPostId, mUserId, like);
    }


    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.go_to_top:
                mAutoRefreshLayout.scrollToPosition(0);
                scrollHeight = 0;
                goToTopIv.setVisibility(View.GONE);
                break;
            case R.id.search_forum_iv:
                // Search opens the older search screen when bbsTemplate is 0 and
                // Forum2SearchPostActivity otherwise; without about data nothing opens.
                AppAboutEntity mAppAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
                if(mAppAboutEntity!=null){
                    if(mAppAboutEntity.bbsTemplate == 0){
                        IntentUtils.showActivity(mContext,ForumSearchPostActivity.class);
                    }else{
                        IntentUtils.showActivity(mContext,Forum2SearchPostActivity.class);
                    }
                }
                break;

        }
    }


    /**
     * 请求论坛首页接口
     */
    private void getBBsindex() {
        ForumRequestHelper.bbsindex(this, typeFetch, 0, 1);
    }

    /**
     * 请求论坛列表
     */
    private void getBBsList() {
        ForumRequestHelper.bbsforumlist(this, mTypeId, mPage, 0);
    }

    /**
     * 设置分页数据
     */
    private void setLoadData(List<ForumBBsListBean> bbsList) {
        if (bbsList != null) {
            postListAdapter.setIsShowForm(isShowFrom);
            if (mPage == 0) {
                forumBBsList.clear();
            }
            if (bbsList != null && bbsList.size() > 0) {
                forumBBsList.addAll(bbsList);
            } else if (mPage == 0) {
                loadDataView.loadNoData();
            }
            mAutoRefreshLayout.notifyDataSetChanged();
            moveToTop();
            // A page of fewer than 10 posts ends load-more; a full page advances mPage. Example:
            // 10 posts on page 0 set mPage to 1, and 7 posts on page 1 stop further loading.
            if (bbsList == null || bbsList.size() < 10) {
                mAutoRefreshLayout.onLoadMoreFinish();
            } else {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            }
        } else {
            //网络请求失败
            loadFailure();
            mAutoRefreshLayout.onLoadMoreError();
        }
    }

    /**
     * 设置首页的数据
     */
    private void setIndexData(ForumBBsIndexBean bbsIndexBean) {
        if (bbsIndexBean != null) {
            postListAdapter.setIsShowForm(isShowFrom);
            saveForumCategory(bbsIndexBean.type);//存储模板
            forumAdList = bbsIndexBean.aadlist;
            initPublicModule(bbsIndexBean.badlist);
            if (mPage == 0) {
                // Shortcuts show only while the id-0 tab is selected and their reply flags are
                // non-zero; in mode 1 selEntity stays null until a tab is clicked, so all three
                // are hidden until then.
                if (selEntity != null && selEntity.getId() == 0) {
                    if (bbsIndexBean.act_flag == 0) {
                        forumCitySportLayout.setVisibility(View.GONE);
                    } else {
                        forumCitySportLayout.setVisibility(View.VISIBLE);
                    }
                    if (bbsIndexBean.vote_flag == 0) {
                        forumVoteLayout.setVisibility(View.GONE);
                    } else {
                        forumVoteLayout.setVisibility(View.VISIBLE);
                    }
                    // The one-yuan entry needs both the config flag and the reply's one_flag to be
                    // non-zero.
                    if (ConfigTypeUtils.getOneYuanFlag() == 0) {
                        forumOneshopLayout.setVisibility(View.GONE);
                    } else if (bbsIndexBean.one_flag == 0) {
                        forumOneshopLayout.setVisibility(View.GONE);
                    } else {
                        forumOneshopLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    forumCitySportLayout.setVisibility(View.GONE);
                    forumOneshopLayout.setVisibility(View.GONE);
                    forumVoteLayout.setVisibility(View.GONE);
                }
                //判断是否需要显示公告信息
                if (bbsIndexBean.notice != null && !StringUtils.isNullWithTrim(bbsIndexBean.notice.getId())
                        && !StringUtils.isNullWithTrim(bbsIndexBean.notice.getContent())) {
                    if (!SkinSharePreferenceUtils.getInstance(mContext).getNoticeFlag("0", bbsIndexBean.notice
                            .getId() + "")) {
                        ForumNoticeWindow.showNoticeWindow(mContext, mAutoRefreshLayout, bbsIndexBean.notice);
                    }
                }
            }
            // Pinned posts are replaced only when the reply has the field; off the index tab the
            // rows are cleared instead of drawn.
            if (bbsIndexBean.topbbs != null) {//置顶的数据
                topBBsEntityList.clear();
                topBBsEntityList.addAll(bbsIndexBean.topbbs);
                //添加置顶帖子列表
                if (isShowFrom) {
                    addStickView();
                } else {
                    stickLayout.removeAllViews();
                }
            }
            if (mPage == 0) {
                forumBBsList.clear();
            }
            if (bbsIndexBean.bbslist != null && bbsIndexBean.bbslist.size() > 0) {
                forumBBsList.addAll(bbsIndexBean.bbslist);
            }
            mAutoRefreshLayout.notifyDataSetChanged();
            moveToTop();
            // Same paging rule as setLoadData: 10 or more posts in the reply advance mPage and
            // keep load-more open, fewer end it.
            if (forumBBsList != null && bbsIndexBean.bbslist != null && bbsIndexBean.bbslist.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            //网络请求失败
            loadFailure();
            mAutoRefreshLayout.onLoadMoreError();
        }
    }

    /**
     * Only a failed first page swaps in the failure view; a failed later page keeps the feed and
     * relies on onLoadMoreError.
     */
    private void loadFailure() {
        if (mPage == 0) {//首页加载则展示故障页面
            loadDataView.loadFailure();
        }
    }


    //保存类型
    private void saveForumCategory(List<AppForumCategoryEntity> list) {
        //只在刷新是更新数据
        if (mPage == 0) {//首次获取存储到全局，并改标识，
            HomeResultBean mHomeResultBean = mAppcation.getHomeResult();
            if (mHomeResultBean != null && list != null && list.size() > 0) {
                mHomeResultBean.setmForumCategory(list);//将获取的类型数据存储到全局变量mHomeResultBean变量中
                postListAdapter.setCategoryList(list);
                EventBus.getDefault().post(Constant.ForumConstant.FROUM_TYPE_UDAPTE);
                typeFetch = 0;
                if (ConfigTypeUtils.getForumModelType() == 2) {
                    setMode2TypeData(list);
                    mTopTitleModuleAdapter.notifyDataSetChanged();
                } else {
                    setMode1TypeData(list);
                }
            }
        }
    }

    /**
     * 滑动回顶部
     */
    private void moveToTop() {
        if (mPage == 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAutoRefreshLayout.scrollToPosition(0);
                    scrollHeight = 0;
                    goToTopIv.setVisibility(View.GONE);
                }
            }, 400);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMyViewPagerMode != null) {
            mMyViewPagerMode.stopLoop();
        }
        animationDrawable.stop();
        animationDrawable = null;
        EventBus.getDefault().unregister(this);
        isInit = false;
        mPage = 0;
    }

    //事件中心
    /**
     * 点赞响应事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(ForumZanEvent event) {
        if (event == null || !(event.getObject() instanceof ForumDetailEntity)) {
            return;
        }
        ForumDetailEntity forumDetailEntity = (ForumDetailEntity) event.getObject();
        if (forumBBsList == null || forumBBsList.size() <= 0) {
            return;
        }
        for (int i = 0; i < forumBBsList.size(); i++) {
            ForumBBsListBean entity = forumBBsList.get(i);
            if (entity.id == forumDetailEntity.getId() && entity.type_id == forumDetailEntity.getType_id()) {
                entity.goodlist = forumDetailEntity.getGoodlist();
                entity.good_flag = forumDetailEntity.getGood_flag();
                entity.good_count = forumDetailEntity.getGood_count();
                mAutoRefreshLayout.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * 评论响应事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(ForumReplyEvent event) {
        if (event == null) {
            return;
        }
        if (forumBBsList == null || forumBBsList.size() <= 0) {
            return;
        }
        for (int i = 0; i < forumBBsList.size(); i++) {
            String mPostId = forumBBsList.get(i).id + "";
            if (mPostId.equals(event.getForumId())) {
                if (event.getReplyFlag() == 0) {//评论
                    forumBBsList.get(i).comment_count += 1;
                } else {//删除的时候对论坛的回复数量减1
                    forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count - 1;
                }
                mAutoRefreshLayout.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * 删除响应事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(ForumPostDeleteEvent event) {
        if (event == null) {
            return;
        }
        if (StringUtils.isNullWithTrim(event.getReplyId())) {//删除帖子,将这个帖子移除
            deleteEventDispose(event, true);
        } else {//删除回复,减去回复数
            deleteEventDispose(event, false);
        }
    }

    /**
     * 发帖响应事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(ForumSayEvent event) {
        if (event == null) {
            return;
        }
        if (forumBBsList == null || forumBBsList.size() <= 0) {
            return;
        }
        for (int i = 0; i < forumBBsList.size(); i++) {
            String mPostId = forumBBsList.get(i).id + "";
            if (mPostId.equals(event.getForumId())) {
                forumBBsList.get(i).click_count = (event.getSayCount() == 0 ? forumBBsList.get(i).click_count : event
                        .getSayCount());
                forumBBsList.get(i).setState(-1);
                mAutoRefreshLayout.notifyDataSetChanged();
                return;
            }
        }
    }

    //对删除的数据进行处理
    private void deleteEventDispose(ForumPostDeleteEvent event, boolean isDeletePost) {
        if (forumBBsList == null || forumBBsList.size() <= 0) {
            return;
        }
        for (int i = 0; i < forumBBsList.size(); i++) {
            String mPostId = forumBBsList.get(i).id + "";
            if (mPostId.equals(event.getForumId())) {
                if (isDeletePost) {//删除帖子则将这个帖子移除
                    forumBBsList.remove(i);
                } else {//删除回复,减去回复数
                    forumBBsList.get(i).comment_count = (event.getReplyCount() == 0 ? forumBBsList.get(i)
                            .comment_count - 1 : forumBBsList.get(i).comment_count - event.getReplyCount() - 1);
                }
                mAutoRefreshLayout.notifyDataSetChanged();
                return;
            }
        }
    }


    /**
     * 登录状态改变,重新获取帖子列表
     *
     * @param object
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String object) {
        if (!StringUtils.isNullWithTrim(object)) {
            if (object.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (mLoginBean != null) {
                    //根据新的登录信息获取一下当前页面的点赞信息
                    getForumBBSListFlagMethod();
                } else {
                    loadDataView.loading();
                    mPage = 0;
                    getBBsindex();
                }
            }
        }
    }

    //获取当前用户是否点赞论坛帖子
    public void getForumBBSListFlagMethod() {
        if (mLoginBean != null) {
            ForumRequestHelper.getForumBBSListFlagMethod(this, mLoginBean.id, null, forumBBsList);
        }
    }

    @Override
    protected void dispatchNetResponse(String code, int action, String msg, Object object) {
        switch (action) {
            case 16385://论坛首页
                mAutoRefreshLayout.onRefreshComplete();
                cancelProgressDialog();
                if (code.equals("500")) {
                    if (object != null && object instanceof ForumBBsIndexBean) {
                        ForumBBsIndexBean indexBean = (ForumBBsIndexBean) object;
                        // loadSuccess runs before the data is applied, so setLoadData can still
                        // switch to the no-data view for an empty first page.
                        loadDataView.loadSuccess();
                        setIndexData(indexBean);
                    } else {
                        loadFailure();
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure();
                    mAutoRefreshLayout.onLoadMoreError();

                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                    loadFailure();
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            case 16386://论坛列表
                mAutoRefreshLayout.onRefreshComplete();
                cancelProgressDialog();
                if (code.equals("500")) {
                    if (object != null && object instanceof List) {
                        List<ForumBBsListBean> bbsList = (List) object;
                        loadDataView.loadSuccess();
                        setLoadData(bbsList);
                    } else {
                        loadFailure();
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure();
                    mAutoRefreshLayout.onLoadMoreError();

                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                    loadFailure();
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            // Toggles the like on the remembered post: flag 0 becomes 1 with the count up by one
            // (5 becomes 6), otherwise the flag goes to 0 and the count down by one; "504" only
            // sets the flag to 1. The +1 shifts the feed index by one, matching the single header
            // view.
            case 16659://帖子点赞
                cancelProgressDialog();
                if ("500".equals(code)) {//点赞成功
                    if (zanItem.good_flag == 0) {
                        zanItem.good_count += 1;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanSucced());
                        zanItem.good_flag = 1;
                    } else {
                        zanItem.good_count -= 1;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
                        zanItem.good_flag = 0;
                    }
                    mAutoRefreshLayout.notifyItemChanged(curPosition + 1, "zan");
                } else if ("504".equalsIgnoreCase(code)) {//已点赞
                    zanItem.good_flag = 1;
                    mAutoRefreshLayout.notifyItemChanged(curPosition + 1, "zan");
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, ForumTipStringUtils.zanFailure(), msg);
                }
                break;
            // Sets good_flag to 1 on each shown post whose id appears in the reply; posts not
            // listed keep their current flag.
            case 16739://获取当前用户是否点赞帖子

                if ("500".equalsIgnoreCase(code)) {
                    ForumLoginZanListBean zanListBean = (ForumLoginZanListBean) object;
                    if (zanListBean.ids != null && zanListBean.ids.size() > 0) {
                        for (int i = 0; i < forumBBsList.size(); i++) {
                            for (int j = 0; j < zanListBean.ids.size(); j++) {
                                if (forumBBsList.get(i).id == zanListBean.ids.get(j).id) {
                                    forumBBsList.get(i).good_flag = 1;
                                }
                            }
                        }
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    //加载数据失败
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only passes through to the base class.
     */
    @Override
    public void relaseResours() {
        super.relaseResours();
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
    }

    /**
     * Restarts the carousel and post animation only once the pager wrapper exists, which is after
     * onActivityCreated.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mMyViewPagerMode != null) {
            mMyViewPagerMode.startLoop();
            animationDrawable.start();
            reloadResours();
        }
    }

    @Override
    public void onPause() {
        // The carousel stops only if it was built, but the animation is stopped every time.
        super.onPause();
        if (mMyViewPagerMode != null) {
            mMyViewPagerMode.stopLoop();
        }
        animationDrawable.stop();
        relaseResours();
    }

    /**
     * Click handler for one picture ad slot; it keeps the slot index and the ad list and, on
     * click, sends that ad's title and mapping to MappingUtils to choose the destination.
     */
    private class OnThreePictureListener implements View.OnClickListener {


        private List<ForumBBsAdBean> mForumBBsAdBenList;
        private int mPosition;

        public OnThreePictureListener(int position, List<ForumBBsAdBean> forumBBsAdBenList) {
            this.mPosition = position;
            this.mForumBBsAdBenList = forumBBsAdBenList;
        }

        @Override
        public void onClick(View v) {
            MappingUtils.mappingForumJump(mContext, mForumBBsAdBenList.get(mPosition).getTitle(), mForumBBsAdBenList.get
                    (mPosition).getMapping());
        }
    }
}
