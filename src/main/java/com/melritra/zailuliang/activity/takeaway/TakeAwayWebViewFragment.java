/*
 * Shows a takeaway marketing page in a WebView and builds the page URL from the typeId and sportId
 * arguments that getInstance stores. initWidget reads those arguments, picks the URL, sets up the
 * title bar and then calls initWebView, which loads the page last. The page talks to the app
 * through a JavaScript bridge named "chanceapp": one callback supplies the title and share data,
 * another reports an order result that opens a takeaway screen. For type "9", a result with a
 * nonzero isType goes through login and a shopping-identity request, and dispatchNetResponse
 * handles replies with request code 5670 by opening the commit-order screen or a dialog.
 * onDestroyView tears the WebView down before releasing the bound views.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayBalanceAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayMarketingEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayNewSalesEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;
import com.melritra.zailuliang.view.popwindow.ShareMenuListPopWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外卖券种launch的webView的fragment
 */

public class TakeAwayWebViewFragment extends BaseFragment {
    /**
     * Bundle key under which getInstance stores typeId and initWidget reads it back; the stored
     * value decides which WebSiteUtils builder produces mUrl.
     */
    public static final String TAKEAWAY_TYPE_ID = "typeId";
    /**
     * Bundle key for the second id; its string value is "sportId", so writers and readers must
     * both go through this constant rather than a literal.
     */
    public static final String TAKEAWAY_ID = "sportId";
    NumberProgressBar webViewProgressbar;
    WebView takeawayWebView;

    View mBarBarBg;
    View mRlTitleBarBg;
    ImageView mLeftIv;
    ImageView mRightMoreIv;
    Button mRightMsgNum;
    RelativeLayout mRlRight;
    ImageView searchIv;
    RelativeLayout rlayoutSearch;
    RelativeLayout mRlTitleBar;
    TextView mTitleTv;
    LoadDataView mLoadDataView;


