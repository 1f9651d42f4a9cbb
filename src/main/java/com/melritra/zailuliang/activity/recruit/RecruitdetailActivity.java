/*
 * Shows one recruitment posting inside a WebView. The id passed through launcher is read in
 * initData, then initWidget styles the title bar, configures the WebView and requests the detail
 * record. dispatchNetResponse passes a RecruitBean result to setNewsDetail, which picks the page
 * URL and loads it. The chosen URL in mUrl is what link handling later compares hosts against. The
 * record in mBean is read by the phone button, the share object and the copy-link menu item.
 * WebView callbacks switch between normal and full-screen video display and gate page geolocation
 * behind the app's location permission.
 */
package com.melritra.zailuliang.activity.recruit;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitBean;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MIUIUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.ShareUrlUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;
import com.melritra.zailuliang.view.numberprogressbar.OnProgressBarListener;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

public class RecruitdetailActivity extends BaseActivity implements OnProgressBarListener {
    //请求码
    public final static int INFO_UPDATE_COMMENT_FLAG = 203;
    /**
     * Intent extra key written by launcher and read back by initData, so both sides stay in step
     * only through this constant.
     */
    public static final String KEY_ID = "id"; //新闻id
    /**
     * Null when the intent carries no KEY_ID extra; it is sent unchanged to the detail request and
     * reused as the share id.
     */
    private String mNewsId;
    /**
     * Null until setNewsDetail runs, and set back to null if a response carries no record, so
     * every reader checks it before use.
     */
    private RecruitBean mBean;

    @BindView(R.id.public_title_bar_mlayout)
    View mBarBarBg;
    @BindView(R.id.public_title_bar_layout)
    RelativeLayout titleBarLayout;
    @BindView(R.id.topnav_line)
    View titleBarLine;
    @BindView(R.id.tv_center_title)
    TextView titleTV;
    @BindView(R.id.iv_left_back)
    ImageView backWebIV;
    @BindView(R.id.iv_left_close)
    ImageView closeIV;
    @BindView(R.id.iv_right_refresh)
    ImageView refreshWebIV;
    @BindView(R.id.iv_right_share)
    ImageView shareIV;

    @BindView(R.id.news_operator_lay)
    LinearLayout mOperatorLay;
    @BindView(R.id.news_detail_phone_tv)
    TextView phoneTv;
    @BindView(R.id.news_detail_phone_btn)
    TextView phoneBtn;

