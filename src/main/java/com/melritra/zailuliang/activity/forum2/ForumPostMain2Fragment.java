/*
 * Shows one forum category as a scrollable post list, with a header carrying the category's
 * picture, title, counts, a follow button and the sort and filter tabs. newInstance packs the
 * entry mode, category and category id into the arguments. initData and initWidget read them back,
 * build the header and the adapter, register for EventBus events and local broadcasts, and start
 * the first load once the page is visible. Requests go through ForumRequestHelper with this
 * fragment as the receiver, and dispatchNetResponse routes each reply by response code and tag.
 * Replies, broadcasts and events all change the one forumBBsList that the adapter shows, then ask
 * the list to redraw. Admin actions record the target index in mUsePosition before sending, so the
 * reply can be applied to the same row.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.forum.ForumBannedListActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.activity.forum.ForumPublishPostActivity;
import com.melritra.zailuliang.activity.forum.ForumSearchPostActivity;
import com.melritra.zailuliang.activity.forum.ForumTypeIntroduceActivity;
import com.melritra.zailuliang.adapter.forum.ForumPostTypeScreenAdapter;
import com.melritra.zailuliang.adapter.forum2.Forum2PostListAdapter;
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

public class ForumPostMain2Fragment extends BaseTopNavBarFragment {
    private Unbinder unbinder;
    /**
     * The list container: it hosts the adapter and header view, reports scrolls, runs
     * pull-to-refresh and load-more, and every change to forumBBsList is redrawn through it.
     */
    AutoRefreshLayout mAutoRefreshLayout;
    /**
     * Back-to-top button, shown by the scroll listener once scrollHeight passes mMaxHeight; it is
     * hidden again below that.
     */
    ImageView goToTopIv;
    ImageView releasePostIv;

    /**
     * The scroll listener moves parentTypeLayout1 (the tab row) between two hosts: this frame
     * inside the header while the header is still on screen, and forumScreenTypeFrame once the
     * list has scrolled past the header info block, which keeps the tabs pinned at the top.
     */
    FrameLayout forumHeadScreenTypeFrame;
    FrameLayout forumScreenTypeFrame;
    View parentTypeLayout1;

    /**
     * Muted-user count badge; it is shown only when the count is above zero, and opens the
     * muted-user list through onClick.
     */
    RelativeLayout bannedLayout;
    TextView bannedTv;

    /**
     * Unselected and selected tab colours from SkinUtils, combined into one ColorStateList so the
     * tabs recolour on setSelected alone.
     */
    private int defColor;
    private int selColor;
    //圈子类型id
    private int mBBsTypeId;
    /**
     * Sort code sent with every list request: setSelectType maps tab 1 to 1, tab 2 to 4 and tab 3
     * to 2, so the tab index and this value differ.
     */
    private int orderType = 1;
    /**
     * Index of the row picked in the filter popup; it is sent with list requests and passed to the
     * popup adapter to mark the current choice.
     */
    private int bbsType = 0;
    //圈子分类获取类型,0正常获取，1从服务器获取
    private int typeFetch = 0;
    /**
     * Next page to request. 0 means a first page, and setBBsPostInfo then clears the list and
     * scrolls to the top; it only goes up when a page returns at least 10 posts.
     */
    private int mPage = 0;
    private boolean isAdmin = false;//管理员
    /**
     * The category taken from the follow button's tag at click time; the follow reply changes this
     * object directly, then redraws the header from it.
     */
    private AppForumCategoryEntity selEntity;
    /**
     * List index of the post an admin action targets, set when the confirm dialog opens and read
     * again in the delete, recommend/digest and mute replies.
     */
    private int mUsePosition = 0;
    /**
     * Admin action kind: 1 for recommend and 2 for digest. It is set when the dialog opens, sent
     * as alloww_type, and checked in the reply to pick which flag to flip; -1 until the first use.
     */
    private int isIntroduce = -1;
    /**
     * Total vertical scroll in pixels, built from the dy values; scrollToTop sets it back to 0
     * because RecyclerView gives no absolute offset here.
     */
    private int scrollHeight = 0;
    private int mMaxHeight = 0;
    private AppForumCategoryEntity categoryEntity;

    /**
     * User from the latest login callback or login event. The like and follow replies read its id
     * and nickname, so it must be set before those requests go out.
     */
    private LoginBean mLoginBean;
    /**
     * Post whose like was last sent; the like reply changes this object and redraws row
     * curPosition + 1.
     */
    private ForumBBsListBean zanItem;

    private Forum2PostListAdapter postListAdapter;
    private BitmapManager mImageLoader;
    /**
     * Logged-in user read lazily from preferences under APP_USER_KEY; its moderator_type is sent
     * with list requests, or "0" when it is null.
     */
    private LoginBean loginBean;

    public static final String FORUM_POST_INTRODUCE ="post_introduce";
    public static final String FORUM_POST_TYPE_ID ="type_id";
    /**
     * Height of the header info block, measured after layout. While it stays 0 the scroll listener
     * leaves the tab row where it is.
     */
    private int headViewHeight = 0;
    private View view;

    private TextView forumNewestTv;
    private TextView forumRedTv;
    private TextView forumEssenceTv;
    private TextView forumScreenTv;

    private RelativeLayout rlayoutNewest;
    private RelativeLayout rlayoutRed;
    private RelativeLayout rlayoutEssence;
    private RelativeLayout rlayoutScreen;

    private View view1;
    private View view2;
    private View view3;
    private View view4;

    private TextView gzTv;

    private RoundedImageView headImageView;
    private TextView tbTitleTv;
    private TextView browseNumberTv;
    private TextView tzNumberTv;

    /**
     * One shared listener for the follow button; it reads the category from the button's tag on
     * each click.
     */
    private GZClickListen gzClickListen = new GZClickListen();

    //帖子列表
    private List<ForumBBsListBean> forumBBsList;
    /**
     * Index in forumBBsList of the post being liked; the reply redraws curPosition + 1 because the
     * header view takes adapter position 0.
     */
    private int curPosition = -1;
    /**
     * True until the first list reply arrives; while it is true, setSelectType skips the progress
     * dialog for the automatic first load.
     */
    private boolean isFirstCome;
    private AnimationDrawable animationDrawable;
    /**
     * Entry mode from the arguments: 1 hides the title bar's left icon, and 2 hides the whole
     * title bar and waits for setUserVisibleHint before loading.
     */
    private int from;
    /**
     * isInit makes sure the first load runs once, and isVisTouser keeps the last visibility hint
     * for initWidget to check.
     */
    private boolean isInit;
    private boolean isVisTouser;
    /**
     * Set by onLoginEvent when a user is logged in, so that onResume asks for the user's like and
     * follow state; every network reply clears it.
     */
    private boolean forumFlag;
    /**
     * Once onDestroy sets this, dispatchNetResponse drops any later reply before it touches views.
     */
    private boolean isDestroy;//用于判断是否已销毁

    private RelativeLayout forumHeadInfoTitleLayout;

    /**
     * Stores from, the category (Serializable) and the category id under the keys that initData
     * reads back; the category may be null, and the id is then used to look it up.
     */
    public static ForumPostMain2Fragment newInstance(int from,
                                                     AppForumCategoryEntity introduce, int bbsTypeId) {
        ForumPostMain2Fragment contentFragment = new ForumPostMain2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putSerializable(FORUM_POST_INTRODUCE, introduce);
        bundle.putInt(FORUM_POST_TYPE_ID, bbsTypeId);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected View onContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the base class decides where the view goes; the Unbinder is
        // kept for onDestroy.
        View view = inflater.inflate(R.layout.forum_activity_post_main, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mImageLoader = BitmapManager.get();

        // Reads the user from preferences only when no user is cached yet; later calls keep the
        // same object.
        if(loginBean == null) {
            BaseApplication application = BaseApplication.getInstance();
            loginBean = (LoginBean) application.getUserPreferenceHelper(mContext).getObject("APP_USER_KEY");
        }

        defColor = SkinUtils.getInstance().getContentTabDColor();
        selColor = SkinUtils.getInstance().getContentTabColor();//选中的颜色
        // Without arguments, categoryEntity stays null, mBBsTypeId stays 0 and from stays 0.
        if(getArguments() != null){
            categoryEntity = (AppForumCategoryEntity) getArguments().getSerializable(
                    FORUM_POST_INTRODUCE);
            mBBsTypeId = getArguments().getInt(FORUM_POST_TYPE_ID, 0);
            from = getArguments().getInt("from", 0);
        }

        // Scroll distance that shows the back-to-top button: for example, a 1920 px screen gives
        // 2880 px.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);//屏幕1.5倍高度用于滚动返回顶部
        isDestroy = false;
        isFirstCome = true;
    }

    @Override
    public void initWidget(View parentView) {
        super.initWidget(parentView);

        if (from == 1) {// 去掉标题栏左边图标
            View codeView = getTitleBarView().findViewById(
                    R.id.base_titlebar_left_main);
            codeView.setVisibility(View.GONE);
        } else if(from == 2){
            getTitleBarView().setVisibility(View.GONE);
        }

        // Must run before the categoryEntity check below: it may replace the category from the
        // arguments with the copy held in the cached home result for the same id, and it sets
        // typeFetch.
        hasForumCategoryType();
        if(categoryEntity != null) {
            // When a category object is present its id becomes the category id for every later
            // request, overriding the id argument.
            mBBsTypeId = categoryEntity.id;
            if (!StringUtils.isNullWithTrim(categoryEntity.getTitle())) {
                setTitle(categoryEntity.getTitle());
            }
        }

        // The release button's drawable is an AnimationDrawable; onResume starts it and onPause
        // stops it.
        releasePostIv.setImageResource(R.drawable.forum_release_post_anim);
        animationDrawable = (AnimationDrawable) releasePostIv.getDrawable();

        // The header must exist before initPost attaches the adapter, and setHeadData inside it
        // relies on mImageLoader from initData.
        initHeader();
        initPost();

        // initWidget can run again when the view is rebuilt; EventBus throws if the same
        // subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initReceiver();

        // Loads here only if no load has run yet and the page is visible or not in mode 2; the
        // mAutoRefreshLayout check covers the case where the view is not bound yet.
        // setSelectType(1) selects the first tab and calls pullDown.
        if(!isInit && (isVisTouser || from != 2)){
            if(mAutoRefreshLayout != null) {
                isInit = true;
                loading();
                setSelectType(1);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisTouser = isVisibleToUser;
        if(!isInit && isVisibleToUser){
            if(mAutoRefreshLayout != null) {
                isInit = true;
                loading();
                setSelectType(1);
            }
        }
    }


    /**
     * 监听推荐和置顶
     */
    private void initReceiver() {
        // Listens for mute, top, recommend and upload-task actions. Unregistering first means a
        // second call leaves a single registration instead of two.
        broadIntentFilter = new IntentFilter();
        broadIntentFilter.addAction(Constant.ForumConstant.ACTION_FORUM_FORBID);
        broadIntentFilter.addAction(Constant.ForumConstant.ACTION_FORUM_TOP);
        broadIntentFilter.addAction(Constant.ForumConstant.ACTION_FORUM_RECOMMED);
        broadIntentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(forumReceiver);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(forumReceiver, broadIntentFilter);
    }

    private IntentFilter broadIntentFilter;
    /**
     * Keeps visible posts in line with admin changes and post uploads made in other screens; each
     * branch edits the matching items in forumBBsList and redraws.
     */
    private final BroadcastReceiver forumReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 设置禁言
            if (Constant.ForumConstant.ACTION_FORUM_FORBID.equals(action)) {
                Bundle bundle = intent.getExtras();
                int forbid_count = bundle.getInt(Constant.ForumConstant.DATA_FORUM_FORBID_COUNT);
                int typeId = bundle.getInt(Constant.ForumConstant.DATA_FORUM_FORBID_TYPEID);
                int forbid_flag_owner = bundle.getInt(Constant.ForumConstant.DATA_FORUM_FORBID_FLAG);
                String userid = bundle.getString(Constant.ForumConstant.DATA_FORUM_FORBID_USERID);
                // Mute changes apply only when the broadcast's category id matches the shown
                // category; the badge count is replaced, and every post by that user gets the new
                // forbid_flag_owner.
                if(categoryEntity != null && typeId == categoryEntity.getId()) {// 当前圈子
                    if (forbid_count > 0) {
                        bannedTv.setText(forbid_count + "");
                        bannedLayout.setVisibility(View.VISIBLE);
                    } else {
                        bannedLayout.setVisibility(View.GONE);
                    }

                    if (forumBBsList != null) {
                        for (ForumBBsListBean item : forumBBsList) {
                            // Post user ids are turned into strings before comparing with the
                            // broadcast's string id, so numeric and string ids still match.
                            if (String.valueOf(item.userid).equals(userid)) {
                                item.forbid_flag_owner = forbid_flag_owner;
                            }
                        }
                    }
                    // postListAdapter is null after onDestroy, so the redraw is skipped once the
                    // fragment is gone.
                    if (postListAdapter != null) {
                        mAutoRefreshLayout.notifyDataSetChanged();
                    }
                }
            }// 设置推荐
            else if (Constant.ForumConstant.ACTION_FORUM_RECOMMED.equals(action)) {
                Bundle bundle = intent.getExtras();
                String txt_id = bundle.getString(Constant.ForumConstant.DATA_FORUM_RECOMMED_ID);
                int rcmd_flag = bundle.getInt(Constant.ForumConstant.DATA_FORUM_RECOMMED_FLAG);
                if (forumBBsList != null) {
                    for (ForumBBsListBean item : forumBBsList) {
                        // Post ids are compared as strings; only the first matching post is
                        // updated, then the loop stops.
                        if (String.valueOf(item.id).equals(txt_id)) {
                            item.recommend = rcmd_flag;
                            if (postListAdapter != null) {
                                mAutoRefreshLayout.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
            }// 设置置顶
            else if (Constant.ForumConstant.ACTION_FORUM_TOP.equals(action)) {
                Bundle bundle = intent.getExtras();
                String txt_id = bundle.getString(Constant.ForumConstant.DATA_FORUM_TOP_ID);
                int top_flag = bundle.getInt(Constant.ForumConstant.DATA_FORUM_TOP_FLAG);
                if (forumBBsList != null) {
                    for (ForumBBsListBean item : forumBBsList) {
                        if (String.valueOf(item.id).equals(txt_id)) {
                            item.isTop = top_flag;
                            if (postListAdapter != null) {
                                mAutoRefreshLayout.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
            }// 发帖完成
            else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem entity = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Only a task with status 2 and the BBS_POST task type refreshes the upload
                // indicator, and it does so for that task's user.
                if (entity.getStatus() == 2
                        && entity.getType() == TaskType.BBS_POST.findById()) {
                    initUploadTaskView(entity.getUserId());
                }
            }
        }
    };

    /**
     * Looks up mBBsTypeId in the cached home result's category list. If the list has entries, a
     * match replaces categoryEntity and typeFetch becomes 0 even when nothing matches. If the home
     * result or its list is missing or empty, typeFetch becomes 1, so the list request also asks
     * for categories.
     */
    private void hasForumCategoryType(){//判断是否存在该圈子
        if(BaseApplication.getInstance().getHomeResult() != null) {
            List<AppForumCategoryEntity> entities = BaseApplication.getInstance().getHomeResult().getmForumCategory();
            if (entities != null && entities.size() > 0) {
                for (AppForumCategoryEntity entity : entities) {
                    if (mBBsTypeId == entity.getId()) {
                        categoryEntity = entity;
                        break;
                    }
                }
                typeFetch = 0;
                return;
            }

            typeFetch = 1;
            return;
        }

        typeFetch = 1;
    }

    /**
     * 初始化头部信息
     */
    private void initHeader() {
        // BOTH turns on both pull-to-refresh and load-more, which call pullDown and
        // pullDownThread.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // Header inflated with no parent; its views are looked up here because they live outside
        // the fragment's bound layout.
        view = LayoutInflater.from(mContext).inflate(R.layout.forum_item_post_head, null);
        forumHeadScreenTypeFrame = view.findViewById(R.id.forum_head_screen_type_frame);
        parentTypeLayout1 = view.findViewById(R.id.type_parent_layout);
        forumHeadInfoTitleLayout = view.findViewById(R.id.forum_head_info_layout);
        // Gap of 1 dp between list items, converted to pixels for the current density.
        int size = DensityUtils.dip2px(mContext, 1.0f);

        mAutoRefreshLayout.setItemSpacing(size);
        mAutoRefreshLayout.setHeaderView(view);
        // One ColorStateList for all four tab labels: setSelected(true) shows selColor and false
        // shows defColor.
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
        // Underline bars, all tinted selColor; setVisibile switches the first three between
        // VISIBLE and INVISIBLE, so the row keeps its height.
        view1 = view.findViewById(R.id.view_1);
        view1.setBackgroundColor(selColor);
        view2 = view.findViewById(R.id.view_2);
        view2.setBackgroundColor(selColor);
        view3 = view.findViewById(R.id.view_3);
        view3.setBackgroundColor(selColor);
        view4 = view.findViewById(R.id.view_4);
        view4.setBackgroundColor(selColor);

        // One TypeClickListener serves the category intro row and the four tabs, and switches on
        // the view id.
        View introduceLayout = view.findViewById(R.id.type_head_introduce_rv);
        TypeClickListener typeClickListener = new TypeClickListener();
        introduceLayout.setOnClickListener(typeClickListener);
        rlayoutNewest.setOnClickListener(typeClickListener);
        rlayoutRed.setOnClickListener(typeClickListener);
        rlayoutEssence.setOnClickListener(typeClickListener);
        rlayoutScreen.setOnClickListener(typeClickListener);

        gzTv = (TextView) view.findViewById(R.id.type_head_gz);
        gzTv.setOnClickListener(gzClickListen);
        headImageView = (RoundedImageView) view.findViewById(R.id.type_head_iv);
        tbTitleTv = (TextView) view.findViewById(R.id.tb_title_tv);
        browseNumberTv = (TextView) view.findViewById(R.id.browse_number_tv);
        tzNumberTv = (TextView) view.findViewById(R.id.tz_number_tv);

        setHeadData(categoryEntity);
        // Posted to the decor view so that it runs after layout, when getHeight is no longer 0;
        // until then the scroll listener does not move the tab row.
        mActivity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                headViewHeight = forumHeadInfoTitleLayout.getHeight();
            }
        });
    }

    /**
     * Fills the header from a category and does nothing for null. Follow state 0 shows the follow
     * style, and any other value shows the followed style. The entity is stored as the button's
     * tag for GZClickListen. tzNumberTv shows focus_count and browseNumberTv shows bbs_count.
     */
    private void setHeadData(AppForumCategoryEntity entity){
        if(entity != null){
            mImageLoader.display(headImageView, entity.picture);
            tbTitleTv.setText(entity.title);
            if (BaseApplication.getInstance().getHomeResult() != null) {
                // Title colour comes from Util.setForumTypeColor over the cached category list,
                // with gray_8d as the fallback; gray_8d is also used when there is no home result.
                tbTitleTv.setTextColor(Util.setForumTypeColor(BaseApplication.getInstance().getHomeResult().getmForumCategory(),
                        entity.title, mContext.getResources().getColor(R.color.gray_8d)));
            } else {
                tbTitleTv.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
            }
            if(entity.focus == 0){
                gzTv.setBackgroundResource(R.drawable.forum_focus_shape);//关注
                gzTv.setText(R.string.forum_btn_gz_label);
                gzTv.setTextColor(mContext.getResources().getColor(R.color.red_dark));
            } else {
                gzTv.setBackgroundResource(R.drawable.forum_focus_no_shape);//已关注
                gzTv.setText(R.string.forum_btn_ugz_label);
                gzTv.setTextColor(mContext.getResources().getColor(R.color.gray_9d));
            }

            gzTv.setTag(entity);
            tzNumberTv.setText(String.valueOf(entity.focus_count));
            browseNumberTv.setText(String.valueOf(entity.bbs_count));

        }
    }

    private void initPost() {
        // A new list is created here and given to the adapter below; after this point the field is
        // not reassigned.
        forumBBsList =  new ArrayList<>();
        if(this.loginBean == null){
            BaseApplication application = BaseApplication.getInstance();
            loginBean = (LoginBean) application.getUserPreferenceHelper(mContext).getObject("APP_USER_KEY");
        }

        // Admin only when the user's bbs_type_id equals this category id and is not 0. For
        // example, 5 and 5 gives true, 0 and 0 gives false, and 5 and 7 gives false. The adapter
        // receives this value once, when it is built.
        if (loginBean != null && loginBean.bbs_type_id == mBBsTypeId) {
            isAdmin = loginBean.bbs_type_id == 0 ? false : true;//bbs_type_id不为0时是管理员
        } else {
            isAdmin = false;
        }

        // Turning off change animations stops rows from cross-fading when the like reply redraws a
        // single item with notifyItemChanged.
        SimpleItemAnimator animator = (SimpleItemAnimator) mAutoRefreshLayout.getRecyclerView().getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        postListAdapter = new Forum2PostListAdapter(mActivity, forumBBsList, isAdmin);
        postListAdapter.setIsShowForm(false);
        mAutoRefreshLayout.setAdapter(postListAdapter);
        adminDoing();

        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy adds up to a running offset. For example, with mMaxHeight 2880, scrolls of
                // 2000 and then 1000 reach 3000 and show the button, and scrolling back under 2880
                // hides it again.
                scrollHeight += dy;
                if(scrollHeight > mMaxHeight){
                    goToTopIv.setVisibility(View.VISIBLE);
                } else {
                    goToTopIv.setVisibility(View.GONE);
                }

                // When the scroll passes the header info height, the tab row moves from the header
                // frame to the top frame, and it moves back when the scroll returns. Both frames
                // are cleared first because a view can have only one parent.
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

                // Each scroll step may pause playing videos, and video playback resumes only when
                // scrolling stops (state IDLE).
                ForumUtil.handleVideoSlidePause(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    ForumUtil.handleVideoSlidePlay(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
                }
            }
        });

        // Refresh starts again from page 0 through pullDown, while load-more requests the current
        // mPage, which setBBsPostInfo has already moved on.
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

        // Callback positions index forumBBsList directly, so the adapter reports them without the
        // header offset.
        postListAdapter.setPostItemClickListener(new PostItemCallBack() {
            @Override
            public void postItemClickListener(int position) {
                ForumBBsListBean bbsListBean = forumBBsList.get(position);
                IntentUtils.toForumDetail(mContext, bbsListBean.id + "", bbsListBean.type_id);
            }

            @Override
            public void onHeadClickListener(int position) {
                ForumBBsListBean bbsListBean = forumBBsList.get(position);
                ForumMyHomePageActivity.launchActivity(mContext, bbsListBean.userid);
            }
        });

        postListAdapter.setPostZanCallListener(new PostZanCallBack() {
            @Override
            public void onZanClick(int position) {
                // Liking requires login. Position, user and post are saved for the reply, and the
                // flag sent is 0 when good_flag is 1 and 1 otherwise.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        curPosition = position;
                        mLoginBean = bean;
                        zanItem = forumBBsList.get(position);
                        showProgressDialog();
                        focusForum(mLoginBean.id, zanItem.id, zanItem.good_flag == 1 ? 0 : 1);
                    }
                });

            }
        });
    }

    /**
     * 帖子点赞
     * @param id
     * @param bbs_id
     * @param flag  //点赞：1；取消点赞：0
     */
    private void focusForum(String id, int bbs_id, int flag) {
        ForumRequestHelper.bbsForumGood(this, bbs_id, id, flag);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    /**
     * Resets paging, then sends the combined category and post request.
     */
    private void pullDown(){
        mPage = 0;
        pullDownThread();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(animationDrawable != null) {
            LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (loginBean != null) {
                initUploadTaskView(loginBean.id);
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
        if(animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * Shows the upload indicator when the task database still has BBS_POST tasks for this user,
     * and hides it when there are none; a blank user id leaves it as it is.
     */
    private void initUploadTaskView(String userId){
        if(!StringUtils.isNullWithTrim(userId)) {
            List<TaskInfoEntity> entitys = TaskInfoDB.getInstance(mContext).queryUpLoadingTaskWithTaskByType(userId, TaskType.BBS_POST.findById());
            if(entitys != null && !entitys.isEmpty()){
                showUploadView(true);
            }else{
                showUploadView(false);
            }
        }
    }

    /**
     * Resets scrollHeight together with the list position, so the next scroll event hides the
     * back-to-top button and puts the tab row back into the header.
     */
    private void scrollToTop(){
       mAutoRefreshLayout.scrollToPosition(0);
        scrollHeight = 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case  R.id.release_post_iv://是否发布文章
                releasePost();
                break;
            case R.id.rlayout_banned: //禁言界面
                Intent intent2 = new Intent(mContext, ForumBannedListActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("banned_type", mBBsTypeId);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            case R.id.go_to_top:
                scrollToTop();
                break;
            case R.id.search_forum_iv://搜索
                ForumSearchPostActivity.launchActivity(mContext, mBBsTypeId);
                break;
            default:
                break;
        }

    }

    /**
     * 是否 发布帖子
     */
    private void releasePost() {
        // Posting requires login. It is blocked with a toast when the first loaded post has
        // forbid_flag 1, and allowed when the list is empty.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
               mLoginBean = bean;
               boolean isCan = true;
               if (forumBBsList != null && forumBBsList.size() > 0
                       && forumBBsList.get(0).forbid_flag == 1) {
                   isCan = false;
               }
               if (!isCan) {
                   ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
               } else if (isCan) {
                   selectPublishPostType();
               }
           }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1010) {
            int forbid_count = data.getIntExtra("data", 0);
            if (forbid_count > 0) {
                bannedTv.setText(forbid_count + "");
                bannedLayout.setVisibility(View.VISIBLE);
            } else {
                bannedLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 禁言、删除、推荐、置顶、
     */
    private void adminDoing() {
        postListAdapter.setAdminItemClickListener(new PostAdminItemClickListener() {

            @Override
            public void toRecommend(final int position, boolean isRecommend) {
                // Set before the dialog so that both the request (as alloww_type) and the later
                // reply know this is a recommend action.
                isIntroduce = 1;
                mUsePosition = position;
                String msg = "";
                if (forumBBsList.get(position).recommend == 0) {
                    msg = "是否推荐该帖子?";
                } else {
                    msg = "是否取消该对该贴的推荐?";
                }

                ODialog.showLDialog(mContext, 0, true, true, "提示", msg, "确定", "取消", -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        // The flag is read again when the user confirms, so the request matches
                        // the post's state at that moment: recommend when 0, remove the
                        // recommendation otherwise.
                        if (forumBBsList.get(position).recommend == 0) {
                            admincfgthread(forumBBsList.get(position).id, isIntroduce, 1);//推荐
                        } else {
                            admincfgthread(forumBBsList.get(position).id, isIntroduce, 0);//取消推荐
                        }
                    }
                }, null);
            }

            @Override
            public void addToDigest(final int position, boolean isDigest) {
                // The digest action reads and flips the isTop field, the same field the top
                // broadcast sets.
                isIntroduce = 2;
                mUsePosition = position;
                String msg = "";
                if (forumBBsList.get(position).isTop == 0) {
                    msg = "是否对该帖子进行加精?";
                } else {
                    msg = "是否取消该帖子的加精?";
                }

                ODialog.showLDialog(mContext, 0, true, true, "提示", msg, "确定",
                        "取消", -1, -1, new DialogCallBack() {

                    @Override
                    public void onCallBack() {
                        if (forumBBsList.get(position).isTop == 0) {
                            admincfgthread(forumBBsList.get(position).id, isIntroduce, 1);//加精

                        } else {
                            admincfgthread(forumBBsList.get(position).id, isIntroduce, 0);//取消加精
                        }
                    }
                }, null);
            }

            @Override
            public void toDeleted(final int position, boolean isDelet) {
                // Delete sends only the post id; on a matching reply the row at mUsePosition is
                // removed from the list.
                mUsePosition = position;
                ODialog.showLDialog(mContext, 0, true, true, "提示", "是否删除该帖子!", "确定", "取消", -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        admindeletethread(forumBBsList.get(position).id);//管理员删除
                    }
                }, null);
            }

            @Override
            public void toBanned(final int position, boolean isBanned) {
                mUsePosition = position;
                String msg = "";
                // forbid_flag_owner 0 means not muted yet, so the request uses 1 to mute; any
                // other value sends 0 to unmute.
                if (forumBBsList.get(position).forbid_flag_owner == 0) {//禁言
                    msg = "是否对该用户禁言";
                } else {
                    msg = "是否取消该用户禁言";
                }

                ODialog.showLDialog(mContext, 0, true, true, "提示", msg, "确定",
                        "取消", -1, -1, new DialogCallBack() {

                    @Override
                    public void onCallBack() {//禁言1，解除禁言0
                        if (forumBBsList.get(position).forbid_flag_owner == 0) {
                            adminForBid(forumBBsList.get(position).userid, 1);
                        } else {
                            adminForBid(forumBBsList.get(position).userid, 0);
                        }
                    }
                }, null);
            }

        });
    }

    /**
     * Maps a tab to a sort code and reloads from page 0. For example, tab 2 marks the second label
     * and sets orderType 4. Tab 4 only switches the filter arrow and sends nothing, because the
     * popup sends its own request.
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
        if(type != 4){
            if(!isFirstCome) {
                showProgressDialog();
            }
            pullDown();
        }
    }

    /**
     * Marks which of the first three tab labels is selected and shows only its underline; the
     * filter tab is left as it is.
     */
    private void setVisibile(boolean newestSelected, boolean redSelected, boolean essenceSelected, boolean b4) {
        forumNewestTv.setSelected(newestSelected);
        forumRedTv.setSelected(redSelected);
        forumEssenceTv.setSelected(essenceSelected);

        if (newestSelected) {
            view1.setVisibility(View.VISIBLE);
        } else {
            view1.setVisibility(View.INVISIBLE);
        }
        if (redSelected) {
            view2.setVisibility(View.VISIBLE);
        } else {
            view2.setVisibility(View.INVISIBLE);
        }
        if (essenceSelected) {
            view3.setVisibility(View.VISIBLE);
        } else {
            view3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Switches the filter tab's right-hand arrow icon. Bounds are set by hand because
     * setCompoundDrawables does not size the drawable itself.
     */
    private void setScreenArrow(boolean selected){
        if (selected) {
            Drawable select = getResources().getDrawable(R.drawable.forum_screen_select);
            select.setBounds(0, 0, select.getMinimumWidth(), select.getMinimumHeight());
            forumScreenTv.setCompoundDrawables(null, null, select, null);
        }else {
            Drawable normal = getResources().getDrawable(R.drawable.forum_screen_normal);
            normal.setBounds(0, 0, normal.getMinimumWidth(), normal.getMinimumHeight());
            forumScreenTv.setCompoundDrawables(null, null, normal, null);
        }
    }

    /**
     * Builds a new full-screen filter popup on each open. Its rows come from ForumScreenType with
     * bbsType marked, a row click reloads the list, and a tap on the shaded area or any dismiss
     * turns the arrow back.
     */
    private void initScreenWindow() {
        View popView = LayoutInflater.from(mContext).inflate(
                R.layout.csl_find_commodity_condition_list, null);
        // 筛选条件的Window
        PopupWindow mPopupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        // Transparent background, so the shaded area from the popup layout shows through.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setAnimationStyle(R.style.multPopShowTheme);

        //筛选条件列表
        LinearLayout itemListParent = (LinearLayout) popView.findViewById(R.id.item_list_parent);
        //遮罩区域
        LinearLayout shadeow_ll = (LinearLayout) popView.findViewById(R.id.shadeow_ll);
        // 条件筛选列表
        ListView itemListView = (ListView) popView.findViewById(R.id.item_list);
        //筛选条件适配器
        ForumPostTypeScreenAdapter conditionAdapter = new ForumPostTypeScreenAdapter(ForumScreenType.getValues(), bbsType);
        itemListView.setAdapter(conditionAdapter);

        // The list panel slides in over 500 ms while the popup opens.
        itemListParent.startAnimation(AnimationsUtils.inTranslation(500));//平移动画

        itemListView.setOnItemClickListener(
                new CondititonItemClickListener(conditionAdapter, mPopupWindow));//筛选点击事件
        shadeow_ll.setOnClickListener(new PopOnClickListener(mPopupWindow));//遮罩区域事件
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setScreenArrow(false);
            }
        });

        // Anchored to the tab row, wherever that row is hosted at the moment.
        PopwindowUtils.show(mPopupWindow, parentTypeLayout1, 0, 0);
    }

    /**
     * 点击进入发布动态
     */
    private void selectPublishPostType() {
        // Passes the current category to the publish screen; it may be null when no category
        // object was found.
        Bundle bundle = new Bundle();
        bundle.putParcelable("forumSortEntity", categoryEntity);
        IntentUtils.showActivity(mContext, ForumPublishPostActivity.class, bundle);
    }

    /**
     * 帖子列表
     *
     */
    private void getFourmBBsList(){
        if(this.loginBean == null){
            BaseApplication application = BaseApplication.getInstance();
            loginBean = (LoginBean) application.getUserPreferenceHelper(mContext).getObject("APP_USER_KEY");
        }

        showProgressDialog();
        if(loginBean != null) {
            ForumRequestHelper.bbsforumlist(this, mPage, mBBsTypeId, orderType, loginBean.moderator_type, bbsType);
        }else{
            ForumRequestHelper.bbsforumlist(this, mPage, mBBsTypeId, orderType, 0, bbsType);
        }
    }

    /**
     * Combined request used for refresh and load-more. It sends the page, sort code, filter index
     * and typeFetch, so the reply may also carry the category list and a notice; it shows no
     * progress dialog.
     */
    private void pullDownThread(){
        if(loginBean != null){
            ForumRequestHelper.getBbsData(this, "" + mBBsTypeId, mPage, "", "",
                    orderType, loginBean.moderator_type+"", bbsType, "", typeFetch, 0);
        }else{
            ForumRequestHelper.getBbsData(this, "" + mBBsTypeId, mPage, "", "",
                    orderType, "0", bbsType, "", typeFetch, 0);
        }
    }

    /**
     * 管理员禁言
     * @param userid
     * @param opertype
     */
    private void adminForBid(String userid, int opertype) {
        if(this.loginBean == null){
            BaseApplication application = BaseApplication.getInstance();
            loginBean = (LoginBean) application.getUserPreferenceHelper(mContext).getObject("APP_USER_KEY");
        }

        if(loginBean != null) {
            ForumRequestHelper.adminforbid(this, loginBean.id, userid, mBBsTypeId, opertype);
        }
    }

    /**
     * 管理员删除帖子
     * @param topicid
     */
    private void admindeletethread(int topicid){
        // Sends an admin delete for one post id on behalf of the stored user; nothing is sent
        // without a user.
        if(this.loginBean == null){
            BaseApplication application = BaseApplication.getInstance();
            loginBean = (LoginBean) application.getUserPreferenceHelper(mContext).getObject("APP_USER_KEY");
        }

        if(loginBean != null) {
            ForumRequestHelper.admindeletethread(this, loginBean.id, topicid, 1);
        }
    }

    /**
     * Sends a recommend or digest change: alloww_type is isIntroduce (1 or 2) and opertype is 1 to
     * add or 0 to remove.
     */
    private void admincfgthread(int topicid, int alloww_type, int opertype){
        if(this.loginBean == null){
            BaseApplication application = BaseApplication.getInstance();
            loginBean = (LoginBean) application.getUserPreferenceHelper(mContext).getObject("APP_USER_KEY");
        }

        if(loginBean != null) {
            ForumRequestHelper.admincfgthread(this, loginBean.id, topicid, alloww_type, opertype);
        }
    }

    /**
     * 设置查询回来的信息
     *
     *
     */
    private void setBBsPostInfo(List<ForumBBsListBean> resultList){
        if(resultList != null){
            if(mPage == 0){
                if (resultList.size() > 0) {
                    // An empty first page leaves the badge as it was, but the list is still
                    // cleared below.
                    if (resultList.get(0).forbid_count > 0 && isAdmin) {
                        bannedTv.setText(resultList.get(0).forbid_count + "");
                        bannedLayout.setVisibility(View.VISIBLE);
                    } else {
                        bannedLayout.setVisibility(View.GONE);
                    }
                }
                forumBBsList.clear();
                scrollToTop();
            }

            if (resultList.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }

            if(resultList.size() > 0) {
                forumBBsList.addAll(resultList);
            }
            mAutoRefreshLayout.notifyDataSetChanged();
        }else{
            loadNoData(mPage);
            mAutoRefreshLayout.onLoadMoreFinish();
        }
    }

    /**
     * The reply's "msg" field is itself a JSON string holding "count". The count replaces the
     * badge, then forbid_flag_owner is flipped on every loaded post whose user matches the post at
     * mUsePosition. On a JSONException the stack trace is printed and nothing changes.
     */
    private void setShutUpInfo(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.getString("msg");
            JSONObject jsonObject2 = new JSONObject(msg);
            int count = jsonObject2.getInt("count");
            if (count > 0) {
                bannedTv.setText(count + "");
                bannedLayout.setVisibility(View.VISIBLE);
            } else {
                bannedLayout.setVisibility(View.GONE);
            }

            for (ForumBBsListBean bean : forumBBsList) {
                if (bean.userid.equals(forumBBsList.get(mUsePosition).userid)) {
                    if (bean.forbid_flag_owner == 1) {
                        bean.forbid_flag_owner = 0;
                    } else {
                        bean.forbid_flag_owner = 1;
                    }
                }
            }
            mAutoRefreshLayout.notifyDataSetChanged();
        }catch (JSONException e1){
            e1.printStackTrace();
        }
    }

    /**
     * Follow button listener: it takes the category from the button tag, requires login, and sends
     * 1 to follow when focus is 0 and 0 to unfollow otherwise.
     */
    public class GZClickListen implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            selEntity = (AppForumCategoryEntity) v.getTag();

            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    mLoginBean = bean;
                    //圈子关注，加入
                    showProgressDialog();
                    focusTopic(mLoginBean.id, String.valueOf(selEntity.getId()), selEntity.focus == 0 ? 1 : 0);
                }
            });
        }
    }

    /**
     * 关注圈子
     * @param userId
     * @param topicId
     * @param flag
     */
    private void focusTopic(String userId, String topicId, int flag){
        // Follow or unfollow request for one category; the reply comes back to
        // dispatchNetResponse, which uses selEntity.
        ForumRequestHelper.bbsTopicFocus(this, userId, 0, topicId, flag);
    }

    /**
     * Single entry point for replies to requests made with this fragment. forumFlag is cleared for
     * every reply, even one that is then ignored. Replies after onDestroy stop before touching
     * views, and the rest close the progress dialog and branch on response code and then tag:
     * "500" applies the result, "-1" shows the no-network toast, and anything else shows the
     * server message.
     */
    @Override
    protected void dispatchNetResponse(String tag, int responseCode,
                                       String json, Object object) {
        forumFlag = false;
        if (isDestroy) {
            return;
        }
        cancelProgressDialog();
        switch (responseCode) {
            // Reply holding a post list: refresh always ends here, a List object is merged through
            // setBBsPostInfo, and any other object marks the page as failed.
            case 16386:
                mAutoRefreshLayout.onRefreshComplete();
                if (tag.equals("500")) {
                    if(object != null && object instanceof List){
                        loadSuccess();
                        isFirstCome = false;
                        setBBsPostInfo((List<ForumBBsListBean>)object);
                    }else{
                        loadFailure(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if (tag.equals("-1")) {//-1
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), json);
                    loadNoData(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            // A matching reply is parsed by setShutUpInfo for the new count and the flipped mute
            // flags.
            case 16388://禁言
                if (tag.equals("500")) {//500
                    setShutUpInfo(json);
                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.setFailure(), json);
                }
                break;
            case 16389://设置推荐 或者加精
                if (tag.equals("500")) {
                    // A matching reply flips the cached flag locally instead of reloading, using
                    // the action kind and index saved when the dialog opened.
                    if (isIntroduce == 1) {
                        if (forumBBsList.get(mUsePosition).recommend == 1) {
                            forumBBsList.get(mUsePosition).recommend = 0;
                        } else {
                            forumBBsList.get(mUsePosition).recommend = 1;
                        }
                        mAutoRefreshLayout.notifyDataSetChanged();
                    } else if (isIntroduce == 2) {
                        // When orderType is 3, the post is removed from the list instead of having
                        // its flag flipped.
                        if (forumBBsList.get(mUsePosition).isTop == 1 && orderType != 3) {
                            forumBBsList.get(mUsePosition).isTop = 0;
                        } else if (forumBBsList.get(mUsePosition).isTop == 0 && orderType != 3) {
                            forumBBsList.get(mUsePosition).isTop = 1;
                        } else {
                            forumBBsList.remove(mUsePosition);
                        }
                        mAutoRefreshLayout.notifyDataSetChanged();
                    }
                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.setFailure(), json);
                }
                break;
            // A matching reply removes the row saved in mUsePosition and redraws the list.
            case 16390://管理员删除
                if (tag.equals("500")) {
                    forumBBsList.remove(mUsePosition);
                    mAutoRefreshLayout.notifyDataSetChanged();
                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.setFailure(), json);
                }
                break;

            case 16659:         //帖子点赞
                if ("500".equals(tag)) {
                    // Like: count + 1, flag 1, and the user is added at the front of goodlist,
                    // which is created if null; for example 3 likes become 4. Unlike: count - 1,
                    // flag 0, and the first goodlist entry with the user's id is removed; the loop
                    // breaks at once so removing during iteration causes no trouble.
                    if(zanItem.good_flag == 0) {
                        zanItem.good_count = zanItem.good_count + 1;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanAlready());
                        zanItem.good_flag = 1;
                        if(zanItem.goodlist == null){
                            zanItem.goodlist = new ArrayList<>();
                        }
                        ForumRecentFansBean recent = new ForumRecentFansBean();
                        recent.id = mLoginBean.id;
                        recent.nickName = mLoginBean.nickname;
                        zanItem.goodlist.add(0, recent);
                    }else{
                        zanItem.good_count = zanItem.good_count - 1;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
                        zanItem.good_flag = 0;
                        if(zanItem.goodlist != null){
                            for(ForumRecentFansBean recentFans : zanItem.goodlist){
                                if(recentFans.id.equals(mLoginBean.id)){
                                    zanItem.goodlist.remove(recentFans);
                                    break;
                                }
                            }
                        }
                    }

                    // Only the liked row is redrawn, with the "zan" payload; + 1 skips the header
                    // at adapter position 0.
                    mAutoRefreshLayout.notifyItemChanged(curPosition+1, "zan");
                } else if ("504".equals(tag)) {//已点赞
                    // On "504" the post is only marked liked, and its count is left unchanged.
                    zanItem.good_flag = 1;
                    mAutoRefreshLayout.notifyItemChanged(curPosition+1, "zan");
                } else if ("-1".equals(tag)) {//网络错误
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, ForumTipStringUtils.zanFailure(), json);
                }
                break;
            case 16725:         //圈子关注
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    // Follow flips focus and changes focus_count by one; the count is kept at 0 or
                    // above, so unfollowing at 0 gives 0, not -1. The posted ForumTypeFocusEvent
                    // also reaches onFoucsEvent in this fragment.
                    if(selEntity.focus == 0){
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.focusAlready());
                        selEntity.focus = 1;
                        selEntity.focus_count = selEntity.focus_count + 1;
                    } else {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelFocusSucced());
                        selEntity.focus = 0;
                        selEntity.focus_count = selEntity.focus_count - 1;
                    }

                    if (selEntity.focus_count < 0) selEntity.focus_count = 0;
                    EventBus.getDefault().post(
                            new ForumTypeFocusEvent(selEntity.id, selEntity.focus, selEntity.focus_count));
                    setHeadData(selEntity);
                } else if ("504".equalsIgnoreCase(tag)) {//已关注
                    // On "504" the category is marked followed without changing the count, and the
                    // event is still posted so other screens stay in line.
                    selEntity.focus = 1;
                    EventBus.getDefault().post(
                            new ForumTypeFocusEvent(selEntity.id,selEntity.focus, selEntity.focus_count));
                    setHeadData(selEntity);
                } else if ("-1".equals(tag)) {//网络错误
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), json);
                }
                break;
            // Combined category and post reply: a ForumCousBean goes to setInitData, and
            // isFirstCome is cleared on any "500" tag, even when the object is missing.
            case 16673:
                mAutoRefreshLayout.onRefreshComplete();
                if (tag.equals("500")) {
                    isFirstCome = false;
                    if(object != null && object instanceof ForumCousBean){
                        loadSuccess();
                        setInitData((ForumCousBean)object);
                    }else{
                        loadFailure(mPage);
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                } else if ("-1".equals(tag)) {//-1
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), json);
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;

            // Like and follow state for the logged-in user: it sets the category's follow flag and
            // button, and marks good_flag 1 on each loaded post whose id is in entity.ids. Flags
            // are never cleared here, and the list is redrawn only when ids has entries.
            case 16739:    //查询用户是否关注加入或者未关注加入
                if ("500".equals(tag)) {
                    ForumLoginZanListBean entity = (ForumLoginZanListBean) object;
                    if(entity != null && categoryEntity != null) {
                        categoryEntity.focus = entity.focus;
                        if(categoryEntity.focus == 0){
                            gzTv.setBackgroundResource(R.drawable.forum_focus_shape);//关注
                            gzTv.setText(R.string.forum_btn_gz_label);
                            gzTv.setTextColor(mContext.getResources().getColor(R.color.red_dark));
                        } else {
                            gzTv.setBackgroundResource(R.drawable.forum_focus_no_shape);//已关注
                            gzTv.setText(R.string.forum_btn_ugz_label);
                            gzTv.setTextColor(mContext.getResources().getColor(R.color.gray_9d));
                        }

                        if (entity.ids != null && entity.ids.size() > 0) {
                            for (int i = 0; i < forumBBsList.size(); i++) {
                                for (int j = 0; j < entity.ids.size(); j++) {
                                    if (forumBBsList.get(i).id == entity.ids
                                            .get(j).id) {
                                        forumBBsList.get(i).good_flag = 1;
                                    }
                                }
                            }

                            mAutoRefreshLayout.notifyDataSetChanged();
                        }
                    }
                } else if ("-1".equals(tag)) {
                   ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), json);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Applies a combined reply. A non-empty category list replaces the cached one, posts the
     * category-update event, refreshes the title and header for the matching id, and sets
     * typeFetch to 0. On page 0 it may show the category notice, then it merges the posts. A null
     * bean shows the load failure.
     */
    private void setInitData(ForumCousBean cousBean){
        if(cousBean != null) {
            List<AppForumCategoryEntity> categoryEntities = cousBean.getType();
            if (categoryEntities != null && categoryEntities.size() > 0) {
                if (mAppcation.getHomeResult() != null) {
                    mAppcation.getHomeResult().setmForumCategory(categoryEntities);
                }
                EventBus.getDefault().post(Constant.ForumConstant.FROUM_TYPE_UDAPTE);

                for(int i=0; i < categoryEntities.size(); i++){
                    if(mBBsTypeId == categoryEntities.get(i).getId()){
                        setTitle(categoryEntities.get(i).getTitle());
                        categoryEntity = categoryEntities.get(i);
                        setTitle(categoryEntity.getTitle());
                        setHeadData(categoryEntities.get(i));
                        break;
                    }
                }
                typeFetch = 0;
            }

           // The notice check must come before setBBsPostInfo, which can move mPage on. The notice
           // needs a non-blank id and content, and it is skipped when the stored flag for this
           // category and notice id is set.
           if (mPage == 0 && cousBean.getNotice() != null
                        && !StringUtils.isNullWithTrim(cousBean.getNotice().getId())
                        && !StringUtils.isNullWithTrim(cousBean.getNotice().getContent())) {
                if (!SkinSharePreferenceUtils.getInstance(mContext)
                        .getNoticeFlag(mBBsTypeId + "", cousBean.getNotice().getId() + "")) {
                    ForumNoticeWindow.showNoticeWindow(mContext, mAutoRefreshLayout, cousBean.getNotice(), mBBsTypeId);
                }
           }

            setBBsPostInfo(cousBean.getBbslist());
        }else{
            loadFailure(mPage);
            mAutoRefreshLayout.onLoadMoreError();
        }

    }

    /**
     * Filter row click: it stores the row index as bbsType, resets to page 0, requests the list
     * and closes the popup, which switches the arrow back through the dismiss listener.
     */
    private class CondititonItemClickListener implements
            ListView.OnItemClickListener {
        private ForumPostTypeScreenAdapter conditionAdapter;
        private PopupWindow mPopupWindow;

        public CondititonItemClickListener(
                ForumPostTypeScreenAdapter conditionAdapter,
                PopupWindow mPopupWindow) {
            this.conditionAdapter = conditionAdapter;
            this.mPopupWindow = mPopupWindow;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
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
     * Tab clicks select a sort tab and reload. The filter tab turns the arrow first and then opens
     * the popup. The intro row opens the category description with the title, or an empty string
     * when there is no category.
     */
    private class TypeClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rlayout_newest: {
                    setSelectType(1);
                    break;
                }
                case R.id.rlayout_red: {
                    setSelectType(2);
                    break;
                }
                case R.id.rlayout_essence: {
                    setSelectType(3);
                    break;
                }
                case R.id.rlayout_screen: {
                    setSelectType(4);
                    initScreenWindow();
                    break;
                }
                case R.id.type_head_introduce_rv:
                    ForumTypeIntroduceActivity.launcher(mContext, mBBsTypeId + "",
                            categoryEntity != null ? categoryEntity.title : "");
                    break;
            }
        }
    }

    /**
     * Tapping the shaded area outside the filter list turns the arrow back and closes the popup.
     */
    private class PopOnClickListener implements View.OnClickListener{
        private PopupWindow poupWindow;

        public PopOnClickListener(PopupWindow popWin) {
            this.poupWindow = popWin;
        }

        @Override
        public void onClick(View v) {
            setScreenArrow(false);
            poupWindow.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(forumReceiver);
        postListAdapter = null;
        animationDrawable = null;
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * 回复后刷新列表回复数量；
     *
     * @param forumReplyEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(ForumReplyEvent forumReplyEvent) {
        if(forumReplyEvent == null){
            return;
        }

        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                if (("" + forumBBsList.get(i).id).equals(forumReplyEvent.getForumId())) {
                    if (forumReplyEvent.getReplyFlag() == 0) {
                        forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count + 1;
                    } else {
                        forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count -1 ;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(ForumPostDeleteEvent forumDeleteEvent) {
        if(forumDeleteEvent == null){
            return;
        }

        if(StringUtils.isNullWithTrim(forumDeleteEvent.getReplyId())){
            deleteEventDispose(forumDeleteEvent, true);
        }else{
            deleteEventDispose(forumDeleteEvent, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(ForumSayEvent forumSayEvent) {
        if(forumSayEvent == null){
            return;
        }

        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                if (("" + forumBBsList.get(i).id).equals(forumSayEvent.getForumId())) {
                    forumBBsList.get(i).click_count = forumSayEvent.getSayCount() == 0 ?
                            forumBBsList.get(i).click_count :  forumSayEvent.getSayCount();
                    forumBBsList.get(i).setState(-1);
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Removes the matching post, or lowers its comment count by the event's reply count plus one.
     * For example, 10 comments with replyCount 3 gives 6, and replyCount 0 gives 9. Only the first
     * match is handled.
     */
    private void deleteEventDispose(ForumPostDeleteEvent forumDeleteEvent, boolean isDeletePost){
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                if (("" + forumBBsList.get(i).id).equals(forumDeleteEvent.getForumId())) {
                    if(isDeletePost){
                        forumBBsList.remove(i);
                    }else{
                        forumBBsList.get(i).comment_count = forumDeleteEvent.getReplyCount() == 0 ?
                                forumBBsList.get(i).comment_count - 1 :
                                forumBBsList.get(i).comment_count - forumDeleteEvent.getReplyCount() - 1;
                    }

                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 更新分类的关注数
     * @param forumTypeFocusEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFoucsEvent(ForumTypeFocusEvent forumTypeFocusEvent){
        if(categoryEntity != null && categoryEntity.id == forumTypeFocusEvent.id) {
            categoryEntity.focus = forumTypeFocusEvent.focus;
            categoryEntity.focus_count = forumTypeFocusEvent.focusNumber;
            setHeadData(categoryEntity);
        }

    }

    /**
     * 登录广播
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String event) {
        if(!StringUtils.isNullWithTrim(event) && event.equalsIgnoreCase("csl.loginchangstate.broadcast")){
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if(mLoginBean != null){
                forumFlag = true;
            }else{
                forumFlag = false;
            }
        }
    }

    /**
     * 帖子中圈子
     */
    private void getForumBBSListFlagMethod(){
        if (mLoginBean != null) {
            ForumRequestHelper.getForumBBSListFlagMethod(this, mLoginBean.id,
                    mBBsTypeId+"", forumBBsList);
        }
    }
}
