/*
 * Lets the user pick a location on a web map page and returns it to the caller. launcher puts the
 * starting "lat" and "lng" into the intent, and initData reads them back. initWebView then builds
 * the map URL from them, so initData has to run before initWidget. The page calls setAddress
 * through the "chanceapp" script bridge, and setAddress sends a MapPoiEntity back as the activity
 * result and closes the screen. The two WebView clients show, hide and advance the progress bar
 * while pages load.
 */
package com.melritra.zailuliang.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.data.entity.MapPoiEntity;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.TitleBarUtils;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;
import com.melritra.zailuliang.view.numberprogressbar.OnProgressBarListener;

/**
 * 地图选择位置页面
 */
public class GLocationBBGMapActivity extends BaseActivity implements OnProgressBarListener {

    /**
     * Used as the result code in setAddress, whatever request code the caller passed to launcher.
     */
    public static final int LOACTION_CODE = 3010;

    @BindView(R.id.public_title_bar_mlayout)
    View mBarBarBg;
    @BindView(R.id.wv_webview)
    WebView mWebView;
    @BindView(R.id.webview_progressbar)
    NumberProgressBar mProgressBar;

    private Unbinder mUnbinder;

    /**
     * Starting coordinates are kept as text and passed unchanged into the map URL; after initData
     * they are never null.
     */
    private String lat;
    private String lng;

    @Override
    public void setRootView() {
        setContentView(R.layout.gl_web_view);

        // Fills the three annotated view fields; onDestroy releases the returned Unbinder.
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * 跳转打开该界面
     */
    public static void launcher(Activity activity, String lat, String lng, int requestCode) {
        // These extra keys must match the ones initData reads.
        Intent mIntent = new Intent(activity, GLocationBBGMapActivity.class);

        mIntent.putExtra("lat", lat);
        mIntent.putExtra("lng", lng);

        activity.startActivityForResult(mIntent, requestCode);
    }

    @Override
    public void initData() {
        super.initData();

        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");

        // A missing extra becomes an empty string, so the URL builder always gets non-null values.
        if (lat == null) lat = "";
        if (lng == null) lng = "";
    }

    @Override
    public void initWidget() {
        super.initWidget();

        this.initTitleBar();

        this.initWebView();
    }

    /**
     * 添加titleBar
     */
    private void initTitleBar() {
        initStatusBar();
        TitleBarUtils.showWebViewTitleBar(mActivity, "位置");
        ThemeColorUtils.setTopNavBgColor(mBarBarBg, null);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarBarBg);
    }

    @JavascriptInterface
    public void setAddress(String address, String lat, String lng) {
        Intent intent=new Intent();
        Bundle bundle = new Bundle();

        MapPoiEntity info=new MapPoiEntity();
        // Double.valueOf parses the page's text, so "39.9" becomes 39.9; null or non-numeric text
        // throws here, and then no result is set and the activity stays open.
        info.setLat(Double.valueOf(lat));
        info.setLng(Double.valueOf(lng));
        info.setAddress(address);


        // The caller must read the MapPoiEntity back from the result under this key.
        bundle.putSerializable("RESULT_DATA_ARGS", info);
        intent.putExtras(bundle);
        this.setResult(LOACTION_CODE, intent);
        finish();
    }

    /**
     * 加载webview 配置
     */
    private void initWebView() {
        WebSettingUtils.initWebSetting(mWebView);
        // Page script can call this activity's @JavascriptInterface methods, here setAddress,
        // through the name "chanceapp".
        mWebView.addJavascriptInterface(this, "chanceapp");

        mWebView.requestFocusFromTouch();
        mWebView.loadUrl(WebSiteUtils.getBBGMapSelAddressSite(lat, lng));

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null) {
                    // For "tel:123" the call string is "123", which goes to requestPhonePerssion
                    // instead of being loaded.
                    if (url.startsWith("tel:")) {
                        String call = url.substring("tel:".length());
                        requestPhonePerssion(call);
                    } else {
                        // Any other link opens in this same WebView, and returning true stops the
                        // WebView from handling it again.
                        view.loadUrl(url);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // These checks skip the bar if unbind has already cleared the field.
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
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // WebView reports progress from 0 to 100, which is passed straight to the bar.
                mProgressBar.setProgress(newProgress);
            }
        });
    }

    @Override
    public void onProgressChange(int current, int max) {
        // When the bar reports a change, it is reset to 0 and taken out of the layout.
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // mWebView is destroyed before unbind clears the field, while it still refers to the view.
        mWebView.destroy();
        mUnbinder.unbind();
    }
}
