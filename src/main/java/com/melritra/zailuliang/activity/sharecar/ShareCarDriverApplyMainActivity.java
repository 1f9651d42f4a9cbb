/*
 * Shows a web page in a WebView under a title bar, with an apply button that opens
 * ShareCarApplyDriverOneActivity. setRootView inflates the layout and binds the views through
 * ButterKnife; initWidget relies on that binding having run, since initWebView dereferences
 * mWebView. initWebView adds a JS bridge, sends downloads to other apps, routes each link by
 * scheme and host, and answers the page's geolocation prompts through lbsPermiss and LBSUtils.
 * onDestroy tears the WebView down and then releases the bindings.
 */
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

public class ShareCarDriverApplyMainActivity extends BaseTitleBarActivity {
    /**
     * Start page of the WebView; isTrustedUrl also compares link hosts against this URL's host, so
     * changing it changes which links stay inside the app.
     */
    private static final String DRIVER_URL = "https://www.baidu.com";

    /**
     * These three view fields are filled by ShareCarDriverApplyMainActivity_ViewBinding in
     * setRootView and set back to null by unBinder.unbind(), so they are null before binding and
     * after onDestroy.
     */
    Button mApplyBtn;
    WebView mWebView;
    NumberProgressBar mProgressBar;

    /**
     * Returned by ButterKnife.bind; unbinding it a second time throws IllegalStateException.
     */
    private Unbinder unBinder;

    /**
     * NEW_TASK lets a non-activity Context such as an application context start this screen;
     * CLEAR_TOP finishes any activities above an existing instance of it.
     */
    public static void launcher(Context mContext) {
        Intent intent = new Intent(mContext, ShareCarDriverApplyMainActivity.class);
        // set the new task and clear flags
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // addFlags ORs into the flags set on the line above, so both flags end up on the Intent; a
        // second setFlags would have replaced CLEAR_TOP.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.sharecar_activity_driver_main);
        // Binding has to follow setContentView, because the binder finds the button, WebView and
        // progress bar in the inflated layout and throws if any of them is missing.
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

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        setTitle("我是车主");

        ThemeColorUtils.setBtnBgColorNoRadio(mApplyBtn);
    }

    private void initWebView() {
        WebSettingUtils.initWebSetting(mWebView);
        /**
         * 获取触摸焦点
         */
        mWebView.requestFocusFromTouch();
        /**
         * 注册JS方法供H5调用APP
         */
        DemoJavascriptInterface demoJavascriptInterface = new DemoJavascriptInterface(mContext, mWebView);
        // Page scripts reach this object as the global "chanceapp"; onDestroy removes it by the
        // same name, so both strings must change together.
        mWebView.addJavascriptInterface(demoJavascriptInterface, "chanceapp");
        //通过设置DownloadListener
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                // The download URL is handed to whatever app handles ACTION_VIEW for it. If no app
                // matches, startActivity throws ActivityNotFoundException; it is caught here and
                // the download does nothing.
                try {
                    Uri uri = Uri.parse(url);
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
                // Null checks cover callbacks that arrive after unbind has cleared mProgressBar.
                // The bar is only shown and hidden here; onProgressChanged does not pass a value
                // to it.
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // If this is null, or the URL is empty, the base client decides, and its default
                // return of false lets the WebView load the URL itself.
                WebView.HitTestResult testResult = view.getHitTestResult();

                // Any http or https link that fails isTrustedUrl leaves the WebView at this point
                // and returns true, before the checks below are reached.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                }
                if (TextUtils.isEmpty(url) || testResult == null) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                if (url != null) {
                    if (url.startsWith("tel:")) {
                        // substring(4) drops the four characters of "tel:", so "tel:123" passes
                        // "123".
                        final String usePhone = url.substring(4);
                        requestPhonePerssion(usePhone);
                    } else if (url.startsWith("http:") || url.startsWith("https:")) {
                        //自身的wap站
                        view.loadUrl(url);
                    } else {
                        // 其他三方平台
                        try {
                            // Schemes other than tel, http and https go to any app registered for
                            // them; if none matches, the exception is swallowed and the click has
                            // no effect.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }
                // Returning true tells the WebView that this method handled the URL, which is why
                // same-host http(s) links are loaded explicitly above.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            //配置权限（同样在WebChromeClient中实现）
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The page's location request is answered only after lbsPermiss reports success or
                // failure, so the WebView waits on the permission result.
                lbsPermiss(new PermissCallBack() {
                    @Override
                    public void permissSuccess() {
                        // allow=true and retain=false: the origin is granted location for now, but
                        // the grant is not remembered, so later requests prompt again.
                        callback.invoke(origin, true, false);
                        //系统配置的定位，使用LBSUtils封装类
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                            @Override
                            public void Success(AMapLocation location) {
                                LocationManager mlocationManager = (LocationManager) mContext
                                        .getSystemService(Context.LOCATION_SERVICE);
                                boolean network_enabled = mlocationManager.
                                        isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                // The dialog appears only after LBSUtils reports a successful fix
                                // and the network location provider is off; Error() does nothing,
                                // so no dialog appears when the fix fails.
                                if (!network_enabled) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    // Opens the system location settings screen so the
                                                    // user can switch on network location.
                                                    startActivityForResult(intent, 0);
                                                }
                                            });
                                    builder.setNeutralButton("取消",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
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
                        // Denies the origin and does not remember the denial, so the page can ask
                        // again later.
                        callback.invoke(origin, false, false);
                    }
                });


                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // While the page shows a full-screen custom view such as video, the WebView is
                // hidden; onHideCustomView makes it visible again.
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
        });
        // Loaded last, so the first page load already goes through the clients, bridge and
        // download listener set above.
        mWebView.loadUrl(DRIVER_URL);
    }

    /**
     * Matches only when the URL is https and its host equals DRIVER_URL's host, ignoring case. A
     * URL with no host, an http URL, or another host returns false.
     */
    private boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        return url.startsWith("https:") && host != null && host.equalsIgnoreCase(Uri.parse(DRIVER_URL).getHost());
    }

    /**
     * button事件处理函数
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // widgetClick in the base class runs before the id switch for every click.
        super.widgetClick(v);
        int id = v.getId();
        switch (id) {
            // Only the apply button's id is handled; clicks from any other view fall through
            // without action.
            case R.id.sharecar_driver_main_applybtn://"立即申请"
                ShareCarApplyDriverOneActivity.launcher(mContext);
                break;
        }
    }

    @Override
    protected void dispatchNetResponse(String type, int resultState, String requestResult, Object result) {

    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and its JS bridge removed before destroy(), because the view must
        // not be used after it is destroyed.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeJavascriptInterface("chanceapp");
            mWebView.destroy();
        }
        // unbind runs after super.onDestroy and nulls the view fields; the WebView was already
        // destroyed above while the reference was still set.
        super.onDestroy();
        unBinder.unbind();
    }
}
