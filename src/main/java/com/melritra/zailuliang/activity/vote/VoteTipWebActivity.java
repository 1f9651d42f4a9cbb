/*
 * Hosts a web page in a WebView under a themed title bar and bridges it to native features.
 * initData reads the launch extras. initWidget then builds the title bar, loads the page and
 * registers a local payment-result receiver, and onDestroy tears these down. Page script reaches
 * the activity through the object registered as chanceapp, whose callbacks start payments,
 * recharges, photo capture, QR scanning, sharing and orientation changes. Results go back to the
 * page by loading javascript: URLs such as doPaySucess or photoAlbumCallBack. Network replies for
 * the farm game and recharge-order checks arrive in dispatchNetResponse and are forwarded to the
 * page in the same way.
 */
package com.melritra.zailuliang.activity.vote;

import android.annotation.SuppressLint;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.google.gson.JsonObject;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.FixedRechargeActivity;
import com.melritra.zailuliang.activity.LoginActivity;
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

public class VoteTipWebActivity extends BaseActivity implements OnProgressBarListener {

    /**
     * Extra keys read in initData: INTENT_KEY gives the page URL and INTENT_NAME the initial
     * title. The boolean flags default to true except INTENT_FRUIT, which defaults to false, and
     * INTENT_SHAREMOREFLAG feeds the boolean showMoreFlag rather than a URL.
     */
    public  static  final  String INTENT_KEY="uri_key";
    public  static  final  String INTENT_NAME="name";
    public  static  final  String INTENT_SHAREFLAG="shareflag";
    public  static  final  String INTENT_THEMEFLAG="themeflag";
    public  static  final  String INTENT_SHAREURL="shareurl";
    public  static  final  String INTENT_FRUIT="fruit";
    public  static  final  String INTENT_SHAREMOREFLAG="sharemoreurl";

    /**
     * Request code for FixedRechargeActivity; a RESULT_OK reply makes onActivityResult call the
     * page's doDepositRs with the returned amount.
     */
    public static final int REQ_MONEYCHARGE = 1001;

    private LocalBroadcastManager localBroadcastManager;
    /**
     * Registered in initWidget through registerBroadReceiver and unregistered in onDestroy.
     */
    private WXPaySuccedReceiver wxPaySuccedReceiver;

    /**
     * Output URI prepared by take() for a camera capture; onActivityResult hands it to the page's
     * file input when the picker returns no data of its own.
     */
    private Uri imageUri;
    private boolean shareFlag = false;
    /**
     * Latest unread-message count from onMessageNumberLisener, copied onto the message menu item
     * each time getMenuItems builds the menu.
     */
    private int msgNumber = 0;


