/*
 * Shows one forum post with its comments and lets the reader like, collect, share, report, vote,
 * sign up, tip the author and reply. getForumDetail starts the load, and every server reply comes
 * back through dispatchNetResponse, keyed by a request number. Each branch there changes
 * forumDetail, mCommentList or the top-comment list, then redraws only the views that depend on
 * them. EventBus handlers and LocalBroadcastManager broadcasts keep those same lists and counters
 * in step when other screens like, reply, delete or forbid. A tip runs as popup, then order
 * creation, then the chosen payment, then order verification, and ends in a success or failure
 * dialog.
 */
package com.melritra.zailuliang.activity;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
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
import com.melritra.zailuliang.adapter.ForumCommentListAdapter;
import com.melritra.zailuliang.adapter.ForumImgGridViewAdapter;
import com.melritra.zailuliang.adapter.find.OrderPayTypeAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailAcctUserListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailCostListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailImgTxtAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailImgTxtChoiceListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailRewardRecordListAdater;
import com.melritra.zailuliang.adapter.forum.ForumDetailRewardUserInfoListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailTxtChoiceListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumRewardMoneyGirdAdapter;
import com.melritra.zailuliang.adapter.forum.ForumSubCommentListAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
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
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.find.CommentEntity;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.data.forum.ForumBBsFlagBean;
import com.melritra.zailuliang.data.forum.ForumCostItem;
import com.melritra.zailuliang.data.forum.ForumDetailEntity;
import com.melritra.zailuliang.data.forum.ForumDetailImagsEntity;
import com.melritra.zailuliang.data.forum.ForumDetailImgTxtItem;
import com.melritra.zailuliang.data.forum.ForumDetailimgSubItem;
import com.melritra.zailuliang.data.forum.ForumIds;
import com.melritra.zailuliang.data.forum.ForumJoinUserEntity;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.forum.ForumRewardMoneyEntity;
import com.melritra.zailuliang.data.forum.ForumRewardMoneyOrderCommitEntity;
import com.melritra.zailuliang.data.forum.ForumRewardOrderBean;
import com.melritra.zailuliang.data.forum.ForumRewardUserListBean;
import com.melritra.zailuliang.data.forum.ForumUpdateorderEntity;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.data.forum.ForumVoteChoicesEntity;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.home.AppWeiXinEntity;
import com.melritra.zailuliang.data.stripe.StripePayParam;
import com.melritra.zailuliang.data.takeaway.TakeAwayBalanceAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.enums.ForumScreenType;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.enums.ReportFromType;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.eventbus.ForumPostDeleteEvent;
import com.melritra.zailuliang.eventbus.ForumReplyEvent;
import com.melritra.zailuliang.eventbus.ForumSayEvent;
import com.melritra.zailuliang.eventbus.ForumZanEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ForumEventBusUtils;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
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
import com.melritra.zailuliang.view.LoadingImgView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.widget.VerticalImageSpan;
import com.melritra.zailuliang.widget.recyleview.CalculationLinearManager;
import com.melritra.zailuliang.widget.recyleview.DividerDecoration;
import com.melritra.zailuliang.wxapi.WXPay;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛帖子详情页
 * Detail screen for one forum post. Moderator controls show only when the logged-in user moderates
 * this post's board type. Readers can also tip the author from a popup here.
 * Forum detail screen: comment and praise updates, reward payments (Alipay, Stripe, WeChat),
 * reward dialogs, deletion, replies, digest and navigation clicks.
 * @Description: 论坛详情
 */
public class ForumDetailActivity extends BaseTitleBarActivity {

    /**
     * Intent extra key for the post id. launcher writes it and initData reads it, but a non-empty
     * "intent.detailId" extra takes priority over it.
     */
    public static final String KEY_ID = "forumId";

    /**
     * Intent extra key for the board type id. Its value ends up in forumTypeId, which isAdmin
     * compares with the logged-in user's bbs_type_id and the forbid receiver compares with the
     * broadcast type id.
     */
    public static final String KEY_TYPE_ID = "forumtypeId";

    RelativeLayout mBodyLay;

    LinearLayout forum_detail_bottom_ll;

    ImageView forum_detail_up;
    LinearLayout forumDetailTop;



    /**
     * Post id as a String, used in every request, as the key of the saved reply draft and to
     * filter EventBus events. ForumDetailEntity ids are ints, so comparisons with the entity go
     * through string conversion, as in onSayEvent.
     */
    private String forumId;

    /**
     * Cached login, which may be null while logged out. isLogined, setTopFunctionWidget and
     * onLoginEvent reload it from preferences, and every LoginCallBack overwrites it with the user
     * that just logged in.
     */
    private com.melritra.zailuliang.data.LoginBean mLoginBean;

    public static final int MOVE_TO_UP = 100;
    public static final int REQUESTCODE_REPLY = 1002;
    public static final int REQUESTCODE_STRIPE_PAY = 1003;
    private static final int REQUEST_CODE_CAMERA = 1010;


    private Unbinder mUnbinder;

    private TextView adInfoTv;
    TextView bannedTxtView;
    LinearLayout bannedView;
    /**
     * Square thumbnail size shared by the comment adapters, the vote image adapter and the
     * activity image grid. initParams computes it from the screen width.
     */
    private BitmapParam bp;
    private ImageView bzImg;
    View cameraBtn;
    //相机码图地址
    private String cameraFile;
    ForumDetailTxtChoiceListAdapter choiceTxtAdapter;
    private ForumCommentListAdapter commentAdapter;
    private FrameLayout contentContainer;
    private IGridView contentImgsGV;
    /**
     * Ids of the options checked when the vote button was last tapped. The vote success branch of
     * dispatchNetResponse adds one to each option whose id is in this list.
     */
    private List<String> curVoteIds;
    TextView deleteBtn;
    /**
     * Comment chosen through the adapter's delete callback. deleteSendEventBus removes it from
     * both lists once the server confirms the delete.
     */
    private CommentEntity deleteReplyEtemEntity;
    private TextView fansNumberTv;
    TextView forbidBtn;
    /**
     * Post loaded by getForumDetail; it stays null until the first successful detail response.
     * Most click handlers guard against null, but dispatchNetResponse branches and display helpers
     * assume it is set.
     */
    protected ForumDetailEntity forumDetail;
    /**
     * Board type id from the intent, 0 when the extra is absent. It drives isAdmin and filters
     * forbid broadcasts so that only the same board reacts.
     */
    private int forumTypeId;
    private View gozanBtn;
    private LinearLayout has_comment_ll;
    private View headMidLine;
    private CircleImageView headView;
    private View headViewLine;
    /**
     * Image-text list, set only for subject posts without a video. desroryResourse clears the
     * bitmaps of its visible rows.
     */
    private RecyclerView imgTxtLv;
    /**
     * Blocks a second reply submission. commitComment sets it before sending, and the reply
     * response clears it whatever the outcome.
     */
    private boolean isToPublish;
    /**
     * Lets only the first pay-result broadcast through, so a repeated broadcast cannot verify the
     * same order twice. toWxPay clears it before each WeChat payment.
     */
    private boolean iscallback;
    /**
     * When true, the next comment-page success replaces mCommentList instead of appending to it.
     * Pull-to-refresh and the sort menu item set it, and that success clears it.
     */
    boolean isrefresh;
    TextView jiaJingBtn;
    private TextView joinBtn;
    private TextView joinCountTV;
    private HorizontalListView joinListView;
    private TextView mActtipTV;
    AutoRefreshLayout mAutoRefreshLayout;
    private View mGoodCommentLy;
    private RecyclerView mGoodCommentRV;
    private TextView mGorewardCountTv;
    private TextView mGorewardDescTv;
    private TextView mGorewardTv;
    ForumDetailImgTxtChoiceListAdapter mImgTxtChoiceListAdapter;
    /**
     * Pay-way adapter of the most recently opened tip popup. The order-created branch reads the
     * checked pay way from it, so it must still match the popup that submitted the order.
     */
    private OrderPayTypeAdapter mOrderPayTypeAdapter;
    private PopupWindow mPopupWindow;
    private ForumDetailRewardUserInfoListAdapter mRewardUserInfoAdapter;
    private IGridView mRewardUserInfoGv;
    private ScrollView mScrollView;
    private UserPerInfoView mUserInfo_ly;
    /**
     * Anchor view for the tip popup and the tipper-ranking popup.
     */
    LinearLayout mainViewLy;
    private TextView merchantAdTv;
    private TextView merchantNameTv;
    private TextView moreBtn;
    private LinearLayout no_comment_ll;
    View photosBtn;
    private TextView publish_time;
    private LinearLayout recommedAdLayout;
    TextView recommedBtn;
    private ImageView recommendIv;
    View replyBtn;
    TextView replyCountTxt;
    EditText replyEt;
    private TextView replyInfoTv;
    View replyLine;
    View replyMode1;
    View replyMode2;
    View replyModeOtherBtn;
    private TextView replyUserCountTv;
    /**
     * Order returned by the order-created response. Its order_id is verified with ugradeOrders
     * after a 200 pay-result broadcast.
     */
    private ForumRewardOrderBean rewardMoneyOrderBean;
    /**
     * Tip request built on submit. After a paid order, addRewardUser reads its amount, user id and
     * message.
     */
    private ForumRewardMoneyOrderCommitEntity rewardOrderCommitEntity;
    private TextView sayTxt;
    TextView sendBtn;
    private CardView shopCardview;
    private TextView shopCouponPriceTv;
    private TextView shopPriceTv;
    private TextView shopSaleNumTv;
    private RelativeLayout shopStoreinfoLayout;
    private TextView shopTitleTv;
    /**
     * True while the soft keyboard is up. The title-bar back button and onPause then save the
     * reply text as this post's draft and hide the keyboard.
     */
    private boolean showInput;
    private ImageView sort_icon;
    /**
     * Title view of whichever content layout (vote, activity or subject) was inflated last.
     * setTitle writes the icon-decorated title into it, including when the recommend or digest
     * flags change.
     */
    private TextView titleTV;
    /**
     * Adapter for the pinned top comments. displayGoodComments creates it only when the post has
     * top comments, so it is null for posts without them.
     */
    private ForumCommentListAdapter topHotAdapter;
    ImageView uploadImageView;
    RelativeLayout uploadLy;
    private ForumDetailAcctUserListAdapter userListAdapter;
    private View view;
    private RelativeLayout voteActivityLayout;
    private TextView voteAdTv;
    private TextView voteBtn;
    private CircleImageView voteHeadView;
    private TextView voteNameTv;
    private View zanCospallView;
    //获赞
    private CommentEntity zanEntity;
    private View zanLy;
    private ImageView zanUserCountIv;
    ImageView zanView;
    /**
     * Comment rows shown in mAutoRefreshLayout. The first detail response fills it, comment pages
     * replace or extend it, and reply, like and delete events edit it in place.
     */
    private List<CommentEntity> mCommentList = new ArrayList<>();
    private boolean isSubmitRefresh = false;
    private boolean iskeydownHidden = false;
    /**
     * Unread message count from onMessageNumberLisener. showMoreItem puts it on the message menu
     * item as a badge.
     */
    private int msgNumber = 0;
    /**
     * Sort order sent with every comment page and the detail request. The sort menu item flips it
     * between 0 and 1, and onRepleyEvent appends new replies at the end when it is 1 or inserts
     * them at the top when it is 0.
     */
    int orderType = 0;
    /**
     * Passed as the second argument of every bbsReplyList call; nothing in this class changes it
     * from 0.
     */
    int owerType = 0;
    /**
     * Tells the shared delete response branch what was deleted. true means the author deleted the
     * whole post from the more menu, so the screen closes. false means a single comment was
     * deleted, so the lists are updated.
     */
    boolean ismydelte = false;
    /**
     * Makes the next comment-list success scroll to position 1, the first comment row below the
     * header. Set when the sort order is flipped.
     */
    boolean isorderRefresh = false;
    /**
     * Set by onLoginEvent after a login so that the next onResume refetches the like, collect and
     * comment-like flags. Cleared when that flag response arrives.
     */
    private boolean forumFlag = false;

