/*
 * Shows one yellow-page shop's detail screen. It reads a shop id from the launching intent and
 * sends a detail request, and each server reply comes back through dispatchNetResponse, keyed by
 * an action code. A successful detail reply is stored in mYellowPageDetailBean.
 * setYellowPageDetail and initAdapterData then use it to fill the header, banner, distance,
 * phones, description WebView, comment preview and the related job and shop lists. Calling,
 * navigating, collecting, sharing and feedback all read that shared bean. The description WebView
 * also routes link taps, answers geolocation prompts and hosts full-screen video.
 */
package com.melritra.zailuliang.activity.yellowpage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.SimpleGPSNaviActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.common.PosterImageShareActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.melritra.zailuliang.activity.recruit.RecruitPerfectJobInfoActivity;
import com.melritra.zailuliang.adapter.YellowPageDiscussItemAdapter;
import com.melritra.zailuliang.adapter.YellowPageEShopAdapter;
import com.melritra.zailuliang.adapter.YellowPageOutShopAdapter;
import com.melritra.zailuliang.adapter.YellowPageRecruitAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.find.CommentEntity;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.helper.YellowPageRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitCollectApplyBean;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;
import com.melritra.zailuliang.data.yellowpage.RelationEShopBean;
import com.melritra.zailuliang.data.yellowpage.RelationJobsBean;
import com.melritra.zailuliang.data.yellowpage.RelationOutShopBean;
import com.melritra.zailuliang.data.yellowpage.YellowPageBean540;
import com.melritra.zailuliang.data.yellowpage.YellowPageDetailBean;
import com.melritra.zailuliang.mode.YellowPageDetailsImageMode;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MIUIUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.amap.MapJumpUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.ArcHeaderView;
import com.melritra.zailuliang.view.MyRecyclerView;
import com.melritra.zailuliang.view.dialog.YellowPageCallPhoneDialog;
import com.melritra.zailuliang.view.dialog.YellowPageCallTwoPhoneDialog;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 黄页详情
 *
 */

public class YellowPageDetailActivity extends BaseTitleBarActivity {
    /**
     * Intent extra key for the shop id. It is read in initWidget and passed on under the same key
     * to the discussion page.
     */
    public static final String YP_SHOP_ID = "shop_id";
    @BindView(R.id.iv_jump)
    ImageView iv_jump;
    @BindView(R.id.mArcHeaderView)
    ArcHeaderView mArcHeaderView;
    @BindView(R.id.nameTv)
    TextView nameTv;
    /**
     * No-op focus listener used both by requestAudioFocus in onPause and by abandonAudioFocus in
     * onResume. The same instance must be used for both calls so the system can match the abandon
     * to the request.
     */
    AudioManager.OnAudioFocusChangeListener listener;
    AudioManager audioManager;
    /**
     * Holds the WebView's custom full-screen video view between onShowCustomView and
     * onHideCustomView, and is hidden the rest of the time.
     */
    @BindView(R.id.video_fullView)
    FrameLayout mVideoContainer;
    /**
     * Shop id sent with the detail request and to the discussion page. It is "0" when the
     * launching extras omit both id keys.
     */
    private String mShopId;
    // 左右滑动图层
    @BindView(R.id.fl_icon)
    FrameLayout iconBgLayout;

    @BindView(R.id.head_iv)
    RoundedImageView headIv;

    // 位置信息
    @BindView(R.id.ll_address)
    RelativeLayout locationLayout;
    @BindView(R.id.textView1)
    TextView locationTv;
    @BindView(R.id.tv_address_info)
    TextView locationInfoTv;

    // 电话
    @BindView(R.id.tv_phone)
    TextView telephoneTv;
    TextView recoveryTv;

    // 描述
    @BindView(R.id.textView2)
    TextView describeTitleTv;
    @BindView(R.id.webview_content)
    WebView describeWebView;
    @BindView(R.id.ll_describe)
    LinearLayout describeLayout;
    @BindView(R.id.noDescriptionFlagTv)
    View noDescription;

    // 评论列表
    @BindView(R.id.discuss_tv)
    TextView discussTv;
    //新评论增加评论列表样式
    @BindView(R.id.comments_rv)
    MyRecyclerView newDiscussRecyclerView;
    //更多讨论按钮
    @BindView(R.id.tv_more_discuss)
    TextView moreDiscussTv;


    // 收藏、浏览
    @BindView(R.id.collection_dot_tv)
    TextView collectNumTv;
    @BindView(R.id.pv_dot_tv)
    TextView browseNumTv;
    @BindView(R.id.line)
    View line;

    // 底部按钮
    @BindView(R.id.call_phone_ll)
    View callPhoneIv;
    @BindView(R.id.daohang_ll)
    View daohangIv;
    @BindView(R.id.parentScrollView)
    ScrollView parentScrollView;
    @BindView(R.id.contentParentLayout)
    RelativeLayout contentParentLayout;
    @BindView(R.id.recyclerview_recruit)
    RecyclerView recyclerview_recruit;
    @BindView(R.id.recyclerview_eshop)
    RecyclerView recyclerview_eshop;
    @BindView(R.id.recyclerview_outshop)
    RecyclerView recyclerview_outshop;
    @BindView(R.id.rl_recruit)
    RelativeLayout rl_recruit;
    @BindView(R.id.rl_shops)
    RelativeLayout rl_shops;
    /**
     * ButterKnife binding created in setRootView and released in onDestroy. Bound views must not
     * be used after the unbind.
     */
    private Unbinder mUnbinder;

    /**
     * Unread message count from onMessageNumberLisener. It is copied onto the message menu item
     * each time the more menu is built.
     */
    private int msgNumber = 0;

    private YellowPageDetailsImageMode imageMode; // Banner图模板

