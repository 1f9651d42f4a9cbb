package com.melritra.zailuliang.activity.forum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.forum.ForumPostListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPostTypeScreenAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTopNavBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.find.ForumCousBean;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumLoginZanListBean;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.enums.ForumScreenType;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.eventbus.ForumPostDeleteEvent;
import com.melritra.zailuliang.eventbus.ForumReplyEvent;
import com.melritra.zailuliang.eventbus.ForumSayEvent;
import com.melritra.zailuliang.eventbus.ForumTypeFocusEvent;
import com.melritra.zailuliang.listener.ForumHeadClickListener;
import com.melritra.zailuliang.listener.PostAdminItemClickListener;
import com.melritra.zailuliang.listener.PostItemClickListener;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.SkinSharePreferenceUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.StateDrawableUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.popwindow.ForumNoticeWindow;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子类别-帖子内容列表
 *
 */
public class ForumPostMainFragment extends BaseTopNavBarFragment {
    /**
     * 版块信息
     */
    public static final String FORUM_POST_INTRODUCE = "post_introduce";
    /**
     * 帖子类别id
     */
    public static final String FORUM_POST_TYPE_ID = "type_id";
    /**
     * Bound by ButterKnife in onContentView and released by `mUnbinder.unbind()` in onDestroy, so
     * these views can be used only between those two calls.
     */
    @BindView(R.id.auto_refresh_layout)
    AutoRefreshLayout mAutoRefreshLayout;
    @BindView(R.id.release_post_iv)
    ImageView releasePostIv;
    @BindView(R.id.rlayout_banned)
    RelativeLayout bannedLayout;
    @BindView(R.id.banned_tv)
    TextView bannedTv;
    @BindView(R.id.go_to_top)
    ImageView goToTopIv;
    private Unbinder mUnbinder;
    /**
     * Frame animation of the release-post button. onResume starts it and onPause stops it. Because
     * onDestroy sets it to null and it is assigned only in initWidget, the non-null check in
     * onResume also tells whether the widgets have been built.
     */
    private AnimationDrawable animationDrawable;

    /**
     * The same list object is handed to ForumPostListAdapter. Every handler changes this list in
     * place and then calls `mAutoRefreshLayout.notifyDataSetChanged()`. It is created in initPost,
     * so broadcast and event handlers check it for null.
     */
    private List<ForumBBsListBean> forumBBsList;
    //版块信息
    private AppForumCategoryEntity categoryEntity;

    /**
     * `view` is the inflated list header. `view1`–`view3` are the underline bars that setVisibile
     * toggles under the newest, hot and essence tabs; `view4` only gets the selected colour in
     * initHeader.
     */
    private View view, view1, view2, view3, view4;

    private TextView forumNewestTv, forumRedTv, forumEssenceTv, forumScreenTv,
            tzNumberTv, browseNumberTv, gzTv, tbTitleTv;
    private RoundedImageView headImageView;
    private ForumPostListAdapter postListAdapter;
    private RelativeLayout rlayoutNewest, rlayoutRed, rlayoutEssence, rlayoutScreen;
    /**
     * `orderType` is the sort value sent with each list request. setSelectType maps newest to 1,
     * hot to 4 and essence to 2. `defColor` and `selColor` come from the skin and feed the tab
     * text colour state list.
     */
    private int orderType = 1, defColor, selColor;
    /**
     * `bbsType` is the row position picked in the filter popup. It starts at 0, is sent with both
     * list requests and marks the selected row when the popup is rebuilt.
     */
    private int bbsType = 0;
    /**
     * Decided once in initPost from the stored login and this section id, then passed to the
     * adapter. It also controls whether setBBsPostInfo shows the banned-user count.
     */
    private boolean isAdmin = false;
    //所有用户登录信息
    private LoginBean loginBean;
    /**
     * `typeFetch` is passed to getBbsData. hasForumCategoryType sets it to 1 when the app has no
     * cached category list, and setInitData sets it back to 0 once a list arrives. `mPage` is the
     * page index to request next: pullDown and the filter reset it to 0, and setBBsPostInfo
     * advances it only after a full page.
     */
    private int typeFetch = 0, mPage = 0;
    //与服务通信广播过滤派
    private IntentFilter broadIntentFilter;
    //添加异步加载图片
    private BitmapManager mImageLoader;
    private RelativeLayout forumHeadInfoTitleLayout;

    /**
     * The user returned by the most recent login callback or login event. The like response reads
     * it to add or remove the user in a post's like list, and getForumBBSListFlagMethod needs it
     * to be non-null.
     */
    private LoginBean mLoginBean;
    //帖子赞数据项
    private ForumBBsListBean zanItem;
    private int curPosition = -1;
    /**
     * True until the first list response comes back with code "500". While it is true,
     * setSelectType skips the progress dialog, so the initial load shows only the base loading
     * view.
     */
    private boolean isFirstCome;
    private int mBBsTypeId;//版块类型id
    //帖子列表来源类型
    private int from;
    /**
     * Set in onDestroy. dispatchNetResponse returns early when it is set, so replies that arrive
     * after teardown never touch unbound views.
     */
    private boolean isDestroy;
    /**
     * Row index chosen by the most recent admin dialog. The ban, delete and recommend/digest
     * response branches read the row at this index; they do not look the post up again by id.
     */
    private int mUsePosition = 0;
    /**
     * Which admin toggle was confirmed last: 1 for recommend and 2 for digest. The value is sent
     * with admincfgthread and read back by the matching response branch.
     */
    private int isIntroduce = -1;
    /**
     * Running sum of vertical scroll deltas since the last scrollToTop. It decides when the
     * go-to-top button appears and where the tab bar is shown.
     */
    private int scrollHeight = 0;
    /**
     * One and a half screen heights. For example, a 1920 px tall screen gives 2880, so the
     * go-to-top button shows once the sum of scrolling passes 2880 px.
     */
    private int mMaxHeight = 0;
    /**
     * Height of the header's info block, read after layout. While it is 0 the tab bar is never
     * moved out of the header.
     */
    private int headViewHeight = 0;
    /**
     * Slot inside the list header that holds the tab bar while the header info block is still on
     * screen.
     */
    FrameLayout forumHeadScreenTypeFrame;
    /**
     * Fixed slot outside the list. The tab bar is moved here once the list has scrolled past the
     * header info block, so it stays pinned.
     */
    @BindView(R.id.forum_screen_type_frame)
    FrameLayout forumScreenTypeFrame;
    /**
     * The tab bar view that onScrolled moves between the two frames. initScreenWindow also uses it
     * as the anchor for the filter popup.
     */
    View parentTypeLayout1;
    /**
     * Set by the login event and cleared by any network response. While it is set, onResume
     * re-requests which listed posts the user has liked.
     */
    private boolean forumFlag;
    /**
     * `isVisTouser` and `isInit` make sure the first load runs once. Whichever of initWidget or
     * setUserVisibleHint first finds the views bound and the page due for loading sets `isInit`
     * and starts the load.
     */
    private boolean isVisTouser;
    private boolean isInit;
    //关注操作中的版块
    private AppForumCategoryEntity selEntity;
    private GZClickListen gzClickListen = new GZClickListen();