    /**
     * Returned by ButterKnife.bind in inflaterView and released in onDestroyView; after that,
     * every bound view field is null.
     */
    private Unbinder mUnbinder;
    private String typeId;
    private String sportId;
    private String mUrl;
    private boolean showTitle;
    private boolean showBack;
    private TakeAwayNewSalesEntity mNewSalesEntity;
    /**
     * Reset to false at each page start and set to true by onReceivedError, so onPageFinished
     * reports success only when the load had no error and leaves the failure view showing
     * otherwise.
     */
    private boolean iserror;
    private int msgNumber;
    /**
     * Filled from the page's title callback and used for both the title text and the share data;
     * it stays null until the page calls back, so getShareObj returns null before then.
     */
    private TakeAwayMarketingEntity marketingEntity;
    private WebChromeClient.CustomViewCallback mCallBack;


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, then binds the view fields; the Unbinder is
        // kept so onDestroyView can clear those fields.
        View mRoot = inflater.inflate(R.layout.takeaway_fragment_webview_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mRoot);
        return mRoot;
    }


    /**
     * Stores the two booleans under the literal keys "showtitle" and "showback", which initWidget
     * must read with the same literals.
     */
    public static TakeAwayWebViewFragment getInstance(boolean showTitle, boolean showBack, String typeId, String takeawaySportId) {
        TakeAwayWebViewFragment takeAwayWebViewFragment = new TakeAwayWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showtitle", showTitle);
        bundle.putBoolean("showback", showBack);
        bundle.putString(TAKEAWAY_TYPE_ID, typeId);
        bundle.putString(TAKEAWAY_ID, takeawaySportId);
        takeAwayWebViewFragment.setArguments(bundle);

        return takeAwayWebViewFragment;
    }

    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        typeId = getArguments().getString(TAKEAWAY_TYPE_ID);
        sportId = getArguments().getString(TAKEAWAY_ID);
        showTitle = getArguments().getBoolean("showtitle");
        showBack = getArguments().getBoolean("showback");
        // Chooses the URL builder by typeId, where "11" reuses the limit-discount builder like "7"
        // and any other value falls to the reduce builder; for example, typeId "8" gives
        // getTakeAwayDiscWebUrl(PUBLIC_APPID, sportId, "8").
        if ("7".equals(typeId)) {
            // 限时折扣.
            mUrl = WebSiteUtils.getTakeAwayLimitDiscWebUrl(AppConfig.PUBLIC_APPID, sportId, typeId);
        } else if ("8".equals(typeId)) {
            // 折扣优惠.
            mUrl = WebSiteUtils.getTakeAwayDiscWebUrl(AppConfig.PUBLIC_APPID, sportId, typeId);
        } else if ("9".equals(typeId)) {
            //尝鲜
            mUrl = WebSiteUtils.getTakeAwayNewSalesWebUrl(AppConfig.PUBLIC_APPID, sportId, typeId);
        } else if (typeId.equals("11")) {
            mUrl = WebSiteUtils.getTakeAwayLimitDiscWebUrl(AppConfig.PUBLIC_APPID, sportId, typeId);
        } else {
            mUrl = WebSiteUtils.getTakeAwayReduceWebUrl(AppConfig.PUBLIC_APPID, sportId, typeId);
        }

        // mUrl must be set before initWebView, because initWebView loads it at its end and
        // isTrustedUrl compares hosts against it.
        initTitileBar();
        initWebView();
    }

    /**
     * The binding routes clicks from left_iv, rl_right and rlayout_search here; only the first two
     * ids match a case, so other clicks do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                mActivity.finish();
                break;
            case R.id.rl_right:
                showMenuDialog(view);
                break;
        }
    }

    private void initTitileBar() {

        //顶部标题栏是否显示
        if (showTitle) {
            mBarBarBg.setVisibility(View.VISIBLE);
        } else {
            mBarBarBg.setVisibility(View.GONE);
        }

        ThemeColorUtils.setTopNavBgColor(mRlTitleBarBg, null);
        ThemeColorUtils.setTopNavBgColor(mBarBarBg, null);

        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarBarBg);

        // INVISIBLE keeps the back icon's space in the layout, whereas the bar background above
        // uses GONE and takes no space.
        if (showBack) {
            mLeftIv.setVisibility(View.VISIBLE);
        } else {
            mLeftIv.setVisibility(View.INVISIBLE);
        }

        mTitleTv.setTextColor(SkinUtils.getInstance().getTopNavTxtColor());
        mLeftIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        mRightMoreIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());

        searchIv.setVisibility(View.GONE);
        // The title starts empty and is filled later by the page's showTitle callback.
        mTitleTv.setText(null);
    }

    //显示分享面板
    private void showMenuDialog(View view) {
        // With showBack false, only the share popup opens; otherwise the top menu opens with the
        // share object attached. In both cases the share object is null until the page has sent
        // marketing data.
        if (!showBack) {
            //去分享.
            ShareMenuListPopWindow popWindow = new ShareMenuListPopWindow((BaseActivity) mActivity, null, false);
            popWindow.setmShareObj(getShareObj());
            popWindow.showPopupwindow(view);
        } else {
            // 显示首页的菜单对话框.
            TopNavMenuWindow mTopNavMenuWindow = new TopNavMenuWindow((BaseActivity) mActivity, getMenuItems(), new MenuItemClickCallBack() {
                @Override
                public boolean onCallBack(OMenuItem menuItem, int position) {
                    return false;
                }
            });
            mTopNavMenuWindow.setmShareObj(getShareObj());
            mTopNavMenuWindow.showPopupwindow(view);
        }
    }

    private ShareObj getShareObj() {
        // Builds the share object from the share fields of the page data, or returns null when
        // that data has not arrived yet; the share type is fixed at 27.
        ShareObj shareObj = null;
        if (marketingEntity != null) {
            shareObj = new ShareObj();
            shareObj.setTitle(marketingEntity.shareTitle);
            shareObj.setContent(marketingEntity.shareDesc);
            shareObj.setImgUrl(marketingEntity.shareImgUrl);
            shareObj.setShareUrl(marketingEntity.shareLink);
            shareObj.setShareType(27);
        }
        return shareObj;
    }

    /**
     * Looks up two menu items by id and adds each one only if it is found, so the list holds zero
     * to two entries.
     */
    private List<OMenuItem> getMenuItems() {
        List<OMenuItem> menuItems = new ArrayList<>();
        OMenuItem item0 = MenuUtils.getMenuItem(1002);
        OMenuItem item1 = MenuUtils.getMenuItem(1003);
        item1.setMsgNumber(msgNumber);
        if (item0 != null)
            menuItems.add(item0);
        if (item1 != null)
            menuItems.add(item1);
        return menuItems;
    }

    private void initWebView() {
        WebSettingUtils.initWebSetting(takeawayWebView);
        takeawayWebView.requestFocusFromTouch();

        // Exposes the bridge to page JavaScript under the name "chanceapp"; onDestroyView removes
        // it under that same name.
        DemoJavascriptInterface dji = new DemoJavascriptInterface(mContext, takeawayWebView);
        takeawayWebView.addJavascriptInterface(dji, "chanceapp");
        //显示标题栏
        dji.setTitleShowIterface(new DemoJavascriptInterface.TakeawayTitleShowInterface() {
            @Override
            public void showTitle(String s) {
                // The parse runs on the calling thread, and the TextView update is posted to the
                // WebView so it runs on the UI thread; mTitleTv is checked because the views may
                // already be unbound when the post runs.
                marketingEntity = GsonUtil.toBean(s, TakeAwayMarketingEntity.class);
                takeawayWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (marketingEntity != null) {
                            if (mTitleTv != null)
                                mTitleTv.setText(marketingEntity.title);
                        }
                    }
                });
            }
        });
        //下载交给外部应用处理
        takeawayWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Hands each download URL to any app that handles ACTION_VIEW; a failure such as
                // having no matching app is swallowed, so nothing happens.
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        //注册下单的接口.
        dji.setOutShopInterface(new DemoJavascriptInterface.TakeawayOutShopInterface() {
            @Override
            public void onOutShopResult(String result) {
                // For type "9" the JSON maps onto TakeAwayNewSalesEntity: isType 0 opens the shop
                // screen with shopId and buyCount, and any other value asks for login and then
                // runs onLoadingData. Malformed JSON makes the JSONObject constructor throw, and
                // the error is only logged.
                if ("9".equals(typeId)) {
                    //尝鲜
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        mNewSalesEntity = GsonUtil.toBean(jsonObj.toString(), TakeAwayNewSalesEntity.class);
                        OLog.i("TAG", "result: " + result);
                        if (mNewSalesEntity != null) {
                            if (mNewSalesEntity.isType == 0) {
                                TakeAwayOutShopBean outShopBean = new TakeAwayOutShopBean();
                                outShopBean.id = mNewSalesEntity.shopId;
                                outShopBean.prod_count = mNewSalesEntity.buyCount;
                                IntentUtils.showTakeawayActivity(mContext, outShopBean, outShopBean.prod_count, 1);
                            } else {
                                // 需要登录后查询用户身份
                                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                                    @Override
                                    public void onLogin(LoginBean loginBean) {
                                        onLoadingData(loginBean);
                                    }
                                });
                            }
                        }
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                } else {
                    // For the other types, opt* reads turn missing keys into "" or 0 instead of
                    // throwing; for example, {"id":"12","prod_count":3} passes id "12", prodCount
                    // 3 and "" for the other strings, with fixed trailing arguments 0 and 1.
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        jsonObj.optString("type");
                        String id = jsonObj.optString("id");
                        int prodCount = jsonObj.optInt("prod_count");
                        String goodsid = jsonObj.optString("goodsid");
                        String market_proid = jsonObj.optString("market_proid");
                        String platid = jsonObj.optString("platid");
                        String signupid = jsonObj.optString("signupid");
                        String market_type = jsonObj.optString("market_type");
                        jsonObj.optInt("attr_flag", 0);
                        IntentUtils.showTakeawayWebActivity(mContext, id, prodCount, goodsid, market_proid, platid, signupid, market_type, 0, 1);
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                }
            }
        });

        takeawayWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                iserror = false;
                if (takeawayWebView != null && takeawayWebView.getSettings() != null) {
                    // Network images stay blocked while the page loads and are unblocked in
                    // onPageFinished, so no image is fetched before the page finishes.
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
                if (!iserror && mLoadDataView != null) {
                    mLoadDataView.loadSuccess();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When the hit test is null, "tel:" links go to the phone-permission request with
                // the text after the 4-character prefix ("tel:123456" gives "123456"). Same-host
                // http(s) links load in this WebView, and anything else goes to ACTION_VIEW. Each
                // of these paths returns true.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) { // 直接拨号.
                            String number = url.substring(4);
                            requestPhonePerssion(number);
                        } else if ((url.startsWith("http:") || url.startsWith("https:")) && isTrustedUrl(url)) {
                            view.loadUrl(url);
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                            }// 防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                        }
                    }
                    return true;
                } else if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE) && !url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }// 防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return true;
                }
                // http(s) links to another host open outside the app; same-host links with a
                // non-null hit test reach super and load in the WebView.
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
            public void onReceivedError(WebView view, int errorCode, final String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Marks the load as failed and shows the description; the retry reloads failingUrl
                // rather than mUrl, so it resumes at the page that failed.
                iserror = true;
                if (mLoadDataView != null) {
                    mLoadDataView.loadNoData("加载失败：" + description);
                    mLoadDataView.setmNoDataClickCallBack(new LoadDataView.NoDataClickCallBack() {
                        @Override
                        public void onclick() {
                            mLoadDataView.loading();
                            takeawayWebView.loadUrl(failingUrl);
                        }
                    });
                }
            }
        });

        // Loads last, so the bridge and both clients are already in place for the first page.
        takeawayWebView.loadUrl(mUrl);
    }

    private boolean isTrustedUrl(String url) {
        // Compares hosts case-insensitively, so hosts differing only in letter case match; a URL
        // with no host is never trusted, and a subdomain does not match its parent.
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(mUrl).getHost());
    }

    private void onLoadingData(final LoginBean loginBean) {
        // Runs on the UI thread so the progress dialog is shown there whichever thread the login
        // callback uses. It reads mNewSalesEntity, which the login branch only reaches when that
        // entity is non-null.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
                TakeAwayRequestHelper.takeawayUserShoppingIdentity(TakeAwayWebViewFragment.this, loginBean.id, mNewSalesEntity.shopId, mNewSalesEntity.buyId, mNewSalesEntity.platid);
            }
        });
    }

    @Override
    protected void dispatchNetResponse(String status, int requestCode, String errorMsg, Object resultMsg) {
        // Dismisses the progress dialog for every reply, including request codes that the switch
        // ignores.
        cancelProgressDialog();

        switch (requestCode) {
            case 5670:
                // "500" takes the result path, "-1" shows the no-network toast, and any other
                // status shows a generic failure toast. On the result path, platguest 1 opens the
                // commit-order screen, while a null bean or any other value shows a dialog whose
                // confirm opens TakeAwayMainActivity.
                if (status.equals("500")) {
                    TakeAwayBalanceAddressBean takeawayBalanceAddressBean = (TakeAwayBalanceAddressBean) resultMsg;
                    if (takeawayBalanceAddressBean != null && takeawayBalanceAddressBean.getPlatguest() == 1) {
                        // 去结算页面
                        TakeAwayNewSalesCommitOrderActivity.launchActivity(mContext, mNewSalesEntity);
                    } else {
                        DialogUtils.ComfirmDialog.takeawayNewSalesNoDialog(mContext, new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                //回首页
                                IntentUtils.showActivity(mContext, TakeAwayMainActivity.class, 1);
                            }
                        });
                    }
                } else if (status.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.executeFailure());
                }
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is stopped, unhooked and destroyed before unbind, because unbind nulls
        // takeawayWebView.
        if (takeawayWebView != null) {
            takeawayWebView.stopLoading();
            takeawayWebView.removeJavascriptInterface("chanceapp");
            takeawayWebView.destroy();
        }
        mUnbinder.unbind();
    }
}