    /**
     * Total comment count shown on the more-discussions label. It is set from comment_count when
     * the detail loads and increased by the count returned from the discussion page.
     */
    private int discussNumber = 0;
    /**
     * Preview of at most three comments. It is created in setYellowPageDetail, so onActivityResult
     * relies on the detail having loaded first.
     */
    private List<CommentEntity> commentList; // 评论列表
    private YellowPageDiscussItemAdapter commentItemAdapter;
    /**
     * Local collect count. It is seeded from collect_count and moved by one on each add or remove
     * reply, so the label changes without a reload.
     */
    private long mCollectNum = 0;
    /**
     * Link from the detail's getUrl. The jump icon opens it in WebViewActivity and is visible only
     * when the link is not blank.
     */
    private String mUrl;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_yellowpage_detail_main);
        // The binding must follow setContentView so that ButterKnife can find the annotated views
        // in the inflated layout.
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * Last successful detail reply. It stays null until the detail action returns code "500", and
     * many click handlers check it for null before acting.
     */
    private YellowPageDetailBean mYellowPageDetailBean;

    @Override
    public void initData() {
        super.initData();
        // Uses the last known position and falls back to 0,0 when none is cached.
        // setYellowPageDetail treats 0,0 as no position and skips the distance text, while inGps
        // still passes these values on as the start point.
        LocationEntity locationInfo = LBSUtils.getLastLocation();
        lbsLatitude = locationInfo==null?0:locationInfo.getLat();
        lbsLongitude = locationInfo==null?0:locationInfo.getLng();
    }

    @Override
    public void initWidget() {
        // getExtras() must be non-null here. An intent.detailId extra, when non-empty, takes
        // precedence over shop_id, so a launcher may supply either key.
        mShopId = getIntent().getExtras().getString(YP_SHOP_ID, "0");
        String detailId = getIntent().getStringExtra("intent.detailId");
        if (!StringUtils.isEmpty(detailId)) {
            mShopId = detailId;
        }
        mArcHeaderView.setArcHeight(DensityUtils.dip2px(mContext, 15));
        // 设置标题
        initTitleBar();
        // 初始化webview
        initWebView();

        // 设置拨打电话染色
        callPhoneIv.setBackgroundColor(SkinUtils.getInstance().getThemeColor());

        // 按比例显示位图
        int headH = BaseApplication.mScreenW * 340 / 640;
        // Header height keeps a 340:640 ratio to the screen width. With integer math, a 1080 px
        // wide screen gives 1080 * 340 / 640 = 573 px.
        iconBgLayout.getLayoutParams().height = headH;

        // Banner
        imageMode = new YellowPageDetailsImageMode(this);
        // 获取数据
        loading();
        // The loading state is shown before the request. loadFailure follows a non-500 detail
        // reply. loadSuccess comes from the WebView's finish or error callback, or directly when
        // there is no description.
        getShopDetailThread();
        initAdapter();
    }

    /**
     * Index of the job whose apply button was tapped last. The apply reply uses it to mark that
     * row as applied, so the job list must not be replaced in between.
     */
    private int mMethodPosition;
    private YellowPageRecruitAdapter mYellowPageRecruitAdapter;
    private YellowPageOutShopAdapter mYellowPageOutShopAdapter;
    private YellowPageEShopAdapter mYellowPageEShopAdapter;
    /**
     * Backing lists shared with the three adapters. They are cleared and refilled in place, so
     * each adapter keeps working on the same list instance.
     */
    private List<RelationJobsBean> mRecruitList = new ArrayList<>();
    private List<RelationOutShopBean> mOutShopList = new ArrayList<>();
    private List<RelationEShopBean> mEShopList = new ArrayList<>();

    /**
     * Wires the three related-content lists to adapters over the shared backing lists and installs
     * the job row handlers. It must have run before initAdapterData refreshes those adapters.
     */
    private void initAdapter() {
        // Vertical scrolling is turned off so each list lays out all its rows inside the outer
        // ScrollView. A fresh manager is built for each RecyclerView because one LayoutManager can
        // be attached to only one RecyclerView.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mYellowPageRecruitAdapter = new YellowPageRecruitAdapter(mContext, mRecruitList);
        recyclerview_recruit.setLayoutManager(mLinearLayoutManager);
        recyclerview_recruit.setAdapter(mYellowPageRecruitAdapter);
        mYellowPageRecruitAdapter.setmMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's tag holds its RelationJobsBean. moreflag toggles between 0 and 1, and
                // the full refresh lets the adapter redraw the row expanded or collapsed.
                RelationJobsBean mJobBean = (RelationJobsBean) v.getTag();
                if (mJobBean.getMoreflag() == 0) {
                    mJobBean.setMoreflag(1);
                } else {
                    mJobBean.setMoreflag(0);
                }
                mYellowPageRecruitAdapter.notifyDataSetChanged();
            }
        });
        mYellowPageRecruitAdapter.setApplyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the tag is the row position, not the bean. It is saved for
                // dispatchNetResponse before the login and resume checks start.
                int position = (int) v.getTag();
                mMethodPosition = position;
                perfecJobInformation(mRecruitList.get(position).getJobid());
            }
        });
        mYellowPageRecruitAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes every job id in list order along with the tapped index, so the detail
                // screen receives the whole list. If reading the tag or an id throws, the position
                // stays 0 and the id list is empty or partial.
                int clickPosition = 0;
                ArrayList<String> ids = new ArrayList<>();
                try {
                    clickPosition = (int) v.getTag();
                    for (RelationJobsBean bean : mRecruitList) {
                        ids.add(bean.getJobid());
                    }
                } catch (Exception e) {
                }
                RecruitForJobDetailsMainActivity.launchForJobDetails(mContext, ids, clickPosition, 0, 30, 2101505);
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mYellowPageOutShopAdapter = new YellowPageOutShopAdapter(mContext, mOutShopList);
        recyclerview_outshop.setLayoutManager(mLinearLayoutManager);
        recyclerview_outshop.setAdapter(mYellowPageOutShopAdapter);
        mYellowPageOutShopAdapter.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the shop bean. Flipping isExpand and refreshing redraws that row
                // expanded or collapsed.
                RelationOutShopBean mOutShopBean = (RelationOutShopBean) v.getTag();
                mOutShopBean.setExpand(!mOutShopBean.isExpand());
                mYellowPageOutShopAdapter.notifyDataSetChanged();
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mYellowPageEShopAdapter = new YellowPageEShopAdapter(mContext, mEShopList);
        recyclerview_eshop.setLayoutManager(mLinearLayoutManager);
        recyclerview_eshop.setAdapter(mYellowPageEShopAdapter);
    }

    /**
     * 完善简历，投递简历操作
     *
     * @param jobid
     */
    private void perfecJobInformation(final String jobid) {
        // Inside the login callback, resumeFlag 1 sends the apply request. Any other value shows a
        // dialog whose confirm opens RecruitPerfectJobInfoActivity.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                if (bean.resumeFlag == 1) {
                    recruitWorkForApplyThread(bean, jobid);
                } else {
                    DialogUtils.ComfirmDialog.perfectJobInformationDialog(mContext, new DialogCallBack() {

                        @Override
                        public void onCallBack() {
                            IntentUtils.showActivity(mContext, RecruitPerfectJobInfoActivity.class);
                        }
                    }).show();
                }
            }
        });
    }

    private void recruitWorkForApplyThread(LoginBean bean, String jobid) {
        if (bean == null) {
            return;
        }
        // A null bean returns before any dialog is shown. Otherwise the progress dialog is
        // dismissed by cancelProgressDialog at the top of dispatchNetResponse when the apply reply
        // arrives.
        showProgressDialog();
        RecruiRequestHelper.recruitWorkForApply(this, bean.id, jobid, 1);
    }

    /**
     * Builds three placeholder job beans whose titles end in 0, 1 and 2.
     */
    private List<RelationJobsBean> getRecruitList() {
        //测试代码
        List<RelationJobsBean> mList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            RelationJobsBean mBean = new RelationJobsBean();
            mBean.setTitle("电话销售" + i);
            mList.add(mBean);
        }
        return mList;
    }

    /**
     * Builds three placeholder takeaway shop beans whose names end in 0, 1 and 2.
     */
    private List<RelationOutShopBean> getOutShoptList() {
        List<RelationOutShopBean> mList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            RelationOutShopBean mBean = new RelationOutShopBean();
            mBean.setName("外卖店铺噢噢" + i);
            mList.add(mBean);
        }
        return mList;
    }

    /**
     * Builds three placeholder online shop beans whose names end in 0, 1 and 2.
     */
    private List<RelationEShopBean> getEShoptList() {
        List<RelationEShopBean> mList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            RelationEShopBean mBean = new RelationEShopBean();
            mBean.setShopName("电商店铺噢噢" + i);
            mList.add(mBean);
        }
        return mList;
    }

    @Override
    public void onPause() {
        try {
            // WebView.onPause is reached both through reflection, whose failure is only printed,
            // and then directly. The outer catch logs anything either call throws, so the audio
            // step and super.onPause still run.
            if (describeWebView != null) {
                try {
                    describeWebView.getClass().getMethod("onPause").invoke(describeWebView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                describeWebView.onPause();
            }
        } catch (Exception e) {
            OLog.e(e.toString());
        }

        // Requests transient music-stream focus, retrying until it is granted. n counts failed
        // requests and the loop stops after the tenth failure, so at most ten requests are made.
        int n = 0;
        try {
            while (audioManager.requestAudioFocus(listener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                n++;
                if (n >= 10) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPause();
    }

    /**
     * Mirrors onPause: it resumes the WebView through reflection and then directly, and abandons
     * the focus taken on pause.
     */
    @Override
    public void onResume() {
        try {
            if (describeWebView != null) {
                try {
                    describeWebView.getClass().getMethod("onResume").invoke(describeWebView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                describeWebView.onResume();
            }
        } catch (Exception e) {
            OLog.e(e.toString());
        }

        // Releases the focus requested in onPause, using the same listener. audioManager is null
        // only if initWebView never ran.
        if (audioManager != null) {
            try {
                audioManager.abandonAudioFocus(listener);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first. The WebView's form data is cleared and the WebView destroyed
        // before unbinding, because ButterKnife's unbind sets the bound view fields to null.
        super.onDestroy();
        describeWebView.clearFormData();
        describeWebView.destroy();
        mUnbinder.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // The retry action from the load-failure state resends the detail request for the same
        // shop id.
        getShopDetailThread();
    }

    @Override
    public void onMessageNumberLisener(int number) {
        // Stores the count for the more menu and shows the title bar badge only for a positive
        // number.
        this.msgNumber = number;
        if (number > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    @OnClick({R.id.call_phone_ll, R.id.daohang_ll, R.id.discuss_tv, R.id.tv_more_discuss, R.id.comment_ll, R.id.iv_jump, R.id.location_layout, R.id.recovery_tv})
    @Override
    public void widgetClick(View v) {
        // Every id in the OnClick list is routed here. The three comment views share one branch,
        // and an id with no case falls through to default.
        switch (v.getId()) {
            case R.id.iv_jump:
                // A blank mUrl makes the tap do nothing. Otherwise the page opens with sharing
                // enabled.
                if (!StringUtils.isNullWithTrim(mUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uri_key", mUrl);
                    bundle.putBoolean("shareflag", true);
                    IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
                }
                break;
            case R.id.call_phone_ll:
                // 打电话
                callPhone();
                break;
            case R.id.daohang_ll:
                // 导航
                inGps();
                break;
            case R.id.discuss_tv:
            case R.id.comment_ll:
            case R.id.tv_more_discuss:
                // 评论
                goToDiscussPage();
                break;
            case R.id.location_layout:
                // 打开地图
                toAddressGps();
                break;
            case R.id.recovery_tv:
                // 纠错
                if (mYellowPageDetailBean != null) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("result", mYellowPageDetailBean.shopid);
                    IntentUtils.showActivity(mContext, YellowPageFeedBackActvity.class, mBundle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on the result code 201 set by the discussion page, not on the request code.
        // Returned comments replace the preview, keeping at most the first three: five returned
        // comments give three rows, two give two, and null gives none.
        if (201 == resultCode && data != null) {
            List<CommentEntity> newCommentList = (List<CommentEntity>) data.getSerializableExtra("newComment");
            commentList.clear();
            if (newCommentList != null && newCommentList.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    commentList.add(newCommentList.get(i));
                }
            } else if (newCommentList != null){
                commentList.addAll(newCommentList);
            }
            commentItemAdapter.notifyDataSetChanged();

            // The returned count is added to the running total, so 10 existing plus 2 new shows 12
            // on the label. A returned count of 0 hides both discussion labels whatever the total
            // is.
            int newCommentCount = data.getIntExtra("newCommentCount", 0);
            discussNumber += newCommentCount;
            if (Integer.valueOf(newCommentCount)>0) {
                moreDiscussTv.setVisibility(View.VISIBLE);
                moreDiscussTv.setText(String.format(getString(R.string.yellow_more_discuss_look_str), "" + discussNumber));
                discussTv.setVisibility(View.VISIBLE);
            } else {
                moreDiscussTv.setVisibility(View.GONE);
                discussTv.setVisibility(View.GONE);
            }
        }
    }

    private LoginBean mLoginBean;

    @Override
    protected void dispatchNetResponse(String errcode, int action, String errmsg, final Object dataObj) {
        // The progress dialog is cancelled before branching for every action. "500" means success
        // in every branch, and "-1" in the collect and apply branches shows a no-network toast.
        cancelProgressDialog();
        switch (action) {
            case 4355:
                // 详情
                if ("500".equals(errcode)) {
                    // The order matters. setYellowPageDetail fills the header, comments and
                    // WebView, and then initAdapterData fills the jump link and the job and shop
                    // sections from the same bean.
                    mYellowPageDetailBean = (YellowPageDetailBean) dataObj;
                    setYellowPageDetail();
                    initAdapterData(mYellowPageDetailBean);
                } else {
                    loadFailure();
                }
                break;
            case 1795:
                // 添加收藏
                cancelProgressDialog();
                if ("500".equals(errcode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    // collect_flag holds the string "1" or "0", and isCollection reads it to
                    // choose add or remove next time. mCollectNum moves by one so the label
                    // changes without a reload; for example 7 becomes 8 here.
                    mYellowPageDetailBean.collect_flag = "1";
                    mCollectNum++;
                    setCollectNumInfo();
                } else if ("-1".equals(errcode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), dataObj);
                }
                break;
            case 1794:
                // 取消收藏
                cancelProgressDialog();
                if ("500".equals(errcode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.cancelCollectSucced());
                    if (mYellowPageDetailBean != null) {
                        // Mirrors the add case: the flag goes back to "0" and the count drops by
                        // one, so 8 becomes 7.
                        mYellowPageDetailBean.collect_flag = "0";
                        mCollectNum--;
                        setCollectNumInfo();
                    }
                } else if ("-1".equals(errcode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), dataObj);
                }
                break;
            case 593927:
                // 投递简历
                cancelProgressDialog();
                if (errcode.equals("500")) {
                    // A success reply that carries a bean marks the saved row as applied and shows
                    // the server's message. A null bean leaves the list unchanged.
                    RecruitCollectApplyBean collectApplyBean = (RecruitCollectApplyBean) dataObj;
                    if (collectApplyBean != null) {
                        mRecruitList.get(mMethodPosition).setApplyfor(1);
                        mYellowPageRecruitAdapter.notifyDataSetChanged();
                        ToastUtils.showShortToast(mContext, collectApplyBean.message);
                    }
                } else if (errcode.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), dataObj);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills the sections under the main detail: the jump link, the recruit list and the shop
     * lists. A null bean changes nothing.
     */
    private void initAdapterData(YellowPageDetailBean mYellowPageDetailBean) {
        if (mYellowPageDetailBean == null) {
            return;
        }
        // mUrl is stored even when it is blank, but the jump icon is shown only for a non-blank
        // link.
        mUrl = mYellowPageDetailBean.getUrl();
        if (StringUtils.isNullWithTrim(mYellowPageDetailBean.getUrl())) {
            iv_jump.setVisibility(View.GONE);
        } else {
            iv_jump.setVisibility(View.VISIBLE);
        }
        /*******显示招聘信息*********/
        List<RelationJobsBean> data = mYellowPageDetailBean.getRelationJobs();
        // A missing or empty job list hides the whole recruit section. Otherwise its rows replace
        // the adapter's current ones.
        if (data != null && !data.isEmpty()) {
            showRecruitData(data);
        } else {
            rl_recruit.setVisibility(View.GONE);
        }
        /****显示店铺信息********/
        RelationOutShopBean outShopBean = mYellowPageDetailBean.getRelationOutshop();
        RelationEShopBean eShopBean = mYellowPageDetailBean.getRelationEshop();
        // The detail carries at most one takeaway shop and one online shop, and each is wrapped in
        // a one-element list. The shop section is hidden only when both are null, and a null side
        // leaves its adapter's earlier rows untouched.
        if (outShopBean == null && eShopBean == null) {
            rl_shops.setVisibility(View.GONE);
        } else {
            List<RelationOutShopBean> outShopBeans = new ArrayList<>();
            List<RelationEShopBean> eShopBeans = new ArrayList<>();
            if (outShopBean != null) {
                outShopBeans.add(outShopBean);
            }
            if (eShopBean != null) {
                eShopBeans.add(eShopBean);
            }
            showOutShopData(outShopBeans);
            showEShopData(eShopBeans);
        }
    }

    /**
     * 显示招聘信息
     *
     * @param data
     */
    private void showRecruitData(List<RelationJobsBean> data) {
        // Null or empty input returns early and keeps the previous rows. Otherwise the shared list
        // is cleared and refilled in place, so the adapter shows the new rows after the refresh.
        if (data == null || data.isEmpty()) {
            return;
        }
        mRecruitList.clear();
        mRecruitList.addAll(data);
        mYellowPageRecruitAdapter.notifyDataSetChanged();
    }

    private void showOutShopData(List<RelationOutShopBean> data) {
        // Follows the same rule as showRecruitData: empty input keeps the old takeaway rows.
        if (data == null || data.isEmpty()) {
            return;
        }

        mOutShopList.clear();
        mOutShopList.addAll(data);
        mYellowPageOutShopAdapter.notifyDataSetChanged();
    }

    private void showEShopData(List<RelationEShopBean> data) {
        // Follows the same rule as showRecruitData: empty input keeps the old online shop rows.
        if (data == null || data.isEmpty()) {
            return;
        }
        mEShopList.clear();
        mEShopList.addAll(data);
        mYellowPageEShopAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the title, the more-menu icon and its handler, and starts the no-description marker
     * hidden. onPageFinished later shows the marker only when the loaded page measures zero
     * height.
     */
    private void initTitleBar() {
        // Three specific values of Constant.INDUSTRY_ID each pick their own title string. Any
        // other value uses the default detail title.
        setTitle(Constant.INDUSTRY_ID == 85 ? getString(R.string.yellow_detail_title_str_zaijiangshan) :
                Constant.INDUSTRY_ID == 134 ? getString(R.string.yellow_detail_title_str_taoxuancheng) :
                        Constant.INDUSTRY_ID == 1138 ? getString(R.string.yellow_detail_title_str_dingdignshegnhuo) :
                                getString(R.string.yellow_detail_title_str));
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        // The right title icon opens the more menu, which showMoreItem builds afresh on each tap.
        setmOnRightClickListener(new OnTitleBarRightClickListener() {

            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });
        // 隐藏无描述样式
        noDescription.setVisibility(View.GONE);
    }

    /**
     * 初始化H5
     */
    private void initWebView() {

        // onPause and onResume both use audioManager and listener, so they are created here during
        // initWidget.
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
        describeWebView.setFocusable(false);
        describeWebView.setFocusableInTouchMode(false);
        WebSettingUtils.initWebSetting(describeWebView);
        describeWebView.requestFocusFromTouch();
        // 注册JS交互接口
        DemoJavascriptInterface djInterface = new DemoJavascriptInterface(mContext, describeWebView);
        describeWebView.addJavascriptInterface(djInterface, "chanceapp");

        // Downloads are not stored by the WebView. The URL is handed to whichever app handles
        // ACTION_VIEW, and a failure to start one is only printed.
        describeWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        describeWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Network images are blocked from page start until onPageFinished unblocks them,
                // so the page text loads before its images.
                if (describeWebView != null && describeWebView.getSettings() != null) {
                    describeWebView.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                // 必须配合图片延迟加载
                if (describeWebView != null && describeWebView.getSettings() != null) {
                    describeWebView.getSettings().setBlockNetworkImage(false);
                }
                // 页面完成
                loadSuccess();
                //  描述
                // 如果没有内容，显示无描述样式
                describeWebView.post(new Runnable() {

                    @Override
                    public void run() {
                        // measure(0, 0) uses an UNSPECIFIED spec, so the result is the content's
                        // natural height; zero shows the no-description marker. The post delays
                        // this check until the current callback has returned.
                        describeWebView.measure(0, 0);
                        if (describeWebView.getMeasuredHeight() > 0) {
                            noDescription.setVisibility(View.GONE);
                        } else {
                            noDescription.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no hit-test result, every non-empty URL is handled here. tel: links ask for
                // the phone permission, http(s) links load in place only when isTrustedUrl matches
                // and otherwise open in an external app, and any other scheme also opens
                // externally. With a hit-test result, unknown or phone hits on non-http schemes,
                // and http(s) links that fail the host check, open externally. Everything else
                // falls to the default handling, and returning true keeps the WebView from loading
                // the URL itself.
                WebView.HitTestResult testResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && testResult == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            // For tel:123 the substring from index 4 gives 123.
                            String phone = url.substring(4);
                            requestPhonePerssion(phone);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            if (isTrustedUrl(url)) {
                                view.loadUrl(url);
                            } else {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return true;
                } else if (!TextUtils.isEmpty(url)
                        && (testResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE || testResult.getType() == WebView.HitTestResult.PHONE_TYPE)
                        && !url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error also calls loadSuccess, so the screen leaves the loading state
                // whether or not the description page loads.
                loadSuccess();
            }
        });
        describeWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {

                // Enters full screen first, then shows the container with the video view and keeps
                // the callback. onHideCustomView must call that callback so the WebView can take
                // the view back.
                fullScreenForVedio();

                mVideoContainer.setVisibility(View.VISIBLE);
                mVideoContainer.addView(view);
                mCallBack = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {

                // Reverses onShowCustomView: it leaves full screen, notifies the stored callback,
                // then empties and hides the container.
                quitFullScreenForVedio();

                if (mCallBack != null) {
                    mCallBack.onCustomViewHidden();
                }
                mVideoContainer.removeAllViews();
                mVideoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Geolocation prompts go through the app's location permission first. With
                // permission, a dialog lets the user allow or deny the page's origin and answers
                // the callback with retain false, so the choice is not kept. A location fix is
                // also requested, and a disabled network provider leads to a prompt for location
                // settings. Without permission the origin is denied.
                PermissionUtils.PermissionCallBack permissionCallBackNew = new PermissionUtils.PermissionCallBack() {

                    @Override
                    public void onSucuess() {

                        AlertDialog.Builder originBuilder = new AlertDialog.Builder(mContext);
                        originBuilder.setMessage(origin + " 请求获取您的位置");
                        originBuilder.setCancelable(false);
                        originBuilder.setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        });
                        originBuilder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        });
                        originBuilder.show();

                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {

                            @Override
                            public void Success(AMapLocation loc) {

                                LocationManager locationManager = (LocationManager) mContext
                                        .getSystemService(Context.LOCATION_SERVICE);
                                boolean networkProvider = locationManager
                                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                // Only the network provider is checked. When it is off, the dialog
                                // offers the system location settings screen, started with request
                                // code 0.
                                if (!networkProvider) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(
                                            mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog, int which) {
                                                    Intent settingsIntent = new Intent(
                                                            android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    startActivityForResult(
                                                            settingsIntent, 0);
                                                }
                                            });
                                    builder.setNeutralButton("取消",
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.show();
                                }

                            }

                            @Override
                            public void Error() {

                            }

                        });
                    }

                    @Override
                    public void onFailed() {
                        callback.invoke(origin, false, false);
                    }
                };
                PermissionUtils.getLBSPerssion(mContext, permissionCallBackNew, null, null);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        });
    }

    private boolean isTrustedUrl(String url) {
        // Compares the link's host, ignoring case, with the host of the description URL, and a URL
        // without a host never matches. mYellowPageDetailBean must already be loaded because the
        // description URL is read from it.
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(mYellowPageDetailBean.description).getHost());
    }

    // 视频播放全屏
    private void fullScreenForVedio() {
        // Hides the status bar and keeps the screen on during playback. The switch to landscape is
        // skipped when MIUIUtils.isMIUI reports true.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (!MIUIUtils.isMIUI())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void quitFullScreenForVedio() {
        // Clears the full-screen flag through the window attributes, drops the no-limits and
        // keep-screen-on flags, and returns to portrait unconditionally.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Callback from the latest onShowCustomView, kept so that onHideCustomView can report the view
     * hidden.
     */
    private WebChromeClient.CustomViewCallback mCallBack;

    /**
     * 获取详情信息
     */
    private void getShopDetailThread() {
        // The reply reaches dispatchNetResponse under the detail action, which stores the bean and
        // fills the screen.
        YellowPageRequestHelper.getShopDetail(this, mShopId);
    }

    /**
     * 显示更多，右上图标显示相关信息
     *
     * @param v
     */
    private void showMoreItem(View v) {
        //更多type list
        List<OMenuItem> mMenuTypes = new ArrayList<OMenuItem>();
        // Menu items are rebuilt on every open. The second item carries the current msgNumber, the
        // collect item is added only after the detail has loaded, and the poster-share item is
        // always present.
        mMenuTypes.add(MenuUtils.getMenuItem(1002));
        OMenuItem mMsgMenuItem = MenuUtils.getMenuItem(1003);
        mMsgMenuItem.setMsgNumber(msgNumber);
        mMenuTypes.add(mMsgMenuItem);
        if (mYellowPageDetailBean != null) {
            mMenuTypes.add(MenuUtils.getMenuItem(1009));
        }
        mMenuTypes.add(MenuUtils.getMenuItem(1029));

        TopNavMenuWindow mMenuWindow = new TopNavMenuWindow(this, mMenuTypes, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                // Poster and collect taps return true after acting here, and every other type
                // returns false.
                switch (menuItem.getType()) {
                    case 1029: {
                        // 海报分享
                        if (mYellowPageDetailBean != null) {
                            PosterImageShareActivity.launcher(mContext, mYellowPageDetailBean);
                        }
                        return true;
                    }
                    case 1009: {
                        // 收藏
                        isCollection();
                        return true;
                    }
                    default:
                        return false;
                }
            }
        }, true, false, false);

        // A non-blank collect_flag is parsed as an integer to set the menu's collected state, so
        // it must hold a number.
        if (mYellowPageDetailBean != null && !StringUtils.isNullWithTrim(mYellowPageDetailBean.collect_flag)) {
            mMenuWindow.setCollectionState(Integer.valueOf(mYellowPageDetailBean.collect_flag));
        }
        // getShareObj returns null before the detail loads, so the menu can receive no share data.
        mMenuWindow.setmShareObj(getShareObj());
        mMenuWindow.showPopupwindow(v);
    }

    private void goToDiscussPage() {
        // Uses request code 201, the same value onActivityResult checks as the result code.
        // comment_type 2 and where_in 201 are passed through as they are.
        Intent intent = new Intent(this, YellowPageDiscussActivity.class);
        intent.putExtra(YP_SHOP_ID, mShopId);
        intent.putExtra("comment_type", 2);
        intent.putExtra("where_in", 201);
        startActivityForResult(intent, 201);
    }

    private void callPhone() {
        // shopid must parse as an int for Integer.valueOf. The detail is copied into a
        // YellowPageBean540, with the counts turned into strings, for the call dialogs.
        if (mYellowPageDetailBean != null && !StringUtils.isNullWithTrim(mYellowPageDetailBean.shopid)) {
            YellowPageBean540 mBean = new YellowPageBean540();
            mBean.setShopid(Integer.valueOf(mYellowPageDetailBean.shopid));
            mBean.setShop_name(mYellowPageDetailBean.shop_name);
            mBean.setTelephone(mYellowPageDetailBean.telephone);
            mBean.setTelephone1(mYellowPageDetailBean.telephone1);
            mBean.setDescription(mYellowPageDetailBean.description);
            mBean.setLogo_pic(mYellowPageDetailBean.logo_pic);
            mBean.setCreation_time(mYellowPageDetailBean.creation_time);
            mBean.setComment_count(mYellowPageDetailBean.comment_count + "");
            mBean.setCollect_count(mYellowPageDetailBean.collect_count + "");
            mBean.setShare_count(mYellowPageDetailBean.share_count + "");
            mBean.setLatitude(mYellowPageDetailBean.latitude);
            mBean.setLongitude(mYellowPageDetailBean.longitude);
            // The one-number dialog is used when either telephone field is blank. The two-number
            // dialog opens only when both are present.
            if (StringUtils.isNullWithTrim(mBean.getTelephone()) || StringUtils.isNullWithTrim(mBean.getTelephone1())) {
                new YellowPageCallPhoneDialog(YellowPageDetailActivity.this, mBean).show();
            } else {
                new YellowPageCallTwoPhoneDialog(YellowPageDetailActivity.this, mBean).show();
            }
        }
    }

    private void toAddressGps() {
        if (mYellowPageDetailBean == null) {
            return;
        }
        // Passes the shop's coordinate strings to MapJumpUtils.goLBSMap. Nothing happens before
        // the detail loads.
        MapJumpUtils.goLBSMap(this,mYellowPageDetailBean.latitude,mYellowPageDetailBean.longitude);
    }

    /**
     * Device position from initData, 0 when unknown. It is used as the start point for web
     * navigation and to compute the distance label.
     */
    private double lbsLatitude, lbsLongitude;

    private void inGps() {
        if (mYellowPageDetailBean != null) {
            // For five specific INDUSTRY_ID values, navigation goes through MappingUtils with the
            // device position as the start, and blank coordinates show a toast instead. Any other
            // value opens SimpleGPSNaviActivity with the coordinate strings, needing only that
            // both are non-null, and falls back to a no-address toast.
            if (Constant.INDUSTRY_ID == 61
                    || Constant.INDUSTRY_ID == 337
                    || Constant.INDUSTRY_ID == 338
                    || Constant.INDUSTRY_ID == 157
                    || Constant.INDUSTRY_ID == 343) {
                if (StringUtils.isNullWithTrim(mYellowPageDetailBean.longitude) || StringUtils.isNullWithTrim(mYellowPageDetailBean.latitude)) {
                    ToastUtils.showShortToast(mActivity, getString(R.string.toast_gps_null));
                } else {
                    // Double.parseDouble throws on a non-numeric string, so both fields must hold
                    // numbers here.
                    double lat = Double.parseDouble(mYellowPageDetailBean.latitude);
                    double lon = Double.parseDouble(mYellowPageDetailBean.longitude);
                    String endTitle = getString(R.string.map_navigation_route_title);
                    MappingUtils.mappingJumpToMapNavWeb(this, endTitle, lat, lon, lbsLatitude, lbsLongitude);
                }
            } else if (mYellowPageDetailBean.longitude != null
                    && mYellowPageDetailBean.latitude != null) {// 跳转直径导航
                Intent intent = new Intent(YellowPageDetailActivity.this, SimpleGPSNaviActivity.class);
                intent.putExtra("csl.map.lat", mYellowPageDetailBean.latitude);
                intent.putExtra("csl.map.lng", mYellowPageDetailBean.longitude);
                startActivity(intent);
            } else {
                ToastUtils.showShortToast(mContext, TipStringUtils.noGpsAddressInfo());
            }
        }
    }

    private ShareObj getShareObj() {
        if (mYellowPageDetailBean == null) {
            return null;
        }

        // Share type 4, with the shop id as the share id, is fixed here. Title, text, image and
        // link come straight from the detail.
        ShareObj shareObj = new ShareObj();
        String logoUrl = mYellowPageDetailBean.logo_pic;
        shareObj.setTitle(mYellowPageDetailBean.shop_name);
        shareObj.setContent(mYellowPageDetailBean.share_desc);
        shareObj.setImgUrl(logoUrl);
        shareObj.setShareUrl(mYellowPageDetailBean.shareUrl);
        shareObj.setShareType(4);
        shareObj.setShareId(String.valueOf(mYellowPageDetailBean.shopid));
        return shareObj;
    }

    private void isCollection() {
        if (null != mYellowPageDetailBean) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    mLoginBean = bean;
                    // The stored collect_flag picks the request: "1" sends the delete and any
                    // other value sends the add, both with type 2 and the user's id. The reply
                    // lands in dispatchNetResponse, which flips the flag, and collect_flag must be
                    // non-null here.
                    if (mYellowPageDetailBean.collect_flag.equals("1")) {
                        MineRemoteRequestHelper.deteteCollectData(YellowPageDetailActivity.this, 2,
                                mYellowPageDetailBean.shopid + "", mLoginBean.id);
                    } else {
                        CommonRequestHelper.collection(YellowPageDetailActivity.this, Integer.valueOf(mYellowPageDetailBean.shopid),
                                2, mLoginBean.id);
                    }
                }
            });
        }
    }

    /**
     * 详情页填充
     */
    private void setYellowPageDetail() {

        // A null bean only ends the loading state and fills no view.
        if (mYellowPageDetailBean == null) {
            loadSuccess();
            return;
        }
        // The distance text needs both shop coordinates and a device position other than 0,0, and
        // Util.getDistance takes longitude before latitude for each point. Otherwise the label is
        // cleared.
        if (!StringUtils.isNullWithTrim(mYellowPageDetailBean.longitude) && !StringUtils.isNullWithTrim(mYellowPageDetailBean.latitude)
                && (lbsLatitude!=0||lbsLongitude!=0)) {
            locationTv.setText(Util.getDistance(lbsLongitude, lbsLatitude, Double.valueOf(mYellowPageDetailBean.longitude),
                    Double.valueOf(mYellowPageDetailBean.latitude)));
        } else {
            locationTv.setText(null);
        }

        if (!StringUtils.isNullWithTrim(mYellowPageDetailBean.address)) {
            locationInfoTv.setText(mYellowPageDetailBean.address);
        }
        // With a second number, both numbers are shown on one line separated by a tab and spaces.
        // Otherwise only the first number is shown.
        if (!StringUtils.isNullWithTrim(mYellowPageDetailBean.telephone1)) {
            telephoneTv
                    .setText(mYellowPageDetailBean.telephone + "\t    " + mYellowPageDetailBean.telephone1);
        } else {
            telephoneTv.setText(mYellowPageDetailBean.telephone);
        }

        BitmapManager instance = BitmapManager.get();

        if (!StringUtils.isNullWithTrim(mYellowPageDetailBean.logo_pic)) {
            instance.display(headIv, mYellowPageDetailBean.logo_pic);
        }

        // 显示图片
        if (mYellowPageDetailBean.images != null && mYellowPageDetailBean.images.length > 0) {
            imageMode.setImagsViewPager(mYellowPageDetailBean.images);
        } else if (!StringUtils.isNullWithTrim(mYellowPageDetailBean.bg_pic)) {
            String[] bgPic = new String[]{
                    mYellowPageDetailBean.bg_pic
            };
            imageMode.setImagsViewPager(bgPic);
        } else if (!StringUtils.isNullWithTrim(mYellowPageDetailBean.logo_pic)) {
            String[] bgPic = new String[]{
                    mYellowPageDetailBean.logo_pic
            };
            imageMode.setImagsViewPager(bgPic);
        }

        // 显示商铺描叙
        if (!StringUtils.isNullWithTrim(mYellowPageDetailBean.description)) {
            // description holds a URL, not text, and loadSuccess then comes from onPageFinished or
            // onReceivedError. Without a URL, the loading state ends here and the description
            // section is hidden.
            describeWebView.loadUrl(mYellowPageDetailBean.description);
        } else {
            // 页面完成
            loadSuccess();
            describeLayout.setVisibility(View.GONE);
        }

        if (!StringUtils.isNullWithTrim(mYellowPageDetailBean.shop_name)) {
            nameTv.setText(mYellowPageDetailBean.shop_name);
        }
        // 收藏
        if (mYellowPageDetailBean.collect_count > 0) {
            mCollectNum = mYellowPageDetailBean.collect_count;
            setCollectNumInfo();
            if (mYellowPageDetailBean.click_count > 0) {
                line.setVisibility(View.VISIBLE);
            }
        }

        // 浏览
        if (mYellowPageDetailBean.click_count > 0) {
            setBrowseNumInfo(mYellowPageDetailBean.click_count);
        }

        // 填充评论，最多显示3条
        commentList = new ArrayList<>();
        // Copies at most the first three comments. With five, indexes 0 to 2 are added and the
        // loop breaks at index 3; with three or fewer, all are added. discussNumber is updated
        // only when a comment list exists.
        if(null!=mYellowPageDetailBean.comments){
            if (mYellowPageDetailBean.comments.size() >3 ) {
                for (int i = 0; i < mYellowPageDetailBean.comments.size(); i++) {
                    if (i != 3) {
                        commentList.add(mYellowPageDetailBean.comments.get(i));
                    } else {
                        break;
                    }
                }
            }else {
                commentList.addAll(mYellowPageDetailBean.comments);
            }
            discussNumber = mYellowPageDetailBean.comment_count;
        }

        // Each detail load creates a new adapter over the new list, and onActivityResult later
        // works on these latest instances.
        commentItemAdapter = new YellowPageDiscussItemAdapter(mContext, commentList,0);
        newDiscussRecyclerView.setLayoutManager(
                new LinearLayoutManager(YellowPageDetailActivity.this));
        newDiscussRecyclerView.setHasFixedSize(true);
        newDiscussRecyclerView.setAdapter(commentItemAdapter);
        //点击评论列表跳转评论界面
        newDiscussRecyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToDiscussPage();
            }
        });


        // A zero count hides the discussion title but leaves the more label's visibility as it
        // was.
        if (discussNumber > 0) {
            moreDiscussTv.setVisibility(View.VISIBLE);
            moreDiscussTv.setText(String.format(getString(R.string.yellow_more_discuss_look_str), "" + discussNumber));
            discussTv.setVisibility(View.VISIBLE);
        } else {
            discussTv.setVisibility(View.GONE);
        }

        // 内容填充后滚动回顶部
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (parentScrollView != null) {
                    parentScrollView.scrollTo(0, 0);
                }
            }
        }, 100);
    }

    /**
     * 设置收藏显示
     */
    private void setCollectNumInfo() {
        // Reads mYellowPageDetailBean, so this is only called after the detail has loaded. The
        // count is formatted into the resource string as text.
        if (mCollectNum > 0 && mYellowPageDetailBean.click_count > 0) {
            line.setVisibility(View.VISIBLE);
        }
        String uscollectFormat = String.format(getResources().getString(R.string.yellow_collect_num_str), "" + mCollectNum);
        collectNumTv.setText(uscollectFormat);
    }

    /**
     * 设置浏览显示
     *
     * @param click_count
     */
    private void setBrowseNumInfo(long click_count) {
        // Formats the browse count into its resource string as text; a count of 35 puts "35" into
        // the string's placeholder.
        String usBrowseFormat = String.format(getResources().getString(R.string.yellow_browse_num_str), "" + click_count);
        browseNumTv.setText(usBrowseFormat);
    }

}