    /**
     * Packs the source, the section entity and the section id into arguments. If the entity is not
     * null, initWidget replaces the id with the entity's own id.
     */
    public static ForumPostMainFragment newInstance(int from, AppForumCategoryEntity mySortIntroduce, int typeId) {
        ForumPostMainFragment fragment = new ForumPostMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putSerializable(ForumPostMainFragment.FORUM_POST_INTRODUCE, mySortIntroduce);
        bundle.putInt(ForumPostMainFragment.FORUM_POST_TYPE_ID, typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent and handed back to the base class, which decides
        // where it is attached.
        View rootView = inflater.inflate(R.layout.forum_activity_post_main, null);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        // Fills the fields that initWidget and the request methods read: image loader, login, tab
        // colours, the argument values and the scroll threshold. It also resets the destroy and
        // first-load flags.
        super.initData();
        mImageLoader = BitmapManager.get();
        if (loginBean == null) {
            loginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(mContext).getObject("APP_USER_KEY");
        }
        defColor = SkinUtils.getInstance().getContentTabDColor();
        selColor = SkinUtils.getInstance().getContentTabColor();
        if (getArguments() != null) {
            categoryEntity = (AppForumCategoryEntity) getArguments().getSerializable(FORUM_POST_INTRODUCE);
            mBBsTypeId = getArguments().getInt(FORUM_POST_TYPE_ID, 0);
            from = getArguments().getInt("from", 0);
        }
        // Threshold for the go-to-top button, truncated to whole pixels.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext)*1.5);
        isDestroy = false;
        isFirstCome = true;
    }

    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        if (categoryEntity != null) {
            // When an entity was passed in, its id overrides the `type_id` argument, and its
            // non-blank title becomes the page title.
            mBBsTypeId = categoryEntity.id;
            if (!StringUtils.isNullWithTrim(categoryEntity.getTitle())) {
                setTitle(categoryEntity.getTitle());
            }
        }
        if (from == 1) {
            getTitleBarView().findViewById(R.id.base_titlebar_left_main).setVisibility(View.GONE);
        } else if (from == 2) {
            getTitleBarView().setVisibility(View.GONE);
        }
        // Runs before initHeader so that, when the app has a cached category list, the header is
        // filled from the cached entity with the matching id.
        hasForumCategoryType();
        releasePostIv.setImageResource(R.drawable.forum_release_post_anim);
        // The cast requires `forum_release_post_anim` to resolve to an AnimationDrawable. This
        // assignment is also what later lets onResume and onPause work with it.
        animationDrawable = (AnimationDrawable) releasePostIv.getDrawable();
        initHeader();
        initPost();
        EventBus.getDefault().register(this);
        initReceiver();
        // Loads at once unless `from` is 2, in which case it waits for visibility.
        // setSelectType(1) selects the newest tab and calls pullDown; no progress dialog appears
        // here because `isFirstCome` is still true.
        if( !isInit && (isVisTouser || from != 2) && mAutoRefreshLayout!=null){
            isInit = true;
            loading();
            setSelectType(1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisTouser = isVisibleToUser;
        if(!isInit && isVisTouser && mAutoRefreshLayout!=null){
            isInit = true;
            loading();
            setSelectType(1);
        }
    }

    /**
     * Listens on the local broadcast manager for ban, top and recommend changes and for upload
     * task updates. forumReceiver is unregistered in onDestroy.
     */
    private void initReceiver() {
        broadIntentFilter = new IntentFilter();
        broadIntentFilter.addAction(Constant.ForumConstant.ACTION_FORUM_FORBID);
        broadIntentFilter.addAction(Constant.ForumConstant.ACTION_FORUM_TOP);
        broadIntentFilter.addAction(Constant.ForumConstant.ACTION_FORUM_RECOMMED);
        broadIntentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(forumReceiver, broadIntentFilter);
    }

    /**
     * Looks up the app's cached category list. When the list is non-empty it sets `typeFetch` to 0
     * and swaps in the entity whose id equals `mBBsTypeId`; if no id matches, `categoryEntity`
     * keeps its argument value. With no list at all, `typeFetch` becomes 1 for the next getBbsData
     * call.
     */
    private void hasForumCategoryType() {
        if (BaseApplication.getInstance().getHomeResult() != null &&
                BaseApplication.getInstance().getHomeResult().getmForumCategory()
                        != null && BaseApplication.getInstance()
                .getHomeResult().getmForumCategory().size() > 0) {
            List<AppForumCategoryEntity> mylist = BaseApplication
                    .getInstance().getHomeResult().getmForumCategory();
            typeFetch = 0;
            for (AppForumCategoryEntity sort : mylist) {
                if (mBBsTypeId == sort.getId()) {
                    categoryEntity = sort;
                    break;
                }
            }
        } else {
            typeFetch = 1;
        }
    }

    /**
     * 初始化头部布局
     */
    private void initHeader() {
        // BOTH turns on pull-to-refresh and load-more, which lead to pullDown and pullDownThread
        // through the listener set in initPost.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        view = LayoutInflater.from(mContext).inflate(R.layout.forum_item_post_head, null);
        forumHeadScreenTypeFrame = (FrameLayout) view.findViewById(R.id.forum_head_screen_type_frame);
        parentTypeLayout1 = view.findViewById(R.id.type_parent_layout);
        forumHeadInfoTitleLayout = (RelativeLayout) view.findViewById(R.id.forum_head_info_layout);
        // Gap between list items: 1 dp converted to pixels.
        int spacing = DensityUtils.dip2px(mContext, 1);
        mAutoRefreshLayout.setItemSpacing(spacing);
        mAutoRefreshLayout.setHeaderView(view);
        // One colour state list is shared by all four tab labels: the default colour normally and
        // the selected colour when setVisibile marks a label selected.
        ColorStateList colorSlector = StateDrawableUtils.getStateListTextColor(defColor, selColor);
        forumNewestTv = (TextView) view.findViewById(R.id.forum_newest_tv);
        forumNewestTv.setTextColor(colorSlector);
        forumRedTv = (TextView) view.findViewById(R.id.forum_red_tv);
        forumRedTv.setTextColor(colorSlector);
        forumEssenceTv = (TextView) view.findViewById(R.id.forum_essence_tv);
        forumEssenceTv.setTextColor(colorSlector);
        forumScreenTv = (TextView) view.findViewById(R.id.forum_screen_tv);
        forumScreenTv.setTextColor(colorSlector);
        rlayoutNewest = (RelativeLayout) view.findViewById(R.id.rlayout_newest);
        rlayoutRed = (RelativeLayout) view.findViewById(R.id.rlayout_red);
        rlayoutEssence = (RelativeLayout) view.findViewById(R.id.rlayout_essence);
        rlayoutScreen = (RelativeLayout) view.findViewById(R.id.rlayout_screen);

        view1 = view.findViewById(R.id.view_1);
        view1.setBackgroundColor(selColor);
        view2 = view.findViewById(R.id.view_2);
        view2.setBackgroundColor(selColor);
        view3 = view.findViewById(R.id.view_3);
        view3.setBackgroundColor(selColor);
        view4 = view.findViewById(R.id.view_4);
        view4.setBackgroundColor(selColor);
        View btnIntro = view.findViewById(R.id.type_head_introduce_rv);

        //头部布局栏中的行为监听事件
        TypeClickListener typeClickListener = new TypeClickListener();
        btnIntro.setOnClickListener(typeClickListener);
        rlayoutNewest.setOnClickListener(typeClickListener);
        rlayoutRed.setOnClickListener(typeClickListener);
        rlayoutEssence.setOnClickListener(typeClickListener);
        rlayoutScreen.setOnClickListener(typeClickListener);

        gzTv = (TextView) view.findViewById(R.id.type_head_gz);
        // The follow button's tag is set in setHeadData. GZClickListen reads that tag to know
        // which section it is acting on.
        gzTv.setOnClickListener(gzClickListen);
        headImageView = (RoundedImageView) view.findViewById(R.id.type_head_iv);
        tbTitleTv = (TextView) view.findViewById(R.id.tb_title_tv);
        browseNumberTv = (TextView) view.findViewById(R.id.browse_number_tv);
        tzNumberTv = (TextView) view.findViewById(R.id.tz_number_tv);
        // `categoryEntity` may still be null here. setHeadData then does nothing and the header
        // stays empty until setInitData finds the entity.
        setHeadData(categoryEntity);
        // The height is read in a posted Runnable so it is taken after layout; read directly
        // during setup it would still be 0 and docking would stay off.
        mActivity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                headViewHeight = forumHeadInfoTitleLayout.getHeight();
            }
        });
    }

    /**
     * 设置头部信息
     *
     * @param mySort
     */
    private void setHeadData(AppForumCategoryEntity mySort) {
        // Fills the header from a section entity and does nothing for null. A `focus` of 0 shows
        // the red follow style; any other value shows the grey unfollow style. The entity is
        // stored as the button's tag, so later follow responses change this same object.
        if (mySort != null) {
            mImageLoader.display(headImageView, mySort.picture);
            tbTitleTv.setText(mySort.title);
            // The title colour comes from Util using the cached category list, with gray_8d passed
            // as the fallback colour.
            tbTitleTv.setTextColor(Util.setForumTypeColor(BaseApplication.getInstance().getHomeResult().getmForumCategory(), mySort.title, mContext.getResources().getColor(R.color.gray_8d)));
            if (mySort.focus == 0) {
                gzTv.setBackgroundResource(R.drawable.forum_focus_shape);
                gzTv.setText(R.string.forum_btn_gz_label);
                gzTv.setTextColor(mContext.getResources().getColor(R.color.red_dark));
            } else {
                gzTv.setBackgroundResource(R.drawable.forum_focus_no_shape);
                gzTv.setText(R.string.forum_btn_ugz_label);
                gzTv.setTextColor(mContext.getResources().getColor(R.color.gray_9d));
            }
            gzTv.setTag(mySort);
            // `tzNumberTv` shows the follower count (`focus_count`) and `browseNumberTv` shows
            // `bbs_count`.
            tzNumberTv.setText(String.valueOf(mySort.focus_count));
            browseNumberTv.setText(String.valueOf(mySort.bbs_count));
        }
    }

    private void initPost() {
        forumBBsList = new ArrayList<>();
        // Passed to the adapter as a third of the screen width left after 30 dp. For example, a
        // 1080 px screen at density 3 gives (1080 − 90) / 3 = 330 px.
        int windowW = (BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 30)) / 3;
        if (loginBean == null) {
            loginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(mContext).getObject("APP_USER_KEY");
        }
        // A moderator counts as admin only for the section id stored on their login, and a stored
        // id of 0 never counts. For example, `bbs_type_id` 7 on section 7 gives true, while 0 on
        // section 0 gives false.
        if (loginBean != null && loginBean.bbs_type_id == mBBsTypeId) {
            isAdmin = loginBean.bbs_type_id != 0 ? true : false;
        } else {
            isAdmin = false;
        }
        postListAdapter = new ForumPostListAdapter(mActivity, forumBBsList, windowW, isAdmin);
        postListAdapter.setLineShow(true);
        // The adapter is attached before adminDoing, which then sets the admin action listener on
        // it.
        mAutoRefreshLayout.setAdapter(postListAdapter);
        adminDoing();
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //滚动停止
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ForumUtil.handleVideoSlidePlay(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Adds each delta to the running offset. The go-to-top button shows once the
                // offset passes `mMaxHeight` and hides again below it.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    goToTopIv.setVisibility(View.VISIBLE);
                } else {
                    goToTopIv.setVisibility(View.GONE);
                }
                // The tab bar is moved to the fixed frame once the offset reaches the header info
                // height and back into the header below it. Both frames are emptied first because
                // a View with a parent cannot be added to another ViewGroup; addView would throw.
                if(headViewHeight != 0){
                    if(scrollHeight >= headViewHeight){
                        forumScreenTypeFrame.removeAllViews();
                        forumHeadScreenTypeFrame.removeAllViews();
                        forumScreenTypeFrame.addView(parentTypeLayout1);
                    } else {
                        forumScreenTypeFrame.removeAllViews();
                        forumHeadScreenTypeFrame.removeAllViews();
                        forumHeadScreenTypeFrame.addView(parentTypeLayout1);
                    }
                }
                // Runs on every scroll step so videos leaving the viewport can be paused.
                ForumUtil.handleVideoSlidePause(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
            }
        });

        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 0. Load-more reuses `mPage`, which
                // setBBsPostInfo has already advanced after the last full page.
                pullDown();
            }

            @Override
            public void onLoadMore() {
                pullDownThread();
            }
        });
        postListAdapter.setHeadItemClickListener(new ForumHeadClickListener() {
            @Override
            public void FormHeadItemClickListener(int clickPosition) {
                // The click position is used directly as an index into `forumBBsList`, the
                // adapter's data list.
                ForumMyHomePageActivity.launchActivity(mContext, forumBBsList.get(clickPosition).userid);
            }
        });
        postListAdapter.setPostItemClickListener(new PostItemClickListener() {
            @Override
            public void postItemClickListener(int clickPosition) {
                IntentUtils.toForumDetail(mContext, "" + forumBBsList.get(clickPosition).id, forumBBsList.get(clickPosition).type_id);
            }
        });
        postListAdapter.setPostZanClickListener(new ForumPostListAdapter.PostZanClickListener() {
            @Override
            public void postZanClickListener(final ForumBBsListBean postItem) {
                // The like request is sent inside the login callback. The user and the post are
                // stored first, because the like response reads `mLoginBean` and `zanItem` instead
                // of a returned post.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginUser) {
                        mLoginBean = loginUser;
                        zanItem = postItem;
                        showProgressDialog();
                        //0 取消赞,1 点赞
                        focusForum(mLoginBean.id, postItem.id, postItem.good_flag == 1 ? 0 : 1);
                    }
                });
            }

            @Override
            public void postZanListClickListener(ForumBBsListBean bbsPostItem) {
                //集赞列表
                ForumPostGoodListActivity.launchActivity(mContext, String.valueOf(bbsPostItem.id));
            }
        });
    }

    /**
     * 赞
     *
     * @param loginId---loginUserId
     * @param focusForumId-----forumId
     */
    private void focusForum(String loginId, int focusForumId, int goodFlag) {
        // Sends the like or unlike request. The result is applied to `zanItem` in the like branch
        // of dispatchNetResponse.
        ForumRequestHelper.bbsForumGood(this, focusForumId, loginId, goodFlag);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a load failure restarts the list from the first page.
        pullDown();
    }

    private void pullDown() {
        // With `mPage` at 0, setBBsPostInfo clears the list and scrolls to the top before adding
        // the new rows.
        mPage = 0;
        pullDownThread();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only while the widgets exist. It refreshes the upload indicator for the stored user
        // and, after a login change, re-requests which posts that user has liked, then restarts
        // the button animation.
        if (animationDrawable != null) {
            LoginBean entity = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (entity != null) {
                initUploadTaskView(entity.id);
            }
            if(forumFlag){
                getForumBBSListFlagMethod();
            }
            animationDrawable.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * Shows the upload view when the task database has uploading post tasks for this user and
     * hides it otherwise. A blank or null id leaves the view as it is.
     */
    private void initUploadTaskView(String loginId) {
        if (!StringUtils.isNullWithTrim(loginId)) {
            List<TaskInfoEntity> result = TaskInfoDB.getInstance(mContext).queryUpLoadingTaskWithTaskByType(loginId, TaskType.BBS_POST.findById());
            if (result != null && !result.isEmpty()) {
                showUploadView(true);
            } else {
                showUploadView(false);
            }
        }
    }

    private void scrollToTop() {
        // The jump is not added to the running scroll total, so the total is reset here to keep
        // the go-to-top button and tab docking in step.
        mAutoRefreshLayout.scrollToPosition(0);
        scrollHeight = 0;
    }

    @OnClick({R.id.release_post_iv, R.id.rlayout_banned, R.id.search_forum_iv, R.id.go_to_top})
    @Override
    public void onClick(View v) {
        // The ids come from the @OnClick binding. The banned-list screen gets the section id under
        // "banned_type".
        switch (v.getId()) {
            case R.id.go_to_top:
                scrollToTop();
                break;
            case R.id.release_post_iv:
                releasePost();
                break;
            case R.id.rlayout_banned:
                //禁言列表跳转事件
                Intent intent = new Intent(mContext, ForumBannedListActivity.class);
                Bundle _bundle = new Bundle();
                _bundle.putInt("banned_type", mBBsTypeId);
                intent.putExtras(_bundle);
                startActivity(intent);
                break;
            case R.id.search_forum_iv:
                ForumSearchPostActivity.launchActivity(mContext,mBBsTypeId);
                break;
        }
    }

    /**
     * 发帖
     */
    private void releasePost() {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginUser) {
                boolean flag = true;
                mLoginBean = loginUser;
                if (forumBBsList != null && forumBBsList.size() > 0 && forumBBsList.get(0).forbid_flag == 1) {
                    flag = false;
                }
                if (!flag) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
                    return;
                }
                if (flag) {
                    selectPublishPostType();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1010 carries a banned-user count in the "data" extra. A count above 0 is
        // shown in the banned bar and 0 hides the bar.
        if (resultCode == 1010) {
            int banedNumber = data.getIntExtra("data", 0);
            if (banedNumber > 0) {
                bannedTv.setText("" + banedNumber);
                bannedLayout.setVisibility(View.VISIBLE);
            } else {
                bannedLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each admin action stores the row index, and for recommend and digest also `isIntroduce`,
     * then asks for confirmation. On confirm it sends the opposite of the row's current state: for
     * example, `isTop` 0 sends 1. The matching response branch reads the stored index back.
     */
    private void adminDoing() {
        postListAdapter.setAdminItemClickListener(new PostAdminItemClickListener() {
            @Override
            public void addToDigest(final int position, boolean mGoodState) {
                // Digest uses `isIntroduce` 2 and reads the digest state from the post's `isTop`
                // field.
                isIntroduce = 2;
                mUsePosition = position;
                String postMainTitleString = "";
                if (forumBBsList.get(position).isTop == 0) {
                    postMainTitleString = "是否对该帖子进行加精?";
                } else {
                    postMainTitleString = "是否取消该帖子的加精?";
                }
                DialogCallBack back = new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (forumBBsList.get(position).isTop == 0) {
                            admincfgthread(forumBBsList.get(position).id, isIntroduce, 1);
                        } else {
                            admincfgthread(forumBBsList.get(position).id, isIntroduce, 0);
                        }
                    }
                };
                ODialog.showLDialog(mContext, 0, true, true, "提示", postMainTitleString,
                        "确定", "取消", -1, -1, back, null);
            }

            @Override
            public void toRecommend(final int position, boolean mRecommed) {
                // Recommend uses `isIntroduce` 1 and reads the post's `recommend` field to choose
                // the prompt and the flag.
                isIntroduce = 1;
                mUsePosition = position;
                String postMainTitleString = "";
                if (forumBBsList.get(position).recommend == 0) {
                    postMainTitleString = "是否推荐该帖子?";
                } else {
                    postMainTitleString = "是否取消该对该贴的推荐?";
                }
                DialogCallBack back = new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (forumBBsList.get(position).recommend == 0) {
                            admincfgthread(forumBBsList.get(position).id, isIntroduce, 1);
                        } else {
                            admincfgthread(forumBBsList.get(position).id, isIntroduce, 0);
                        }
                    }
                };
                ODialog.showLDialog(mContext, 0, true, true, "提示", postMainTitleString,
                        "确定", "取消", -1, -1, back, null);
            }

            @Override
            public void toBanned(final int position, boolean mBanded) {
                // The ban targets the post's author (`userid`). It sends 1 when
                // `forbid_flag_owner` is 0 and 0 otherwise; `isIntroduce` is left unchanged.
                mUsePosition = position;
                String postMainTitleString = "";
                if (forumBBsList.get(position).forbid_flag_owner == 0) {
                    postMainTitleString = "是否对该用户禁言";
                } else {
                    postMainTitleString = "是否取消该用户禁言";
                }
                DialogCallBack back = new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (forumBBsList.get(position).forbid_flag_owner == 0) {
                            adminForBid(forumBBsList.get(position).userid, 1);
                        } else {
                            adminForBid(forumBBsList.get(position).userid, 0);
                        }
                    }
                };
                ODialog.showLDialog(mContext, 0, true, true, "提示", postMainTitleString,
                        "确定", "取消", -1, -1, back, null);
            }

            @Override
            public void toDeleted(final int position, boolean mDeleted) {
                // The delete response removes the row at `mUsePosition` rather than searching for
                // the post id.
                mUsePosition = position;
                String postMainTitleString = "是否删除该帖子!";
                DialogCallBack back = new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        admindeletethread(forumBBsList.get(position).id);
                    }
                };
                ODialog.showLDialog(mContext, 0, true, true, "提示", postMainTitleString,
                        "确定", "取消", -1, -1, back, null);
            }
        });
    }

    /**
     * 广播接受
     */
    private final BroadcastReceiver forumReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String _BroadActionString = intent.getAction();
            if (Constant.ForumConstant.ACTION_FORUM_FORBID.equals(_BroadActionString)) {
                Bundle _ForBidBundle = intent.getExtras();
                int forbid_count, bbs_type_id, forbid_flag;
                String user_id;
                forbid_count = _ForBidBundle.getInt(Constant.ForumConstant.DATA_FORUM_FORBID_COUNT);
                bbs_type_id = _ForBidBundle.getInt(Constant.ForumConstant.DATA_FORUM_FORBID_TYPEID);
                forbid_flag = _ForBidBundle.getInt(Constant.ForumConstant.DATA_FORUM_FORBID_FLAG);
                user_id = _ForBidBundle.getString(Constant.ForumConstant.DATA_FORUM_FORBID_USERID);
                if (bbs_type_id == categoryEntity.getId()) {
                    if (forbid_count > 0) {
                        bannedTv.setText("" + forbid_count);
                        bannedLayout.setVisibility(View.VISIBLE);
                    } else {
                        bannedLayout.setVisibility(View.GONE);
                    }
                    if (forumBBsList != null) {
                        for (ForumBBsListBean bbsBean : forumBBsList) {
                            // Post fields are turned into strings for the match because the
                            // broadcast carries user and post ids as Strings.
                            if (String.valueOf(bbsBean.userid).equals(user_id)) {
                                bbsBean.forbid_flag_owner = forbid_flag;
                            }
                        }
                    }
                    // onDestroy sets `postListAdapter` to null, so this check skips the refresh
                    // after teardown.
                    if (postListAdapter != null) {
                        mAutoRefreshLayout.notifyDataSetChanged();
                    }
                }
            } else if (Constant.ForumConstant.ACTION_FORUM_RECOMMED.equals(_BroadActionString)) {
                Bundle _BundleRecomment = intent.getExtras();
                String forbbs_id;
                int recommend;
                forbbs_id = _BundleRecomment.getString(Constant.ForumConstant.DATA_FORUM_RECOMMED_ID);
                recommend = _BundleRecomment.getInt(Constant.ForumConstant.DATA_FORUM_RECOMMED_FLAG);
                if (forumBBsList != null) {
                    for (ForumBBsListBean bbsBean : forumBBsList) {
                        if (String.valueOf(bbsBean.id).equals(forbbs_id)) {
                            bbsBean.recommend = recommend;
                            if (postListAdapter != null) {
                                mAutoRefreshLayout.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
            } else if (Constant.ForumConstant.ACTION_FORUM_TOP.equals(_BroadActionString)) {
                Bundle _BundleTop = intent.getExtras();
                String bbs_id;
                int top;
                bbs_id = _BundleTop.getString(Constant.ForumConstant.DATA_FORUM_TOP_ID);
                top = _BundleTop.getInt(Constant.ForumConstant.DATA_FORUM_TOP_FLAG);
                if (forumBBsList != null) {
                    for (ForumBBsListBean bbsBean : forumBBsList) {
                        if (String.valueOf(bbsBean.id).equals(bbs_id)) {
                            bbsBean.isTop = top;
                            if (postListAdapter != null) {
                                mAutoRefreshLayout.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(_BroadActionString)) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (uploadItem.getStatus() == 2 && uploadItem.getType() == TaskType.BBS_POST.findById()) {
                    initUploadTaskView(uploadItem.getUserId());
                }
            }
        }
    };

    /**
     * type=1最新 type=2热门 type=3精华 type=4筛选
     *
     * @param type
     */
    private void setSelectType(int type) {
        switch (type) {
            case 1:
                setVisibile(true, false, false, false);
                orderType = 1;
                break;
            case 2:
                setVisibile(false, true, false, false);
                orderType = 4;
                break;
            case 3:
                setVisibile(false, false, true, false);
                orderType = 2;
                break;
            case 4:
                setScreenArrow(true);
                break;
        }
        if (type != 4) {
            if (!isFirstCome) {
                showProgressDialog();
            }
            pullDown();
        }
    }

    /**
     * 设置最新，热，精是否选择
     *
     * @param newesFlag
     * @param hotFlag
     * @param essenceFlag
     * @param screeDlang
     */
    private void setVisibile(boolean newesFlag, boolean hotFlag, boolean essenceFlag, boolean screeDlang) {
        // The selected flag drives the text colour through the state list. The underlines use
        // INVISIBLE rather than GONE so each tab keeps its height and the bar does not shift.
        forumNewestTv.setSelected(newesFlag);
        forumRedTv.setSelected(hotFlag);
        forumEssenceTv.setSelected(essenceFlag);
        if (newesFlag) {
            view1.setVisibility(View.VISIBLE);
        } else {
            view1.setVisibility(View.INVISIBLE);
        }
        if (hotFlag) {
            view2.setVisibility(View.VISIBLE);
        } else {
            view2.setVisibility(View.INVISIBLE);
        }
        if (essenceFlag) {
            view3.setVisibility(View.VISIBLE);
        } else {
            view3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 改变筛选状态的箭头
     *
     * @param flag true向上的箭头， false 向下的箭头
     */
    private void setScreenArrow(boolean flag) {
        // Bounds are set by hand because setCompoundDrawables uses the drawable's bounds as given
        // and draws nothing if they are empty.
        if (flag) {
            Drawable drawable = getResources().getDrawable(R.drawable.forum_screen_select);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            forumScreenTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.forum_screen_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            forumScreenTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 初始化筛选的内容
     */
    private void initScreenWindow() {
        // A full-screen popup listing the ForumScreenType values with the current `bbsType` row
        // selected. The background drawable lets outside touches dismiss it on older Android
        // versions. Tapping the shaded area or any dismiss resets the arrow.
        View view = LayoutInflater.from(mContext).inflate(R.layout.csl_find_commodity_condition_list, null);
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAnimationStyle(R.style.multPopShowTheme);
        LinearLayout ll_parent = (LinearLayout) view
                .findViewById(R.id.item_list_parent);
        LinearLayout ll_shadow = (LinearLayout) view
                .findViewById(R.id.shadeow_ll);
        final ListView mItemList = (ListView) view
                .findViewById(R.id.item_list);
        ForumPostTypeScreenAdapter adapter = new ForumPostTypeScreenAdapter(ForumScreenType.getValues(), bbsType);
        mItemList.setAdapter(adapter);
        // The list panel slides in over 500 ms while the window itself uses the `multPopShowTheme`
        // animation.
        ll_parent.startAnimation(AnimationsUtils.inTranslation(500));
        mItemList.setOnItemClickListener(new CondititonItemClickListener(adapter, window));
        ll_shadow.setOnClickListener(new PopOnClickListener(window));
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setScreenArrow(false);
            }
        });
        // Shown relative to the tab bar, wherever onScrolled has currently placed it.
        PopwindowUtils.show(window, parentTypeLayout1, 0, 0);
    }

    /**
     * 发布
     */
    private void selectPublishPostType() {
        // Opens the publish screen with this section's entity as a Parcelable under
        // "forumSortEntity". The entity may be null if no category was found.
        Bundle bundle = new Bundle();
        bundle.putParcelable("forumSortEntity", categoryEntity);
        IntentUtils.showActivity(mContext, ForumPublishPostActivity.class, bundle);
    }

    /**
     * 筛选接口数据
     */
    private void getFourmBBsList() {
        // Filtered list request used after a filter row is picked; the caller has already reset
        // `mPage`. A logged-in user's `moderator_type` is sent, or 0 when there is no login. This
        // request always shows the progress dialog.
        if (loginBean == null) {
            loginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(mContext).getObject("APP_USER_KEY");
        }
        showProgressDialog();
        if (loginBean != null) {
            ForumRequestHelper.bbsforumlist(this, mPage, mBBsTypeId, orderType, loginBean.moderator_type, bbsType);
        } else {
            ForumRequestHelper.bbsforumlist(this, mPage, mBBsTypeId, orderType, 0, bbsType);
        }
    }

    /**
     * 正常数据列表接口
     */
    private void pullDownThread() {
        // Main list request for refresh, load-more and tab changes, sent with the current page,
        // sort, filter and `typeFetch`. Unlike the other request methods it does not reload
        // `loginBean` from preferences and sends "0" when the field is null.
        if (loginBean != null) {
            ForumRequestHelper.getBbsData(this, "" + mBBsTypeId, mPage, "", "", orderType, "" + loginBean.moderator_type, bbsType, "", typeFetch, 0);
        } else {
            ForumRequestHelper.getBbsData(this, "" + mBBsTypeId, mPage, "", "", orderType, "0", bbsType, "", typeFetch, 0);
        }
    }

    /**
     * 禁言接口
     *
     * @param userId
     * @param forbidFlag 0:取消禁言 1:禁言
     */
    private void adminForBid(String userId, int forbidFlag) {
        // Sends nothing when no login can be loaded, so the confirmation then has no effect.
        if (loginBean == null) {
            loginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(mContext).getObject("APP_USER_KEY");
        }
        if (loginBean != null) {
            ForumRequestHelper.adminforbid(this, loginBean.id, userId, mBBsTypeId, forbidFlag);
        }
    }

    /**
     * 删除帖子
     *
     * @param forbbsId
     */
    private void admindeletethread(int forbbsId) {
        if (loginBean == null) {
            loginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(mContext).getObject("APP_USER_KEY");
        }
        if (loginBean != null) {
            // The request carries the moderator id and post id; the response branch removes the
            // row.
            ForumRequestHelper.admindeletethread(this, loginBean.id, forbbsId, 1);
        }
    }

    /**
     * 推荐/加精帖子
     *
     * @param forbbsId
     */
    private void admincfgthread(int forbbsId, int isIntroduce, int flag) {
        if (loginBean == null) {
            loginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(mContext).getObject("APP_USER_KEY");
        }
        if (loginBean != null) {
            // `isIntroduce` tells recommend from digest and `flag` is the new state, 1 to set or 0
            // to clear.
            ForumRequestHelper.admincfgthread(this, loginBean.id, forbbsId, isIntroduce, flag);
        }
    }

    /**
     * 设置帖子列表数据
     *
     * @param list
     */
    private void setBBsPostInfo(List<ForumBBsListBean> list) {
        // A null list shows the no-data state for the current page. Page 0 clears the old rows and
        // scrolls to the top. A page of 10 or more moves `mPage` on and keeps load-more active;
        // fewer ends paging. For example, 10 rows give `mPage` 1, then a page of 4 is appended and
        // load-more finishes.
        if (list != null) {
            if (mPage == 0) {
                if (list.size() > 0) {
                    // The banned count is shown only to admins and is read from the first post's
                    // `forbid_count`.
                    if (list.get(0).forbid_count > 0 && isAdmin) {
                        bannedTv.setText("" + list.get(0).forbid_count);
                        bannedLayout.setVisibility(View.VISIBLE);
                    } else {
                        bannedLayout.setVisibility(View.GONE);
                    }
                }
                forumBBsList.clear();
                scrollToTop();
            }
            if (list.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
            if (list.size() > 0) {
                forumBBsList.addAll(list);
            }
            mAutoRefreshLayout.notifyDataSetChanged();
        } else {
            loadNoData(mPage);
            mAutoRefreshLayout.onLoadMoreFinish();
        }
    }

    private void setShutUpInfo(String msg) {
        // The response text is JSON whose "msg" field is itself a JSON string holding "count". For
        // example, {"msg":"{\"count\":3}"} shows 3. Every post by the author of the affected row
        // then has its ban flag inverted rather than set from the request. A parse failure is only
        // printed.
        int count = 0;
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String msgStr = jsonObject.getString("msg");
            count = new JSONObject(msgStr).getInt("count");
            if (count > 0) {
                bannedTv.setText("" + count);
                bannedLayout.setVisibility(View.VISIBLE);
            } else {
                bannedLayout.setVisibility(View.GONE);
            }
            for (ForumBBsListBean itemEntity : forumBBsList) {
                if (itemEntity.userid.equals(forumBBsList.get(mUsePosition).userid)) {
                    if (itemEntity.forbid_flag_owner == 1) {
                        itemEntity.forbid_flag_owner = 0;
                    } else {
                        itemEntity.forbid_flag_owner = 1;
                    }
                }
            }
            mAutoRefreshLayout.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关注
     *
     * @param loginId
     * @param topicId
     * @param flag----0：取消，1；关注
     */
    private void focusTopic(String loginId, String topicId, int flag) {
        // The second argument is always 0 here; the follow flag is 1 to follow and 0 to unfollow.
        ForumRequestHelper.bbsTopicFocus(this, loginId, 0, topicId, flag);
    }

    @Override
    protected void dispatchNetResponse(String code, int what, String msg, Object o) {
        // Any response clears the login-refresh flag and, after the destroy check, cancels the
        // progress dialog before the branch for `what` runs.
        forumFlag = false;
        if (isDestroy) return;
        cancelProgressDialog();
        switch (what) {
            // This branch expects a List of posts on code "500". Any other payload is treated as a
            // failure for the current page. Code "-1" shows the no-network tip, and other codes
            // show the server message.
            case 16386:
                mAutoRefreshLayout.onRefreshComplete();
                if (code.equals("500")) {
                    if (o != null && o instanceof List) {
                        loadSuccess();
                        isFirstCome = false;
                        setBBsPostInfo((List<ForumBBsListBean>) o);
                    } else {
                        loadFailure(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if (code.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                    loadNoData(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            // Follow result. On "500" the follow state is flipped and the count moved by one, with
            // a floor of 0: unfollowing at 0 gives −1, which is reset to 0. The posted
            // ForumTypeFocusEvent also reaches this fragment's own onFoucsEvent, which repeats the
            // update on `categoryEntity` when the ids match.
            case 16725:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    if (selEntity.focus == 0) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.focusAlready());
                        selEntity.focus = 1;
                        selEntity.focus_count = selEntity.focus_count + 1;
                    } else {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelFocusSucced());
                        selEntity.focus = 0;
                        selEntity.focus_count = selEntity.focus_count - 1;
                    }
                    if (selEntity.focus_count < 0) {
                        selEntity.focus_count = 0;
                    }
                    EventBus.getDefault().post(new ForumTypeFocusEvent(selEntity.id, selEntity.focus, selEntity.focus_count));
                    setHeadData(selEntity);
                } else if ("504".equalsIgnoreCase(code)) {
                    // For "504" the section is marked as followed without changing its count, and
                    // then synced through the same event and header refresh.
                    selEntity.focus = 1;
                    EventBus.getDefault().post(new ForumTypeFocusEvent(selEntity.id, selEntity.focus, selEntity.focus_count));
                    setHeadData(selEntity);
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), msg);
                }
                break;
            case 16659:
                // Like result. On "500", a `good_flag` of 0 adds one like and puts the current
                // user first in `goodlist`; otherwise it takes one like away and removes the first
                // entry with the user's id. The loop stops right after the removal, so the changed
                // list is not iterated further.
                if ("500".equals(code)) {
                    //点赞成功
                    if (zanItem.good_flag == 0) {
                        zanItem.good_count++;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanAlready());
                        zanItem.good_flag = 1;
                        if (zanItem.goodlist == null) {
                            zanItem.goodlist = new ArrayList<>();
                        }
                        ForumRecentFansBean recentFansBean = new ForumRecentFansBean();
                        recentFansBean.id = mLoginBean.id;
                        recentFansBean.nickName = mLoginBean.nickname;
                        zanItem.goodlist.add(0, recentFansBean);
                    } else {
                        zanItem.good_count--;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
                        zanItem.good_flag = 0;
                        if (zanItem.goodlist != null) {
                            for (ForumRecentFansBean goodFans : zanItem.goodlist) {
                                if (goodFans.id.equals(mLoginBean.id)) {
                                    zanItem.goodlist.remove(goodFans);
                                    break;
                                }
                            }
                        }
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                } else if ("504".equals(code)) {
                    zanItem.good_flag = 1;
                    mAutoRefreshLayout.notifyDataSetChanged();
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, ForumTipStringUtils.zanFailure(), msg);
                }
                break;
            case 16673:
                // Section and list result. `isFirstCome` is cleared on "500" even when the payload
                // is not a ForumCousBean.
                mAutoRefreshLayout.onRefreshComplete();
                if (code.equals("500")) {
                    isFirstCome = false;
                    if (o != null && o instanceof ForumCousBean) {
                        loadSuccess();
                        setInitData((ForumCousBean) o);
                    } else {
                        loadFailure(mPage);
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            case 16388:
                // Ban result; setShutUpInfo reads the new banned count from the message and flips
                // the author's flags.
                if (code.equals("500")) {
                    setShutUpInfo(msg);
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.setFailure(), msg);
                }
                break;
            case 16390:
                // Delete result: the row picked in the dialog is removed by index.
                if (code.equals("500")) {
                    forumBBsList.remove(mUsePosition);
                    mAutoRefreshLayout.notifyDataSetChanged();
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.setFailure(), msg);
                }
                break;
            case 16389:
                if (code.equals("500")) {
                    // The recommend case flips the row's `recommend` value locally instead of
                    // reloading the list.
                    if (isIntroduce == 1) {
                        if (forumBBsList.get(mUsePosition).recommend == 1) {
                            forumBBsList.get(mUsePosition).recommend = 0;
                        } else {
                            forumBBsList.get(mUsePosition).recommend = 1;
                        }
                        mAutoRefreshLayout.notifyDataSetChanged();
                    } else if (isIntroduce == 2) {
                        // In the digest branch, an orderType of 2 (essence tab) removes the row
                        // instead of toggling isTop. setSelectType only ever sets orderType to 1, 4 or 2.
                        if (forumBBsList.get(mUsePosition).isTop == 1 && orderType != 2) {
                            forumBBsList.get(mUsePosition).isTop = 0;
                        } else {
                            if (forumBBsList.get(mUsePosition).isTop == 0 && orderType != 2) {
                                forumBBsList.get(mUsePosition).isTop = 1;
                            } else {
                                forumBBsList.remove(mUsePosition);
                            }
                        }
                        mAutoRefreshLayout.notifyDataSetChanged();
                    }
                } else {
                    if ("-1".equals(code)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.setFailure(), msg);
                    }
                }
                break;
            case 16739:
                // Refresh of the user's likes. The follow button is restyled from the returned
                // `focus`, and every listed post whose id is in `ids` gets `good_flag` 1. Posts
                // not in `ids` keep their current flag, and the list is refreshed only when `ids`
                // is non-empty.
                if ("500".equals(code)) {
                    ForumLoginZanListBean zanListBean = (ForumLoginZanListBean) o;
                    if (zanListBean != null && categoryEntity != null) {
                        categoryEntity.focus = zanListBean.focus;
                        if (categoryEntity.focus == 0) {
                            gzTv.setBackgroundResource(R.drawable.forum_focus_shape);
                            gzTv.setText(R.string.forum_btn_gz_label);
                            gzTv.setTextColor(mContext.getResources().getColor(R.color.red_dark));
                        } else {
                            gzTv.setBackgroundResource(R.drawable.forum_focus_no_shape);
                            gzTv.setText(R.string.forum_btn_ugz_label);
                            gzTv.setTextColor(mContext.getResources().getColor(R.color.gray_9d));
                        }
                        if (zanListBean.ids != null && zanListBean.ids.size() > 0) {
                            for (int i = 0; i < forumBBsList.size(); i++) {
                                for (int j = 0; j < zanListBean.ids.size(); j++) {
                                    if (forumBBsList.get(i).id == zanListBean.ids.get(j).id) {
                                        forumBBsList.get(i).good_flag = 1;
                                    }
                                }
                            }
                            mAutoRefreshLayout.notifyDataSetChanged();
                        }
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
                break;
        }
    }

    private void setInitData(ForumCousBean mybean) {
        // A non-empty category list replaces the app's cached list, is announced on the bus and
        // refreshes the title and header for this section, then `typeFetch` is reset. The String
        // event posted here also reaches onLoginEvent, which ignores it. A notice is shown only on
        // page 0, when it has an id and content and its flag for this section and notice id is not
        // set. The posts then go through setBBsPostInfo.
        if (mybean != null) {
            List<AppForumCategoryEntity> mylist = mybean.getType();
            if (mylist != null && mylist.size() > 0) {
                mAppcation.getHomeResult().setmForumCategory(mylist);
                EventBus.getDefault().post(Constant.ForumConstant.FROUM_TYPE_UDAPTE);
                for (int i = 0; i < mylist.size(); i++) {
                    if (mBBsTypeId == mylist.get(i).getId()) {
                        categoryEntity = mylist.get(i);
                        setTitle(categoryEntity.getTitle());
                        setHeadData(mylist.get(i));
                        break;
                    }
                }
                typeFetch = 0;
            }
            if (mPage == 0 && mybean.getNotice() != null && !StringUtils.isNullWithTrim(mybean.getNotice().getId()) &&
                    !StringUtils.isNullWithTrim(mybean.getNotice().getContent()) &&
                    !SkinSharePreferenceUtils.getInstance(mContext).getNoticeFlag(mBBsTypeId + "", mybean.getNotice().getId() + "")) {
                ForumNoticeWindow.showNoticeWindow(mContext, mAutoRefreshLayout, mybean.getNotice(), mBBsTypeId);
            }
            setBBsPostInfo(mybean.getBbslist());
        } else {
            loadFailure(mPage);
            mAutoRefreshLayout.onLoadMoreError();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The destroy flag is set first so any reply still in flight is ignored, and the views are
        // unbound last.
        isDestroy = true;
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(forumReceiver);
        postListAdapter = null;
        animationDrawable = null;
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(ForumReplyEvent event) {
        // Updates the comment count of the first post with a matching id: flag 0 adds one and any
        // other flag takes one away.
        if (event == null) {
            return;
        }
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                if (("" + forumBBsList.get(i).id).equals(event.getForumId())) {
                    if (event.getReplyFlag() == 0) {
                        forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count + 1;
                    } else {
                        forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count - 1;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(ForumPostDeleteEvent event) {
        if (event == null) {
            return;
        }
        // A blank reply id means the post itself was deleted. Otherwise a reply was deleted and
        // only the comment count changes.
        if (StringUtils.isNullWithTrim(event.getReplyId())) {
            deleteEventDispose(event, true);
        } else {
            deleteEventDispose(event, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(ForumSayEvent event) {
        if (event == null) {
            return;
        }
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                if (("" + forumBBsList.get(i).id).equals(event.getForumId())) {
                    // A reported count of 0 keeps the old `click_count`. The post's state is set
                    // to −1 before the list is refreshed.
                    forumBBsList.get(i).click_count = event.getSayCount() == 0 ? forumBBsList.get(i).click_count : event.getSayCount();
                    forumBBsList.get(i).setState(-1);
                    mAutoRefreshLayout.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    private void deleteEventDispose(ForumPostDeleteEvent event, boolean mDelete) {
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                if (("" + forumBBsList.get(i).id).equals(event.getForumId())) {
                    if (mDelete) {
                        forumBBsList.remove(i);
                    } else {
                        // Takes away the deleted reply plus its `getReplyCount()`. For example, 12
                        // comments with a count of 3 gives 12 − 3 − 1 = 8, and with a count of 0
                        // gives 11.
                        forumBBsList.get(i).comment_count = event.getReplyCount() == 0 ? forumBBsList.get(i).comment_count - 1 : forumBBsList.get(i).comment_count - event.getReplyCount() - 1;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFoucsEvent(ForumTypeFocusEvent event) {
        // Keeps the header in step with follow changes made elsewhere, including this fragment's
        // own follow response.
        if (categoryEntity != null && categoryEntity.id == event.id) {
            categoryEntity.focus = event.focus;
            categoryEntity.focus_count = event.focusNumber;
            setHeadData(categoryEntity);
        }
    }

    /**
     * 登录信息
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String msg) {
        // Every String bus event arrives here, but only the login-state value is acted on. If a
        // stored user exists, the next onResume refreshes which posts that user has liked.
        if (!StringUtils.isNullWithTrim(msg) && msg.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (mLoginBean != null) {
                forumFlag = true;
            } else {
                forumFlag = false;
            }
        }
    }

    public class GZClickListen implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tagged entity is stored before login so the follow response updates the same
            // object. The request sends 1 to follow when `focus` is 0, and 0 otherwise.
            selEntity = (AppForumCategoryEntity) v.getTag();
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginUser) {
                    mLoginBean = loginUser;
                    showProgressDialog();
                    focusTopic(mLoginBean.id, String.valueOf(selEntity.getId()), selEntity.focus == 0 ? 1 : 0);
                }
            });
        }
    }

    private class TypeClickListener implements View.OnClickListener {

        public TypeClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The filter tab turns the arrow up and opens the popup. The introduction entry passes
            // the section id and title, reading the title from `categoryEntity`.
            switch (v.getId()) {
                case R.id.rlayout_newest:
                    setSelectType(1);
                    break;
                case R.id.rlayout_red:
                    setSelectType(2);
                    break;
                case R.id.rlayout_essence:
                    setSelectType(3);
                    break;
                case R.id.rlayout_screen:
                    setSelectType(4);
                    initScreenWindow();
                    break;
                case R.id.type_head_introduce_rv:
                    ForumTypeIntroduceActivity.launcher(mContext,String.valueOf(mBBsTypeId),categoryEntity.title);
                    break;
            }
        }
    }

    private class PopOnClickListener implements View.OnClickListener {
        private PopupWindow poupWindow;

        public PopOnClickListener(PopupWindow popupWindow) {
            this.poupWindow = popupWindow;
        }

        @Override
        public void onClick(View view) {
            // Tapping the shade dismisses the popup; the arrow is reset here and again by the
            // window's dismiss listener.
            setScreenArrow(false);
            poupWindow.dismiss();
        }
    }

    private class CondititonItemClickListener implements AdapterView.OnItemClickListener {
        private ForumPostTypeScreenAdapter conditionAdapter;
        private PopupWindow mPopupWindow;

        public CondititonItemClickListener(ForumPostTypeScreenAdapter conditionAdapter, PopupWindow popupWindow) {
            this.conditionAdapter = conditionAdapter;
            this.mPopupWindow = popupWindow;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The picked row position becomes `bbsType` and the filtered request starts from page
            // 0. Dismissing the window afterwards also resets the arrow through the dismiss
            // listener.
            conditionAdapter.setSelectPosition(position);
            bbsType = position;
            mPage = 0;
            getFourmBBsList();
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        }
    }

    /**
     * 获取登录用户的集赞列表
     */
    private void getForumBBSListFlagMethod() {
        // Sends nothing unless a login was recorded. The response branch for ForumLoginZanListBean
        // marks the returned posts in `forumBBsList` as liked.
        if (mLoginBean != null) {
            ForumRequestHelper.getForumBBSListFlagMethod(this, mLoginBean.id, "" + mBBsTypeId, forumBBsList);
        }
    }
}
