package com.melritra.zailuliang.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ForumCommentListAdapter;
import com.melritra.zailuliang.adapter.find.OrderPayTypeAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailAcctUserListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailImgTxtChoiceListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailRewardUserInfoListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailTxtChoiceListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.find.CommentEntity;
import com.melritra.zailuliang.data.forum.ForumDetailEntity;
import com.melritra.zailuliang.data.forum.ForumDetailImagsEntity;
import com.melritra.zailuliang.data.forum.ForumDetailImgTxtItem;
import com.melritra.zailuliang.data.forum.ForumRewardMoneyOrderCommitEntity;
import com.melritra.zailuliang.data.forum.ForumRewardOrderBean;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.SoftKeyBoardListener;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.HorizontalListView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ForumDetailActivity extends BaseTitleBarActivity {

    public static final String KEY_ID = "forumId";

    public static final String KEY_TYPE_ID = "forumtypeId";

    RelativeLayout mBodyLay;

    LinearLayout forum_detail_bottom_ll;

    ImageView forum_detail_up;
    LinearLayout forumDetailTop;



    private String forumId;

    private com.melritra.zailuliang.data.LoginBean mLoginBean;

    public static final int MOVE_TO_UP = 100;
    public static final int REQUESTCODE_REPLY = 1002;
    public static final int REQUESTCODE_STRIPE_PAY = 1003;
    private static final int REQUEST_CODE_CAMERA = 1010;


    private Unbinder mUnbinder;

    private TextView adInfoTv;
    TextView bannedTxtView;
    LinearLayout bannedView;
    private BitmapParam bp;
    private ImageView bzImg;
    View cameraBtn;
    private String cameraFile;
    ForumDetailTxtChoiceListAdapter choiceTxtAdapter;
    private ForumCommentListAdapter commentAdapter;
    private FrameLayout contentContainer;
    private IGridView contentImgsGV;
    private List<String> curVoteIds;
    TextView deleteBtn;
    private CommentEntity deleteReplyEtemEntity;
    private TextView fansNumberTv;
    TextView forbidBtn;
    protected ForumDetailEntity forumDetail;
    private int forumTypeId;
    private View gozanBtn;
    private LinearLayout has_comment_ll;
    private View headMidLine;
    private CircleImageView headView;
    private View headViewLine;
    private RecyclerView imgTxtLv;
    private boolean isToPublish;
    private boolean iscallback;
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
    private OrderPayTypeAdapter mOrderPayTypeAdapter;
    private PopupWindow mPopupWindow;
    private ForumDetailRewardUserInfoListAdapter mRewardUserInfoAdapter;
    private IGridView mRewardUserInfoGv;
    private ScrollView mScrollView;
    private UserPerInfoView mUserInfo_ly;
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
    private ForumRewardOrderBean rewardMoneyOrderBean;
    private ForumRewardMoneyOrderCommitEntity rewardOrderCommitEntity;
    private TextView sayTxt;
    TextView sendBtn;
    private CardView shopCardview;
    private TextView shopCouponPriceTv;
    private TextView shopPriceTv;
    private TextView shopSaleNumTv;
    private RelativeLayout shopStoreinfoLayout;
    private TextView shopTitleTv;
    private boolean showInput;
    private ImageView sort_icon;
    private TextView titleTV;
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
    private CommentEntity zanEntity;
    private View zanLy;
    private ImageView zanUserCountIv;
    ImageView zanView;
    private List<CommentEntity> mCommentList = new ArrayList<>();
    private boolean isSubmitRefresh = false;
    private boolean iskeydownHidden = false;
    private int msgNumber = 0;
    int orderType = 0;
    int owerType = 0;
    boolean ismydelte = false;
    boolean isorderRefresh = false;
    private boolean forumFlag = false;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_forum_detail);
        // Views are bound here, before any init method touches them. The EventBus registration
        // must be matched by an unregister when the activity ends.
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }


    public static void launcher(Context context, String forumId, int forumtypeId) {
        Intent intent = new Intent(context, ForumDetailActivity.class);
        intent.putExtra(KEY_ID, forumId);
        intent.putExtra(KEY_TYPE_ID, forumtypeId);
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, such as the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        forumId = getIntent().getStringExtra(KEY_ID);
        // The type id falls back to 0 when the extra is missing. The forbid check then only
        // matches broadcasts whose type id is also 0.
        forumTypeId = getIntent().getIntExtra(KEY_TYPE_ID, 0);
        // A non-empty "intent.detailId" extra overrides KEY_ID, so either launch path opens the
        // same post.
        String intent_detailId = getIntent().getStringExtra("intent.detailId");
        if (!StringUtils.isEmpty(intent_detailId)) {
            forumId = intent_detailId;
        }
        // This is null when no user is stored. showMoreItem checks for that before comparing ids.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        initreceiver();
        initParams();
    }

    private void initParams() {
        int screenW = DensityUtils.getScreenW(this);
        // The image is a square cell, one third of the screen width after 20dp is taken off. For
        // example, a 1080px screen at density 3 gives (1080 - 60) / 3 = 340px, and integer
        // division drops any remainder.
        int imgWidth = (screenW - DensityUtils.dip2px(this, 20.0F)) / 3;
        bp = new BitmapParam(imgWidth, imgWidth);
    }

    private void initreceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.ForumConstant.ACTION_FORUM_FORBID);
        filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("csl.find.shop.pay.succed.broadcast");
        LocalBroadcastManager.getInstance(this).registerReceiver(forumReceiver, filter);
    }

    /**
     * Because this receiver is registered through LocalBroadcastManager, it only sees broadcasts
     * sent inside this app's process.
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

                // A forbid broadcast only applies when its type id matches the type this post was
                // opened with.
                if (forumTypeId == forbidtypeid) {
                    forumDetail.setForbid_count(forbid_count);
                    setFordbindCount(forbid_count);
                    if (forbid_userid != null) {
                        // The post author's id is turned into a string so it can be compared with
                        // the broadcast's user id. The owner flag only changes when the forbidden
                        // user wrote this post.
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
                // Only upload items with status 2 whose type equals TaskType.BBS_POST refresh the
                // upload view.
                if (item.getStatus() == 2) {
                    if (item.getType() == TaskType.BBS_POST.findById()) {
                        initUploadTaskView(item.getUserId());
                    }
                }

            }else if("csl.find.shop.pay.succed.broadcast".equals(action)){
                // Only the first pay-result broadcast is acted on by this activity instance, and
                // any later one returns here. The flag is only ever set to true in this class.
                if(iscallback){
                    return;
                }
                // The flag is set before the code is dispatched, so a repeated broadcast is
                // dropped even when a case below returns early.
                iscallback = true;
                int code = intent.getIntExtra("code",-1);
                switch (code) {
                    case 200:
                        // This leaves without upgrading when no reward order is held, and the flag
                        // above stays set.
                        if(rewardMoneyOrderBean==null) return;
                        LoginBean mUserinfo = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

                        // The order id is passed as a string, and the user id comes from the
                        // stored login object read at the time of the callback.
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

    private int isIntroduce;
    private String videoImg;


    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initListView();
        initReplyView();
        // Focus is parked on the bottom bar so the reply EditText does not take focus and raise
        // the keyboard when the screen opens.
        forum_detail_bottom_ll.setFocusable(true);
        forum_detail_bottom_ll.setFocusableInTouchMode(true);
        forum_detail_bottom_ll.requestFocus();
        // The loading state is shown before the fetch. LoadingFarlureClickCallBack repeats this
        // same pair as the retry path.
        loading();

        getForumDetail();

    }

    private void initTitleBar() {
        setTitle(getResources().getString(R.string.forum_post_details_title));
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(titleBarContainerView);
            }
        });
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {

            @Override
            public void onClick() {
                // While the keyboard is open, the trimmed reply draft is saved under forumId
                // before leaving, so it can be restored on the next visit.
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
        // Ids are compared as strings. The delete item (1010) is only offered to the post's
        // author, and never before the detail has loaded.
        if (this.mLoginBean != null && this.forumDetail != null) {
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
                        boolean handle = true;
                        switch (item.getType()){
                            // Types 1002 and 1003 return false to the menu window. Every other
                            // type returns true.
                            case 1002:
                                handle = false;
                                break;

                            case 1003:
                                handle = false;
                                break;

                            case 1010:
                                ismydelte = true;
                                toDeletedByMine();
                                break;

                            case 1008:
                                if(forumDetail != null){
                                    // orderType toggles between 0 and 1. The comment list then
                                    // reloads from page 0 with the current owerType, and both
                                    // refresh flags are set before the request.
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
        // The collection state is only set once the detail has loaded. Before that, the window
        // keeps its own default.
        if (this.forumDetail != null) {
            popupwindow.setCollectionState(this.forumDetail.getCollect_flag());
        }

        // getShareObj returns null while forumDetail is null, so the window gets no share data
        // before loading finishes.
        popupwindow.setmShareObj(getShareObj());
        popupwindow.showPopupwindow(v);

    }

    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (this.forumDetail != null) {
            shareObj = new ShareObj();

            String img = null;
            // For the share image, the first image's thumbnail is used. If it is blank, the first
            // img-txt item with a non-blank image path is used instead.
            if (this.forumDetail.getImages() != null && !this.forumDetail.getImages().isEmpty()) {
                img = ((ForumDetailImagsEntity) this.forumDetail.getImages().get(0)).getThbpic();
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
            // The content falls back to the first img-txt item with non-blank text. For example,
            // with items [" ", "Hi"], the content becomes "Hi".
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
            // The title falls back to the content, and then to the app name. With the example
            // above and a blank title, the title becomes "Hi".
            if (StringUtils.isNullWithTrim(title)) {
                if (StringUtils.isNullWithTrim(content)) {
                    title = this.getString(R.string.app_name);
                } else {
                    title = content;
                }
            }
            shareObj.setTitle(title);
            shareObj.setImgUrl(img);
            shareObj.setShareType(5);
            shareObj.setShareId(String.valueOf(this.forumDetail.getId()));
            shareObj.setShareUrl(this.forumDetail.getShareUrl());
        }
        return shareObj;
    }



/* ********** 保持相机状态 ************/

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera output path is kept across recreation, so a photo taken while the activity
        // was destroyed can still be found.
        outState.putString("filePath", cameraFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored path is only used when none is set yet, so a path already set in this
        // instance is kept.
        if (TextUtils.isEmpty(cameraFile)) {
            cameraFile = savedInstanceState.getString("filePath");
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getForumDetail();
    }

    private void initReplyView() {
        int theme = SkinUtils.getInstance().getThemeColor();
        ThemeColorUtils.setBtnBgColor(sendBtn);

        replyLine.setBackgroundColor(theme);
        replyModeOtherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the button hides the keyboard. keyBoardHide then saves the draft and
                // switches back to reply mode 1.
                hideSoftInput(replyEt);
                replyEt.clearFocus();
                replyModeOtherBtn.setVisibility(View.INVISIBLE);
            }
        });
        // The other-mode button starts hidden and disabled. It is only enabled while the keyboard
        // is showing.
        replyModeOtherBtn.setVisibility(View.INVISIBLE);
        replyModeOtherBtn.setEnabled(false);
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // showInput tracks the keyboard. The back handler in the title bar relies on it to
                // decide whether to save the draft.
                showInput = true;
                replyMode1.setVisibility(View.GONE);
                replyMode2.setVisibility(View.VISIBLE);
                replyModeOtherBtn.setVisibility(View.VISIBLE);
                replyModeOtherBtn.setEnabled(true);
            }

            @Override
            public void keyBoardHide(int height) {
                requestFocus();
                replyModeOtherBtn.setVisibility(View.INVISIBLE);
                replyModeOtherBtn.setEnabled(false);
                showInput = false;
                // The draft is saved on every keyboard hide, so an empty trimmed reply also
                // overwrites any earlier draft for this post.
                String content = replyEt.getText().toString().trim();
                AppPreferenceHelper.getInstance().saveReplyForumGraft(forumId,content);
                replyMode1.setVisibility(View.VISIBLE);
                replyMode2.setVisibility(View.GONE);
            }
        });
    }

}
