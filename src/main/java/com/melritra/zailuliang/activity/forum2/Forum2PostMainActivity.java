/*
 * Shows the post list of one forum category, with a header card for the category, sort tabs, a
 * filter popup, moderator actions, likes and follow toggling. Every server call goes through
 * ForumRequestHelper with this activity as receiver, and every reply comes back through
 * dispatchNetResponse, which branches on the request code. forumBBsList is the single list shared
 * with Forum2PostListAdapter. Replies, local broadcasts and EventBus events all edit its items in
 * place and then ask the refresh layout to redraw. mPage drives paging: it is reset to 0 for a
 * fresh load and advanced only after a full page arrives.
 */
package com.melritra.zailuliang.activity.forum2;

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
import android.view.animation.Animation;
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
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.TaskListActivity;
import com.melritra.zailuliang.activity.forum.ForumBannedListActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.activity.forum.ForumPublishPostActivity;
import com.melritra.zailuliang.activity.forum.ForumSearchPostActivity;
import com.melritra.zailuliang.activity.forum.ForumTypeIntroduceActivity;
import com.melritra.zailuliang.adapter.forum.ForumPostTypeScreenAdapter;
import com.melritra.zailuliang.adapter.forum2.Forum2PostListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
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
import com.melritra.zailuliang.listener.PostAdminItemClickListener;
import com.melritra.zailuliang.listener.PostItemCallBack;
import com.melritra.zailuliang.listener.forum.PostZanCallBack;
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
 * The intent extra FORUM_POST_INTRODUCE may carry the whole category entity. FORUM_POST_TYPE_ID
 * carries only its id. When the entity is present, its id wins over the plain id extra.
 */
public class Forum2PostMainActivity extends BaseTitleBarActivity {
    public static final String FORUM_POST_INTRODUCE = "post_introduce";
    public static final String FORUM_POST_TYPE_ID = "type_id";
    private int orderType = 1;// 排序方式(默认:1)
    private int bbsType = 0;// 帖子筛选类型(默认:0)
    private int typeFetch = 0;// 是否拉取帖子分类(默认:0,0不拉取,1拉取)
    private int mPage = 0;//(默认:0,返回第几页数据)

    /**
     * Category whose posts are listed. It is sent with every list, search, ban and notice call,
     * and it is compared with the ids in incoming broadcasts and category lists.
     */
    private int mBBsTypeId;//(论坛帖子分类id)

    private TextView forumNewestTv;
    private TextView forumRedTv;
    private TextView forumEssenceTv;
    private TextView forumScreenTv;
    private RelativeLayout rlayoutNewest, rlayoutRed, rlayoutEssence, rlayoutScreen;
    private View view1, view2, view3, view4;
    private View view;

    private List<ForumBBsListBean> forumBBsList;
    private Forum2PostListAdapter postListAdapter;
    /**
     * True only when the logged-in user's bbs_type_id equals this category id and is non-zero. It
     * is passed to the adapter and gates the banned-user counter.
     */
    private boolean isAdmin = false;
    @BindView(R.id.auto_layout)
    AutoRefreshLayout autoRefreshLayout;
    @BindView(R.id.release_post_iv)
    ImageView releasePostIv;

    @BindView(R.id.banned_tv)
    TextView bannedTv;
    @BindView(R.id.rlayout_banned)
    RelativeLayout bannedLayout;

    /**
     * Row index of the post targeted by the last moderator action. The reply handlers for ban,
     * delete and recommend/digest read it back, so it must still point at the same row when the
     * reply arrives.
     */
    private int mUsePosition = 0;
    /**
     * Tells the shared recommend/digest reply branch which flag the last request changed. It is
     * set just before the confirmation dialog opens.
     */
    private int isIntroduce = -1;//1:推荐,2:加精
    private BitmapManager mImageLoader;
    /**
     * Running sum of vertical scroll deltas, in pixels. It is reset to 0 by scrollToTop. It drives
     * both the go-to-top button and the docking of the tab bar.
     */
    private int scrollHeight = 0;
    /**
     * Set in initWidget to one and a half screen heights. For a 1920 px screen that is 2880, and
     * the go-to-top button appears only after scrolling past it.
     */
    private int mMaxHeight = 0;
    @BindView(R.id.go_to_top)
    ImageView goToTopIv;

    private AppForumCategoryEntity categoryEntity;
    private TextView tzNumberTv;
    private RoundedImageView headImageView;
    private TextView tbTitleTv;
    /**
     * Tab bar view that is moved between the header frame and the fixed frame above the list as
     * the user scrolls. It is also the anchor for the filter popup.
     */
    View parentTypeLayout1;
    @BindView(R.id.forum_head_screen_type_frame)
    FrameLayout forumHeadScreenTypeFrame;
    @BindView(R.id.forum_screen_type_frame)
    FrameLayout forumScreenTypeFrame;
    private RelativeLayout forumHeadInfoTitleLayout;
    /**
     * Height of the category info block inside the header. It is measured after layout and stays 0
     * until then, which keeps the tab bar from being moved early.
     */
    private int headViewHeight = 0;
    private TextView gzTv;
    private TextView browseNumberTv;
    private AnimationDrawable animationDrawable;
    private GZClickListen gzClickListen = new GZClickListen();

    /**
     * Category whose follow button was tapped. It is taken from the button's tag and updated when
     * the follow reply arrives.
     */
    private AppForumCategoryEntity selEntity;
    //获取资源文件颜色
    private int defColor, selColor;

    /**
     * List index of the post being liked. Together with zanItem it lets the like reply update the
     * right row once the request finishes.
     */
    private int curPosition = -1;//位置
    private ForumBBsListBean zanItem;//点赞数据Bean
    /**
     * User from the latest login callback or login event. It is used for likes, follows and the
     * post-login flag refresh. loginBean, read from preferences, is used for list and moderator
     * calls.
     */
    private LoginBean mLoginBean;
    /**
     * Stays true until the first list reply is applied. While true, tab selection does not pop the
     * progress dialog, because setRootView already started the loading view.
     */
    private boolean isFirstCome;
    private Unbinder mUnbinder;
    private LoginBean loginBean;
    /**
     * Set in onDestroy so replies that arrive late skip all view updates.
     */
    private boolean isDestroy;//是否被销毁

    @Override
    public void setRootView() {
        // Binding has to come after setContentView so ButterKnife can find the annotated views.
        // EventBus registration here is paired with the unregister call in onDestroy.
        setContentView(R.layout.forum_activity_post_main);
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        loading();

        isFirstCome = true;
    }

