/*
 * Shows a set-meal page in a WebView and connects that page to native screens. The page URL is
 * built from the intent's id and the logged-in user id. The first page load waits until location
 * permission is granted and a location fix succeeds; otherwise a location-failure view is shown
 * instead. The page's JavaScript bridge sets the title and share data, and can either open a shop
 * screen or, after login, request order details. The network response to that request is turned
 * into a one-item order and passed to the order-commit screen. The title-bar menu offers share and
 * copy-link items built from the marketing data the page sent.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.ClipboardManager;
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
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayCommitOrderEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayMarketingEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayNewSalesEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwaySetMealToEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwaySubEntity;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外卖Activity
 * Web打开
 */

public class TakeAwaySetMealActivity extends BaseTitleBarActivity {

    /**
     * Intent-extra key for the set-meal id; launchTakeAwaySetMealWebActivity writes it and
     * initWidget reads it back to build mUrl.
     */
    public final static String TAKEAWAY_SETMEAL_ID = "_id";

    @BindView(R.id.webview_progressbar)
    NumberProgressBar webViewProgressbar;
    @BindView(R.id.takeaway_webView)
    WebView takeawayWebView;
    /**
     * Parsed from the JSON the page sends through the title callback and null until then; while
     * null the right title-bar button does nothing and getShareObj returns null.
     */
    private TakeAwayMarketingEntity marketingEntity;//营销活动
    /**
     * Page URL built once in initWidget; it is also the host that isTrustedUrl compares against
     * and the fallback text for copy-link.
     */
    private String mUrl;
    private LoginBean mLoginBean;
    /**
     * Kept in a field so the login callback can still read shopId and goodsId after the user
     * finishes logging in.
     */
    private TakeAwayNewSalesEntity mNewSalesEntity;
    /**
     * Reset in onPageStarted and set in onReceivedError, so onPageFinished does not replace the
     * failure view with loadSuccess.
     */
    private boolean iserror;    //  WebView加载是否失败
    private Unbinder mUnbinder;
    /**
     * Latest count from onMessageNumberLisener, copied into the 1003 menu item each time the menu
     * is built.
     */
    private int msgNumber;



