/*
 * Shows one forum post in full and lets the viewer reply, like, vote, sign up, collect, share,
 * report and, for moderators, ban, feature, recommend or delete it. initData reads the post id and
 * board type id from the launching intent, and initWidget builds the header, the comment list and
 * the reply bar before it requests the detail. Every network reply comes back through
 * dispatchNetResponse, keyed by a request id. The detail reply stores forumDetailEntity, and
 * setForumDetailData and displayData then fill the header and add a body chosen by post type:
 * vote, activity sign-up, or image, text and video. Shared state is forumDetailEntity,
 * mCommentList, the pinned hot-comment list and mLoginBean. EventBus events and local broadcasts
 * keep likes, reply counts, deletions and ban state in step with other screens; both are
 * registered at start-up and unregistered in onDestroy.
 */
package com.melritra.zailuliang.activity.forum2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.ReportActivity;
import com.melritra.zailuliang.activity.TaskListActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.activity.forum.ForumBannedListActivity;
import com.melritra.zailuliang.activity.forum.ForumCommentDetailActivity;
import com.melritra.zailuliang.activity.forum.ForumHDSignUpActivity;
import com.melritra.zailuliang.activity.forum.ForumJoinUserRecordActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.activity.forum.ForumPostGoodListActivity;
import com.melritra.zailuliang.activity.forum.ForumReplyMainPostActivity;
import com.melritra.zailuliang.activity.forum.ForumVideoPayActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayProductDetailActivity;
import com.melritra.zailuliang.adapter.ForumImgGridViewAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailAcctUserListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailCostListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailImgTxtAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailImgTxtChoiceListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailTxtChoiceListAdapter;
import com.melritra.zailuliang.adapter.forum2.Forum2CommentListAdapter;
import com.melritra.zailuliang.adapter.forum2.ForumDetailPraiseAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.find.CommentEntity;
import com.melritra.zailuliang.data.forum.ForumBBsFlagBean;
import com.melritra.zailuliang.data.forum.ForumCostItem;
import com.melritra.zailuliang.data.forum.ForumDetailEntity;
import com.melritra.zailuliang.data.forum.ForumDetailImagsEntity;
import com.melritra.zailuliang.data.forum.ForumDetailImgTxtItem;
import com.melritra.zailuliang.data.forum.ForumDetailimgSubItem;
import com.melritra.zailuliang.data.forum.ForumIds;
import com.melritra.zailuliang.data.forum.ForumJoinUserEntity;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.data.forum.ForumVoteChoicesEntity;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayBalanceAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.enums.ForumScreenType;
import com.melritra.zailuliang.enums.ReportFromType;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.eventbus.ForumPostDeleteEvent;
import com.melritra.zailuliang.eventbus.ForumReplyEvent;
import com.melritra.zailuliang.eventbus.ForumSayEvent;
import com.melritra.zailuliang.eventbus.ForumZanEvent;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ForumEventBusUtils;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ReactNativeMappingUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.SoftKeyBoardListener;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.MapJumpUtils;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.HorizontalListView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.LoadingImgView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;
import com.melritra.zailuliang.widget.VerticalImageSpan;
import com.melritra.zailuliang.widget.recyleview.CalculationLinearManager;
import com.melritra.zailuliang.widget.recyleview.DividerDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贴子详情
 */
public class Forum2DetailActivity extends BaseTitleBarActivity {
    /**
     * Intent extra key for the post id; launcher writes it, and initData reads it, though a
     * non-empty "intent.detailId" extra takes precedence over it.
     */
    public static final String KEY_ID = "forumId";
    /**
     * Request code for the system camera; onActivityResult matches it and forwards the captured
     * photo to the reply screen.
     */
    private static final int REQUEST_CODE_CAMERA = 1010;
    public static final String KEY_TYPE_ID = "forumtypeId";
    /**
     * Request code passed to ForumReplyMainPostActivity when a reply is started from the camera or
     * the photo picker.
     */
    public static final int REQUESTCODE_REPLY = 1002;

    /**
     * 评论列表
     */
    AutoRefreshLayout mAutoRefreshLayout;
    /**
     * Binding created in setRootView and released last in onDestroy.
     */
    private Unbinder mUnbinder;
    /**
     * 贴子标题
     */
    private TextView titleTV;
    /**
     * 贴子内容
     */
    private TextView contentTV;
    /**
     * 优质评论
     */
    private View mGoodCommentLy;
    /**
     * Hosts topHotAdapter, which displayGoodComments attaches only when the post has pinned
     * comments.
     */
    private RecyclerView mGoodCommentRV;
    /**
     * 发帖人用户信息
     */
    private UserPerInfoView mUserInfoLy;
    /**
     * 商家头像
     */
    private CircleImageView headView;
    /**
     * Divider between the shop row and the vote row; setRecommedAdShow shows it only when both
     * rows are visible.
     */
    private View headMidLine;
    /**
     * 版主标识
     */
    private ImageView bzImg;
    /**
     * 主体布局
     */
    RelativeLayout bodyLayout;
    /**
     * 发布时间
     */
    private TextView publishTime;
    /**
     * 浏览量
     */
    private TextView sayTxt;
    /**
     * 发帖人头像
     */
    private RoundedImageView sortIcon;
    /**
     * Shows the post's comment count; displayData hides it when the count is zero or cannot be
     * parsed, and the reply and delete handlers rewrite it.
     */
    TextView replyCountTxt;

    /**
     * 点赞
     */
    ImageView zanView;
    /**
     * 暂无点赞
     */
    private TextView forumZanNoNumTv;
    /**
     * 点赞人数,点击查看全部
     */
    private TextView forumZanTv;
    /**
     * 点赞详情
     */
    private LinearLayout forumZanInfoLayout;
    /**
     * Horizontal strip of recent likers, refilled from the post's goodlist by setZanListInfo.
     */
    private ForumDetailPraiseAdapter praiseAdapter;

    /**
     * 有评论
     */
    private LinearLayout hasCommentLayout;
    /**
     * 没有评论
     */
    private LinearLayout noCommentLayout;
    /**
     * 内容
     */
    private FrameLayout contentContainer;

    /**
     * 底部回复栏
     */
    LinearLayout forum_detail_bottom_ll;
    View replyBtn;
    /**
     * replyMode1 is the collapsed bottom bar and replyMode2 the expanded one with the input;
     * exactly one of them is visible, switched by the keyboard listener, the reply button and
     * publishSuccess.
     */
    View replyMode1;
    View replyMode2;
    View cameraBtn;
    View photosBtn;
    EditText replyEt;
    TextView sendBtn;
    View replyLine;
    /**
     * Visible and enabled only while the keyboard is open; tapping it closes the keyboard.
     */
    View replyModeOtherBtn;
    /**
     * 管理功能ll
     */
    LinearLayout forumDetailTop;
    /**
     * 加精（取消加精）
     */
    TextView jiaJingBtn;
    /**
     * 推荐（取消推荐）
     */
    TextView recommedBtn;
    /**
     * 禁言（取消禁言）
     */
    TextView forbidBtn;
    /**
     * 删除
     */
    TextView deleteBtn;
    /**
     * 查看禁言用户
     */
    LinearLayout bannedView;
    /**
     * 禁言用户数
     */
    TextView bannedTxtView;

    /**
     * Square decode size for grid images, a third of the screen width less 20 dp; set in
     * initParams before any body is built.
     */
    private BitmapParam bitmapParam;
    /**
     * 获取帖子详情接口 参数
     */
    private String forumId;
    /**
     * Board type id from the intent, 0 when absent; isAdmin compares it with the user's moderated
     * board, and the ban receiver compares it with the broadcast's type id.
     */
    private int forumTypeId;

    /**
     * Set by admincfgthread before the request, because the shared response never says which flag
     * it answered; the response uses it to flip recommend or isTop.
     */
    private int isIntroduce; //1 推荐 ,2 加精

    /**
     * 广告推荐位
     */
    private View headViewLine;
    private RelativeLayout shopStoreinfoLayout;
    private TextView merchantAdTv;
    private TextView merchantNameTv;
    private TextView fansNumberTv;
    private RelativeLayout voteActivityLayout;
    private CircleImageView voteHeadView;
    private TextView voteAdTv;
    private TextView voteNameTv;
    private CardView shopCardview;
    private TextView adInfoTv;
    private ImageView recommendIv;
    private TextView shopTitleTv;
    private TextView shopCouponPriceTv;
    private TextView shopPriceTv;
    private TextView shopSaleNumTv;
    private LinearLayout recommedAdLayout;
    /**
     * URL of the first post image, used as the video cover when the player screen opens.
     */
    private String videoImg;

    //投票
    private TextView voteActtipTv;
    private TextView voteChoicesBtnTv;

    /**
     * The comment whose like was toggled last; zanNotify reads it when the like response arrives
     * so it can patch both comment lists.
     */
    private CommentEntity zanEntity;
    private ForumDetailImgTxtChoiceListAdapter mImgTxtChoiceListAdapter;
    private RecyclerView imgTxtLv;
    /**
     * Image grid of an activity post; stays null for other post types, which desroryResourse
     * checks before clearing its images.
     */
    private IGridView forumDetailGv;


    /**
     * 活动贴
     */
    private TextView forumJoinCount;
    private TextView forumJoinCountMore;
    private HorizontalListView forumJoinLv;
    /**
     * The views from here to forumBtn exist only for activity posts; onActivityResult updates them
     * after a sign-up.
     */
    private TextView forumBtn;


    /**
     * Adapter over the post's join list; onActivityResult appends the current user to that list
     * and notifies this adapter.
     */
    private ForumDetailAcctUserListAdapter userListAdapter;

    /**
     * 投票选项
     */
    private ForumDetailTxtChoiceListAdapter choiceTxtAdapter;
    /**
     * Ids of the choices the user ticked when the vote button was pressed; kept so the vote
     * response can raise each chosen option's count.
     */
    private List<String> curVoteIds;


    /**
     * True while a reply request is in flight, so a second tap on send only shows a toast; cleared
     * as soon as the publish response arrives.
     */
    private boolean isToPublish;
    /**
     * Cached logged-in user, or null; it is reloaded from preferences in setTopFunctionWidget,
     * isLogined and onLoginEvent, and replaced by each login callback.
     */
    private LoginBean mLoginBean;

    /**
     * 顺序 0 顺序 1 倒序
     */
    private int orderType = 0;
    /**
     * Set by the login event so that the next onResume fetches the per-user like and collect
     * state; cleared as soon as that response arrives, success or not.
     */
    private boolean forumFlag = false;
    /**
     * Unread message count from onMessageNumberLisener, shown on the menu's message item.
     */
    private int msgNumber = 0;
    /**
     * Sent as the ower filter of every comment-list request; nothing in this class changes it from
     * 0.
     */
    private int owerType = 0; //是否楼主评论 0 不是 1 是
    /**
     * Set when the sort order changes; the next list response clears it and scrolls to position 1,
     * the first comment below the header.
     */
    private boolean isorderRefresh = false;
    /**
     * Null until the detail response; click handlers that can run earlier check for null, while
     * response handlers assume it is loaded.
     */
    private ForumDetailEntity forumDetailEntity;
    /**
     * When true the next list response replaces mCommentList instead of appending to it;
     * pull-to-refresh and the order change set it.
     */
    private boolean isrefresh;
    /**
     * Lets the shared delete response tell deletion of the user's own post (close the screen) from
     * deletion of a comment (update the lists).
     */
    private boolean ismydelte = false;

    //评论列表
    private Forum2CommentListAdapter commentAdapter;
    /**
     * Backing list of commentAdapter, mutated in place by every handler; the first page comes with
     * the detail response and later pages are appended.
     */
    private List<CommentEntity> mCommentList = new ArrayList<>();
    private boolean isSubmitRefresh = false;
    /**
     * Adapter over the post's pinned comments; created only when that list is non-empty, which is
     * the only case in which the handlers touch it.
     */
    private Forum2CommentListAdapter topHotAdapter;

    /**
     * Tracks whether the keyboard is open; back navigation and onPause save the reply draft only
     * when it is true.
     */
    private boolean showInput;
    /**
     * Comment chosen in the delete dialog; deleteSendEventBus removes it from the lists once the
     * delete succeeds.
     */
    private CommentEntity deleteReplyEtemEntity;
    /**
     * Path the camera writes its photo to; written to the saved instance state so it survives the
     * activity being recreated while the camera is open.
     */
    private String cameraFile;


