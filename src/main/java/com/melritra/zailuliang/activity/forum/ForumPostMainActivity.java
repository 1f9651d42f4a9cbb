/*
 * Shows one forum category's posts under a header with the category's details, a follow button and
 * sort tabs, and pages through them with an AutoRefreshLayout. initWidget decides the category id,
 * builds the header (whose first tab selection sends the first page request) and then the adapter
 * over the shared forumBBsList. Every request sends its answer back through dispatchNetResponse,
 * which branches on the request type and edits the list, the header or the banned-user badge.
 * Admin actions, likes and follows first record what they target (mUsePosition, isIntroduce,
 * zanItem, selEntity) so that branch can apply the result later. Local broadcasts and EventBus
 * events patch single posts in place and then redraw the list.
 */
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.TaskListActivity;
import com.melritra.zailuliang.adapter.forum.ForumPostListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPostTypeScreenAdapter;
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
 * 帖子列表
 *
 */

public class ForumPostMainActivity extends BaseTitleBarActivity {
    /**
     * Hosts the header view and the post adapter, and delivers the scroll, refresh and load-more
     * callbacks that drive paging and the floating filter bar.
     */
    AutoRefreshLayout mAutoRefreshLayout;

    /**
     * Its drawable is replaced in initWidget by an AnimationDrawable that runs only between
     * onResume and onPause.
     */
    ImageView releasePostIv;

    /**
     * Made visible only when a banned-user count above zero is known, whether from the first page,
     * a broadcast, an activity result or a mute response.
     */
    RelativeLayout bannedLayout;

    /**
     * Visible only while the accumulated scroll distance exceeds mMaxHeight.
     */
    ImageView goToTopIv;


    /**
     * Holds a reference to forumBBsList, so edits to that list take effect once
     * mAutoRefreshLayout.notifyDataSetChanged() is called.
     */
    private ForumPostListAdapter postListAdapter;
    /**
     * The one list that the adapter, the broadcast receiver, the event handlers and the admin
     * result branches all edit. It is created in initPost.
     */
    private List<ForumBBsListBean> forumBBsList;
    /**
     * setSelectType maps tab 1 to 1, tab 2 to 4 and tab 3 to 2. The digest branch in
     * dispatchNetResponse checks for 2.
     */
    private int orderType = 1;//最新排序
    /**
     * Row position chosen in the filter popup. It is sent with every list request and preselects
     * that row when the popup opens again.
     */
    private int bbsType = 0;//快捷筛选
    /**
     * Set to 1 when the application holds no category list, so that requests also ask for
     * categories. setInitData sets it back to 0 once a non-empty list arrives.
     */
    private int typeFetch = 0;//是否取栏目
    /**
     * Zero-based page to request next. Refresh sets it to 0, and setBBsPostInfo advances it only
     * after a page of at least 10 posts.
     */
    private int mPage = 0;//默认分页
    private TextView tbTitleTv, tzNumberTv, browseNumberTv;
    /**
     * Starts from the FORUM_POST_TYPE_ID extra and is replaced by categoryEntity.id when that
     * extra is present. Requests, broadcast matching and the admin check all compare against it.
     */
    private int mBBsTypeId;//帖子类型
    /**
     * Decided once in initPost and passed to the adapter. It also gates the banned-user badge that
     * the first page shows.
     */
    private boolean isAdmin = false;//是否是管理员

    TextView bannedTv;
    /**
     * Index in forumBBsList of the post an admin action targets. The matching response branch
     * reads it again to apply the result.
     */
    private int mUsePosition = 0;
    /**
     * 1 while a recommend action is pending and 2 for a digest action. The 16389 branch uses it to
     * choose which flag to update, and it is also sent as the second argument of admincfgthread.
     */
    private int isIntroduce = -1;
    /**
     * Header view inflated in initHeader. It owns the tabs, the category info and the follow
     * button.
     */
    private View view;

    /**
     * Category info block whose measured height is the scroll distance at which the tab bar starts
     * floating.
     */
    private RelativeLayout forumHeadInfoTitleLayout;
    /**
     * The tab bar lives here while the header is still on screen.
     */
    FrameLayout forumHeadScreenTypeFrame;
    /**
     * The tab bar is moved here once the scroll passes the header height, so it stays pinned.
     */
    FrameLayout forumScreenTypeFrame;
    /**
     * The single tab bar view moved between the two frames above. It is also the anchor for the
     * filter popup.
     */
    View parentTypeLayout1;

    private TextView forumNewestTv, forumRedTv, forumEssenceTv, forumScreenTv;
    private View view1, view2, view3, view4;
    private RelativeLayout rlayoutNewest, rlayoutEssence, rlayoutRed, rlayoutScreen;
    /**
     * Skin colors read in initData. initHeader uses them for the tab text color states and the
     * underline views.
     */
    private int defColor, selColor;
    private BitmapManager mImageLoader;
    private RoundedImageView headImageView;
    private TextView gzTv;

    /**
     * Category shown in the header, taken from the intent or replaced by the matching entry in
     * setInitData. The follow-state events and responses edit it.
     */
    private AppForumCategoryEntity categoryEntity;
    /**
     * Category taken from the follow button's tag at click time. The follow response branch
     * toggles it and redraws the header from it.
     */
    private AppForumCategoryEntity selEntity;
    /**
     * mLoginBean is set by login callbacks and login events and is used for likes, follows and
     * flag refreshes. loginBean is read lazily from the "APP_USER_KEY" preference for list and
     * admin requests.
     */
    private LoginBean mLoginBean, loginBean;
    /**
     * Set in initWidget to 1.5 times the screen height, for example 2880 for a 1920-pixel-high
     * screen.
     */
    private int mMaxHeight = 0;
    /**
     * Sum of every dy since the last scrollToTop, which sets it back to 0. Both the go-to-top
     * button and the tab bar placement read it.
     */
    private int scrollHeight = 0;
    /**
     * Stays 0 until the posted runnable measures the header. While it is 0 the tab bar is never
     * moved.
     */
    private int headViewHeight = 0;
    /**
     * A single instance shared by the follow button. It reads the category from the button's tag
     * on each click.
     */
    private GZClickListen gzClickListen = new GZClickListen();
    private int curPosition = -1;
    /**
     * Post whose like request is pending. The like response branch updates its count, flag and
     * list of recent likers.
     */
    private ForumBBsListBean zanItem;

    /**
     * Intent extra key for a serializable AppForumCategoryEntity describing the category.
     */
    public static final String FORUM_POST_INTRODUCE = "post_introduce";
    /**
     * Intent extra key for an int category id. It is used only when no category entity is passed.
     */
    public static final String FORUM_POST_TYPE_ID = "type_id";