    /**
     * Request code for image replies handed to ForumReplyMainPostActivity. It holds the same value
     * as REQUESTCODE_REPLY.
     */
    private static final int ACTION_RELPY_IMAGE = 1002;
    /**
     * Camera request code. camera starts the capture with it and onActivityResult matches it to
     * forward the photo path.
     */
    private static final int REQUEST_CAMERA = 1010;// 相机

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_forum_detail);
        // Unbinder kept so onDestroy can release the binding after the views are no longer used.
        mUnbinder = ButterKnife.bind(this);
        // Registers the @Subscribe handlers below for login, reply, like, delete and view-count
        // events. onDestroy unregisters them.
        EventBus.getDefault().register(this);
    }


    /**
     * Opens the screen for a post id and board type id. FLAG_ACTIVITY_NEW_TASK lets callers pass a
     * non-Activity context such as the application.
     */
    public static void launcher(Context context, String forumId, int forumtypeId) {
        Intent intent = new Intent(context, ForumDetailActivity.class);
        intent.putExtra(KEY_ID, forumId);
        intent.putExtra(KEY_TYPE_ID, forumtypeId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        forumId = getIntent().getStringExtra(KEY_ID);
        forumTypeId = getIntent().getIntExtra(KEY_TYPE_ID, 0);
        // A non-empty "intent.detailId" extra overrides the id read from KEY_ID.
        String intent_detailId = getIntent().getStringExtra("intent.detailId");
        if (!StringUtils.isEmpty(intent_detailId)) {
            forumId = intent_detailId;
        }
        // Loads the logged-in user from preferences; null when nobody is logged in.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        initreceiver();
        initParams();
    }

    private void initParams() {
        int screenW = DensityUtils.getScreenW(this);
        // Three thumbnails per row after a 20 dp total inset. For example, a 1080 px screen at
        // density 3 gives dip2px(20) = 60 and (1080 - 60) / 3 = 340, so bp is 340 by 340.
        int imgWidth = (screenW - DensityUtils.dip2px(this, 20.0F)) / 3;
        bp = new BitmapParam(imgWidth, imgWidth);
    }

    private void initreceiver() {
        // Listens for forbid changes, upload task progress and shop pay results.
        // LocalBroadcastManager also delivers the forbid broadcast that this screen sends after
        // its own forbid action, so that broadcast comes back here too.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.ForumConstant.ACTION_FORUM_FORBID);
        filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("csl.find.shop.pay.succed.broadcast");
        LocalBroadcastManager.getInstance(this).registerReceiver(forumReceiver, filter);
    }

    /**
     * Registered in initreceiver and unregistered in onDestroy. Each action updates this screen's
     * fields and views directly.
     */
    private final BroadcastReceiver forumReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, Intent intent) {

            String action = intent.getAction();
            // 禁言
            if (Constant.ForumConstant.ACTION_FORUM_FORBID.equals(action)) {
                Bundle mBundle = intent.getExtras();
                int forbid_count = mBundle
                        .getInt(Constant.ForumConstant.DATA_FORUM_FORBID_COUNT);
                int forbidtypeid = mBundle
                        .getInt(Constant.ForumConstant.DATA_FORUM_FORBID_TYPEID);
                String forbid_userid = mBundle
                        .getString(Constant.ForumConstant.DATA_FORUM_FORBID_USERID);
                int forbid_flag_owner = mBundle
                        .getInt(Constant.ForumConstant.DATA_FORUM_FORBID_FLAG);

                // Forbid updates apply only to the same board type. The author's forbid flag
                // changes only when the broadcast names this post's author, compared as strings.
                if (forumTypeId == forbidtypeid) {
                    forumDetail.setForbid_count(forbid_count);
                    setFordbindCount(forbid_count);
                    if (forbid_userid != null) {
                        if (String.valueOf(forumDetail.getUserid()).equals(
                                forbid_userid)) {
                            forumDetail.setForbid_flag_owner(forbid_flag_owner);
                            setUserForbid();
                        }
                    }
                }

            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem item = (UploadItem) intent
                        .getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Only upload status 2 of BBS_POST tasks refreshes the upload banner; other
                // statuses and task types are ignored.
                if (item.getStatus() == 2) {
                    if (item.getType() == TaskType.BBS_POST.findById()) {
                        initUploadTaskView(item.getUserId());
                    }
                }

            }else if("csl.find.shop.pay.succed.broadcast".equals(action)){
                // Handles a single pay result per payment; later broadcasts return early until
                // toWxPay clears the flag again.
                if(iscallback){
                    return;
                }
                iscallback = true;
                int code = intent.getIntExtra("code",-1);
                // Code 200 verifies the tip order with the server using the stored order id. Codes
                // 201 and 202 only show the WeChat failure or cancelled dialog. Any other code
                // does nothing.
                switch (code) {
                    case 200:
                        // With no order created from this screen there is nothing to verify.
                        if(rewardMoneyOrderBean==null) return;
                        LoginBean mUserinfo = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

                        ugradeOrders(rewardMoneyOrderBean.order_id+"",mUserinfo.id);
                        break;
                    case 201:
                        // 微信支付
                        weixinPayToOrder(201);
                        break;
                    case 202:
                        // 微信支付
                        weixinPayToOrder(202);
                        break;
                }

            }
        }
    };

    /**
     * Which admin toggle the pending admincfgthread request belongs to: 1 for recommend, 2 for
     * digest. The recommend/digest response reads it to know which local flag to flip.
     */
    private int isIntroduce;
    /**
     * Cover image of a video post, passed to ForumVideoPayActivity when the video is tapped.
     */
    private String videoImg;


    @Override
    public void initWidget() {
        // Builds the title bar, comment list and reply bar before the first request, so the
        // response handlers find every view in place.
        super.initWidget();
        initTitleBar();
        initListView();
        initReplyView();
        // Gives focus to the bottom bar so that replyEt does not hold it when the screen opens.
        forum_detail_bottom_ll.setFocusable(true);
        forum_detail_bottom_ll.setFocusableInTouchMode(true);
        forum_detail_bottom_ll.requestFocus();
        loading();

        // The detail response then fills the header and the first comment page.
        getForumDetail();

    }

    private void initTitleBar() {
        setTitle(getResources().getString(R.string.forum_post_details_title));
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the more menu anchored under the title bar.
                showMoreItem(titleBarContainerView);
            }
        });
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {

            @Override
            public void onClick() {
                // Back from the title bar saves the draft and closes the keyboard first when it is
                // showing.
                if (showInput) {
                    String content = replyEt.getText().toString().trim();
                    AppPreferenceHelper.getInstance().saveReplyForumGraft(forumId,content);
                    hideSoftInput(replyEt);
                    replyEt.clearFocus();
                }
                onBackPressed();
            }
        });
    }

    /**
     * Builds the more menu from MenuUtils item types 1002, 1003 (with the unread badge), 1009,
     * 1007 and 1008, plus 1010 only when the logged-in user wrote the post. The collect state and
     * share data come from forumDetail when it is loaded.
     */
    private void showMoreItem(View v) {
        List<OMenuItem> menuItems = new ArrayList<>();
        menuItems.add(MenuUtils.getMenuItem(1002));

        OMenuItem msgMenu = MenuUtils.getMenuItem(1003);
        msgMenu.setMsgNumber(msgNumber);
        menuItems.add(msgMenu);
        menuItems.add(MenuUtils.getMenuItem(1009));
        menuItems.add(MenuUtils.getMenuItem(1007));
        menuItems.add(MenuUtils.getMenuItem(1008));
        boolean isMyPost = false;
        if (this.mLoginBean != null && this.forumDetail != null) {
            // Author check: the login id string is compared with the entity's numeric user id
            // converted to a string.
            if (this.mLoginBean.id.equals(String.valueOf(this.forumDetail.getUserid()))) {
                isMyPost = true;
            }
        }
        if (isMyPost) {
            menuItems.add(MenuUtils.getMenuItem(1010));
        }
        TopNavMenuWindow popupwindow = new TopNavMenuWindow(this, menuItems,
                new MenuItemClickCallBack() {
                    @Override
                    public boolean onCallBack(OMenuItem item, int menuPosition) {
                        // The callback returns true for items it handles itself. Types 1002 and
                        // 1003 return false, reporting them as not handled here.
                        boolean handle = true;
                        switch (item.getType()){
                            case 1002:
                                handle = false;
                                break;

                            case 1003:
                                handle = false;
                                break;

                            case 1010:
                                // Marks the coming delete response as a whole-post delete, so that
                                // branch closes the screen.
                                ismydelte = true;
                                toDeletedByMine();
                                break;

                            case 1008:
                                if(forumDetail != null){
                                    // Flips the sort: 0 becomes 1 and 1 becomes 0. It then reloads
                                    // page 0 with isrefresh so the list is replaced, and with
                                    // isorderRefresh so the view scrolls to the first comment.
                                    if(orderType==0){
                                        orderType = 1;
                                    }else{
                                        orderType = 0;

                                    }
                                    isrefresh = true;
                                    isorderRefresh = true;
                                    showProgressDialog();
                                    getCommentListData(0, owerType, orderType);
                                }
                                break;

                            case 1009:
                                collect();
                                break;
                            case 1007:
                                goReport();
                                break;
                        }
                        return handle;
                    }
                });
        if (this.forumDetail != null) {
            // collect_flag is kept as a String and parsed for the menu. A non-numeric value would
            // throw here.
            popupwindow.setCollectionState(Integer.valueOf(this.forumDetail.getCollect_flag()));
        }

        popupwindow.setmShareObj(getShareObj());
        popupwindow.showPopupwindow(v);

    }

    /**
     * Builds the share data, or returns null before the post loads. Image: first thumbnail of
     * images, else the first non-blank image of the image-text items. Content: post content, else
     * the first non-blank image-text content. Title: post title, else that content, else the app
     * name. For example, a post with no title and the content "Hello" shares the title "Hello".
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (this.forumDetail != null) {
            shareObj = new ShareObj();

            String img = null;
            if (this.forumDetail.getImages() != null && !this.forumDetail.getImages().isEmpty()) {
                img = this.forumDetail.getImages().get(0).getThbpic();
            }

            if (StringUtils.isNullWithTrim(img)) {
                if (this.forumDetail.getImgtxtList() != null) {
                    if (this.forumDetail.getImgtxtList().size() > 0) {
                        for (ForumDetailImgTxtItem item : this.forumDetail.getImgtxtList()) {
                            if (item.getImgItem() != null && !StringUtils.isNullWithTrim(item.getImgItem().getP())) {
                                img = item.getImgItem().getP();
                                break;
                            }
                        }
                    }
                }
            }
            String content = this.forumDetail.getContent();
            if (StringUtils.isNullWithTrim(content)) {
                List<ForumDetailImgTxtItem> list = this.forumDetail.getImgtxtList();
                if (list != null && !list.isEmpty()) {
                    for (ForumDetailImgTxtItem item : list) {
                        if (!StringUtils.isNullWithTrim(item.getContent())) {
                            content = item.getContent();
                            break;
                        }
                    }
                }
            }
            shareObj.setContent(content);
            String title = this.forumDetail.getTitle();
            if (StringUtils.isNullWithTrim(title)) {
                if (StringUtils.isNullWithTrim(content)) {
                    title = this.getString(R.string.app_name);
                } else {
                    title = content;
                }
            }
            shareObj.setTitle(title);
            shareObj.setImgUrl(img);
            // Share type 5 with the post id identifies this post to the share window. collect
            // passes the same number 5 as the content type.
            shareObj.setShareType(5);
            shareObj.setShareId(String.valueOf(this.forumDetail.getId()));
            shareObj.setShareUrl(this.forumDetail.getShareUrl());
        }
        return shareObj;
    }



/* ********** 保持相机状态 ************/

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the camera output path if the activity is recreated while the camera app is in
        // front. onRestoreInstanceState reads it back only when the field is empty.
        super.onSaveInstanceState(outState);
        outState.putString("filePath", cameraFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (TextUtils.isEmpty(cameraFile)) {
            cameraFile = savedInstanceState.getString("filePath");
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry after a failed load: show the loading state and request the detail again.
        loading();
        getForumDetail();
    }

    private void initReplyView() {
        int theme = SkinUtils.getInstance().getThemeColor();
        // The send button and the underline take the theme color from SkinUtils.
        ThemeColorUtils.setBtnBgColor(sendBtn);

        replyLine.setBackgroundColor(theme);
        // The overlay button shown while typing: tapping it closes the keyboard and hides the
        // overlay.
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
        // Keyboard show and hide switch between replyMode1 (the collapsed bar) and replyMode2 (the
        // input row), enable or disable the overlay button, and keep showInput in step.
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
                // On hide, focus moves to zanView and the trimmed text is saved as this post's
                // draft. An empty field therefore saves an empty draft.
                requestFocus();
                replyModeOtherBtn.setVisibility(View.INVISIBLE);
                replyModeOtherBtn.setEnabled(false);
                showInput = false;
                String content = replyEt.getText().toString().trim();
                AppPreferenceHelper.getInstance().saveReplyForumGraft(forumId,content);
                replyMode1.setVisibility(View.VISIBLE);
                replyMode2.setVisibility(View.GONE);
            }
        });
    }

    private void initListView() {
        mAutoRefreshLayout.setItemSpacing(1);
        addHeaderView();
        commentAdapter = new ForumCommentListAdapter(this, mCommentList, bp);
        // Remembers the comment for deleteSendEventBus and opens the delete dialog. isAdmin()
        // chooses between the admin delete and the own delete.
        commentAdapter.setDeltelistner(new ForumSubCommentListAdapter.DeleteItemListner() {
            @Override
            public void delete(CommentEntity entity) {
                deleteReplyEtemEntity = entity;
                if (entity != null) {
                    String forumId = entity.getId();
                    showDelDialog(forumId, isAdmin());
                }

            }
        });
        commentAdapter.setZanClickLisen(new ForumCommentListAdapter.ZanCLickListen() {
            @Override
            public void onZanItem(final CommentEntity entity) {
                if (entity != null) {
                    // After login, stores the comment in zanEntity for zanNotify. The request
                    // carries 1 when the comment is not yet liked and 0 when it is.
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean lb) {
                            mLoginBean = lb;
                            zanEntity = entity;
                            showProgressDialog();
                            focusReplyForum(forumDetail.getId(), entity.getId(), mLoginBean.id, entity.getGood_flag() == 0 ? 1 : 0);
                        }
                    });
                }

            }
        });
        mAutoRefreshLayout.setAdapter(commentAdapter);
        commentAdapter.setItemCLickListen(new ForumCommentListAdapter.ItemCLickListen() {

            @Override
            public void onItem(CommentEntity entity) {
                // Sets the post id on the comment before opening its detail screen.
                entity.setForumId(forumId);
                ForumCommentDetailActivity.launcher(ForumDetailActivity.this, entity, forumDetail);
            }
        });
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from anchor 0 and replaces the list.
                isrefresh = true;
                getCommentListData(0, owerType, orderType);
            }

            @Override
            public void onLoadMore() {
                // page from the floor of the last comment that has one
                int floor = 0;
                // Load-more pages from the floor of the last comment, or of the one before it when
                // the last has floor 0. For example, floors [..., 12, 0] give 12. A single comment
                // with floor 0 gives 0, and loading is marked finished instead of requesting.
                if (!mCommentList.isEmpty()) {
                    if (mCommentList.size() > 0) {
                        CommentEntity entity = mCommentList.get(mCommentList.size() - 1);
                        if (entity.getFloor() > 0) {
                            floor = entity.getFloor();
                        } else {
                            if (mCommentList.size() > 1) {
                                floor = mCommentList.get(mCommentList.size() - 2).getFloor();
                            }
                        }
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

    private void addHeaderView() {
        // Header inflated once into mAutoRefreshLayout. It holds the author row, the content
        // container, the recommendation block, the like and tip rows and the top comments, and its
        // views are cached in fields for the later display methods.
        View headerview = LayoutInflater.from(this).inflate(R.layout.forum_detail_header, null);
        mAutoRefreshLayout.setHeaderView(headerview);
        mUserInfo_ly = (UserPerInfoView) headerview.findViewById(R.id.user_ly);
        mUserInfo_ly.setOnClickListener(this);

        sort_icon = (ImageView) headerview.findViewById(R.id.forum_detail_sort_icon);
        sort_icon.setOnClickListener(this);
        bzImg = (ImageView) headerview.findViewById(R.id.forum_detail_bz);
        bzImg.setVisibility(View.GONE);

        publish_time = (TextView) headerview.findViewById(R.id.forum_detail_publish_time);

        sayTxt = (TextView) headerview.findViewById(R.id.forum_detail_say_count);

        contentContainer = (FrameLayout) headerview.findViewById(R.id.forum_detail_content_container);

        has_comment_ll = (LinearLayout) headerview.findViewById(R.id.forum_detail_has_comment_ll);
        no_comment_ll = (LinearLayout) headerview.findViewById(R.id.forum_detail_no_comment_ll);

        recommedAdLayout = (LinearLayout) headerview.findViewById(R.id.recommed_ad_layout);
        headViewLine = headerview.findViewById(R.id.public_item_recommend_ad_head_view);
        headMidLine = headerview.findViewById(R.id.public_item_recommend_ad_mid_view);
        shopStoreinfoLayout = (RelativeLayout) headerview.findViewById(R.id.shop_storeinfo_layout);
        shopStoreinfoLayout.setOnClickListener(this);
        headView = (CircleImageView) headerview.findViewById(R.id.iv_merchant_head);
        merchantAdTv = (TextView) headerview.findViewById(R.id.tv_merchant_ad);
        merchantNameTv = (TextView) headerview.findViewById(R.id.tv_merchant_name);
        fansNumberTv = (TextView) headerview.findViewById(R.id.tv_fans_number);

        voteActivityLayout = (RelativeLayout) headerview.findViewById(R.id.vote_activity_layout);
        voteHeadView = (CircleImageView) headerview.findViewById(R.id.iv_vote_activity_head);
        voteAdTv = (TextView) headerview.findViewById(R.id.tv_vote_activity_ad);
        voteNameTv = (TextView) headerview.findViewById(R.id.tv_vote_activity_name);

        shopCardview = (CardView) headerview.findViewById(R.id.shop_cardview);
        shopCardview.setOnClickListener(this);
        adInfoTv = (TextView) headerview.findViewById(R.id.tv_ad_info);
        recommendIv = (ImageView) headerview.findViewById(R.id.recommend_img);
        shopTitleTv = (TextView) headerview.findViewById(R.id.fav_shop_title);
        shopCouponPriceTv = (TextView) headerview.findViewById(R.id.fav_shop_coupon_price);
        shopPriceTv = (TextView) headerview.findViewById(R.id.fav_shop_price);
        shopSaleNumTv = (TextView) headerview.findViewById(R.id.fav_shop_sale_num);

        mRewardUserInfoGv = (IGridView) headerview.findViewById(R.id.forum_detail_reward_userinfolist_gv);
        zanLy = headerview.findViewById(R.id.forum_detail_zan_ly);
        zanLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the liker list only when the post has likers.
                if (forumDetail.getGoodlist() != null && !forumDetail.getGoodlist().isEmpty()) {
                    ForumPostGoodListActivity.launchActivity(mContext, String.valueOf(forumDetail.getId()));
                }
            }
        });
        zanUserCountIv = (ImageView) headerview.findViewById(R.id.forum_detail_zan_usercount_iv);
        gozanBtn = headerview.findViewById(R.id.forum_detail_zan_usercount_ly);
        gozanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forumDetail != null) {
                    // Likes or unlikes the post from the header after login. The icon pops at
                    // once, and the request sends 1 when good_flag is 0 and 0 otherwise. Counts
                    // change only when the response arrives.
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean lb) {
                            mLoginBean = lb;
                            shopcartanim(zanUserCountIv);
                            showProgressDialog();
                            if (forumDetail.getGood_flag() == 0) {
                                ForumRequestHelper.bbsForumGood(ForumDetailActivity.this, forumDetail.getId(), mLoginBean.id, 1);
                            } else {
                                ForumRequestHelper.bbsForumGood(ForumDetailActivity.this, forumDetail.getId(), mLoginBean.id, 0);
                            }
                        }
                    });
                }
            }
        });
        replyInfoTv = (TextView) headerview.findViewById(R.id.forum_detail_zan_users_tv);
        replyUserCountTv = (TextView) headerview.findViewById(R.id.forum_detail_zan_usercount_tv);
        zanCospallView = headerview.findViewById(R.id.forum_detail_zan_showall_tv);
        mGorewardTv = (TextView) headerview.findViewById(R.id.forum_detail_goreward_tv);
        // Constant.INDUSTRY_ID 346 switches the tip labels to sponsor wording at 20 dp text. Other
        // values use the tip wording at 30 dp. The same check repeats in the popups, dialogs and
        // Alipay order info.
        if (Constant.INDUSTRY_ID == 346) {
            mGorewardTv.setText("赞助");
            mGorewardTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        } else {
            mGorewardTv.setText("赏");
            mGorewardTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
        }
        int rewardColor = Color.parseColor("#FF4633");
        // Red oval background for the tip button.
        mGorewardTv.setBackgroundDrawable(GradientDrawableUtils.getOvalShapDrawable(rewardColor, 0, rewardColor, 0, 0));
        mGorewardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the tip popup for the loaded post, anchored on mainViewLy.
                showRewardWindow(mainViewLy, forumDetail);
            }
        });
        mGorewardCountTv = (TextView) headerview.findViewById(R.id.forum_detail_goreward_count_tv);
        mGorewardDescTv = (TextView) headerview.findViewById(R.id.forum_detail_goreward_desc_tv);
        mGoodCommentLy = headerview.findViewById(R.id.good_comment_ly);
        mGoodCommentRV = (RecyclerView) headerview.findViewById(R.id.good_comment_recyclerview);

    }

    private void shopcartanim(final View view) {
        // Pops the view to 1.5 times its size and back, 200 ms each, played one after the other by
        // the AnimatorSet. The update listeners copy the animated scaleX into scaleY as well, so
        // both axes scale together.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.5f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float mScaleX = (float) (animation.getAnimatedValue());
                view.setScaleX(mScaleX);
                view.setScaleY(mScaleX);
            }
        });
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1.0f);
        animator1.setDuration(200);
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float mScaleX = (float) (animation.getAnimatedValue());
                view.setScaleX(mScaleX);
                view.setScaleY(mScaleX);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(animator).before(animator1);
        set.start();
    }

    private void showRewardListPopWindow(ForumDetailEntity forumDetail) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.forum_rewardlist_popwindow, null);
        // Top margin of the inner panel: a third of the screen height minus 110 dp and the status
        // bar. For example, 2340 px at density 3 with an 80 px status bar gives (2340 - 330 - 80)
        // / 3 = 643 px.
        int hight = DensityUtils.getDisplayMetrics(mContext).heightPixels - (DensityUtils.dip2px(mContext,
                110)) - DensityUtils.getStatusHeight(mContext);
        PopupWindow mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable with a background set, so touches outside the popup can dismiss it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        View v = layout.findViewById(R.id.forum_rewardlist_pop_main);
        TextView titleTv = (TextView) layout.findViewById(R.id.forum_rewardList_pop_moneycount_title);
        if (Constant.INDUSTRY_ID == 346) {
            titleTv.setText("赞助人列表");
        } else {
            titleTv.setText("打赏排行榜");
        }
        // Taps on the dimmed area or the close button both dismiss the popup.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        TextView moneyTV = (TextView) layout.findViewById(R.id.forum_rewardList_pop_moneycount_tv);
        // Total tip amount followed by the gold label, in parentheses.
        moneyTV.setText("(" + forumDetail.getMoney() + ConfigTypeUtils.getLableGoldType() + ")");
        ListView lv = (ListView) layout.findViewById(R.id.forum_rewardList_pop_listview);
        // Rows come from the post's tipper list, in the same order displayRewardUser uses.
        ForumDetailRewardRecordListAdater adapter = new ForumDetailRewardRecordListAdater(lv, forumDetail.getMoneylist());
        lv.setAdapter(adapter);
        View close = layout.findViewById(R.id.forum_rewardList_pop_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        LinearLayout main2 = (LinearLayout) layout.findViewById(R.id.forum_rewardlist_pop_secmain);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) main2.getLayoutParams();
        params.setMargins(0, hight / 3, 0, 0);
        main2.setAnimation(AnimationUtils.loadAnimation(layout.getContext(), R.anim.shopwindow_translate_in));
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(mainViewLy, Gravity.NO_GRAVITY, 0, 0);
    }
    /**
     * Tip popup with pay ways, preset amounts, a message field and a submit button. Submit takes
     * the first checked amount, insists on a checked pay way, and asks for login. It then builds
     * rewardOrderCommitEntity and either creates an order on the server or goes to Stripe.
     */
    private void showRewardWindow(View parent,final ForumDetailEntity entity){
        //定义布局
        View mMenuView = LayoutInflater.from(mContext).inflate(R.layout.forum_detail_reward_popwindow, null);
        final PopupWindow detailPopupWindow = new PopupWindow(mMenuView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // 设置弹窗可获取焦点
        detailPopupWindow.setFocusable(true);//必须要设置
        // 设置弹窗外部点击可用
        detailPopupWindow.setOutsideTouchable(true);
        detailPopupWindow.update();
        //设置弹出窗体的背景
        detailPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //动画
        detailPopupWindow.setAnimationStyle(R.style.forum_reward_popwindow_style);
        ListView listView = (ListView) mMenuView.findViewById(R.id.lv_pay_way);
        GridView rewardMoneyGv= (GridView) mMenuView.findViewById(R.id.forum_reward_gold_gridview);
        ImageView closeBtn= (ImageView) mMenuView.findViewById(R.id.forum_reward_close_iv);
        Button submitBtn= (Button) mMenuView.findViewById(R.id.forum_reward_submit);
        final EditText wordEt= (EditText) mMenuView.findViewById(R.id.forum_reward_word);
        TextView tipTv= (TextView) mMenuView.findViewById(R.id.forum_reward_tip);
        if (Constant.INDUSTRY_ID==346){
            submitBtn.setText("赞助");
            tipTv.setText("赞助金额会直接给到作者");
        }else{
            submitBtn.setText("打赏");
            tipTv.setText("打赏金额会直接给到作者");
        }
        // Fills the pay-way list and replaces mOrderPayTypeAdapter, which the order response reads
        // later.
        initPayWayListView(listView);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailPopupWindow.dismiss();
            }
        });
        detailPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        detailPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // Preset amounts 1, 5, 10, 15 and 20 with types 1 to 5. Type 6 is the free-amount entry
        // and gets no value here.
        final List<ForumRewardMoneyEntity> list=new ArrayList<ForumRewardMoneyEntity>();
        ForumRewardMoneyEntity m=new ForumRewardMoneyEntity();
        m.setShowValue("1");
        m.setType(1);
        m.setValue(1);
        list.add(m);
        ForumRewardMoneyEntity m1=new ForumRewardMoneyEntity();
        m1.setShowValue("5");
        m1.setType(2);
        m1.setValue(5);
        list.add(m1);
        ForumRewardMoneyEntity m2=new ForumRewardMoneyEntity();
        m2.setShowValue("10");
        m2.setType(3);
        m2.setValue(10);
        list.add(m2);
        ForumRewardMoneyEntity m3=new ForumRewardMoneyEntity();
        m3.setShowValue("15");
        m3.setType(4);
        m3.setValue(15);
        list.add(m3);
        ForumRewardMoneyEntity m4=new ForumRewardMoneyEntity();
        m4.setShowValue("20");
        m4.setType(5);
        m4.setValue(20);
        list.add(m4);
        ForumRewardMoneyEntity m5=new ForumRewardMoneyEntity();
        if (Constant.INDUSTRY_ID==346){
            m5.setShowValue("任意赞助");
        }else{
            m5.setShowValue("任意赏");
        }
        m5.setType(6);
        list.add(m5);
        rewardMoneyGv.setAdapter(new ForumRewardMoneyGirdAdapter(rewardMoneyGv, list));
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taking focus on submit moves it off the message field.
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                double rewardMoney=0;
                // The first checked entry wins. With nothing checked the amount stays 0 and the
                // pick-an-amount toast shows.
                for (ForumRewardMoneyEntity rewardMoneyEntity : list) {
                    if(rewardMoneyEntity.ischeck()){
                        rewardMoney=rewardMoneyEntity.getValue();
                        break;
                    }
                }
                if(rewardMoney<=0){
                    if (Constant.INDUSTRY_ID==346) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.pleaseChoiceSponsorMoney());
                    }else{
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.pleaseChoiceRewardMoney());
                    }
                    return;
                }
                if(rewardMoney<0.01){
                    if (Constant.INDUSTRY_ID==346){
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.sponsorMoneyLast());
                    }else{
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.rewardMoneyLast());
                    }

                    return;
                }
                // The pay way is read back from the list's own adapter; null means none is
                // checked.
                OrderPayTypeAdapter adapter = (OrderPayTypeAdapter)listView.getAdapter();
                final PayWayEntity item =adapter.getCheckPayWayItem();
                if(item == null ){
                    ToastUtils.showShortToast(mContext, TipStringUtils.choicePayWay());
                    return ;
                }
                final String word=wordEt.getText().toString().trim();
                // Final copy for use inside the login callback.
                final double rewardAmount=rewardMoney;
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                    @Override
                    public void onLogin(LoginBean bean) {
                        mLoginBean = bean;
                        rewardOrderCommitEntity = new ForumRewardMoneyOrderCommitEntity();
                        rewardOrderCommitEntity.setMessageid(forumDetail.getId() + "");
                        rewardOrderCommitEntity.setUserid(mLoginBean.id);
                        rewardOrderCommitEntity.setPay_way(item.payType);
                        rewardOrderCommitEntity.setMoney(rewardAmount);
                        rewardOrderCommitEntity.setWord(word);
                        detailPopupWindow.dismiss();
                        // Pay ways other than Stripe create a tip order whose response starts the
                        // matching payment. Stripe goes to toStripePay with the amount instead.
                        if(!PayWayType.STRIPE_TYPE.getType().equals(item.payType)){
                            commitRewardOrder(rewardOrderCommitEntity);
                        }else{
                            toStripePay(rewardAmount+"");
                        }
                    }
                });

            }
        });
    }

    private void commitRewardOrder(ForumRewardMoneyOrderCommitEntity rewardMoneyCommitEntity) {
        // The order-created response delivers the order and starts payment for the pay way checked
        // in mOrderPayTypeAdapter. The amount goes out as the double's string form, so 5 is sent
        // as "5.0".
        showProgressDialog("正在处理，请稍等...");
        ForumRequestHelper.bbsRewardMoneyOrder(this, rewardMoneyCommitEntity.getUserid(),
                rewardMoneyCommitEntity.getMessageid(),
                rewardMoneyCommitEntity.getPay_way(),
                rewardMoneyCommitEntity.getMoney() + "",
                rewardMoneyCommitEntity.getWord(),
                rewardMoneyCommitEntity.getStoken());
    }

    private void initPayWayListView(final ListView listView){
        List<PayWayEntity> payWayList = getPayWayList();
        // New adapter each time a popup opens; tapping a row marks it as the checked pay way.
        mOrderPayTypeAdapter = new OrderPayTypeAdapter(mContext, payWayList,0);
        listView.setAdapter(mOrderPayTypeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mOrderPayTypeAdapter.getItem(position);
                mOrderPayTypeAdapter.setCheckPosition(position);
            }
        });
    }
    /**
     * Keeps only the Alipay and WeChat entries of the app's payment list, in server order, each
     * with its icon. Any other name is dropped, and a null list yields an empty result.
     */
    private List<PayWayEntity> getPayWayList() {
        List<PayWayEntity> payWayList = new ArrayList<>();
        List<AppPaymentEntity> mPaymentList = mAppcation.getHomeResult().getmPaymentList();
        if (mPaymentList != null) {
            for (int i = 0; i < mPaymentList.size(); i++) {
                PayWayEntity payWayEntity = new PayWayEntity();
                AppPaymentEntity appPaymentEntity = mPaymentList.get(i);
                payWayEntity.payType = appPaymentEntity.name;
                payWayEntity.payName = appPaymentEntity.title;
                if (appPaymentEntity.name.equals(PayWayType.ALIPAY_TYPE.getType())) {
                    payWayEntity.url = PayWayType.ALIPAY_TYPE.getmDrawable();
                    payWayList.add(payWayEntity);
                } else if (appPaymentEntity.name.equals(PayWayType.WEIXIN_TYPE.getType())) {
                    payWayEntity.url = PayWayType.WEIXIN_TYPE.getmDrawable();
                    payWayList.add(payWayEntity);
                }
            }
        }
        return payWayList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refreshes the upload banner for the stored user. The flags are refetched
        // once after a login event has set forumFlag.
        LoginBean mUserBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if(mUserBean!=null){
            initUploadTaskView(mUserBean.id);
        }
        if(forumFlag) {
            getBbsFlag();
        }
    }
    /**
     * Shows and animates the upload banner while the user has BBS_POST upload tasks in TaskInfoDB.
     * No tasks hides it and stops the animation. A blank user id leaves it untouched. The image's
     * drawable must be an AnimationDrawable.
     */
    private void initUploadTaskView(String userId){
        if(!StringUtils.isNullWithTrim(userId)) {
            List<TaskInfoEntity> list = TaskInfoDB.getInstance(mContext).queryUpLoadingTaskWithTaskByType(userId, TaskType.BBS_POST.findById());
            if (list == null || list.isEmpty()) {
                ((AnimationDrawable) uploadImageView.getDrawable()).stop();
                uploadLy.setVisibility(View.GONE);
            } else {
                uploadLy.setVisibility(View.VISIBLE);
                AnimationDrawable animationDrawable = ((AnimationDrawable) uploadImageView
                        .getDrawable());
                animationDrawable.start();
            }
        }
    }

    @Override
    public void onMessageNumberLisener(int number) {
        // Stores the count for the more menu badge and toggles the title-bar dot: shown for any
        // positive count, hidden at 0.
        this.msgNumber = number;
        if (number > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    private void getForumDetail() {
        // Sends 1 as the admin flag when the viewer moderates this board, otherwise 0, together
        // with the current sort order.
        ForumRequestHelper.getForumDetail(this, forumId, !isAdmin() ? 0 : 1, orderType);
    }

    /**
     * Applies a loaded post. It sends the click count as a view event, shows the body, appends the
     * first comment page, sets the admin bar and recommendations, and configures the adapter
     * before rendering. A first page of 10 or more comments leaves load-more open; fewer ends it.
     * A null post shows the no-data state.
     */
    private void setForumDetailData(ForumDetailEntity receiver) {
        if (receiver != null) {
            ForumEventBusUtils.sendSayEventBus(forumId, receiver.getClick_count());
            mBodyLay.setVisibility(View.VISIBLE);
            if (forumDetail.getComments() != null && !forumDetail.getComments().isEmpty()) {
                mCommentList.addAll(forumDetail.getComments());
            }
            setTopFunctionWidget();
            setRecommedAdShow(receiver);
            commentAdapter.setForumDetail(receiver);
            commentAdapter.setIsadmin(isAdmin());
            mAutoRefreshLayout.notifyDataSetChanged();
            if (mCommentList.size() >= 10) {
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
            displayData();
        } else {
            loadNoData();
        }
    }

    private boolean isAdmin(){
        // A moderator here means logged in, moderator_type 1, and a bbs_type_id equal to this
        // post's board type. For example, a moderator of board 7 counts only on posts opened with
        // type 7.
        return mLoginBean != null && mLoginBean.bbs_type_id == forumTypeId
                && mLoginBean.moderator_type == 1;
    }

    private void setTopFunctionWidget() {
    	// Reloads the login so the admin check uses the current user.
    	mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if(isAdmin()) {
            // Each admin label offers the opposite of the current state: isTop 0 offers adding the
            // digest, and recommend 0 offers recommending. The forbid label and banned count are
            // set as well.
            forumDetailTop.setVisibility(View.VISIBLE);
            if (forumDetail.getIsTop() == 0)
                jiaJingBtn.setText("加精");
            else
                jiaJingBtn.setText("取消加精");

            if (forumDetail.getRecommend() == 0)
                recommedBtn.setText("推荐");
            else
                recommedBtn.setText("取消推荐");

            setUserForbid();

            deleteBtn.setText("删除");

            setFordbindCount(forumDetail.getForbid_count());
        }else {
            forumDetailTop.setVisibility(View.GONE);
            // Non-admins see neither the admin bar nor the banned-count badge.
            bannedView.setVisibility(View.GONE);
        }
    }

    private void setUserForbid() {
        // The label offers to forbid when the author's flag is 0, otherwise to lift the forbid.
        if (forumDetail.getForbid_flag_owner() == 0)
            forbidBtn.setText("禁言");
        else
            forbidBtn.setText("取消禁言");
    }

    private void setFordbindCount(int forbid_count) {
        // Shows the banned-user count badge only when it is positive.
        if (forbid_count > 0) {
            bannedTxtView.setText(String.valueOf(forbid_count));
            bannedView.setVisibility(View.VISIBLE);
        } else {
            bannedView.setVisibility(View.GONE);
        }
    }

    /**
     * Up to three recommendation blocks: shop, vote activity and product. The whole layout hides
     * only when the shop name and product name are blank and voteShow is 0. headViewLine sits
     * above the first visible block, and headMidLine separates shop and vote.
     */
    private void setRecommedAdShow(final ForumDetailEntity entity) {
        if(entity == null) return ;
        if(StringUtils.isNullWithTrim(entity.getShop_name()) &&
                StringUtils.isNullWithTrim(entity.getProd_name())
                && entity.getVoteShow() == 0) {
            recommedAdLayout.setVisibility(View.GONE);
        } else {
            recommedAdLayout.setVisibility(View.VISIBLE);
            if(!StringUtils.isNullWithTrim(entity.getShop_name())) {
                headViewLine.setVisibility(View.VISIBLE);
                shopStoreinfoLayout.setVisibility(View.VISIBLE);
                BitmapManager.get().display(headView, entity.getShop_pic());
                merchantAdTv.setText(entity.getShop_ad());
                merchantNameTv.setText(entity.getShop_name());
                fansNumberTv.setText("粉丝" + entity.getShop_fans());
                // Shop type 1 gets an icon after its name unless Constant.INDUSTRY_ID is 377.
                if(entity.getShop_type() == 1 && Constant.INDUSTRY_ID != 377) {
                    Drawable nav_up = getResources().getDrawable(R.drawable.business_12);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    merchantNameTv.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 10));
                    merchantNameTv.setCompoundDrawables(null, null, nav_up, null);
                }
                shopStoreinfoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shop type 0 opens the e-business shop page with 1001 and the shop id.
                        // Any other type opens the takeaway shop with its product count.
                        if(entity.getShop_type() == 0) {
                            EbussinessCommonFragmentActivity.launcher(mContext ,
                                    1001 ,
                                    entity.getShop_id());
                        } else {
                            TakeAwayOutShopBean item = new TakeAwayOutShopBean();
                            item.id = entity.getShop_id() ;
                            item.prod_count = entity.getProd_count();
                            IntentUtils.showTakeawayActivity(mContext, item ,
                                    item.prod_count , 0);
                        }
                    }
                });
            } else {
                headViewLine.setVisibility(View.GONE);
                shopStoreinfoLayout.setVisibility(View.GONE);
            }
            if(entity.getVoteShow() == 1) {
                voteActivityLayout.setVisibility(View.VISIBLE);
                // With a shop above, only the middle line separates the vote block. Without a
                // shop, the top line is shown instead.
                if(!StringUtils.isNullWithTrim(entity.getShop_name())) {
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

            if(!StringUtils.isNullWithTrim(entity.getProd_name())) {
                shopCardview.setVisibility(View.VISIBLE);
                if(!StringUtils.isNullWithTrim(entity.getProd_ad())) {
                    adInfoTv.setText(entity.getProd_ad());
                    adInfoTv.setVisibility(View.VISIBLE);
                } else {
                    adInfoTv.setVisibility(View.GONE);
                }
                BitmapManager.get().display(recommendIv, entity.getProd_pic());
                shopTitleTv.setText(entity.getProd_name());
                shopCouponPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue("" + entity.getDiscount_price()));
                shopPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue("" + entity.getPrice()));
                // Draws a strike-through over the original price shown next to the discount price.
                shopPriceTv.getPaint().setFlags(shopPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
                // When the home data's sale_cnt_flag is 1 the monthly-sales label is used,
                // otherwise the total-sold label.
                if(homeResult != null && homeResult.getAbout() != null
                        && homeResult.getAbout().sale_cnt_flag == 1 ) {
                    shopSaleNumTv.setText("月销 " + entity.getProd_sale_count());
                } else {
                    shopSaleNumTv.setText("已售 " + entity.getProd_sale_count());
                }

                shopCardview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Product tap: a takeaway product with required_type 1 opens its shop.
                        // Other takeaway products open the product detail with a one-id list.
                        // Non-takeaway products open ProductDetailsActivity.
                        if(entity.getShop_type() == 1) {
                            if(entity.getRequired_type() == 1) {
                                IntentUtils.showTakeawayActivity(mContext,
                                        entity.getShop_id(),
                                        entity.getProd_count(), null);
                            } else {
                                ArrayList<String> list = new ArrayList<String>();
                                list.add(entity.getProd_id());
                                TakeAwayProductDetailActivity.launcher(mContext,
                                        entity.getShop_id(),
                                        list, 0);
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

    private void getCommentListData(int pageNo, int pageSize, int id) {
        // Passes forumId and the three values straight to bbsReplyList. Callers pass the anchor
        // floor (0 for the first page), owerType and orderType, and the page comes back through
        // the comment-list branch.
        ForumRequestHelper.bbsReplyList(this, forumId, pageNo, pageSize,
                id);
    }

    private void focusReplyForum(int focusId, String forumId, String forumUserId, int replyId){
        // Sends the post id, comment id, user id and the 1 (like) or 0 (unlike) flag. The
        // comment-like branch applies the result through zanNotify.
        ForumRequestHelper.bbsReplyForumGood(ForumDetailActivity.this, focusId, forumId, forumUserId,
                replyId);
    }

    @Override
    protected void dispatchNetResponse(String method, int what, String rawResult, Object object) {
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        requestFocus();
        switch (what) {
            //获取帖子信息
            case 16387:
                // A successful detail stores the post and renders it. A null body shows the
                // no-data state. "-1" shows the network failure view, and other statuses show the
                // server text as no-data text when there is any.
                if ("500".equals(method)) {
                    if (object != null) {
                        forumDetail = (ForumDetailEntity) object;
                        setForumDetailData(forumDetail);
                    } else {
                        loadNoData();
                    }
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure();
                } else {
                    if (object != null && !StringUtils.isNullWithTrim(object.toString())) {
                        loadNoData(object.toString());
                    }
                }
                break;
            //点赞
            case 16659:
                cancelProgressDialog();
                if ("500".equals(method)) {
                    // The flag read before the update decides the direction. At 0: liked, count
                    // plus 1, flag 1, and the user is added first in the likers. Otherwise: count
                    // minus 1, flag 0, and the first liker with the user's id is removed. A
                    // ForumZanEvent with the post is then posted for other screens.
                    if (this.forumDetail.getGood_flag()==0){
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanSucced());
                        this.zanView.setImageResource(R.drawable.forum_zan_sel);
                        zanUserCountIv.setImageResource(R.drawable.forum_topic_zan_pressed);
                        this.forumDetail.setGood_count(this.forumDetail.getGood_count()+1);
                        this.forumDetail.setGood_flag(1);
                        if (this.forumDetail.getGoodlist()==null){
                            this.forumDetail.setGoodlist(new ArrayList<>());
                        }
                        ForumRecentFansBean zanUser=new ForumRecentFansBean();
                        zanUser.id=mLoginBean.id;
                        zanUser.nickName=mLoginBean.nickname;
                        this.forumDetail.getGoodlist().add(0,zanUser);
                    }else {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
                        this.zanView.setImageResource(R.drawable.forum_zan_unsel);
                        zanUserCountIv.setImageResource(R.drawable.forum_topic_zan_normal);
                        this.forumDetail.setGood_count(this.forumDetail.getGood_count()-1);
                        this.forumDetail.setGood_flag(0);
                        //删除被取消赞的用户头像
                        if (this.forumDetail.getGoodlist()!=null){
                            for (ForumRecentFansBean zanFans : this.forumDetail.getGoodlist()) {
                                if (zanFans.id.equals(mLoginBean.id)){
                                    this.forumDetail.getGoodlist().remove(zanFans);
                                    break;
                                }
                            }
                        }
                    }
                    //同步去通知过来源数据刷新
                    EventBus.getDefault().post(new ForumZanEvent(this.forumDetail));
                    displayZanUser();
                } else if ("504".equalsIgnoreCase(method)) {  //点过了
                    // "504" means the server already had a like. Only the local flag and icons
                    // change; the count stays.
                    if (this.forumDetail.getGood_flag()==0){
                        this.zanView.setImageResource(R.drawable.forum_zan_sel);
                        zanUserCountIv.setImageResource(R.drawable.forum_topic_zan_pressed);
                        this.forumDetail.setGood_flag(1);
                        displayZanUser();
                    }
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), object);
                }
                break;
            //投票
            case 16658:
                cancelProgressDialog();
                // Vote success sets act_flag 1, turns the button into a disabled "voted today"
                // label and adds 1 to the total. Each submitted option gains 1, and both choice
                // adapters switch to voted mode. A two-option multi-choice vote therefore raises
                // the total by 1 and each option by 1.
                if ("500".equals(method)) {
                    ToastUtils.showShortToast(mContext, ForumTipStringUtils.voteSucced());

                    ForumDetailActivity.this.forumDetail.setAct_flag(1);
                    voteBtn.setText("今日已投");
                    voteBtn.setOnClickListener(null);

                    ForumDetailActivity.this.forumDetail.setVote_count(ForumDetailActivity.this.forumDetail.getVote_count() + 1);
                    mActtipTV.setText("共" + forumDetail.getChoice_count() + "个投票选项,共计" + forumDetail.getVote_count() + "票");

                    if (curVoteIds != null) {
                        for (int i = 0; i < curVoteIds.size(); i++) {
                            String curVoteId = curVoteIds.get(i);
                            for (int j = 0; j < this.forumDetail.getVote_choices().size(); j++) {
                                ForumVoteChoicesEntity forumVoteChoicesEntity = this.forumDetail.getVote_choices().get(j);
                                if (curVoteId.equals(forumVoteChoicesEntity.getId())) {
                                    forumVoteChoicesEntity.setCount(forumVoteChoicesEntity.getCount() + 1);
                                }
                            }
                        }
                        this.forumDetail.setAct_flag(1);
                        if (mImgTxtChoiceListAdapter != null) {
                            mImgTxtChoiceListAdapter.setIsvote(1);
                            mImgTxtChoiceListAdapter.notifyDataSetChanged();
                        }
                        if (choiceTxtAdapter != null) {
                            choiceTxtAdapter.setIsvote(1);
                            choiceTxtAdapter.notifyDataSetChanged();
                        }
                    }
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), object);
                }
                break;
            //评论列表
            case 16672:
                // Comment page: replaces the list when isrefresh is set, otherwise appends. A page
                // of 10 or more keeps load-more open; fewer, such as 7, ends it. A null body also
                // ends it, and "-1" or other failures mark load-more as errored.
                if ("500".equals(method)) {
                    if (object != null) {
                        List<CommentEntity> rechargeBeanList = (List<CommentEntity>) object;
                        if (isrefresh) {
                            mCommentList.clear();
                            isrefresh = false;
                        }
                        if (rechargeBeanList != null) {
                            mCommentList.addAll(rechargeBeanList);
                        }
                        showCommentData();
                        if (rechargeBeanList != null && rechargeBeanList.size() >= 10) {
                            mAutoRefreshLayout.onLoadMoreSuccesse();            //loadMore加载完毕
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                        // After a sort change, scrolls to the first comment below the header.
                        if (isorderRefresh) {
                            isorderRefresh = false;
                            mAutoRefreshLayout.scrollToPosition(1);
                        }
                    } else {
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(method)) {
                    mAutoRefreshLayout.onLoadMoreError();
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), object);
                }
                break;
            //评论新建
            case 16662:
                cancelProgressDialog();
                // Clears the double-submit guard whatever the outcome, so the user can send again.
                isToPublish = false;
                if ("500".equals(method)) {
                    JSONObject jsonObject = null;
                    try {
                        // The "msg" field holds a JSON string, parsed a second time to read
                        // replyid, floor and status.
                        jsonObject = new JSONObject(new JSONObject(rawResult).optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String replyid = jsonObject.optString("replyid");
                    int floor = jsonObject.optInt("floor");
                    String status = jsonObject.optString("status");//0:待审核， 1:审核通过
                    // Status "0" means the reply awaits review. Otherwise publishSuccess runs
                    // before the field is cleared, because it reads the reply text to build the
                    // local comment.
                    if ("0".equals(status)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());//提示评论待审核
                    } else {
                        publishSuccess(status, replyid, floor);
                    }
                    replyEt.setText(null);
                    // A successful send also clears the saved draft.
                    AppPreferenceHelper.getInstance().saveReplyForumGraft(forumId, "");
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), rawResult);
                }
                break;
            //评论删除
            case 16391:
            // Both delete response types share this branch. ismydelte tells an author's post
            // delete, which closes the screen, from a comment delete, which edits the lists.
            case 262160:
                if ("500".equals(method)) {
                    if (ismydelte) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.deleteSucced());
                        ForumEventBusUtils.sendPostDeleteEventBus(forumId);
                        finish();
                    } else {
                        deleteSendEventBus();
                        showCommentData();
                    }
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), object);
                }
                break;
            //评论点赞
            case 16736:
                cancelProgressDialog();
                // "500" changes the comment's count and flag. "504" (already in that state) sets
                // only the flag.
                if ("500".equals(method)) {
                    zanNotify(true);
                } else if ("504".equalsIgnoreCase(method)) {
                    zanNotify(false);
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), object);
                }
                break;

            //帖子点赞信息
            case 16676:
                // Clears the refetch request so the next resume does not repeat it.
                forumFlag = false;
                if ("500".equals(method)) {
                    ForumBBsFlagBean bbsFlag = (ForumBBsFlagBean) object;
                    if (bbsFlag != null) {
                        List<ForumIds> goodid = bbsFlag.getIds();
                        // Marks comments the user liked, matching ids as strings against the top
                        // comments and the list. Flags are only set to 1 here, never cleared.
                        if (goodid != null && goodid.size() > 0) {
                            //置顶数据
                            if (forumDetail.getTopcmt() != null && forumDetail.getTopcmt().size() > 0) {
                                for (int i = 0; i < forumDetail.getTopcmt().size(); i++) {
                                    for (int j = 0; j < goodid.size(); j++) {
                                        if (forumDetail.getTopcmt().get(i).getId().equals(goodid.get(j).id + "")) {
                                            forumDetail.getTopcmt().get(i).setGood_flag(1);
                                        }
                                    }
                                }
                                topHotAdapter.notifyDataSetChanged();
                            }
                            //评论数据
                            if (mCommentList.size() > 0) {
                                for (int i = 0; i < mCommentList.size(); i++) {
                                    for (int j = 0; j < goodid.size(); j++) {
                                        if (mCommentList.get(i).getId().equals(goodid.get(j).id + "")) {
                                            mCommentList.get(i).setGood_flag(1);
                                        }
                                    }
                                }
                                mAutoRefreshLayout.notifyDataSetChanged();
                            }
                        }

                        mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(forumDetail.getNickname()));

                       // The collect flag comes from focus and the post like flag from zan. The
                       // icons and the liker row follow them.
                       this.forumDetail.setCollect_flag(""+bbsFlag.getFocus());
                       this.forumDetail.setGood_flag(bbsFlag.getZan());
                        if (this.forumDetail.getGood_flag()==0){
                            this.zanView.setImageResource(R.drawable.forum_zan_unsel);
                            zanUserCountIv.setImageResource(R.drawable.forum_topic_zan_normal);
                        }else {
                            this.zanView.setImageResource(R.drawable.forum_zan_sel);
                            zanUserCountIv.setImageResource(R.drawable.forum_topic_zan_pressed);
                        }
                        displayZanUser();
                    }
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.getLoadingFaulure(), object);
                }
                break;

            //收藏
            case 1795:
                if ("500".equals(method)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    // Collect success sets the flag to "1", and the remove branch below sets "0",
                    // so the menu shows the right state next time.
                    this.forumDetail.setCollect_flag("1");
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), object);
                }
                break;
            //收藏取消
            case 1794:
                if ("500".equals(method)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.cancelCollectSucced());
                    this.forumDetail.setCollect_flag("0");
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), object);
                }
                break;
            case 4150:
                // New-guest check for the product card. The discount price stays only for group 1
                // with new_guest 1 or group 2 with new_guest 0. In every other case the regular
                // price replaces the coupon price and the struck-through price hides.
                if (method.equals("500")) {
                    TakeAwayBalanceAddressBean newguest = (TakeAwayBalanceAddressBean) object;
                    if (newguest != null) {
                        int new_guest = newguest.getNewguest();
                        if (!(new_guest == 1 && this.forumDetail.getGroup() == 1)
                                && !(new_guest == 0 && this.forumDetail.getGroup() == 2)) {
                            shopCouponPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue("" + forumDetail.getPrice()));
                            shopPriceTv.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            //跟帖打赏订单创建
            case 16712:
                if (method.equals("500")) {
                    // Order created: the pay way checked in the current adapter picks Alipay,
                    // WeChat or the Stripe success path. A missing order or adapter shows the
                    // failure dialog, and a failed status shows the server text when there is any.
                    rewardMoneyOrderBean = (ForumRewardOrderBean) object;
                    if (rewardMoneyOrderBean != null && mOrderPayTypeAdapter != null) {
                        PayWayEntity payWayEntity = mOrderPayTypeAdapter.getCheckPayWayItem();
                        if (PayWayType.ALIPAY_TYPE.getType().equals(payWayEntity.payType)) {//支付宝支付
                            toAliPay(rewardMoneyOrderBean);
                        } else if (PayWayType.WEIXIN_TYPE.getType().equals(payWayEntity.payType)) {//微信支付
                            toWxPay(rewardMoneyOrderBean);
                        } else if (PayWayType.STRIPE_TYPE.getType().equals(payWayEntity.payType)) {
                            rewardSuccess();
                        }
                    } else {
                        rewardError(null);
                    }
                } else {
                    if (object != null) {
                        rewardError(object.toString());
                    } else {
                        rewardError(null);
                    }
                }
                break;
            //跟帖打赏订单更新
            case 16713:
                cancelProgressDialog();
                if (method.equals("500")) {
                    ForumUpdateorderEntity forumUpdateorderEntity = (ForumUpdateorderEntity) object;
                    // Verification: order_status 2 counts as paid; anything else shows the failure
                    // dialog.
                    if (forumUpdateorderEntity != null && forumUpdateorderEntity.getOrder_status() == 2) {//订单成功
                        rewardSuccess();
                    } else {
                        rewardError(null);
                    }
                } else {
                    if (object != null) {
                        rewardError(object.toString());
                    } else {
                        rewardError(null);
                    }
                }
                break;
            //帖子删除
            case 16390:
                // A post deleted by a moderator closes the screen after the toast.
                if ("500".equals(method)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.deleteSucced());
                    finish();
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.deleteFailure(), object);
                }
                break;
            //帖子推荐/置顶
            case 16389:
                if ("500".equals(method)) {
                    // isIntroduce picks which flag flips. The new value is broadcast to other
                    // screens, then the title icons and admin labels are redrawn.
                    if (isIntroduce == 1) {//推荐
                        if (this.forumDetail.getRecommend() == 1) {
                            this.forumDetail.setRecommend(0);
                        } else {
                            this.forumDetail.setRecommend(1);
                        }
                        sendForumRecommedBroadcast("" + forumDetail.getId(), forumDetail.getRecommend());
                    } else if (isIntroduce == 2) {//置顶
                        if (this.forumDetail.getIsTop() == 1) {
                            this.forumDetail.setIsTop(0);
                        } else {
                            this.forumDetail.setIsTop(1);
                        }
                        sendForumTopBroadcast("" + forumDetail.getId(), forumDetail.getIsTop());
                    }
                    setTitle(forumDetail);
                    setTopFunctionWidget();
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), object);
                }
                break;
            //对楼主禁言
            case 16388:
                if ("500".equals(method)) {
                    try {
                        // "msg" holds a JSON string with the new banned count. The author's forbid
                        // flag toggles locally and is broadcast, and the forbid receiver here also
                        // gets that broadcast.
                        JSONObject jsonObject = new JSONObject(rawResult);
                        String msg = jsonObject.getString("msg");
                        JSONObject jsonObject1 = new JSONObject(msg);
                        int newforbid_count = jsonObject1.getInt("count");
                        forumDetail.setForbid_count(newforbid_count);
                        if (forumDetail.getForbid_flag_owner() == 1) {
                            forumDetail.setForbid_flag_owner(0);
                        } else {
                            forumDetail.setForbid_flag_owner(1);
                        }
                        setTopFunctionWidget();
                        sendForumForbidBroadcast(newforbid_count, forumDetail.getForbid_flag_owner(), forumDetail.getUserid() + "", forumDetail.getType_id());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), object);
                }
                break;
        }
    }

    /**
     * Login-state string event. It reloads the login and arms forumFlag only when logged in. When
     * the product card is visible and the post's group is above 0, it also asks for new-guest
     * status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String change) {
        if (!StringUtils.isNullWithTrim(change) && change.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if(mLoginBean != null){//判断是否登录
                forumFlag=true;
            }else {
                forumFlag = false;
            }
            if (shopCardview!=null&& shopCardview.getVisibility() == View.VISIBLE){
                if(forumDetail.getGroup()>0){
                    getTakeAwayNewThread();
                }
            }

        }
    }

    private void getTakeAwayNewThread() {
        // The result arrives in the new-guest branch of dispatchNetResponse. Needs a logged-in
        // user, because it reads mLoginBean.id.
        TakeAwayRequestHelper.outOrderParam(this,mLoginBean.id,0,0,1,forumDetail.getShop_id(),0,0,0);
    }

    private void deleteSendEventBus(){
        // Runs after a comment delete succeeds. It forwards the deleted comment to
        // ForumEventBusUtils, removes it from the top comments and the list, and refreshes only
        // the views whose list changed.
        if(deleteReplyEtemEntity == null){
            return;
        }
        boolean changeTopHot = false;
        boolean changeComment = false;
        ForumEventBusUtils.sendPostDeleteEventBus(deleteReplyEtemEntity,forumId);
        changeTopHot = commentDataSetChange(forumDetail.getTopcmt(),deleteReplyEtemEntity);
        changeComment = commentDataSetChange(mCommentList,deleteReplyEtemEntity);
        if(changeTopHot && changeComment){
            topHotAdapter.notifyDataSetChanged();
            mAutoRefreshLayout.notifyDataSetChanged();
        }else if(changeTopHot && !changeComment){
            topHotAdapter.notifyDataSetChanged();
        }else if(!changeTopHot && changeComment){
            mAutoRefreshLayout.notifyDataSetChanged();
        }
    }

    /**
     * Removes the first entry whose id equals the entity's and returns true. A null or empty list
     * returns false.
     */
    private boolean commentDataSetChange(List<CommentEntity> list,CommentEntity entity){
        boolean isChange = false;
        if(list == null || list.size() <= 0){
            return isChange;
        }
        for(int i=0;i<list.size();i++){
            CommentEntity item = list.get(i);
            if(entity.getId().equals(item.getId())){
                list.remove(i);
                isChange = true;
                break;
            }
        }
        return  isChange;
    }
    /**
     * Applies a comment-like response to both lists. flg is read before any item changes, so it is
     * the state at tap time. With flg 0 and isChanged, the count goes up by 1, the flag becomes 1
     * and the like toast shows. With isChanged false ("504"), only the flag changes and no toast
     * shows.
     */
    private void zanNotify(boolean isChanged){
        if(zanEntity == null){
            return;
        }
        int flg = zanEntity.getGood_flag();
        boolean changeTopHot = false;
        boolean changeComment = false;
        changeTopHot = zanNotifyBoolean(forumDetail.getTopcmt(),zanEntity,flg,isChanged);
        changeComment = zanNotifyBoolean(mCommentList,zanEntity,flg,isChanged);
        if(changeTopHot && changeComment){
            topHotAdapter.notifyDataSetChanged();
            mAutoRefreshLayout.notifyDataSetChanged();
        }else if(changeTopHot && !changeComment){
            topHotAdapter.notifyDataSetChanged();
        }else if(!changeTopHot && changeComment){
            mAutoRefreshLayout.notifyDataSetChanged();
        }
        if(isChanged){
            if(flg == 0){
                ToastUtils.showShortToast(mActivity,ForumTipStringUtils.zanSucced());
            }else{
                ToastUtils.showShortToast(mActivity,ForumTipStringUtils.cancelSucced());
            }
        }
    }

    /**
     * Updates the first comment whose id matches: the count moves by 1 only when isChnaged, and
     * the flag becomes the opposite of flg. Returns whether a match was found, so the caller
     * refreshes only the list that changed.
     */
    private boolean zanNotifyBoolean(List<CommentEntity> list,CommentEntity entity,int flg,boolean isChnaged){
        boolean isChange = false;
        if(entity == null || list == null || list.size() <= 0){
            return isChange;
        }
        for(int i=0;i<list.size();i++){
            CommentEntity item = list.get(i);
            if(entity.getId().equals(item.getId())){
                if(flg == 0){
                    if(isChnaged) {
                        item.setGood_count(item.getGood_count() + 1);
                    }
                    item.setGood_flag(1);
                }else{
                    if(isChnaged) {
                        item.setGood_count(item.getGood_count() - 1);
                    }
                    item.setGood_flag(0);
                }
                isChange = true;
                break;
            }
        }
        return  isChange;
    }

    /**
     * Copies the order's Alipay fields into AliPayParam and labels the order with the tip or
     * sponsor word. Success verifies the order through ugradeOrders. Failure shows the failure
     * dialog, and a pending result only shows a waiting toast.
     */
    private void toAliPay(ForumRewardOrderBean fo){
        AliPayParam param = new AliPayParam();
        param.setAccount(fo.al_account);
        param.setBusinessPkcs8PrivateKey(fo.al_private_key); // 商家私钥
        param.setOrderId(fo.order_id + ""); // 订单id
        param.setOrderNo(fo.order_no); // 订单号
        param.setPartnerId(fo.al_partner_id); // 合作商户号
        param.setPayNotifyUrl(fo.order_url); // 支付回调
        param.setPrice(fo.order_fee); // 订单价格
        param.setPublicKey(fo.al_public_key); // 公钥

        String mOrderJson = fo.orderInfo;
        String mOrderInfo = Constant.INDUSTRY_ID == 346 ? "赞助" : "打赏";
        param.setOrderInfo(mOrderJson);
        param.setShopInfo(mOrderInfo);
        param.setShopName(mOrderInfo);
        param.setAl_type(fo.getAl_type());

        AliPayHelper aliPayHelper = new AliPayHelper(this);
        aliPayHelper.pay(param, new AliPayHelper.PayCallBack() {
            @Override
            public void onPaySuccess(AliPayParam payParam) {
                ugradeOrders(payParam.getOrderId(), mLoginBean.id);
            }

            @Override
            public void onPayFailre(int errorCode) {
                rewardError(null);
            }

            @Override
            public void onPayWaitResult() {
                if (Constant.INDUSTRY_ID == 346) {
                    ToastUtils.showShortToast(mContext, ForumTipStringUtils.sponsorResultLoading());
                } else {
                    ToastUtils.showShortToast(mContext, ForumTipStringUtils.rewardResultLoading());
                }
            }
        });
    }

    private void toStripePay(String orderNumber){
        List<AppPaymentEntity> paymentEntities = mAppcation.getHomeResult().getmPaymentList();
        for(AppPaymentEntity entity : paymentEntities){
            if(PayWayType.STRIPE_TYPE.getType().equals(entity.name)){
                StripePayParam stripePayParam = new StripePayParam();
                stripePayParam.setAppKey(entity.config.publishable_key);
                stripePayParam.setMonkey(orderNumber);
            }
        }

    }

    private void toWxPay(ForumRewardOrderBean ob){
        // Copies the order's WeChat fields into an AddOrderEntity.Weixin and hands them to WXPay
        // with the order id. It then re-opens the pay-result guard so the broadcast that follows
        // is handled.
        AppWeiXinEntity weiXinEntity = ob.weixin;
        AddOrderEntity entity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = entity.new Weixin();
        weixin.setApikey(weiXinEntity.apikey);
        weixin.setAppid(weiXinEntity.appid);
        weixin.setNoncestr(weiXinEntity.noncestr);
        weixin.setPartnerid(weiXinEntity.partnerid);
        weixin.setPrepayid(weiXinEntity.prepayid);
        weixin.setSign(weiXinEntity.sign);
        weixin.setTimestamp(weiXinEntity.timestamp);
        weixin.setWpackage(weiXinEntity.wpackage);
        weixin.setWxAppage(weiXinEntity.wxAppage);
        weixin.setWxApplets(weiXinEntity.wxApplets);
        String mOrderInfo = "打赏";
        WXPay wxPay = new WXPay(mContext, mOrderInfo, ob.order_id + "", weixin);
        iscallback = false;
    }

    private void rewardSuccess(){
        // Updates the local tip data first, then redraws the tip row, then shows the dialog.
        addRewardUser();
        displayRewardUser();
        showRewardSuccessDialog();
    }
    private void rewardError(String msg){
        showRewardFailureDialog(msg);
    }

    private void showRewardSuccessDialog(){
        String mteString = "";
        if (Constant.INDUSTRY_ID == 346){
            mteString = "赞助成功";
        } else {
            mteString = "打赏成功";
        }
        ODialog.showOneDialog(mContext, "提示", "确定", mteString, null);
    }
    private void showRewardFailureDialog(String msg){
        // A blank message falls back to the default failure text for the current wording.
        if(StringUtils.isNullWithTrim(msg)){
            String mteString = "打赏失败";
            if (Constant.INDUSTRY_ID == 346){
                mteString = "赞助失败";
            } else {
                mteString = "打赏失败";
            }
            ODialog.showOneDialog(mContext, "提示", "确定", mteString, null);
        }else{
            ODialog.showOneDialog(mContext, "提示", "确定", msg, null);
        }
    }



    /**
     * Adds the latest tip to the local data. The total always grows by the amount. A first-time
     * tipper is placed at the front of the list and the tipper count rises by 1; a repeat tipper
     * only raises the total. For example, total 30 from 3 people plus a new 5 gives 35 from 4.
     */
    private void addRewardUser(){
        List<ForumRewardUserListBean> userList = forumDetail.getMoneylist();
        if(userList == null){
            userList = new ArrayList<ForumRewardUserListBean>();
        }
        boolean isContain = false;
        Iterator<ForumRewardUserListBean> it = userList.iterator();
        while (it.hasNext()){
            ForumRewardUserListBean temp = it.next();
            String userid = temp.getUserid();
            if(userid.equals(mLoginBean.id)){
                isContain = true;
                break;
            }
        }
        double newMoney = forumDetail.getMoney()+rewardOrderCommitEntity.getMoney();
        forumDetail.setMoney(newMoney);
        //如果列表中有，只计算加了多少钱，如果没有，列表中加上，同时计算加多少钱，人数加1
        if(!isContain){
            ForumRewardUserListBean old = new ForumRewardUserListBean();
            old.setMoney(rewardOrderCommitEntity.getMoney());
            old.setUserid(rewardOrderCommitEntity.getUserid());
            old.setDesc(rewardOrderCommitEntity.getWord());
            old.setHeadimage(mLoginBean.headimage);
            old.setNickname(mLoginBean.nickname);
            old.setLevelColor(mLoginBean.lc);
            old.setLevelId(mLoginBean.level_id);
            old.setTitle(mLoginBean.mtitle);
            userList.add(0,old);
            forumDetail.setMoneylist(userList);
            int moneyCount = forumDetail.getMoneyCount() + 1;
            forumDetail.setMoneyCount(moneyCount);
        }
    }


    /**
     * 验证订单是否支付
     * @param orderId 订单id
     * @param userId 用户id
     */
    private void ugradeOrders(String orderId, String userId){
        // Verification request; the order-update branch of dispatchNetResponse handles the result.
        showProgressDialog("正在处理，请稍等...");
        ForumRequestHelper.bbsRewardupgradeOrdersbbg(this, orderId, userId);
    }

    private void getBbsFlag(){
        // Needs a login. It sends the post's type with the top comments and the current list, and
        // the flag branch of dispatchNetResponse marks the liked ones.
        if(mLoginBean != null){
            ForumRequestHelper.getBbsFlag(this, mLoginBean.id, forumId, forumDetail.getBbs_type(), forumDetail.getTopcmt(), mCommentList);
        }
    }

    /**
     * After confirmation, deletes a single comment: moderators use the admin delete, others their
     * own delete, both with type 2. ismydelte is set false so the response edits the lists instead
     * of closing the screen.
     */
    private void showDelDialog(String postId, boolean isAdmin){
        DialogUtils.ComfirmDialog.showMyColForumDeleteDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                showProgressDialog(getString(R.string.progress_public_delete));
                ismydelte = false;
                if (isLogined()) {
                    if (isAdmin) {
                        ForumRequestHelper.forumAdminDelete(ForumDetailActivity.this, postId, mLoginBean.id, 2);
                    } else {
                        ForumRequestHelper.deleteMyForum(ForumDetailActivity.this, mLoginBean.id, postId, 2);
                    }
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        // Click dispatch by view id for the bottom bar, admin bar, header and activity views.
        if (v.getId() == R.id.forum_detail_up) {
            mScrollView.smoothScrollTo(0, 0);
            forum_detail_up.setVisibility(View.GONE);
        }else if(v.getId() == R.id.forum_detail_zan_btn){//点赞
            if(forumDetail == null){
                return;
            }
            // Post like from the bottom bar after login: 1 when not yet liked, 0 otherwise.
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    showProgressDialog();
                    if(forumDetail.getGood_flag() == 0){
                        ForumRequestHelper.bbsForumGood(ForumDetailActivity.this, forumDetail.getId(), mLoginBean.id, 1);
                    }else{
                        ForumRequestHelper.bbsForumGood(ForumDetailActivity.this, forumDetail.getId(), mLoginBean.id, 0);
                    }
                }
            });
        }else if (v.getId() == R.id.forum_detail_reback) {//跟帖
            // A post whose forbid_flag is 1 shows the forbid toast and no input.
            if(forumDetail != null && forumDetail.getForbid_flag()==1){
                ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
                return;
            }
            // Logged out: log in first, then restore the draft 500 ms later. Logged in: restore it
            // at once. Both paths put the cursor at the end, open the keyboard and switch to the
            // input row.
            if (mLoginBean == null) {
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        replyEt.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String replyGraft = AppPreferenceHelper.getInstance().getReplyForumGraft(forumId);
                                replyEt.setText(replyGraft);
                                //用于设置光标再末端
                                replyEt.requestFocus();
                                replyEt.setSelection(replyEt.getText().length());
                                softShowDimmiss(replyEt);
                                replyMode1.setVisibility(View.GONE);
                                replyMode2.setVisibility(View.VISIBLE);
                            }
                        }, 500L);
                    }
                });
            } else {
                String replyGraft = AppPreferenceHelper.getInstance().getReplyForumGraft(forumId);
                replyEt.setText(replyGraft);
                //用于设置光标再末端
                replyEt.requestFocus();
                replyEt.setSelection(replyEt.getText().length());
                softShowDimmiss(replyEt);
                replyMode1.setVisibility(View.GONE);
                replyMode2.setVisibility(View.VISIBLE);
            }
        }else if (v.getId() == R.id.forum_detail_delete) { // 删除
            toDeleted();
        }else if (v.getId() == R.id.forum_detail_jiajing) { // 添加加精
            toDigest();
        }else if (v.getId() == R.id.forum_detail_recommend) { // 推荐
            toRecommend();
        }else if (v.getId() == R.id.forum_detail_forbid) { // 禁言
            toBanned();
        } else if(v.getId() == R.id.forum_detail_sort_icon || v.getId() == R.id.user_ly) {
            // Both the avatar and the user row open the author's home page.
            if (forumDetail != null) {
                ForumMyHomePageActivity.launchActivity(mContext, String.valueOf(forumDetail.getUserid()));
            }
        } else if (v.getId() == R.id.forum_detail_activity_address_ly) {
            // 高德地图
            if (forumDetail != null && !StringUtils.isNullWithTrim(forumDetail.getLatitude()) && !StringUtils.isNullWithTrim(forumDetail.getLongitude())) {
                // Opens the map only when both coordinates are non-blank; otherwise shows the
                // invalid-address toast.
                MapJumpUtils.goLBSMap(this, forumDetail.getLatitude(), forumDetail.getLongitude());
            } else {
                ToastUtils.showShortToast(mContext, ForumTipStringUtils.addressIsInvalid());
            }
        } else if (v.getId() == R.id.forum_detail_banned_ly) {//禁言列表
            if (forumDetail != null) {
                Intent forumBannedListIntent = new Intent(this, ForumBannedListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("banned_type", forumDetail.getType_id());
                forumBannedListIntent.putExtras(bundle);
                startActivity(forumBannedListIntent);
            }
        } else if (v.getId() == R.id.upload_ly) {
            startActivity(new Intent(this, TaskListActivity.class));
        } else if (v.getId() == R.id.forum_detail_reback_camera) {
            // Closes the keyboard before leaving for the camera or the photo picker.
            hideSoftInput(replyEt);
            camera();
        } else if (v.getId() == R.id.forum_detail_reback_photos) {
            hideSoftInput(replyEt);
            selectPhoto();
        } else if(v.getId() == R.id.forum_detail_reback_send_btn){
            // Sending a reply requires login first.
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    commitComment();
                }
            });

        }
    }

    private void commitComment(){
        // A user whose forbid flag is 1 cannot reply. Empty text is rejected. While a send is in
        // flight, a second tap only shows the publishing toast.
        if (mLoginBean != null && mLoginBean.forbid ==1) {
            ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
            return;
        }
        if(!isToPublish){
            String content = replyEt.getText().toString();
            if(StringUtils.isEmpty(content)){
                ToastUtils.showShortToast(mContext, ForumTipStringUtils.contentEmpty());
                return;
            }
            isToPublish = true;
            publishForumPost(content);
        }else{
            ToastUtils.showShortToast(mContext, TipStringUtils.publishPublishing());
        }
    }
    /***
     * 发表帖子
     * @param content 内容
     */
    private void publishForumPost(String content){
        showProgressDialog("发表中...");
        // Sends the reply text with no images; the reply branch of dispatchNetResponse handles the
        // result.
        ForumRequestHelper.bbsFourmReply(this, mLoginBean.id, forumId, content, null);
    }

    //隐藏小键盘
    private void hideSoftInput(EditText evFeedback) {
        // Clears focus and hides the keyboard using the field's application window token.
        evFeedback.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(evFeedback.getApplicationWindowToken(), 0);
    }

    /**
     * 加精 / 取消加精
     */
    private void toDigest(){
        // Confirm dialog for the digest toggle. The flag is read again at confirm time: isTop 0
        // sends 1, otherwise 0, with toggle type 2.
        if (forumDetail == null)
            return;
        String msg = forumDetail.getIsTop() == 0 ? "是否对该帖子进行加精?":"是否取消该帖子的加精?" ;
        ODialog.showLDialog(this, 0, true,true, "提示", msg, "确定", "取消", -1, -1, new DialogCallBack() {
            @Override
            public void onCallBack() {
                if (forumDetail.getIsTop() == 0) {
                    admincfgthread(forumDetail.getId(), 2, 1);
                } else {
                    admincfgthread(forumDetail.getId(), 2, 0);
                }
            }
        }, null);
    }

    private void toRecommend(){
        // Confirm dialog for the recommend toggle; toggle type 1 with the new flag.
        ForumDetailEntity detail = this.forumDetail;
        if (detail == null) {
            return ;
        }
        ODialog.showLDialog(this, 0, true, true, "提示",
                detail.getRecommend() == 0 ? "是否推荐该帖子?" : "是否取消该对该贴的推荐?",
                "确定", "取消", -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        // recommend flag: 1 sets the recommendation, 0 removes it
                        if(forumDetail.getRecommend() == 0){
                            admincfgthread(forumDetail.getId(), 1, 1);
                        }else{
                            admincfgthread(forumDetail.getId(), 1, 0);
                        }
                    }
                }, null);
    }

    private void toBanned(){
        // Confirm dialog for forbidding the author: sends 1 when the author is not forbidden, 0
        // otherwise, with the post's board type.
        ForumDetailEntity detail = this.forumDetail;
        if (detail == null) {
            return ;
        }
        ODialog.showLDialog(this, 0, true, true, "提示",
                detail.getForbid_flag_owner() == 0 ? "是否对该用户禁言" : "是否取消该用户禁言",
                "确定", "取消", -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if(forumDetail.getForbid_flag_owner() == 0){
                            adminForBid(forumDetail.getType_id(), "" + forumDetail.getUserid(), 1);
                        }else{
                            adminForBid(forumDetail.getType_id(), "" + forumDetail.getUserid(), 0);
                        }
                    }
                }, null);
    }

    private void toDeleted(){
        // Moderator delete of the whole post; the post-delete response closes the screen.
        if (forumDetail == null) {
            return ;
        }
        ODialog.showLDialog(this, 0, true, true, "提示", "是否删除该帖子!",
                "确定", "取消", -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        admindeletethread(forumDetail.getId());
                    }
                }, null);
    }

    private void toDeletedByMine(){
        // Author delete of the own post with type 1. ismydelte, set in the menu callback, makes
        // the shared delete branch close the screen.
        if (forumDetail == null) {
            return ;
        }
        ODialog.showLDialog(this, 0, true, true, "提示", "是否删除该帖子!",
                "确定", "取消", -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        mydeletethread(String.valueOf(forumDetail.getId()));
                    }
                }, null);
    }

    /**
     * Stores the toggle type before sending, because the response reads isIntroduce to know which
     * flag flipped. Needs a loaded post and a login.
     */
    private void admincfgthread(int tid,int isIntroduce,int flag){
        if (forumDetail == null) {
            return ;
        }
        this.isIntroduce = isIntroduce;
        if(isLogined()){
            showProgressDialog();
            ForumRequestHelper.admincfgthread(this, mLoginBean.id, tid, isIntroduce, flag);
        }
    }

    private void adminForBid(int type_id,String userid,int forbid){
        // Sends the moderator's forbid request for the author. The result flips the local flag and
        // carries the new banned count.
        if (forumDetail == null) {
            return ;
        }
        if(isLogined()){
            showProgressDialog();
            ForumRequestHelper.adminforbid(this, mLoginBean.id,
                    userid,type_id,forbid);
        }
    }

    private void admindeletethread(int tid){
        if (forumDetail == null) {
            return ;
        }
        if(isLogined()){
            showProgressDialog();
            ForumRequestHelper.admindeletethread(this, mLoginBean.id, tid , 1);
        }
    }
    private void mydeletethread(String tid){
        if (forumDetail == null) {
            return ;
        }
        if(isLogined()){
            showProgressDialog();
            ForumRequestHelper.deleteMyForum(this, mLoginBean.id, tid , 1);
        }
    }

    private void collect(){
        // After login, a collect_flag of "1" removes the collection and any other value adds it,
        // both with content type 5. The responses set the flag to "0" or "1".
        if (forumDetail != null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    // already collected: remove it, otherwise add it
                    if(forumDetail.getCollect_flag().equals("1")){
                        MineRemoteRequestHelper.deteteCollectData(ForumDetailActivity.this, 5,
                                "" + forumDetail.getId(), mLoginBean.id);
                    }else{
                        CommonRequestHelper.collection(ForumDetailActivity.this, forumDetail.getId(), 5,
                                mLoginBean.id);
                    }
                }
            });
        }
    }

    private void goReport(){
        // Reports this post from the forum report type; does nothing before the post loads.
        if (forumDetail != null) {
            ReportActivity.launcher(this, forumId, ReportFromType.FORUM.findByType());
        }
    }

    private boolean isLogined(){
        // Reloads the login from preferences. When nobody is logged in it opens LoginActivity and
        // returns false, so callers skip their request.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if(mLoginBean == null ){
            startActivity(new Intent(this,LoginActivity.class));
            return false;
        }else{
            return true;
        }
    }

    /**
     * Renders the loaded post: author row, time, reply and view counts, like, tip and top-comment
     * rows. It then adds a vote, activity or subject layout, by bbs_type, into contentContainer
     * and finally updates the comment list state.
     */
    private void displayData() {
        this.mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(forumDetail.getNickname()));
        this.mUserInfo_ly.setLevelMt(forumDetail.mtitle);
        this.mUserInfo_ly.setLevelValue(forumDetail.level + "");
        // lc is a hex color without the '#', so the sign is prefixed before parsing.
        this.mUserInfo_ly.setColor(Color.parseColor("#" + forumDetail.lc));
        this.mUserInfo_ly.setMedalPicture(forumDetail.getMedal_pic());
        this.mUserInfo_ly.setSex(forumDetail.getSex());
        if(forumDetail.getIsmoderator() == 1){
            bzImg.setVisibility(View.VISIBLE);
        }else{
            bzImg.setVisibility(View.GONE);
        }
        publish_time.setText(DateUtils.fromTheCurrenTimeStr(forumDetail
                .getCreation_time()));

        BitmapManager.get().display(sort_icon, forumDetail.getHeadimage());

        int replyCount = 0;
        // A comment count that does not parse counts as 0, which hides the reply count label.
        try {
            replyCount = Integer.parseInt(forumDetail.getComment_count());
        }catch (Exception e){}

        if(replyCount <= 0){
            replyCountTxt.setVisibility(View.GONE);
        }else {
            replyCountTxt.setText(getString(R.string.forum_reply_desc, String.valueOf(replyCount)));
            replyCountTxt.setVisibility(View.VISIBLE);
        }

        if(forumDetail.getGood_flag() == 0){
            zanView.setImageResource(R.drawable.forum_zan_unsel);
            zanUserCountIv.setImageResource(R.drawable.forum_topic_zan_normal);
        }else{
            zanView.setImageResource(R.drawable.forum_zan_sel);
            zanUserCountIv.setImageResource(R.drawable.forum_topic_zan_pressed);
        }

        sayTxt.setText(getString(R.string.forum_browse_desc, String.valueOf(forumDetail.getClick_count())));

        displayZanUser();
        displayRewardUser();
        displayGoodComments();

        if (forumDetail.getBbs_type() == ForumScreenType.VOTEPOST
                .findByType()) {
            setVoteData(forumDetail);
        } else if (forumDetail.getBbs_type() == ForumScreenType.SPORTPOST
                .findByType()) {
            setActivityData(forumDetail);
        }else{
            setSubjectData(forumDetail);
        }
        showCommentData();
    }

    /**
     * Top comments get their own adapter and a vertical list, rebuilt on each call. They share the
     * like and click handling of the main list, and with no top comments the section hides and its
     * adapter is dropped.
     */
    private void displayGoodComments() {
        if(forumDetail.getTopcmt() == null || forumDetail.getTopcmt().isEmpty()) {
            mGoodCommentLy.setVisibility(View.GONE);
            mGoodCommentRV.setAdapter(null);
        }else{
            mGoodCommentLy.setVisibility(View.VISIBLE);

            topHotAdapter = new ForumCommentListAdapter(mContext, forumDetail.getTopcmt(), bp);
            topHotAdapter.setForumDetail(forumDetail);
            topHotAdapter.setIsadmin(isAdmin());
            topHotAdapter.setItemCLickListen(
                    new ForumCommentListAdapter.ItemCLickListen() {
                        @Override
                        public void onItem(CommentEntity entity) {
                            entity.setForumId(forumId);
                            ForumCommentDetailActivity.launcher(ForumDetailActivity.this,
                                    entity, forumDetail);
                        }
                    });

            topHotAdapter.setZanClickLisen(new ForumCommentListAdapter.ZanCLickListen() {
                @Override
                public void onZanItem(CommentEntity cmtEntity) {
                    if(cmtEntity != null) {
                        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                mLoginBean = loginBean;
                                zanEntity = cmtEntity;
                                showProgressDialog();
                                focusReplyForum(forumDetail.getId(), cmtEntity.getId(),
                                        mLoginBean.id, cmtEntity.getGood_flag() == 0 ? 1 : 0);
                            }
                        });
                    }
                }
            });

            // The list is made non-focusable so it does not take focus from the rest of the
            // header.
            this.mGoodCommentRV.setFocusable(false);
            this.mGoodCommentRV.setFocusableInTouchMode(false);
            mGoodCommentRV.setLayoutManager(new CalculationLinearManager(this, OrientationHelper.VERTICAL, false));
            mGoodCommentRV.setAdapter(topHotAdapter);
        }
    }

    /**
     * Names joined by "、" with the like count. The line count is checked in a posted runnable,
     * after layout; text longer than 3 lines is clamped to 3 and the show-all view appears.
     */
    private void displayZanUser() {
        this.replyInfoTv.setText(getZanUserStr(this.forumDetail.getGoodlist()));
        String desc = getString(R.string.forum_zan_desc, String.valueOf(this.forumDetail.getGood_count()));
        this.replyUserCountTv.setText(desc);
        zanCospallView.setVisibility(View.GONE);
        replyInfoTv.post(new Runnable() {
            @Override
            public void run() {
                if(replyInfoTv.getLineCount() > 3){
                    replyInfoTv.setMaxLines(3);
                    zanCospallView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void displayRewardUser(){
        // Tip row: the message, the tipper count, and up to 16 avatars in a grid whose width fits
        // its columns.
        mGorewardDescTv.setText(this.forumDetail.getMoneyWord());
        if(Constant.INDUSTRY_ID == 346){
            this.mGorewardCountTv.setText(this.forumDetail.getMoneyCount() + "人赞助");
        }else{
            this.mGorewardCountTv.setText(this.forumDetail.getMoneyCount() + "人打赏");
        }

        List userInfoList = new ArrayList();
        if( this.forumDetail.getMoneylist() != null){
            for(int i = 0 ; i < this.forumDetail.getMoneylist().size();i ++){
                if(i < 16){
                    userInfoList.add( this.forumDetail.getMoneylist().get(i));
                }
            }
        }

        mRewardUserInfoAdapter = new ForumDetailRewardUserInfoListAdapter(this, userInfoList );
        mRewardUserInfoAdapter.setOnclick(new ForumDetailRewardUserInfoListAdapter.OnClickListener() {
            @Override
            public void onClick(View v, Object... obj) {
                showRewardListPopWindow(forumDetail);
            }
        });

        // Columns equal the avatar count, at least 1 and at most 8. For example, 3 avatars on a
        // 1080 px screen at density 3: gaps dip2px(10) = 30, icon (1080 - 30) / 12 = 87, grid
        // width 87 * 3 + 30 = 291 px.
        int columns = userInfoList.size() == 0 ?1: userInfoList.size();

        columns = userInfoList.size() > 8 ? 8: columns;
        mRewardUserInfoGv.setNumColumns(columns);
        int screenW = DensityUtils.getScreenW(this);
        int iconWight = (int)((screenW -  DensityUtils.dip2px(this,(columns -1) * 5))/ 12.0f);
        mRewardUserInfoGv.getLayoutParams().width = iconWight * columns +  DensityUtils.dip2px(this,(columns -1) * 5);
        mRewardUserInfoGv.setAdapter(mRewardUserInfoAdapter);
    }

    /**
     * Joins the likers' names with "、", so [A, B] gives "A、B". Null or empty gives "".
     */
    private String getZanUserStr(List<ForumRecentFansBean> zanlist){
        StringBuffer sb = new StringBuffer();
        if(zanlist == null || zanlist.isEmpty()){
            return  sb.toString();
        }
        for(ForumRecentFansBean userInfo : zanlist){
            if(sb.length() > 0){
                sb.append("、");
            }
            sb.append(com.melritra.zailuliang.utils.StringUtils.getNickName(userInfo.nickName, userInfo.id));
        }
        return  sb.toString();
    }

    /**
     * Vote layout: the title with icons, the content with links, a summary of the option and vote
     * counts, and an image or text option list. It adds a vote button while the user has not voted
     * today and a line with the time left.
     */
    private void setVoteData(final ForumDetailEntity detail) {
        LayoutInflater minflater = LayoutInflater.from(this);
        View vw = minflater.inflate(R.layout.forum_detail_vote, null);
        titleTV = (TextView) vw.findViewById(R.id.forum_detail_vote_title);
        setTitle(detail);
        TextView contenttv = (TextView) vw
                .findViewById(R.id.forum_detail_vote_content);
        if (!StringUtils.isNullWithTrim(detail.getContent())) {
            contenttv.setText(detail.getContent());
            contenttv.setVisibility(View.VISIBLE);
            Linkify.addLinks(contenttv, Linkify.ALL);
        } else {
            contenttv.setVisibility(View.GONE);
        }

        mActtipTV = (TextView) vw.findViewById(R.id.forum_detail_vote_acttip);
        mActtipTV.setText("共" + detail.getChoice_count()
                + "个投票选项,共计" + detail.getVote_count() + "票");
        IGridView imggv = (IGridView) vw
                .findViewById(R.id.forum_detail_vote_choices_imgs);
        ListView txtgv = (ListView) vw
                .findViewById(R.id.forum_detail_vote_choices_txts);
        // Any option image switches to the image grid; otherwise the text list. Each adapter gets
        // the single/multiple type and the voted flag.
        if (detail.getImg_count() > 0) {
            imggv.setVisibility(View.VISIBLE);
            txtgv.setVisibility(View.GONE);
            mImgTxtChoiceListAdapter = new ForumDetailImgTxtChoiceListAdapter(this, detail.getVote_choices(), bp);
            mImgTxtChoiceListAdapter.setType(detail.getVote_type());
            mImgTxtChoiceListAdapter.setIsvote(detail.getAct_flag());
            imggv.setAdapter(mImgTxtChoiceListAdapter);
        } else {
            txtgv.setVisibility(View.VISIBLE);
            imggv.setVisibility(View.GONE);
            choiceTxtAdapter = new ForumDetailTxtChoiceListAdapter(
                    this, detail.getVote_choices(), null);
            choiceTxtAdapter.setType(detail.getVote_type());
            choiceTxtAdapter.setIsvote(detail.getAct_flag());
            txtgv.setAdapter(choiceTxtAdapter);
        }
        voteBtn = (TextView) vw.findViewById(R.id.forum_detail_vote_btn);
        // act_flag 0 means the user may vote today.
        if (detail.getAct_flag() == 0) {
            voteBtn.setText("投票");
            voteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ForumVoteChoicesEntity> choiceList = detail
                            .getVote_choices();
                    // Rebuilt from the checked options on each tap and kept in a field so the vote
                    // response can raise each chosen option's count.
                    curVoteIds = new ArrayList<>();
                    if (choiceList != null) {
                        for (ForumVoteChoicesEntity choicesEntity : choiceList) {
                            if (choicesEntity.ischeck()) {
                                curVoteIds.add(choicesEntity.getId());
                            }
                        }
                    }

                    if (curVoteIds.isEmpty()) {
                        ToastUtils.showShortToast(mContext,
                                ForumTipStringUtils.choiceVoteItem());
                        return;
                    }
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            mLoginBean = loginBean;
                            showProgressDialog();
                            ForumRequestHelper.bbsFourmVoteChoice(
                                    ForumDetailActivity.this, forumId, mLoginBean.id,
                                    curVoteIds);
                        }
                    });

                }
            });

        } else {
            voteBtn.setText("今日已投");
            voteBtn.setOnClickListener(null);
        }
        TextView lastDay = (TextView) vw
                .findViewById(R.id.forum_detail_vote_lastday);

        voteBtn.setVisibility(View.VISIBLE);
        // An ended vote hides the button. Otherwise, when getDeleySecondsDay returns 0 or less the
        // deadline date is shown; else the day count from getDeleyDay.
        if(DateUtils.compareYYMMDDHHMMSS(detail.getEnd_time())){
            lastDay.setText("投票已结束");
            voteBtn.setVisibility(View.GONE);
        }else {
            if(DateUtils.getDeleySecondsDay(detail.getEnd_time()) <= 0){
                lastDay.setText("投票截止日期" + detail.getEnd_time());
            }else{
                lastDay.setText("距离投票截止还有" + DateUtils.getDeleyDay(detail.getEnd_time()) + "天");
            }

        }
        contentContainer.addView(vw);

    }





	/**
	 * Builds the title from marker text: recommend and top prefixes, the vote or activity type,
	 * the title, then for titled votes the single or multiple marker, and for titled votes and
	 * activities ended or ongoing. The first occurrence of each marker is covered by its icon
	 * span. Example: a recommended, titled, single-choice, ongoing vote gives
	 * "[recommed][vote]Title[single][ing]".
	 */
	private void setTitle(ForumDetailEntity mForumDetail) {
		int recommedRes= R.drawable.forum_post_recommed_icon;
		int topRes=R.drawable.forum_post_digest_icon;
		int activityRes=R.drawable.forum_post_sport_icon;
		int voteRes=R.drawable.forum_post_vote_icon;
		int ingRes=R.drawable.forum_post_ing_icon;
		int endRes=R.drawable.forum_post_over_icon;
		int singleRes=R.drawable.forum_post_radio_icon;
		int multipleRes=R.drawable.forum_post_multiple_icon;
		
		Drawable recommedImg=mContext.getResources().getDrawable(recommedRes);
		  // Every icon is 15 dp high with its own width ratio. At density 3, 15 dp is 45 px, so
		  // the recommend icon is 45 * 41 / 28 = 65 px wide.
		  int w=DensityUtils.dip2px(mContext, 15);
		  int h=w;
		  recommedImg.setBounds(0, 0,w*41/28,h);
		
		  
		  Drawable activityImg=mContext.getResources().getDrawable(activityRes);
		  w=DensityUtils.dip2px(mContext, 15);
		  h=w;
		  activityImg.setBounds(0, 0,w*60/29,h);
		  
		   Drawable topImg=mContext.getResources().getDrawable(topRes);
		   w=DensityUtils.dip2px(mContext, 15);
		   h=w;
		  topImg.setBounds(0, 0,w*41/28,h);
		  
		 

		  
		  Drawable voteImg=mContext.getResources().getDrawable(voteRes);
		  w=DensityUtils.dip2px(mContext, 15);
		  h=w;
		  voteImg.setBounds(0, 0,w*58/29,h);
		  
		  
		  Drawable ingImg=mContext.getResources().getDrawable(ingRes);
		  w=DensityUtils.dip2px(mContext, 15);
		  h=w;
		  ingImg.setBounds(0, 0,w*93/29,h);
		  
		  
		  Drawable endImg=mContext.getResources().getDrawable(endRes);
		  w=DensityUtils.dip2px(mContext, 15);
		  h=w;
		  endImg.setBounds(0, 0,w*84/29,h);
		  
		  Drawable singleImg=mContext.getResources().getDrawable(singleRes);
		  w=DensityUtils.dip2px(mContext, 15);
		  h=w;
		  singleImg.setBounds(0, 0,w*58/29,h);
		  
		  Drawable multipleImg=mContext.getResources().getDrawable(multipleRes);
		  w=DensityUtils.dip2px(mContext, 15);
		  h=w;
		  multipleImg.setBounds(0, 0,w*60/29,h);
		  
		  VerticalImageSpan topSapn=new VerticalImageSpan(topImg);
		  VerticalImageSpan recommedSapn=new VerticalImageSpan(recommedImg);
		  VerticalImageSpan voteSpan=new VerticalImageSpan(voteImg);
		  VerticalImageSpan activitySpan=new VerticalImageSpan(activityImg);
		  VerticalImageSpan ingSpan=new VerticalImageSpan(ingImg);
		  VerticalImageSpan endSpan=new VerticalImageSpan(endImg);
		  VerticalImageSpan singleSpan=new VerticalImageSpan(singleImg);
		  VerticalImageSpan multipleSpan=new VerticalImageSpan(multipleImg);
		  
		   StringBuffer forumDetailText=new StringBuffer();
		  int is_recommend=mForumDetail.getRecommend();
		  int is_top=mForumDetail.getIsTop();
		 int bbs_type=mForumDetail.getBbs_type();
		 int vote_type=mForumDetail.getVote_type();
		 String end_time=mForumDetail.getEnd_time();
		 if(is_recommend==1){//推荐
			 forumDetailText.append("[recommed]");
		 }
		 
		  if(is_top==1){//置顶
			  forumDetailText.append("[top]");
		  }
		  if(bbs_type==2){//投票
			  forumDetailText.append("[vote]");
		  }
		  if(bbs_type==3){//活动
			  forumDetailText.append("[activity]");
		  }
		  //title
		  String title=mForumDetail.getTitle();
		  if(!StringUtils.isNullWithTrim(title)){
			  forumDetailText.append(title);
		  }
		  
		  if(bbs_type==2){
			  if(!StringUtils.isNullWithTrim(title)){
				  if(vote_type==0){//评选类型：(0:单选,1:多选)
					  forumDetailText.append("[single]");
				  }else{
					  forumDetailText.append("[nosingle]");
				  }
				  
				  // compareYYMMDDHHMMSS decides whether the end time has passed.
				  boolean ifEnd=DateUtils.compareYYMMDDHHMMSS(end_time);
				  if(ifEnd){//结束
					  forumDetailText.append("[end]");
				  }else{//进行中
					  forumDetailText.append("[ing]");
				  }
			  }
			 
		  }else if(bbs_type==3){//活动
			  if(!StringUtils.isNullWithTrim(title)){//有标题
				  boolean ifEnd=DateUtils.compareYYMMDDHHMMSS(end_time);
				  if(ifEnd){//结束
					  forumDetailText.append("[end]");
				  }else{//进行中
					  forumDetailText.append("[ing]");
				  }
			  }
			  
		  }
		   
		   
		   SpannableString forumDetial=new SpannableString(forumDetailText);
		   //[recommed]
		  int indexRe=forumDetailText.indexOf("[recommed]");
		  int lastRe=indexRe+"[recommed]".length();
		  if(indexRe>=0){
			  forumDetial.setSpan(recommedSapn, indexRe,lastRe,1);	  
		  }
		   //[top]
		  int index=forumDetailText.indexOf("[top]");
		  int last=index+"[top]".length();
		  if(index>=0){
			  forumDetial.setSpan(topSapn, index,last,1);		  
		  }
		  //[activity]
		  int indexAct=forumDetailText.indexOf("[activity]");
		  int lastAct=indexAct+"[activity]".length();
		  if(indexAct>=0){
			  forumDetial.setSpan(activitySpan, indexAct,lastAct,1);     
		  }
		   //[vote]
		  int indexVo=forumDetailText.indexOf("[vote]");
		  int lastVo=indexVo+"[vote]".length();
		  if(indexVo>=0){
			  forumDetial.setSpan(voteSpan, indexVo,lastVo,1);
		  }

		   //[ing]
		  int indexIng=forumDetailText.indexOf("[ing]");
		  int lastIng=indexIng+"[ing]".length();
		  if(indexIng>=0){
			  forumDetial.setSpan(ingSpan, indexIng,lastIng,1);
		  }
		  //[end]
		  int indexEnd=forumDetailText.indexOf("[end]");
		  int lastEnd=indexEnd+"[end]".length();	
		  if(indexEnd>=0){
			  forumDetial.setSpan(endSpan, indexEnd,lastEnd,1);
		  }
		   //[single]
		  int indexSingle=forumDetailText.indexOf("[single]");
		  int laseSsin=indexSingle+"[single]".length();	
		  if(indexSingle>=0){
			  forumDetial.setSpan(singleSpan, indexSingle,laseSsin,1);
		  }
		  //[nosingle]
		  int indexMu=forumDetailText.indexOf("[nosingle]");
		  int laseMu=indexMu+"[nosingle]".length();	
		  if(indexMu>=0){
			  forumDetial.setSpan(multipleSpan, indexMu,laseMu,1);
		  }
		  
		  titleTV.setText(forumDetial);
		  Linkify.addLinks(titleTV,Linkify.ALL);
		  // With no markers and no title the text is empty and the title view hides.
		  if(forumDetial.length()>0){
			  titleTV.setVisibility(View.VISIBLE);
		  }else{
			  titleTV.setVisibility(View.GONE);
		  }
		  
	}
	
	/**
	 * Activity layout: title, content, images, tag, time, address (tap opens the map), a capacity
	 * where 0 means unlimited, costs, joined users and a sign-up button. The button depends on
	 * whether the user has joined, on capacity and on the end time.
	 */
	private void setActivityData(final ForumDetailEntity mForumDetail) {
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mView = mInflater.inflate(R.layout.forum_detail_activity, null);
		
		    //**title
		     titleTV=(TextView) mView.findViewById(R.id.forum_detail_activity_title);
		    setTitle(mForumDetail);
		    
	        //**content
			TextView contentTV = (TextView) mView.findViewById(R.id.forum_detail_activity_content);
			contentTV.setText(mForumDetail.getContent());
	        
			//**图片
			 contentImgsGV=(IGridView) mView.findViewById(R.id.forum_detail_contentimgs);
			   final LoadingImgView  mImgView=(LoadingImgView) mView.findViewById(R.id.forum_detail_singleimg);
			   if(mForumDetail!=null){
				   // More than one image goes to a grid of thumbnails, with full pictures kept for
				   // the viewer; exactly one goes to a sized single view.
				   if(mForumDetail.getImages()!=null&&mForumDetail.getImages().size()>1){
					   List<String> turePic = new ArrayList<String>();
					   List<String> pics=new ArrayList<String>();
					   for (int i = 0; i < mForumDetail.getImages().size(); i++) {
						   pics.add(mForumDetail.getImages().get(i).getThbpic());
						   turePic.add(mForumDetail.getImages().get(i).getPic());
					  }
					   
					   ForumImgGridViewAdapter  mForumImgGridViewAdapter=new ForumImgGridViewAdapter(this, pics, true, bp);
					   mForumImgGridViewAdapter.setTrueImages(turePic);
					   contentImgsGV.setAdapter(mForumImgGridViewAdapter);
					   
					   
				   }else{//单张图
					   
					   if((forumDetail.getImages()!=null)&&forumDetail.getImages().size()==1){
					   mImgView.setVisibility(View.VISIBLE);
					   final ForumDetailImagsEntity mImg=forumDetail.getImages().get(0);
					   int screenW=DensityUtils.getScreenW(this)-DensityUtils.dip2px(this, 20);
					   String imgUrl=mImg.getPic();
					   int w=mImg.getPw();
					   int h=mImg.getPh();
					   // Sizing with screenW = 1080 - 60 = 1020 and divH = 680. A 600x400 picture
					   // becomes 680x453. A 2000x1000 picture becomes 1020x510. With no size the
					   // thumbnail is used at 340x340, which then becomes 680x680.
					   if(w<=0||h<0){//没有尺寸时用缩略图，按屏宽的1/3的正方形计算
						   imgUrl=mImg.getThbpic();
						   w=screenW/3;
						   h=w;
					   }
					   if(w>screenW){
						   h=(int) ((float)screenW*h/w);
						   w=screenW;
					   }else {//w<=screenW
						   int divH=screenW*2/3;
						   if(w<divH){
							   h=(int) ((float)divH*h/w);
							   w=divH;
						   }
						   
					   }
					   if(w>0&&h>0){
						    mImgView.getLayoutParams().width=w;
						    mImgView.getLayoutParams().height=h;
					   }
					  
					   mImgView.setIsgif(FileType.isGif(mImg.getPic()));
					   
					   mImgView.setImageResource(R.drawable.cs_pub_default_pic);
					   
					   BitmapManager.get().display(mImgView,imgUrl);
					   // Tapping the single image opens the viewer on that one picture.
					   mImgView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							ArrayList<PhotoItem> list = new ArrayList<>();
							PhotoItem photoItem =new PhotoItem();
							photoItem.setUrl(mImg.getPic());
							photoItem.setThb_url(mImg.getThbpic());
							list.add(photoItem);
							IntentUtils.showImgsActivity(mContext,list,0);
						}
					   });
					   
				   }
				}
			}
			//***活动标签
			TextView tagTV = (TextView) mView.findViewById(R.id.forum_detail_activity_tagicon);
			tagTV.setText(mForumDetail.getAct_type());
			//*活动时间
			TextView timeTV = (TextView) mView.findViewById(R.id.forum_detail_activity_time);
			String time=mForumDetail.getAct_time();
			timeTV.setText(time);
			//***活动地点
		   
		    View addressLinearLayout = mView.findViewById(R.id.forum_detail_activity_address_ly);
		    TextView address = (TextView) mView.findViewById(R.id.forum_detail_activity_address);
		    address.setText(mForumDetail.getAddress());
		    addressLinearLayout.setOnClickListener(this);

			//***人数
			TextView actualCountTV = (TextView) mView.findViewById(R.id.forum_detail_activity_actualcount);
		    // A maximum of 0 or less shows the unlimited label.
		    if(mForumDetail.getMax_count()<=0){
		    	actualCountTV.setText("不限");
		    }else{
		    	actualCountTV.setText(String.valueOf(mForumDetail.getMax_count()));
		    }
		     //***费用
		    ListView costList = (ListView) mView.findViewById(R.id.forum_detail_activity_cost_listview);
		    List<ForumCostItem> costs=mForumDetail.getCosts();
		    ForumDetailCostListAdapter costListAdapter=new ForumDetailCostListAdapter(this, costs, null);
		    costList.setAdapter(costListAdapter);
		    
		    //***报名人数，有报名用户时显示更多
		    moreBtn = (TextView) mView.findViewById(R.id.forum_detail_activity_joincount_more);
		    List<ForumJoinUserEntity> joinList=mForumDetail.getJoin_list();
		    // The more link shows only when someone has joined.
		    if(joinList==null||joinList.isEmpty()){
		    	moreBtn.setVisibility(View.GONE);
		    }else{
		    	moreBtn.setVisibility(View.VISIBLE);
		    }
		    moreBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ForumJoinUserRecordActivity.launcher(ForumDetailActivity.this, forumId);
				}
			});
		    joinCountTV = (TextView) mView.findViewById(R.id.forum_detail_activity_joincount);
		    joinCountTV.setText(String.valueOf(mForumDetail.getActual_count()));
		    
		    //*****报名信息
		   
		     joinListView = (HorizontalListView) mView.findViewById(R.id.forum_detail_activity_join_list);
		     // Guarantees a non-null join list, so onActivityResult can add the new user to it.
		     joinList= mForumDetail.getJoin_list();
			 if(joinList==null){
				 joinList=new ArrayList<ForumJoinUserEntity>();
				 mForumDetail.setJoin_list(joinList);
			 }
			 if(joinList.isEmpty()){
				 joinListView.setVisibility(View.GONE);
			 }
			 int listH=DensityUtils.dip2px(this, 80);
			 joinListView.getLayoutParams().height=listH;
			 BitmapParam bitmapParam = new BitmapParam(DensityUtils.dip2px(this, 80), DensityUtils.dip2px(this, 80));
			 userListAdapter = new ForumDetailAcctUserListAdapter(this, joinList, bitmapParam);
			 joinListView.setAdapter(userListAdapter);
			 joinListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				 @Override
				 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					 ForumJoinUserEntity forumJoinUserEntity = mForumDetail.getJoin_list().get(position);
					 ForumMyHomePageActivity.launchActivity(mContext, forumJoinUserEntity.getUserid());
				 }
			 });


		    joinBtn = (TextView) mView.findViewById(R.id.forum_detail_activity_btn);
		    boolean isJoinHid=false;
		    // Sign-up hides when the user already joined or the activity is full. For example, max
		    // 20 with 20 joined hides it, while max 0 (unlimited) never counts as full.
		    if(mForumDetail.getAct_flag()==1||(mForumDetail.getActual_count()==mForumDetail.getMax_count()&&mForumDetail.getMax_count()>0)){
		    	//隐藏报名
		    	isJoinHid=true;
		    	joinBtn.setVisibility(View.GONE);
		    }else{
		    	isJoinHid=false;
		    	joinBtn.setVisibility(View.VISIBLE);
		    
		    	joinBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
							@Override
							public void onLogin(LoginBean loginData) {
								mLoginBean = loginData;
                                // Request code 1001 matches the sign-up branch of
                                // onActivityResult.
                                ForumHDSignUpActivity.launcherForResult(ForumDetailActivity.this, String.valueOf(forumDetail.getId()), forumDetail.getJoin_limit(), 1001);
							}
						});
					}
				});
		    	
		    }
		    TextView lastDayTV = (TextView) mView.findViewById(R.id.forum_detail_activity_lastday);
		   
		   // An ended sign-up hides the button. Otherwise it is shown again unless hidden above,
		   // with either the deadline date or the days left.
		   boolean  isEnd=DateUtils.compareYYMMDDHHMMSS(mForumDetail.getEnd_time());
		   if(isEnd){
			   lastDayTV.setText("报名已结束");
			   joinBtn.setVisibility(View.GONE);
		   }else{//没结束
			   int seconds=DateUtils.getDeleySecondsDay(mForumDetail.getEnd_time());
			   if(seconds<=0){
				   lastDayTV.setText("报名截止日期: "+mForumDetail.getEnd_time());
				   if(!isJoinHid){
					   joinBtn.setVisibility(View.VISIBLE);
				   }
				   
			   }else{
				   lastDayTV.setText("距离报名截止还有"+DateUtils.getDeleyDay(mForumDetail.getEnd_time())+"天");
				   if(!isJoinHid){
					   joinBtn.setVisibility(View.VISIBLE);
				   }
			   }
		   }
			contentContainer.addView(mView);	
	}

	/**
	 * Subject layout: the title with icons and the content. A parsed video shows a cover sized to
	 * the width and opens the video screen on tap. Without a video, the image-text items go into a
	 * list whose images open the viewer.
	 */
	private void setSubjectData(final ForumDetailEntity entity){
		LayoutInflater inflater = LayoutInflater.from(this);
		View topView = inflater.inflate(R.layout.forum_detail_subject, null);
		//视频相关
		RelativeLayout videoParentLayout = topView.findViewById(R.id.forum_video_parent_layout);
		ImageView videoFirstLayout = topView.findViewById(R.id.forum_video_bg_iv);
		ImageView videoLayout = topView.findViewById(R.id.forum_video_iv);
		ImageView videoPayImg = topView.findViewById(R.id.forum_video_pay_iv);
		TextView videoTimeTv = topView.findViewById(R.id.forum_video_duration_tv);
		videoParentLayout.setVisibility(View.GONE);

		titleTV = topView.findViewById(R.id.forum_detail_title);
		setTitle(entity);


		TextView contentTV = topView.findViewById(R.id.forum_detail_content);
	    if(StringUtils.isNullWithTrim(entity.getContent())){
	    	contentTV.setVisibility(View.GONE);
		}else {
			contentTV.setText(ForumUtils.getTopicSpanStr(entity.getContent()));
			contentTV.setVisibility(View.VISIBLE);
		}

		ForumVideoParameterEntity videoParameterData = Util.parseVideoInfo(entity.getVideo());
		if(videoParameterData != null){
			videoParentLayout.setVisibility(View.VISIBLE);
			// Video box height is 56% of the inset width. For example, (1080 - 60) * 560 / 1000 =
			// 571 px.
			final int width = (DensityUtils.getScreenW(mContext)-DensityUtils.dip2px(mContext,20f))*560/1000;
			videoParentLayout.getLayoutParams().height = width;
			videoTimeTv.setText(DateUtils.getVideoPayTime(videoParameterData.getVideoTime()));

			if(entity.getImages() != null && entity.getImages().size() > 0){
				ForumDetailImagsEntity imgsEntity = entity.getImages().get(0);
				videoImg = imgsEntity.getPic();
				// A portrait cover is drawn at full height, e.g. 720x1280 becomes 321 px wide,
				// over a blurred copy that fills the box. A landscape cover fills the box
				// directly.
				if(imgsEntity.getPh() > imgsEntity.getPw()){
					videoLayout.setVisibility(View.VISIBLE);
					videoLayout.getLayoutParams().width = imgsEntity.getPw()*width/imgsEntity.getPh();
					BitmapManager.get().display(videoLayout,imgsEntity.getPic());
					BitmapManager.get().loadNetworkDrawableBlurTransformation(videoFirstLayout,imgsEntity.getPic(), 10, 3);

				}else{
					videoLayout.setVisibility(View.GONE);
					BitmapManager.get().display(videoFirstLayout,imgsEntity.getPic());
				}
			}

			videoParentLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ForumVideoPayActivity.launcher(mContext,entity.getVideo(),videoImg,""+entity.getId(),2);
				}
			});

			// With no content text, the first non-blank image-text content serves as the video's
			// description.
			if(contentTV.getVisibility() == View.GONE && entity.getImgtxtList() != null && !entity.getImgtxtList().isEmpty()){
				contentTV.setVisibility(View.VISIBLE);
				String desc = null;
				List<ForumDetailImgTxtItem> mList = entity.getImgtxtList();
				if(mList != null && !mList.isEmpty()){
					for(ForumDetailImgTxtItem mItem : mList){
						if(!StringUtils.isNullWithTrim(mItem.getContent())){
							desc = mItem.getContent();
							break;
						}
					}
				}
				contentTV.setText(ForumUtils.getTopicSpanStr(desc));
			}

		}else {
			//防止RecyclerView抢夺焦点
			imgTxtLv = topView.findViewById(R.id.forum_detail_imgtxt_lv);
			imgTxtLv.setFocusable(false);
			imgTxtLv.setFocusableInTouchMode(false);
			imgTxtLv.clearFocus();

			if(entity.getImgtxtList() != null && !entity.getImgtxtList().isEmpty()){
				imgTxtLv.setVisibility(View.VISIBLE);
				final ForumDetailImgTxtAdapter adapter = new ForumDetailImgTxtAdapter(this, entity.getImgtxtList());
				imgTxtLv.setLayoutManager(new CalculationLinearManager(mContext));
				imgTxtLv.setAdapter(adapter);
				DividerDecoration decoration = new DividerDecoration(mContext);
				decoration.setDividerHeight(5);
				decoration.setDividerColor(getResources().getColor(R.color.transparent));
				imgTxtLv.addItemDecoration(decoration);

				// Image taps open the viewer over the images of all items in order. The index is
				// the position among images of the matching url. Example: [text, A, text, B] with
				// B tapped gives photos [A, B] and index 1.
				adapter.setCallBack(new ForumDetailImgTxtAdapter.CallBack() {
					@Override
					public void onItemImgClick(ForumDetailimgSubItem itemImg) {
						List<ForumDetailImgTxtItem> mItems = adapter.getItems();
						ArrayList<PhotoItem> mPhotoItems = new ArrayList<>();
						int index = 0;
						if(mItems != null){
							int i = -1;
							for(ForumDetailImgTxtItem item: mItems){
								ForumDetailimgSubItem imgItem = item.getImgItem();
								if(imgItem != null && !StringUtils.isNullWithTrim(imgItem.getP())){
									i++;
									PhotoItem mDatasItem = new PhotoItem();
									mDatasItem.setUrl(imgItem.getP());
									mPhotoItems.add(mDatasItem);
									if(imgItem.getP().equals(itemImg.getP())){
										index = i;
									}
								}

							}
						}

						IntentUtils.showImgsActivity(mContext, mPhotoItems, index);
					}
				});
			}else {
				imgTxtLv.setVisibility(View.GONE);
			}
		}


		

		contentContainer.addView(topView);
	}
	
	/**
	 * 展示评论
	 */
	private void showCommentData() {
		// A non-empty list allows both pull-to-refresh and load-more and hides the empty hint. An
		// empty list allows only pull-to-refresh.
		if (mCommentList != null && !mCommentList.isEmpty()) {
			no_comment_ll.setVisibility(View.GONE);
			mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		} else {
			no_comment_ll.setVisibility(View.VISIBLE);
			mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
		}
		
		if (isSubmitRefresh) {
			mAutoRefreshLayout.scrollToPosition(1);
		}
		mAutoRefreshLayout.notifyDataSetChanged();
	}
	
	
	
	private void dismissPopupWindow(){
		if(mPopupWindow != null && mPopupWindow.isShowing()){
			iskeydownHidden = true;
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}
	
	/**
	 * 评论成功
	 */
	private void publishSuccess(String audit, String commentID, int sapce_image) {
		// Status "1" builds a local comment from the login, the reply id, the floor and the
		// current text, and hands it to ForumEventBusUtils.sendReplyEventBus. onRepleyEvent is the
		// ForumReplyEvent subscriber in this class. The input then collapses and clears.
		if ("0".equals(audit)) {
			ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
		} else if ("1".equals(audit)) {
			CommentEntity dras = new CommentEntity();
			dras.setForumId(forumId);
			dras.setId(commentID);
			dras.setFloor(sapce_image);
			dras.setUserid(mLoginBean.id);
			dras.setNickname(mLoginBean.nickname);
			dras.setHeadimage(mLoginBean.headimage);
			dras.setTime(DateUtil.getAllDate(System.currentTimeMillis()));
			dras.setContent(replyEt.getText().toString().trim());
			dras.setLevel(mLoginBean.level);
			dras.setLc(mLoginBean.lc);
			dras.setLevel_pic(mLoginBean.level_pic);
			dras.setMedal_pic(mLoginBean.medal_pic);
			dras.setMtitle(mLoginBean.mtitle);
			if(isAdmin()){
				dras.ismoderator = 1;
			}else {
				dras.ismoderator = 0;
			}
			
			ForumEventBusUtils.sendReplyEventBus(dras, true, false);
		}
		softHideDimmiss();
		replyMode1.setVisibility(View.VISIBLE);
		replyMode2.setVisibility(View.GONE);
		replyEt.setText(null);
	}
	
	/**
	 * 评论事件
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)  
	public void onRepleyEvent(ForumReplyEvent event) {
		// Reply event: collapses the input. A top-level reply is added to mCommentList and raises
		// the post's comment count. A floor reply updates the parent's reply count in both lists.
		if(event != null && forumDetail != null){
			softHideDimmiss();
			replyMode1.setVisibility(View.VISIBLE);
			replyMode2.setVisibility(View.GONE);
			replyEt.setText(null);
			
			boolean isTopReply = true;
			// With orderType 1 the new reply goes to the end and the view scrolls there. Otherwise
			// it goes to the top and the view scrolls to position 1.
			if(!event.isFloorReply() && event.getCommentEntity() != null){
				if(orderType == 1){
					mCommentList.add(event.getCommentEntity());
					mAutoRefreshLayout.scrollToPosition(mCommentList.size());//跳转到最后一条
					isTopReply = true;
				}else {
					mCommentList.add(0, event.getCommentEntity());
					mAutoRefreshLayout.scrollToPosition(1);
					isTopReply = false;
				}
				
				// The comment count is stored as a String and parsed here.
				int replyN = Integer.valueOf(forumDetail.getComment_count());
				replyN++;
				forumDetail.setComment_count(String.valueOf(replyN));
				replyCountTxt.setText(getString(R.string.forum_reply_desc, String.valueOf(forumDetail.getComment_count())));
				
				mAutoRefreshLayout.notifyDataSetChanged();
				//到达加载更多的时候，回复了就会自动加载
				if(mAutoRefreshLayout.getLoadStatus() != 3 && mCommentList.size()-1 >= 10 && (mCommentList.size()-1) % 10 == 0){
					if(isTopReply){
						mAutoRefreshLayout.autoLoadMore();
					}
				}
			}
			
			/**楼层回复*/
			if(event.isFloorReply()){
				// The parent may be among the top comments, the list, or both, so both are
				// searched.
				repleyNotify(forumDetail.getTopcmt(), event, topHotAdapter);
				repleyNotify(mCommentList, event, mAutoRefreshLayout);
				
				//修改回复数量
				repleyEditNumberNotify(event);
				
			}
			
			if (mCommentList != null && !mCommentList.isEmpty()) {
				no_comment_ll.setVisibility(View.GONE);
				mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
			} else {
				no_comment_ll.setVisibility(View.VISIBLE);
				mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
			}
		}
		
	}
	
	/**
	 * 点赞事件
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)  
	public void onZanEvent(ForumZanEvent event){
		// Like events from other screens update the matching comment in both lists.
		if(event == null || forumDetail == null){
			return;
		}
		
		zanNotify(forumDetail.getTopcmt(), event, topHotAdapter);
		zanNotify(mCommentList, event, mAutoRefreshLayout);
	}
	
	/**
	 * 删除
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)  
	public void onDeleteEvent(ForumPostDeleteEvent event){
		// The count is reduced before the comment is removed, because deleteNumberNotify must
		// still find it in the lists.
		if(event == null || forumDetail == null){
			return;
		}

		deleteNumberNotify(event);
		deleteNotify(forumDetail.getTopcmt(), event, topHotAdapter);
		deleteNotify(mCommentList, event, mAutoRefreshLayout);
		
		if (mCommentList != null && !mCommentList.isEmpty()) {
			no_comment_ll.setVisibility(View.GONE);
			mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		} else {
			no_comment_ll.setVisibility(View.VISIBLE);
			mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
		}
	}
	
	/**
	 * 浏览量更新事件
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)  
	public void onSayEvent(ForumSayEvent event){
		if(event == null){
			return;
		}
		
		// Only events for this post apply. A count of 0 keeps the current value.
		if(forumDetail != null && (forumDetail.getId()+"").equals(event.getForumId())){
			forumDetail.setClick_count(event.getSayCount() == 0 ? forumDetail.getClick_count() : (event.getSayCount()+""));
			sayTxt.setText(getString(R.string.forum_browse_desc, String.valueOf(forumDetail.getClick_count())));
		}
	}
	
	/**
	 * 点赞事件处理
	 */
	private void zanNotify(List<CommentEntity> dataList, ForumZanEvent event, Object adapter){
		// Updates the first comment matching this post and the event's reply id. The count moves
		// by 1 only when it differs from the event's count: up for flag 1, down otherwise. The
		// flag is then copied. adapter only chooses which view refreshes.
		if(dataList != null && dataList.size() > 0){
			for(int i = 0; i < dataList.size(); i++){
				CommentEntity chid = dataList.get(i);
				if(forumId.equals(event.getForumId()) && !StringUtils.isNullWithTrim(chid.getId()) && chid.getId().equals(event.getReplyId())){
					if(chid.getGood_count() != event.getZanCount()){
						if(event.getFlag() == 1){//点赞加1
							chid.setGood_count( chid.getGood_count()+1);
						}else {
							chid.setGood_count(chid.getGood_count()-1);
						}
					}
					
					chid.setGood_flag(event.getFlag());
					if(adapter instanceof AutoRefreshLayout){
						mAutoRefreshLayout.notifyDataSetChanged();
					}else {
						topHotAdapter.notifyDataSetChanged();
					}
					break;
				}
			}
		}
	}
	
	/**
	 * 删除事件处理
	 */
	private void deleteNotify(List<CommentEntity> dataList, ForumPostDeleteEvent event, Object adapter){
		// Removes the first comment matching this post and the reply id, then refreshes the view
		// passed as adapter.
		if(dataList != null && dataList.size() > 0){
			for(int i = 0; i < dataList.size(); i++){
				if(forumId.equals(event.getForumId()) && dataList.get(i).getId().equals(event.getReplyId())){
					dataList.remove(i);
					if(adapter instanceof AutoRefreshLayout){
						mAutoRefreshLayout.notifyDataSetChanged();
					}else {
						topHotAdapter.notifyDataSetChanged();
					}
					break;
				}
			}
		}
	}
	
	/**
	 * 删除评论
	 */
	private void deleteNumberNotify(ForumPostDeleteEvent event){
		// Subtracts the deleted comment and its replies from the post count, checking the top
		// comments first. For example, a comment with 3 replies takes a count of 20 down to 16.
		boolean hasReduceNum = false;
		/**需要减去的数值*/
		int number = 0;
		
		if(forumDetail.getTopcmt() != null && forumDetail.getTopcmt().size() > 0){
			List<CommentEntity> dataList = forumDetail.getTopcmt();
			for(int i = 0; i < dataList.size(); i++){
				CommentEntity chid = dataList.get(i);
				if(forumId.equals(event.getForumId()) && !StringUtils.isNullWithTrim(chid.getId()) && chid.getId().equals(event.getReplyId())){
					hasReduceNum = true;
					number = 1 + chid.getReply_count();
					break;
				}
			}
		}
		
		if(!hasReduceNum && mCommentList != null && mCommentList.size() > 0){
			for(int i = 0; i < mCommentList.size(); i++){
				CommentEntity chid = mCommentList.get(i);
				if(forumId.equals(event.getForumId()) && !StringUtils.isNullWithTrim(chid.getId()) && chid.getId().equals(event.getReplyId())){
					hasReduceNum = true;
					number = 1 + chid.getReply_count();
					break;
				}
			}
		}
		
		if(hasReduceNum){
			forumDetail.setComment_count((Integer.valueOf(forumDetail.getComment_count()) - number)+"");
			replyCountTxt.setText(getString(R.string.forum_reply_desc, String.valueOf(forumDetail.getComment_count())));
		}
	}
	
	/**
	 * 评论事件处理
	 */
	private void repleyNotify(List<CommentEntity> dataList, ForumReplyEvent event, Object adapter){
		// For the parent comment: a non-zero reply flag takes 1 off its reply count and removes
		// the child with the floor reply id from its comments; flag 0 adds 1.
		if(dataList != null && dataList.size() > 0){
			for(int i = 0; i < dataList.size(); i++){
				CommentEntity chid = dataList.get(i);
				if(forumId.equals(event.getForumId()) && !StringUtils.isNullWithTrim(chid.getId()) && chid.getId().equals(event.getReplyId())){
					if(event.getReplyFlag() != 0){//减一
						chid.setReply_count(chid.getReply_count()-1);
						for(int y = 0; y < chid.getComments().size(); y++){
							CommentEntity mEntity = chid.getComments().get(y);
							if((event.getFloorReplyId()+"").equals(mEntity.id)){
								chid.getComments().remove(y);
								break;
							}
						}
					}else {//加一
						chid.setReply_count(chid.getReply_count()+1);
					}
					if(adapter instanceof AutoRefreshLayout){
						mAutoRefreshLayout.notifyDataSetChanged();
					}else {
						topHotAdapter.notifyDataSetChanged();
					}
					break;
				}
			}
		}
	}
	
	/**
	 * 修改回复数量
	 */
	private void repleyEditNumberNotify(ForumReplyEvent event){
		// Flag 0 raises the post's comment count by 1; any other flag lowers it by 1.
		if(event.getReplyFlag() == 0){
			forumDetail.setComment_count(String.valueOf(Integer.valueOf(forumDetail.getComment_count())+1));
		}else {
			forumDetail.setComment_count(String.valueOf(Integer.valueOf(forumDetail.getComment_count())-1));
		}
		replyCountTxt.setText(getString(R.string.forum_reply_desc, String.valueOf(forumDetail.getComment_count())));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Sign-up result: adds the current user to the joined list, raises the joined count by
		// RESULT_SCOUNT, hides the sign-up button and shows the more link.
		if(requestCode == 1001 && resultCode == RESULT_OK){
			int count = data.getIntExtra("RESULT_SCOUNT", 0);

			ForumJoinUserEntity item = new ForumJoinUserEntity();
			item.setHeadimage(mLoginBean.headimage);
			item.setLevel_pic(mLoginBean.level_pic);
			item.setNickname(mLoginBean.nickname);
			item.setUserid(mLoginBean.id);
			forumDetail.getJoin_list().add(item);
			
			joinListView.setVisibility(View.VISIBLE);
			if(userListAdapter != null){
				userListAdapter.notifyDataSetChanged();
			}
			
			forumDetail.setActual_count(forumDetail.getActual_count()+count);
			joinCountTV.setText(String.valueOf(forumDetail.getActual_count()));
			
			joinBtn.setVisibility(View.GONE);
			moreBtn.setVisibility(View.VISIBLE);
		}else if(requestCode == REQUEST_CAMERA && resultCode == RESULT_OK){
			// Camera result: without a stored path nothing happens. Otherwise the photo and the
			// current text go to the image reply screen.
			if(cameraFile == null){
				return;
			}
			String repContent = replyEt.getText().toString().trim();
			ForumReplyMainPostActivity.launcherForResult(ForumDetailActivity.this, forumId, ACTION_RELPY_IMAGE, repContent, cameraFile);
		}
	}

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the draft and closes the keyboard when leaving with it open.
        if (showInput) {
            String replyString = replyEt.getText().toString().trim();
            AppPreferenceHelper.getInstance().saveReplyForumGraft(forumId, replyString);
            hideSoftInput(replyEt);
            replyEt.clearFocus();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations from setRootView and initreceiver, clears image memory, then
        // releases the binding.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(forumReceiver);
        desroryResourse();
        mUnbinder.unbind();
    }

    /**
     * The parameters are stored by position: the first as the banned count, the second as the
     * forbid flag, the third as the user id and the fourth as the board type id. The forbid
     * receiver reads the same keys.
     */
    private void sendForumForbidBroadcast(int openUserId, int flag, String screencontent, int timeLimit) {
        if (forumDetail != null) {
            Intent intent = new Intent(Constant.ForumConstant.ACTION_FORUM_FORBID);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.ForumConstant.DATA_FORUM_FORBID_USERID, screencontent);
            bundle.putInt(Constant.ForumConstant.DATA_FORUM_FORBID_COUNT, openUserId);
            bundle.putInt(Constant.ForumConstant.DATA_FORUM_FORBID_TYPEID, timeLimit);
            bundle.putInt(Constant.ForumConstant.DATA_FORUM_FORBID_FLAG, flag);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Broadcasts the post id and its new digest flag after a digest toggle succeeds.
     */
    private void sendForumTopBroadcast(String postId, int flag) {
        if (forumDetail != null) {
            Intent intent = new Intent(Constant.ForumConstant.ACTION_FORUM_TOP);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.ForumConstant.DATA_FORUM_TOP_ID, postId);
            bundle.putInt(Constant.ForumConstant.DATA_FORUM_TOP_FLAG, flag);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Broadcasts the post id and its new recommend flag after a recommend toggle succeeds.
     */
    private void sendForumRecommedBroadcast(String postId, int flag) {
        if (forumDetail != null) {
            Intent intent = new Intent(Constant.ForumConstant.ACTION_FORUM_RECOMMED);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.ForumConstant.DATA_FORUM_RECOMMED_ID, postId);
            bundle.putInt(Constant.ForumConstant.DATA_FORUM_RECOMMED_FLAG, flag);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    private void sendForumDeleteBroadcast(String postId) {
        if (forumDetail != null) {
            Intent intent = new Intent(Constant.ForumConstant.ACTION_FORUM_DELETEPOST);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.ForumConstant.DATA_FORUM_DELETEPOST_ID, postId);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }


    /**
     * Closes the progress dialog and maps the pay-result code: 201 shows payment failed, 202 shows
     * payment cancelled.
     */
    private void weixinPayToOrder(int isSuccess) {
        /**微信支付部分提示*/
        cancelProgressDialog();
        if (isSuccess == 201) {
            ODialog.showOneDialog(mContext, "提示", "确定", "支付失败!", null);
        } else if (isSuccess == 202) {
            ODialog.showOneDialog(mContext, "提示", "确定", "您取消了支付!", null);
        }
    }

    private void selectPhoto() {
        // After storage permission, lets the user pick up to 9 photos and opens the image reply
        // screen with them and the current text.
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                new SelLocalPhotosDialog(mContext, 9, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> list) {
                        String replyString = replyEt.getText().toString().trim();
                        ForumReplyMainPostActivity.launcherForResult(ForumDetailActivity.this, forumId,
                                ACTION_RELPY_IMAGE, replyString, (ArrayList) list);
                    }
                }).show();
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    private void camera() {
        // After camera permission, makes a timestamped .png path in the allocated directory and
        // stores it in cameraFile for onActivityResult. Without a directory it shows the
        // low-storage toast.
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                File storage = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (storage != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String imgName = System.currentTimeMillis() + ".png";
                    File cameraOutputFile = new File(storage, imgName);
                    cameraFile = cameraOutputFile.getPath();
                    //适配7.0，适配文件授权
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri photoURI = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", cameraOutputFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraOutputFile));
                    }
                    startActivityForResult(intent, REQUEST_CAMERA);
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
     * 获取焦点
     */
    private void requestFocus() {
        // Moves focus to zanView so replyEt does not hold it after a response or when the keyboard
        // closes.
        zanView.setFocusable(true);
        zanView.setFocusableInTouchMode(true);
        zanView.requestFocus();
    }

    /**
     * 回收资源
     */
    public void desroryResourse() {
        // Clears the bitmaps of the visible rows in the image-text list, the comment list and the
        // activity image grid. It then asks BitmapManager to clear its memory cache.
        if (imgTxtLv != null) {
            RecyclerView.LayoutManager mLayoutManager = imgTxtLv.getLayoutManager();
            for (int i = 0; i < mLayoutManager.getChildCount(); i++) {
                View itemView = mLayoutManager.getChildAt(i);
                RecyclerView.ViewHolder viewHolder = imgTxtLv.getChildViewHolder(itemView);
                if (viewHolder instanceof ForumDetailImgTxtAdapter.ForumDetailImgTxtViewHolder) {
                    ForumDetailImgTxtAdapter.ForumDetailImgTxtViewHolder holder = (ForumDetailImgTxtAdapter.ForumDetailImgTxtViewHolder) viewHolder;
                    if (holder != null) {
                        if (holder.img != null) {
                            holder.img.setImageBitmap(null);
                        }
                    }
                }
            }
        }

        if (mAutoRefreshLayout != null) {
            RecyclerView.LayoutManager mLayoutManager = mAutoRefreshLayout.getRecyclerView().getLayoutManager();
            for (int i = 0; i < mLayoutManager.getChildCount(); i++) {
                View itemView = mLayoutManager.getChildAt(i);
                RecyclerView.ViewHolder viewHolder = mAutoRefreshLayout.getRecyclerView().getChildViewHolder(itemView);
                if (viewHolder instanceof ForumCommentListAdapter.CommentHolder) {
                    ForumCommentListAdapter.CommentHolder holder = (ForumCommentListAdapter.CommentHolder) viewHolder;
                    if (holder != null) {
                        if (holder.headImg != null) {
                            holder.headImg.setImageBitmap(null);
                        }

                        if (holder.imgsGridView != null) {
                            for (int j = 0; j < holder.imgsGridView.getChildCount(); j++) {
                                View gridItem = holder.imgsGridView.getChildAt(j);
                                ImageView gridImg = (ImageView) gridItem.findViewById(R.id.forum_grid_item_img);
                                if (gridImg != null) {
                                    gridImg.setImageBitmap(null);
                                }
                            }
                        }
                    }
                }

            }
        }

        if (contentImgsGV != null) {
            for (int i = 0; i < contentImgsGV.getChildCount(); i++) {
                View mgItemView = contentImgsGV.getChildAt(i);
                if (mgItemView == null) {
                    return;
                }
                ImageView gridImg = (ImageView) mgItemView.findViewById(R.id.forum_grid_item_img);
                if (gridImg != null) {
                    gridImg.setImageBitmap(null);
                }
            }
        }
        // Frees cached bitmaps held for this context.
        BitmapManager.get().clearMemory(this);
    }

}
