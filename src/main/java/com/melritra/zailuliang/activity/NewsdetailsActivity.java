/*
 * Shows one news article in a WebView and lets the reader comment on it, collect it, share it and
 * copy its link. Startup binds the views, registers for EventBus login events, reads the article
 * id from the intent, styles the title bar, configures the WebView and then requests the article
 * details. The detail response stores the NewsBean and chooses the page URL; later responses to
 * comment and collection requests update that bean and the page. mNewsDetailEntity stays null
 * until the detail response arrives, so the menu, share and collection paths check it first. The
 * back key leaves fullscreen video first, then steps back through web history, then asks before
 * discarding unsent comment text.
 */
package com.melritra.zailuliang.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.yellowpage.YellowPageDiscussActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.SystemTool;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.NewsBean;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.NewsRequestHelper;
import com.melritra.zailuliang.data.helper.YellowPageRequestHelper;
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
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.NewsTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsdetailsActivity extends BaseActivity {
    /**
     * Intent extra key for the article id as an int; initData reads it with getInt, so a missing
     * extra gives the id "0".
     */
    public final static String ENTER_KEY = "values";
    /**
     * 0xCB is 203. It is the request code used when opening the comment list, and also the result
     * code that onActivityResult waits for.
     */
    public final static int INFO_UPDATE_COMMENT_FLAG = 0xCB;//评论传值标识
    @BindView(R.id.titleBar_layout)
    RelativeLayout titleBarLayout;
    @BindView(R.id.titlebar_line)
    View titleBarLine;
    @BindView(R.id.progressbar_negativeTravel)
    NumberProgressBar mProgressBar;
    @BindView(R.id.wv_details)
    WebView mWebView;
    @BindView(R.id.bottom_sv)
    ScrollView bottomSv;
    @BindView(R.id.discuss_input_et)
    EditText discussInputEt;
    @BindView(R.id.discuss_commit_tv)
    TextView discussCommitBtn;
    @BindView(R.id.iv_left_back)
    ImageView backWebIV;
    @BindView(R.id.iv_left_close)
    ImageView closeIV;
    @BindView(R.id.iv_right_refresh)
    ImageView refreshWebIV;
    @BindView(R.id.view)
    View mBarBarBg;
    @BindView(R.id.activity_title_name)
    TextView titleTV;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.video_content)
    FrameLayout mVideoContainer;
    @BindView(R.id.iv_right_share)
    ImageView iv_right_share;

    /**
     * Non-null only while a page video is shown fullscreen in mVideoContainer. onKeyDown treats it
     * as the fullscreen flag, and both hiding paths clear it.
     */
    private WebChromeClient.CustomViewCallback mCallBack;

    /**
     * Set by the detail response and null before that, so every reader must handle null.
     */
    private NewsBean mNewsDetailEntity;

    /**
     * Article id as a string, passed to the detail, comment, collection and comment-list requests.
     */
    private String mNewsId;

    /**
     * Current user, or null when logged out; it is refreshed by login callbacks and login-change
     * events, and its id is built into page URLs.
     */
    private LoginBean mLoginBean;

    /**
     * Last unread message count from onMessageNumberLisener; getMenuItems puts it on the private
     * message item.
     */
    private int msgNumber;

    Button msgNumBtn;

    private Unbinder mUnbinder;

    /**
     * True once the comment box holds text, so DiscussChangeListener restyles the button only when
     * the box goes from empty to filled.
     */
    private boolean isInput = false;
    /**
     * Kept so that showDelDialog can dismiss a visible confirmation before showing a new one.
     */
    private Dialog dialog;

    @Override
    public void setRootView() {
        // Views must be bound here before initWidget touches them; this EventBus registration
        // pairs with the unregister in onDestroy.
        setContentView(R.layout.csl_activity_info_details);
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // No stored user leaves mLoginBean null.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // getInt returns 0 when the extra is missing, so the id falls back to "0". A non-empty
        // "intent.detailId" string extra then overrides the int.
        mNewsId = String.valueOf(getIntent().getExtras().getInt(ENTER_KEY));
        String detailId = getIntent().getStringExtra("intent.detailId");
        if (!StringUtils.isEmpty(detailId)) {
            mNewsId = detailId;
        }
    }

    @Override
    public void initWidget() {
        initStatusBar();
        initTitleBar();
        // initWebView ends by sending the detail request, so the WebView clients are installed
        // before the first page load.
        initWebView();
        discussInputEt.addTextChangedListener(new DiscussChangeListener());
        ThemeColorUtils.setBtnBgColor(discussCommitBtn);
    }

    private void initTitleBar() {
        // The title text depends on the configured industry id. Id 85 shows a single space, and
        // any id not listed falls back to the generic news title.
        if (Constant.INDUSTRY_ID == 85) {
            titleTV.setText(" ");
        } else if (Constant.INDUSTRY_ID == 92) {
            titleTV.setText("城事");
        } else if (Constant.INDUSTRY_ID == 126) {
            titleTV.setText(mContext.getResources().getString(R.string.home_city_news_day));
        } else {
            titleTV.setText(mContext.getResources().getString(R.string.title_news_index));
        }
        // Skin and theme utilities supply the background, bar height and icons, so the bar follows
        // the current skin.
        ThemeColorUtils.setTopNavBgColor(mBarBarBg, null);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarBarBg);
        backWebIV.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        closeIV.setImageDrawable(SkinUtils.getInstance().getTopCloseIcon());
        refreshWebIV.setImageDrawable(SkinUtils.getInstance().getTopRefreshIcon());
        iv_right_share.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
        ThemeColorUtils.setTopNavBgColor(titleBarLayout, titleBarLine);
        ThemeColorUtils.setTopNavTxtColor(titleTV);
    }

    @OnClick({R.id.iv_left_back, R.id.iv_left_close, R.id.iv_right_refresh,
            R.id.iv_right_share, R.id.share_iv, R.id.discuss_commit_tv})
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Both share icons open the same menu, anchored at iv_right_share. Back goes through
        // goback and web history, while close finishes at once without the unsent-comment prompt.
        switch (v.getId()) {
            case R.id.discuss_commit_tv:
                submit();
                break;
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
            case R.id.share_iv:
                showMenuDialog(iv_right_share);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Hiding the comment bar and title bar in landscape gives fullscreen video the whole
        // screen; portrait shows them again.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            bottomSv.setVisibility(View.VISIBLE);
            titleBarLayout.setVisibility(View.VISIBLE);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bottomSv.setVisibility(View.GONE);
            titleBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessageNumberLisener(int num) {
        this.msgNumber = num;
        // While the title bar is hidden the count is only stored; it still reaches the menu
        // through getMenuItems.
        if (titleBarLayout.getVisibility() == View.GONE) {
            return;
        }
        if (num > 0) {
            msgNumBtn.setVisibility(View.VISIBLE);
        } else {
            msgNumBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化WebView
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        // Shared settings come from WebSettingUtils, and requestFocusFromTouch lets inputs in the
        // page take focus.
        WebSettingUtils.initWebSetting(mWebView);
        mWebView.requestFocusFromTouch();

        // Page scripts reach this object as "chanceapp"; its show-comment hook opens the native
        // comment list.
        DemoJavascriptInterface jsInterface = new DemoJavascriptInterface(mContext, mWebView);
        mWebView.addJavascriptInterface(jsInterface, "chanceapp");
        jsInterface.setShowCommentInterface(new DemoJavascriptInterface.ShowCommentInterface() {
            @Override
            public void showComment() {
                skipToCommentList();
            }
        });
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to any app that can view the URL. Failures, such as no
                // matching app, are swallowed so the page stays usable.
                try {
                    Uri uri = Uri.parse(url);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                } catch (Exception e) {

                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Network images are blocked while the page loads and unblocked in onPageFinished,
                // so text renders first and images load afterwards.
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                if (mWebView != null && mWebView.getSettings() != null) {
                    // 禁止图片加载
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
                    // 恢复图片加载
                    mWebView.getSettings().setBlockNetworkImage(false);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A non-empty URL whose hit result is UNKNOWN or PHONE type and whose scheme is
                // not http(s) opens externally. With no hit result, every case is handled here and
                // returns true: tel: asks for call permission, http(s) links on the article's host
                // load in place, and other http(s) links and other schemes open externally. After
                // that, http(s) links to other hosts open externally, and anything else is left to
                // the WebView.
                WebView.HitTestResult result = view.getHitTestResult();
                if (TextUtils.isEmpty(url) || result != null) {
                    if (!TextUtils.isEmpty(url) && (result.getType() == WebView.HitTestResult.UNKNOWN_TYPE || result.getType() == WebView.HitTestResult.PHONE_TYPE)) {
                        if (!url.startsWith("http:") && !url.startsWith("https:")) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                            return true;
                        }
                    }
                }else{
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            // For example "tel:12345" passes "12345" to requestPhonePerssion.
                            String phoneNumber = url.substring("tel:".length());
                            requestPhonePerssion(phoneNumber);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            // Only links on the same host as the article stay inside this WebView.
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
                    return true;
                }
                // Reached when the hit-result branch did not return; http(s) links off the
                // article's host leave the app here.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                }
                // The default returns false, so the WebView loads the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s2) {
                super.onReceivedError(webView, i, s, s2);
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Fullscreen starts first, then the video view replaces the WebView. Storing the
                // callback marks fullscreen for the back key.
                fullScreenForVedio();
                mWebView.setVisibility(View.GONE);
                mVideoContainer.setVisibility(View.VISIBLE);
                mVideoContainer.addView(view);
                mCallBack = callback;

                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                // Undoes onShowCustomView: the callback is told the view is hidden, the WebView
                // returns, the container is emptied and hidden, and mCallBack is cleared so back
                // navigation works normally again.
                quitFullScreenForVedio();
                if (mCallBack != null) {
                    mCallBack.onCustomViewHidden();
                }
                mWebView.setVisibility(View.VISIBLE);
                mVideoContainer.removeAllViews();
                mVideoContainer.setVisibility(View.GONE);
                mCallBack = null;
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100 and drives the numeric bar; the page start and
                // finish callbacks handle its visibility.
                mProgressBar.setProgress(newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin,
                                                           final GeolocationPermissions.Callback callback) {
                // lbsPermiss decides the answer. On success the origin gets geolocation for this
                // request only (retain is false) and a location fix is taken; on failure it is
                // denied.
                lbsPermiss(new PermissCallBack() {
                    @Override
                    public void permissSuccess() {
                        callback.invoke(origin, true, false);
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                            @Override
                            public void Error() {
                            }

                            @Override
                            public void Success(AMapLocation location) {
                                // After a fix, if the network location provider is off, the user
                                // is offered the system location settings; cancel only closes the
                                // dialog.
                                LocationManager locationManager = (LocationManager) mContext
                                        .getSystemService(LOCATION_SERVICE);
                                if (!locationManager
                                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(
                                                            android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    startActivityForResult(intent, 0);
                                                }
                                            });
                                    builder.setNeutralButton("取消",
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.show();
                                }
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

    private boolean isTrustedUrl(String url) {
        // A URL is trusted when its host matches, ignoring case, the host of the article URL, or
        // the host of the app's default detail site when the article has no URL. A URL with no
        // host gives false.
        String host = Uri.parse(url).getHost();
        String opened = StringUtils.isNullWithTrim(mNewsDetailEntity.getUrl()) ? WebSiteUtils.getNewsDetailSite(AppConfig.PUBLIC_APPID,
                mNewsId, "0", "") : mNewsDetailEntity.getUrl();
        return host != null && host.equalsIgnoreCase(Uri.parse(opened).getHost());
    }

    private void fullScreenForVedio() {
        // Sets fullscreen and keep-screen-on for video. Landscape is requested except on MIUI,
        // where orientation is left unchanged.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 横屏
        if (!MIUIUtils.isMIUI()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private void quitFullScreenForVedio() {
        // Fullscreen is removed through the window attributes, the no-limits and keep-screen-on
        // flags are cleared separately, and orientation goes back to portrait.
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow()
                .clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 获取详情
     */
    private void getNewsDetails() {
        // The result comes back in dispatchNetResponse as request type 4113.
        NewsRequestHelper.getNewsDetailsById(this, mNewsId);
    }


    /**
     * 添加、取消收藏
     */
    private void addCollection() {
        // Does nothing before the details load, because the current collect_flag decides between
        // adding and removing. Login is required; flag "1" sends a delete and any other value
        // sends a collect. Responses 1794 and 1795 then update the flag.
        if (mNewsDetailEntity != null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    if (mNewsDetailEntity.getCollect_flag().equals("1")) {
                        MineRemoteRequestHelper.deteteCollectData(NewsdetailsActivity.this, 3, mNewsId, mLoginBean.id);
                    } else {
                        CommonRequestHelper.collection(NewsdetailsActivity.this, Integer.parseInt(mNewsId), 3, mLoginBean.id);
                    }
                }
            });
        }
    }

    /**
     * 显示菜单Dialog
     */
    private void showMenuDialog(View parent) {
        // Built fresh each time, so the message count and collection state are current. Collect
        // and comment items return true. Copy-link returns true only when no share URL exists;
        // otherwise it copies the link and falls through to false, like other items.
        TopNavMenuWindow mMenuWindow = new TopNavMenuWindow(
                NewsdetailsActivity.this,
                getMenuItems(),
                new MenuItemClickCallBack() {
                    @Override
                    public boolean onCallBack(OMenuItem item, int position) {
                        if (item.getType() == 1009) {//收藏
                            addCollection();
                            return true;
                        }
                        if (item.getType() == 1011) {//评论
                            skipToCommentList();
                            return true;
                        }
                        if (item.getType() == 1017) {//复制链接
                            if (mNewsDetailEntity == null || StringUtils.isNullWithTrim(mNewsDetailEntity.getShare_url())) {
                                return true;
                            }
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the share URL after ShareUrlUtils processes it with the
                            // current login bean, then shows a confirmation toast.
                            cmb.setText(ShareUrlUtils.getPublicShareUrl(mNewsDetailEntity.getShare_url(), BaseApplication.getInstance().getLoginBean()));
                            ToastUtils.showShortToast(NewsdetailsActivity.this, MineTipStringUtils.copySucced());
                        }
                        return false;
                    }
                });
        // Collection state is set only when details are loaded; getShareObj returns null before
        // then.
        if (mNewsDetailEntity != null ) {
            mMenuWindow.setCollectionState(Integer.valueOf(mNewsDetailEntity.getCollect_flag()));
        }
        mMenuWindow.setmShareObj(getShareObj());
        mMenuWindow.showPopupwindow(parent);
    }


    /**
     * 获得列表
     */
    private List<OMenuItem> getMenuItems() {
        // 获得当前页面的menuItems
        List<OMenuItem> menuItems = new ArrayList<OMenuItem>();

        /**
         * 公共部分
         */
        OMenuItem home = MenuUtils.getMenuItem(1002);
        // Items are added in the order the variables are declared, and any id for which MenuUtils
        // returns null is skipped.
        OMenuItem privateMsg = MenuUtils.getMenuItem(1003);
        privateMsg.setMsgNumber(msgNumber);
        OMenuItem copyUrl = MenuUtils.getMenuItem(1017);
        OMenuItem collectItem = MenuUtils.getMenuItem(1009);
        OMenuItem item = MenuUtils.getMenuItem(1011);
        if (home != null) {
            menuItems.add(home);
        }
        if (privateMsg != null) {
            menuItems.add(privateMsg);
        }
        if (copyUrl != null) {
            menuItems.add(copyUrl);
        }
        if (collectItem != null) {
            menuItems.add(collectItem);
        }
        if (item != null) {
            menuItems.add(item);
        }
        return menuItems;
    }

    /**
     * 跳转评论列表
     */
    private void skipToCommentList() {
        // The comment list gets the article id under "shop_id" with comment type 3, the same value
        // this file uses for collection and comment submission. startActivityForResult lets new
        // comments come back through onActivityResult.
        Intent intent = new Intent(this, YellowPageDiscussActivity.class);
        intent.putExtra("shop_id", mNewsId);
        // 评论类型：资讯
        intent.putExtra("comment_type", 3);
        intent.putExtra("where_in", INFO_UPDATE_COMMENT_FLAG);
        startActivityForResult(intent, INFO_UPDATE_COMMENT_FLAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Checks the result code, not the request code, against 0xCB. Each string in "dislist" is
        // added to the page through setDiscuss, so comments posted in the list appear here without
        // a reload; an empty or missing array adds nothing.
        if (resultCode == INFO_UPDATE_COMMENT_FLAG) {
            String[] disList = data.getStringArrayExtra("dislist");
            if (disList != null && disList.length > 0) {
                for (int i = 0; i < disList.length; i++) {
                    setDiscuss(disList[i]);
                }
            }
        }
    }

    /**
     * 返回上一页
     */
    private void goback() {
        // Web history comes first; the screen tries to close only when no history is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            returnWindow();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键
            // During fullscreen video, back only leaves fullscreen (the same steps as
            // onHideCustomView) and consumes the key.
            if (mCallBack != null) {
                quitFullScreenForVedio();
                if (mCallBack != null) {
                    mCallBack.onCustomViewHidden();
                }
                mWebView.setVisibility(View.VISIBLE);
                mVideoContainer.removeAllViews();
                mVideoContainer.setVisibility(View.GONE);
                mCallBack = null;
                return true;
            }
            // The back key is always consumed here, either by stepping back in web history or by
            // going through returnWindow.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                returnWindow();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回上一个界面
     */
    private void returnWindow() {
        // Unsent comment text triggers a confirmation instead of closing.
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            finish();
        }
    }

    /**
     * 是否有未提交的评论内容
     */
    private boolean isUpdateInfo() {
        // Whitespace-only input counts as empty.
        if (StringUtils.isNullWithTrim(discussInputEt.getText().toString().trim())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 提示信息显示
     */
    private void showDelDialog() {
        // Any visible dialog is dismissed first, so at most one is on screen. The first callback
        // dismisses and finishes; the second only dismisses.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = DialogUtils.ComfirmDialog.showEditInfoSaveDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
                finish();
            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
            }
        });
    }

    /**
     * 获得分享对象
     */
    private ShareObj getShareObj() {
        // Null until the details load. The first image, if there is one, becomes the share image;
        // share type 3 and the article id identify the item.
        ShareObj shareObject = null;
        if (mNewsDetailEntity != null) {
            shareObject = new ShareObj();
            String imageUrl = null;
            String[] images = mNewsDetailEntity.getImages();
            if (null != images && images.length != 0) {
                imageUrl = images[0];
            }
            shareObject.setTitle(mNewsDetailEntity.getTitle());
            shareObject.setContent(mNewsDetailEntity.getContent());
            shareObject.setImgUrl(imageUrl);
            shareObject.setShareUrl(mNewsDetailEntity.getShare_url());
            shareObject.setShareType(3);
            shareObject.setShareId(String.valueOf(mNewsDetailEntity.getId()));
        }
        return shareObject;
    }

    /**
     * 提交评论
     */
    private void submit() {
        // Returns without submitting when isNetwork fails. Then login is required; users with
        // forbid 1 get a tip, and blank text gets a tip instead of a request.
        if (!isNetwork()) {
            return;
        }
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                if (mLoginBean.forbid == 1) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
                    return;
                }
                String discussString = discussInputEt.getText().toString().trim();
                if (!discussString.isEmpty()) {
                    commitTo(discussString);
                } else {
                    ToastUtils.showShortToast(mContext, NewsTipStringUtils.discussContentNoEmpty());
                }
            }
        });
    }

    /**
     * 提交评论数据
     */
    private void commitTo(String discussString) {
        // Uses user id "0" when there is no login bean or the id is empty; the response returns as
        // request type 7.
        YellowPageRequestHelper.submitToYellowDiscuss(this,
                mLoginBean != null && !StringUtils.isEmpty(mLoginBean.id) ? mLoginBean.id : "0",
                mNewsId, "3", discussString);
    }

    @Override
    protected void dispatchNetResponse(String responseCode, int requestType, String url, Object responseData) {
        super.dispatchNetResponse(responseCode, requestType, url, responseData);
        // The progress dialog is closed for every response type.
        cancelProgressDialog();
        switch (requestType) {
            case 7:
                cancelProgressDialog();
                // On "500", the url argument holds JSON whose "msg" field is itself a JSON string.
                // Status "0" shows the discussAudit tip; any other status shows success and adds
                // the text to the page. setDiscuss reads the input before it is cleared, so this
                // order must stay. A parse failure is logged and leaves the input as it is.
                if (responseCode.equals("500")) {
                    try {
                        JSONObject jsonObject = new JSONObject(url);
                        JSONObject infoObject = new JSONObject(jsonObject.optString("msg"));
                        String state = infoObject.optString("status");
                        if ("0".equals(state)) {
                            ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                        } else {
                            ToastUtils.showShortToast(mContext, TipStringUtils.discussSucced());
                            setDiscuss(discussInputEt.getText().toString());
                        }
                        discussInputEt.setText("");
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                } else if ("-1".equals(responseCode)) {
                    // 网络连接异常
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), responseData);
                }
                break;
            case 4113:
                // Stores the detail bean, then picks the page URL. With no article URL, the
                // default detail site is built from the app id, article id, user id (or "0") and
                // app version. Otherwise the article URL is extended with the app version, plus
                // the user id when logged in.
                if (responseCode.equals("500")) {
                    mNewsDetailEntity = (NewsBean) responseData;
                    if (StringUtils.isNullWithTrim(mNewsDetailEntity.getUrl())) {
                        mWebView.loadUrl(WebSiteUtils.getNewsDetailSite(AppConfig.PUBLIC_APPID,
                                mNewsId, mLoginBean != null ? mLoginBean.id : "0", SystemTool.getAppVersionName(mContext)));
                    } else {
                        if (mLoginBean == null) {
                            mWebView.loadUrl(WebSiteUtils.getNewsDetailSite(mNewsDetailEntity.getUrl(),
                                    SystemTool.getAppVersionName(mContext)));
                        } else {
                            mWebView.loadUrl(WebSiteUtils.getNewsDetailSite(mNewsDetailEntity.getUrl(),
                                    mLoginBean.id, SystemTool.getAppVersionName(mContext)));
                        }

                    }
                } else if ("-1".equals(responseCode)) {
                    // 网络连接异常
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), responseData);
                }
                break;
            case 1795:
                cancelProgressDialog();
                // Both "500" and "505" set collect_flag to "1", so a repeated collect still shows
                // as collected.
                if ("500".equals(responseCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    if (mNewsDetailEntity != null) {
                        mNewsDetailEntity.setCollect_flag("1");
                    }
                } else if ("505".equals(responseCode)) {//已经收藏
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    if (mNewsDetailEntity != null) {
                        mNewsDetailEntity.setCollect_flag("1");
                    }
                } else if ("-1".equals(responseCode)) { //网络断开
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), responseData);
                }
                break;
            case 1794:
                cancelProgressDialog();
                // A successful removal sets collect_flag back to "0".
                if ("500".equals(responseCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.cancelCollectSucced());
                    if (mNewsDetailEntity != null) {
                        mNewsDetailEntity.setCollect_flag("0");
                    }
                } else if ("-1".equals(responseCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), responseData);
                }
                break;
        }
    }

    /**
     * 设置评论
     */
    private void setDiscuss(String str) {
        // Adds nothing for logged-out users. The user's profile fields and the message go into one
        // JSON object, which is passed to the page's setComment function.
        if (mLoginBean != null) {
            JSONObject headArgs = new JSONObject();
            try {
                headArgs.put("headimage", mLoginBean.headimage);
                headArgs.put("nickname", mLoginBean.nickname);
                headArgs.put("msg", str);
                headArgs.put("level", mLoginBean.level);
                headArgs.put("mtitle", mLoginBean.mtitle);
                headArgs.put("lc", mLoginBean.lc);
                // 转义后放入单引号包裹的JS字符串
                String jsArg = headArgs.toString().replace("\\", "\\\\").replace("'", "\\'");
                // Backslashes must be doubled before quotes are escaped. In the other order, the
                // backslash added before a quote would itself be doubled and end the string early.
                // For example, a message It's becomes It\'s inside setComment('...').
                mWebView.loadUrl("javascript:setComment('" + jsArg + "')");

            } catch (JSONException e) {
                OLog.e(e.toString());
            }
        }
    }

    /**
     * 切换用户，更新评论数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String action) {
        // Only the login-change action counts. The user is reloaded first, so a detail response
        // that arrives later still uses the new user. If details are already loaded, the page
        // reloads with the same three-way URL choice as the detail response.
        if (!StringUtils.isNullWithTrim(action) && action.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (mNewsDetailEntity == null) {
                return;
            }
            if (StringUtils.isNullWithTrim(mNewsDetailEntity.getUrl())) {
                mWebView.loadUrl(WebSiteUtils.getNewsDetailSite(AppConfig.PUBLIC_APPID,
                        mNewsId, mLoginBean != null ? mLoginBean.id : "0", SystemTool.getAppVersionName(mContext)));
            } else if (mLoginBean == null) {
                mWebView.loadUrl(WebSiteUtils.getNewsDetailSite(mNewsDetailEntity.getUrl(), SystemTool.getAppVersionName(mContext)));
            } else {
                mWebView.loadUrl(WebSiteUtils.getNewsDetailSite(mNewsDetailEntity.getUrl(), mLoginBean.id, SystemTool.getAppVersionName(mContext)));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy. Views are unbound and EventBus is
        // unregistered, so no later event reaches a finished screen.
        mWebView.clearFormData();
        mWebView.destroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听评论输入状态
     */
    private class DiscussChangeListener implements TextWatcher {
        /**
         * Set in onTextChanged, which TextWatcher calls before afterTextChanged, so it holds the
         * current text when afterTextChanged reads it.
         */
        private CharSequence charSequence;

        @Override
        public void afterTextChanged(Editable editable) {
            // The button is restyled only when text first appears; clearing the box resets isInput
            // without restyling.
            if (charSequence.length() != 0) {
                if (!isInput) {
                    isInput = true;
                    ThemeColorUtils.setBtnBgColor(discussCommitBtn);
                }
            } else {
                isInput = false;

            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            this.charSequence = charSequence;
        }
    }

}