    /**
     * Started in onResume and stopped in onPause. It is set to null in onDestroy.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Set in onDestroy so that dispatchNetResponse drops responses that arrive after the activity
     * is gone.
     */
    private boolean isDestroy;
    /**
     * forumFlag is set by a login event so that the next onResume re-reads like and follow flags,
     * and any network response clears it. isFirstCome stops the first tab selection from showing a
     * progress dialog and is cleared after the first successful load.
     */
    private boolean forumFlag, isFirstCome;

    private IntentFilter broadIntentFilter;

    /**
     * Returned by ButterKnife.bind in setRootView and released in onDestroy.
     */
    private Unbinder mUnbinder;

    /**
     * Handles four local broadcast actions by patching loaded posts in place. It is registered in
     * initData and unregistered in onDestroy.
     */
    private final BroadcastReceiver forumReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A ban change applies only to this category. It updates the badge and the owner ban
            // flag on every loaded post by that user.
            if (Constant.ForumConstant.ACTION_FORUM_FORBID.equals(action)) {
                Bundle bundle = intent.getExtras();
                // Bundle.getInt returns 0 for a missing key, so a broadcast with no count hides
                // the badge.
                int forbid_count = bundle.getInt(Constant.ForumConstant.DATA_FORUM_FORBID_COUNT);
                int forbid_typeId = bundle.getInt(Constant.ForumConstant.DATA_FORUM_FORBID_TYPEID);
                int forbid_flag = bundle.getInt(Constant.ForumConstant.DATA_FORUM_FORBID_FLAG);
                String userId = bundle.getString(Constant.ForumConstant.DATA_FORUM_FORBID_USERID);
                // Broadcasts for other categories are ignored, so the badge only reflects the
                // category on screen.
                if (forbid_typeId == mBBsTypeId) {
                    if (forbid_count > 0) {
                        bannedTv.setText(forbid_count + "");
                        bannedLayout.setVisibility(View.VISIBLE);
                    } else
                        bannedLayout.setVisibility(View.GONE);
                    if (forumBBsList != null)
                        for (ForumBBsListBean item : forumBBsList) {
                            // Ids are compared as strings because the broadcast sends the user id
                            // as a String.
                            if (String.valueOf(item.userid).equals(userId)) {
                                item.forbid_flag_owner = forbid_flag;
                            }
                        }
                    // The adapter is set to null in onDestroy, so this check skips redrawing after
                    // teardown.
                    if (postListAdapter != null)
                        mAutoRefreshLayout.notifyDataSetChanged();
                }
            } else if (Constant.ForumConstant.ACTION_FORUM_RECOMMED.equals(action)) {
                Bundle bundle = intent.getExtras();
                String id = bundle.getString(Constant.ForumConstant.DATA_FORUM_RECOMMED_ID);
                int recommed_flag = bundle.getInt(Constant.ForumConstant.DATA_FORUM_RECOMMED_FLAG);
                if (forumBBsList != null)
                    for (ForumBBsListBean item : forumBBsList) {
                        if (String.valueOf(item.id).equals(id)) {
                            item.recommend = recommed_flag;
                            if (postListAdapter != null)
                                mAutoRefreshLayout.notifyDataSetChanged();
                            break;
                        }
                    }
            } else if (Constant.ForumConstant.ACTION_FORUM_TOP.equals(action)) {
                Bundle bundle = intent.getExtras();
                String id = bundle.getString(Constant.ForumConstant.DATA_FORUM_TOP_ID);
                int top_flag = bundle.getInt(Constant.ForumConstant.DATA_FORUM_TOP_FLAG);
                if (forumBBsList != null)
                    for (ForumBBsListBean item : forumBBsList) {
                        if (String.valueOf(item.id).equals(id)) {
                            item.isTop = top_flag;
                            if (postListAdapter != null)
                                mAutoRefreshLayout.notifyDataSetChanged();
                            break;
                        }
                    }
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem data = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (data.getStatus() == 2 && data.getType() == TaskType.BBS_POST.findById()) {
                    initUploadTaskView(data.getUserId());
                }
            }
        }
    };

    /**
     * Registers this activity with EventBus, which onDestroy must undo. It shows the loading state
     * and marks the first entry so that the first tab selection skips the progress dialog.
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_post_main);
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        loading();
        isFirstCome = true;
    }

    /**
     * Loads the stored user and listens for ban, top, recommend and upload broadcasts. It also
     * reads the two skin colors that initHeader needs for the tabs.
     */
    @Override
    public void initData() {
        super.initData();

        if (loginBean == null)
            loginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(mContext).getObject("APP_USER_KEY");
        broadIntentFilter = new IntentFilter();
        broadIntentFilter.addAction(Constant.ForumConstant.ACTION_FORUM_FORBID);//禁言
        broadIntentFilter.addAction(Constant.ForumConstant.ACTION_FORUM_TOP);//置顶
        broadIntentFilter.addAction(Constant.ForumConstant.ACTION_FORUM_RECOMMED);//推荐
        broadIntentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");//上传状态
        // Registered with LocalBroadcastManager, so only broadcasts sent in this process reach
        // forumReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(forumReceiver, broadIntentFilter);
        defColor = SkinUtils.getInstance().getContentTabDColor();
        selColor = SkinUtils.getInstance().getContentTabColor();
    }

    /**
     * The order matters. mBBsTypeId and typeFetch must be set before initHeader, because
     * initHeader's setSelectType(1) sends the first list request. The animation drawable is read
     * only after the image resource is set.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        int height = DensityUtils.getScreenH(mContext);
        // Threshold for the go-to-top button, for example (int)(1.5 × 1280) = 1920 on a
        // 1280-pixel-high screen.
        mMaxHeight = (int) (1.5 * height);
        categoryEntity = (AppForumCategoryEntity) getIntent().getSerializableExtra(FORUM_POST_INTRODUCE);
        mBBsTypeId = getIntent().getIntExtra(FORUM_POST_TYPE_ID, 0);
        // A passed category overrides the id extra and supplies the title. A blank title leaves
        // the default title in place.
        if (categoryEntity != null) {
            mBBsTypeId = categoryEntity.id;
            if (!StringUtils.isNullWithTrim(categoryEntity.getTitle()))
                setTitle(categoryEntity.getTitle());
        }
        hasForumCategoryType();
        releasePostIv.setImageResource(R.drawable.forum_release_post_anim);
        animationDrawable = (AnimationDrawable) releasePostIv.getDrawable();
        initHeader();
        initPost();
    }

    /**
     * Sets typeFetch to 0 when the application already has a non-empty category list and to 1
     * otherwise, including when there is no home result at all.
     */
    private void hasForumCategoryType() {
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppForumCategoryEntity> forumCategoryEntity = BaseApplication.getInstance().getHomeResult().getmForumCategory();
            if (forumCategoryEntity != null && forumCategoryEntity.size() > 0) {
                typeFetch = 0;
            } else {
                typeFetch = 1;
            }

        } else {
            typeFetch = 1;
        }
    }


    /**
     * Inflates the header, wires the tabs and the follow button, fills the category info and then
     * measures the header after layout. setSelectType(1) runs here, so the first request goes out
     * before initPost builds the adapter.
     */
    private void initHeader() {
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        view = LayoutInflater.from(this).inflate(R.layout.forum_item_post_head, null);
        forumHeadScreenTypeFrame=view.findViewById(R.id.forum_head_screen_type_frame);
        parentTypeLayout1 = view.findViewById(R.id.type_parent_layout);
        //获取头布局的高度
        forumHeadInfoTitleLayout = view.findViewById(R.id.forum_head_info_layout);
        // A 1dp gap between list items.
        int space = DensityUtils.dip2px(this, 1);
        mAutoRefreshLayout.setItemSpacing(space);
        mAutoRefreshLayout.setHeaderView(view);
        // One color state list shared by all four tab labels; setVisibile switches each label's
        // selected state.
        ColorStateList colors0 = StateDrawableUtils.getStateListTextColor(defColor, selColor);
        forumNewestTv = view.findViewById(R.id.forum_newest_tv);
        forumNewestTv.setTextColor(colors0);
        forumRedTv = view.findViewById(R.id.forum_red_tv);
        forumRedTv.setTextColor(colors0);
        forumEssenceTv = view.findViewById(R.id.forum_essence_tv);
        forumEssenceTv.setTextColor(colors0);
        forumScreenTv = view.findViewById(R.id.forum_screen_tv);
        forumScreenTv.setTextColor(colors0);

        rlayoutNewest = view.findViewById(R.id.rlayout_newest);
        rlayoutRed = view.findViewById(R.id.rlayout_red);
        rlayoutEssence = view.findViewById(R.id.rlayout_essence);
        rlayoutScreen = view.findViewById(R.id.rlayout_screen);

        view1 = view.findViewById(R.id.view_1);
        view1.setBackgroundColor(selColor);
        view2 = view.findViewById(R.id.view_2);
        view2.setBackgroundColor(selColor);
        view3 = view.findViewById(R.id.view_3);
        view3.setBackgroundColor(selColor);
        view4 = view.findViewById(R.id.view_4);
        view4.setBackgroundColor(selColor);
        // The tabs and the introduction area share one TypeClickListener, which tells them apart
        // by view id.
        View introduceView = view.findViewById(R.id.type_head_introduce_rv);
        TypeClickListener clickListener = new TypeClickListener();
        introduceView.setOnClickListener(clickListener);
        rlayoutNewest.setOnClickListener(clickListener);
        rlayoutRed.setOnClickListener(clickListener);
        rlayoutEssence.setOnClickListener(clickListener);
        rlayoutScreen.setOnClickListener(clickListener);
        // Selects the newest tab and sends the first page request.
        setSelectType(1);

        mImageLoader = BitmapManager.get();
        gzTv = view.findViewById(R.id.type_head_gz);
        gzTv.setOnClickListener(gzClickListen);
        headImageView = view.findViewById(R.id.type_head_iv);
        tbTitleTv = view.findViewById(R.id.tb_title_tv);
        browseNumberTv = view.findViewById(R.id.browse_number_tv);
        tzNumberTv = view.findViewById(R.id.tz_number_tv);

        // Does nothing while categoryEntity is null. setInitData fills the header later, once the
        // category list arrives.
        setHeadData(categoryEntity);
        // Posting to the decor view runs after the first layout pass, when getHeight() returns the
        // real height instead of 0.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                headViewHeight = forumHeadInfoTitleLayout.getHeight();
            }
        });
    }

    /**
     * Draws the category picture, title color, follow button style and the two counters. It
     * ignores a null entity. The entity is stored as the follow button's tag for GZClickListen.
     */
    private void setHeadData(AppForumCategoryEntity entity) {
        if (entity != null) {
            mImageLoader.display(headImageView, entity.picture);
            tbTitleTv.setText(entity.title);
            // Falls back to gray_8d when there is no home result. Otherwise Util.setForumTypeColor
            // picks the color from the category list by title, with gray_8d as its default.
            tbTitleTv.setTextColor(BaseApplication.getInstance().getHomeResult() == null ? mContext.getResources().getColor(R.color.gray_8d) : Util.setForumTypeColor(BaseApplication.getInstance().getHomeResult().getmForumCategory(), entity.title, mContext.getResources().getColor(R.color.gray_8d)));
            // focus 0 shows the red follow style; any other value shows the gray unfollow style.
            if (entity.focus == 0) {
                gzTv.setBackgroundResource(R.drawable.forum_focus_shape);
                gzTv.setText(R.string.forum_btn_gz_label);
                gzTv.setTextColor(mContext.getResources().getColor(R.color.red_dark));
            } else {
                gzTv.setBackgroundResource(R.drawable.forum_focus_no_shape);
                gzTv.setText(R.string.forum_btn_ugz_label);
                gzTv.setTextColor(mContext.getResources().getColor(R.color.gray_9d));
            }
            gzTv.setTag(entity);
            // tzNumberTv shows focus_count and browseNumberTv shows bbs_count.
            tzNumberTv.setText(String.valueOf(entity.focus_count));
            browseNumberTv.setText(String.valueOf(entity.bbs_count));
        }
    }

    /**
     * Creates the list and the adapter, decides admin rights, and wires scrolling, refresh, load
     * more, header taps, post taps and likes. Its listeners index forumBBsList with the positions
     * the adapter reports.
     */
    private void initPost() {
        forumBBsList = new ArrayList<>();
        // Three items fit across the screen minus 30dp. For example, a 1080px screen at density 3
        // gives (1080 − 90) / 3 = 330px.
        int itemWidth = (BaseApplication.mScreenW - DensityUtils.dip2px(this, 30)) / 3;
        if (loginBean == null)
            loginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(mContext).getObject("APP_USER_KEY");
        // Admin only when the user's bbs_type_id equals this category's id and is not 0. A user
        // with bbs_type_id 0 in a category with id 0 is therefore not an admin.
        if (loginBean != null && loginBean.bbs_type_id == mBBsTypeId) {
            isAdmin = loginBean.bbs_type_id != 0;
        } else
            isAdmin = false;
        postListAdapter = new ForumPostListAdapter(mActivity, forumBBsList, itemWidth, isAdmin);
        postListAdapter.setLineShow(true);
        mAutoRefreshLayout.setAdapter(postListAdapter);
        // Must run after the adapter exists, because it installs the admin listener on it.
        adminDoing();
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scroll distance is tracked by summing dy. It stays correct only because
                // scrollToTop resets it whenever the list jumps back to the start.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight)
                    goToTopIv.setVisibility(View.VISIBLE);
                else
                    goToTopIv.setVisibility(View.GONE);

                // The same view object moves between the two frames. Both frames are cleared first
                // because a View can have only one parent, and addView would throw if it still had
                // one.
                if (headViewHeight != 0) {
                    if (scrollHeight >= headViewHeight) {
                        //切换-悬浮互相对应frameLayout里面是相同的 view
                        forumScreenTypeFrame.removeAllViews();
                        forumHeadScreenTypeFrame.removeAllViews();
                        forumScreenTypeFrame.addView(parentTypeLayout1);
                    } else {
                        forumScreenTypeFrame.removeAllViews();
                        forumHeadScreenTypeFrame.removeAllViews();
                        forumHeadScreenTypeFrame.addView(parentTypeLayout1);
                    }
                }

                //滑动时暂停视频播放
                ForumUtil.handleVideoSlidePause(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //停止滑动后播放视频
                    ForumUtil.handleVideoSlidePlay(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
                }
            }
        });
        // Both callbacks send the same request. Refresh first sets mPage to 0, while load more
        // uses the page that setBBsPostInfo already advanced.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                pullDownThread();
            }
        });
        postListAdapter.setHeadItemClickListener(new ForumHeadClickListener() {
            @Override
            public void FormHeadItemClickListener(int positon) {
                // Opens the home page of the author of the tapped post.
                ForumMyHomePageActivity.launchActivity(mContext, forumBBsList.get(positon).userid);
            }
        });
        postListAdapter.setPostItemClickListener(new PostItemClickListener() {
            @Override
            public void postItemClickListener(int postion) {
                // Opens the post detail with the post id as a string and the post's category id.
                IntentUtils.toForumDetail(ForumPostMainActivity.this,""+forumBBsList.get(postion).id,forumBBsList.get(postion).type_id);
            }
        });
        postListAdapter.setPostZanClickListener(new ForumPostListAdapter.PostZanClickListener() {

            @Override
            public void postZanClickListener(final ForumBBsListBean item) {
                // Runs only once a user is logged in. zanItem is recorded before the request so
                // the response branch knows which post to update.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean model) {
                        mLoginBean = model;
                        zanItem = item;
                        showProgressDialog();
                        // Asks for 0 (unlike) when good_flag is 1 and for 1 (like) otherwise.
                        focusForum(mLoginBean.id, item.id, item.good_flag == 1 ? 0 : 1);
                    }
                });
            }

            @Override
            public void postZanListClickListener(ForumBBsListBean item) {
                ForumPostGoodListActivity.launchActivity(mContext, String.valueOf(item.id));
            }
        });

    }

    /**
     * Passes the post id, the user id and the wanted like state (1 or 0) to bbsForumGood. The
     * result comes back through dispatchNetResponse.
     */
    private void focusForum(String loginId, int postId, int type) {
        ForumRequestHelper.bbsForumGood(this, postId, loginId, type);
    }


    /**
     * Retrying after a failed load starts again from the first page.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    /**
     * Restarts paging at page 0, and setBBsPostInfo then replaces the list instead of appending.
     */
    private void pullDown() {
        mPage = 0;
        pullDownThread();
    }

    /**
     * Refreshes the upload indicator for the stored user. If a login happened while away, it
     * re-reads the like and follow flags for the loaded posts, then restarts the release button
     * animation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginBean != null)
            initUploadTaskView(loginBean.id);
        if (forumFlag) {
            getForumBBSListFlagMethod();
        }
        animationDrawable.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        animationDrawable.stop();
    }


    /**
     * Queries the local task database for this user's forum-post tasks still uploading and shows
     * the indicator when there are any. A blank user id leaves the indicator as it was.
     */
    private void initUploadTaskView(String userId) {
        if (!StringUtils.isNullWithTrim(userId)) {
            List<TaskInfoEntity> uploadingData = TaskInfoDB.getInstance(mContext).queryUpLoadingTaskWithTaskByType(userId, TaskType.BBS_POST.findById());
            if (uploadingData != null && !uploadingData.isEmpty())
                showUploadView(true);
            else
                showUploadView(false);
        }

    }

    /**
     * Resetting scrollHeight keeps the go-to-top button and the tab bar placement in step with the
     * jump to position 0.
     */
    private void scrollToTop() {
        mAutoRefreshLayout.scrollToPosition(0);
        scrollHeight = 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_forum_iv:
                ForumSearchPostActivity.launchActivity(mContext, mBBsTypeId);
                break;
            case R.id.release_post_iv:
                releasePost();
                break;
            // Passes this category's id as "banned_type".
            case R.id.rlayout_banned:
                Intent intent = new Intent(ForumPostMainActivity.this, ForumBannedListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("banned_type", mBBsTypeId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.upload_ly:
                startActivity(new Intent(ForumPostMainActivity.this, TaskListActivity.class));
                break;
            case R.id.go_to_top:
                scrollToTop();
                break;
        }
    }

    /**
     * Posting requires a login. It is refused with a toast only when the first loaded post has
     * forbid_flag 1. An empty or null list allows posting, and so does a first post with
     * forbid_flag 0.
     */
    private void releasePost() {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean model) {
                mLoginBean = model;
                boolean isUse = forumBBsList == null || forumBBsList.size() <= 0 || forumBBsList.get(0).forbid_flag != 1;
                if (!isUse) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
                }
                if (isUse)
                    selectPublishPostType();
            }
        });
    }

    /**
     * Only resultCode 1010 is handled. Its int extra "data" becomes the banned count, and a count
     * of 0 or a missing extra hides the badge.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1010) {
            int count = data.getIntExtra("data", 0);
            if (count > 0) {
                bannedTv.setText(count + "");
                bannedLayout.setVisibility(View.VISIBLE);
            } else
                bannedLayout.setVisibility(View.GONE);
        }
    }

    //管理员操作
    private void adminDoing() {
        // Each of the four admin actions records the position in mUsePosition and asks for
        // confirmation. The confirm callback reads the post's flag at that moment and sends the
        // opposite state, and dispatchNetResponse applies the server's answer.
        postListAdapter.setAdminItemClickListener(new PostAdminItemClickListener() {

            @Override
            public void toRecommend(final int position, boolean isTop) {
                // Marks a recommend action, so the 16389 branch toggles recommend rather than
                // isTop.
                isIntroduce = 1;
                mUsePosition = position;
                String message = forumBBsList.get(position).recommend == 0 ? "是否推荐该帖子?" : "是否取消该对该贴的推荐?";
                ODialog.showLDialog(ForumPostMainActivity.this, 0, true, true, "提示", message, "确定", "取消", -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        // recommend 0 sends 1 (recommend). Any other value sends 0 (withdraw).
                        if (forumBBsList.get(position).recommend == 0)
                            admincfgthread(forumBBsList.get(position).id, isIntroduce, 1);
                        else {
                            admincfgthread(forumBBsList.get(position).id, isIntroduce, 0);
                        }
                    }
                }, null);
            }

            @Override
            public void toBanned(final int position, boolean isBanned) {
                mUsePosition = position;
                // The prompt follows the author's forbid_flag_owner. 0 asks to ban and anything
                // else asks to lift the ban.
                String message = forumBBsList.get(position).forbid_flag_owner == 0 ? "是否对该用户禁言" : "是否取消该用户禁言";
                ODialog.showLDialog(ForumPostMainActivity.this, 0, true, true, "提示", message, "确定", "取消", -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        // Sends 1 to ban a user whose flag is 0, and 0 otherwise. The 16388 branch
                        // then flips the flag on every post by that author.
                        if (forumBBsList.get(position).forbid_flag_owner == 0)
                            adminForBid(forumBBsList.get(position).userid, 1);
                        else {
                            adminForBid(forumBBsList.get(position).userid, 0);
                        }
                    }
                }, null);
            }

            @Override
            public void toDeleted(final int position, boolean isDeleted) {
                // The delete result removes the item at mUsePosition from the list.
                mUsePosition = position;
                ODialog.showLDialog(ForumPostMainActivity.this, 0, true, true, "提示", "是否删除该帖子!", "确定", "取消", -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        admindeletethread(forumBBsList.get(position).id);
                    }
                }, null);
            }

            @Override
            public void addToDigest(final int position, boolean isDigest) {
                // Digest uses the post's isTop field, and isIntroduce 2 tells the response branch
                // to update isTop.
                isIntroduce = 2;
                mUsePosition = position;
                String message = forumBBsList.get(position).isTop == 0 ? "是否对该帖子进行加精?" : "是否取消该帖子的加精?";
                ODialog.showLDialog(ForumPostMainActivity.this, 0, true, true, "提示", message, "确定", "取消", -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        // isTop 0 sends 1 (add digest). Any other value sends 0 (remove digest).
                        if (forumBBsList.get(position).isTop == 0) {
                            admincfgthread(forumBBsList.get(position).id, isIntroduce, 1);
                        } else
                            admincfgthread(forumBBsList.get(position).id, isIntroduce, 0);
                    }
                }, null);
            }
        });
    }

    /**
     * Tabs 1 to 3 underline their label, set orderType and reload from page 0. The progress dialog
     * is skipped only on first entry. Tab 4 only turns the filter arrow up; the popup it opens
     * reloads later through its own listener.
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
            default:
                break;
        }
        if (type != 4) {
            if (!isFirstCome)
                showProgressDialog();
            pullDown();
        }

    }

    /**
     * Sets the selected state on the three sort labels and shows the underline under the chosen
     * one. INVISIBLE keeps the layout space of the other underlines.
     */
    private void setVisibile(boolean flag1, boolean flag2, boolean flag3, boolean flag4) {
        forumNewestTv.setSelected(flag1);
        forumRedTv.setSelected(flag2);
        forumEssenceTv.setSelected(flag3);
        if (flag1) {
            view1.setVisibility(View.VISIBLE);
        } else
            view1.setVisibility(View.INVISIBLE);
        if (flag2) {
            view2.setVisibility(View.VISIBLE);
        } else
            view2.setVisibility(View.INVISIBLE);
        if (flag3) {
            view3.setVisibility(View.VISIBLE);
        } else
            view3.setVisibility(View.INVISIBLE);
    }

    /**
     * Swaps the filter label's right-hand arrow. setCompoundDrawables uses the drawable's current
     * bounds, so they are set to its minimum size first.
     */
    private void setScreenArrow(boolean type) {
        if (type) {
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
     * Opens a full-screen filter popup listing ForumScreenType values with bbsType preselected.
     * Picking a row reloads the list, tapping the shadow closes it, and any dismissal turns the
     * arrow back down.
     */
    private void initScreenWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.csl_find_commodity_condition_list, null);
        // -1 for both sizes is ViewGroup.LayoutParams.MATCH_PARENT, so the popup covers the screen
        // and its shadow area can take taps.
        PopupWindow popupWindow = new PopupWindow(view, -1, -1);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.multPopShowTheme);
        LinearLayout listParentLayout = (LinearLayout) view.findViewById(R.id.item_list_parent);
        LinearLayout shadeowLayout = (LinearLayout) view.findViewById(R.id.shadeow_ll);
        ListView listView = (ListView) view.findViewById(R.id.item_list);
        ForumPostTypeScreenAdapter popupAdapter = new ForumPostTypeScreenAdapter(ForumScreenType.getValues(), bbsType);
        listView.setAdapter(popupAdapter);
        // The list panel slides in over 500 ms while the shadow area stays still.
        listParentLayout.startAnimation(AnimationsUtils.inTranslation(500L));
        listView.setOnItemClickListener(new CondititonItemClickListener(popupAdapter, popupWindow));
        shadeowLayout.setOnClickListener(new PopOnClickListener(popupWindow));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setScreenArrow(false);
            }
        });
        // Anchored at the tab bar, in whichever frame it sits at that moment.
        PopwindowUtils.show(popupWindow, parentTypeLayout1, 0, 0);
    }

    /**
     * Passes the current category, which may still be null, to the publish screen under
     * "forumSortEntity".
     */
    private void selectPublishPostType() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("forumSortEntity", categoryEntity);
        IntentUtils.showActivity(mContext, ForumPublishPostActivity.class, bundle);
    }

    //获取帖子列表
    private void getFourmBBsList() {
        // Sends the list request used by the filter popup. It shows a progress dialog and sends
        // the user's moderator type, or 0 when nobody is logged in.
        if (loginBean == null)
            loginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(mContext).getObject("APP_USER_KEY");
        showProgressDialog();
        if (loginBean != null) {
            ForumRequestHelper.bbsforumlist(this, mPage, mBBsTypeId, orderType, loginBean.moderator_type, bbsType);
        } else {
            ForumRequestHelper.bbsforumlist(this, mPage, mBBsTypeId, orderType, 0, bbsType);
        }
    }

    /**
     * Sends the refresh and load-more request with the page, sort, filter and typeFetch. It uses
     * the cached loginBean for the moderator type and falls back to "0".
     */
    private void pullDownThread() {
        if (loginBean != null)
            ForumRequestHelper.getBbsData(this, mBBsTypeId + "", mPage, "", "", orderType, loginBean.moderator_type + "", bbsType, "", typeFetch, 0);
        else
            ForumRequestHelper.getBbsData(this, mBBsTypeId + "", mPage, "", "", orderType, "0", bbsType, "", typeFetch, 0);
    }

    private void admindeletethread(int threadid) {
        // Reloads the stored user if needed. Without a logged-in user, no delete request is sent.
        if (loginBean == null)
            loginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(mContext).getObject("APP_USER_KEY");
        if (loginBean != null)
            ForumRequestHelper.admindeletethread(this, loginBean.id, threadid, 1);
    }

    //推荐或加精帖子
    private void admincfgthread(int threadid, int isTop, int type) {
        // Sends a recommend or digest change for one post; isTop carries isIntroduce and type
        // carries the wanted state, 1 or 0. Nothing is sent without a logged-in user.
        if (loginBean == null)
            loginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(mContext).getObject("APP_USER_KEY");
        if (loginBean != null)
            ForumRequestHelper.admincfgthread(this, loginBean.id, threadid, isTop, type);
    }

    //禁言
    private void adminForBid(String userId, int type) {
        // Sends a ban change for a user within this category. type 1 bans and 0 lifts the ban.
        // Nothing is sent without a logged-in user.
        if (loginBean == null)
            loginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(mContext).getObject("APP_USER_KEY");
        if (loginBean != null)
            ForumRequestHelper.adminforbid(this, loginBean.id, userId, mBBsTypeId, type);
    }

    /**
     * 获取帖子列表返回数据
     */

    private void setBBsPostInfo(List<ForumBBsListBean> list) {
        // On page 0 it clears the list, scrolls to the top and, for admins, shows the banned count
        // from the first post. A page of 10 or more posts advances mPage and allows more loading,
        // while a shorter page ends it. For example, a page 0 result of 10 sets mPage to 1, but a
        // result of 7 keeps mPage at 0 and finishes loading. A null list shows the no-data state.
        if (list != null) {
            if (mPage == 0) {
                if (list.size() > 0) {
                    // The badge reads forbid_count from the first post only, and only when the
                    // viewer is an admin. An empty first page leaves the badge unchanged.
                    if (list.get(0).forbid_count > 0 && isAdmin) {
                        bannedTv.setText(list.get(0).forbid_count + "");
                        bannedLayout.setVisibility(View.VISIBLE);
                    } else
                        bannedLayout.setVisibility(View.GONE);
                }

                forumBBsList.clear();
                scrollToTop();
            }
            if (list.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else
                mAutoRefreshLayout.onLoadMoreFinish();
            if (list.size() > 0)
                forumBBsList.addAll(list);
            mAutoRefreshLayout.notifyDataSetChanged();
        } else {
            loadNoData(mPage);
            mAutoRefreshLayout.onLoadMoreFinish();
        }
    }

    //禁言
    private void setShutUpInfo(String result) {
        // The response body's "msg" field is itself a JSON string that holds "count". A parse
        // failure is printed and skips both the badge and the flag updates.
        try {
            JSONObject jb = new JSONObject(result);
            String msg = jb.getString("msg");
            JSONObject json = new JSONObject(msg);
            int count = json.getInt("count");
            if (count > 0) {
                bannedTv.setText(count + "");
                bannedLayout.setVisibility(View.VISIBLE);
            } else
                bannedLayout.setVisibility(View.GONE);

            // Flips forbid_flag_owner on every loaded post by the same author as the post at
            // mUsePosition, not just that one post.
            for (ForumBBsListBean item : forumBBsList) {
                if (item.userid.equals(forumBBsList.get(mUsePosition).userid)) {
                    if (item.forbid_flag_owner == 1)
                        item.forbid_flag_owner = 0;
                    else
                        item.forbid_flag_owner = 1;
                }
            }
            mAutoRefreshLayout.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //关注栏目
    private void focusTopic(String memberid, String topicId, int type) {
        // Sends a follow (1) or unfollow (0) request for a category. The result is handled in the
        // 16725 branch.
        ForumRequestHelper.bbsTopicFocus(this, memberid, 0, topicId, type);
    }

    /**
     * The single callback for every request this activity sends. It clears forumFlag for any
     * response, drops responses after onDestroy, closes the progress dialog and then branches on
     * the request type. In each branch "500" applies the change and "-1" shows the no-network
     * toast.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void dispatchNetResponse(String errorCode, int requestType, String errorMessage, Object data) {
        super.dispatchNetResponse(errorCode, requestType, errorMessage, data);
        forumFlag = false;
        if (isDestroy)
            return;
        cancelProgressDialog();
        switch (requestType) {
            // The like result. On "500" the local state is toggled: the count goes up or down,
            // good_flag flips, and the current user is added to the front of goodlist or the first
            // matching entry is removed. "504" only forces the liked state.
            case 16659:
                if ("500".equals(errorCode)) {
                    if (zanItem.good_flag == 0) {
                        zanItem.good_count++;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanAlready());
                        zanItem.good_flag = 1;
                        if (zanItem.goodlist == null)
                            zanItem.goodlist = new ArrayList<>();
                        ForumRecentFansBean bean = new ForumRecentFansBean();
                        bean.id = mLoginBean.id;
                        bean.nickName = mLoginBean.nickname;
                        zanItem.goodlist.add(0, bean);
                    } else {
                        zanItem.good_count--;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
                        zanItem.good_flag = 0;
                        if (zanItem.goodlist != null) {
                            for (ForumRecentFansBean bean : zanItem.goodlist) {
                                if (bean.id.equals(mLoginBean.id)) {
                                    zanItem.goodlist.remove(bean);
                                    break;
                                }
                            }
                        }
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                } else if ("504".equals(errorCode)) {
                    zanItem.good_flag = 1;
                    mAutoRefreshLayout.notifyDataSetChanged();
                } else if ("-1".equals(errorCode))
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                else {
                    Util.parseJsonMsg(mActivity, ForumTipStringUtils.zanFailure(), errorMessage);
                }
                break;
            // The list result that carries a plain List of posts. A first success clears
            // isFirstCome, and data of any other type is treated as a load failure.
            case 16386:
                mAutoRefreshLayout.onRefreshComplete();
                if (errorCode.equals("500")) {
                    if (data != null && data instanceof List<?>) {
                        loadSuccess();
                        isFirstCome = false;
                        List<ForumBBsListBean> entities = (List<ForumBBsListBean>) data;
                        setBBsPostInfo(entities);
                    } else {
                        loadFailure(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if (errorCode.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), errorMessage);
                    loadNoData(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            // The result carrying a ForumCousBean with categories, notice and posts, which is
            // handed to setInitData. isFirstCome is cleared on "500" even when the data turns out
            // not to be a ForumCousBean.
            case 16673:
                mAutoRefreshLayout.onRefreshComplete();
                if (errorCode.equals("500")) {
                    isFirstCome = false;
                    if (data != null && data instanceof ForumCousBean) {
                        loadSuccess();
                        ForumCousBean forumCousBean = (ForumCousBean) data;
                        setInitData(forumCousBean);

                    } else {
                        loadFailure(mPage);
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                } else if ("-1".equals(errorCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), errorMessage);
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            // The delete result removes the item at mUsePosition, the position recorded when the
            // dialog opened.
            case 16390:
                if (errorCode.equals("500")) {
                    forumBBsList.remove(mUsePosition);
                    mAutoRefreshLayout.notifyDataSetChanged();
                } else if ("-1".equals(errorCode))
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.setFailure(), errorMessage);
                }

                break;
            // The recommend or digest result. isIntroduce picks the field, and for recommend a
            // value of 1 becomes 0 while anything else becomes 1.
            case 16389:
                if (errorCode.equals("500")) {
                    if (isIntroduce == 1) {
                        if (forumBBsList.get(mUsePosition).recommend == 1) {
                            forumBBsList.get(mUsePosition).recommend = 0;
                        } else
                            forumBBsList.get(mUsePosition).recommend = 1;
                        mAutoRefreshLayout.notifyDataSetChanged();
                    } else if (isIntroduce == 2) {
                        // isTop is toggled in place unless orderType is 2 (essence tab). In that
                        // case the post is removed from the list instead.
                        if (forumBBsList.get(mUsePosition).isTop == 1 && orderType != 2) {
                            forumBBsList.get(mUsePosition).isTop = 0;
                        } else if (forumBBsList.get(mUsePosition).isTop == 0 && orderType != 2) {
                            forumBBsList.get(mUsePosition).isTop = 1;
                        } else {
                            forumBBsList.remove(mUsePosition);
                        }
                        mAutoRefreshLayout.notifyDataSetChanged();
                    }
                } else if ("-1".equals(errorCode))
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.setFailure(), errorMessage);
                }

                break;
            // This branch passes errorMessage on as the response body, and setShutUpInfo reads the
            // new banned count from it.
            case 16388:
                if (errorCode.equals("500"))
                    setShutUpInfo(errorMessage);
                else if ("-1".equals(errorCode))
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.setFailure(), errorMessage);
                }

                break;

            // The follow result toggles selEntity's focus and count and never lets the count go
            // below 0. It then posts ForumTypeFocusEvent, which this activity also receives in
            // onFoucsEvent, and redraws the header.
            case 16725:
                cancelProgressDialog();
                if ("500".equals(errorCode)) {
                    if (selEntity.focus == 0) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.focusAlready());
                        selEntity.focus = 1;
                        selEntity.focus_count++;
                    } else {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelFocusSucced());
                        selEntity.focus = 0;
                        selEntity.focus_count--;
                    }
                    if (selEntity.focus_count < 0)
                        selEntity.focus_count = 0;
                    EventBus.getDefault().post(new ForumTypeFocusEvent(selEntity.id, selEntity.focus, selEntity.focus_count));
                    setHeadData(selEntity);
                } else if ("504".equalsIgnoreCase(errorCode)) {
                    selEntity.focus = 1;
                    EventBus.getDefault().post(new ForumTypeFocusEvent(selEntity.id, selEntity.focus, selEntity.focus_count));
                    setHeadData(selEntity);
                } else if ("-1".equals(errorCode))
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), errorMessage);
                }
                break;
            // The flag refresh after login. It sets the header's follow state from the response
            // and marks every loaded post whose id appears in bean.ids as liked. It only sets
            // good_flag to 1 and never clears it.
            case 16739:
                if ("500".equals(errorCode)) {
                    ForumLoginZanListBean bean = (ForumLoginZanListBean) data;
                    if (bean != null) {
                        categoryEntity.focus = bean.focus;
                        if (categoryEntity.focus == 0) {
                            gzTv.setBackgroundResource(R.drawable.forum_focus_shape);
                            gzTv.setText(R.string.forum_btn_gz_label);
                            gzTv.setTextColor(mContext.getResources().getColor(R.color.red_dark));
                        } else {
                            gzTv.setBackgroundResource(R.drawable.forum_focus_no_shape);
                            gzTv.setText(R.string.forum_btn_ugz_label);
                            gzTv.setTextColor(mContext.getResources().getColor(R.color.gray_9d));
                        }
                        if (bean.ids != null && bean.ids.size() > 0) {
                            for (int i = 0; i < forumBBsList.size(); i++) {
                                for (int j = 0; j < bean.ids.size(); j++) {
                                    if (forumBBsList.get(i).id == bean.ids.get(j).id) {
                                        forumBBsList.get(i).good_flag = 1;  //直接设置为 已赞状态
                                    }
                                }
                            }
                            mAutoRefreshLayout.notifyDataSetChanged();
                        }
                    }
                } else if ("-1".equals(errorCode))
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                else
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), errorMessage);
                break;
        }
    }


    private void setInitData(ForumCousBean forumCousBean) {
        // Stores a non-empty category list in the application, posts the category update, and
        // rebinds the title and header to the entry whose id matches mBBsTypeId. It then clears
        // typeFetch so later requests skip categories and hands the posts to setBBsPostInfo.
        if (forumCousBean != null) {
            List<AppForumCategoryEntity> forumCategoryEntities = forumCousBean.getType();
            if (forumCategoryEntities != null && forumCategoryEntities.size() > 0) {
                if (mAppcation.getHomeResult() != null)
                    mAppcation.getHomeResult().setmForumCategory(forumCategoryEntities);
                EventBus.getDefault().post(Constant.ForumConstant.FROUM_TYPE_UDAPTE);
                for (int i = 0; i < forumCategoryEntities.size(); i++) {
                    if (mBBsTypeId == forumCategoryEntities.get(i).getId()) {
                        setTitle(forumCategoryEntities.get(i).getTitle());
                        categoryEntity = forumCategoryEntities.get(i);
                        setTitle(categoryEntity.getTitle());
                        setHeadData(forumCategoryEntities.get(i));
                        break;
                    }
                }
                typeFetch = 0;
            }
            // The notice is shown only with the first page, only when it has both an id and
            // content, and only if the preference store has no flag for this category and notice
            // id.
            if (mPage == 0) {
                if (forumCousBean.getNotice() != null && !StringUtils.isNullWithTrim(forumCousBean.getNotice().getId()) && !StringUtils.isNullWithTrim(forumCousBean.getNotice().getContent())) {
                    if (!SkinSharePreferenceUtils.getInstance(mContext).getNoticeFlag(mBBsTypeId + "", forumCousBean.getNotice().getId() + "")) {
                        ForumNoticeWindow.showNoticeWindow(mContext, mAutoRefreshLayout, forumCousBean.getNotice(), mBBsTypeId);
                    }
                }
            }
            setBBsPostInfo(forumCousBean.getBbslist());
        } else {
            // A null bean is treated as a load failure for the current page.
            loadFailure(mPage);
            mAutoRefreshLayout.onLoadMoreError();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(forumReceiver);
        if (postListAdapter != null) {
            postListAdapter = null;
        }
        if (animationDrawable != null) {
            animationDrawable = null;
        }
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    /********
     * EventBus 消息
     ***********/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(ForumReplyEvent event) {
        // Finds the first post with the event's id. A replyFlag of 0 adds one comment and any
        // other value removes one.
        if (event == null) return;
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                if (("" + forumBBsList.get(i).id).equals(event.getForumId())) {
                    if (event.getReplyFlag() == 0)
                        forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count + 1;
                    else
                        forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count - 1;
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * A blank replyId means the post itself was deleted and it is removed. Otherwise a reply was
     * deleted and the comment count goes down.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(ForumPostDeleteEvent event) {
        if (event == null) return;
        if (StringUtils.isNullWithTrim(event.getReplyId()))
            deleteEventDispose(event, true);
        else
            deleteEventDispose(event, false);
    }

    /**
     * Replaces the post's click_count with the event's count unless that count is 0, and sets the
     * post's state to -1 in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(ForumSayEvent event) {
        if (event == null) return;
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                if (("" + forumBBsList.get(i).id).equals(event.getForumId())) {
                    forumBBsList.get(i).click_count = (event.getSayCount() == 0 ? forumBBsList.get(i).click_count : event.getSayCount());
                    forumBBsList.get(i).setState(-1);
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }


    /**
     * With was true it removes the post. Otherwise it takes away the reply plus its sub-replies,
     * for example 12 comments with replyCount 3 leaves 12 − 3 − 1 = 8, while replyCount 0 leaves
     * 11.
     */
    private void deleteEventDispose(ForumPostDeleteEvent event, boolean was) {
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                if (("" + forumBBsList.get(i).id).equals(event.getForumId())) {
                    if (was)
                        forumBBsList.remove(i);
                    else
                        forumBBsList.get(i).comment_count = (event.getReplyCount() == 0 ? forumBBsList.get(i).comment_count - 1 : forumBBsList.get(i).comment_count - event.getReplyCount() - 1);
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Applies focus changes from any screen, including this activity's own follow result, but only
     * to the category shown here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFoucsEvent(ForumTypeFocusEvent event) {
        if (categoryEntity != null && categoryEntity.id == event.id) {
            categoryEntity.focus = event.focus;
            categoryEntity.focus_count = event.focusNumber;
            setHeadData(categoryEntity);
        }
    }

    //登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String key) {
        // Reacts only to the login-state key, compared ignoring case. A stored user sets forumFlag
        // so that the next onResume re-reads flags, and a missing user clears it.
        if (StringUtils.isNullWithTrim(key)) return;
        if (key.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (mLoginBean != null) {
                forumFlag = true;
            } else {
                forumFlag = false;
            }
        }
    }

    private void getForumBBSListFlagMethod() {
        // Asks for the user's like and follow flags for the loaded posts. The answer arrives in
        // the 16739 branch, and nothing is sent when mLoginBean is null.
        if (mLoginBean != null)
            ForumRequestHelper.getForumBBSListFlagMethod(this, mLoginBean.id, mBBsTypeId + "", forumBBsList);
    }

    /**
     * Reads the category from the follow button's tag, then after login asks for the opposite
     * follow state. focus 0 sends 1 and anything else sends 0.
     */
    public class GZClickListen implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            selEntity = (AppForumCategoryEntity) v.getTag();
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean model) {
                    mLoginBean = model;
                    showProgressDialog();
                    focusTopic(mLoginBean.id, String.valueOf(selEntity.getId()), selEntity.focus == 0 ? 1 : 0);
                }
            });
        }
    }


    /**
     * Makes the tapped row the filter, restarts paging at 0, reloads through getFourmBBsList and
     * closes the popup.
     */
    private class CondititonItemClickListener implements AdapterView.OnItemClickListener {
        private ForumPostTypeScreenAdapter conditionAdapter;
        private PopupWindow mPopupWindow;

        public CondititonItemClickListener(ForumPostTypeScreenAdapter conditionAdapter, PopupWindow popupWindow) {
            this.conditionAdapter = conditionAdapter;
            this.mPopupWindow = popupWindow;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            conditionAdapter.setSelectPosition(position);
            bbsType = position;
            mPage = 0;
            getFourmBBsList();
            if (mPopupWindow != null)
                mPopupWindow.dismiss();
        }
    }

    /**
     * Closes the popup when the shaded area is tapped. The arrow is reset here and again by the
     * popup's dismiss listener.
     */
    private class PopOnClickListener implements View.OnClickListener {
        private PopupWindow poupWindow;

        public PopOnClickListener(PopupWindow popupWindow) {
            this.poupWindow = popupWindow;
        }

        @Override
        public void onClick(View v) {
            setScreenArrow(false);
            poupWindow.dismiss();
        }
    }

    /**
     * Routes taps on the three sort tabs, the filter tab and the introduction area by view id.
     */
    private class TypeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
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
                    // setSelectType(4) only turns the arrow up and sends no request; the popup's
                    // row listener does the reload.
                    initScreenWindow();
                    break;
                case R.id.type_head_introduce_rv:
                    // Opens the category introduction with the id as a string and categoryEntity's
                    // title.
                    ForumTypeIntroduceActivity.launcher(mContext,String.valueOf(mBBsTypeId),categoryEntity.title);
                    break;
                default:
                    break;
            }

        }
    }
}