    /**
     * Packs the id into a Bundle under TAKEAWAY_SETMEAL_ID and starts this activity through
     * IntentUtils.
     */
    public static void launchTakeAwaySetMealWebActivity(Context context, String _id) {
        Bundle data = new Bundle();
        data.putString(TAKEAWAY_SETMEAL_ID, _id);
        IntentUtils.showActivity(context, TakeAwaySetMealActivity.class, data);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.takeaway_activity_setmeal_layout);
        // Binding must follow setContentView so both annotated views exist; the returned Unbinder
        // is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View topView) {
                // The more button opens the menu only after the page has sent marketing data.
                if (marketingEntity != null)
                    showMenuDialog(topView);
            }
        });
        // Retry on the no-permission view reruns the whole permission and location flow, which
        // reloads mUrl on success.
        setNoPermissionClickCallBack(new LoadDataView.PermissionCallBack() {
            @Override
            public void onclick() {
                lbsPermissLocation();
            }
        });
        String _id = getIntent().getStringExtra(TAKEAWAY_SETMEAL_ID);
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        // Without a login the URL gets an empty user id rather than null.
        String userid = mLoginBean != null ? mLoginBean.id : "";
        mUrl = WebSiteUtils.getTakeAwaySetMealWebUrl(AppConfig.PUBLIC_APPID, _id, userid);
        // Loading state stays until onPageFinished, a location failure or a load error replaces
        // it.
        loading();
        initWebView();
    }

    private void initWebView() {
        //设置WebView
        WebSettingUtils.initWebSetting(takeawayWebView);
        takeawayWebView.requestFocusFromTouch();
        DemoJavascriptInterface demoJavascriptInterface = new DemoJavascriptInterface(mContext, takeawayWebView);
        // Exposes the bridge to page scripts under the name chanceapp; onDestroy removes the same
        // name.
        takeawayWebView.addJavascriptInterface(demoJavascriptInterface, "chanceapp");
        demoJavascriptInterface.setTitleShowIterface(new DemoJavascriptInterface.TakeawayTitleShowInterface() {
            @Override
            public void showTitle(String showtitle) {
                // The string is parsed as JSON; post makes setTitle run on the WebView's UI thread
                // instead of the thread the bridge callback arrives on.
                marketingEntity = GsonUtil.toBean(showtitle, TakeAwayMarketingEntity.class);
                takeawayWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (marketingEntity != null)
                            setTitle(marketingEntity.title);
                    }
                });
            }
        });
        takeawayWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                try {
                    // Downloads are handed to whatever app handles ACTION_VIEW for the URL; a
                    // failure, such as no matching app, is ignored.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }

            }
        });
        demoJavascriptInterface.setOutShopInterface(new DemoJavascriptInterface.TakeawayOutShopInterface() {
            @Override
            public void onOutShopResult(String result) {
                try {
                    // Parsing into a JSONObject first makes malformed input fail with
                    // JSONException, which is only logged; the re-serialized string then goes to
                    // Gson.
                    JSONObject jsonObject = new JSONObject(result);
                    mNewSalesEntity = GsonUtil.toBean(jsonObject.toString(), TakeAwayNewSalesEntity.class);
                    if (mNewSalesEntity != null) {
                        // isalery 0 opens the shop screen with shop id, count and goods id; any
                        // other value requires login and then places a one-tap order.
                        if (mNewSalesEntity.isalery == 0) {
                            IntentUtils.showTakeawayActivity(mContext, mNewSalesEntity.shopId, mNewSalesEntity.count, mNewSalesEntity.goodsId);
                        } else {
                            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                                @Override
                                public void onLogin(LoginBean loginBean) {
                                    // The fresh login replaces the cached bean, and its id is the
                                    // user id for the order request.
                                    mLoginBean = loginBean;
                                    toOrder(loginBean.id, mNewSalesEntity.shopId, mNewSalesEntity.goodsId);
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    OLog.e(e.toString());
                }
            }
        });
        takeawayWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page clears the error flag; network images are blocked while the page
                // loads and unblocked in onPageFinished.
                iserror = false;
                if (takeawayWebView != null && takeawayWebView.getSettings() != null) {
                    takeawayWebView.getSettings().setBlockNetworkImage(true);
                }
                if (null != webViewProgressbar) {
                    webViewProgressbar.setVisibility(View.VISIBLE);
                }
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (takeawayWebView != null && takeawayWebView.getSettings() != null) {
                    takeawayWebView.getSettings().setBlockNetworkImage(false);
                }
                // Skips loadSuccess after an error so the failure view raised in onReceivedError
                // stays visible.
                if (!iserror)
                    loadSuccess();
                if (null != webViewProgressbar) {
                    webViewProgressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no hit-test result, routing is by scheme alone. tel: asks for phone
                // permission with the rest of the URL. http(s) on mUrl's host loads here, and
                // http(s) on other hosts opens externally. Any other scheme opens through
                // ACTION_VIEW. Every case returns true.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            // Example: tel:12345 passes 12345 to requestPhonePerssion.
                            String num = url.substring(4);
                            requestPhonePerssion(num);
                            return true;
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            if (isTrustedUrl(url)) {
                                view.loadUrl(url);
                            } else {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                } catch (Exception e) {
                                }
                            }
                            return true;
                        } else {
                            try {
                                Intent web_intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(url));
                                startActivity(web_intent);
                            } catch (Exception e) {
                                return true;
                            }
                            return true;
                        }
                    }
                    return true;
                }
                // 非http链接交由外部应用打开
                if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)) {
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        try {
                            Intent web_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(web_intent);
                        } catch (Exception e) {
                            return true;
                        }
                        return true;
                    }
                }
                // http(s) URLs on another host open outside the app; same-host URLs reach the
                // default handler, which lets the WebView load them.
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
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Marks the load failed, shows the description in the no-data view, and sets a
                // retry that reloads the exact failing URL.
                iserror = true;
                loadNoData("加载失败：" + description);
                setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {
                    @Override
                    public void onclick() {
                        loading();
                        takeawayWebView.loadUrl(failingUrl);
                    }
                });
            }
        });
        // Starts the permission and location flow, which performs the first loadUrl(mUrl).
        lbsPermissLocation();
    }

    private boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(mUrl).getHost());
    }

    private void lbsPermissLocation() {
        lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                LBSUtils.location(TakeAwaySetMealActivity.this, true, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation amaLocation) {//定位成功
                        // The location itself is not used; a successful fix only gates the page
                        // load.
                        takeawayWebView.loadUrl(mUrl);
                    }

                    @Override
                    public void Error() {//定位失败
                        loadSuccess();
                        // Location failure and permission denial end the same way: loading ends,
                        // the failure image and text are shown, and that view's retry calls
                        // lbsPermissLocation again.
                        loadNoPermission(R.drawable.takeaway_location_failure_ic, getString(R.string.takeaway_setmeal_location_failure));
                    }
                });
            }

            @Override
            public void permissFailure() {
                loadSuccess();
                loadNoPermission(R.drawable.takeaway_location_failure_ic, getString(R.string.takeaway_setmeal_location_failure));
            }
        });
    }

    private void showMenuDialog(View mView) {
        TopNavMenuWindow mTopNavMenuWindow = new TopNavMenuWindow(this, getMenuItems(), new MenuItemClickCallBack() {

            @Override
            public boolean onCallBack(OMenuItem mItem, int index) {
                // Only type 1017 is handled here. It copies the share link, or the page URL when
                // there is no marketing data. The callback returns false for every item.
                if (mItem.getType() == 1017) {
                    ClipboardManager cmb = (ClipboardManager) mContext
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(marketingEntity==null?mUrl:marketingEntity.shareLink);
                    ToastUtils.showShortToast(TakeAwaySetMealActivity.this, MineTipStringUtils.copySucced());
                }


                return false;
            }
        });
        mTopNavMenuWindow.setmShareObj(getShareObj());
        mTopNavMenuWindow.showPopupwindow(mView);
    }

    private ShareObj getShareObj() {
        // Returns null until marketing data arrives; otherwise it copies the share title,
        // description, image and link, and sets share type 27.
        if (marketingEntity != null) {
            ShareObj mShareObj = new ShareObj();
            mShareObj.setTitle(marketingEntity.shareTitle);
            mShareObj.setContent(marketingEntity.shareDesc);
            mShareObj.setImgUrl(marketingEntity.shareImgUrl);
            mShareObj.setShareUrl(marketingEntity.shareLink);
            mShareObj.setShareType(27);
            return mShareObj;
        } else
            return null;

    }

    /**
     * Builds the menu from items 1002, 1003 and 1017 in that order, skipping any that MenuUtils
     * returns as null; item 1003 carries the current message count.
     */
    private List<OMenuItem> getMenuItems() {
        List<OMenuItem> mItems = new ArrayList<OMenuItem>();

        OMenuItem mMineFavItem = MenuUtils.getMenuItem(1002);
        OMenuItem mH5Item = MenuUtils.getMenuItem(1003);
        OMenuItem mCopyLinkItem = MenuUtils
                .getMenuItem(1017);
        mH5Item.setMsgNumber(msgNumber);
        if (mMineFavItem != null)
            mItems.add(mMineFavItem);

        if (mH5Item != null)
            mItems.add(mH5Item);

        if (mCopyLinkItem != null)
            mItems.add(mCopyLinkItem);

        return mItems;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is stopped, its bridge removed and the view destroyed before unbinding,
        // because unbind sets takeawayWebView to null.
        if (takeawayWebView != null) {
            takeawayWebView.stopLoading();
            takeawayWebView.removeJavascriptInterface("chanceapp");
            takeawayWebView.destroy();
        }
        mUnbinder.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void onMessageNumberLisener(int messageNumber) {
        msgNumber = messageNumber;
        // The count is kept for the next menu build, and the title-bar badge shows only when it is
        // positive.
        if (messageNumber > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    /* 一键下单*/
    private void toOrder(final String userid, final String shopid, final String goodsId) {
        // Runs on the UI thread whatever thread the login callback used, and shows a progress
        // dialog that dispatchNetResponse cancels.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog("一键下单中...");
                TakeAwayRequestHelper.takwawayPackageBuyDetail(TakeAwaySetMealActivity.this, userid, shopid, goodsId);
            }
        });
    }

    @Override
    protected void dispatchNetResponse(String tag, int method, String mUrl,
                                       Object mData) {
        super.dispatchNetResponse(tag, method, mUrl, mData);
        // Only method 5671 is handled, and the dialog is cancelled on every outcome. Tag 500 with
        // data builds the order, and 500 without data shows a failure toast. Tag -1 reports no
        // network. Here the mUrl parameter shadows the field, so parseJsonMsg receives the
        // response's value.
        if (method == 5671) {
            cancelProgressDialog();
            if (tag.equalsIgnoreCase("500")) {
                TakeAwaySetMealToEntity mTakeAwaySetMealToEntity = (TakeAwaySetMealToEntity) mData;
                if (mTakeAwaySetMealToEntity != null) {
                    commitOrder(mTakeAwaySetMealToEntity);
                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.executeFailure());
                }
            } else if (tag.equals("-1")) {
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            } else {
                Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), mUrl);
            }
        }
    }

    /**
     * Turns the reply into a one-line order. outShop becomes the shop info with buyLocation set to
     * 1. The set meal p becomes a single sub-item, with buynum and price turned into strings: a
     * buynum of 2 becomes "2".
     */
    private void commitOrder(TakeAwaySetMealToEntity mTakeAwaySetMealToEntity) {
        TakeAwayCommitOrderEntity mTakeAwayCommitOrderEntity = new TakeAwayCommitOrderEntity();
        mTakeAwaySetMealToEntity.outShop.buyLocation = 1;
        mTakeAwayCommitOrderEntity.shopInfoBean = mTakeAwaySetMealToEntity.outShop;
        ArrayList<TakeAwaySubEntity> mSubList = new ArrayList<TakeAwaySubEntity>();
        TakeAwaySetMealToEntity.SetMealEntity mSetMealEntity = mTakeAwaySetMealToEntity.p;
        TakeAwaySubEntity mTakeAwaySubEntity = new TakeAwaySubEntity();
        mTakeAwaySubEntity.goods_name = mSetMealEntity.name;
        mTakeAwaySubEntity.goods_number = mSetMealEntity.buynum + "";
        mTakeAwaySubEntity.goods_price = mSetMealEntity.price + "";
        mTakeAwaySubEntity.goods_id = Integer.valueOf(mSetMealEntity.id);
        mTakeAwaySubEntity.discount = mSetMealEntity.dc;
        mTakeAwaySubEntity.discountNum = mSetMealEntity.ln;
        mTakeAwaySubEntity.dicountPrice = mSetMealEntity.sc;
        mTakeAwaySubEntity.mealfee = mSetMealEntity.boxfee;
        mTakeAwaySubEntity.k = mSetMealEntity.k;
        mTakeAwaySubEntity.prodClass = mSetMealEntity.it;
        mTakeAwaySubEntity.moreFlag = mSetMealEntity.moreFlag;
        mTakeAwaySubEntity.moreCount = mSetMealEntity.moreCount;
        mTakeAwaySubEntity.prodPic = mSetMealEntity.packpic;

        mSubList.add(mTakeAwaySubEntity);
        mTakeAwayCommitOrderEntity.buySubList = mSubList;
        // The assembled entity is handed to the order-commit screen; nothing is sent to the server
        // from here.
        TakeAwayNewCommitOrderActivity.launcher(mContext, mTakeAwayCommitOrderEntity);
    }
}
