/*
 * Shows a coupon's detail page in a WebView and lets the page call back into the app. launch puts
 * the coupon id into the start intent, and initWidget reads it back and builds the page URL with
 * the user id. initWebView then sets up the view and loads that URL. The page reports a claimed
 * coupon, or asks to open MineCouponActivity, through the object registered as "chanceapp". Each
 * link is either kept in this WebView or sent to another app, depending on whether its host
 * matches the start URL's host (isTrustedUrl).
 */
package com.melritra.zailuliang.activity.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;
import com.melritra.zailuliang.eventbus.CouponEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Description :优惠券详情领取页
 */
public class CouponDetailsReceiveActivity extends BaseActivity {

    @BindView(R.id.webview_progressbar)
    NumberProgressBar webViewProgressbar;
    @BindView(R.id.takeaway_webView)
    WebView takeawayWebView;

    private Unbinder mUnbinder;
    private LoginBean mLoginBean;
    private String mUrl;
    private String couponId;//优惠券id
    public static final String COUPON_ID = "couponId";


    /**
     * 启动自身
     *
     * @param mContext
     */
    public static void launch(Context mContext, String couponId) {
        // The id is stored under COUPON_ID, the same key that initWidget reads back with
        // getStringExtra.
        Bundle bundle = new Bundle();
        bundle.putString(COUPON_ID, couponId);
        IntentUtils.showActivity(mContext, CouponDetailsReceiveActivity.class, bundle);
    }


    @Override
    public void setRootView() {
        setContentView(R.layout.coupon_details_receive_activity);
        // Binding has to follow setContentView because the ids are looked up in the inflated
        // layout. The returned Unbinder is kept so onDestroy can release it.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
    }


    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        couponId = getIntent().getStringExtra(COUPON_ID);
        // mUrl must be set before initWebView runs, because isTrustedUrl compares every link
        // against its host. When mLoginBean is null, the page is requested with user id "0".
        mUrl = WebSiteUtils.getCouponDetailsWebUrl(AppConfig.PUBLIC_APPID, couponId, mLoginBean == null ? "0" : mLoginBean.id);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    private void initWebView() {
        WebSettingUtils.initWebSetting(takeawayWebView);
        takeawayWebView.requestFocusFromTouch();

        // The interface is registered under "chanceapp", and onDestroy removes it by the same
        // name, so the two strings must stay equal.
        DemoJavascriptInterface demoJavascriptInterface = new DemoJavascriptInterface(mContext, takeawayWebView);
        takeawayWebView.addJavascriptInterface(demoJavascriptInterface, "chanceapp"); // 添加一个对象, 让JS可以访问该对象的方法, 该对象中可以调用JS中的方法
        takeawayWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    // The download URL is handed to whatever app handles ACTION_VIEW for it. If no
                    // app does, or parsing throws, the exception is dropped and the page stays as
                    // it is.
                    Uri uri = Uri.parse(url);
                    Intent downloadIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(downloadIntent);
                } catch (Exception e) {
                }
            }
        });
        /**
         * 添加优惠券领取或使用接口
         */
        demoJavascriptInterface.setCouponDetailsReceiveInterface(new DemoJavascriptInterface.CouponDetailsReceiveInterface() {

            /**
             * 领取优惠券成功
             */
            @Override
            public void successful() {
                // Screens subscribed to CouponEvent learn of the claim through this post,
                // receiving the code 1001.
                EventBus.getDefault().post(new CouponEvent(1001));
            }

            /**
             * 去使用
             */
            @Override
            public void goToUse() {
                IntentUtils.showActivity(mContext, MineCouponActivity.class);
            }
        });
        takeawayWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The null checks matter because the binding's unbind sets both bound fields to
                // null while the WebView may still report page events. Network images stay blocked
                // until onPageFinished lifts the block.
                if (takeawayWebView != null && takeawayWebView.getSettings() != null) {
                    takeawayWebView.getSettings().setBlockNetworkImage(true);
                }
                if (webViewProgressbar != null) {
                    webViewProgressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (takeawayWebView != null && takeawayWebView.getSettings() != null) {
                    takeawayWebView.getSettings().setBlockNetworkImage(false);
                }
                if (webViewProgressbar != null) {
                    webViewProgressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When the hit test result is null, every non-empty URL is handled in the first
                // branch and true is returned, so later branches only call getType on a non-null
                // result. An empty URL skips all three branches and falls through to super.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {// 电话单独处理
                            // For "tel:123456", the text after the four-character prefix,
                            // "123456", is passed on.
                            String phone = url.substring(4);
                            requestPhonePerssion(phone);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            // A web URL on the same host as mUrl loads in this WebView. Any other
                            // host opens in an outside app.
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
                // With an unknown or phone hit type, non-web schemes are sent to an outside app.
                // http and https URLs skip this branch.
                if (!TextUtils.isEmpty(url)
                        && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hitTestResult
                        .getType() == WebView.HitTestResult.PHONE_TYPE) && !url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                // A web link to another host opens outside the app. A same-host web link reaches
                // super, and the WebView loads it itself.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });
        takeawayWebView.loadUrl(mUrl);

    }

    private boolean isTrustedUrl(String url) {
        // Hosts are compared ignoring case, so a link whose host differs from mUrl's only in
        // letter case counts as a match. A URL with no host, such as a tel: link, returns false.
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(mUrl).getHost());
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is stopped, stripped of its JS interface and destroyed before unbind runs.
        // unbind sets takeawayWebView to null, so afterwards this block would be skipped.
        if (takeawayWebView != null) {
            takeawayWebView.stopLoading();
            takeawayWebView.removeJavascriptInterface("chanceapp");
            takeawayWebView.destroy();
        }
        mUnbinder.unbind();
    }
}
