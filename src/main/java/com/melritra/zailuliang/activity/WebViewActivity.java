/*
 * Hosts a web page in a WebView and bridges it to native features. The page calls the "chanceapp"
 * JavaScript object to start payments, photo and camera capture, QR scanning, sharing, full-screen
 * changes and fruit-game requests, and the activity answers by loading javascript: URLs such as
 * doPaySucess, doPayFail, showFruits or photoAlbumCallBack. Launch extras read in initData set the
 * URL, title, share and theme options before initWidget builds the title bar and the WebView.
 * Activity results, dispatchNetResponse and a local payment broadcast carry the asynchronous
 * replies, matched to their requests through fields such as mUploadMessage1/2, cameraFile,
 * mOrderid and mParameterBean.
 */
package com.melritra.zailuliang.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.google.gson.JsonObject;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.alliancecard.AllianceCardWithdrawalActivity;
import com.melritra.zailuliang.activity.forum.ForumMyFriendActivity;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.ebusiness.EbPayParameterBean;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.forum.ForumUpdateorderEntity;
import com.melritra.zailuliang.data.fruit.FarmMarketBean;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.helper.WebViewHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayMarketingEntity;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MIUIUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;
import com.melritra.zailuliang.view.numberprogressbar.OnProgressBarListener;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.wxapi.WXPay;
import com.melritra.zailuliang.zxingscan.ScanCaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnProgressBarListener so that onProgressChange can reset and hide the page-load
 * progress bar.
 */
public class WebViewActivity extends BaseActivity implements OnProgressBarListener {
    /**
     * Extra key for the page URL. initData reads every option through getExtras(), so a launch
     * without any extras fails there.
     */
    public static final String INTENT_KEY = "uri_key";

    public static final String INTENT_NAME = "name";

    /**
     * Extra read into shareFlag, default true; false leaves the menu without a share object and
     * without the copy-link item.
     */
    public static final String INTENT_SHAREFLAG = "shareflag";

    /**
     * Optional share URL; when it is blank, getShareObj and the copy-link item fall back to mUri.
     */
    public static final String INTENT_SHAREURL = "shareurl";

    /**
     * Although the value ends in "url", this key is read as the boolean showMoreFlag, which shows
     * or hides the top-right more button; default true.
     */
    public static final String INTENT_SHAREMOREFLAG = "sharemoreurl";

    /**
     * Fruit mode: a full-screen window with no title bar, and the title bar stays hidden even
     * after video or page full screen ends.
     */
    public static final String INTENT_FRUIT = "fruit";

    /**
     * Extra read into mThemeFlag, default true; true uses the skin icons and theme colours in
     * initTitleBar, false uses fixed drawables.
     */
    public static final String INTENT_THEMEFLAG = "themeflag";
    /**
     * Request code shared by the chooser that take() starts and the WebView upload callbacks
     * answered in onActivityResult.
     */
    public static final int FILECHOOSER_RESULTCODE = 1002;

    LoadDataView loadDataView;
    ImageView backWebIV;
    ImageView closeIV;
    ImageView refreshWebIV;
    TextView titleTV;
    ImageView shareIV;

    WebView mWebView;

    NumberProgressBar mProgressBar;

    View mTitleBarLineView;
    // 右上角按钮 消息数量
    Button msgNumBtn;

    // 标题栏
    RelativeLayout titleBarLayout;

    // 返回的消息的数量
    private int msgNumber = 0;

    // 基础的链接
    private String mUri;

    // 显示的名字
    private String name;

    // 分享的标志
    private boolean shareFlag = false;

    // 主题标志
    private boolean mThemeFlag;

    /**
     * Single-Uri upload callback stored by the openFileChooser methods; it is answered once and
     * then cleared in onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage2;
    /**
     * Multi-Uri upload callback stored by onShowFileChooser; it takes precedence over
     * mUploadMessage2 and is answered in onActivityResultAboveL.
     */
    private ValueCallback<Uri[]> mUploadMessage1;
    /**
     * Output location that take() hands to every camera app; it becomes the answer when the
     * chooser returns OK without a picked document.
     */
    private Uri imageUri;

    // 分享的额路径，没有指定传进来就用mUri
    private String mShareUrl;

    // 视频布局
    FrameLayout mVideoContainer;

    // 视频
    private View mvideoView;

    /**
     * Assigned only in initData; it hides the title bar, and both full-screen exit paths keep it
     * hidden while this is true.
     */
    private boolean isFruit;

    /**
     * Filled from INTENT_SHAREMOREFLAG; initTitleBar shows shareIV only when this is true.
     */
    boolean showMoreFlag = true;
    // 全屏视频回调
    private WebChromeClient.CustomViewCallback mCallBack;

    //微信支付ID
    private String mOrderid;

    /**
     * Set by onReceivedError and cleared by onPageStarted, so onPageFinished reports success only
     * when no error arrived during that load.
     */
    private boolean iserror;

    /**
     * Registered in registerBroadReceiver and unregistered in onDestroy; the two calls must stay
     * paired.
     */
    private WXPaySuccedReceiver wxPaySuccedReceiver;

    private LocalBroadcastManager localBroadcastManager;

    /**
     * Request code for FixedRechargeActivity; the charged amount it returns is passed to the page
     * through doDepositRs.
     */
    public static final int REQ_MONEYCHARGE = 1001;

    private Unbinder mUnbinder;

    /**
     * Read from preferences in onCreate with default true; shouldOverrideUrlLoading tries Alipay
     * URL interception only while this is false.
     */
    boolean isFist;

    /**
     * "1" while page or video full screen is active; onKeyDown checks it to leave full screen
     * before any history navigation.
     */
    private String fullmode = "0";
    /**
     * Orientation last requested by the page: "1" means portrait and any other value landscape.
     * The back key passes it to setOriation again on the way out of full screen.
     */
    private String orimode = "1";
    /**
     * Current image-encoding worker. A thread that is replaced gets stopFlag set first, so its
     * late result never reaches the page.
     */
    MyThread photosThread;

    /**
     * type from the last farmAcceding payload; dispatchNetResponse adds it to the 77827 reply so
     * the page gets the same value back.
     */
    private String type = "";

    /**
     * Last URL loaded with a Referer header. Once set, every later same-host link is loaded with
     * it as Referer, and then it becomes that link.
     */
    String referer;

    /**
     * Share data the page sent through showTitle; when present it wins over the built-in share
     * object and over the URL used for copy-link.
     */
    private TakeAwayMarketingEntity h5ShareObj;

    /**
     * Set when the title is "联盟卡" or the page reports shareType 1; it picks menu style 3 and
     * enables the alliance flag update after a WXPay success.
     */
    private boolean isLMCard;

    /**
     * Parameters of the last WXPay order, read by WXPaySuccedReceiver when the result broadcast
     * arrives.
     */
    private EbPayParameterBean payEbPayParameterBean;