    @Override
    public void initData() {
        super.initData();
        // Reads the saved user under the "APP_USER_KEY" preference key. The result may be null
        // when nobody is logged in. The same lazy load is repeated in several request methods so
        // each works even if this one found nothing.
        if (loginBean == null) {
            loginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(mContext).getObject(
                    "APP_USER_KEY");
        }
        // One receiver listens for ban, top and recommend changes made on other screens, plus
        // upload-service progress. It is registered with LocalBroadcastManager and unregistered in
        // onDestroy.
        broadIntentFilter = new IntentFilter();
        broadIntentFilter.addAction(Constant.ForumConstant.ACTION_FORUM_FORBID);
        broadIntentFilter.addAction(Constant.ForumConstant.ACTION_FORUM_TOP);
        broadIntentFilter.addAction(Constant.ForumConstant.ACTION_FORUM_RECOMMED);
        broadIntentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        LocalBroadcastManager.getInstance(this).registerReceiver(forumReceiver, broadIntentFilter);
        // initHeader builds the tab text colours and underline colours from these two values, so
        // initData has to run before initWidget.
        defColor = SkinUtils.getInstance().getContentTabDColor();
        selColor = SkinUtils.getInstance().getContentTabColor();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The threshold is cast to int after scaling. A screen height of 1280 gives 1920.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        categoryEntity = (AppForumCategoryEntity) getIntent().getSerializableExtra(FORUM_POST_INTRODUCE);
        mBBsTypeId = getIntent().getIntExtra(FORUM_POST_TYPE_ID, 0);
        // A title is set only when the entity carries a non-blank one. Otherwise the bar keeps
        // whatever title it had before.
        if (categoryEntity != null) {
            mBBsTypeId = categoryEntity.id;
            if (!StringUtils.isNullWithTrim(categoryEntity.getTitle())) {
                setTitle(categoryEntity.getTitle());
            }
        }
        // Has to run before initHeader, because initHeader selects the first tab. That triggers
        // the first load, which sends typeFetch.
        hasForumCategoryType();
        // The animated drawable is set from code and then read back, so onResume and onPause can
        // start and stop the same AnimationDrawable instance.
        releasePostIv.setImageResource(R.drawable.forum_release_post_anim);
        animationDrawable = (AnimationDrawable) releasePostIv.getDrawable();
        // Header setup comes first because it fires the first load through setSelectType(1).
        // initPost then creates the list, the adapter and the listeners.
        initHeader();
        initPost();
    }


    /**
     * 检查是否需要拉取论坛帖子分类
     */
    private void hasForumCategoryType() {
        // typeFetch becomes 1 when the app-wide home result is missing, or when its category list
        // is null or empty. The next getBbsData call then asks for categories too. setInitData
        // sets typeFetch back to 0 once a category list arrives.
        List<AppForumCategoryEntity> list;
        if (BaseApplication.getInstance().getHomeResult() != null) {
            list = BaseApplication.getInstance().getHomeResult().getmForumCategory();
            if (list != null && list.size() > 0) {
                typeFetch = 0;
            } else {
                typeFetch = 1;
            }
        } else {
            typeFetch = 1;
        }
    }

    /**
     * 初始化头部
     */
    private void initHeader() {

        // 刷新模式：下拉刷新与上拉加载更多
        autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);


        // The header is inflated without a parent and handed to the refresh layout as its header
        // view. The @BindView field for the header frame is then overwritten with the frame found
        // inside this header.
        view = LayoutInflater.from(this).inflate(R.layout.forum_item_post_head, null);
        forumHeadScreenTypeFrame = (FrameLayout) view.findViewById(R.id.forum_head_screen_type_frame);
        parentTypeLayout1 = view.findViewById(R.id.type_parent_layout);
        forumHeadInfoTitleLayout = (RelativeLayout) view.findViewById(R.id.forum_head_info_layout);

        // A 1 dp gap between list items, converted to pixels for the current screen density.
        int sapce = DensityUtils.dip2px(this, 1.0F);
        autoRefreshLayout.setItemSpacing(sapce);
        autoRefreshLayout.setHeaderView(view);

        // One ColorStateList is shared by all four tabs, so each tab shows selColor when selected
        // and defColor otherwise.
        ColorStateList stateListTextColor = StateDrawableUtils.getStateListTextColor(defColor, selColor);
        forumNewestTv = (TextView) view.findViewById(R.id.forum_newest_tv);
        forumNewestTv.setTextColor(stateListTextColor);
        forumRedTv = (TextView) view.findViewById(R.id.forum_red_tv);
        forumRedTv.setTextColor(stateListTextColor);
        forumEssenceTv = (TextView) view.findViewById(R.id.forum_essence_tv);
        forumEssenceTv.setTextColor(stateListTextColor);
        forumScreenTv = (TextView) view.findViewById(R.id.forum_screen_tv);
        forumScreenTv.setTextColor(stateListTextColor);

        rlayoutNewest = (RelativeLayout) view.findViewById(R.id.rlayout_newest);
        rlayoutRed = (RelativeLayout) view.findViewById(R.id.rlayout_red);
        rlayoutEssence = (RelativeLayout) view.findViewById(R.id.rlayout_essence);
        rlayoutScreen = (RelativeLayout) view.findViewById(R.id.rlayout_screen);

        // The four underline views use the selected colour. setVisibile decides which one shows.
        view1 = view.findViewById(R.id.view_1);
        view1.setBackgroundColor(selColor);
        view2 = view.findViewById(R.id.view_2);
        view2.setBackgroundColor(selColor);
        view3 = view.findViewById(R.id.view_3);
        view3.setBackgroundColor(selColor);
        view4 = view.findViewById(R.id.view_4);
        view4.setBackgroundColor(selColor);
        View typePicture = view.findViewById(R.id.type_head_introduce_rv);

        // A single listener serves the four tabs and the category intro image, and tells them
        // apart by view id.
        TypeClickListener clickListener = new TypeClickListener();
        typePicture.setOnClickListener(clickListener);
        rlayoutNewest.setOnClickListener(clickListener);
        rlayoutRed.setOnClickListener(clickListener);
        rlayoutEssence.setOnClickListener(clickListener);
        rlayoutScreen.setOnClickListener(clickListener);
        // Selecting the first tab sets orderType to 1 and calls pullDown, so this line starts the
        // first list request.
        setSelectType(1);

        mImageLoader = BitmapManager.get();
        gzTv = (TextView) view.findViewById(R.id.type_head_gz);
        gzTv.setOnClickListener(gzClickListen);
        headImageView = (RoundedImageView) view.findViewById(R.id.type_head_iv);
        tbTitleTv = (TextView) view.findViewById(R.id.tb_title_tv);

        browseNumberTv = (TextView) view.findViewById(R.id.browse_number_tv);
        tzNumberTv = (TextView) view.findViewById(R.id.tz_number_tv);
        // Fills the header from the intent entity. If the entity was missing, the header stays
        // empty until setInitData finds the category in a fetched list.
        setHeadData(categoryEntity);

