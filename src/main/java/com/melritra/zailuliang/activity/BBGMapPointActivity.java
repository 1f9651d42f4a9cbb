/*
 * Shows a delivery map page built from the device's current location and two coordinates passed as
 * string extras, once location permission is granted. initData reads the four strings under the
 * KEY_* names. initWidget then requests permission through lbsPermiss, and on success a progress
 * dialog covers an LBSUtils location request whose result, together with the two points, forms the
 * URL loaded in the WebView. WebView handling matches BBGMapActivity: tel: links go to the phone
 * permission request, other links load in place, and page progress drives the number bar.
 */
package com.melritra.zailuliang.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;
import com.melritra.zailuliang.view.numberprogressbar.OnProgressBarListener;

public class BBGMapPointActivity extends BaseTitleBarActivity implements OnProgressBarListener {


    /**
     * Intent keys under which callers put the two points as strings; the values go into the URL
     * unchanged.
     */
    public final static String KEY_LAT_1 = "KEY_LAT_1";
    public final static String KEY_LAT_2 = "KEY_LAT_2";
    public final static String KEY_LNG_1 = "KEY_LNG_1";
    public final static String KEY_LNG_2 = "KEY_LNG_2";

    WebView mWebView;

    NumberProgressBar mProgressBar;

    private Unbinder mUnbinder;


    /**
     * Null when the extra is absent, and "" + null then puts the text "null" into the URL.
     */
    private String lat1;
    private String lng1;
    private String lat2;
    private String lng2;



    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_location));

        goLBS();
    }


    private void goLBS() {
        lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // Dismissed in both Success and Error.
                showProgressDialog("正在定位...");
                LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation aMapLocation) {
                        cancelProgressDialog();
                        // The dialog is cancelled before this check, so it closes even when the
                        // view was already unbound and no page is loaded.
                        if (mWebView == null)
                            return;
                        // Each pair is passed longitude first: current position, then point 1,
                        // then point 2.
                        initWebView(WebSiteUtils.getGMapDeliverySite("" + aMapLocation.getLongitude(),
                                ""+aMapLocation.getLatitude(), ""+lng1, ""+lat1,
                                ""+lng2, ""+lat2));
                    }

                    @Override
                    public void Error() {
                        // On error only a toast is shown, and the WebView is left with no page.
                        ToastUtils.showShortToast(mContext, "定位失败,请打开位置服务开关");
                        cancelProgressDialog();
                    }
                });
            }

            @Override
            public void permissFailure() {

            }
        });
    }


    @Override
    public void setRootView() {
        setContentView(R.layout.gl_web_view);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        getIntentData();
    }


    private void getIntentData() {
        // getStringExtra returns null for any missing key.
        lat1 = getIntent().getStringExtra(KEY_LAT_1);
        lng1 = getIntent().getStringExtra(KEY_LNG_1);
        lat2 = getIntent().getStringExtra(KEY_LAT_2);
        lng2 = getIntent().getStringExtra(KEY_LNG_2);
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
                    if (url.startsWith("tel:")) {
                        // "tel:" is four characters, so "tel:12345" yields "12345"; any other
                        // non-null URL loads in the same view, and true is returned in every case.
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
                // A load error only dismisses the progress dialog; the bar keeps its state.
                cancelProgressDialog();

            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressBar != null)
                    mProgressBar.setProgress(newProgress);
            }
        });
    }


    @Override
    public void onProgressChange(int current, int max) {
        // Resets the bar to 0 and hides it with GONE.
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A second unbind on the same binding throws IllegalStateException.
        mUnbinder.unbind();
    }
}