    private Unbinder mUnbinder;
    private String mUri;
    private String name;
    private boolean mThemeFlag;
    @BindView(R.id.iv_left_back)
    ImageView backWebIV;
    @BindView(R.id.iv_left_close)
    ImageView closeIV;
    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.iv_right_refresh)
    ImageView refreshWebIV;
    @BindView(R.id.iv_right_share)
    ImageView shareIV;
    @BindView(R.id.btn_msgnum)
    Button msgNumBtn;
    @BindView(R.id.loadDataView)
    LoadDataView loadDataView;
    @BindView(R.id.pb_progressbar)
    NumberProgressBar mProgressBar;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.video_container)
    FrameLayout mVideoContainer;
    @BindView(R.id.layout_topbar)
    RelativeLayout titleBarLayout;
    @BindView(R.id.view_lint_bar)
    View mTitleBarLineView;
    /**
     * Custom video view from onShowCustomView and its callback; while mvideoView is non-null a
     * second custom view is refused at once.
     */
    private View mvideoView;
    private WebChromeClient.CustomViewCallback mCallBack;
    /**
     * Read once in onCreate from the APP_FIRST_GUIDE_INFO preferences with a default of true;
     * while it is true, shouldOverrideUrlLoading skips the Alipay SDK interception.
     */
    boolean isFist;
    /**
     * fullmode "1" means the window is in full-screen mode; orimode is the orientation to restore,
     * "1" for portrait and any other value for landscape, as read by setOriation and the back key.
     */
    private String fullmode = "0";
    private String orimode = "1";
    /**
     * isFruit hides the title bar and keeps it hidden when full screen ends; isLMCard is set by a
     * fixed title or a page share type of 1 and changes the share menu style and the WeChat
     * success handling.
     */
    private  boolean isFruit;
    private  boolean isLMCard;
    /**
     * Request codes: REQUEST_CODE_CAMERA for camera() captures and FILECHOOSER_RESULTCODE for the
     * page file chooser opened by take().
     */
    private static final int REQUEST_CODE_CAMERA = 1003;
    public static final int FILECHOOSER_RESULTCODE = 1002;
    /**
     * Background worker that turns the latest picked or captured image into Base64; it is flagged
     * stopped and replaced whenever a new image arrives.
     */
    MyThread photosThread;
    /**
     * File path of the current camera() capture, read back when REQUEST_CODE_CAMERA returns.
     */
    private String cameraFile;
    /**
     * Share data pushed by the page through showTitle; when present it replaces the built-in share
     * content and link.
     */
    private TakeAwayMarketingEntity h5ShareObj;
    /**
     * Previous URL, sent as Referer on same-host navigations; it stays empty until the
     * fixed-substring branch in shouldOverrideUrlLoading first sets it.
     */
    String referer;
    /**
     * Last type value sent by farmAcceding, echoed back to the page in the 77827 reply.
     */
    private String type = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不启用边缘侧滑
        getSwipeBackLayout().setEdgeTrackingEnabled(0);
        // With no stored value this reads true, so Alipay URL interception stays off.
        isFist  = new PreferenceUtils(mContext,"APP_FIRST_GUIDE_INFO").readBoolean("key",true);
    }

    @Override
    public void setRootView() {
        // isFruit is only assigned in initData, so this no-title full-screen setup takes effect
        // only if initData has already run; requestWindowFeature has to come before
        // setContentView.
        if(isFruit){
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.csl_web_view);
        // Binds the @BindView fields; the Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // getExtras() is used without a null check, so the launch intent must carry extras; a
        // missing name becomes an empty string so the equals checks elsewhere never run on null.
        mUri = getIntent().getExtras().getString(INTENT_KEY);
        name = getIntent().getExtras().getString(INTENT_NAME);
        name = name==null?"":name;
        shareFlag = getIntent().getExtras().getBoolean(INTENT_SHAREFLAG,true);
        mThemeFlag = getIntent().getExtras().getBoolean(INTENT_THEMEFLAG,true);
        mShareUrl = getIntent().getExtras().getString(INTENT_SHAREURL);
        isFruit = getIntent().getExtras().getBoolean(INTENT_FRUIT,false);
        showMoreFlag = getIntent().getExtras().getBoolean(INTENT_SHAREMOREFLAG,true);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Title bar first, then status bar and WebView; initTitleBar relies on name and
        // showMoreFlag having been set in initData.
        initTitleBar();
        initStatusBar();
        initWebView();
        // Certain titles trim the bar: the store-enter page loses close and refresh, and the
        // graphic-details page with sharing off also loses the share icon.
        if(name.equals(getString(R.string.fragment_mine_store_enter_str))){
            closeIV.setVisibility(View.GONE);
            refreshWebIV.setVisibility(View.GONE);
        }else if(name.equals(getString(R.string.title_prod_graphic_details))&&!shareFlag){
            closeIV.setVisibility(View.GONE);
            refreshWebIV.setVisibility(View.GONE);
            shareIV.setVisibility(View.GONE);
        }
        // A fixed title turns on isLMCard, which makes showMenuDialog pass 3 as the menu style.
        if("联盟卡".equals(name)) {
            isLMCard = true;
        }
        // The receiver registered here is unregistered in onDestroy, so this registration must
        // happen only once per activity.
        registerBroadReceiver();
        if(isFruit){
            titleBarLayout.setVisibility(View.GONE);
        }

    }
    @Override
    public void onMessageNumberLisener(int number) {
        // The count is stored before the visibility check, so the menu badge stays current even
        // while the title bar is hidden.
        this.msgNumber = number;
        if(titleBarLayout.getVisibility() == View.GONE) return;
        if(name.equals(getString(R.string.fragment_mine_store_enter_str))){
            msgNumBtn.setVisibility(View.GONE);
        }else if(name.equals(getString(R.string.title_prod_graphic_details))&&!shareFlag){
            msgNumBtn.setVisibility(View.GONE);
        }else{
            // Example: a count of 3 shows the badge button and 0 hides it; the two special titles
            // above never show it.
            if(number>0){
                msgNumBtn.setVisibility(View.VISIBLE);
            }else{
                msgNumBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Configures the WebView, wires every script-bridge callback, loads the start URL and installs
     * the download, navigation and chrome clients; called once from initWidget.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {

        WebSettingUtils.initWebSetting(mWebView);
        mWebView.requestFocusFromTouch();

        // One bridge object serves every page-script callback group below; each setter routes one
        // group to a method of this activity.
        DemoJavascriptInterface dji= new DemoJavascriptInterface(this,mWebView);
        dji.setmWebView(mWebView);
        dji.setmWithdrawalInterface(new DemoJavascriptInterface.WithdrawalInterface() {
            @Override
            public void immediateWithdrawal() {
                // A withdrawal request from the page opens AllianceCardWithdrawalActivity; no
                // result is expected back.
                AllianceCardWithdrawalActivity.launchActivity(mContext);
            }
        });

        dji.setmFruitListInterface(new DemoJavascriptInterface.FruitGameInterface() {
            @Override
            public void getFruits() {
                // The market request is asynchronous; its reply comes back through
                // dispatchNetResponse event 77826 and reaches the page through showFruits.
                getFarmMarket();
            }

            @Override
            public void farmAcceding(String data) {
                // Only non-blank JSON is acted on, and fields absent from it are sent as empty
                // strings. The type field is kept on the activity so that the 77827 reply can echo
                // it back.
                if (!StringUtils.isNullWithTrim(data) && GsonUtil.isJson(data)) {
                    JsonObject json = GsonUtil.parseJson(data);
                    String mid = data.contains("mid") ? json.get("mid").getAsString() : "";
                    String id = json.has("id") ? json.get("id").getAsString() : "";
                    type = data.contains("type") ? json.get("type").getAsString() : "";

                    WebViewHelper.getFarmAcceding(VoteTipWebActivity.this, mid, id, type);
                }
            }

            @Override
            public void farmExchangeOrder(String data) {
                // Parsed like farmAcceding; the reply arrives as event 77828 and goes to the
                // page's farmExchangeOrderResult.
                if (!StringUtils.isNullWithTrim(data) && GsonUtil.isJson(data)) {
                    JsonObject json = GsonUtil.parseJson(data);
                    String mid = data.contains("mid") ? json.get("mid").getAsString() : "";
                    String id = json.has("id") ? json.get("id").getAsString() : "";
                    String pid = data.contains("pid") ? json.get("pid").getAsString() : "";
                    String consignee = data.contains("consignee") ? json.get("consignee").getAsString() : "";
                    String mobile = data.contains("mobile") ? json.get("mobile").getAsString() : "";
                    WebViewHelper.getFarmExchangeOrder(VoteTipWebActivity.this, mid, id, pid, consignee, mobile);
                }
            }

            @Override
            public void shareGame(String data) {
                // Builds a ShareObj from the four share fields, empty for any not found, and shows
                // it in the share popup anchored to the WebView.
                if (!StringUtils.isNullWithTrim(data) && GsonUtil.isJson(data)) {
                    JsonObject json = GsonUtil.parseJson(data);
                    String shareTitle = data.contains("shareTitle") ? json.get("shareTitle").getAsString() : "";
                    String shareDesc = data.contains("shareDesc") ? json.get("shareDesc").getAsString() : "";
                    String shareImgUrl = data.contains("shareImgUrl") ? json.get("shareImgUrl").getAsString() : "";
                    String shareLink = data.contains("shareLink") ? json.get("shareLink").getAsString() : "";
                    ShareObj obj = new ShareObj();
                    obj.setTitle(shareTitle);
                    obj.setContent(shareDesc);
                    obj.setImgUrl(shareImgUrl);
                    obj.setShareUrl(shareLink);
                    showMoreItem(mWebView, obj);

                }

            }

            @Override
            public void shareCommon() {

                // Opens the common share menu anchored on the share icon.
                showCommonDialog(shareIV);
            }
        });

        dji.setmScanInterface(new DemoJavascriptInterface.ScanInterface() {
            @Override
            public void toscan() {
               // toScanQr checks camera permission before the scanner opens.
               toScanQr();
            }

        });

        dji.setmFullScreenInterface(new DemoJavascriptInterface.FullScreenInterface(){

            @Override
            public void onchange(final String mode, final String full) {
                    // The change is applied 400 ms later on the main-loop handler rather than at
                    // once; mode selects the orientation and full selects full screen, as read by
                    // setOriation.
                    mMainLoopHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setOriation(mode, full);
                    }
                }, 400);

            }
        });

        dji.setTitleShowIterface(new DemoJavascriptInterface.TakeawayTitleShowInterface(){

            @Override
            public void showTitle(String data) {
                // A share type of 1 switches isLMCard on, and nothing in this activity switches it
                // back off; data that fails to parse leaves h5ShareObj null.
                h5ShareObj = GsonUtil.toBean(data, TakeAwayMarketingEntity.class);
                if(h5ShareObj != null && h5ShareObj.shareType == 1) {
                    isLMCard = true;
                }
            }
        });


        dji.setmMoneyRechargeInterface(new DemoJavascriptInterface.MoneyRechargeInterface(){

            @Override
            public void moneyRecharge(final double money) {

                // The recharge screen opens only after login succeeds; its result comes back under
                // REQ_MONEYCHARGE.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean user) {
                        FixedRechargeActivity.launcherForResult(VoteTipWebActivity.this, money,REQ_MONEYCHARGE);
                    }
                });

            }
        });
        dji.setIntegralShowInterface(new DemoJavascriptInterface.IntegralShowInterface() {
            @Override
            public void setIntegral(String integral) {
                // The score is written to both the stored user object and the application's copy
                // so the two agree; nothing happens when no user is stored.
                LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if(loginBean!=null) {
                    loginBean.score = integral;
                    mUserPreference.putObject(loginBean,"APP_USER_KEY");
                    mAppcation.setLoginBean(loginBean);
                }
            }
        });

        dji.setmSelPicIntegerface(new DemoJavascriptInterface.SelPicIntegerface() {
            @Override
            public void takepicture() {
               camera();
            }

            @Override
            public void photoalbum(int selNumber) {
                // A count of zero or below is treated as 1; for example photoalbum(0) lets the
                // user pick one photo.
                if (selNumber <= 0) {
                    selNumber = 1;
                }
                selectPhoto(selNumber);
            }
        });


        dji.setmPayMentInterface(new DemoJavascriptInterface.PayMentInterface() {
            @Override
            public void onAliPay(String data) {
                // The JSON is parsed into EbPayParameterBean; data that yields null starts no
                // payment and the page gets no callback.
                EbPayParameterBean model = GsonUtil.toBean(data, EbPayParameterBean.class);
                if (model != null) {
                    toAliPay(model);
                }
            }

            @Override
            public void onWXPay(String data) {
                EbPayParameterBean model = GsonUtil.toBean(data, EbPayParameterBean.class);
                if (model != null) {
                    toWxPay(model);
                }
            }
        });


        // The X-stype header goes only with this first load; later navigations and the error retry
        // do not send it.
        Map<String, String> header = new HashMap<String, String>();
        header.put("X-stype", "2");
        // Page script reaches the bridge under the name chanceapp; registering it before loadUrl
        // makes it visible to the first page.
        mWebView.addJavascriptInterface(dji, "chanceapp");
        if (!StringUtils.isNullWithTrim(mUri)) {
            if(!mUri.startsWith("http://") &&!mUri.startsWith("https://")){
                mUri="http://"+mUri;
                mWebView.loadUrl(mUri,header);
            }else{
                mWebView.loadUrl(mUri,header);
            }
        }

        // Downloads are not handled in the app: the URL goes to whatever app handles ACTION_VIEW,
        // and the exception thrown when none exists is swallowed.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            // refererLj is the fixed Referer sent for the first URL that matches the substring
            // check in shouldOverrideUrlLoading.
            String refererLj = "http://www.partnersite.example";
            String refererPdd = "http://www.p.pinduoduo.com";//拼多多
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page clears the error flag and holds back network images until
                // onPageFinished releases them; the progress bar shows until then.
                iserror = false;
                if (mWebView != null && mWebView.getSettings() != null) {
                    mWebView.getSettings().setBlockNetworkImage(true);
                }
                if(mProgressBar!=null){
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mWebView != null && mWebView.getSettings() != null) {
                    mWebView.getSettings().setBlockNetworkImage(false);
                }
                if(mProgressBar!=null){
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
                // onPageFinished also runs after a failed load, so success is reported only when
                // onReceivedError has not fired since onPageStarted.
                if(!iserror){
                    loadDataView.loadSuccess();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                // Alipay SDK interception is tried first once isFist is false; a URL it intercepts
                // is consumed here, and its result is handled in alipayIntercepted.
                if(!isFist && alipayIntercepted(url,view)){
                    return  true;
                }

                WebView.HitTestResult result = view.getHitTestResult();

                // A null or empty URL falls through to the default WebViewClient handling.
                if (TextUtils.isEmpty(url)) {
                    if (!TextUtils.isEmpty(url) && (result.getType() == WebView.HitTestResult.UNKNOWN_TYPE || result.getType() == WebView.HitTestResult.PHONE_TYPE)) {
                        if (!url.startsWith("http:") && !url.startsWith("https:")) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                            return true;
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }else {
                    if (url != null) {
                        // tel: links go to the phone-permission helper with the number after the
                        // four-character prefix, e.g. tel:123 passes 123.
                        if (url.startsWith("tel:")) {
                            String phone = url.substring(4);
                            requestPhonePerssion(phone);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            // A web link whose host differs from the start page's host is opened
                            // outside the app and not loaded in this WebView.
                            if (!isTrustedUrl(url)) {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                } catch (Exception e) {
                                }
                                return true;
                            }
                            // Once referer is set, every same-host link is reloaded by hand with
                            // the previous URL as Referer, and referer then moves to the new URL;
                            // e.g. visiting A then B sends Referer A when loading B.
                            if(!StringUtils.isNullWithTrim(referer)){
                                Map<String,String> headers=new HashMap<String, String>();
                                headers.put("Referer", referer);
                                view.loadUrl(url,headers);
                                referer = url;
                                return  true;
                            }else {
                                // Before any referer exists, only a URL matching this substring
                                // gets the fixed refererLj header and starts the referer chain;
                                // other same-host links return false so the WebView loads them
                                // itself.
                                if(url.indexOf("partnersite") != -1) {
                                    Map<String,String> headers=new HashMap<String, String>();
                                    headers.put("Referer", refererLj);
                                    view.loadUrl(url,headers);
                                    referer = url;
                                    return  true;
                                }
                                return false;
                            }

                        } else {
                            // Any other scheme is handed to an external app; failures are ignored,
                            // and the return true below consumes the URL either way.
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                    return  true;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Marks the load as failed so onPageFinished does not report success; the retry
                // reloads the failing URL without the X-stype header.
                iserror = true;
                loadDataView.loadFailure("加载失败："+description);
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
                // A non-blank page title replaces the title passed in by the intent.
                if (titleTV != null && !StringUtils.isNullWithTrim(title)) {
                    titleTV.setText(title);
                }
            }

            @TargetApi(26)
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Page requests for device resources are decided by PermissionUtils.
                PermissionUtils.askWebPagePermission(mContext, request);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg,
                                FileChooserParams fileChooserParams) {
                // Only one callback is kept; take() launches the picker, and onActivityResult must
                // answer mUploadMessage1 and then null it.
                mUploadMessage1 = uploadMsg;
                /**
                 * 此方法在点击相关的功能之后触发，在此方法中可以弹出相关的选择对话框，
                 * 如点击相机并拍照之后会拍摄图片
                 */
                take();
                return true;
            }

            // These openFileChooser overloads carry no @Override; they keep a single-URI callback
            // in mUploadMessage2 and reach the same take() flow.
            public void openFileChooser(ValueCallback<Uri> uploadFile,String acceptType){
                mUploadMessage2 = uploadFile;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile){
                mUploadMessage2 =uploadFile;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture){
                mUploadMessage2 = uploadFile;
                take();
            }



            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // if a view already exists then immediately terminate the new one
                if (mvideoView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                // The full-screen video view replaces the WebView inside mVideoContainer;
                // mCallBack is kept so that the back key or onHideCustomView can end it.
                mvideoView = view;
                mWebView.setVisibility(View.GONE);
                mVideoContainer.setVisibility(View.VISIBLE);
                view.setBackgroundResource(R.color.black);
                mVideoContainer.addView(view);
                mVideoContainer.bringToFront();
                mCallBack = callback;
                fullScreenForVedio();
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // With no custom view showing there is nothing to undo; otherwise the WebView
                // comes back, and full screen and portrait are left by quitFullScreenForVedio.
                if (mvideoView == null) {
                    return;
                }
                if (mCallBack != null)
                    mCallBack.onCustomViewHidden();
                mWebView.setVisibility(View.VISIBLE);
                mVideoContainer.removeAllViews();
                mVideoContainer.setVisibility(View.GONE);
                mCallBack = null;
                mvideoView = null;
                quitFullScreenForVedio();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if(mProgressBar!=null){
                    // The WebView reports progress from 0 to 100.
                    mProgressBar.setProgress(newProgress);// 设置进度
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // 权限失败|成功后回调
                lbsPermiss(new PermissCallBack() {
                    @Override
                    public void permissSuccess() {
                        // The origin is allowed without being remembered (third argument false),
                        // so the page is asked again on its next request.
                        callback.invoke(origin, true, false);
                        // 获取定位信息
                        LBSUtils.location(VoteTipWebActivity.this, null);
                        // 验证网络定位是否开启
                        LocationManager locationManager = ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE));
                        // If the network location provider is off, a dialog offers the system
                        // location settings screen.
                        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                        if (!networkProvider) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setMessage("请打开WLAN及移动网络定位");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, 0);
                                }
                            });
                            builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                    }

                    @Override
                    public void permissFailure() {
                        // A denial goes back to the page and is also not remembered.
                        callback.invoke(origin, false, false);
                    }
                });
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key order: end a showing video view (except in fruit mode), then leave full-screen
        // mode after 400 ms, then step back in page history, and otherwise finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCallBack != null && !isFruit) {
                quitFullScreenForVedio();
                if(mCallBack !=null ) {
                    mCallBack.onCustomViewHidden();
                }
                mWebView.setVisibility(View.VISIBLE);
                mVideoContainer.removeAllViews();
                mVideoContainer.setVisibility(View.GONE);
                mCallBack = null;
                return true;
            }else if(fullmode !=null &&fullmode.equals("1")){
                mMainLoopHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setOriation(orimode, "0");
                    }
                }, 400);
                return true;
            }else if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }else
                finish();
        }
        // After finish() the key still reaches the base handler.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.iv_left_back:// 返回
                goback();
                break;
            case R.id.iv_left_close:
                finish();
                break;
            case R.id.iv_right_refresh:// 刷新
                mWebView.reload();
                break;
            case R.id.iv_right_share:// 分享/更多
                // The share icon opens the full menu built by getMenuItems.
                showMenuDialog(shareIV);
                break;
        }
    }
    /**
     * 进度条完成
     */
    @Override
    public void onProgressChange(int current, int max) {
        // Called by the NumberProgressBar listener when it reports completion; hides and resets
        // the bar and closes any progress dialog.
        cancelProgressDialog();
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from registerBroadReceiver; the WebView is destroyed before
        // ButterKnife unbinds the views.
        localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
        mWebView.clearFormData();
        mWebView.destroy();
        mUnbinder.unbind();
    }

    /** mUploadMessage是Android上与JS交互的全局变量 */
    private ValueCallback<Uri> mUploadMessage2;
    /**
     * mUploadMessage1 takes a URI array from onShowFileChooser and mUploadMessage2 a single URI
     * from openFileChooser; each is nulled once answered.
     */
    private ValueCallback<Uri[]> mUploadMessage1;


    /**
     * Answers the array callback from the picker. Multi-select ClipData gives one URI per item,
     * and a data string gives a single URI that replaces any ClipData result. A null intent means
     * the camera wrote to imageUri, and a cancel delivers null. Example: three picked photos with
     * no data string give three URIs; RESULT_CANCELED gives null. The callback is answered and
     * cleared on every path past the first check, so the page can open the picker again.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILECHOOSER_RESULTCODE
                ||mUploadMessage1 == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[] { Uri.parse(dataString) };
            } else {
                results = new Uri[] { imageUri };
            }
        }
        if (results != null) {
            mUploadMessage1.onReceiveValue(results);
            mUploadMessage1 = null;
        }else {
            results = resultCode == RESULT_OK ? new Uri[]{imageUri} : null;
            mUploadMessage1.onReceiveValue(results);
            mUploadMessage1 = null;
        }
        return;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For the file picker, the array callback takes precedence; otherwise a single URI is
        // returned, falling back to imageUri when RESULT_OK carries no data, as after a camera
        // capture.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage2 && null == mUploadMessage1)
                return;
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            if(mUploadMessage1 != null){
                onActivityResultAboveL(requestCode,resultCode,intent);
            }else if(mUploadMessage2 != null) {
                if (result == null) {
                    mUploadMessage2.onReceiveValue(resultCode == RESULT_OK ? imageUri : null);
                    mUploadMessage2 = null;
                } else {
                    mUploadMessage2.onReceiveValue(result);
                    mUploadMessage2 = null;
                }
            }
        }else if(REQ_MONEYCHARGE==requestCode){
            // Example: a returned money extra of 50.0 runs javascript:doDepositRs('50.0'); a
            // missing intent sends 0.0.
            if(resultCode==RESULT_OK){
                double money=0;
                if(intent!=null){
                    money=intent.getDoubleExtra("money",0);
                }
                mWebView.loadUrl("javascript:doDepositRs('"+money+"')");
            }
        }else if (REQUEST_CODE_CAMERA == requestCode) {
           // The captured file is scaled to a third of the screen height and width and handed to a
           // fresh MyThread. Any earlier thread is stopped first, so only the newest image reaches
           // the page.
           if(resultCode ==RESULT_OK){
               if (!StringUtils.isNullWithTrim(cameraFile)) {
                   BitmapParam param = new BitmapParam();
                   param.setDesHeight((int) (DensityUtils.getScreenH(mContext) / 3.0f));
                   param.setDesWidth((int) (DensityUtils.getScreenW(mContext) / 3.0f));
                   LocalImageHelper.LocalFile file = BitmapUtil.getCaremePhoto(cameraFile,param);
                   if (photosThread != null) {
                       photosThread.stopFlag = true;
                       photosThread = null;
                   }
                   showProgressDialog("正在处理图片");
                   photosThread = new MyThread();
                   photosThread.setFile(file);
                   photosThread.start();
               }
           }
        }
    }
    @Override
    protected void dispatchNetResponse(String code, int eventType, String msg, Object response) {
        super.dispatchNetResponse(code, eventType, msg, response);
        // Every reply is wrapped as JSON holding the code and a msg taken from Util.getJsonMsg,
        // with the generic failure tip passed in.
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", Util.getJsonMsg(mActivity, TipStringUtils.executeFailure(), msg));
        switch (eventType) {
            // Farm market: when the code is "500" and a FarmMarketBean arrives, the bean itself
            // goes to showFruits as JSON; otherwise the page gets the code/msg object.
            case 77826:
                if ("500".equals(code)) {
                    if(response != null && response instanceof FarmMarketBean) {
                        fruitGameCallBack(FruitGameCallBackType.FARMMARKET,null,(FarmMarketBean) response);
                    }else {
                        fruitGameCallBack(FruitGameCallBackType.FARMMARKET,json,null);
                    }
                } else {
                    fruitGameCallBack(FruitGameCallBackType.FARMMARKET,json,null);
                }
                break;

            case 77827:
                // Adds the type from the last farmAcceding call so the page can match the reply.
                json.addProperty("type",type);
                fruitGameCallBack(FruitGameCallBackType.FARMACCEDING,json,null);
                break;
            case 77828: //礼品兑换
                fruitGameCallBack(FruitGameCallBackType.FARMEXCHANGEORDER,json,null);
                break;
                // Recharge-order status requested by searchDepositorder: with code "500", order
                // status 2 runs paySuccess and any other status tells the page the payment failed;
                // "-1" shows a no-network toast.
                case 4870:// 查询充值订单状态
                cancelProgressDialog();
                if ("500".equals(code)) {
                    ForumUpdateorderEntity bean = (ForumUpdateorderEntity) response;
                    if (bean != null && bean.getOrder_status() == 2) {
                        paySuccess();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.loadUrl("javascript:doPayFail()");
                            }
                        });

                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
                break;
        }
    }
    /**
     * Selects which page function receives the reply in fruitGameCallBack.
     */
    private enum FruitGameCallBackType{
        FARMMARKET,
        FARMACCEDING,
        FARMEXCHANGEORDER
    }
    /**
     * Sends a reply to the page: the object's JSON, or "{}" when obj is null, but for FARMMARKET a
     * non-null bean's JSON replaces it. The text is escaped and wrapped in single quotes, e.g.
     * {"a":1} becomes javascript:showFruits('{"a":1}').
     */
    private void fruitGameCallBack(FruitGameCallBackType type,JsonObject obj,FarmMarketBean bean){
        String result = "{}";
        if(obj != null){
            result = obj.toString();
        }
        switch (type){
            case FARMMARKET:
                if (bean != null) {
                    result = GsonUtil.toJson(bean);
                }
                mWebView.loadUrl("javascript:showFruits('" + escapeJsString(result) + "')");
                break;
            case FARMACCEDING:
                mWebView.loadUrl("javascript:farmaccedingResult('" + escapeJsString(result) + "')");
                break;
            case FARMEXCHANGEORDER:
                mWebView.loadUrl("javascript:farmExchangeOrderResult('" + escapeJsString(result) + "')");
                break;
        }
    }
    /**
     * Makes a string fit inside a single-quoted JavaScript literal. Backslashes are doubled first
     * so the backslashes added before quotes are not doubled again, e.g. it's becomes it\'s and
     * a\b becomes a\\b; null stays null.
     */
    private static String escapeJsString(String s) {
        return s == null ? null : s.replace("\\", "\\\\").replace("'", "\\'");
    }
    /**
     * Starts the market request; the reply arrives in dispatchNetResponse as event 77826.
     */
    private void getFarmMarket(){
        WebViewHelper.getFarmMarket(this);
    }
    /**
     * Popup for the page's shareGame call. It gets no menu items and a callback that returns false
     * without acting, so only the share object is supplied; a null object shows nothing.
     */
    private void showMoreItem(View view,final ShareObj obj) {
        if(obj==null) return;
        TopNavMenuWindow menuWindow = new TopNavMenuWindow(this, null, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem menu, int postion) {
                return false;
            }
        },false);
        menuWindow.setmShareObj(obj);
        menuWindow.showPopupwindow(view);
    }
    /**
     * Listens on a local broadcast action for payment results; the receiver only acts while a
     * WeChat order is pending.
     */
    private void registerBroadReceiver() {
        IntentFilter intentFilter=new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager=LocalBroadcastManager.getInstance(mContext);
        wxPaySuccedReceiver=new WXPaySuccedReceiver();
        localBroadcastManager.registerReceiver(wxPaySuccedReceiver,intentFilter);
    }
    /**
     * True from onReceivedError until the next onPageStarted.
     */
    private boolean iserror;
    /***
     * 更新顶部标题..
     */
    private void initTitleBar() {
        // The intent name serves as the title until the page supplies one through onReceivedTitle.
        titleTV.setText(name);
        if(!showMoreFlag){
            shareIV.setVisibility(View.GONE);
        }else{
            shareIV.setVisibility(View.VISIBLE);
        }
        // 首页皮肤
        if(mThemeFlag){
            // With the theme flag, icons and colours come from the current skin; otherwise fixed
            // drawables and the base text colour are used.
            backWebIV.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
            closeIV.setImageDrawable(SkinUtils.getInstance().getTopCloseIcon());
            refreshWebIV.setImageDrawable(SkinUtils.getInstance().getTopRefreshIcon());
            shareIV.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
            ThemeColorUtils.setTopNavBgColor(titleBarLayout,mTitleBarLineView);
            ThemeColorUtils.setTopNavTxtColor(titleTV);
        }else{
            backWebIV.setImageDrawable(getResources().getDrawable(R.drawable.ebussiness_top_back));
            closeIV.setImageDrawable(getResources().getDrawable(R.drawable.secretgarden_dialog_close));
            refreshWebIV.setImageDrawable(getResources().getDrawable(R.drawable.information_refresh_ic));
            shareIV.setImageDrawable(getResources().getDrawable(R.drawable.eb_prod_expand_white_img));
            titleTV.setTextColor(getResources().getColor(R.color.base_txt_one_color));
        }

        // The bar is 50 dp tall, plus the status-bar height when the skin draws under the status
        // bar; at a density of 3 with a 72 px status bar that is 150 + 72 = 222 px.
        if(SkinUtils.getInstance().isSetStatusBar()){
            titleBarLayout.getLayoutParams().height = DensityUtils.getStatusHeight(mContext)+DensityUtils.dip2px(mContext,50);
        }else{
            titleBarLayout.getLayoutParams().height = DensityUtils.dip2px(mContext,50);
        }
    }

    /***
     * 设置横竖屏...
     */
    private void setOriation(String ori, String full) {
        // Stores both modes so that the back key can undo them. full "1" enters full screen with
        // the screen kept on and the bar hidden; any other value clears full screen and brings the
        // bar back unless in fruit mode. ori "1" requests portrait and any other value landscape,
        // so ("0","1") gives full-screen landscape.
        fullmode = full;
        orimode = ori;
        if ("1".equals(full)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            titleBarLayout.setVisibility(View.GONE);
            FullScreen();
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if(!isFruit) {
                titleBarLayout.setVisibility(View.VISIBLE);
            }
            quitFullScreen();
        }
        if ("1".equals(ori)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Builds the share content: page-supplied data from showTitle is used as it is. Otherwise the
     * content depends on the title and uses the app logo and share URL, and the method returns
     * null when the home result has no about data.
     */
    private ShareObj getShareObj(){
        ShareObj obj = null;
        if(h5ShareObj != null){
            obj = new ShareObj();
            obj.setTitle(h5ShareObj.shareTitle);
            obj.setContent(h5ShareObj.shareDesc);
            obj.setImgUrl(h5ShareObj.shareImgUrl);
            obj.setShareUrl(h5ShareObj.shareLink);
        }else {
            AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
            if (about == null) return null;
            String logo = about.logoImageUrl;
            if (name.equals(getString(R.string.fragment_mine_store_enter_str))) {
                obj = new ShareObj();
                obj.setTitle("推荐这个平台给你，等你加盟");
                obj.setContent("这是一个同城服务平台");
                obj.setImgUrl(about.logoImageUrl);

            } else if(name.equals(getString(R.string.fragment_mine_mor2e_str)) || getString(R.string.fragment_mine_mor2e_str).equals(titleTV.getText())){
                // The earn-money page is recognised by either the intent name or the current title
                // text, and gets share type 601.
                obj = new ShareObj();
                obj.setTitle(getString(R.string.fragment_mine_mor2e_str));
                obj.setContent("我在" + getString(R.string.app_name) + "发现了一个可以赚钱的项目，你也来试试吧。");
                obj.setImgUrl(logo);
                obj.setShareType(601);
            }
            else {
                obj = new ShareObj();
                obj.setTitle(getString(R.string.app_name));
                obj.setContent(name);
                obj.setImgUrl(logo);
                // Generic pages share the app name as title and the page name as text; the
                // merchant-dynamic title gets type 12 and all others 0.
                if (name.equals(getString(R.string.merchant_dynamic_title))) {
                    obj.setShareType(12);
                }else {
                    obj.setShareType(0);
                }
            }
            obj.setShareId("");
            LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

            // The intent's share URL is used when given, else the start URL; for the earn-money
            // page chanceapp=0 inside it becomes chanceapp=1, e.g. p?chanceapp=0 becomes
            // p?chanceapp=1.
            String share = StringUtils.isNullWithTrim(mShareUrl) ? mUri : mShareUrl;
            obj.setShareUrl(name.equals(getString(R.string.fragment_mine_mor2e_str)) || getString(R.string.fragment_mine_mor2e_str).equals(titleTV.getText()) ? share.replace("chanceapp=0", "chanceapp=1") : share);
            // The user id is left empty when nobody is logged in.
            if (user != null) {
                obj.setUserId(user.id);
            }else {
                obj.setUserId("");
            }
        }
        return obj;
    }


    /**
     * Full screen for a page video: keeps the screen on, hides the bar, sets fullmode "1" and
     * requests landscape except on MIUI.
     */
    private void fullScreenForVedio() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(!MIUIUtils.isMIUI()){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        titleBarLayout.setVisibility(View.GONE);
        fullmode = "1";
        FullScreen();
    }

    /**
     * Full screen from the menu's 1020 item without changing orientation; the back key later
     * leaves it through setOriation with the stored orimode.
     */
    private void onlyFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        fullmode = "1";


        titleBarLayout.setVisibility(View.GONE);
        FullScreen();
    }

    /**
     * Undoes video full screen: clears the full-screen, no-limits and keep-screen-on flags, forces
     * portrait and resets fullmode to "0"; the bar returns unless in fruit mode.
     */
    private void quitFullScreenForVedio() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullmode = "0";
        if(!isFruit) {
            titleBarLayout.setVisibility(View.VISIBLE);
        }
        quitFullScreen();
    }
    /**
     * Compares the link's host with the start URL's host ignoring case, so Host and host match; a
     * link with no host gives false.
     */
    private boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(mUri).getHost());
    }

    /**
     * 交给支付宝SDK拦截H5支付链接
     * @param url
     * @param view
     * @return 是否被拦截
     */
    private boolean alipayIntercepted(String url, final WebView view) {
        // The Alipay SDK decides whether the URL is a payment link; any exception counts as not
        // intercepted, so normal URL handling continues.
        boolean isIntercepted = false;
        try{
            PayTask task = new PayTask(this);
            isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    // The SDK reports the payment through this callback; WebView calls are posted
                    // to the UI thread, and a non-empty return URL is loaded into the page.
                    final String url = result.getReturnUrl();
                    if (!TextUtils.isEmpty(url)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.loadUrl(url);
                            }
                        });
                    }
                    final String resultCode = result.getResultCode();
                    // For any of these three result codes the page also steps back one history
                    // entry.
                    if ("5000".equals(resultCode) || "6001".equals(resultCode) || "6002".equals(resultCode)) {
                            VoteTipWebActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.goBack();
                                }
                            });

                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        return isIntercepted;
    }
    /**
     * Prepares a timestamped .png in the avatar directory and opens an image chooser, with every
     * camera app added as an initial option writing to imageUri. From Android N on, the URI comes
     * from the app's FileProvider, since file URIs may not be passed to other apps there. With no
     * storage directory only a toast is shown.
     */
    private void take() {
        File imageStorageDir = FileDeskAllocator.allocateAvaterDir(mContext, false);
        if (imageStorageDir != null) {
            String file = System.currentTimeMillis() + ".png";
            File outPutFile = new File(imageStorageDir, file);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", outPutFile);
            } else {
                imageUri = Uri.fromFile(outPutFile);
            }

            List<Intent> cameraIntents = new ArrayList<Intent>();
            Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            PackageManager packageManager = getPackageManager();
            List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            // One explicit capture intent per camera app, each told to write to the same imageUri.
            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent i = new Intent(captureIntent);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                i.setPackage(packageName);
                i.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);
                cameraIntents.add(i);
            }
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[] {}));
            startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
        }else{
            ToastUtils.showShortToast(mContext, TipStringUtils.storageSpaceNoEnough());
        }
    }

    /**
     * Optional share URL from the intent; when blank, copy and share fall back to mUri.
     * showMoreFlag controls whether the share icon is visible.
     */
    private String mShareUrl;
    boolean showMoreFlag=true;

    /**
     * Full menu for the share icon. Copy puts the page share link on the clipboard, else the share
     * URL, else the start URL. Forward requires login and sends page share data when present, and
     * item 1020 enters full screen. Share content is attached only when shareFlag is set.
     */
    private void showMenuDialog(View view) {
        TopNavMenuWindow menuWindow = new TopNavMenuWindow(this, getMenuItems(), new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem menu, int position) {
                switch (menu.getType()) {
                    case 1017:// 复制链接
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        String url = "";
                        if(h5ShareObj != null &&!StringUtils.isNullWithTrim(h5ShareObj.shareLink)){
                            url = h5ShareObj.shareLink;
                        }else {
                            url = StringUtils.isNullWithTrim(mShareUrl) ? mUri : mShareUrl;
                        }
                        cmb.setText(url);
                        ToastUtils.showShortToast(VoteTipWebActivity.this, MineTipStringUtils.copySucced());
                        break;
                    case 1031:// 转发
                        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                            @Override
                            public void onLogin(LoginBean user) {
                                if (h5ShareObj != null) {
                                    ForumMyFriendActivity.launcher(mContext, 2, getShareObj());
                                } else {
                                    ForumMyFriendActivity.launcher(mContext, 2, 0);
                                }
                            }
                        });

                        break;
                    case 1020:// 全屏
                        onlyFullScreen();
                        break;
                }
                return false;
            }
        }, isLMCard ? 3 : 0, true);
        if (shareFlag) {
            menuWindow.setmShareObj(getShareObj());
        }
        menuWindow.showPopupwindow(view);
    }

    /**
     * The store-enter page gets an empty menu. Otherwise items 1002 and 1003 are added, the latter
     * with msgNumber as badge, then copy-link 1017 only when sharing is on and the page is not the
     * earn-money page, then 1020. Items that MenuUtils returns as null are left out.
     */
    private List<OMenuItem> getMenuItems(){
        List<OMenuItem> menus=new ArrayList<OMenuItem>();
        if(name.equals(getString(R.string.fragment_mine_store_enter_str))){
            return  menus;
        }
        OMenuItem firstItem=MenuUtils.getMenuItem(1002);
        OMenuItem messageItem=MenuUtils.getMenuItem(1003);
        OMenuItem browserItem=MenuUtils.getMenuItem(1017);
        messageItem.setMsgNumber(msgNumber);
        OMenuItem fullItem=MenuUtils.getMenuItem(1020);

        if(firstItem!=null)menus.add(firstItem);
        if(messageItem!=null)menus.add(messageItem);
        if(shareFlag&&browserItem!=null && !(name.equals(getString(R.string.fragment_mine_mor2e_str)) || getString(R.string.fragment_mine_mor2e_str).equals(titleTV.getText()))) {
            menus.add(browserItem);
        }
        if (fullItem != null) menus.add(fullItem);

        return   menus;
    }

    /**
     * 页面后退
     */
    private void goback() {
        // Back button in the bar: page history back, else finish; unlike the back key it ignores
        // video and full-screen state.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else
            finish();
    }

    /**
     * After camera permission the capture writes to a timestamped .png whose path is kept in
     * cameraFile for REQUEST_CODE_CAMERA; a denial does nothing, and a missing storage directory
     * shows a toast.
     */
    private void camera() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                File imageStorageDir = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (imageStorageDir != null) {
                    Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String file = System.currentTimeMillis() + ".png";
                    File outPutFile = new File(imageStorageDir, file);
                    cameraFile = outPutFile.getPath();
                    Uri photoUri;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        photoUri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", outPutFile);
                    } else {
                        photoUri = Uri.fromFile(outPutFile);
                    }

                    intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intentCamera, REQUEST_CODE_CAMERA);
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
     * Stops any running image thread, then after storage permission shows the photo dialog on the
     * UI thread; the picked files go to a new MyThread while a progress dialog shows.
     */
    public void selectPhoto(final int selNumber) {
        if (photosThread != null) {
            photosThread.stopFlag = true;
            photosThread = null;
        }
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new SelLocalPhotosDialog(mContext, selNumber, new SelLocalPhotosDialog.SelPhotosCallBack() {
                            // 选取本地文件的回调
                            @Override
                            public void onGetSuccess(List<LocalImageHelper.LocalFile> result) {
                                showProgressDialog("正在处理图片");
                                photosThread = new MyThread();
                                photosThread.setFiles(result);
                                photosThread.start();
                            }
                        }).show();
                    }
                });
            }
            @Override
            public void permissFailure() {
            }
        });
    }

    /**
     * Converts one image to Base64 off the UI thread and delivers it to the page. An album list
     * takes priority, and only its first file is used, sampled to a third of the screen; otherwise
     * the single camera file's thumbnail is encoded. stopFlag is checked on the UI thread just
     * before delivery, so a replaced thread neither closes the dialog nor calls the page.
     */
    class MyThread extends Thread {
        private List<LocalImageHelper.LocalFile> files;
        private LocalImageHelper.LocalFile file;
        public boolean stopFlag;

        public List<LocalImageHelper.LocalFile> getFiles() {
            return files;
        }

        public void setFiles(List<LocalImageHelper.LocalFile> files) {
            this.files = files;
        }

        public LocalImageHelper.LocalFile getFile() {
            return file;
        }

        public void setFile(LocalImageHelper.LocalFile file) {
            this.file = file;
        }

        @Override
        public void run() {
            super.run();
            final String base64;
            if (files != null && !files.isEmpty()) {
                BitmapParam param = new BitmapParam();
                param.setDesHeight((int) (DensityUtils.getScreenH(mContext) / 3.0f));
                param.setDesWidth((int) (DensityUtils.getScreenW(mContext) / 3.0f));
                Bitmap bitMap = BitmapUtil.getSampleBitmap(files.get(0).getOriginalUri(), param);
                base64 = BitmapUtil.bitmaptoBase64(bitMap);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!stopFlag) {
                            cancelProgressDialog();
                            mWebView.loadUrl("javascript:photoAlbumCallBack('data:image/jpeg;base64," + base64 + "')");
                        }
                    }
                });

            } else if (file != null) {
                // Camera results go to takePictureCallBack, album results to photoAlbumCallBack,
                // both as a JPEG data URL.
                base64 = BitmapUtil.bitmaptoBase64(file.getThumbnailUri());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!stopFlag) {
                            cancelProgressDialog();
                            mWebView.loadUrl("javascript:takePictureCallBack('data:image/jpeg;base64," + base64 + "')");
                        }
                    }
                });
            }
        }
    }
    /***
     * 释放WebView
     */
    private void destroyWebView() {
        // Stops loading, detaches the WebView from its parent and destroys it, then nulls the
        // field so later calls return early.
        if (mWebView == null)
            return;
        mWebView.stopLoading();
        ViewParent parent = mWebView.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mWebView);
        }
        mWebView.removeAllViews();
        mWebView.destroy();
        mWebView = null;
    }
    // 查询充值订单信息
    private void searchDepositorder() {
        // Asks the server for the recharge order status: order_stype 1 maps to query type 4, 2 to
        // 7 and anything else to 0. The reply arrives as event 4870, and nothing is sent without a
        // stored user and payment bean.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (user != null && mParameterBean != null) {
                    showProgressDialog(TipStringUtils.payResultReturnLoading());
                    int type = 0;
                    if (mParameterBean.order_stype == 1) {
                        type = 4;
                    } else if (mParameterBean.order_stype == 2) {
                        type = 7;
                    }
                    CouponRequestHelper.searchDepositorder(VoteTipWebActivity.this, user.id, mParameterBean.orderId + "", type);
                }
            }
        });
    }
    // 支付处理
    private void paySuccess() {
        // For order_stype 1 the stored and application user objects get alliance set to 1 before
        // the page's doPaySucess runs; mParameterBean must already be set.
        if (mParameterBean.order_stype == 1) {
            LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (user != null) {
                user.alliance = 1;
                mUserPreference.putObject(user, "APP_USER_KEY");
                mAppcation.setLoginBean(user);
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:doPaySucess()");
            }
        });

    }

    /**
     * Payment bean of the last successful Alipay payment, read by searchDepositorder and
     * paySuccess.
     */
    private EbPayParameterBean mParameterBean;
    /**
     * Pays through AliPayHelper. On success the bean is stored, and al_type 1 triggers a server
     * status check while any other type reports success at once. Failure and pending results both
     * tell the page doPayFail.
     */
    private void toAliPay(EbPayParameterBean pay) {
        AliPayParam param = new AliPayParam();
        param.setOrderInfo(pay.aliPlayInfo);
        param.setAl_type(pay.getAl_type());
        AliPayHelper helper = new AliPayHelper(this);
        helper.pay(param, new AliPayHelper.PayCallBack() {
            @Override
            public void onPaySuccess(AliPayParam param) {
                mParameterBean = pay;
                if (param.getAl_type() == 1) {
                    searchDepositorder();
                } else {
                    paySuccess();
                }
            }

            @Override
            public void onPayFailre(int errorCode) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:doPayFail()");
                    }
                });
            }

            @Override
            public void onPayWaitResult() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:doPayFail()");
                    }
                });

            }
        });

    }

    // 微信消息广播通信
    private class WXPaySuccedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only while a WeChat order id is pending and clears it first, so each order is
            // answered at most once; codes other than 200, 201 and 202 are dropped.
            if (StringUtils.isNullWithTrim(mOrderid)) return;
            mOrderid = null;
            int code = intent.getIntExtra("code", -1);
            switch (code) {
                case 200:// 支付成功
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When isLMCard is set and the order has order_stype 1, the user's
                            // alliance flag is saved before success is reported.
                            if(isLMCard) {

                                if(payEbPayParameterBean != null&&  payEbPayParameterBean.order_stype == 1){
                                    LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                                    if (user != null) {
                                        user.alliance = 1;
                                        mUserPreference.putObject(user, "APP_USER_KEY");
                                        mAppcation.setLoginBean(user);
                                    }
                                }
                            }
                            mWebView.loadUrl("javascript:doPaySucess()");
                        }
                    });
                    break;
                case 201:// 支付失败
                case 202:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl("javascript:doPayFail()");
                        }
                    });
                    break;
            }
        }
    }

    /**
     * mOrderid marks a pending WeChat payment for the receiver; payEbPayParameterBean keeps its
     * bean for the success handling.
     */
    private String mOrderid;
    private EbPayParameterBean payEbPayParameterBean;
    /**
     * Copies the WeChat parameters into an AddOrderEntity.Weixin and hands them to WXPay; setting
     * mOrderid arms the receiver, which reports the outcome to the page.
     */
    private void toWxPay(EbPayParameterBean wxDataBean) {
        AddOrderEntity entity = new AddOrderEntity();
        AddOrderEntity.Weixin  weixin = entity.new Weixin();
        weixin.setAppid(wxDataBean.wx_appid);
        weixin.setApikey(wxDataBean.wx_apikey);
        weixin.setNoncestr(wxDataBean.wx_noncestr);
        weixin.setPartnerid(wxDataBean.wx_partnerid);
        weixin.setPrepayid(wxDataBean.wx_prepayid);
        weixin.setSign(wxDataBean.wx_sign);
        weixin.setTimestamp(wxDataBean.wx_timestamp);
        mOrderid = wxDataBean.orderId;
        weixin.setWxAppage(wxDataBean.wxAppage);
        weixin.setWxApplets(wxDataBean.wxApplets);
        new WXPay(mContext, wxDataBean.shopname, wxDataBean.orderId,weixin);
        payEbPayParameterBean = wxDataBean;
    }

    /**
     * Share menu opened from page script: the same copy and forward handling as showMenuDialog,
     * but without full screen, always with style 3 and always with share content, whatever
     * shareFlag says.
     */
    private void showCommonDialog(View view) {

        TopNavMenuWindow menuWindow = new TopNavMenuWindow((BaseActivity) mActivity, getMenuItems(), new MenuItemClickCallBack() {

            @Override
            public boolean onCallBack(OMenuItem menu, int position) {

                switch (menu.getType()) {
                    case 1017:// 复制链接
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        String url = "";
                        if(h5ShareObj != null &&!StringUtils.isNullWithTrim(h5ShareObj.shareLink)){
                            url = h5ShareObj.shareLink;
                        }else {
                            url = StringUtils.isNullWithTrim(mShareUrl) ? mUri : mShareUrl;
                        }
                        cmb.setText(url);
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.copySucced());
                        break;
                    case 1031:// 转发
                        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                            @Override
                            public void onLogin(LoginBean user) {
                                if(h5ShareObj != null){
                                    ForumMyFriendActivity.launcher(mContext, 2, getShareObj());
                                }else {
                                    ForumMyFriendActivity.launcher(mContext, 2, 0);
                                }
                            }
                        });

                        break;
                }
                return false;
            }

        },3,true);
        menuWindow.setmShareObj(getShareObj());
        menuWindow.showPopupwindow(view);
    }
    /**
     * Opens the scanner once camera permission is granted; it is started without a request code,
     * so no scan result comes back to this activity.
     */
    private void toScanQr() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                Intent intent = new Intent(mContext, ScanCaptureActivity.class);
                VoteTipWebActivity.this.mContext.startActivity(intent);
            }
            @Override
            public void permissFailure() {
            }
        });
    }

}