        // Posting to the decor view delays the read until after the first layout pass. Read right
        // away, the height would still be 0.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                headViewHeight = forumHeadInfoTitleLayout.getHeight();
            }
        });
    }


    /**
     * 设置帖子分类头部数据
     *
     * @param categoryEntity
     */
    private void setHeadData(AppForumCategoryEntity categoryEntity) {
        // A null entity leaves the header untouched.
        if (categoryEntity != null) {
            mImageLoader.display(headImageView, categoryEntity.picture);
            tbTitleTv.setText(categoryEntity.title);
            // With no home result the title colour falls back to gray_8d. Otherwise
            // Util.setForumTypeColor picks a colour by matching the title against the cached
            // category list, with the same grey as fallback.
            tbTitleTv.setTextColor(BaseApplication.getInstance().getHomeResult() == null
                    ? mContext.getResources().getColor(R.color.gray_8d)
                    : Util.setForumTypeColor(
                    BaseApplication.getInstance().getHomeResult().getmForumCategory(), categoryEntity.title,
                    mContext.getResources().getColor(R.color.gray_8d)));

            // focus 0 shows the red follow label. Any other value shows the grey unfollow label.
            if (categoryEntity.focus == 0) {
                gzTv.setBackgroundResource(R.drawable.forum_focus_shape);
                gzTv.setText(R.string.forum_btn_gz_label);
                gzTv.setTextColor(mContext.getResources().getColor(R.color.red_dark));
            } else {
                gzTv.setBackgroundResource(R.drawable.forum_focus_no_shape);
                gzTv.setText(R.string.forum_btn_ugz_label);
                gzTv.setTextColor(mContext.getResources().getColor(R.color.gray_9d));
            }
            // The entity is stored on the follow button so GZClickListen can read the category
            // back when the button is tapped.
            gzTv.setTag(categoryEntity);

            // focus_count goes into tzNumberTv and bbs_count into browseNumberTv.
            tzNumberTv.setText(String.valueOf(categoryEntity.focus_count));
            browseNumberTv.setText(String.valueOf(categoryEntity.bbs_count));
        }
    }

    /**
     * 初始化数据
     */
    private void initPost() {

        // The list is created here and handed to the adapter by reference. Later edits must go
        // through this same list for the adapter to see them.
        forumBBsList = new ArrayList<>();
        if (loginBean == null) {
            loginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(mContext).getObject(
                    "APP_USER_KEY");
        }
        // Example: a user with bbs_type_id 7 in category 7 becomes admin. A user with bbs_type_id
        // 0 never does, even if mBBsTypeId is also 0.
        if (loginBean != null && loginBean.bbs_type_id == mBBsTypeId) {
            isAdmin = loginBean.bbs_type_id != 0 ? true : false;
        } else {
            isAdmin = false;
        }

        ((SimpleItemAnimator) autoRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(
                false);

        // Turning off change animations keeps rows from flashing when one is rebound, such as
        // after a like with the "zan" payload.
        postListAdapter = new Forum2PostListAdapter(mActivity, forumBBsList, isAdmin);
        postListAdapter.setIsShowForm(false);
        autoRefreshLayout.setAdapter(postListAdapter);
        adminDoing();
        // The scroll listener handles three things: it toggles the go-to-top button, it docks or
        // undocks the tab bar, and it pauses or plays video items.
        autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollHeight = scrollHeight + dy;
                if (scrollHeight > mMaxHeight) {
                    goToTopIv.setVisibility(View.VISIBLE);
                } else {
                    goToTopIv.setVisibility(View.GONE);
                }

                if (headViewHeight != 0) {
                    if (scrollHeight >= headViewHeight) {
                        // Both frames are cleared before adding, because a view that still has a
                        // parent cannot be added to another. addView would throw in that case. The
                        // move is done again on every scroll event.
                        forumScreenTypeFrame.removeAllViews();
                        forumHeadScreenTypeFrame.removeAllViews();
                        forumScreenTypeFrame.addView(parentTypeLayout1);
                    } else {
                        forumScreenTypeFrame.removeAllViews();
                        forumHeadScreenTypeFrame.removeAllViews();
                        forumHeadScreenTypeFrame.addView(parentTypeLayout1);
                    }
                }
                // Runs on every scroll step. The matching play call waits until scrolling has
                // stopped.
                ForumUtil.handleVideoSlidePause(mContext, recyclerView, autoRefreshLayout, forumBBsList);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ForumUtil.handleVideoSlidePlay(mContext, recyclerView, autoRefreshLayout, forumBBsList);
                }
            }
        });
        // Pull-down resets to page 0. Load-more requests the page mPage currently names, which
        // setBBsPostInfo has already advanced past the last full page.
        autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                pullDownThread();
            }
        });
        postListAdapter.setPostItemClickListener(new PostItemCallBack() {
            @Override
            public void postItemClickListener(int position) {
                // The position from the adapter is used directly as an index into forumBBsList.
                ForumBBsListBean forumBBsListBean = forumBBsList.get(position);
                IntentUtils.toForumDetail(mContext, forumBBsListBean.id + "", forumBBsListBean.type_id);
            }

            @Override
            public void onHeadClickListener(int position) {
                ForumBBsListBean forumBBsListBean = forumBBsList.get(position);
                ForumMyHomePageActivity.launchActivity(mContext, forumBBsListBean.userid);
            }
        });
        postListAdapter.setPostZanCallListener(new PostZanCallBack() {
            @Override
            public void onZanClick(final int position) {
                // The like runs only after login succeeds. The position and item are saved first
                // so the reply handler can find the row.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        curPosition = position;
                        mLoginBean = bean;
                        zanItem = forumBBsList.get(position);
                        showProgressDialog();
                        // Sends 0 to unlike when good_flag is 1, and 1 to like otherwise.
                        focusForum(mLoginBean.id, zanItem.id, zanItem.good_flag == 1 ? 0 : 1);
                    }
                });
            }
        });
    }

    /**
     * 论坛点赞
     *
     * @param userID
     */
    private void focusForum(String userID, int postID, int isZan) {
        // Only sends the request. The like counters and goodlist change when the reply arrives.
        ForumRequestHelper.bbsForumGood(this, postID, userID, isZan);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying from the failure view reloads from page 0.
        pullDown();
    }

    /**
     * 下拉刷新
     */
    private void pullDown() {
        // Resetting mPage makes setBBsPostInfo clear the list and scroll to the top when the reply
        // arrives.
        mPage = 0;
        pullDownThread();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the pending-upload indicator every time the screen becomes visible.
        LoginBean bean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (bean != null) {
            initUploadTaskView(bean.id);
        }

        // forumFlag is set by onLoginEvent, so a login made on another screen triggers one flag
        // refresh here. Any reply clears the flag again.
        if (forumFlag) {
            getForumBBSListFlagMethod();
        }

        animationDrawable.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the release button animation while the screen is hidden. onResume starts it again.
        animationDrawable.stop();
    }

    /**
     * 初始化上传任务的个数
     */
    private void initUploadTaskView(String userID) {
        // Blank ids are skipped, which leaves the upload indicator as it was. Otherwise it shows
        // only while the database still has BBS_POST tasks for this user.
        if (!StringUtils.isNullWithTrim(userID)) {
            List<TaskInfoEntity> taskList = TaskInfoDB.getInstance(mContext).queryUpLoadingTaskWithTaskByType(userID,
                    TaskType.BBS_POST.findById());
            if (taskList != null && !taskList.isEmpty()) {
                showUploadView(true);
            } else {
                showUploadView(false);
            }
        }
    }

    /**
     * 滚动到顶部
     */
    private void scrollToTop() {
        // Resetting the counter by hand is needed because the scroll listener only adds deltas.
        // Otherwise the button and the docked tab bar would keep their old state.
        autoRefreshLayout.scrollToPosition(0);
        scrollHeight = 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_forum_iv:
                // Search stays limited to the current category.
                ForumSearchPostActivity.launchActivity(mContext, mBBsTypeId);
                break;
            case R.id.upload_ly:
                startActivity(new Intent(this, TaskListActivity.class));
                break;
            case R.id.release_post_iv:
                releasePost();
                break;
            case R.id.go_to_top:
                scrollToTop();
                break;
            case R.id.rlayout_banned:
                Intent intent = new Intent(this, ForumBannedListActivity.class);
                Bundle bundle = new Bundle();
                // The banned-user screen is told which category to list under the key
                // "banned_type".
                bundle.putInt("banned_type", mBBsTypeId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 发布帖子
     */
    private void releasePost() {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                mLoginBean = bean;

                // Publishing is blocked only when the first loaded post has forbid_flag 1. With an
                // empty list the user may always publish.
                boolean isForbid = true;
                if (forumBBsList != null && forumBBsList.size() > 0) {
                    if (forumBBsList.get(0).forbid_flag == 1) {
                        isForbid = false;
                    }
                }

                if (!isForbid) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
                    return;
                }
                if (isForbid) {
                    selectPublishPostType();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1010 is handled. It carries the new banned-user count under "data". A
        // count of 0 or less hides the banned bar.
        if (resultCode == 1010) {
            int size = data.getIntExtra("data", 0);
            if (size > 0) {
                bannedTv.setText(size + "");
                bannedLayout.setVisibility(View.VISIBLE);
            } else {
                bannedLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 管理操作
     */
    private void adminDoing() {
        // Each action follows the same steps: it saves the row index, asks for confirmation, and
        // on confirm sends the request. The request sends 1 to set the flag and 0 to clear it, and
        // the flag is read again at confirm time.
        postListAdapter.setAdminItemClickListener(new PostAdminItemClickListener() {
            @Override
            public void addToDigest(final int position, boolean isAdmin) {// 精华
                // Records digest (2) so the reply branch for 16389 flips isTop instead of
                // recommend.
                isIntroduce = 2;
                mUsePosition = position;
                String mess;
                if (forumBBsList.get(position).isTop == 0) {
                    mess = "是否对该帖子进行加精?";
                } else {
                    mess = "是否取消该帖子的加精?";
                }
                ODialog.showLDialog(Forum2PostMainActivity.this, 0, true, true, "提示", mess, "确定", "取消", -1, -1,
                        new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                // The flag is read again inside the callback, so a broadcast that
                                // changed it while the dialog was open is respected.
                                if (forumBBsList.get(position).isTop == 0) {
                                    admincfgthread(forumBBsList.get(position).id, isIntroduce, 1);
                                } else {
                                    admincfgthread(forumBBsList.get(position).id, isIntroduce, 0);
                                }
                            }
                        }, null);
            }

            @Override
            public void toRecommend(final int position, boolean isAdmin) {// 推荐
                // Records recommend (1) for the shared reply branch.
                isIntroduce = 1;
                mUsePosition = position;
                String mess;
                if (forumBBsList.get(position).recommend == 0) {
                    mess = "是否推荐该帖子?";
                } else {
                    mess = "是否取消该对该贴的推荐?";
                }
                ODialog.showLDialog(Forum2PostMainActivity.this, 0, true, true, "提示", mess, "确定", "取消", -1, -1,
                        new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                if (forumBBsList.get(position).recommend == 0) {
                                    admincfgthread(forumBBsList.get(position).id, isIntroduce, 1);
                                } else {
                                    admincfgthread(forumBBsList.get(position).id, isIntroduce, 0);
                                }
                            }
                        }, null);
            }

            @Override
            public void toBanned(final int position, boolean isAdmin) {
                mUsePosition = position;
                String message = "";
                // The ban targets the post's author, not the post. forbid_flag_owner 0 asks to
                // ban, any other value asks to lift the ban.
                if (forumBBsList.get(position).forbid_flag_owner == 0) {
                    message = "是否对该用户禁言";
                } else {
                    message = "是否取消该用户禁言";
                }
                ODialog.showLDialog(Forum2PostMainActivity.this, 0, true, true, "提示", message, "确定", "取消", -1, -1,
                        new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                if (forumBBsList.get(position).forbid_flag_owner == 0) {
                                    adminForBid(forumBBsList.get(position).userid, 1);
                                } else {
                                    adminForBid(forumBBsList.get(position).userid, 0);
                                }
                            }
                        }, null);
            }

            @Override
            public void toDeleted(final int position, boolean isAdmin) {
                mUsePosition = position;
                ODialog.showLDialog(Forum2PostMainActivity.this, 0, true, true, "提示", "是否删除该帖子!", "确定", "取消", -1, -1,
                        new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                // Deletion is always sent with a final argument of 1. The row is
                                // removed only when the reply arrives.
                                admindeletethread(forumBBsList.get(position).id);
                            }
                        }, null);
            }
        });
    }

    private class TypeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Tabs 1 to 3 change the sort order and reload. Tab 4 only opens the filter popup.
                case R.id.rlayout_newest://最新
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
                    ForumTypeIntroduceActivity.launcher(mContext, String.valueOf(mBBsTypeId),
                            categoryEntity != null ? categoryEntity.title : "");
                    break;
            }
        }
    }

    /**
     * 点击遮罩关闭筛选弹框
     */
    private class PopOnClickListener implements View.OnClickListener {


        /**
         * Kept so a tap on the shaded area can close the popup it belongs to.
         */
        private PopupWindow poupWindow;

        public PopOnClickListener(PopupWindow poupWindow) {
            this.poupWindow = poupWindow;
        }

        @Override
        public void onClick(View view) {
            setScreenArrow(false);
            poupWindow.dismiss();
        }
    }

    /**
     * Maps tabs to orderType: 1 to 1, 2 to 4, 3 to 2. Type 4 leaves orderType unchanged and only
     * shows the open arrow.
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

        // The first call comes from initHeader while isFirstCome is true, so it loads without the
        // progress dialog. Later tab taps show it.
        if (type != 4) {
            if (!isFirstCome) {
                showProgressDialog();
            }
            pullDown();
        }
    }

    /**
     * 设置顶部类型所选状态
     *
     * @param sel1
     * @param sel2
     * @param sel3
     * @param sel4
     */
    private void setVisibile(boolean sel1, boolean sel2, boolean sel3, boolean sel4) {
        // Only the first three tabs get a selected state. The filter tab's look is handled by
        // setScreenArrow, and sel4 is not read.
        forumNewestTv.setSelected(sel1);
        forumRedTv.setSelected(sel2);
        forumEssenceTv.setSelected(sel3);

        if (sel1) {
            view1.setVisibility(View.VISIBLE);
        } else {
            view1.setVisibility(View.INVISIBLE);
        }
        if (sel2) {
            view2.setVisibility(View.VISIBLE);
        } else {
            view2.setVisibility(View.INVISIBLE);
        }
        if (sel3) {
            view3.setVisibility(View.VISIBLE);
        } else {
            view3.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 设置筛选指示器状态
     *
     * @param sel
     */
    private void setScreenArrow(boolean sel) {
        if (sel) {
            // setBounds is needed because setCompoundDrawables draws with the drawable's existing
            // bounds. Without it the arrow would have zero size.
            Drawable drawableLift = getResources().getDrawable(R.drawable.forum_screen_select);
            drawableLift.setBounds(0, 0,
                    drawableLift.getMinimumWidth(), drawableLift.getMinimumHeight());
            forumScreenTv.setCompoundDrawables(null, null, drawableLift, null);
        } else {
            Drawable drawableLift = getResources().getDrawable(R.drawable.forum_screen_normal);
            drawableLift.setBounds(0, 0,
                    drawableLift.getMinimumWidth(), drawableLift.getMinimumHeight());
            forumScreenTv.setCompoundDrawables(null, null, drawableLift, null);
        }
    }

    /**
     * 初始化筛选弹框
     */
    private void initScreenWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.csl_find_commodity_condition_list, null);
        // The popup fills the screen so its shaded part can catch taps. Focusable and
        // outside-touchable with a transparent background let it close on back or on touches
        // outside.
        PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setAnimationStyle(R.style.multPopShowTheme);
        LinearLayout itemListParentLayout = (LinearLayout) view.findViewById(R.id.item_list_parent);
        LinearLayout shadeowLayout = (LinearLayout) view.findViewById(R.id.shadeow_ll);
        ListView itemListView = (ListView) view.findViewById(R.id.item_list);
        // The adapter receives the current bbsType, so the filter already in use shows as
        // selected.
        ForumPostTypeScreenAdapter conditionAdapter = new ForumPostTypeScreenAdapter(ForumScreenType.getValues(), bbsType);
        itemListView.setAdapter(conditionAdapter);
        Animation animation = AnimationsUtils.inTranslation(500L);
        itemListParentLayout.startAnimation(animation);
        itemListView.setOnItemClickListener(new CondititonItemClickListener(conditionAdapter, mPopupWindow));
        shadeowLayout.setOnClickListener(new PopOnClickListener(mPopupWindow));

        // Any dismissal resets the arrow: a row pick, a shade tap or a back press.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setScreenArrow(false);
            }
        });
        // Anchored to the tab bar, wherever that view is currently attached.
        PopwindowUtils.show(mPopupWindow, parentTypeLayout1, 0, 0);
    }

    /**
     * 跳转发布帖子页面
     */
    private void selectPublishPostType() {
        Bundle bundle = new Bundle();
        // The category entity is passed under "forumSortEntity". It may be null when the screen
        // was opened with only a type id.
        bundle.putParcelable("forumSortEntity", categoryEntity);
        IntentUtils.showActivity(mContext, ForumPublishPostActivity.class, bundle);
    }

    /**
     * Used only by the filter popup. Unlike pullDownThread, it always shows the progress dialog
     * and sends the moderator type as a number without typeFetch.
     */
    private void getFourmBBsList() {
        if (loginBean == null) {
            loginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(mContext).getObject(
                    "APP_USER_KEY");
        }
        showProgressDialog();
        if (loginBean != null) {
            // Without a saved user, the moderator type is sent as 0.
            ForumRequestHelper.bbsforumlist(this, this.mPage, mBBsTypeId, orderType, loginBean.moderator_type,
                    bbsType);
        } else {
            ForumRequestHelper.bbsforumlist(this, this.mPage, mBBsTypeId, orderType, 0, bbsType);
        }
    }

    /**
     * 加载论坛数据
     */
    private void pullDownThread() {
        // Empty strings fill the unused parameters. Without a user, the moderator type is sent as
        // "0". typeFetch asks for the category list too until setInitData clears it.
        if (loginBean != null) {
            ForumRequestHelper.getBbsData(this, mBBsTypeId + "", mPage, "", "", orderType, loginBean.moderator_type + "",
                    bbsType, "", typeFetch, 0);
        } else {
            ForumRequestHelper.getBbsData(this, mBBsTypeId + "", mPage, "", "", orderType, "0",
                    bbsType, "", typeFetch, 0);
        }
    }

    /**
     * 用戶禁言
     *
     * @param forbidId
     */
    private void adminForBid(String forbidId, int isForbid) {
        // Nothing is sent when no saved user can be found.
        if (loginBean == null) {
            loginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(mContext).getObject(
                    "APP_USER_KEY");
        }

        if (loginBean != null) {
            ForumRequestHelper.adminforbid(this, loginBean.id, forbidId, mBBsTypeId, isForbid);
        }
    }

    /**
     * 管理员删帖
     *
     * @param threadId
     */
    private void admindeletethread(int threadId) {
        if (loginBean == null) {
            loginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(mContext).getObject(
                    "APP_USER_KEY");
        }

        if (loginBean != null) {
            ForumRequestHelper.admindeletethread(this, loginBean.id, threadId, 1);
        }
    }

    /**
     * 管理员帖子推荐或加精
     *
     * @param threadId
     * @param type
     * @param isUnIntroduce
     */
    private void admincfgthread(int threadId, int type, int isUnIntroduce) {
        // type is the isIntroduce value (1 recommend, 2 digest), and isUnIntroduce is 1 to set or
        // 0 to clear.
        if (loginBean == null) {
            loginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(mContext).getObject(
                    "APP_USER_KEY");
        }

        if (loginBean != null) {
            ForumRequestHelper.admincfgthread(this, loginBean.id, threadId, type, isUnIntroduce);
        }
    }

    /**
     * 设置帖子信息
     */
    private void setBBsPostInfo(List<ForumBBsListBean> mForumBBsList) {
        // A null list shows the empty state and stops load-more. It leaves the current rows in
        // place.
        if (mForumBBsList != null) {
            // Page 0 replaces the list. The banned counter is read from the first post's
            // forbid_count, and only for admins.
            if (mPage == 0) {
                if (mForumBBsList.size() > 0) {
                    boolean is = mForumBBsList.get(0).forbid_count > 0 && isAdmin ? true : false;
                    if (is) {
                        bannedTv.setText(mForumBBsList.get(0).forbid_count + "");
                        bannedLayout.setVisibility(View.VISIBLE);
                    } else {
                        bannedLayout.setVisibility(View.GONE);
                    }
                }
                forumBBsList.clear();
                scrollToTop();
            }
            // Ten or more items count as a full page. mPage then moves to the next page and
            // load-more stays on. Example: 10 posts on page 0 make mPage 1, while 7 posts end
            // paging.
            if (mForumBBsList.size() >= 10) {
                mPage++;
                autoRefreshLayout.onLoadMoreSuccesse();
            } else {
                autoRefreshLayout.onLoadMoreFinish();
            }
            if (mForumBBsList.size() > 0) {
                forumBBsList.addAll(mForumBBsList);
            }
            // Redraws the whole list, because rows may have been both cleared and appended.
            autoRefreshLayout.notifyDataSetChanged();
        } else {
            loadNoData(mPage);
            autoRefreshLayout.onLoadMoreFinish();
        }
    }

    /**
     * 设置禁言信息
     *
     * @param msg
     */
    private void setShutUpInfo(String msg) {
        try {
            // The reply wraps a second JSON document as the string value of "msg". For example
            // {"msg":"{\"count\":3}"} shows 3. A parse failure is only printed and changes
            // nothing.
            JSONObject json = new JSONObject(msg);
            String msgStr = json.getString("msg");
            JSONObject msgJson = new JSONObject(msgStr);
            int count = msgJson.getInt("count");
            boolean isbaned = count > 0 ? true : false;
            if (isbaned) {
                bannedTv.setText(count + "");
                bannedLayout.setVisibility(View.VISIBLE);
            } else {
                bannedLayout.setVisibility(View.GONE);
            }

            // Flips the ban flag on every loaded post by the same author as the post at
            // mUsePosition, so all their rows stay in sync.
            for (ForumBBsListBean item : forumBBsList) {
                if (item.userid.equals(forumBBsList.get(mUsePosition).userid)) {
                    if (item.forbid_flag_owner == 1) {
                        item.forbid_flag_owner = 0;
                    } else {
                        item.forbid_flag_owner = 1;
                    }
                }
            }
            autoRefreshLayout.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built in initData. The receiver itself is declared below.
     */
    private IntentFilter broadIntentFilter;

    /**
     * 关注主題id
     */
    private void focusTopic(String userId, String topicId, int isUnFocus) {
        // The 0 argument is passed as is. isUnFocus is 1 to follow and 0 to unfollow, as
        // GZClickListen computes it.
        ForumRequestHelper.bbsTopicFocus(this, userId, 0, topicId, isUnFocus);
    }

    @Override
    protected void dispatchNetResponse(String flagCode, int requestCode, String msg, Object result) {
        super.dispatchNetResponse(flagCode, requestCode, msg, result);
        // Cleared on any reply, so a pending post-login refresh runs at most once per login event.
        forumFlag = false;
        // After onDestroy the views are unbound, so late replies must not touch them.
        if (isDestroy) {
            return;
        }
        // One dialog call covers every request that showed the progress dialog.
        cancelProgressDialog();
        switch (requestCode) {
            case 16386:// 帖子列表
                // The refresh indicator is stopped before branching, so it stops on success and on
                // failure alike.
                autoRefreshLayout.onRefreshComplete();
                // "500" is the only code that applies the result. "-1" shows the no-network tip.
                // Other codes show the server message.
                if (flagCode.equals("500")) {
                    if (result != null && result instanceof List<?>) {
                        loadSuccess();
                        // The first successful list reply ends the first-load state, so later tab
                        // taps show the progress dialog.
                        isFirstCome = false;
                        setBBsPostInfo((List<ForumBBsListBean>) result);
                    } else {
                        loadFailure(mPage);
                        autoRefreshLayout.onLoadMoreFinish();
                    }
                } else if (flagCode.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    autoRefreshLayout.onLoadMoreError();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                    loadNoData(mPage);
                    autoRefreshLayout.onLoadMoreError();
                }
                break;

            case 16673:// 分类与帖子列表
                autoRefreshLayout.onRefreshComplete();
                if (flagCode.equals("500")) {
                    isFirstCome = false;
                    if (result != null && result instanceof ForumCousBean) {
                        loadSuccess();
                        setInitData((ForumCousBean) result);
                    } else {
                        loadFailure(mPage);
                        autoRefreshLayout.onLoadMoreError();
                    }
                } else if ("-1".equals(flagCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    autoRefreshLayout.onLoadMoreError();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                    loadFailure(mPage);
                    autoRefreshLayout.onLoadMoreError();
                }

                break;
            case 16388:// 禁言
                if (flagCode.equals("500")) {
                    setShutUpInfo(msg);
                } else if ("-1".equals(flagCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.setFailure(), msg);
                }
                break;
            case 16390:// 删帖
                if (flagCode.equals("500")) {
                    // Removes by the saved index. Any list change between request and reply shifts
                    // which row is removed.
                    forumBBsList.remove(mUsePosition);
                    autoRefreshLayout.notifyDataSetChanged();
                } else if ("-1".equals(flagCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.setFailure(), msg);
                }
                break;
            case 16389:// 推荐或加精
                if (flagCode.equals("500")) {
                    if (isIntroduce == 1) {//推荐

                        // Recommend simply flips between 0 and 1 on the saved row.
                        if (forumBBsList.get(mUsePosition).recommend == 1) {
                            forumBBsList.get(mUsePosition).recommend = 0;
                        } else {
                            forumBBsList.get(mUsePosition).recommend = 1;
                        }
                        autoRefreshLayout.notifyDataSetChanged();
                    } else if (isIntroduce == 2) {//加精

                        // While orderType is 2 (the essence tab) the post is taken out of the list
                        // instead of having its isTop flag toggled. In the other orders the flag is
                        // flipped in place.
                        if (forumBBsList.get(mUsePosition).isTop == 1 && orderType != 2) {
                            forumBBsList.get(mUsePosition).isTop = 0;

                        } else if (forumBBsList.get(mUsePosition).isTop == 0 && orderType != 2) {
                            forumBBsList.get(mUsePosition).isTop = 1;

                        } else {

                            forumBBsList.remove(mUsePosition);
                        }
                        autoRefreshLayout.notifyDataSetChanged();
                    }
                } else if ("-1".equals(flagCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.setFailure(), msg);
                }
                break;

            case 16725:// 关注分类
                cancelProgressDialog();
                if ("500".equals(flagCode)) {

                    // Follow and unfollow move focus_count by one, and the clamp below keeps it
                    // from going under 0.
                    if (selEntity.focus == 0) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.focusAlready());
                        selEntity.focus = 1;
                        selEntity.focus_count++;
                    } else {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelFocusSucced());
                        selEntity.focus = 0;
                        selEntity.focus_count--;
                    }

                    if (selEntity.focus_count < 0) {
                        selEntity.focus_count = 0;
                    }
                    // The event also reaches onFoucsEvent in this activity, which writes the same
                    // values into categoryEntity when the ids match.
                    EventBus.getDefault().post(
                            new ForumTypeFocusEvent(selEntity.id, selEntity.focus, selEntity.focus_count));
                    setHeadData(selEntity);
                } else if ("504".equalsIgnoreCase(flagCode)) {
                    // Code "504" marks the category as followed without changing the count.
                    selEntity.focus = 1;

                    EventBus.getDefault().post(
                            new ForumTypeFocusEvent(selEntity.id, selEntity.focus, selEntity.focus_count));

                    setHeadData(selEntity);
                } else if ("-1".equals(flagCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), msg);
                }
                break;
            case 16659:// 点赞

                if ("500".equals(flagCode)) {

                    // A like adds the user at the front of goodlist. An unlike removes only the
                    // first entry with this user's id.
                    if (zanItem.good_flag == 0) {// 点赞
                        zanItem.good_count += 1;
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
                        zanItem.good_count -= 1;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
                        zanItem.good_flag = 0;
                        if (zanItem.goodlist != null) {
                            for (ForumRecentFansBean fansBean : zanItem.goodlist) {
                                if (fansBean.id.equals(mLoginBean.id)) {
                                    // Breaking right after the remove matters, because the
                                    // for-each loop would otherwise throw
                                    // ConcurrentModificationException on its next step.
                                    zanItem.goodlist.remove(fansBean);
                                    break;
                                }
                            }
                        }
                    }
                    // The "zan" payload lets the adapter rebind only the like part of the row. The
                    // position passed is curPosition plus one.
                    autoRefreshLayout.notifyItemChanged(curPosition + 1, "zan");
                } else if ("504".equals(flagCode)) {
                    // Code "504" sets the liked flag without changing the count.
                    zanItem.good_flag = 1;
                    autoRefreshLayout.notifyItemChanged(curPosition + 1, "zan");
                } else if ("-1".equals(flagCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, ForumTipStringUtils.zanFailure(), msg);
                }
                break;
            case 16739:// 登录后的关注与点赞状态
                if ("500".equals(flagCode)) {
                    // Applies the follow state and the liked posts fetched after login.
                    ForumLoginZanListBean forumLoginZanListBean = (ForumLoginZanListBean) result;
                    if (forumLoginZanListBean != null) {
                        // categoryEntity is updated only when the screen has a category entity.
                        if (categoryEntity != null) {
                            categoryEntity.focus = forumLoginZanListBean.focus;
                        }
                        if (forumLoginZanListBean.focus == 0) {
                            gzTv.setBackgroundResource(R.drawable.forum_focus_shape);
                            gzTv.setText(R.string.forum_btn_gz_label);
                            gzTv.setTextColor(mContext.getResources().getColor(R.color.red_dark));
                        } else {
                            gzTv.setBackgroundResource(R.drawable.forum_focus_no_shape);
                            gzTv.setText(R.string.forum_btn_ugz_label);
                            gzTv.setTextColor(mContext.getResources().getColor(R.color.gray_9d));
                        }


                        // Marks every loaded post whose id appears in ids as liked. It never
                        // clears likes, and it checks each post against each id.
                        if (forumLoginZanListBean.ids != null && forumLoginZanListBean.ids.size() > 0) {
                            for (int i = 0; i < forumBBsList.size(); i++) {
                                for (int j = 0; j < forumLoginZanListBean.ids.size(); j++) {
                                    if (forumBBsList.get(i).id == forumLoginZanListBean.ids.get(j).id) {
                                        forumBBsList.get(i).good_flag = 1;
                                    }
                                }
                            }
                            autoRefreshLayout.notifyDataSetChanged();
                        }


                    }
                } else if ("-1".equals(flagCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
                break;
        }
    }


    /**
     * 设置初始化数据
     *
     * @param forumCousBean
     */

    private void setInitData(ForumCousBean forumCousBean) {
        // A null bean shows the failure view and puts load-more into its error state.
        if (forumCousBean != null) {

            List<AppForumCategoryEntity> AppForumCategoryEntityList = forumCousBean.getType();
            if (AppForumCategoryEntityList != null && AppForumCategoryEntityList.size() > 0) {
                // A non-empty category list replaces the app-wide cached one when a home result
                // exists. Other screens are told through the update event. typeFetch is then
                // cleared so later pages stop asking for categories.
                if (mAppcation.getHomeResult() != null) {
                    mAppcation.getHomeResult().setmForumCategory(AppForumCategoryEntityList);
                }
                EventBus.getDefault().post(Constant.ForumConstant.FROUM_TYPE_UDAPTE);
                for (int i = 0; i < AppForumCategoryEntityList.size(); i++) {
                    // Finds this screen's category in the new list, adopts it as categoryEntity
                    // and refreshes the title and header.
                    if (mBBsTypeId == AppForumCategoryEntityList.get(i).getId()) {
                        setTitle(AppForumCategoryEntityList.get(i).getTitle());
                        categoryEntity = AppForumCategoryEntityList.get(i);
                        setTitle(categoryEntity.getTitle());
                        setHeadData(AppForumCategoryEntityList.get(i));
                        break;
                    }
                }
                typeFetch = 0;
            }

            // The notice is only considered on a fresh page-0 load. It needs both a non-blank id
            // and content, and it is skipped once its flag for this category and notice id is
            // saved.
            if (mPage == 0) {//显示公告
                if (forumCousBean.getNotice() != null && !StringUtils.isNullWithTrim(forumCousBean.getNotice().getId())
                        && !StringUtils.isNullWithTrim(forumCousBean.getNotice().getContent())) {
                    boolean isRemenber = SkinSharePreferenceUtils.getInstance(mContext).getNoticeFlag(
                            mBBsTypeId + "", forumCousBean.getNotice().getId() + "");
                    if (!isRemenber) {
                        ForumNoticeWindow.showNoticeWindow(mContext, autoRefreshLayout, forumCousBean.getNotice(),
                                mBBsTypeId);
                    }
                }
            }

            // The post list is applied last, after the header and category state are up to date.
            setBBsPostInfo(forumCousBean.getBbslist());
        } else {
            loadFailure(mPage);
            autoRefreshLayout.onLoadMoreError();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy so late replies see it and return early.
        isDestroy = true;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(forumReceiver);
        // The adapter is nulled, and the receiver checks for that before redrawing.
        postListAdapter = null;
        animationDrawable = null;
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    private final BroadcastReceiver forumReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Ban changes apply only to this category. The counter is updated and every post by
            // the given user gets the new flag.
            if (Constant.ForumConstant.ACTION_FORUM_FORBID.equals(action)) {
                Bundle bundle = intent.getExtras();
                int count = bundle.getInt(Constant.ForumConstant.DATA_FORUM_FORBID_COUNT);
                int typeId = bundle.getInt(Constant.ForumConstant.DATA_FORUM_FORBID_TYPEID);
                int f = bundle.getInt(Constant.ForumConstant.DATA_FORUM_FORBID_FLAG);
                String userId = bundle.getString(Constant.ForumConstant.DATA_FORUM_FORBID_USERID);
                if (typeId == mBBsTypeId) {
                    if (count > 0) {
                        bannedTv.setText(count + "");
                        bannedLayout.setVisibility(View.VISIBLE);
                    } else {
                        bannedLayout.setVisibility(View.GONE);
                    }

                    if (forumBBsList != null) {
                        for (ForumBBsListBean item : forumBBsList) {
                            // userid is compared as a string with the broadcast's user id.
                            if (String.valueOf(item.userid).equals(userId)) {
                                item.forbid_flag_owner = f;
                            }
                        }
                    }
                    if (postListAdapter != null) {
                        autoRefreshLayout.notifyDataSetChanged();
                    }
                }
            } else if (Constant.ForumConstant.ACTION_FORUM_RECOMMED.equals(action)) {
                Bundle bundle = intent.getExtras();
                String id = bundle.getString(Constant.ForumConstant.DATA_FORUM_RECOMMED_ID);
                int f = bundle.getInt(Constant.ForumConstant.DATA_FORUM_RECOMMED_FLAG);
                if (forumBBsList != null) {
                    for (ForumBBsListBean item : forumBBsList) {
                        // Post ids are ints and the broadcast id is a string, so the id is
                        // converted before comparing. Only the first match is updated.
                        if (String.valueOf(item.id).equals(id)) {
                            item.recommend = f;
                            if (postListAdapter != null) {
                                autoRefreshLayout.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
            } else if (Constant.ForumConstant.ACTION_FORUM_TOP.equals(action)) {
                Bundle bundle = intent.getExtras();
                String id = bundle.getString(Constant.ForumConstant.DATA_FORUM_TOP_ID);
                int f = bundle.getInt(Constant.ForumConstant.DATA_FORUM_TOP_FLAG);
                if (forumBBsList != null) {
                    for (ForumBBsListBean item : forumBBsList) {
                        if (String.valueOf(item.id).equals(id)) {
                            item.isTop = f;
                            if (postListAdapter != null) {
                                autoRefreshLayout.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra(
                        "com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Refreshes the indicator only for BBS_POST uploads with status 2, and for the
                // user that upload belongs to.
                if (uploadItem.getStatus() == 2 && uploadItem.getType() == TaskType.BBS_POST.findById()) {
                    initUploadTaskView(uploadItem.getUserId());
                }
            }
        }
    };

    /**
     * 回复事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(ForumReplyEvent event) {
        // A reply event with flag 0 adds one comment to the matching post. Any other flag takes
        // one away. Post ids are compared as strings.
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
                    autoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 刪除事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(ForumPostDeleteEvent event) {
        // A blank reply id means the whole post was deleted. Otherwise a reply was removed and
        // only the comment count changes.
        if (event == null) {
            return;
        }
        if (StringUtils.isNullWithTrim(event.getReplyId())) {
            deleteEventDispose(event, true);
        } else {
            deleteEventDispose(event, false);
        }
    }


    /**
     * 说说事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(ForumSayEvent event) {
        // A say count of 0 keeps the current click_count. The item state is set to -1 before the
        // list is redrawn.
        if (event == null) {
            return;
        }
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                if (("" + forumBBsList.get(i).id).equals(event.getForumId())) {
                    forumBBsList.get(i).click_count =
                            event.getSayCount() == 0 ? forumBBsList.get(i).click_count : event.getSayCount();
                    forumBBsList.get(i).setState(-1);
                    autoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 删除帖子
     *
     * @param event
     * @param isDelete
     */
    private void deleteEventDispose(ForumPostDeleteEvent event, boolean isDelete) {
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                if (("" + forumBBsList.get(i).id).equals(event.getForumId())) {
                    if (isDelete) {
                        // Removing inside the index loop is fine here because the loop breaks
                        // right after.
                        forumBBsList.remove(i);
                    } else {
                        // Both cases subtract the reply plus its sub-replies. With comment_count
                        // 10 and replyCount 3 the result is 6. With replyCount 0 it is 9.
                        forumBBsList.get(i).comment_count = event.getReplyCount()
                                == 0 ? forumBBsList.get(i).comment_count - 1 : forumBBsList.get(i).comment_count - event.getReplyCount() - 1;
                    }
                    autoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 关注与取消关注
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFoucsEvent(ForumTypeFocusEvent event) {

        // Only events for the category shown in the header are applied. Events for other
        // categories are ignored.
        if (categoryEntity != null && categoryEntity.id == event.id) {
            categoryEntity.focus = event.focus;
            categoryEntity.focus_count = event.focusNumber;
            setHeadData(categoryEntity);

        }
    }

    /**
     * 登录事件
     *
     * @param action
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String action) {
        // Only the "csl.loginchangstate.broadcast" action, compared without case, is handled. The
        // refresh itself waits for onResume.
        if (StringUtils.isNullWithTrim(action)) {
            return;
        }
        if (action.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (mLoginBean != null) {
                forumFlag = true;
            } else {
                forumFlag = false;
            }
        }
    }

    /**
     * Set by a login event and cleared by any reply. onResume reads it to decide whether to
     * request the post-login flags.
     */
    private boolean forumFlag;

    private void getForumBBSListFlagMethod() {
        if (mLoginBean != null) {
            // Sends the current post list along with the user and category. The reply is handled
            // under request code 16739.
            ForumRequestHelper.getForumBBSListFlagMethod(this, mLoginBean.id, mBBsTypeId + "", forumBBsList);
        }
    }

    /**
     * The clicked row index becomes bbsType directly. The order of ForumScreenType.getValues()
     * therefore decides what value is sent.
     */
    private class CondititonItemClickListener implements AdapterView.OnItemClickListener {
        private ForumPostTypeScreenAdapter conditionAdapter;
        private PopupWindow mPopupWindow;

        public CondititonItemClickListener(ForumPostTypeScreenAdapter conditionAdapter, PopupWindow mPopupWindow) {
            this.conditionAdapter = conditionAdapter;
            this.mPopupWindow = mPopupWindow;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
            conditionAdapter.setSelectPosition(postion);
            bbsType = postion;
            // The filter always reloads from the first page, so setBBsPostInfo replaces the list.
            mPage = 0;
            getFourmBBsList();
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        }
    }

    public class GZClickListen implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The tag is read before login, so selEntity names the category whose button was
            // tapped.
            selEntity = (AppForumCategoryEntity) view.getTag();
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    mLoginBean = bean;
                    showProgressDialog();
                    // Sends 1 to follow when focus is 0, and 0 to unfollow otherwise. The header
                    // and counts change only in the reply handler.
                    focusTopic(mLoginBean.id, String.valueOf(selEntity.getId()), selEntity.focus == 0 ? 1 : 0);
                }
            });
        }
    }
}
