package com.melritra.zailuliang.activity.sharecar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;

/**
 * Description: 我是车主
 */
public class ShareCarDriverMainActivity extends BaseTitleBarActivity {
    /**
     * Start page of the WebView; its host is also what isTrustedUrl compares against, so changing
     * it changes which links stay inside the WebView.
     */
    private static final String DRIVER_URL = "https://www.baidu.com";
    /**
     * These three fields are filled by the view binding in setRootView; they are null before that
     * and again after unbind in onDestroy.
     */
    Button mApplyBtn;
    WebView mWebView;
    NumberProgressBar mProgressBar;

    private Unbinder unBinder;

    /**
     * NEW_TASK lets a non-Activity context start the screen; CLEAR_TOP clears the activities above
     * an existing instance in the task.
     */
    public static void launcher(Context mContext) {
        Intent intent = new Intent(mContext, ShareCarDriverMainActivity.class);
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.sharecar_activity_driver_main);
        // Binding must follow setContentView so the IDs can be found; a layout missing any
        // required view makes the binding throw.
        unBinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initWebView();
    }

    private void initTitleBar() {
        setTitle("我是车主");
        ThemeColorUtils.setBtnBgColorNoRadio(mApplyBtn);
    }

    private void initWebView() {
        // Shared WebView settings are applied before any listener is attached or any URL is
        // loaded.
        WebSettingUtils.initWebSetting(mWebView);
        mWebView.requestFocusFromTouch();
        DemoJavascriptInterface mDemoJavascriptInterface = new DemoJavascriptInterface(mContext, mWebView);
        // The bridge object is injected into pages as window.chanceapp, the same name onDestroy
        // removes.
        mWebView.addJavascriptInterface(mDemoJavascriptInterface, "chanceapp");
        // The WebView does not save downloads itself; the download URL (first parameter) goes to
        // whichever app handles ACTION_VIEW, and a failure such as no matching app is ignored.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String arg0, String arg1, String arg2, String arg3, long arg4) {
                try {
                    Uri uri = Uri.parse(arg0);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            public void onReceivedError(WebView view, int errorCode, String description,
                    String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // 开始加载
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Only visibility signals loading: the bar is shown at page start and hidden at
                // page finish.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            // 加载完成
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.INVISIBLE);
            }

            // 点击其他的web连接
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult result = view.getHitTestResult();
                // First rule: any http URL, or an https URL on a host other than DRIVER_URL's,
                // opens in an external viewer, and returning true keeps the WebView from loading
                // it. For example, an https link to another site leaves the app, while https on
                // the same host falls through to the next rules.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                }
                // Second rule, used when the hit-test result is null: tel: links lose their
                // four-character prefix, so "tel:123" passes "123" to requestPhonePerssion. Any
                // http(s) URL still here is https on the DRIVER_URL host and loads in place; other
                // schemes go to ACTION_VIEW.
                if (!TextUtils.isEmpty(url) && (result == null)) {
                    if (url != null) {
                        if (url.startsWith("tel:")) { // 电话
                            String phone = url.substring(4);
                            requestPhonePerssion(phone);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            view.loadUrl(url);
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
                // Third rule, for unknown or phone hit types: http(s) URLs get the default
                // handling, which lets the WebView load them, and any other scheme is sent to an
                // external app.
                if (!TextUtils.isEmpty(url) && ((result.getType() == WebView.HitTestResult.UNKNOWN_TYPE) || (result.getType() == WebView.HitTestResult.PHONE_TYPE))) {
                    if ((url.startsWith("http:")) || (url.startsWith("https:"))) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                // Remaining hit types, such as SRC_ANCHOR_TYPE, use the default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The WebView is hidden while a full-screen custom view such as video is shown,
                // and onHideCustomView makes it visible again.
                mWebView.setVisibility(View.GONE);
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                mWebView.setVisibility(View.VISIBLE);
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The page's location request is answered only after lbsPermiss reports the
                // permission outcome. Passing false as the third invoke argument means the choice
                // is not remembered, so the prompt can come back.
                lbsPermiss(new PermissCallBack() {

                    @Override
                    public void permissSuccess() {
                        callback.invoke(origin, true, false);
                        // After granting, a device location fix is requested; when it succeeds and
                        // the network location provider is off, a dialog offers the system
                        // location settings.
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {

                            @Override
                            public void Success(AMapLocation aMapLocation) {
                                LocationManager locMan = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                boolean permission = locMan.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                if (!permission) {
                                    //未打开WLAN及移动网络定位
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, 0);
                                        }
                                    }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                                            paramDialogInterface.dismiss();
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
                    public void permissFailure() {
                        callback.invoke(origin, false, false);
                    }
                });

                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        // Loading starts last so the settings, bridge and clients are all in place for the first
        // page.
        mWebView.loadUrl(DRIVER_URL);
    }

    /**
     * Returns true only for https URLs whose host equals DRIVER_URL's host, ignoring case; a URL
     * with no host returns false.
     */
    private boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        return url.startsWith("https:") && host != null && host.equalsIgnoreCase(Uri.parse(DRIVER_URL).getHost());
    }

    @Override
    public void onClick(View v) {
        // The base class's widgetClick runs first on every click; the switch then handles only the
        // apply button.
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.sharecar_driver_main_applybtn:
                ShareCarApplyDriverOneActivity.launcher(mContext);
                break;
        }
    }

    @Override
    protected void dispatchNetResponse(final String status, int requesttype, String url, Object returnObj) {

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped, its bridge removed and the view destroyed before unbind runs,
        // because unbind sets mWebView to null.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeJavascriptInterface("chanceapp");
            mWebView.destroy();
        }
        super.onDestroy();
        unBinder.unbind();
    }
}
