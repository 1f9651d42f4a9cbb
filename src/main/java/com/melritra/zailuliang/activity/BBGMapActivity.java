/*
 * Shows a map web page centred on a coordinate passed in the launching intent, with a title-bar
 * button that opens route navigation from the last known location to that coordinate. setRootView
 * inflates the layout and binds mWebView and mProgressBar. initData reads lat and lng from the
 * intent, and initWidget builds the page URL from them, so those fields must already be set when
 * initWidget runs or the page opens at 0,0. Page loads drive the number progress bar through a
 * WebViewClient and a WebChromeClient, and onDestroy stops and destroys the WebView before
 * releasing the bindings.
 */
package com.melritra.zailuliang.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;
import com.melritra.zailuliang.view.numberprogressbar.OnProgressBarListener;

public class BBGMapActivity extends BaseTitleBarActivity implements OnProgressBarListener {

    /**
     * Assigned by BBGMapActivity_ViewBinding when ButterKnife.bind runs and set back to null on
     * unbind; package-private so the binding can write it.
     */
    WebView mWebView;

    NumberProgressBar mProgressBar;

    /**
     * Returned by ButterKnife.bind in setRootView and released in onDestroy.
     */
    private Unbinder mUnbinder;


    /**
     * Both coordinates stay 0 when the intent lacks the matching extra.
     */
    private double lat;//地图定位纬度
    private double lng;//地图定位经度


    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_location));
        setRightIcon(SkinUtils.getInstance().getTopMapNavIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                // With no last location from LBSUtils the start stays 0,0 and is still passed to
                // the navigation page.
                double startLat = 0;
                double startLng = 0;
                LocationEntity lastLocation = LBSUtils.getLastLocation();
                if (lastLocation != null) {
                    startLat = lastLocation.getLat();
                    startLng = lastLocation.getLng();
                }
                // The destination (this screen's lat, lng) goes before the start point.
                MappingUtils.mappingJumpToMapNavWeb(BBGMapActivity.this,
                        getString(R.string.map_navigation_route_title), lat, lng,
                        startLat,
                        startLng);
            }
        });
        // The URL helper takes longitude first, so lat 22.5 and lng 114.0 become
        // getGMapSite("114.0", "22.5").
        initWebView(WebSiteUtils.getGMapSite(String.valueOf(lng), String.valueOf(lat)));
    }


    @Override
    public void setRootView() {
        setContentView(R.layout.gl_web_view);
        // The binding finds the views by id in the inflated layout, so it must follow
        // setContentView.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        getIntentData();
    }


    private void getIntentData() {
        // A missing extra yields the default 0.
        lat = getIntent().getDoubleExtra("csl.map.lat", 0);
        lng = getIntent().getDoubleExtra("csl.map.lng", 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 初始化 WebView 并加载 url
     */
    private void initWebView(String url) {
        WebSettingUtils.initWebSetting(mWebView);
        mWebView.requestFocusFromTouch();
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Guards against the field having been cleared by unbind before a late callback
                // arrives.
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.VISIBLE);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null) {
                    // A "tel:" link has its four-character prefix stripped, so "tel:12345" passes
                    // "12345" to the phone permission request. Any other non-null URL loads in
                    // this same WebView. Returning true in every case, including a null URL, keeps
                    // the WebView from handling the link itself.
                    if (url.startsWith("tel:")) {
                        String phone = url.substring(4);
                        requestPhonePerssion(phone);

                    } else {
                        view.loadUrl(url);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error only dismisses the base class's progress dialog; the progress bar
                // is left as it is.
                cancelProgressDialog();

            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100 and is copied straight into the bar.
                if (mProgressBar != null)
                    mProgressBar.setProgress(newProgress);
            }
        });
    }


    @Override
    public void onProgressChange(int current, int max) {
        // Resets the bar to 0 and removes it from the layout with GONE, unlike onPageFinished,
        // which only makes it INVISIBLE.
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before unbind runs, because unbind sets mWebView to null.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
        // A second unbind on the same binding throws IllegalStateException.
        mUnbinder.unbind();
    }
}