    /**
     * Registers for EventBus before any request is made so no event is lost; the content view has
     * to exist before ButterKnife can bind into it.
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.forum2_activity_detail_layout);
        EventBus.getDefault().register(this);
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows the call from a context that is not an Activity.
     */
    public static void launcher(Context context, String forumId, int forumtypeId) {
        Intent intent = new Intent(context, Forum2DetailActivity.class);
        intent.putExtra(KEY_ID, forumId);
        intent.putExtra(KEY_TYPE_ID, forumtypeId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Resolves the post id first, then loads the stored user, which may be null, registers the
     * local receiver and sizes the grid images; example: forumId "12" with intent.detailId "34"
     * loads post 34.
     */
    @Override
    public void initData() {
        super.initData();
        forumId = getIntent().getStringExtra(KEY_ID);
        forumTypeId = getIntent().getIntExtra(KEY_TYPE_ID, 0);
        String intentId = getIntent().getStringExtra("intent.detailId");
        if (!StringUtils.isEmpty(intentId)) {
            forumId = intentId;
        }
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        initreceiver();
        initParams();
    }

    /**
     * 实例化参数
     */
    private void initParams() {
        int width = (DensityUtils.getScreenW(this) - DensityUtils.dip2px(this, 20)) / 3;
        bitmapParam = new BitmapParam(width, width);
    }

    /**
     * The header must be attached before the list adapter is used, and focus is parked on the
     * bottom bar so the reply field does not take focus and open the keyboard when the screen
     * opens; the detail request then starts behind the loading state.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        setHeadView();
        initListView();
        initReplyView();
        forum_detail_bottom_ll.setFocusable(true);
        forum_detail_bottom_ll.setFocusableInTouchMode(true);
        forum_detail_bottom_ll.requestFocus();
        loading();
        getForumDetail();

    }

    /**
     * The adapter wraps mCommentList itself, so every handler adds to or removes from that list
     * and then only has to notify.
     */
    private void initListView() {
        mAutoRefreshLayout.setItemSpacing(1);
        commentAdapter = new Forum2CommentListAdapter(this, mCommentList);
        mAutoRefreshLayout.setAdapter(commentAdapter);
        commentAdapter.setZanClickLisen(new Forum2CommentListAdapter.ZanCLickListen() {
            // Needs a logged-in user; sends 1 to like a comment whose good_flag is 0 and 0 to
            // unlike it, and remembers the comment so the response can update both lists.
            @Override
            public void onZanItem(final CommentEntity entity) {
                if (entity != null) {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean data) {
                            mLoginBean = data;
                            zanEntity = entity;
                            showProgressDialog();
                            focusReplyForum(forumDetailEntity.getId(), entity.getId(), mLoginBean.id, entity.getGood_flag() == 0 ? 1 : 0);
                        }
                    });
                }
            }
        });
        commentAdapter.setItemCLickListen(new Forum2CommentListAdapter.ItemCLickListen() {
            @Override
            public void onItem(final CommentEntity entity) {
                entity.setForumId(forumId);
                ForumCommentDetailActivity.launcher(Forum2DetailActivity.this, entity, forumDetailEntity);
            }
        });
        commentAdapter.setDeleteListeer(new Forum2CommentListAdapter.DeleteItemListner() {
            @Override
            public void delete(CommentEntity commentEntity) {
                deleteReplyEtemEntity = commentEntity;
                if (commentEntity != null) {
                    showDelDialog(commentEntity.getId(), isAdmin());
                }
            }
        });

        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                isrefresh = true;
                getCommentListData(0, owerType, orderType);
            }

            @Override
            public void onLoadMore() {
                int floor = 0;
                if (!mCommentList.isEmpty() && mCommentList.size() > 0) {
                    CommentEntity commentEntity = mCommentList.get(mCommentList.size() - 1);
                    if (commentEntity.getFloor() > 0) {
                        floor = commentEntity.getFloor();
                    } else if (mCommentList.size() > 1) {
                        floor = mCommentList.get(mCommentList.size() - 2).getFloor();
                    }
                }
                if (floor > 0) {
                    getCommentListData(floor, owerType, orderType);
                } else {
                    mAutoRefreshLayout.onLoadMoreFinish();
                }
            }
        });
    }

    /**
     * The right icon opens the more-menu; the left icon saves the typed draft under the post id
     * before leaving, but only while the keyboard is open.
     */
    private void initTitleBar() {
        setTitle(getResources().getString(R.string.forum_post_details_title));
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new BaseTitleBarActivity.OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                showMoreItem(view);
            }
        });
        setmOnLeftClickListener(new BaseTitleBarActivity.OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                if (showInput) {
                    String replyStr = replyEt.getText().toString().trim();
                    AppPreferenceHelper.getInstance().saveReplyForumGraft(forumId, replyStr);  //保存草稿
                    hideSoftInput(replyEt);
                    replyEt.clearFocus();
                }
                onBackPressed();
            }
        });
    }


    /**
     * Inflates the post header and attaches it as the list's header row; contentContainer later
     * receives the body chosen by post type, and the avatar and nickname open the author's home
     * page.
     */
    private void setHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.forum2_item_detail_header, null);
        mAutoRefreshLayout.setHeaderView(view);
        contentContainer = (FrameLayout) view.findViewById(R.id.forum_detail_content_container);
        sortIcon = (RoundedImageView) view.findViewById(R.id.forum_detail_sort_icon);
        mUserInfoLy = (UserPerInfoView) view.findViewById(R.id.user_ly);
        RecyclerView mPraiseRV = (RecyclerView) view.findViewById(R.id.forum_praise_rv);
        bzImg = (ImageView) view.findViewById(R.id.forum_detail_bz);
        bzImg.setVisibility(View.GONE);

        forumZanNoNumTv = (TextView) view.findViewById(R.id.forum_zan_nonum_tv);
        forumZanTv = (TextView) view.findViewById(R.id.forum_zan_tv);
        forumZanInfoLayout = (LinearLayout) view.findViewById(R.id.forum_zan_info_layout);
        forumZanTv.setOnClickListener(new View.OnClickListener() {
            // Opens the full liker list only when the post has at least one recent liker.
            @Override
            public void onClick(View v) {
                if (forumDetailEntity.getGoodlist() != null && !forumDetailEntity.getGoodlist().isEmpty()) {
                    ForumPostGoodListActivity.launchActivity(mContext, String.valueOf(forumDetailEntity.getId()));
                }
            }
        });
        sortIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forumDetailEntity != null) {
                    ForumMyHomePageActivity.launchActivity(mContext, String.valueOf(forumDetailEntity.getUserid()));
                }
            }
        });
        mUserInfoLy.mNickNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forumDetailEntity != null) {
                    ForumMyHomePageActivity.launchActivity(mContext, String.valueOf(forumDetailEntity.getUserid()));
                }
            }
        });
        publishTime = (TextView) view.findViewById(R.id.forum_detail_publish_time);
        sayTxt = (TextView) view.findViewById(R.id.forum_detail_say_count);  //click_count

        hasCommentLayout = (LinearLayout) view.findViewById(R.id.forum_detail_has_comment_ll);
        noCommentLayout = (LinearLayout) view.findViewById(R.id.forum_detail_no_comment_ll);

        //广告推荐
        recommedAdLayout = (LinearLayout) view.findViewById(R.id.recommed_ad_layout);
        headViewLine = view.findViewById(R.id.public_item_recommend_ad_head_view);
        headMidLine = view.findViewById(R.id.public_item_recommend_ad_mid_view);
        shopStoreinfoLayout = (RelativeLayout) view.findViewById(R.id.shop_storeinfo_layout);
        shopStoreinfoLayout.setOnClickListener(this);
        headView = (CircleImageView) view.findViewById(R.id.iv_merchant_head);
        merchantAdTv = (TextView) view.findViewById(R.id.tv_merchant_ad);
        merchantNameTv = (TextView) view.findViewById(R.id.tv_merchant_name);
        fansNumberTv = (TextView) view.findViewById(R.id.tv_fans_number);

        voteActivityLayout = (RelativeLayout) view.findViewById(R.id.vote_activity_layout);
        voteHeadView = (CircleImageView) view.findViewById(R.id.iv_vote_activity_head);
        voteAdTv = (TextView) view.findViewById(R.id.tv_vote_activity_ad);
        voteNameTv = (TextView) view.findViewById(R.id.tv_vote_activity_name);

        shopCardview = (CardView) view.findViewById(R.id.shop_cardview);
        shopCardview.setOnClickListener(this);
        adInfoTv = (TextView) view.findViewById(R.id.tv_ad_info);
        recommendIv = (ImageView) view.findViewById(R.id.recommend_img);
        shopTitleTv = (TextView) view.findViewById(R.id.fav_shop_title);
        shopCouponPriceTv = (TextView) view.findViewById(R.id.fav_shop_coupon_price);
        shopPriceTv = (TextView) view.findViewById(R.id.fav_shop_price);
        shopSaleNumTv = (TextView) view.findViewById(R.id.fav_shop_sale_num);

        //优质评论
        mGoodCommentLy = view.findViewById(R.id.good_comment_ly);
        mGoodCommentRV = (RecyclerView) view.findViewById(R.id.good_comment_recyclerview);

        //点赞信息
        praiseAdapter = new ForumDetailPraiseAdapter(mContext, null);
        mPraiseRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPraiseRV.setAdapter(praiseAdapter);


    }

    /**
     * Handles two local broadcasts: a ban change, sent by this screen or another detail screen,
     * and upload task progress. A ban change is applied only for the same board type: the
     * banned-user count is always updated, and the ban label only when the banned user is this
     * post's author.
     */
    private final BroadcastReceiver forumReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Constant.ForumConstant.ACTION_FORUM_FORBID.equals(action)) {
                Bundle bundle = intent.getExtras();
                int banned_count = bundle.getInt(Constant.ForumConstant.DATA_FORUM_FORBID_COUNT);
                int typeId = bundle.getInt(Constant.ForumConstant.DATA_FORUM_FORBID_TYPEID);
                String thread_userid = bundle.getString(Constant.ForumConstant.DATA_FORUM_FORBID_USERID);
                int forbid_flag = bundle.getInt(Constant.ForumConstant.DATA_FORUM_FORBID_FLAG);
                if (forumTypeId == typeId) {
                    forumDetailEntity.setForbid_count(banned_count);
                    setFordbindCount(banned_count);
                    if (thread_userid != null && String.valueOf(forumDetailEntity.getUserid()).equals(thread_userid)) {
                        forumDetailEntity.setForbid_flag_owner(forbid_flag);
                        setUserForbid();
                    }
                }

            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Only a status of 2 for a forum-post upload refreshes the upload indicator.
                if (item.getStatus() == 2 && item.getType() == TaskType.BBS_POST.findById()) {
                    initUploadTaskView(item.getUserId());
                }
            }
        }
    };


    /**
     * Local broadcasts stay inside this app's process; onDestroy unregisters the receiver.
     */
    private void initreceiver() {
        IntentFilter intentFilter = new IntentFilter(Constant.ForumConstant.ACTION_FORUM_FORBID);
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        LocalBroadcastManager.getInstance(this).
                registerReceiver(forumReceiver, intentFilter);
    }

    /**
     * Refreshes the upload indicator on every return to the screen; when a login happened
     * meanwhile, forumFlag triggers one fetch of the user's like and collect state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginBean != null) {
            initUploadTaskView(loginBean.id);
        }
        if (forumFlag) {
            getBbsFlag();
        }
    }

    /**
     * Keeps the unsent reply as a draft keyed by the post id, so it can be restored when the reply
     * button is pressed again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (showInput) {
            String replyStr = replyEt.getText().toString().trim();
            AppPreferenceHelper.getInstance().saveReplyForumGraft(forumId, replyStr);
            hideSoftInput(replyEt);
            replyEt.clearFocus();
        }
    }

    /**
     * 评论管理
     */
    private void initReplyView() {
        ThemeColorUtils.setBtnBgColor(sendBtn);
        int color = SkinUtils.getInstance().getThemeColor();
        replyLine.setBackgroundColor(color);
        replyModeOtherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(replyEt);
                replyEt.clearFocus();
                replyModeOtherBtn.setVisibility(View.INVISIBLE);
            }
        });
        replyModeOtherBtn.setVisibility(View.INVISIBLE);
        replyModeOtherBtn.setEnabled(false);

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                showInput = true;
                replyMode1.setVisibility(View.GONE);
                replyMode2.setVisibility(View.VISIBLE);
                replyModeOtherBtn.setVisibility(View.VISIBLE);
                replyModeOtherBtn.setEnabled(true);

            }

            @Override
            public void keyBoardHide(int height) {
                // Focus moves to the like button so the reply field does not keep focus and reopen
                // the keyboard.
                requestFocus();
                replyModeOtherBtn.setVisibility(View.INVISIBLE);
                replyModeOtherBtn.setEnabled(false);
                showInput = false;
                String str = replyEt.getText().toString().trim();
                AppPreferenceHelper.getInstance().saveReplyForumGraft(forumId, str);
                replyMode1.setVisibility(View.VISIBLE);
                replyMode2.setVisibility(View.GONE);
            }
        });

    }


    /**
     * 设置投票数据
     *
     * @param data
     */
    private void setVoteData(final ForumDetailEntity data) {
        View view = LayoutInflater.from(this).inflate(R.layout.forum2_detail_vote_item, null);
        voteActtipTv = (TextView) view.findViewById(R.id.forum_detail_vote_acttip);
        IGridView voteChoicesImgs = (IGridView) view.findViewById(R.id.forum_detail_vote_choices_imgs);
        IListView voteChoicesTxts = (IListView) view.findViewById(R.id.forum_detail_vote_choices_txts);
        voteChoicesBtnTv = (TextView) view.findViewById(R.id.forum_detail_vote_choices_btn_tv);
        setPublicTitle(data, view);  //标题
        // Example: 3 choices and 42 votes give the tip "共3个投票选项,共计42票", with the red span covering
        // only "42", from the end of actTip to the end of actTip plus the count.
        String actTip = "共" + data.getChoice_count() + "个投票选项,共计";
        String voteCount = data.getVote_count() + "";
        SpannableString spannable = new SpannableString(actTip + voteCount + "票");
        spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red_dark)),
                actTip.length(), (actTip + voteCount).length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        voteActtipTv.setText(spannable);
        if (data.getImg_count() > 0) {
            voteChoicesImgs.setVisibility(View.VISIBLE);
            voteChoicesTxts.setVisibility(View.GONE);
            mImgTxtChoiceListAdapter = new ForumDetailImgTxtChoiceListAdapter(this, data.getVote_choices(),
                    bitmapParam);
            mImgTxtChoiceListAdapter.setType(data.getVote_type());
            mImgTxtChoiceListAdapter.setIsvote(data.getAct_flag());
            voteChoicesImgs.setAdapter(mImgTxtChoiceListAdapter);
        } else {
            voteChoicesTxts.setVisibility(View.VISIBLE);
            voteChoicesImgs.setVisibility(View.GONE);
            choiceTxtAdapter = new ForumDetailTxtChoiceListAdapter(this, data.getVote_choices(), null);
            choiceTxtAdapter.setType(data.getVote_type());
            choiceTxtAdapter.setIsvote(data.getAct_flag());
            voteChoicesTxts.setAdapter(choiceTxtAdapter);
        }
        // Button state follows this order: past end_time means closed, act_flag 0 means voting is
        // open, anything else means the user already voted today; only the open state gets a
        // listener.
        if (DateUtils.compareYYMMDDHHMMSS(data.getEnd_time())) {
            voteChoicesBtnTv.setText("投票已结束");
            setEndBg(voteChoicesBtnTv);
        } else if (data.getAct_flag() == 0) {
            voteChoicesBtnTv.setText("立即投票 (" + DateUtils.getForum2ShowTime(data.getEnd_time()) + "截止)");
            setDefaultBg(voteChoicesBtnTv);
            voteChoicesBtnTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the ischeck flags on the post's shared choice objects; with nothing
                    // ticked it shows a toast instead of sending.
                    List<ForumVoteChoicesEntity> choices = forumDetailEntity.getVote_choices();
                    curVoteIds = new ArrayList<>();
                    if (choices != null) {
                        for (ForumVoteChoicesEntity choicesEntity : choices) {
                            if (choicesEntity.ischeck()) {
                                curVoteIds.add(choicesEntity.getId());
                            }
                        }
                    }
                    if (!curVoteIds.isEmpty()) {
                        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                            @Override
                            public void onLogin(LoginBean data) {
                                mLoginBean = data;
                                showProgressDialog();
                                // The response is handled by the vote case of dispatchNetResponse,
                                // which raises the counts and disables this button.
                                ForumRequestHelper.bbsFourmVoteChoice(Forum2DetailActivity.this, forumId, mLoginBean.id, curVoteIds);
                            }
                        });
                    } else {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.choiceVoteItem());
                    }
                }
            });
        } else {
            voteChoicesBtnTv.setText("今日已投 (" + DateUtils.getForum2ShowTime(data.getEnd_time()) + "截止)");
            setEndBg(voteChoicesBtnTv);
        }
        contentContainer.addView(view);
    }


    /**
     * 设置活动贴数据
     *
     * @param data
     */
    private void setSportData(final ForumDetailEntity data) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.forum2_detail_sport_item, null);
        forumDetailGv = (IGridView) view.findViewById(R.id.forum_detail_contentimgs);
        LoadingImgView singleImgView = (LoadingImgView) view.findViewById(R.id.forum_detail_singleimg);
        TextView activityTagIcon = (TextView) view.findViewById(R.id.forum_detail_activity_tagicon);
        TextView activityTime = (TextView) view.findViewById(R.id.forum_detail_activity_time);
        LinearLayout activityAddressLy = (LinearLayout) view.findViewById(R.id.forum_detail_activity_address_ly);
        TextView activityAddress = (TextView) view.findViewById(R.id.forum_detail_activity_address);
        TextView activityActualCount = (TextView) view.findViewById(R.id.forum_detail_activity_actualcount);
        IListView activityCostLv = (IListView) view.findViewById(R.id.forum_detail_activity_cost_listview);
        forumJoinCount = (TextView) view.findViewById(R.id.forum_detail_activity_joincount);  //报名人数
        forumJoinCountMore = (TextView) view.findViewById(R.id.forum_detail_activity_joincount_more); //查看报名人员
        forumJoinLv = (HorizontalListView) view.findViewById(R.id.forum_detail_activity_join_list);  //报名用户列表
        forumBtn = (TextView) view.findViewById(R.id.forum_detail_activity_btn);

        // A tap opens the map only when both coordinates are present; otherwise a toast reports
        // the address as invalid.
        activityAddressLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forumDetailEntity == null || StringUtils.isNullWithTrim(forumDetailEntity.getLatitude()) || StringUtils.isNullWithTrim(forumDetailEntity.getLongitude())) {
                    ToastUtils.showShortToast(mContext, ForumTipStringUtils.addressIsInvalid());
                } else {
                    MapJumpUtils.goLBSMap(Forum2DetailActivity.this, forumDetailEntity.getLatitude(), forumDetailEntity.getLongitude());
                }
            }
        });

        setPublicTitle(data, view);  //标题
        // More than one image goes to a grid of thumbnails that opens the originals, exactly one
        // gets its own sized view, and with no images neither view is changed.
        if (data.getImages() != null && data.getImages().size() > 1) {
            List<String> thbImgList = new ArrayList<>();
            List<String> originalImgList = new ArrayList<>();
            for (int i = 0; i < data.getImages().size(); i++) {
                originalImgList.add(data.getImages().get(i).getPic());
                thbImgList.add(data.getImages().get(i).getThbpic());
            }
            ForumImgGridViewAdapter adapter = new ForumImgGridViewAdapter(Forum2DetailActivity.this,
                    thbImgList, true, bitmapParam);
            adapter.setTrueImages(originalImgList);
            forumDetailGv.setAdapter(adapter);
            singleImgView.setVisibility(View.GONE);
            forumDetailGv.setVisibility(View.VISIBLE);
        } else if (data.getImages() != null && data.getImages().size() == 1) {
            final ForumDetailImagsEntity imagsEntity = data.getImages().get(0);
            int maxWidth = DensityUtils.getScreenW(this) - DensityUtils.dip2px(this, 20);
            String url = imagsEntity.getPic();
            int forumImgWidth = imagsEntity.getPw();
            int forumImgHeight = imagsEntity.getPh();
            int width;

            // A missing server size, meaning width 0 or less or negative height, falls back to a
            // square a third of the usable width, loaded from the thumbnail.
            if (forumImgWidth <= 0 || forumImgHeight < 0) {
                forumImgWidth = maxWidth / 3;
                forumImgHeight = forumImgWidth;
                url = imagsEntity.getThbpic();
            }
            // Wide images shrink to the full usable width; narrower ones keep their own width if
            // it reaches two thirds of it, otherwise they stretch to two thirds. Example with 1020
            // px usable: 2000 by 1000 becomes 1020 by 510, 400 by 300 becomes 680 by 510, and the
            // fallback 340 square becomes 680 square.
            if (forumImgWidth > maxWidth) {
                width = maxWidth;
                forumImgHeight = (int) (width * (float) forumImgHeight / forumImgWidth);
            } else {
                maxWidth = maxWidth * 2 / 3;
                if (forumImgWidth >= maxWidth) {
                    width = forumImgWidth;
                } else {
                    width = maxWidth;
                    forumImgHeight = (int) (width * (float) forumImgHeight / forumImgWidth);
                }
            }
            // Keeps the layout's own size when the result is not positive, for example a width
            // given with a height of 0.
            if (width > 0 && forumImgHeight > 0) {
                singleImgView.getLayoutParams().width = width;
                singleImgView.getLayoutParams().height = forumImgHeight;
            }
            // The GIF check uses the original URL even when the thumbnail is the one displayed.
            singleImgView.setIsgif(FileType.isGif(imagsEntity.getPic()));
            singleImgView.setImageResource(R.drawable.cs_pub_default_pic);
            BitmapManager.get().display(singleImgView, url);
            singleImgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer opens with just this one image at index 0.
                    ArrayList<PhotoItem> photos = new ArrayList<>();
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(imagsEntity.getPic());
                    photoItem.setThb_url(imagsEntity.getThbpic());
                    photos.add(photoItem);
                    IntentUtils.showImgsActivity(mContext, photos, 0);
                }
            });
            singleImgView.setVisibility(View.VISIBLE);
            forumDetailGv.setVisibility(View.GONE);
        }
        activityTagIcon.setText(data.getAct_type());
        activityTime.setText(data.getAct_time());
        activityAddress.setText(data.getAddress());
        activityAddressLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forumDetailEntity == null || StringUtils.isNullWithTrim(forumDetailEntity.getLatitude()) || StringUtils.isNullWithTrim(forumDetailEntity.getLongitude())) {
                    ToastUtils.showShortToast(mContext, ForumTipStringUtils.addressIsInvalid());
                } else {
                    MapJumpUtils.goLBSMap(Forum2DetailActivity.this, forumDetailEntity.getLatitude(), forumDetailEntity.getLongitude());
                }
            }
        });
        // A limit of 0 or less shows the unlimited text; otherwise, for example, 50 shows "50人"
        // with green on the two digits only.
        if (data.getMax_count() <= 0) {
            activityActualCount.setText("不限");
        } else {
            String count = data.getMax_count() + "人";
            SpannableString spannable = new SpannableString(count);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green_1)),
                    0, String.valueOf(data.getMax_count()).length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            activityActualCount.setText(spannable);
        }
        List<ForumCostItem> costItems = data.getCosts();
        ForumDetailCostListAdapter costAdapter = new ForumDetailCostListAdapter(this, costItems, null);
        activityCostLv.setAdapter(costAdapter);

        if (data.getJoin_list() != null && !data.getJoin_list().isEmpty()) {
            forumJoinCountMore.setVisibility(View.VISIBLE);
        } else {
            forumJoinCountMore.setVisibility(View.GONE);
        }
        forumJoinCountMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumJoinUserRecordActivity.launcher(Forum2DetailActivity.this, forumId);
            }
        });
        forumJoinCount.setText(String.valueOf(data.getActual_count()));
        List<ForumJoinUserEntity> listEntities = data.getJoin_list();
        // A null join list is replaced by an empty list stored on the post, so the sign-up result
        // can append to it and item clicks index the same list the adapter shows.
        if (listEntities == null) {
            listEntities = new ArrayList<>();
            data.setJoin_list(listEntities);
        }
        if (listEntities.isEmpty()) {
            forumJoinLv.setVisibility(View.GONE);
        }
        // Fixed 80 dp row height, matching the 80 dp avatar decode size below.
        forumJoinLv.getLayoutParams().height = DensityUtils.dip2px(this, 80);
        userListAdapter = new ForumDetailAcctUserListAdapter(this, listEntities,
                new BitmapParam(DensityUtils.dip2px(this, 80), DensityUtils.dip2px(this, 80)));
        forumJoinLv.setAdapter(userListAdapter);
        forumJoinLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ForumJoinUserEntity entity = forumDetailEntity.getJoin_list().get(position);
                ForumMyHomePageActivity.launchActivity(mContext, entity.getUserid());
            }
        });
        // The button state depends on act_flag, end_time and the counts, so it is set after the
        // rest of the body.
        setSportForumBtn(data);
        contentContainer.addView(view);
    }

    /**
     * 设置活动贴报名按钮
     */
    private void setSportForumBtn(final ForumDetailEntity data) {
        forumBtn.setOnClickListener(null);
        if (data.getAct_flag() == 1) {
            setEndBg(forumBtn);
            forumBtn.setText("已报名 (" + DateUtils.getForum2ShowTime(data.getEnd_time()) + "截止)");
        } else if (DateUtils.compareYYMMDDHHMMSS(data.getEnd_time())) {
            forumBtn.setText("报名已结束");
            setEndBg(forumBtn);
        } else if (data.getActual_count() >= data.getMax_count() && data.getMax_count() > 0) {
            setEndBg(forumBtn);
            forumBtn.setText("人数已满 (" + DateUtils.getForum2ShowTime(data.getEnd_time()) + "截止)");
        } else {
            setDefaultBg(forumBtn);
            forumBtn.setText("立即报名 (" + DateUtils.getForum2ShowTime(data.getEnd_time()) + "截止)");
            forumBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean data) {
                            mLoginBean = data;
                            // Request code 1001 is the one onActivityResult treats as a finished
                            // sign-up.
                            ForumHDSignUpActivity.launcherForResult(Forum2DetailActivity.this, String.valueOf(forumDetailEntity.getId()),
                                    forumDetailEntity.getJoin_limit(), 1001);
                        }
                    });
                }
            });
        }
    }


    /**
     * 设置主体标题
     *
     * @param data
     */
    private void setPublicTitle(ForumDetailEntity data, View view) {
        titleTV = (TextView) view.findViewById(R.id.forum_detail_title);
        setTitle(data);
        contentTV = (TextView) view.findViewById(R.id.forum_detail_content);
        if (StringUtils.isNullWithTrim(data.getContent())) {
            contentTV.setVisibility(View.GONE);
        } else {
            contentTV.setText(ForumUtils.getTopicSpanStr(data.getContent()));
            contentTV.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds the title from placeholder tokens swapped for icon spans. Example: recommended,
     * featured and titled "Hi" gives "[#recomm] [#compe] Hi", with the first icon over 0 to 9 and
     * the second over 10 to 18; 9 and 8 are the token lengths.
     */
    private void setTitle(ForumDetailEntity data) {

        Drawable drawableFive = mContext.getResources().getDrawable(R.drawable.forum_2_post_recommed_icon);
        // Icons are 15 dp tall and 36/31 as wide, so 45 px tall gives 45 * 36 / 31 = 52 px wide.
        drawableFive.setBounds(0, 0, (int) (DensityUtils.dip2px(mContext, 15) * 36.0f / 31.0f),
                DensityUtils.dip2px(mContext, 15));

        Drawable drawableSix = mContext.getResources().getDrawable(R.drawable.forum_2_post_digest_icon);
        drawableSix.setBounds(0, 0, (int) (DensityUtils.dip2px(mContext, 15) * 36.0f / 31.0f),
                DensityUtils.dip2px(mContext, 15));

        VerticalImageSpan spanFive = new VerticalImageSpan(drawableFive);
        VerticalImageSpan spanSix = new VerticalImageSpan(drawableSix);

        StringBuffer imgStr = new StringBuffer();
        if (data.getRecommend() == 1) {
            imgStr.append("[#recomm]").append(" ");
        }
        if (data.getIsTop() == 1) {
            imgStr.append("[#compe]").append(" ");
        }
        if (data.getImgtxtList() != null && !data.getImgtxtList().isEmpty()
                && data.getImgtxtList().size() > 0) {
            if (!StringUtils.isNullWithTrim(data.getTitle())) {
                imgStr.append(data.getTitle());
            }
        } else {
            if (!StringUtils.isNullWithTrim(data.getTitle())) {
                imgStr.append(data.getTitle());
            }
        }

        SpannableString ss = new SpannableString(imgStr);
        int fiveStart = imgStr.indexOf("[#recomm]");
        int fiveEnd = fiveStart + 9;
        if (fiveStart >= 0) {
            ss.setSpan(spanFive, fiveStart, fiveEnd, 1);
        }

        int sixStart = imgStr.indexOf("[#compe]");
        int sixEnd = sixStart + 8;
        if (sixStart >= 0) {
            ss.setSpan(spanSix, sixStart, sixEnd, 1);
        }

        // A post with no title and no flags hides the title view entirely.
        if (ss.length() > 0) {
            titleTV.setVisibility(View.VISIBLE);
        } else {
            titleTV.setVisibility(View.GONE);
        }

        titleTV.setText(ss);
        // Runs after setText so that links are detected in the final title text.
        Linkify.addLinks(titleTV, Linkify.ALL);
    }

    /**
     * 图文贴
     *
     * @param data
     */
    private void setSubjectData(final ForumDetailEntity data) {
        LayoutInflater inflater = LayoutInflater.from(this);
        String topicStr = null;
        View view = inflater.inflate(R.layout.forum_detail_subject, null);
        RelativeLayout videolayout = (RelativeLayout) view.findViewById(R.id.forum_video_parent_layout);
        ImageView videoBgIv = (ImageView) view.findViewById(R.id.forum_video_bg_iv);
        ImageView voivePlayIv = (ImageView) view.findViewById(R.id.forum_video_iv);
        ImageView videoPayIv = (ImageView) view.findViewById(R.id.forum_video_pay_iv);
        TextView duration = (TextView) view.findViewById(R.id.forum_video_duration_tv);
        videolayout.setVisibility(View.GONE);

        setPublicTitle(data, view);
        final ForumVideoParameterEntity videoParameterEntity = Util.parseVideoInfo(data.getVideo());
        if (videoParameterEntity != null) {
            videolayout.setVisibility(View.VISIBLE);
            // Fixes the video box at 56% of the usable width; example: 1020 px gives 571 px.
            int videoHeight = (DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20)) * 560 / 1000;
            videolayout.getLayoutParams().height = videoHeight;
            duration.setText(DateUtils.getVideoPayTime(videoParameterEntity.getVideoTime()));

            if (data.getImages() != null && data.getImages().size() > 0) {
                final ForumDetailImagsEntity imgEntity = data.getImages().get(0);
                videoImg = imgEntity.getPic();
                // A portrait cover (taller than wide) is drawn sharp at the box height with its
                // width scaled to match, over a blurred copy filling the background; example: 720
                // by 1280 in a 571 px box becomes 720 * 571 / 1280 = 321 px wide. A landscape
                // cover fills the background directly.
                if (imgEntity.getPh() > imgEntity.getPw()) {
                    voivePlayIv.setVisibility(View.VISIBLE);
                    voivePlayIv.getLayoutParams().width = imgEntity.getPw() * videoHeight / imgEntity.getPh();
                    BitmapManager.get().display(voivePlayIv, imgEntity.getPic());
                    BitmapManager.get().loadNetworkDrawableBlurTransformation(videoBgIv, imgEntity.getPic(), 10, 3);
                } else {
                    voivePlayIv.setVisibility(View.GONE);
                    BitmapManager.get().display(videoBgIv, imgEntity.getPic());
                }
            } else {
                // With no image the box shows plain black.
                voivePlayIv.setImageResource(0);
                videolayout.setBackgroundColor(getResources().getColor(android.R.color.black));
            }
            videolayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumVideoPayActivity.launcher(mContext, data.getVideo(), videoImg, data.getId() + "", 2);
                }
            });

            // When the post has no text of its own, the first non-blank text item is shown as the
            // content; if every item is blank a null string is passed.
            if (contentTV.getVisibility() == View.GONE && data.getImgtxtList() != null && !data.getImgtxtList().isEmpty()) {
                contentTV.setVisibility(View.VISIBLE);
                List<ForumDetailImgTxtItem> imgtxtList = data.getImgtxtList();
                if (imgtxtList != null && !imgtxtList.isEmpty()) {
                    for (ForumDetailImgTxtItem item : imgtxtList) {
                        if (!StringUtils.isNullWithTrim(item.getContent())) {
                            topicStr = item.getContent();
                            break;
                        }
                    }
                }
                contentTV.setText(ForumUtils.getTopicSpanStr(topicStr));
            }
        } else {
            imgTxtLv = (RecyclerView) view.findViewById(R.id.forum_detail_imgtxt_lv);
            // The item list never takes focus, so it cannot scroll the page or pull focus from the
            // reply bar.
            imgTxtLv.setFocusable(false);
            imgTxtLv.setFocusableInTouchMode(false);
            imgTxtLv.clearFocus();
            if (data.getImgtxtList() != null && !data.getImgtxtList().isEmpty()) {
                imgTxtLv.setVisibility(View.VISIBLE);
                final ForumDetailImgTxtAdapter imgTxtAdapter = new ForumDetailImgTxtAdapter(Forum2DetailActivity.this,
                        data.getImgtxtList());
                imgTxtLv.setLayoutManager(new CalculationLinearManager(mContext));
                imgTxtLv.setAdapter(imgTxtAdapter);
                DividerDecoration decoration = new DividerDecoration(mContext);
                decoration.setDividerHeight(5.0f);
                decoration.setDividerColor(getResources().getColor(R.color.transparent));
                imgTxtLv.addItemDecoration(decoration);
                imgTxtAdapter.setCallBack(new ForumDetailImgTxtAdapter.CallBack() {
                    @Override
                    public void onItemImgClick(ForumDetailimgSubItem p) {
                        List<ForumDetailImgTxtItem> imgTxtItems = imgTxtAdapter.getItems();
                        ArrayList<PhotoItem> photos = new ArrayList<>();
                        PhotoItem item;
                        int current = 0;
                        if (imgTxtItems != null) {
                            int i = -1;
                            for (ForumDetailImgTxtItem imgTxtItem : imgTxtItems) {
                                ForumDetailimgSubItem imgItem = imgTxtItem.getImgItem();
                                if (imgItem != null && !StringUtils.isNullWithTrim(imgItem.getP())) {
                                    i++;
                                    item = new PhotoItem();
                                    item.setUrl(imgItem.getP());
                                    photos.add(item);
                                    if (imgItem.getP().equals(p.getP())) {
                                        current = i;
                                    }
                                }
                            }
                        }
                        IntentUtils.showImgsActivity(mContext, photos, current);
                    }
                });
            } else {
                imgTxtLv.setVisibility(View.GONE);
            }
        }
        contentContainer.addView(view);
    }

    /**
     * Code 1001 is a finished sign-up: the current user, set by the login callback before the
     * sign-up screen opened, joins the list, and RESULT_SCOUNT is added to the joined count, so 20
     * plus 2 becomes 22. The button is then re-evaluated and may change to signed up.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            int count = data.getIntExtra("RESULT_SCOUNT", 0);
            ForumJoinUserEntity joinUserEntity = new ForumJoinUserEntity();
            joinUserEntity.setHeadimage(mLoginBean.headimage);
            joinUserEntity.setLevel_pic(mLoginBean.level_pic);
            joinUserEntity.setNickname(mLoginBean.nickname);
            joinUserEntity.setUserid(mLoginBean.id);
            forumDetailEntity.getJoin_list().add(joinUserEntity);
            forumJoinLv.setVisibility(View.VISIBLE);

            if (userListAdapter != null) {
                userListAdapter.notifyDataSetChanged();
            }
            forumDetailEntity.setActual_count(forumDetailEntity.getActual_count() + count);
            forumJoinCount.setText(String.valueOf(forumDetailEntity.getActual_count()));
            forumJoinCountMore.setVisibility(View.VISIBLE);
            setSportForumBtn(forumDetailEntity);
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            // The saved photo path is needed to forward the picture; without it the result is
            // ignored.
            if (cameraFile == null) {
                return;
            }
            String str = replyEt.getText().toString().trim();
            ForumReplyMainPostActivity.launcherForResult(this, forumId, REQUESTCODE_REPLY, str, cameraFile);
        }
    }

    /**
     * 可点击状态背景
     *
     * @param txt
     */
    private void setDefaultBg(TextView txt) {
        int width = DensityUtils.dip2px(BaseApplication.getInstance(), 30);
        int bgColor = SkinUtils.getInstance().getThemeColor();
        int radius = DensityUtils.dip2px(mContext, 1);
        txt.setBackground(GradientDrawableUtils.getRectangleShapDrawable(bgColor, radius, bgColor, 0, 0,
                width, width, width, width));
        txt.setAlpha(1f);
    }

    /**
     * 已结束、不可点击状态背景
     *
     * @param txt
     */
    private void setEndBg(TextView txt) {
        int width = DensityUtils.dip2px(BaseApplication.getInstance(), 30);
        int bgColor = SkinUtils.getInstance().getThemeColor();
        int radius = DensityUtils.dip2px(mContext, 1);
        txt.setBackground(GradientDrawableUtils.getRectangleShapDrawable(bgColor, radius, bgColor, 0, 0,
                width, width, width, width));

        // 30% opacity marks the button as ended or already used.
        txt.setAlpha(0.3f);
    }

    /**
     * Upload progress views; this class never assigns them, but initUploadTaskView needs the
     * image's drawable to be an AnimationDrawable.
     */
    ImageView uploadImageView;

    RelativeLayout uploadLy;

    /**
     * 上传任务进度条
     *
     * @param userid
     */
    private void initUploadTaskView(String userid) {
        if (StringUtils.isNullWithTrim(userid)) return;
        List<TaskInfoEntity> taskList = TaskInfoDB.getInstance(mContext).
                queryUpLoadingTaskWithTaskByType(userid, TaskType.BBS_POST.findById());
        if (taskList != null && !taskList.isEmpty()) {
            uploadLy.setVisibility(View.VISIBLE);
            AnimationDrawable drawable = (AnimationDrawable) uploadImageView.getDrawable();
            drawable.start();
        } else {
            AnimationDrawable drawable = (AnimationDrawable) uploadImageView.getDrawable();
            drawable.stop();
            uploadLy.setVisibility(View.GONE);
        }
    }

    /**
     * 请求数据
     */
    private void getForumDetail() {
        int admin = isAdmin() ? 1 : 0;
        ForumRequestHelper.getForumDetail(this, forumId, admin, orderType);
    }

    /**
     * True only for a logged-in user whose moderated board equals this post's board and whose
     * moderator_type is 1; for example, board 5 with user board 5 and type 1. A missing board
     * extra reads as 0.
     */
    private boolean isAdmin() {
        return mLoginBean != null && mLoginBean.bbs_type_id == forumTypeId && mLoginBean.moderator_type == 1;
    }

    @Override
    protected void dispatchNetResponse(String result, int id, String responseStr, Object data) {
        // Every response, whatever its id, first ends the refresh, loading and progress states and
        // moves focus off the reply field.
        super.dispatchNetResponse(result, id, responseStr, data);
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        cancelProgressDialog();
        requestFocus();
        switch (id) {
            case 16387:   //获取帖子详情
                // Success with data stores the post and renders it, success without data shows the
                // empty page, "-1" shows the no-network toast and failure page, and any other
                // result shows the server's message when it has one.
                if ("500".equals(result)) {
                    if (data != null) {
                        forumDetailEntity = (ForumDetailEntity) data;
                        setForumDetailData(forumDetailEntity);
                    } else {
                        loadNoData();
                    }
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure();
                } else {
                    if (data != null) {
                        if (!StringUtils.isNullWithTrim(data.toString())) {
                            loadNoData(data.toString());
                        }
                    }
                }
                break;
            case 16672:   //获取回复列表
                if ("500".equals(result)) {
                    if (data != null) {
                        List<CommentEntity> commentEntities = (List<CommentEntity>) data;
                        // A refresh or order change replaces the list, while a load-more appends
                        // to it.
                        if (isrefresh) {
                            mCommentList.clear();
                            isrefresh = false;
                        }
                        if (commentEntities != null) {
                            mCommentList.addAll(commentEntities);
                        }
                        showCommentData();
                        // Treats 10 as the page size: a page of 10 or more keeps load-more on,
                        // fewer ends it. Example: 7 comments mark the list finished.
                        if (commentEntities != null && commentEntities.size() >= 10) {
                            mAutoRefreshLayout.onLoadMoreSuccesse();
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                        if (isorderRefresh) {
                            isorderRefresh = false;
                            mAutoRefreshLayout.scrollToPosition(1);
                        }
                    } else {
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(result)) {
                    mAutoRefreshLayout.onLoadMoreError();
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), data);
                }
                break;
            case 16388:   //禁言
                // The "msg" field is itself a JSON string, parsed a second time for the new
                // banned-user count; the author's ban flag is then flipped locally.
                if (result.equals("500")) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        String countStr = jsonObject.getString("msg");
                        JSONObject object = new JSONObject(countStr);
                        int count = object.getInt("count");
                        forumDetailEntity.setForbid_count(count);
                        if (forumDetailEntity.getForbid_flag_owner() == 1) {    //1  禁言
                            forumDetailEntity.setForbid_flag_owner(0);
                        } else {
                            forumDetailEntity.setForbid_flag_owner(1);
                        }
                        setTopFunctionWidget();
                        // The broadcast updates other screens; this screen's own receiver also
                        // gets it and sets the same values again.
                        sendForumForbidBroadcast(count, forumDetailEntity.getForbid_flag_owner(),
                                String.valueOf(forumDetailEntity.getUserid()), forumDetailEntity.getType_id());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), data);
                }
                break;

            case 16389:   //推荐、加精
                if (result.equals("500")) {
                    // isIntroduce decides which flag flips: 1 flips recommend and 2 flips isTop,
                    // each then broadcast; the title icons and moderator labels are redrawn after
                    // either.
                    if (isIntroduce == 1) {
                        if (forumDetailEntity.getRecommend() == 1) {
                            forumDetailEntity.setRecommend(0);
                        } else {
                            forumDetailEntity.setRecommend(1);
                        }
                        sendForumRecommedBroadcast(String.valueOf(forumDetailEntity.getId()), forumDetailEntity.getRecommend());
                    } else if (isIntroduce == 2) {
                        if (forumDetailEntity.getIsTop() == 1) {
                            forumDetailEntity.setIsTop(0);
                        } else {
                            forumDetailEntity.setIsTop(1);
                        }
                        sendForumTopBroadcast(String.valueOf(forumDetailEntity.getId()), forumDetailEntity.getIsTop());
                    }
                    setTitle(forumDetailEntity);
                    setTopFunctionWidget();
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), data);
                }
                break;
            case 16390:   //管理员删除帖子
                if (result.equals("500")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.deleteSucced());
                    finish();
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.deleteFailure(), data);
                }
                break;
            case 1795:   //收藏
                if ("500".equals(result)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    // The stored string "1" or "0" is what the menu's collect state and collect()
                    // read next time.
                    forumDetailEntity.setCollect_flag("1");
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), data);
                }
                break;
            case 1794:   //取消收藏
                if ("500".equals(result)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.cancelCollectSucced());
                    forumDetailEntity.setCollect_flag("0");
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), data);
                }
                break;
            case 16662:   //发表评论
                cancelProgressDialog();
                // Cleared before parsing so the user can send again whatever the outcome.
                isToPublish = false;
                if ("500".equals(result)) {
                    JSONObject object;
                    try {
                        // Reply id, floor and status are read from the JSON nested inside "msg";
                        // status "0" only shows the pending-review toast.
                        object = new JSONObject(responseStr);
                        String responseData = object.optString("msg");
                        object = new JSONObject(responseData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        object = null;
                    }
                    String commentId = object.optString("replyid");
                    int floor = object.optInt("floor");
                    String status = object.optString("status");
                    if ("0".equals(status)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                    } else {
                        // publishSuccess reads the typed text from replyEt, so the field and the
                        // saved draft are cleared only after it returns.
                        publishSuccess(status, commentId, floor);
                    }
                    replyEt.setText(null);
                    AppPreferenceHelper.getInstance().saveReplyForumGraft(forumId, "");
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), responseStr);
                }
                break;
            case 16736:   //评论点赞
                cancelProgressDialog();
                if ("500".equals(result)) {
                    // Only the "500" path changes like counts; "504" updates the like flag alone.
                    zanNotify(true);
                } else if ("504".equalsIgnoreCase(result)) {
                    zanNotify(false);
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), data);
                }
                break;
            case 16676:   //更新点赞、收藏状态
                // Cleared before the result is checked, so a failed fetch is not repeated on every
                // resume.
                forumFlag = false;
                if ("500".equals(result)) {
                    ForumBBsFlagBean forumBBsFlagBean = (ForumBBsFlagBean) data;
                    if (forumBBsFlagBean != null) {
                        //更新评论点赞状态
                        List<ForumIds> forumIdList = forumBBsFlagBean.getIds();
                        // Marks as liked every comment, pinned or listed, whose id is returned;
                        // ids are compared as strings. topHotAdapter is notified only when pinned
                        // comments exist, the one case in which it was created.
                        if (forumIdList != null && forumIdList.size() > 0) {
                            if (forumDetailEntity.getTopcmt() != null && forumDetailEntity.getTopcmt().size() > 0) {
                                for (int i = 0; i < forumDetailEntity.getTopcmt().size(); i++) {
                                    for (int y = 0; y < forumIdList.size(); y++) {
                                        if (forumDetailEntity.getTopcmt().get(i).getId().equals(forumIdList.get(y).id + "")) {
                                            forumDetailEntity.getTopcmt().get(i).setGood_flag(1);
                                        }
                                    }
                                }
                                topHotAdapter.notifyDataSetChanged();
                            }
                            if (mCommentList.size() > 0) {
                                for (int i = 0; i < mCommentList.size(); i++) {
                                    for (int x = 0; x < forumIdList.size(); x++) {
                                        if (mCommentList.get(i).getId().equals(forumIdList.get(x).id + "")) {
                                            mCommentList.get(i).setGood_flag(1);
                                        }
                                    }
                                }
                                mAutoRefreshLayout.notifyDataSetChanged();
                            }

                        }
                        //更新贴点赞状态
                        mUserInfoLy.setNickNameTv(PhoneUtils.MobileNumFormat(forumDetailEntity.getNickname()));
                        // Applies the user's collect and like state to the post and redraws the
                        // like icon.
                        forumDetailEntity.setCollect_flag(forumBBsFlagBean.getFocus() + "");
                        forumDetailEntity.setGood_flag(forumBBsFlagBean.getZan());

                        if (forumDetailEntity.getGood_flag() == 0) {
                            zanView.setImageResource(R.drawable.forum_zan_unsel);
                        } else {
                            zanView.setImageResource(R.drawable.forum_zan_sel);
                        }
                    }
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.getLoadingFaulure(), data);
                }
                break;
            case 16659:   //贴点赞
                cancelProgressDialog();
                if ("500".equals(result)) {
                    // Chooses by the flag before the request: from 0 it likes, adding 1 and
                    // putting the user first among recent likers; otherwise it unlikes,
                    // subtracting 1 and removing the user.
                    if (forumDetailEntity.getGood_flag() == 0) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanSucced());
                        zanView.setImageResource(R.drawable.forum_zan_sel);
                        forumDetailEntity.setGood_count(forumDetailEntity.getGood_count() + 1);
                        forumDetailEntity.setGood_flag(1);
                        if (forumDetailEntity.getGoodlist() == null) {
                            forumDetailEntity.setGoodlist(new ArrayList<ForumRecentFansBean>());
                        }
                        ForumRecentFansBean bean = new ForumRecentFansBean();
                        bean.id = mLoginBean.id;
                        bean.nickName = mLoginBean.nickname;
                        bean.pic = mLoginBean.headimage;
                        forumDetailEntity.getGoodlist().add(0, bean);
                    } else {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
                        zanView.setImageResource(R.drawable.forum_zan_unsel);
                        forumDetailEntity.setGood_count(forumDetailEntity.getGood_count() - 1);
                        forumDetailEntity.setGood_flag(0);

                        if (forumDetailEntity.getGoodlist() != null) {
                            for (ForumRecentFansBean bean : forumDetailEntity.getGoodlist()) {
                                if (bean.id.equals(mLoginBean.id)) {
                                    forumDetailEntity.getGoodlist().remove(bean);
                                    // Leaving the loop right after the removal keeps the for-each
                                    // iterator from being advanced over a changed list.
                                    break;
                                }
                            }
                        }
                    }
                    // Other screens learn of the new like state, and the liker strip is redrawn.
                    EventBus.getDefault().post(new ForumZanEvent(forumDetailEntity));
                    setZanListInfo();
                } else if ("504".equalsIgnoreCase(result)) {
                    // For "504" only an unliked post is marked liked, without changing its count.
                    if (forumDetailEntity.getGood_flag() == 0) {
                        zanView.setImageResource(R.drawable.forum_zan_sel);
                        forumDetailEntity.setGood_flag(1);
                        setZanListInfo();
                    }
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), data);
                }
                break;
            case 16391:
            // Both delete response ids share this path; ismydelte decides between closing the
            // screen for the user's own post and removing a comment from the lists.
            case 262160:   //删除帖子、评论
                if ("500".equals(result)) {
                    if (ismydelte) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.deleteSucced());
                        ForumEventBusUtils.sendPostDeleteEventBus(forumId);    //删除帖回调
                        finish();
                    } else {
                        deleteSendEventBus();
                        showCommentData();
                    }
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), data);
                }
                break;
            case 16658:   //投票回调
                cancelProgressDialog();
                if ("500".equals(result)) {
                    ToastUtils.showShortToast(mContext, ForumTipStringUtils.voteSucced());
                    // Marks the vote as done and disables the button, adds one to the total votes
                    // per submission, and adds one to each chosen option. Example: A and B ticked
                    // with 42 votes in total give 43, and A and B each gain one. The tip is
                    // rewritten as plain text, without the red span.
                    forumDetailEntity.setAct_flag(1);
                    voteChoicesBtnTv.setText("今日已投 (" + DateUtils.getForum2ShowTime(forumDetailEntity.getEnd_time()) + "截止)");
                    setEndBg(voteChoicesBtnTv);
                    voteChoicesBtnTv.setOnClickListener(null);
                    forumDetailEntity.setVote_count(forumDetailEntity.getVote_count() + 1);
                    voteActtipTv.setText("共" + forumDetailEntity.getChoice_count() + "个投票选项,共计" + forumDetailEntity.getVote_count() + "票");
                    if (curVoteIds != null) {
                        for (int i = 0; i < curVoteIds.size(); i++) {
                            String voteId = curVoteIds.get(i);
                            for (int j = 0; j < forumDetailEntity.getVote_choices().size(); j++) {
                                ForumVoteChoicesEntity entity = forumDetailEntity.getVote_choices().get(j);
                                if (voteId.equals(entity.getId())) {
                                    entity.setCount(entity.getCount() + 1);
                                }
                            }
                        }
                        forumDetailEntity.setAct_flag(1);
                        if (mImgTxtChoiceListAdapter != null) {
                            mImgTxtChoiceListAdapter.setIsvote(1);
                            mImgTxtChoiceListAdapter.notifyDataSetChanged();
                        }
                        if (choiceTxtAdapter != null) {
                            choiceTxtAdapter.setIsvote(1);
                            choiceTxtAdapter.notifyDataSetChanged();
                        }
                    }
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), data);
                }
                break;

            // Handles the new-guest info for the product card, requested after a login.
            case 4150:
                //获取外卖商家新客信息
                if (result.equals("500")) {
                    TakeAwayBalanceAddressBean takeAwaybalanceAddressBean = (TakeAwayBalanceAddressBean) data;
                    if (takeAwaybalanceAddressBean != null) {
                        int user_newguest = takeAwaybalanceAddressBean.getNewguest();
                        int newshopguest = 0;
                        if (forumDetailEntity.getGroup() == 1) {
                            newshopguest = 0;
                        } else {
                            newshopguest = forumDetailEntity.getGroup();
                        }
                        // Outside the two listed pairs (user new-guest 1 with group 1, or 0 with
                        // group 2), the coupon price is replaced by the regular price and the
                        // struck price is hidden; example: user 0 with group 1.
                        if ((user_newguest == 1 && forumDetailEntity.getGroup() == 1) || (user_newguest == 0 && forumDetailEntity.getGroup() == 2)) {
                        } else {
                            shopCouponPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(forumDetailEntity.getPrice() + ""));
                            shopPriceTv.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * For status "1" builds the new comment locally from the login data and the typed text and
     * posts it as a reply event; onRepleyEvent then inserts it into the list. Every status
     * collapses the reply bar and empties the input.
     */
    private void publishSuccess(String status, String commentId, int floor) {
        if ("0".equals(status)) {
            ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
        } else if ("1".equals(status)) {
            CommentEntity commentEntity = new CommentEntity();
            commentEntity.setForumId(forumId);
            commentEntity.setId(commentId);
            commentEntity.setFloor(floor);
            commentEntity.setUserid(mLoginBean.id);
            commentEntity.setNickname(mLoginBean.nickname);
            commentEntity.setHeadimage(mLoginBean.headimage);
            commentEntity.setTime(DateUtil.getAllDate(System.currentTimeMillis()));
            commentEntity.setContent(replyEt.getText().toString().trim());
            commentEntity.setLevel(mLoginBean.level);
            commentEntity.setLc(mLoginBean.lc);
            commentEntity.setLevel_pic(mLoginBean.level_pic);
            commentEntity.setMedal_pic(mLoginBean.medal_pic);
            commentEntity.setMtitle(mLoginBean.mtitle);
            if (isAdmin()) {
                commentEntity.ismoderator = 1;
            } else {
                commentEntity.ismoderator = 0;
            }
            ForumEventBusUtils.sendReplyEventBus(commentEntity, true, false); //发送事件消息
        }
        softHideDimmiss();
        replyMode1.setVisibility(View.VISIBLE);
        replyMode2.setVisibility(View.GONE);
        replyEt.setText(null);
    }

    /**
     * 贴子返回数据
     */
    private void setForumDetailData(ForumDetailEntity forumDetailEntity) {
        if (forumDetailEntity != null) {
            ForumEventBusUtils.sendSayEventBus(forumId, forumDetailEntity.getClick_count());
            setRecommedAdShow(forumDetailEntity);
            setTopFunctionWidget();
            displayGoodComments();
            if (!(this.forumDetailEntity.getComments() == null || this.forumDetailEntity.getComments().isEmpty())) {
                mCommentList.addAll(this.forumDetailEntity.getComments());
            }
            commentAdapter.setForumDetail(forumDetailEntity);
            commentAdapter.setIsadmin(isAdmin());
            mAutoRefreshLayout.notifyDataSetChanged();
            if (mCommentList.size() >= 10) {
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
            bodyLayout.setVisibility(View.VISIBLE);
            displayData();
        } else {
            loadNoData();
        }
    }

    /**
     * The whole block hides when there is no shop, no product and no vote; each of the three rows
     * shows only when its own data exists.
     */
    private void setRecommedAdShow(final ForumDetailEntity entity) {
        if (entity == null) {
            return;
        }
        if (StringUtils.isNullWithTrim(entity.getShop_name()) && StringUtils.isNullWithTrim(entity.getProd_name()) && entity.getVoteShow() == 0) {
            recommedAdLayout.setVisibility(View.GONE);
        } else {
            recommedAdLayout.setVisibility(View.VISIBLE);

            if (!StringUtils.isNullWithTrim(entity.getShop_name())) {
                headViewLine.setVisibility(View.VISIBLE);
                shopStoreinfoLayout.setVisibility(View.VISIBLE);
                BitmapManager.get().display(headView, entity.getShop_pic());
                merchantAdTv.setText(entity.getShop_ad());
                merchantNameTv.setText(entity.getShop_name());
                fansNumberTv.setText("粉丝" + entity.getShop_fans());
                if (entity.getShop_type() == 1 && Constant.INDUSTRY_ID != 377) {
                    Drawable drawable = getResources().getDrawable(R.drawable.business_12);
                    drawable.setBounds(0, 0, 34, 34);
                    merchantNameTv.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 10));
                    merchantNameTv.setCompoundDrawables(null, null, drawable, null);
                }
                // shop_type 0 opens the e-commerce shop page; any other type opens the takeaway
                // shop with its product count.
                shopStoreinfoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (entity.getShop_type() == 0) {
                            EbussinessCommonFragmentActivity.launcher(mContext, 1001, entity.getShop_id());
                        } else {
                            TakeAwayOutShopBean takeAwayOutShopBean = new TakeAwayOutShopBean();
                            takeAwayOutShopBean.id = entity.getShop_id();
                            takeAwayOutShopBean.prod_count = entity.getProd_count();
                            IntentUtils.showTakeawayActivity(mContext, takeAwayOutShopBean, takeAwayOutShopBean.prod_count, 0);
                        }
                    }
                });
            } else {
                headViewLine.setVisibility(View.GONE);
                shopStoreinfoLayout.setVisibility(View.GONE);
            }

            // The vote row takes the middle divider when the shop row sits above it, and the top
            // divider when it is the first row.
            if (entity.getVoteShow() == 1) {
                voteActivityLayout.setVisibility(View.VISIBLE);
                if (!StringUtils.isNullWithTrim(entity.getShop_name())) {
                    headMidLine.setVisibility(View.VISIBLE);
                } else {
                    headViewLine.setVisibility(View.VISIBLE);
                    headMidLine.setVisibility(View.GONE);
                }
                voteActivityLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReactNativeMappingUtils.voteDetailPage(mContext, entity.getVoteId());
                    }
                });
                voteAdTv.setText(entity.getVoteAd());
                voteNameTv.setText(entity.getVoteName());
            } else {
                voteActivityLayout.setVisibility(View.GONE);
                headMidLine.setVisibility(View.GONE);
            }

            if (!StringUtils.isNullWithTrim(entity.getProd_name())) {
                shopCardview.setVisibility(View.VISIBLE);
                if (!StringUtils.isNullWithTrim(entity.getProd_ad())) {
                    adInfoTv.setText(entity.getProd_ad());
                    adInfoTv.setVisibility(View.VISIBLE);
                } else {
                    adInfoTv.setVisibility(View.GONE);
                }
                BitmapManager.get().display(recommendIv, entity.getProd_pic());
                shopTitleTv.setText(entity.getProd_name());
                shopCouponPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(entity.getDiscount_price() + ""));
                shopPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(entity.getPrice() + ""));
                // ORs the strike-through flag into the paint flags so the original price is
                // crossed out while other paint flags remain.
                shopPriceTv.getPaint().setFlags(shopPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
                // The home config's sale_cnt_flag of 1 selects the monthly sales label; no config
                // or any other value gives the total sold label.
                if (homeResultBean == null || homeResultBean.getAbout() == null || homeResultBean.getAbout().sale_cnt_flag != 1) {
                    shopSaleNumTv.setText("已售 " + entity.getProd_sale_count());
                } else {
                    shopSaleNumTv.setText("月销 " + entity.getProd_sale_count());
                }
                shopCardview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A takeaway product opens the whole shop when required_type is 1, and
                        // otherwise the product detail with a single id; products of other shop
                        // types open the general product page.
                        if (entity.getShop_type() == 1) {
                            if (entity.getRequired_type() == 1) {
                                IntentUtils.showTakeawayActivity(mContext, entity.getShop_id(), entity.getProd_count(), null);
                            } else {
                                ArrayList<String> proIds = new ArrayList<>();
                                proIds.add(entity.getProd_id());
                                TakeAwayProductDetailActivity.launcher(mContext, entity.getShop_id(),
                                        proIds, 0);
                            }
                        } else {
                            ProductDetailsActivity.laucnher(mContext, entity.getProd_id());
                        }
                    }
                });

            } else {
                shopCardview.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 页面数据设置
     */
    private void displayData() {
        mUserInfoLy.setNickNameTv(PhoneUtils.MobileNumFormat(forumDetailEntity.getNickname()));
        mUserInfoLy.setLevelMt(forumDetailEntity.mtitle);
        mUserInfoLy.setLevelValue(forumDetailEntity.level + "");
        // lc must be a hex colour without its leading "#"; Color.parseColor throws
        // IllegalArgumentException on any other format.
        mUserInfoLy.setColor(Color.parseColor("#" + forumDetailEntity.lc));
        mUserInfoLy.setMedalPicture(forumDetailEntity.getMedal_pic());
        mUserInfoLy.setSex(forumDetailEntity.getSex());
        if (forumDetailEntity.getIsmoderator() == 1) {
            bzImg.setVisibility(View.VISIBLE);
        } else {
            bzImg.setVisibility(View.GONE);
        }
        publishTime.setText(DateUtils.forumTheCurrenTimeStr(forumDetailEntity.getCreation_time()));
        BitmapManager.get().display(sortIcon, forumDetailEntity.getHeadimage());
        int replayCount = 0;
        try {
            // comment_count is a string; text that does not parse counts as 0 and hides the reply
            // count.
            replayCount = Integer.parseInt(forumDetailEntity.getComment_count());
        } catch (Exception e) {
        }
        if (replayCount <= 0) {
            replyCountTxt.setVisibility(View.GONE);
        } else {
            replyCountTxt.setText(getString(R.string.forum_reply_desc, String.valueOf(replayCount)));
            replyCountTxt.setVisibility(View.VISIBLE);
        }

        setZanListInfo();
        if (forumDetailEntity.getGood_flag() == 0) {    //0  未赞 1  已赞
            zanView.setImageResource(R.drawable.forum_zan_unsel);
        } else {
            zanView.setImageResource(R.drawable.forum_zan_sel);
        }
        sayTxt.setText(getString(R.string.forum_browse_desc, String.valueOf(forumDetailEntity.getClick_count())));
        if (forumDetailEntity.getBbs_type() == ForumScreenType.VOTEPOST.findByType()) {  //投票贴
            setVoteData(forumDetailEntity);
        } else if (forumDetailEntity.getBbs_type() == ForumScreenType.SPORTPOST.findByType()) { //活动贴
            setSportData(forumDetailEntity);
        } else {
            setSubjectData(forumDetailEntity);
        }
        showCommentData();
    }

    /**
     * A positive like count shows the formatted count and the liker strip; zero shows the no-likes
     * text instead.
     */
    private void setZanListInfo() {
        if (forumDetailEntity.getGood_count() > 0) {
            forumZanNoNumTv.setVisibility(View.GONE);
            forumZanInfoLayout.setVisibility(View.VISIBLE);
            forumZanTv.setText(NumberDisplyFormat.takeawaySaleCountForPro(forumDetailEntity.getGood_count()) + "赞");
            praiseAdapter.setPraiseList(forumDetailEntity.getGoodlist());
        } else {
            forumZanNoNumTv.setVisibility(View.VISIBLE);
            forumZanInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置管理功能
     */
    private void setTopFunctionWidget() {
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (isAdmin()) {     //版主操作
            jiaJingBtn.setTextColor(SkinUtils.getInstance().getThemeColor());
            recommedBtn.setTextColor(SkinUtils.getInstance().getThemeColor());
            forbidBtn.setTextColor(SkinUtils.getInstance().getThemeColor());
            deleteBtn.setTextColor(SkinUtils.getInstance().getThemeColor());
            forumDetailTop.setVisibility(View.VISIBLE);

            if (forumDetailEntity.getIsTop() == 0) {
                jiaJingBtn.setText("加精");
            } else {
                jiaJingBtn.setText("取消加精");
            }
            if (forumDetailEntity.getRecommend() == 0) {
                recommedBtn.setText("推荐");
            } else {
                recommedBtn.setText("取消推荐");
            }
            setUserForbid();
            deleteBtn.setText("删除");
            setFordbindCount(forumDetailEntity.getForbid_count());
        } else {
            forumDetailTop.setVisibility(View.GONE);
            bannedView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the action a moderator can take next: ban when the author is not banned, unban
     * otherwise.
     */
    private void setUserForbid() {
        if (forumDetailEntity.getForbid_flag_owner() == 0) {    //是否禁言 1是 0非
            forbidBtn.setText("禁言");
        } else {
            forbidBtn.setText("取消禁言");
        }
    }


    /**
     * The banned-users row shows only for a positive count.
     */
    private void setFordbindCount(int count) {
        if (count > 0) {
            bannedTxtView.setText(String.valueOf(count));
            bannedView.setVisibility(View.VISIBLE);
        } else {
            bannedView.setVisibility(View.GONE);
        }
    }

    /**
     * 点击事件处理
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forum_detail_zan_btn:   //点赞
                if (forumDetailEntity != null) {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean data) {
                            mLoginBean = data;
                            showProgressDialog();
                            // Requests a like (1) when the post is unliked and an unlike (0)
                            // otherwise; the response updates the icon, the count and the liker
                            // strip.
                            if (forumDetailEntity.getGood_flag() == 0) { //当前为未点赞 赞
                                ForumRequestHelper.bbsForumGood(Forum2DetailActivity.this, forumDetailEntity.getId(), mLoginBean.id, 1);
                            } else {
                                ForumRequestHelper.bbsForumGood(Forum2DetailActivity.this, forumDetailEntity.getId(), mLoginBean.id, 0);
                            }
                        }
                    });
                }
                break;
            case R.id.forum_detail_forbid:    //禁言
                toBanned();
                break;
            case R.id.forum_detail_jiajing:   //加精
                toDigest();
                break;
            case R.id.forum_detail_recommend:  //推荐
                toRecommend();
                break;
            case R.id.forum_detail_delete:    //删除
                toDeleted();
                break;
            case R.id.forum_detail_banned_ly:
                if (forumDetailEntity != null) {
                    Intent intent = new Intent(this, ForumBannedListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("banned_type", forumDetailEntity.getType_id());   //帖子类型
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.forum_detail_reback:
                //回复
                if (forumDetailEntity != null && forumDetailEntity.getForbid_flag() == 1) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
                    return;
                }
                if (mLoginBean != null) {
                    // Restores the saved draft, puts the cursor at its end, opens the keyboard and
                    // expands the bar; after a fresh login the same steps run 500 ms later.
                    String replyStr = AppPreferenceHelper.getInstance().getReplyForumGraft(forumId);
                    replyEt.setText(replyStr);
                    replyEt.requestFocus();
                    replyEt.setSelection(replyEt.getText().length());
                    softShowDimmiss(replyEt);
                    replyMode1.setVisibility(View.GONE);
                    replyMode2.setVisibility(View.VISIBLE);
                } else {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean data) {
                            mLoginBean = data;
                            replyEt.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    String replyStr = AppPreferenceHelper.getInstance().getReplyForumGraft(forumId);
                                    replyEt.setText(replyStr);
                                    replyEt.requestFocus();
                                    replyEt.setSelection(replyEt.getText().length());
                                    softShowDimmiss(replyEt);
                                    replyMode1.setVisibility(View.GONE);
                                    replyMode2.setVisibility(View.VISIBLE);
                                }
                            }, 500);
                        }
                    });
                }
                break;
            case R.id.forum_detail_reback_camera:  //照相
                // The keyboard is closed before the camera or the photo picker takes over.
                hideSoftInput(replyEt);
                camera();
                break;
            case R.id.forum_detail_reback_photos:  //选择照片
                hideSoftInput(replyEt);
                selectPhoto();
                break;
            case R.id.forum_detail_reback_send_btn:  //评论
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean data) {
                        commitComment();
                    }
                });

                break;
            case R.id.upload_ly:
                startActivity(new Intent(this, TaskListActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 发表评论
     */
    private void commitComment() {
        if (mLoginBean != null && mLoginBean.forbid == 1) {
            ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
            return;
        }

        if (!isToPublish) {
            String replyStr = replyEt.getText().toString();
            if (StringUtils.isEmpty(replyStr)) {
                ToastUtils.showShortToast(mContext, ForumTipStringUtils.contentEmpty());
                return;
            }
            isToPublish = true;
            publishForumPost(replyStr);
        } else {
            ToastUtils.showShortToast(mContext, TipStringUtils.publishPublishing());
        }
    }

    /**
     * 发表评论请求
     */
    private void publishForumPost(String content) {
        showProgressDialog("发表中...");
        ForumRequestHelper.bbsFourmReply(this, mLoginBean.id, forumId, content, null);
    }

    /**
     * 禁言处理
     */
    private void toBanned() {
        if (forumDetailEntity == null) return;
        ODialog.showLDialog(this, 0, true, true, "提示",
                0 == forumDetailEntity.getForbid_flag_owner() ? "是否对该用户禁言" : "是否取消该用户禁言",
                "确定", "取消", -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (forumDetailEntity.getForbid_flag_owner() == 0) {      //1  禁言
                            adminForBid(forumDetailEntity.getType_id(), String.valueOf(forumDetailEntity.getUserid()), 1);
                        } else {
                            adminForBid(forumDetailEntity.getType_id(), String.valueOf(forumDetailEntity.getUserid()), 0);
                        }
                    }
                }, null);
    }

    /**
     * 禁言 接口
     *
     * @param value 版块类型id
     * @param uid   用户id
     * @param flag  0 解除 1 禁言
     */
    private void adminForBid(int value, String uid, int flag) {
        if (forumDetailEntity == null) return;
        if (isLogined()) {
            showProgressDialog();
            ForumRequestHelper.adminforbid(this, mLoginBean.id, uid, value, flag);   //禁言
        }
    }

    /**
     * 删除
     */
    private void toDeleted() {
        // Confirms before the moderator delete request for this post.
        if (forumDetailEntity == null) return;
        ODialog.showLDialog(this, 0, true, true, "提示",
                "是否删除该帖子!",
                "确定", "取消", -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        admindeletethread(forumDetailEntity.getId());
                    }
                }, null);
    }

    /**
     * 加精
     */
    private void toDigest() {
        // Confirms, then sends type 2 with 1 to feature the post or 0 to remove the featured mark,
        // based on isTop.
        if (forumDetailEntity == null) return;
        ODialog.showLDialog(this, 0, true, true, "提示",
                0 == forumDetailEntity.getIsTop() ? "是否对该帖子进行加精?" : "是否取消该帖子的加精?",
                "确定", "取消", -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (forumDetailEntity.getIsTop() == 0) {    //是否精华 0非 1 是的
                            admincfgthread(forumDetailEntity.getId(), 2, 1);
                        } else {
                            admincfgthread(forumDetailEntity.getId(), 2, 0);
                        }
                    }
                }, null);

    }


    /**
     * 推荐
     */
    private void toRecommend() {
        // Confirms, then sends type 1 with 1 to recommend the post or 0 to remove the
        // recommendation.
        if (forumDetailEntity == null) return;
        ODialog.showLDialog(this, 0, true, true, "提示",
                0 == forumDetailEntity.getRecommend() ? "是否推荐该帖子?" : "是否取消该对该贴的推荐?",
                "确定", "取消", -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (forumDetailEntity.getRecommend() == 0) {    //是否推荐 0 非  1 是
                            admincfgthread(forumDetailEntity.getId(), 1, 1);
                        } else {
                            admincfgthread(forumDetailEntity.getId(), 1, 0); // 0  解除  1 推荐
                        }
                    }
                }, null);
    }

    /**
     * 删除 接口
     *
     * @param value 删除id
     */
    private void admindeletethread(int value) {
        // The moderator delete response is handled in dispatchNetResponse, which closes the screen
        // on success.
        if (forumDetailEntity == null) return;
        if (isLogined()) {
            showProgressDialog();
            ForumRequestHelper.admindeletethread(this, mLoginBean.id, value, 1);
        }
    }

    /**
     * 精华，推荐接口
     *
     * @param value        id
     * @param isIntroduce  1 推荐 2 加精
     * @param recomendFlag // 0 取消  1是 标记
     */
    private void admincfgthread(int value, int isIntroduce, int recomendFlag) {
        if (forumDetailEntity == null) return;
        this.isIntroduce = isIntroduce;
        if (isLogined()) {
            showProgressDialog();
            ForumRequestHelper.admincfgthread(this, mLoginBean.id, value,
                    isIntroduce, recomendFlag);
        }
    }

    /**
     * Re-reads the user from preferences; when nobody is logged in it opens the login screen and
     * returns false.
     */
    private boolean isLogined() {
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * 处理登陆事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String from) {
        if (!StringUtils.isNullWithTrim(from) && from.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (mLoginBean != null) {
                forumFlag = true;
            } else {
                forumFlag = false;
            }
            if (shopCardview != null && shopCardview.getVisibility() == View.VISIBLE && forumDetailEntity.getGroup() > 0) {
                getTakeAwayNewThread();
            }
        }
    }

    /**
     * 阅读数量赋值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(ForumSayEvent forumSayEvent) {
        if (forumSayEvent == null) return;
        if (forumDetailEntity != null) {
            String fId = forumDetailEntity.getId() + "";
            if (fId.equals(forumSayEvent.getForumId())) {
                forumDetailEntity.setClick_count(forumSayEvent.getSayCount() == 0 ? forumDetailEntity.getClick_count() : forumSayEvent.getSayCount() + "");
                sayTxt.setText(getString(R.string.forum_browse_desc, String.valueOf(forumDetailEntity.getClick_count())));
            }
        }
    }

    /**
     * 删除事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(ForumPostDeleteEvent forumPostDeleteEvent) {
        if (forumPostDeleteEvent != null && forumDetailEntity != null) {
            deleteNumberNotify(forumPostDeleteEvent);
            deleteNotify(forumDetailEntity.getTopcmt(), forumPostDeleteEvent, topHotAdapter);
            deleteNotify(mCommentList, forumPostDeleteEvent, mAutoRefreshLayout);
            if (mCommentList == null || mCommentList.isEmpty()) {
                noCommentLayout.setVisibility(View.VISIBLE);
                mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
            } else {
                noCommentLayout.setVisibility(View.GONE);
                mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
            }
        }
    }

    /**
     * 点赞事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(ForumZanEvent forumZanEvent) {
        if (forumZanEvent != null && forumDetailEntity != null) {
            zanNotify(forumDetailEntity.getTopcmt(), forumZanEvent, topHotAdapter);
            zanNotify(mCommentList, forumZanEvent, mAutoRefreshLayout);
        }
    }

    /**
     * 回复事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(ForumReplyEvent forumReplyEvent) {
        if (forumReplyEvent != null && forumDetailEntity != null) {
            softHideDimmiss();
            replyMode1.setVisibility(View.VISIBLE);
            replyMode2.setVisibility(View.GONE);
            replyEt.setText(null);
            if (!forumReplyEvent.isFloorReply() && forumId.equals(forumReplyEvent.getForumId())) {
                boolean isScorllr = false;
                if (forumReplyEvent.getCommentEntity() != null) {
                    // With orderType 1 the new comment is appended and the list scrolls to the
                    // end; otherwise it goes first, at position 1 below the header.
                    if (orderType == 1) {
                        isScorllr = true;
                        mCommentList.add(forumReplyEvent.getCommentEntity());
                        mAutoRefreshLayout.scrollToPosition(mCommentList.size());
                    } else {
                        mCommentList.add(0, forumReplyEvent.getCommentEntity());
                        mAutoRefreshLayout.scrollToPosition(1);
                    }
                    forumDetailEntity.setComment_count(parseCount(forumDetailEntity.getComment_count()) + 1 + "");
                    replyCountTxt.setText(getString(R.string.forum_reply_desc, String.valueOf(forumDetailEntity.getComment_count())));
                    mAutoRefreshLayout.notifyDataSetChanged();

                    // When the list held whole pages before the append, for example 20 then 21,
                    // and load status is not 3, the next page is fetched at once.
                    if (mAutoRefreshLayout.getLoadStatus() != 3 &&
                            (mCommentList.size() - 1) >= 10 && (mCommentList.size() - 1) % 10 == 0 && isScorllr) {
                        mAutoRefreshLayout.autoLoadMore();
                    }
                }
            }

            if (forumReplyEvent.isFloorReply()) {
                repleyNotify(forumDetailEntity.getTopcmt(), forumReplyEvent, topHotAdapter);
                repleyNotify(mCommentList, forumReplyEvent, mAutoRefreshLayout);
                repleyEditNumberNotify(forumReplyEvent);
            }

            if (mCommentList == null || mCommentList.isEmpty()) {
                noCommentLayout.setVisibility(View.VISIBLE);
                mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
            } else {
                noCommentLayout.setVisibility(View.GONE);
                mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
            }
        }
    }


    /**
     * Returns 0 for text that is not a number, so a bad count cannot stop a new reply from being
     * counted.
     */
    private int parseCount(String count) {
        try {
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Reply flag 0 adds one to the post's comment count and any other value subtracts one.
     */
    private void repleyEditNumberNotify(ForumReplyEvent forumReplyEvent) {
        if (forumReplyEvent.getReplyFlag() == 0) {
            forumDetailEntity.setComment_count(Integer.valueOf(forumDetailEntity.getComment_count()) + 1 + "");
        } else {
            forumDetailEntity.setComment_count(Integer.valueOf(forumDetailEntity.getComment_count()) - 1 + "");
        }
        replyCountTxt.setText(getString(R.string.forum_reply_desc, String.valueOf(forumDetailEntity.getComment_count())));
    }

    /**
     * Finds the commented item by id in the given list; a removal decrements its reply count and
     * drops the nested reply whose id matches, while an addition only increments. Only the
     * instance type of customAdapter is used, to pick which adapter to notify.
     */
    private void repleyNotify(List<CommentEntity> data, ForumReplyEvent forumReplyEvent, Object customAdapter) {
        if (data == null || data.size() <= 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            CommentEntity commentEntity = data.get(i);
            if (forumId.equals(forumReplyEvent.getForumId()) && !StringUtils.isNullWithTrim(commentEntity.getId())
                    && commentEntity.getId().equals(forumReplyEvent.getReplyId())) {
                if (forumReplyEvent.getReplyFlag() != 0) {
                    commentEntity.setReply_count(commentEntity.getReply_count() - 1);
                    for (int j = 0; j < commentEntity.getComments().size(); j++) {
                        if (("" + forumReplyEvent.getFloorReplyId()).equals(commentEntity.getComments().get(j).id)) {
                            commentEntity.getComments().remove(j);
                            break;
                        }
                    }
                } else {
                    commentEntity.setReply_count(commentEntity.getReply_count() + 1);
                }
                if (customAdapter instanceof AutoRefreshLayout) {
                    mAutoRefreshLayout.notifyDataSetChanged();
                } else {
                    topHotAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }


    /**
     * The count changes only when the local count differs from the event's, so an item already at
     * the event's total is not counted twice; example: local 5, event 6 with flag 1 gives 6, while
     * local 6 stays 6. The flag is always copied.
     */
    private void zanNotify(List<CommentEntity> data, ForumZanEvent forumZanEvent, Object customAdapter) {
        if (data == null || data.size() <= 0) return;
        for (int i = 0; i < data.size(); i++) {
            CommentEntity commentEntity = data.get(i);
            if (forumId.equals(forumZanEvent.getForumId()) && !StringUtils.isNullWithTrim(commentEntity.getId())
                    && commentEntity.getId().equals(forumZanEvent.getReplyId())) {
                if (commentEntity.getGood_count() != forumZanEvent.getZanCount()) {
                    if (forumZanEvent.getFlag() == 1) { //赞
                        commentEntity.setGood_count(commentEntity.getGood_count() + 1);
                    } else {
                        commentEntity.setGood_count(commentEntity.getGood_count() - 1);
                    }
                }
                commentEntity.setGood_flag(forumZanEvent.getFlag());
                if (customAdapter instanceof AutoRefreshLayout) {
                    mAutoRefreshLayout.notifyDataSetChanged();
                } else {
                    topHotAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * 删除评论列表
     */
    private void deleteNotify(List<CommentEntity> data, ForumPostDeleteEvent forumPostDeleteEvent, Object customAdapter) {
        if (data == null || data.size() <= 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            CommentEntity commentEntity = data.get(i);
            if (forumId.equals(forumPostDeleteEvent.getForumId()) && commentEntity.getId().equals(forumPostDeleteEvent.getReplyId())) {
                data.remove(i);
                if (customAdapter instanceof AutoRefreshLayout) {
                    mAutoRefreshLayout.notifyDataSetChanged();
                } else {
                    topHotAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * Looks in the pinned comments first, then the main list, and subtracts the comment together
     * with its replies; example: a count of 30 minus a comment with 4 replies gives 25.
     */
    private void deleteNumberNotify(ForumPostDeleteEvent forumPostDeleteEvent) {
        CommentEntity commentEntity = null;
        if (forumDetailEntity.getTopcmt() != null && forumDetailEntity.getTopcmt().size() > 0) {
            List<CommentEntity> data = forumDetailEntity.getTopcmt();
            for (int i = 0; i < data.size(); i++) {
                CommentEntity commentEntityItem = data.get(i);
                if (forumId.equals(forumPostDeleteEvent.getForumId()) && !StringUtils.isNullWithTrim(commentEntityItem.getId())
                        && commentEntityItem.getId().equals(forumPostDeleteEvent.getReplyId())) {
                    commentEntity = commentEntityItem;
                    break;
                }
            }
        }

        if (commentEntity == null && mCommentList != null && mCommentList.size() > 0) {
            for (int i = 0; i < mCommentList.size(); i++) {
                CommentEntity commentEntityItem = mCommentList.get(i);
                if (forumId.equals(forumPostDeleteEvent.getForumId()) && !StringUtils.isNullWithTrim(commentEntityItem.getId())
                        && commentEntityItem.getId().equals(forumPostDeleteEvent.getReplyId())) {
                    commentEntity = commentEntityItem;
                    break;
                }
            }
        }

        if (commentEntity != null) {
            forumDetailEntity.setComment_count("" + (Integer.valueOf(forumDetailEntity.getComment_count()) - commentEntity.getReply_count() - 1));
            replyCountTxt.setText(getString(R.string.forum_reply_desc, String.valueOf(forumDetailEntity.getComment_count())));
        }
    }

    /**
     * 获取外卖商家新客信息
     */
    private void getTakeAwayNewThread() {
        TakeAwayRequestHelper.outOrderParam(this, mLoginBean.id, 0, 0, 1,
                forumDetailEntity.getShop_id(), 0, 0, 0);
    }

    /**
     * The recommend, featured and ban broadcasts are sent only once the post has loaded; the ban
     * one also reaches this screen's own receiver.
     */
    private void sendForumRecommedBroadcast(String id, int flag) {
        if (forumDetailEntity != null) {
            Intent intent = new Intent(Constant.ForumConstant.ACTION_FORUM_RECOMMED);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.ForumConstant.DATA_FORUM_RECOMMED_ID, id);
            bundle.putInt(Constant.ForumConstant.DATA_FORUM_RECOMMED_FLAG, flag);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    private void sendForumTopBroadcast(String id, int flag) {
        if (forumDetailEntity != null) {
            Intent intent = new Intent(Constant.ForumConstant.ACTION_FORUM_TOP);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.ForumConstant.DATA_FORUM_TOP_ID, id);
            bundle.putInt(Constant.ForumConstant.DATA_FORUM_TOP_FLAG, flag);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    private void sendForumForbidBroadcast(int count, int flag, String userId, int typeId) {
        if (forumDetailEntity != null) {
            Intent intent = new Intent(Constant.ForumConstant.ACTION_FORUM_FORBID);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.ForumConstant.DATA_FORUM_FORBID_USERID, userId);
            bundle.putInt(Constant.ForumConstant.DATA_FORUM_FORBID_COUNT, count);
            bundle.putInt(Constant.ForumConstant.DATA_FORUM_FORBID_TYPEID, typeId);
            bundle.putInt(Constant.ForumConstant.DATA_FORUM_FORBID_FLAG, flag);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Sends both comment lists so the server can return which of those comments the user liked;
     * the response clears forumFlag.
     */
    private void getBbsFlag() {
        if (mLoginBean != null) {
            ForumRequestHelper.getBbsFlag(this, mLoginBean.id, forumId, forumDetailEntity.getBbs_type(), forumDetailEntity.getTopcmt(), mCommentList);
        }
    }

    /**
     * Builds the more-menu: share, messages with the unread count, collect, report and sort order,
     * plus delete when the logged-in user wrote the post.
     */
    private void showMoreItem(View view) {
        List<OMenuItem> items = new ArrayList<>();
        items.add(MenuUtils.getMenuItem(1002));   //分享
        OMenuItem item = MenuUtils.getMenuItem(1003);    //消息
        item.setMsgNumber(msgNumber);
        items.add(item);

        items.add(MenuUtils.getMenuItem(1009));  //收藏
        items.add(MenuUtils.getMenuItem(1007));   //举报
        items.add(MenuUtils.getMenuItem(1008));    //顺序

        //是否显示删除
        boolean isAutor = mLoginBean != null && forumDetailEntity != null && mLoginBean.id.equals(String.valueOf(forumDetailEntity.getUserid()));
        if (isAutor) {
            items.add(MenuUtils.getMenuItem(1010));  //删除
        }

        TopNavMenuWindow popMoreWinds = new TopNavMenuWindow(this, items, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                switch (menuItem.getType()) {
                    case 1002:   //分享
                    case 1003:   //消息
                        // Share and messages return false to the menu window, while every other
                        // item returns true.
                        return false;
                    case 1009:    //收藏
                        collect();
                        break;
                    case 1008:   //更改顺序
                        if (forumDetailEntity != null) {
                            // Flipping the order sets both refresh flags, so the response replaces
                            // the list and scrolls back to the first comment.
                            if (orderType == 0) {
                                orderType = 1;  //倒序
                            } else {
                                orderType = 0;
                            }
                            isrefresh = true;
                            isorderRefresh = true;
                            showProgressDialog();
                            getCommentListData(0, owerType, orderType);
                        }
                        break;
                    case 1007:  //举报
                        goReport();
                        break;
                    case 1010:
                        ismydelte = true;
                        toDeletedByMine();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        if (forumDetailEntity != null) {
            // collect_flag holds "0" or "1" after a collect response; the window shows the
            // matching collect state.
            popMoreWinds.setCollectionState(Integer.valueOf(forumDetailEntity.getCollect_flag()));
        }
        popMoreWinds.setmShareObj(getShareObj());  //分享

        popMoreWinds.showPopupwindow(view);

    }


    /**
     * 收藏 0 未收藏 1 收藏
     */
    private void collect() {
        if (forumDetailEntity != null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean data) {
                    mLoginBean = data;
                    if (forumDetailEntity.getCollect_flag().equals("1")) {    //取消收藏 0 未收藏 1 收藏
                        MineRemoteRequestHelper.deteteCollectData(Forum2DetailActivity.this,
                                5, forumDetailEntity.getId() + "", mLoginBean.id);
                    } else {
                        CommonRequestHelper.collection(Forum2DetailActivity.this,
                                forumDetailEntity.getId(),
                                5,
                                mLoginBean.id);
                    }
                }
            });
        }
    }


    /**
     * 举报
     */
    private void goReport() {
        if (forumDetailEntity != null) {
            ReportActivity.launcher(this, forumId, ReportFromType.FORUM.findByType());
        }
    }

    /**
     * Returns null before the post loads. The image is the first post thumbnail, else the first
     * image item; the text is the post content, else the first non-blank text item; the title
     * falls back to that text and then to the app name.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (forumDetailEntity != null) {
            shareObj = new ShareObj();
            String imgUrl = null;
            if (forumDetailEntity.getImages() != null && !forumDetailEntity.getImages().isEmpty()) {
                imgUrl = forumDetailEntity.getImages().get(0).getThbpic();
            }
            if (StringUtils.isNullWithTrim(imgUrl) && forumDetailEntity.getImgtxtList() != null && forumDetailEntity.getImgtxtList().size() > 0) {
                List<ForumDetailImgTxtItem> imgTxtItems = forumDetailEntity.getImgtxtList();
                for (ForumDetailImgTxtItem item : imgTxtItems) {
                    if (item.getImgItem() != null && !StringUtils.isNullWithTrim(item.getImgItem().getP())) {
                        imgUrl = item.getImgItem().getP();
                        break;
                    }
                }
            }

            String content = forumDetailEntity.getContent();
            if (StringUtils.isNullWithTrim(content)) {
                List<ForumDetailImgTxtItem> imgTxtItems = forumDetailEntity.getImgtxtList();
                if (imgTxtItems != null && !imgTxtItems.isEmpty()) {
                    for (ForumDetailImgTxtItem imgTxtItem : imgTxtItems) {
                        if (!StringUtils.isNullWithTrim(imgTxtItem.getContent())) {
                            content = imgTxtItem.getContent();
                            break;
                        }
                    }
                }
            }
            shareObj.setContent(content);
            //分享title
            String title = forumDetailEntity.getTitle();
            if (StringUtils.isNullWithTrim(title)) {
                title = StringUtils.isNullWithTrim(content) ? getString(R.string.app_name) : content;
            }
            shareObj.setTitle(title);
            shareObj.setImgUrl(imgUrl);
            shareObj.setShareType(5);
            shareObj.setShareId(String.valueOf(forumDetailEntity.getId()));
            shareObj.setShareUrl(forumDetailEntity.getShareUrl());
        }
        return shareObj;
    }


    /**
     * Keeps the unread count for the menu and shows the title-bar badge only when it is positive.
     */
    @Override
    public void onMessageNumberLisener(int msgNumber) {
        this.msgNumber = msgNumber;
        if (msgNumber > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Clears focus before hiding so the keyboard listener sees the field without focus.
     */
    private void hideSoftInput(EditText et) {
        et.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getApplicationWindowToken(), 0);
    }

    /**
     * The camera path is saved because the activity can be recreated before the camera returns.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", cameraFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The restored path is used only when no path is already set.
        super.onRestoreInstanceState(savedInstanceState);
        if (TextUtils.isEmpty(cameraFile)) {
            cameraFile = savedInstanceState.getString("filePath");
        }
    }

    /**
     * Unregisters EventBus and the local receiver, releases image memory from visible rows, then
     * drops the view binding.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(forumReceiver);
        desroryResourse();
        mUnbinder.unbind();
    }

    /**
     * 回复和楼层焦点
     */
    private void requestFocus() {
        zanView.setFocusable(true);
        zanView.setFocusableInTouchMode(true);
        zanView.requestFocus();
    }

    /**
     * 获取评论列表
     */
    private void getCommentListData(int floor, int ower, int orderType) {
        ForumRequestHelper.bbsReplyList(this, forumId, floor, ower, orderType);   //floor楼层， ower， 如果是这帖主发 为1
    }

    /**
     * 删除我的帖子
     */
    private void toDeletedByMine() {
        if (forumDetailEntity == null) return;
        ODialog.showLDialog(this, 0, true, true, "提示",
                "是否删除该帖子!",
                "确定", "取消", -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        mydeletethread(String.valueOf(forumDetailEntity.getId()));
                    }
                }, null);
    }

    /**
     * 删除 接口
     *
     * @param value 删除id
     */
    private void mydeletethread(String value) {
        if (forumDetailEntity == null) return;
        if (isLogined()) {
            showProgressDialog();
            ForumRequestHelper.deleteMyForum(this, mLoginBean.id, value, 1);
        }
    }

    /**
     * Sends 1 to like or 0 to unlike a comment; the response goes to zanNotify.
     */
    private void focusReplyForum(int forumID, String replyId, String userId, int goodFlag) {
        ForumRequestHelper.bbsReplyForumGood(this, forumID, replyId, userId, goodFlag);
    }

    /**
     * 删除弹窗
     */
    private void showDelDialog(final String id, final boolean isAdmin) {
        DialogUtils.ComfirmDialog.showMyColForumDeleteDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                showProgressDialog(getString(R.string.progress_public_delete));
                ismydelte = false;
                if (isLogined()) {
                    if (isAdmin) {    //管理员
                        ForumRequestHelper.forumAdminDelete(Forum2DetailActivity.this, id, mLoginBean.id, 2);
                    } else {
                        ForumRequestHelper.deleteMyForum(Forum2DetailActivity.this, mLoginBean.id, id, 2);
                    }
                }
            }
        });
    }

    /**
     * 删除评论发送事件
     */
    private void deleteSendEventBus() {
        if (deleteReplyEtemEntity == null) return;
        ForumEventBusUtils.sendPostDeleteEventBus(deleteReplyEtemEntity, forumId);    //删除评论回调
        boolean hotisChangva = commentDataSetChange(forumDetailEntity.getTopcmt(), deleteReplyEtemEntity); //热门评论
        boolean isChanged = commentDataSetChange(mCommentList, deleteReplyEtemEntity);
        if (hotisChangva && isChanged) {
            topHotAdapter.notifyDataSetChanged();
            mAutoRefreshLayout.notifyDataSetChanged();
        } else if (hotisChangva && !isChanged) {
            topHotAdapter.notifyDataSetChanged();
        } else if (!hotisChangva && isChanged) {
            mAutoRefreshLayout.notifyDataSetChanged();
        }
    }

    /**
     * 展示评论数据
     */
    private void showCommentData() {
        if (mCommentList == null || mCommentList.isEmpty()) {
            noCommentLayout.setVisibility(View.VISIBLE);
            mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
        } else {
            noCommentLayout.setVisibility(View.GONE);
            mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        }
        if (isSubmitRefresh) {
            mAutoRefreshLayout.scrollToPosition(1);
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }


    /**
     * 优质评论
     * <p>
     * 热门评论
     */
    private void displayGoodComments() {
        if (forumDetailEntity.getTopcmt() != null && !forumDetailEntity.getTopcmt().isEmpty()) {
            mGoodCommentLy.setVisibility(View.VISIBLE);
            topHotAdapter = new Forum2CommentListAdapter(mContext, forumDetailEntity.getTopcmt());
            topHotAdapter.setForumDetail(forumDetailEntity);
            topHotAdapter.setIsadmin(isAdmin());
            topHotAdapter.setItemCLickListen(new Forum2CommentListAdapter.ItemCLickListen() {
                @Override
                public void onItem(final CommentEntity entity) {
                    entity.setForumId(forumId);
                    ForumCommentDetailActivity.launcher(Forum2DetailActivity.this, entity, forumDetailEntity);
                }
            });
            topHotAdapter.setZanClickLisen(new Forum2CommentListAdapter.ZanCLickListen() {
                @Override
                public void onZanItem(final CommentEntity entity) {
                    if (entity != null) {
                        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                            @Override
                            public void onLogin(LoginBean data) {
                                mLoginBean = data;
                                zanEntity = entity;
                                showProgressDialog();
                                focusReplyForum(forumDetailEntity.getId(), entity.getId(), mLoginBean.id, entity.getGood_flag() == 0 ? 1 : 0);
                            }
                        });
                    }
                }
            });

            // The nested list never takes focus, so it cannot scroll the outer list or steal focus
            // from the reply bar.
            mGoodCommentRV.setFocusable(false);
            mGoodCommentRV.setFocusableInTouchMode(false);
            mGoodCommentRV.setLayoutManager(new CalculationLinearManager(this, LinearLayoutManager.VERTICAL, false));
            mGoodCommentRV.setAdapter(topHotAdapter);
        } else {
            mGoodCommentLy.setVisibility(View.GONE);
            mGoodCommentRV.setAdapter(null);
        }
    }

    /**
     * After the permission grant, picks a file named by the current milliseconds in the avatar
     * directory, records its path before launching, and starts the camera; a null directory shows
     * the storage toast instead.
     */
    private void camera() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                File file = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (file != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String fileName = System.currentTimeMillis() + ".png";
                    File mediaFile = new File(file, fileName);
                    cameraFile = mediaFile.getPath();
                    // From Android N a plain file URI handed to another app throws
                    // FileUriExposedException, so a FileProvider content URI is used there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext,
                                "com.melritra.zailuliang.provider",
                                mediaFile));
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mediaFile));
                    }
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.storageSpaceNoEnough());
                }
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    /**
     * 选择多张图片
     */
    private void selectPhoto() {
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                new SelLocalPhotosDialog(mContext, 9, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> selectedPhotos) {
                        String replyStr = replyEt.getText().toString().trim();
                        ForumReplyMainPostActivity.launcherForResult(Forum2DetailActivity.this, forumId, REQUESTCODE_REPLY, replyStr, (ArrayList<LocalImageHelper.LocalFile>) selectedPhotos);
                    }
                }).show();
            }

            @Override
            public void permissFailure() {

            }
        });

    }

    /**
     * 评论数据修改
     */
    private boolean commentDataSetChange(List<CommentEntity> data, CommentEntity entity) {
        boolean isChange = false;
        if (data == null || data.size() <= 0) return isChange;
        for (int i = 0; i < data.size(); i++) {
            CommentEntity commentEntity = data.get(i);
            if (entity.getId().equals(commentEntity.getId())) {
                data.remove(i);
                isChange = true;
                break;
            }
        }
        return isChange;
    }

    /**
     * 更新评论点赞状态
     */
    private void zanNotify(boolean isNotify) {
        if (zanEntity == null) return;
        int goodFlag = zanEntity.getGood_flag();
        boolean hotisChangva = zanNotifyBoolean(forumDetailEntity.getTopcmt(), zanEntity, goodFlag, isNotify);
        boolean isChanged = zanNotifyBoolean(mCommentList, zanEntity, goodFlag, isNotify);
        if (hotisChangva && isChanged) {
            topHotAdapter.notifyDataSetChanged();
            mAutoRefreshLayout.notifyDataSetChanged();
        } else if (hotisChangva && !isChanged) {
            topHotAdapter.notifyDataSetChanged();
        } else if (!hotisChangva && isChanged) {
            mAutoRefreshLayout.notifyDataSetChanged();
        }
        if (isNotify) {
            if (goodFlag == 0) { //点赞
                ToastUtils.showShortToast(mActivity, ForumTipStringUtils.zanSucced());
            } else {
                ToastUtils.showShortToast(mActivity, ForumTipStringUtils.cancelSucced());
            }
        }
    }

    /**
     * Finds the first item with the same id and sets its flag opposite to goodFlag, adjusting the
     * count by one only when isNotify is true; the return value tells the caller whether to notify
     * that list.
     */
    private boolean zanNotifyBoolean(List<CommentEntity> data, CommentEntity entity, int goodFlag, boolean isNotify) {
        boolean isChange = false;
        if (entity == null || data == null || data.size() <= 0) return isChange;
        for (int i = 0; i < data.size(); i++) {
            CommentEntity commentEntity = data.get(i);
            if (entity.getId().equals(commentEntity.getId())) {
                if (goodFlag == 0) { //点赞
                    if (isNotify) {  //需要时更新点赞数
                        commentEntity.setGood_count(commentEntity.getGood_count() + 1);
                    }
                    commentEntity.setGood_flag(1);
                } else {  //取消赞
                    if (isNotify) {
                        commentEntity.setGood_count(commentEntity.getGood_count() - 1);
                    }
                    commentEntity.setGood_flag(0);
                }
                isChange = true;
                break;
            }
        }
        return isChange;
    }

    /**
     * Drops bitmaps held by the visible rows of the image-text list, the comment list and the
     * activity grid, then clears the image loader's memory cache.
     */
    public void desroryResourse() {
        if (imgTxtLv != null && imgTxtLv.getLayoutManager() != null) {
            RecyclerView.LayoutManager layoutManager = imgTxtLv.getLayoutManager();
            for (int index = 0; index < layoutManager.getChildCount(); index++) {
                View view = layoutManager.getChildAt(index);
                RecyclerView.ViewHolder viewHolder = imgTxtLv.getChildViewHolder(view);
                if (!(viewHolder instanceof ForumDetailImgTxtAdapter.ForumDetailImgTxtViewHolder)) {
                    continue;
                }
                ForumDetailImgTxtAdapter.ForumDetailImgTxtViewHolder holder = (ForumDetailImgTxtAdapter.ForumDetailImgTxtViewHolder) viewHolder;
                if (holder != null) {
                    if (holder.img != null) {
                        holder.img.setImageBitmap(null);
                    }
                }
            }
        }

        // Goes through only the rows currently attached to the comment list, and clears the avatar
        // and every grid image in each comment row.
        if (mAutoRefreshLayout != null) {
            RecyclerView.LayoutManager layoutManager = mAutoRefreshLayout.getRecyclerView().getLayoutManager();
            for (int index = 0; index < layoutManager.getChildCount(); index++) {
                View view = layoutManager.getChildAt(index);
                RecyclerView.ViewHolder viewHolder = mAutoRefreshLayout.getRecyclerView().getChildViewHolder(view);
                if (!(viewHolder instanceof Forum2CommentListAdapter.CommentHolder)) {
                    continue;
                }
                Forum2CommentListAdapter.CommentHolder holder = (Forum2CommentListAdapter.CommentHolder) viewHolder;
                if (holder != null) {
                    if (holder.headImg != null) {
                        holder.headImg.setImageBitmap(null);
                    }

                    if (holder.imgsGridView != null) {
                        for (int i = 0; i < holder.imgsGridView.getChildCount(); i++) {
                            ImageView imgView = (ImageView) holder.imgsGridView.getChildAt(i).findViewById(R.id.forum_grid_item_img);
                            if (imgView != null) {
                                imgView.setImageBitmap(null);
                            }
                        }
                    }
                }
            }
        }

        // A null child ends the method at once, before the memory cache is cleared.
        if (forumDetailGv != null) {
            for (int i = 0; i < forumDetailGv.getChildCount(); i++) {
                View view = forumDetailGv.getChildAt(i);
                if (view == null) {
                    return;
                }
                ImageView imgView = (ImageView) view.findViewById(R.id.forum_grid_item_img);
                if (imgView != null) {
                    imgView.setImageBitmap(null);
                }
            }
        }
        BitmapManager.get().clearMemory(this);
    }
}