    /**
     * Parameters of the last Alipay payment that succeeded, read by searchDepositorder and
     * paySuccess.
     */
    private EbPayParameterBean mParameterBean;

    private static final int REQUEST_CODE_CAMERA = 1003;

    /**
     * Path of the file that camera() asks the camera to write; the REQUEST_CODE_CAMERA result
     * reads it back.
     */
    private String cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEdgeTrackingEnabled(0);
        // Missing preference defaults to true, which keeps Alipay interception off until the
        // stored value is false.
        isFist = new PreferenceUtils(mContext, "APP_FIRST_GUIDE_INFO").readBoolean("key", true);
    }

    @Override
    public void setRootView() {
        // requestWindowFeature must run before setContentView or Android throws. isFruit is
        // assigned only in initData, so this branch takes effect only when initData has already
        // run.
        if (isFruit) {
            // 隐藏标题栏
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 全屏显示
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.csl_web_view);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mUri = getIntent().getExtras().getString(INTENT_KEY);
        name = getIntent().getExtras().getString(INTENT_NAME);
        // A null title becomes "" so that the many name.equals(...) checks below never meet null.
        name = name == null ? "" : name;
        shareFlag = getIntent().getExtras().getBoolean(INTENT_SHAREFLAG, true);
        mThemeFlag = getIntent().getExtras().getBoolean(INTENT_THEMEFLAG, true);
        mShareUrl = getIntent().getExtras().getString(INTENT_SHAREURL);
        isFruit = getIntent().getExtras().getBoolean(INTENT_FRUIT, false);
        showMoreFlag = getIntent().getExtras().getBoolean(INTENT_SHAREMOREFLAG, true);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // initTitleBar reads name, showMoreFlag and mThemeFlag, so initData must have run before
        // this method.
        initTitleBar();
        initStatusBar();
        initWebView();
        // The resource titles decide which title-bar buttons appear: the store-entry page loses
        // close and refresh, and the product-detail page without sharing also loses the more
        // button.
        if (name.equals(getString(R.string.fragment_mine_store_enter_str))) {
            closeIV.setVisibility(View.GONE);
            refreshWebIV.setVisibility(View.GONE);
        } else if (name.equals(getString(R.string.title_prod_graphic_details)) && !shareFlag) {
            closeIV.setVisibility(View.GONE);
            refreshWebIV.setVisibility(View.GONE);
            shareIV.setVisibility(View.GONE);
        }
        // Compared with the literal title text; the page can also set isLMCard later through
        // showTitle.
        if ("联盟卡".equals(name)) {
            isLMCard = true;
        }
        registerBroadReceiver();
        // Hides the bar after initTitleBar has sized it, so fruit mode shows the page at full
        // height.
        if (isFruit) {
            titleBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessageNumberLisener(int number) {
        // Stored before the early return so getMenuItems can still show the count when the title
        // bar is hidden.
        this.msgNumber = number;
        // With the title bar hidden the button is not visible anyway, so its state is left
        // unchanged.
        if (titleBarLayout.getVisibility() == View.GONE) {
            return;
        }
        //商家入驻
        if (name.equals(getString(R.string.fragment_mine_store_enter_str))) {
            msgNumBtn.setVisibility(View.GONE);
        } else if (name.equals(getString(R.string.title_prod_graphic_details)) && !shareFlag) {
            msgNumBtn.setVisibility(View.GONE);
        } else {
            // For all other pages the badge shows only for a positive count; 0 or a negative value
            // hides it.
            if (number > 0) {
                msgNumBtn.setVisibility(View.VISIBLE);
            } else {
                msgNumBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void initWebView() {
        // Shared settings come first so that the focus request, bridge and clients below apply to
        // a configured WebView.
        WebSettingUtils.initWebSetting(mWebView);
        mWebView.requestFocusFromTouch();
        // Each setter below routes one kind of page request to native code; the same object is
        // exposed to the page as "chanceapp".
        DemoJavascriptInterface dji = new DemoJavascriptInterface(this);
        dji.setmWebView(mWebView);
        dji.setmWithdrawalInterface(new DemoJavascriptInterface.WithdrawalInterface() {

            @Override
            public void immediateWithdrawal() {
                // 联盟卡
                AllianceCardWithdrawalActivity.launchActivity(mContext);
            }
        });
        dji.setmFruitListInterface(new DemoJavascriptInterface.FruitGameInterface() {

            @Override
            public void getFruits() {
                // 获取种子
                getFarmMarket();
            }

            @Override
            public void farmAcceding(String result) {
                // A blank or non-JSON payload is ignored and the page gets no reply; each key that
                // is absent defaults to "".
                if (StringUtils.isNullWithTrim(result) || !GsonUtil.isJson(result)) {
                    return;
                }
                JsonObject jsonObject = GsonUtil.parseJson(result);
                String mid = "";
                if (result.contains("mid")) {
                    mid = jsonObject.get("mid").getAsString();
                }
                String id = "";
                if (jsonObject.has("id")) {
                    id = jsonObject.get("id").getAsString();
                }
                // Stored in the field rather than passed on, because the reply built in
                // dispatchNetResponse needs it after the network call returns.
                if (result.contains("type")) {
                    type = jsonObject.get("type").getAsString();
                } else {
                    type = "";
                }
                WebViewHelper.getFarmAcceding(WebViewActivity.this, mid, id, type);
            }

            @Override
            public void farmExchangeOrder(String result) {
                // Same guard as farmAcceding: no reply is sent for an unusable payload, and
                // missing keys become "".
                if (StringUtils.isNullWithTrim(result) || !GsonUtil.isJson(result)) {
                    return;
                }
                JsonObject jsonObject = GsonUtil.parseJson(result);
                String mid = "";
                if (result.contains("mid")) {
                    mid = jsonObject.get("mid").getAsString();
                }
                String id = "";
                if (jsonObject.has("id")) {
                    id = jsonObject.get("id").getAsString();
                }
                String pid = "";
                if (result.contains("pid")) {
                    pid = jsonObject.get("pid").getAsString();
                }
                String consignee = "";
                if (result.contains("consignee")) {
                    consignee = jsonObject.get("consignee").getAsString();
                }
                String mobileKey = "";
                if (result.contains("mobile")) {
                    mobileKey = jsonObject.get("mobile").getAsString();
                }
                WebViewHelper.getFarmExchangeOrder(WebViewActivity.this, mid, id, pid, consignee, mobileKey);
            }

            @Override
            public void shareGame(String result) {
                // Builds a ShareObj purely from the page payload, so a missing key leaves that
                // share field as "".
                if (StringUtils.isNullWithTrim(result) || !GsonUtil.isJson(result)) {
                    return;
                }
                JsonObject jsonObject = GsonUtil.parseJson(result);
                String title = "";
                if (result.contains("shareTitle")) {
                    title = jsonObject.get("shareTitle").getAsString();
                }
                String desc = "";
                if (result.contains("shareDesc")) {
                    desc = jsonObject.get("shareDesc").getAsString();
                }
                String shareImgUrl = "";
                if (result.contains("shareImgUrl")) {
                    shareImgUrl = jsonObject.get("shareImgUrl").getAsString();
                }
                String shareLink = "";
                if (result.contains("shareLink")) {
                    shareLink = jsonObject.get("shareLink").getAsString();
                }
                ShareObj obj = new ShareObj();
                obj.setTitle(title);
                obj.setContent(desc);
                obj.setImgUrl(shareImgUrl);
                obj.setShareUrl(shareLink);
                // Opens the share-only menu anchored on the WebView itself; showMoreItem returns
                // early only for a null share object.
                showMoreItem(mWebView, obj);
            }

            @Override
            public void shareCommon() {
                // Same menu as the more button but always in style 3 and always with a share
                // object.
                showCommonDialog(shareIV);
            }
        });
        dji.setmScanInterface(new DemoJavascriptInterface.ScanInterface() {

            @Override
            public void toscan() {
                toScanQr();
            }
        });
        dji.setmFullScreenInterface(new DemoJavascriptInterface.FullScreenInterface() {

            @Override
            public void onchange(final String orimMode, final String fullMode) {
                // Bridge calls arrive off the main thread; posting to mMainLoopHandler moves the
                // window and orientation change onto it, 400 ms later.
                mMainLoopHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        setOriation(orimMode, fullMode);
                    }
                }, 400);

            }
        });
        dji.setTitleShowIterface(new DemoJavascriptInterface.TakeawayTitleShowInterface() {
            @Override
            public void showTitle(String result) {
                // A payload that parses to null resets h5ShareObj to null, which restores the
                // built-in share object. isLMCard is only ever set here, never cleared.
                h5ShareObj = GsonUtil.toBean(result, TakeAwayMarketingEntity.class);
                // 1:联盟卡
                if (h5ShareObj!=null&&h5ShareObj.shareType == 1) {
                    isLMCard = true;
                }
            }
        });
        dji.setmMoneyRechargeInterface(new DemoJavascriptInterface.MoneyRechargeInterface() {
            @Override
            public void moneyRecharge(final double moneyPrice) {
                //充值
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        FixedRechargeActivity.launcherForResult(WebViewActivity.this, moneyPrice, REQ_MONEYCHARGE);
                    }
                });
            }
        });
        dji.setIntegralShowInterface(new DemoJavascriptInterface.IntegralShowInterface() {
            @Override
            public void setIntegral(String integral) {
                // Updates the score both in the saved login record and in the application copy so
                // that other screens see the same value.
                LoginBean object = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (object != null) {
                    object.score = integral;
                    mUserPreference.putObject(object, "APP_USER_KEY");
                    mAppcation.setLoginBean(object);
                }
            }
        });
        dji.setmSelPicIntegerface(new DemoJavascriptInterface.SelPicIntegerface() {
            @Override
            public void takepicture() {
                camera();
            }

            @Override
            public void photoalbum(int take) {
                // A non-positive count becomes 1: take 0 selects one photo, take 5 allows five.
                if (take <= 0) {
                    take = 1;
                }
                final int finalCount = take;
                selectPhoto(finalCount);
            }
        });
        dji.setmPayMentInterface(new DemoJavascriptInterface.PayMentInterface() {
            @Override
            public void onAliPay(String infoJson) {
                // A payload that does not parse to a bean is dropped silently and the page gets no
                // payment reply.
                EbPayParameterBean ebPayParameterBean = GsonUtil.toBean(infoJson, EbPayParameterBean.class);
                if (ebPayParameterBean != null) {
                    toAliPay(ebPayParameterBean);
                }
            }

            @Override
            public void onWXPay(String infoJson) {
                EbPayParameterBean ebPayParameterBean = GsonUtil.toBean(infoJson, EbPayParameterBean.class);
                if (ebPayParameterBean != null) {
                    toWxPay(ebPayParameterBean);
                }
            }
        });
        // These headers go only with this first load; later loads from shouldOverrideUrlLoading or
        // the error retry do not send X-stype.
        Map<String, String> map = new HashMap<String, String>();
        map.put("X-stype", "2");
        mWebView.addJavascriptInterface(dji, "chanceapp");
        if (!StringUtils.isNullWithTrim(mUri)) {
            if (mUri.startsWith("http://") || mUri.startsWith("https://")) {
                mWebView.loadUrl(mUri, map);
            } else {
                // mUri itself is rewritten, so isTrustedUrl and the share URL later see the
                // version with the scheme.
                mUri = "http://" + mUri;
                mWebView.loadUrl(mUri, map);
            }
        }

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                    long contentLength) {
                // Downloads are handed to whatever app handles ACTION_VIEW for the URL; with no
                // such app the exception is swallowed and nothing happens.
                try {
                    // 跳转使用浏览器下载
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            String refererLj = "http://www.partner-site.example";
            String refererPdd = "http://www.p.pinduoduo.com";

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new load starts with a clean error state; a retry after a failure therefore
                // can report success again.
                iserror = false;
                if (mWebView != null && mWebView.getSettings() != null) {
                    // Network images stay blocked until onPageFinished unblocks them, so text
                    // renders before images are fetched.
                    mWebView.getSettings().setBlockNetworkImage(true);
                }
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mWebView != null && mWebView.getSettings() != null) {
                    mWebView.getSettings().setBlockNetworkImage(false);
                }
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
                // Without this check a failing page would replace the failure view with success as
                // soon as loading stopped.
                if (!iserror) {
                    loadDataView.loadSuccess();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When the Alipay SDK takes the URL, the WebView must not load it too, so true is
                // returned.
                if (!isFist && alipayIntercepted(url, view)) {
                    return true;
                }

                // The hit-test result is only consulted in the branch for a null or empty URL.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url)) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            // Drops the "tel:" prefix: "tel:123" becomes "123", which is dialled
                            // after the phone permission step.
                            String mobile = url.substring(4);
                            WebViewActivity.this.requestPhonePerssion(mobile);
                            return true;
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            // A link whose host differs from the host of mUri, compared
                            // case-insensitively, is opened in an outside app and never loaded
                            // here.
                            if (!isTrustedUrl(url)) {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                } catch (Exception e) {
                                }
                                return true;
                            }
                            // A Referer chain is active: the link is loaded with the previous URL
                            // as Referer, and then becomes the Referer for the next one.
                            if (!StringUtils.isNullWithTrim(referer)) {
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("Referer", referer);
                                view.loadUrl(url, map);
                                referer = url;
                                return true;
                            } else {
                                // The first link containing this marker starts the chain with the
                                // fixed refererLj header.
                                if (url.indexOf("lj3505")!=-1){
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("Referer", refererLj);
                                    view.loadUrl(url, map);
                                    referer = url;
                                    return true;
                                }
                            }
                            // Returning false lets the WebView load same-host links itself, with
                            // no extra headers.
                            return false;
                        } else {
                            // Any other scheme is handed to an outside app; failures are ignored
                            // and true keeps the WebView from trying the URL.
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                WebViewActivity.this.startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                    }
                    return true;
                } else {
                    // Reached only with a null or empty URL; the inner test requires a non-empty
                    // URL, so this always ends in the default handling.
                    if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE
                            || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)) {
                        if (!url.startsWith("http:") && !url.startsWith("https:")) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                WebViewActivity.this.startActivity(intent);
                            } catch (Exception e) {

                            }
                            return true;
                        } else {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Set before the failure view is shown so that the onPageFinished that follows
                // leaves the failure view in place.
                iserror = true;
                loadDataView.loadFailure("加载失败：" + description);
                // Retry shows the loading state and reloads only the URL that failed, without the
                // X-stype header.
                loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                    @Override
                    public void onclick() {
                        loadDataView.loading();
                        mWebView.loadUrl(failingUrl);
                    }
                });
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A non-blank page title replaces the title from the intent; getShareObj and
                // getMenuItems compare titleTV text, so the page title can change the menu.
                if (titleTV != null && !StringUtils.isNullWithTrim(title)) {
                    titleTV.setText(title);
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP) @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Page requests for camera or microphone are left to PermissionUtils, which must
                // grant or deny the request.
                PermissionUtils.askWebPagePermission(mContext, request);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP) @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uriValueCallback, FileChooserParams fileChooserParams) {
                // Returning true commits this activity to answering the callback; it is answered
                // in onActivityResultAboveL.
                mUploadMessage1 = uriValueCallback;
                take();
                return true;
            }

            // Not annotated @Override; these variants only store the single-Uri callback and open
            // the same chooser.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage2 = uploadMsg;
                take();

            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage2 = uploadMsg;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsgs, String acceptType, String capture) {
                mUploadMessage2 = uploadMsgs;
                take();

            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // if a view already exists then immediately terminate the new one
                if (mvideoView != null) {
                    // Only one custom view is shown at a time; a second one is dismissed at once
                    // and the first stays.
                    callback.onCustomViewHidden();
                    return;
                }

                mvideoView = view;
                mWebView.setVisibility(View.GONE);
                mVideoContainer.setVisibility(View.VISIBLE);
                view.setBackgroundResource(R.color.black);
                // The WebView is hidden and the video view takes the container; mCallBack keeps
                // the handle that onHideCustomView and the back key must call.
                mVideoContainer.addView(view);
                mVideoContainer.bringToFront();
                mCallBack = callback;
                // Sets fullmode to "1", so the back key first leaves video full screen through the
                // mCallBack branch of onKeyDown.
                fullScreenForVedio();
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // If the back key already tore down the video, there is nothing left to restore
                // here.
                if (mvideoView == null) {
                    return;
                }
                if (mCallBack != null) {
                    mCallBack.onCustomViewHidden();
                }
                mWebView.setVisibility(View.VISIBLE);
                mVideoContainer.removeAllViews();
                mVideoContainer.setVisibility(View.GONE);
                mCallBack = null;
                mvideoView = null;
                // Forces portrait and shows the title bar again unless in fruit mode, whatever
                // orientation the page asked for earlier.
                quitFullScreenForVedio();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The WebView prompt is answered only after the app's own location permission
                // step.
                lbsPermiss(new PermissCallBack() {
                    @Override
                    public void permissSuccess() {
                        // Allows the origin for this session only; the last false asks the WebView
                        // not to remember the grant.
                        callback.invoke(origin, true, false);
                        LBSUtils.location(WebViewActivity.this, null);
                        // 判断网络定位是否开启，未开启则提示去设置
                        LocationManager locationManager = (LocationManager) mContext
                                .getSystemService(Context.LOCATION_SERVICE);
                        // Permission alone is not enough here; if the network location provider is
                        // off, the user is offered the location settings screen.
                        boolean bool = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                        if (!bool) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setMessage("请打开WLAN及移动网络定位");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // 设置界面
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, 0);
                                }
                            });
                            builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            builder.show();
                        }
                    }

                    @Override
                    public void permissFailure() {
                        callback.invoke(origin, false, false);

                    }
                });
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back order: first leave video full screen (not in fruit mode), then leave page full
            // screen, then go back in history, and only then close.
            if (mCallBack != null && !isFruit) {
                quitFullScreenForVedio();
                if (mCallBack != null) {
                    mCallBack.onCustomViewHidden();
                }
                mWebView.setVisibility(View.VISIBLE);
                mVideoContainer.removeAllViews();
                mVideoContainer.setVisibility(View.GONE);
                mCallBack = null;
                mvideoView = null;
                return true;
            }
            // fullmode "1" comes from the page, the menu item or video; the back press leaves full
            // screen 400 ms later and keeps the stored orientation.
            if (fullmode != null && fullmode.equals("1")) {
                mMainLoopHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setOriation(orimode, "0");
                    }
                }, 400);
                return true;
            } else {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                } else {
                    // After finish() the event still falls through to super.onKeyDown below.
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
        // 返回
        case R.id.iv_left_back:
            // The back icon steps through WebView history before closing, while the close icon
            // finishes at once.
            goback();
            break;
        case R.id.iv_left_close:
            finish();
            break;
        case R.id.iv_right_refresh:
            mWebView.reload();
            break;
        case R.id.iv_right_share:
             // The more button shows the full menu; its share object depends on shareFlag.
             showMenuDialog(shareIV);
            break;
        default:
            break;
        }
    }

    @Override
    public void onProgressChange(int howmuch, int totalProgress) {
        // The bar is reset to 0 and hidden, and any open progress dialog is closed.
        cancelProgressDialog();
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initWidget before the WebView is destroyed.
        localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
        mWebView.clearFormData();
        mWebView.destroy();
        mUnbinder.unbind();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP) private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Runs only for the chooser request with a pending multi-Uri callback; anything else is
        // ignored.
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadMessage1 == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            // A null intent is taken to mean the camera wrote to imageUri.
            if (intent == null) {
                results = new Uri[] { imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Several documents come back as ClipData, one Uri per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // A single data string replaces any ClipData result, so with both present only
                // that one Uri is returned.
                if (dataString != null)
                    results = new Uri[] { Uri.parse(dataString) };
            }
        }
        // Each path answers the callback exactly once and then clears it; an unanswered callback
        // would stop the page from opening another chooser.
        if (results != null) {
            mUploadMessage1.onReceiveValue(results);
            mUploadMessage1 = null;
        } else {
            // OK without usable data falls back to imageUri, and a cancel answers null.
            Uri[] imgResults = resultCode == RESULT_OK ? new Uri[]{imageUri} : null;
            mUploadMessage1.onReceiveValue(imgResults);
            mUploadMessage1 = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // A chooser result with no pending callback is dropped.
            if (null == mUploadMessage2 && null == mUploadMessage1)
                return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The multi-Uri callback wins when both are set; it is handled entirely in
            // onActivityResultAboveL.
            if (mUploadMessage1 != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage2 != null) {
                if (result == null) {
                    // No data after OK means the camera path, so imageUri is returned; a cancel
                    // returns null.
                    mUploadMessage2.onReceiveValue(resultCode == RESULT_OK ? imageUri : null);
                    mUploadMessage2 = null;
                } else {
                    mUploadMessage2.onReceiveValue(result);
                    mUploadMessage2 = null;
                }
            }
            return;
        }else if (REQ_MONEYCHARGE == requestCode) {
            if (resultCode == RESULT_OK) {
                double money = 0;
                if (intent != null) {
                    money = intent.getDoubleExtra("money", 0);
                }
                // The amount is passed as text, e.g. 12.5 gives doDepositRs('12.5'); a missing
                // extra gives 0.0.
                mWebView.loadUrl("javascript:doDepositRs('" + money + "')");
            }
            return;
        }else if (REQUEST_CODE_CAMERA == requestCode) {
            // Only an OK result with the path saved by camera() starts the encoding worker.
            if (RESULT_OK == resultCode) {
                if (!StringUtils.isNullWithTrim(cameraFile)) {
                    BitmapParam bitmapParam = new BitmapParam();
                    // The photo is scaled for one third of the screen in each direction, e.g.
                    // 1080x1920 gives 360x640.
                    bitmapParam.setDesHeight((int) (DensityUtils.getScreenH(mContext) / 3.0f));
                    bitmapParam.setDesWidth((int) (DensityUtils.getScreenW(mContext) / 3.0f));
                    LocalImageHelper.LocalFile localFile = BitmapUtil.getCaremePhoto(cameraFile, bitmapParam);
                    // Any worker still running is told to drop its result before the new one
                    // starts.
                    if (photosThread != null){
                        photosThread.stopFlag = true;
                        photosThread = null;
                    }
                    showProgressDialog("正在处理图片");
                    photosThread = new MyThread();
                    photosThread.setFile(localFile);
                    photosThread.start();

                }
            }
        }

    }

    @Override
    protected void dispatchNetResponse(String status, int requestCode, String resultStr, Object resultObject) {
        super.dispatchNetResponse(status, requestCode, resultStr, resultObject);
        // Reply sent to the page on failure: code holds the status, msg the parsed message or the
        // failure text.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", status);
        jsonObject.addProperty("msg", Util.getJsonMsg(mActivity, TipStringUtils.executeFailure(), resultStr));
        switch (requestCode) {
        case 77826:
            // 获取果园游戏
            if ("500".equals(status)) {
                if (resultObject != null && resultObject instanceof FarmMarketBean) {
                    FarmMarketBean farmMarketBean = (FarmMarketBean) resultObject;
                    fruitGameCallBack(FruitGameCallBackType.FARMMARKET, null, farmMarketBean);
                } else {
                    fruitGameCallBack(FruitGameCallBackType.FARMMARKET, jsonObject, null);
                }
            } else {
                fruitGameCallBack(FruitGameCallBackType.FARMMARKET, jsonObject, null);
            }
            break;
        case 77827:
            // 完全发育果树
            jsonObject.addProperty("type", type);
            fruitGameCallBack(FruitGameCallBackType.FARMACCEDING, jsonObject, null);
            break;
        case 77828:
            // 果树兑换
            fruitGameCallBack(FruitGameCallBackType.FARMEXCHANGEORDER, jsonObject, null);
            break;
        case 4870: {
            // The payment-check dialog closes first, whatever the outcome.
            cancelProgressDialog();
            if ("500".equals(status)) {
                ForumUpdateorderEntity item = (ForumUpdateorderEntity) resultObject;
                // Only order_status 2 counts as paid; any other status or a missing entity tells
                // the page the payment failed.
                if (item != null && item.getOrder_status() == 2) {
                    paySuccess();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl("javascript:doPayFail()");
                        }
                    });
                }
            } else if ("-1".equals(status)) {
                // Status "-1" shows the no-network message; other codes show the server message.
                // In both cases the page gets no reply.
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            } else {
                Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), resultStr);
            }
        }
        break;
        default:
            break;
        }
    }

    private enum FruitGameCallBackType {
        FARMMARKET, // 获取种子返回
        FARMACCEDING, // 完全发育果树
        FARMEXCHANGEORDER; // 兑换果树

    }

    private void fruitGameCallBack(FruitGameCallBackType type, JsonObject jsonObject, FarmMarketBean farmMarketBean) {
        // A null JsonObject sends the page an empty object "{}".
        String jsonRes = "{}";
        if (jsonObject != null) {
            jsonRes = jsonObject.toString();
        }
        switch (type) {
        case FARMMARKET:
            // For the seed list, a bean is serialised and replaces the status JSON.
            if (farmMarketBean != null) {
                jsonRes = GsonUtil.toJson(farmMarketBean);
            }
            // The JSON goes inside a single-quoted JS literal, so it is escaped first:
            // {"a":"it's"} becomes {"a":"it\'s"}.
            mWebView.loadUrl("javascript:showFruits('" + escapeJsString(jsonRes) + "')");
            break;
        case FARMACCEDING:
            mWebView.loadUrl("javascript:farmaccedingResult('" + escapeJsString(jsonRes) + "')");
            break;
        case FARMEXCHANGEORDER:
            mWebView.loadUrl("javascript:farmExchangeOrderResult('" + escapeJsString(jsonRes) + "')");
            break;
        default:
            break;
        }
    }

    private static String escapeJsString(String s) {
        // Backslashes are doubled before quotes are escaped; in the other order the backslashes
        // added for quotes would be doubled too. a'b\c becomes a\'b\\c, and null stays null.
        return s == null ? null : s.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * 获取果园游戏
     */
    private void getFarmMarket() {

        // The reply comes back through dispatchNetResponse and is forwarded to showFruits.
        WebViewHelper.getFarmMarket(this);
    }

    private void showMoreItem(View view, ShareObj shareObj) {
        if(shareObj == null){
            return;
        }
        // Builds a menu with no items whose click callback does nothing, so it only offers the
        // page-provided share object.
        TopNavMenuWindow topNavMenuWindow = new TopNavMenuWindow(this, null, new MenuItemClickCallBack() {
            @Override public boolean onCallBack(OMenuItem oMenuItem, int type) {
                return false;
            }
        }, false);
        topNavMenuWindow.setmShareObj(shareObj);
        topNavMenuWindow.showPopupwindow(view);
    }

    private void registerBroadReceiver() {
        /**
         * 支付结果广播
         */
        IntentFilter intentFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        wxPaySuccedReceiver = new WXPaySuccedReceiver();
        localBroadcastManager.registerReceiver(wxPaySuccedReceiver, intentFilter);

    }

    /**
     * Encodes one image to Base64 off the main thread and posts it to the page. files (album)
     * takes priority over file (camera).
     */
    class MyThread extends Thread {

        public List<LocalImageHelper.LocalFile> getFiles() {
            return files;
        }

        public void setFiles(List<LocalImageHelper.LocalFile> files) {
            this.files = files;
        }

        private List<LocalImageHelper.LocalFile> files;

        public LocalImageHelper.LocalFile getFile() {
            return file;
        }

        public void setFile(LocalImageHelper.LocalFile file) {
            this.file = file;
        }

        private LocalImageHelper.LocalFile file;
        public boolean stopFlag;

        @Override
        public void run() {
            super.run();
            // Only the first selected photo is sent, even when the dialog allowed more.
            if ((files != null) && (!files.isEmpty())) {
                // 选了照片
                BitmapParam bitmapParam = new BitmapParam();
                bitmapParam.setDesHeight((int) (DensityUtils.getScreenH(mContext) / 3.0f));
                bitmapParam.setDesWidth((int) (DensityUtils.getScreenW(mContext) / 3.0f));
                // Scaled for one third of the screen, the same as the camera path, before Base64
                // encoding.
                Bitmap bitmap = BitmapUtil.getSampleBitmap(files.get(0).getOriginalUri(), bitmapParam);
                final String baseStr = BitmapUtil.bitmaptoBase64(bitmap);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // stopFlag is checked on the main thread just before delivery, so a
                        // replaced worker's result is dropped there.
                        if (!stopFlag) {
                            cancelProgressDialog();
                            mWebView.loadUrl("javascript:photoAlbumCallBack('data:image/jpeg;base64," + baseStr + "')");
                        }
                    }
                });
            } else {
                // 拍摄的照片
                if (file != null) {
                    // Camera path: the thumbnail made by getCaremePhoto is encoded, and the result
                    // goes to takePictureCallBack instead.
                    final String baseStr = BitmapUtil.bitmaptoBase64(file.getThumbnailUri());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!stopFlag) {
                                cancelProgressDialog();
                                mWebView.loadUrl("javascript:takePictureCallBack('data:image/jpeg;base64," + baseStr + "')");
                            }
                        }
                    });
                }
            }
        }
    }

    private void initTitleBar() {
        titleTV.setText(name);
        // Hidden here only by the intent flag; initWidget can hide it again for particular titles.
        if (!showMoreFlag) {
            shareIV.setVisibility(View.GONE);
        } else {
            shareIV.setVisibility(View.VISIBLE);
        }
        if (mThemeFlag) {
            backWebIV.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
            closeIV.setImageDrawable(SkinUtils.getInstance().getTopCloseIcon());
            refreshWebIV.setImageDrawable(SkinUtils.getInstance().getTopRefreshIcon());
            shareIV.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
            ThemeColorUtils.setTopNavBgColor(titleBarLayout, mTitleBarLineView);
            ThemeColorUtils.setTopNavTxtColor(titleTV);
        } else {
            backWebIV.setImageDrawable(getResources().getDrawable(R.drawable.ebussiness_top_back));
            closeIV.setImageDrawable(getResources().getDrawable(R.drawable.secretgarden_dialog_close));
            refreshWebIV.setImageDrawable(getResources().getDrawable(R.drawable.information_refresh_ic));
            shareIV.setImageDrawable(getResources().getDrawable(R.drawable.eb_prod_expand_white_img));
            titleTV.setTextColor(getResources().getColor(R.color.base_txt_one_color));
        }
        // Under a coloured status bar the bar grows by the status-bar height, e.g. 50 dp at
        // density 3 is 150 px plus that height.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            titleBarLayout.getLayoutParams().height = DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 50);

        } else {
            titleBarLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 50);
        }
    }

    private void setOriation(String orimMode, String fullMode) {
        // Both values are stored first, because onKeyDown later reads them to undo full screen.
        fullmode = fullMode;
        orimode = orimMode;
        // Only fullMode "1" enters full screen; any other value, including null, leaves it.
        if ("1".equals(fullMode)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            titleBarLayout.setVisibility(View.GONE);
            FullScreen();
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // Fruit mode keeps the title bar hidden even after full screen ends.
            if (!isFruit) {
                titleBarLayout.setVisibility(View.VISIBLE);
            }
            quitFullScreen();
        }
        // The stored orimode decides the orientation: "1" is portrait, anything else landscape.
        if ("1".equals(orimode)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        // Share data from the page wins; the built-in object below is made only when the page sent
        // none.
        if(h5ShareObj != null){
            shareObj =  new ShareObj();
            shareObj.setTitle(h5ShareObj.shareTitle);
            shareObj.setContent(h5ShareObj.shareDesc);
            shareObj.setImgUrl(h5ShareObj.shareImgUrl);
            shareObj.setShareUrl(h5ShareObj.shareLink);

        }else{
        AppAboutEntity appAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();

        // Without about data from the home result, and without page data, the method returns null.
        if (appAboutEntity != null) {
            String imgUrl;
            if (name.equals(getString(R.string.fragment_mine_store_enter_str))) {
                shareObj = new ShareObj();
                shareObj.setTitle("推荐这个平台给你，等你加盟");
                shareObj.setContent("这是一个同城服务平台");
                imgUrl = appAboutEntity.logoImageUrl;
                shareObj.setImgUrl(imgUrl);
            } else if (name.equals(getString(R.string.fragment_mine_mor2e_str)) || getString(R.string.fragment_mine_mor2e_str).equals
                    (titleTV.getText())) {
                shareObj = new ShareObj();
                imgUrl = appAboutEntity.logoImageUrl;
                shareObj.setTitle(getString(R.string.fragment_mine_mor2e_str));
                shareObj.setContent("我在" + getString(R.string.app_name) + "发现了一个可以赚钱的项目，你也来试试吧。");
                shareObj.setImgUrl(imgUrl);
                shareObj.setShareType(601);

            } else {
                shareObj = new ShareObj();
                imgUrl = appAboutEntity.logoImageUrl;
                shareObj.setTitle(getString(R.string.app_name));
                shareObj.setContent(name);
                shareObj.setImgUrl(imgUrl);
                if (name.equals(getString(R.string.merchant_dynamic_title))) {
                    // The share type numbers are set by title only; 12 for the merchant dynamic
                    // title, otherwise 0.
                    shareObj.setShareType(12);
                } else {
                    shareObj.setShareType(0);
                }
            }
            shareObj.setShareId("");
            // 拼接分享的链接
            LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            String shareUrl;
            if (StringUtils.isNullWithTrim(mShareUrl)) {
                shareUrl = mUri;
            } else {
                shareUrl = mShareUrl;
            }
            if (name.equals(getString(R.string.fragment_mine_mor2e_str)) || getString(R.string.fragment_mine_mor2e_str).equals
                    (titleTV.getText())) {
                // Replaces only the first "chanceapp=0" form as a whole: "...?chanceapp=0&x=1"
                // becomes "...?chanceapp=1&x=1".
                shareUrl = shareUrl.replace("chanceapp=0", "chanceapp=1");
            }
            shareObj.setShareUrl(shareUrl);
            // With no logged-in user the share carries an empty user id.
            if (loginBean != null) {
                shareObj.setUserId(loginBean.id);
            } else {
                shareObj.setUserId("");
            }
        }

    }
        return shareObj;
    }
    private void fullScreenForVedio(){
        // Video full screen: landscape except on MIUI, the title bar hidden, and fullmode "1" for
        // the back key.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (!MIUIUtils.isMIUI()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        titleBarLayout.setVisibility(View.GONE);
        fullmode = "1";
        FullScreen();
    }
    private void onlyFullScreen(){
        // Same as video full screen but without changing orientation; used by the 1020 menu item.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        fullmode = "1";
        titleBarLayout.setVisibility(View.GONE);
        FullScreen();
    }
    private void quitFullScreenForVedio() {
        // Clears the full-screen flag, always forces portrait, and resets fullmode to "0".
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullmode = "0";
        if (!isFruit) {
            titleBarLayout.setVisibility(View.VISIBLE);
        }
        quitFullScreen();
    }

    private boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(mUri).getHost());
    }

    private boolean alipayIntercepted(String url, final WebView view) {
        boolean intercepted = false;
        try {
            PayTask task = new PayTask(this);
            // The SDK decides whether the URL belongs to it; when it does, the payment runs and
            // the result arrives in onPayResult.
            intercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(H5PayResultModel result) {// 支付结果返回
                    final String url = result.getReturnUrl();
                    // The return URL is loaded on the main thread, as WebView calls must be.
                    if (!TextUtils.isEmpty(url)) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                view.loadUrl(url);
                            }
                        });

                    }
                    // For these three result codes the page also steps back one entry in its
                    // history.
                    if ("5000".equals(result.getResultCode()) || "6001".equals(result.getResultCode()) || "6002"
                            .equals(result.getResultCode())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.goBack();
                            }
                        });
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception from the SDK counts as not intercepted, so normal URL handling continues.
        return intercepted;
    }


    private void take() {
        //拍照
        File imageStorageDir = FileDeskAllocator.allocateAvaterDir(mContext, false);
        if (imageStorageDir != null) {
            // The timestamp keeps each capture in its own file inside the avatar directory.
            String file = System.currentTimeMillis() + ".png";
            File fileUri = new File(imageStorageDir, file);
            // 拍照后存放的地方
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", fileUri);
            } else {
                imageUri = Uri.fromFile(fileUri);
            }
            final List<Intent> cameraIntents = new ArrayList<Intent>();
            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = getPackageManager();
            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            // One explicit capture intent per camera app, each writing to imageUri, so those apps
            // appear as extra choices.
            for (ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent i = new Intent(captureIntent);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                i.setPackage(packageName);
                i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                cameraIntents.add(i);

            }
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            // The chooser offers image documents plus the camera intents, and its result returns
            // under FILECHOOSER_RESULTCODE.
            Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
            startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
        } else {

            // Without storage space no chooser opens; the page callback stored before this call is
            // not answered here.
            ToastUtils.showShortToast(mContext, TipStringUtils.storageSpaceNoEnough());
        }
    }

    private void showMenuDialog(View view) {

        List<OMenuItem> items = getMenuItems();
        // Menu item types: 1031 shares to friends after login, 1017 copies a link, 1020 enters
        // full screen without rotating.
        TopNavMenuWindow menuWindow = new TopNavMenuWindow(this, items, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                switch (item.getType()) {
                case 1031:
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            // Page-provided share data is passed on; otherwise the friend list
                            // opens with 0.
                            if (h5ShareObj != null) {
                                ForumMyFriendActivity.launcher(mContext, 2, getShareObj());

                            } else {
                                ForumMyFriendActivity.launcher(mContext, 2,0);
                            }
                        }
                    });

                    break;
                case 1017:
                    // 复制链接
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

                    // The copied link is the page's shareLink when set, otherwise mShareUrl,
                    // otherwise mUri.
                    cmb.setText(h5ShareObj!=null && !StringUtils.isNullWithTrim(h5ShareObj.shareLink) ?h5ShareObj.shareLink: (StringUtils.isNullWithTrim(mShareUrl) ? mUri : mShareUrl));
                    ToastUtils.showShortToast(WebViewActivity.this, MineTipStringUtils.copySucced());
                    break;
                case 1020:
                    onlyFullScreen();
                    break;
                default:
                    break;
                }
                return false;
            }
        },isLMCard?3:0,true);
        // Without shareFlag the menu gets no share object.
        if (shareFlag) {
            menuWindow.setmShareObj(getShareObj());
        }
        menuWindow.showPopupwindow(view);
    }

    /**
     * 获取item
     */
    private List<OMenuItem> getMenuItems() {
        List<OMenuItem> items = new ArrayList<>();
        // The store-entry page gets an empty menu.
        if (name.equals(getString(R.string.fragment_mine_store_enter_str))) {
            return items;
        }
        OMenuItem firstItem = MenuUtils.getMenuItem(1002);
        OMenuItem msgItem = MenuUtils.getMenuItem(1003);
        OMenuItem copyLinkItem = MenuUtils.getMenuItem(1017);
        // The message item shows the count last given to onMessageNumberLisener.
        msgItem.setMsgNumber(msgNumber);
        OMenuItem fullScreenItem = MenuUtils.getMenuItem(1020);

        if (firstItem != null) {
            items.add(firstItem);
        }
        if (msgItem != null) {
            items.add(msgItem);
        }
        // Copy-link appears only with sharing on and when neither the intent title nor the page
        // title is the mor2e title.
        if (shareFlag && copyLinkItem != null && !name.equals(getString(R.string.fragment_mine_mor2e_str))
                && !getString(R.string.fragment_mine_mor2e_str).equals(titleTV.getText())) {
            items.add(copyLinkItem);
        }
        if (fullScreenItem != null) {
            items.add(fullScreenItem);
        }
        return items;
    }


    private void goback() {
        // Steps back through WebView history first and finishes only when none is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    private void camera() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                File imageStorageDir = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (imageStorageDir != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String file = System.currentTimeMillis() + ".png";
                    File fileUri = new File(imageStorageDir, file);
                    // The path is kept so the REQUEST_CODE_CAMERA result can find the photo the
                    // camera wrote.
                    cameraFile = fileUri.getPath();
                    Uri uri;
                    // Same FileProvider rule as take(): content Uri from Android N on, file Uri
                    // before.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", fileUri);
                    } else {
                        uri = Uri.fromFile(fileUri);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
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

    public void selectPhoto(final int count) {
        // Any running worker is stopped before the photo picker opens, so an older result cannot
        // arrive after the new pick.
        if (photosThread != null){
            photosThread.stopFlag = true;
            photosThread = null;
        }
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // The dialog is built on the main thread because the permission callback may come
                // from elsewhere.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // 系统图册
                        // 选择图片
                        final SelLocalPhotosDialog selLocalPhotosDialog = new SelLocalPhotosDialog(mContext, count, new SelLocalPhotosDialog.SelPhotosCallBack() {
                            @Override
                            public void onGetSuccess(List<LocalImageHelper.LocalFile> files) {

                                // The progress dialog stays until the worker posts its result; a
                                // stopped worker does not close it.
                                showProgressDialog("正在处理图片");
                                photosThread = new MyThread();
                                photosThread.setFiles(files);
                                photosThread.start();
                            }
                        });
                        selLocalPhotosDialog.show();
                    }
                });
            }

            @Override
            public void permissFailure() {

            }
        });

    }
    private void destroyWebView() {
        // Returns at once for a WebView already destroyed by this method, which nulls the field.
        if (mWebView == null) {
            return;
        }
        mWebView.stopLoading();
        ViewParent parent = mWebView.getParent();
        // The WebView is detached from its parent before destroy.
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup)parent).removeView(mWebView);
        }
        mWebView.removeAllViews();
        mWebView.destroy();
        mWebView = null;
    }
    private class WXPaySuccedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a broadcast while a WXPay order is pending counts; mOrderid is cleared at once,
            // so each order is handled once.
            if (StringUtils.isNullWithTrim(mOrderid)) {
                return;
            }
            mOrderid = null;
            // Code 200 is success; 201 and 202 both report failure to the page; any other code, or
            // a missing code (-1), sends nothing.
            switch (intent.getIntExtra("code", -1)) {
            case 200:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //支付成功(联盟卡)
                        if (isLMCard && payEbPayParameterBean != null && payEbPayParameterBean.order_stype == 1) {
                            LoginBean object = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                            if (object != null) {
                                object.alliance = 1;
                                mUserPreference.putObject(object, "APP_USER_KEY");
                                mAppcation.setLoginBean(object);
                            }
                        }
                        mWebView.loadUrl("javascript:doPaySucess()");
                    }
                });
                break;
            case 201:
            case 202:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:doPayFail()");
                    }
                });
                break;
            default:
                break;
            }
        }

    }
    private void searchDepositorder() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Needs both a logged-in user and the Alipay parameters; otherwise no order check
                // is made and the page gets no reply.
                LoginBean object = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (object != null){
                    if (mParameterBean != null) {
                        showProgressDialog(TipStringUtils.payResultReturnLoading());
                        int orderStype = 0;

                        // order_stype 1 is sent as 4, 2 as 7, and any other value as 0.
                        if (mParameterBean.order_stype == 1) {
                            // 联盟卡
                            orderStype = 4;
                        } else if (mParameterBean.order_stype == 2) {
                            orderStype = 7;
                        }
                        CouponRequestHelper.searchDepositorder(WebViewActivity.this, object.id, "" + mParameterBean.orderId, orderStype);
                    }
                }
            }
        });
    }
    private void paySuccess(){
        // Reads mParameterBean, which the Alipay success path sets just before calling this
        // method.
        if (mParameterBean.order_stype == 1) {
            LoginBean object = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (object != null) {
                object.alliance = 1;
                mUserPreference.putObject(object, "APP_USER_KEY");
                mAppcation.setLoginBean(object);
            }
        }
        // The page call is posted to the main thread because this runs from SDK or network
        // callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:doPaySucess()");
            }
        });
    }
    private void toAliPay(final EbPayParameterBean ebPayParameterBean) {
        AliPayParam aliPayParam = new AliPayParam();
        aliPayParam.setOrderInfo(ebPayParameterBean.aliPlayInfo);
        aliPayParam.setAl_type(ebPayParameterBean.getAl_type());
        AliPayHelper aliPayHelper = new AliPayHelper(this);

        aliPayHelper.pay(aliPayParam, new AliPayHelper.PayCallBack() {
            @Override
            public void onPaySuccess(AliPayParam aliPayParam) {
                // Stored only on success, so later checks use the order that was paid.
                mParameterBean = ebPayParameterBean;
                // al_type 1 checks the order on the server first, via searchDepositorder; any
                // other type reports success to the page at once.
                if (aliPayParam.getAl_type() == 1){
                    searchDepositorder();
                }else {
                    paySuccess();
                }
            }

            @Override
            public void onPayFailre(int statusCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:doPayFail()");
                    }
                });
            }

            @Override
            public void onPayWaitResult() {
                // A pending result is reported to the page as a failure.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:doPayFail()");
                    }
                });
            }
        });
    }
    private void toWxPay(EbPayParameterBean ebPayParameterBean) {
        AddOrderEntity addOrderEntity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = addOrderEntity.new Weixin();
        weixin.setAppid(ebPayParameterBean.wx_appid);
        weixin.setApikey(ebPayParameterBean.wx_apikey);
        weixin.setNoncestr(ebPayParameterBean.wx_noncestr);
        weixin.setPartnerid(ebPayParameterBean.wx_partnerid);
        weixin.setPrepayid(ebPayParameterBean.wx_prepayid);
        weixin.setSign(ebPayParameterBean.wx_sign);
        weixin.setTimestamp(ebPayParameterBean.wx_timestamp);
        // Set before the payment starts so the result broadcast can be matched to this order.
        mOrderid = ebPayParameterBean.orderId;
        weixin.setWxAppage(ebPayParameterBean.wxAppage);
        weixin.setWxApplets(ebPayParameterBean.wxApplets);
        // 微信支付
        new WXPay(mContext, ebPayParameterBean.shopname, ebPayParameterBean.orderId, weixin);
        // Kept for WXPaySuccedReceiver to decide on the alliance flag.
        payEbPayParameterBean = ebPayParameterBean;
    }
    private void showCommonDialog(View view) {

        List<OMenuItem> items = getMenuItems();
        TopNavMenuWindow menuWindow = new TopNavMenuWindow((BaseActivity) mActivity, items, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                // Handles 1031 and 1017 like showMenuDialog; the full-screen item 1020 has no case
                // here and does nothing.
                switch (item.getType()) {
                case 1031:
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            if (h5ShareObj != null) {
                                ForumMyFriendActivity.launcher(mContext, 2, getShareObj());

                            } else {
                                ForumMyFriendActivity.launcher(mContext, 2,0);
                            }
                        }
                    });

                    break;
                case 1017:
                    // 复制链接
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(h5ShareObj!=null && !StringUtils.isNullWithTrim(h5ShareObj.shareLink) ?h5ShareObj.shareLink: (StringUtils.isNullWithTrim(mShareUrl) ? mUri : mShareUrl));
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.copySucced());
                    break;
                default:
                    break;
                }
                return false;
            }
        },3,true);
        menuWindow.setmShareObj(getShareObj());
        menuWindow.showPopupwindow(view);
    }
    private void toScanQr() {
        // The scanner opens only with camera permission and its result does not come back to this
        // page.
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {

                Intent intent = new Intent(mContext, ScanCaptureActivity.class);
                mContext.startActivity(intent);
            }

            @Override
            public void permissFailure() {

            }
        });

    }
}