    /************************WebView Begin*****************************/
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.news_webView)
    WebView mWebView;
    @BindView(R.id.right_msg_num)
    Button msgNumBtn;

    @BindView(R.id.webview_progressbar)
    NumberProgressBar mProgressBar;
    @BindView(R.id.videoContainer)
    FrameLayout mVideoContainer;
    /**
     * Held from onShowCustomView to onHideCustomView so the WebView can be told that its
     * full-screen view has been removed.
     */
    private WebChromeClient.CustomViewCallback mCallBack;
    /**
     * Stays null until setNewsDetail chooses a page; isTrustedUrl compares link hosts against the
     * host of this value.
     */
    private String mUrl; //加载的URL

    /**
     * Released in onDestroy, and only after the WebView is destroyed, because unbinding nulls
     * mWebView.
     */
    private Unbinder unbinder;
    /**
     * Last unread count reported, kept even while the title bar is hidden so a menu built later in
     * getMenuItems shows the current number.
     */
    private int msgNumber = 0;

    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_detail);
        // Binding must follow setContentView, since every required view id is looked up in the
        // inflated layout and a missing one fails the bind.
        unbinder = ButterKnife.bind(this);
    }


    public static void launcher(Context mContext, String mNewsId) {
        // The id is stored under KEY_ID, which initData reads back when the activity starts.
        Intent intent = new Intent(mContext, RecruitdetailActivity.class);
        intent.putExtra(RecruitdetailActivity.KEY_ID, mNewsId);
        mContext.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        mNewsId = getIntent().getStringExtra(KEY_ID);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // initWebView runs last because it also sends the detail request, so the title bar is
        // already styled when loading starts.
        initStatusBar();
        initTitleBar();
        initWebView();
    }

    private void initTitleBar() {
        // Title text is fixed here and is not replaced by the page title.
        titleTV.setText("招聘详情");
        //顶部
        ThemeColorUtils.setTopNavBgColor(mBarBarBg, null);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarBarBg);
        backWebIV.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        closeIV.setImageDrawable(SkinUtils.getInstance().getTopCloseIcon());
        refreshWebIV.setImageDrawable(SkinUtils.getInstance().getTopRefreshIcon());
        shareIV.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
        ThemeColorUtils.setTopNavBgColor(titleBarLayout, titleBarLine);
        ThemeColorUtils.setTopNavTxtColor(titleTV);
    }

    @Override
    public void onProgressChange(int percent, int max) {
    }

    @Override
    public void onMessageNumberLisener(int number) {
        msgNumber = number;
        // In landscape the title bar is GONE, so the badge is left untouched; the count is still
        // stored above for the menu.
        if (titleBarLayout.getVisibility() == View.GONE) {
            return;
        }

        // A count of zero or less hides the badge, anything positive shows it.
        if (number > 0) {
            msgNumBtn.setVisibility(View.VISIBLE);
        } else {
            msgNumBtn.setVisibility(View.GONE);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait shows the title bar and landscape hides it; any other orientation value leaves
        // its visibility as it was.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            titleBarLayout.setVisibility(View.VISIBLE);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleBarLayout.setVisibility(View.GONE);
        }
    }

    private void initWebView() {
        WebSettingUtils.initWebSetting(mWebView);
        mWebView.requestFocusFromTouch();
        // Pages reach the DemoJavascriptInterface object under the JavaScript name chanceapp.
        mWebView.addJavascriptInterface(new DemoJavascriptInterface(this, mWebView),
                "chanceapp");

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String arg0, String arg1, String arg2, String arg3, long arg4) {
                try {
                    // arg0 is the download URL; it is handed to any app that can view it, and a
                    // failure to start one is ignored.
                    Uri uri = Uri.parse(arg0);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mProgressBar != null) {
                    // The progress bar shows from page start until onPageFinished hides it.
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                if (mWebView != null && mWebView.getSettings() != null) {
                    // Network images stay blocked while loading and are re-enabled in
                    // onPageFinished, so the page text appears before images.
                    mWebView.getSettings().setBlockNetworkImage(true);
                }


            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
                if (mWebView != null && mWebView.getSettings() != null) {
                    mWebView.getSettings().setBlockNetworkImage(false);
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult hit = view.getHitTestResult();  // hitTestResult 为空表示网址重定向，不为空表示直接点击
                // hitTestResult 不为空，是 打电话或者 另一个activity之类的功能
                if (!TextUtils.isEmpty(url) && hit == null) {
                    /**
                     * 自定义Url加载
                     */
                    if (url != null) {
                        // With no hit result the URL is treated as a redirect: for "tel:123" the
                        // substring after four characters gives "123", which goes to the phone
                        // permission request.
                        if (url.startsWith("tel:")) {
                            //拨打电话
                            final String phone = url.substring(4);
                            requestPhonePerssion(phone);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            // Same-host http(s) links stay in this WebView; other hosts open in an
                            // outside app.
                            if (isTrustedUrl(url)) {
                                view.loadUrl(url);
                            } else {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }

                    // Every URL reaching this branch is handled here, so the WebView never loads
                    // it on its own; same-host pages load only through view.loadUrl.
                    return true;
                } else if (!TextUtils.isEmpty(url) && (hit.getType() == WebView.HitTestResult.UNKNOWN_TYPE
                        || hit.getType() == WebView.HitTestResult.PHONE_TYPE)
                        && !url.startsWith("http:") && !url.startsWith("https:")) {//点击了 打电话或者 另一个activity之类的功能
                    // This branch is reached with a non-empty URL only when hit is non-null, so
                    // the earlier check keeps hit.getType() from being called on null; tapped
                    // non-http links of unknown or phone type open outside.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {

                    }

                    return true;
                } else if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    // A tapped http(s) link whose host differs from mUrl's host opens in an
                    // outside app instead of this WebView.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                } else {
                    // Remaining cases are an empty URL, a tapped same-host http(s) link, or a
                    // tapped non-http link of another hit type, and all fall to the default
                    // handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Goes full screen first, then swaps the WebView out for the video view and stores
                // the callback needed to leave full screen.
                fullScreenForVedio();
                mWebView.setVisibility(View.GONE);
                mVideoContainer.setVisibility(View.VISIBLE);
                mVideoContainer.addView(view);
                mCallBack = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                // Undoes onShowCustomView in reverse: leaves full screen, notifies the stored
                // callback, then shows the WebView and empties the video container.
                quitFullScreenForVedio();
                if (mCallBack != null) {
                    mCallBack.onCustomViewHidden();
                }
                mWebView.setVisibility(View.VISIBLE);
                mVideoContainer.removeAllViews();
                mVideoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // WebView progress runs 0 to 100, which is written straight to the bar.
                mProgressBar.setProgress(newProgress);

            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Granting calls callback.invoke with retain false, so the permission is not
                // remembered and the page may ask again; refusal invokes with false.
                lbsPermiss(new PermissCallBack() {
                    @Override
                    public void permissSuccess() {
                        // 允许定位
                        callback.invoke(origin, true, false);
                        // After the page is allowed, a location fix is requested; only on success
                        // is the network location provider checked.
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                            @Override
                            public void Success(AMapLocation aMapLocatio) {

                                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                // 判断网络定位是否开启，如果没有开启则提示打开
                                if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                    // Shown only when the network provider is off; the positive
                                    // button opens the system location source settings.
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                                    dialog.setMessage("请打开WLAN及移动网络定位");
                                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(
                                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, 0);
                                        }
                                    });

                                    dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                }
                            }

                            @Override
                            public void Error() {

                            }
                        });
                    }

                    @Override
                    public void permissFailure() {
                        callback.invoke(origin, false, false);
                    }
                });

                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        getNewsDetails();
    }

    /**
     * Compares hosts ignoring case, so a link whose host differs from mUrl's host only in letter
     * case counts as matching; a different subdomain or a URL with no host does not.
     */
    private boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(mUrl).getHost());
    }

    /**
     * 全屏显示视频
     */
    private void fullScreenForVedio() {
        // Sets full screen and keeps the screen on; landscape is forced only when MIUIUtils does
        // not report MIUI.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (!MIUIUtils.isMIUI()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }

    /**
     * 退出全屏视频播放
     */
    private void quitFullScreenForVedio() {
        // Clears the full-screen bit through the window attributes, then removes the other flags;
        // orientation returns to portrait on every device, including those where landscape was
        // never forced.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onClick(View v) {
        // Reached through the listeners installed on the five bound clickable views.
        switch (v.getId()) {
            case R.id.iv_left_back:
                goback();
                break;
            case R.id.iv_left_close:
                finish();
                break;
            case R.id.iv_right_refresh:
                mWebView.reload();
                break;
            case R.id.iv_right_share:
                showMenuDialog(shareIV);
                break;
            case R.id.news_detail_phone_btn:  //拨打电话
                // The call button does nothing unless a record is loaded and its mobile number is
                // non-blank; the call goes through a confirm dialog and then the permission
                // request.
                if (mBean != null && !StringUtils.isNullWithTrim(mBean.getMobile())) {
                    DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, mBean.getMobile(), new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            requestPhonePerssion(mBean.getMobile());
                        }
                    });

                }
                break;
        }

    }

    private void goback() {
        // Back steps through the WebView history first and closes the activity only when no page
        // remains to go back to.
        if (mWebView.canGoBack()) {
            mWebView.goBack();

        } else {
            finish();
        }
    }


    private ShareObj getShareObj() {
        // Returns null while no record is loaded; otherwise title, company, image and share URL
        // come from mBean.
        ShareObj mShareObj = null;
        if (mBean != null) {
            mShareObj = new ShareObj();
            String imgUrl = mBean.getImage();
            mShareObj.setTitle(mBean.getTitle());
            mShareObj.setContent(mBean.getCompany());
            mShareObj.setImgUrl(imgUrl);
            mShareObj.setShareUrl(mBean.getShare_url());
            mShareObj.setShareType(11);
            mShareObj.setShareId(String.valueOf(mNewsId));
        }
        return mShareObj;
    }

    private List<OMenuItem> getMenuItems() {
        // Items are added in refresh, message, copy order, and any type that MenuUtils returns as
        // null is skipped, so the list can hold zero to three entries.
        List<OMenuItem> menuItems = new ArrayList<>();

        OMenuItem refreshItem = MenuUtils.getMenuItem(1002);
        OMenuItem messageItem = MenuUtils.getMenuItem(1003);
        OMenuItem copyItem = MenuUtils.getMenuItem(1017);

        if (refreshItem != null) {
            menuItems.add(refreshItem);
        }
        if (messageItem != null) {
            // The message item carries the count last stored by onMessageNumberLisener.
            messageItem.setMsgNumber(msgNumber);
            menuItems.add(messageItem);
        }
        if (copyItem != null) {
            menuItems.add(copyItem);
        }

        return menuItems;
    }

    private void showMenuDialog(View view) {
        TopNavMenuWindow menuWindow = new TopNavMenuWindow(this, getMenuItems(), new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem mOMenuItem, int position) {
                // 复制链接
                if (mOMenuItem.getType() == 1017) {
                    // Copies only when the record has a non-blank share URL, built through
                    // ShareUrlUtils together with the current login bean; without one the callback
                    // returns true and nothing is copied.
                    if (mBean != null && !StringUtils.isNullWithTrim(mBean.getShare_url())) {

                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(ShareUrlUtils.getPublicShareUrl(mBean.getShare_url(), BaseApplication.getInstance().getLoginBean()));

                        ToastUtils.showShortToast(RecruitdetailActivity.this, TipStringUtils.copySucced());
                        return false;
                    }
                    return true;
                }
                return false;
            }
        });
        // The share object may be null when no record has loaded yet.
        menuWindow.setmShareObj(getShareObj());
        menuWindow.showPopupwindow(view);
    }


    private void getNewsDetails() {
        // Sends mNewsId as set in initData; the result is handled in dispatchNetResponse under its
        // request type.
        RecruiRequestHelper.getRecruitDetail(this, mNewsId);
    }

    private void setNewsDetail(RecruitBean mBean) {
        // The field is replaced even with null, so a failed record hides the content and clears
        // what earlier readers saw.
        this.mBean = mBean;
        if (mBean != null) {
            container.setVisibility(View.VISIBLE);

            phoneTv.setText(mBean.getMobile()); //设置电话

            // A non-blank URL from the record wins; otherwise a page address is built from the app
            // id and the record id.
            if (!StringUtils.isNullWithTrim(mBean.getUrl())) {
                mUrl = mBean.getUrl();
            } else {
                mUrl = WebSiteUtils.getJobsDetailSite(AppConfig.PUBLIC_APPID, mBean.getId());
            }
            // mUrl is set before loading so later link checks in isTrustedUrl compare against this
            // page's host.
            mWebView.loadUrl(mUrl);
        } else {
            container.setVisibility(View.GONE);
        }

    }


    @Override
    protected void dispatchNetResponse(String key, int requestType, String errMsg, Object result) {
        // The progress dialog is closed for every response, whatever its type or outcome.
        cancelProgressDialog();
        // 招聘详情请求
        if (requestType == 593922) {
            // Only the key "500" passes the result on as a RecruitBean; any other key sends it to
            // Util.parseJsonMsg with the loading-failure tip.
            if (key.equals("500")) {
                setNewsDetail((RecruitBean) result);
            } else {
                Util.parseJsonMsg(this, TipStringUtils.getLoadingFaulure(), result);

            }
        }
        // The base class still sees every response, after this activity has handled its own type.
        super.dispatchNetResponse(key, requestType, errMsg, result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // WebView cleanup must come before unbind, because unbinding sets mWebView to null.
        mWebView.clearFormData();
        mWebView.destroy();
        unbinder.unbind();
    }
}
