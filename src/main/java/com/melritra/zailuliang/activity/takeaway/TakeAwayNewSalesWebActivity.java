/*
 * Shows a web page in a WebView and lets that page call into the app through a JavaScript bridge
 * registered as "chanceapp". The bridge's title callback stores a marketing entity. That entity
 * sets the title bar and later fills the share object of the top menu. The bridge's out-shop
 * callback stores a new-sales entity and then either opens the takeaway screen at once or asks for
 * login first. After login it sends an identity request, and dispatchNetResponse handles the
 * answer under request code 5670. Navigation goes through shouldOverrideUrlLoading, which keeps
 * http(s) links on mUrl's host inside the WebView and hands most other links to the system.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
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
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeAwayNewSalesWebActivity extends BaseTitleBarActivity
{

    private Unbinder mUnbinder;
    /**
     * Assigned by the generated ViewBinding when ButterKnife.bind runs in setRootView, and set
     * back to null by unbind in onDestroy; package-private so the binding can write it directly.
     */
    NumberProgressBar webViewProgressbar;
    WebView takeawayWebView;

    /**
     * Null until the page calls showTitle; while it is null, getShareObj returns null and the
     * title is left unchanged.
     */
    private TakeAwayMarketingEntity marketingEntity;//标题分享

    private WebChromeClient.CustomViewCallback mCallBack;

    /**
     * Last count passed to onMessageNumberLisener, copied into the message menu item each time the
     * menu is built.
     */
    private int msgNumber;//消息数;

    /**
     * Extra keys shared by the launch helper and initWidget; the stored key text differs from the
     * constant name, so always use the constants.
     */
    public static final String TAKEAWAY_ID = "sportId";
    public static final String TAKEAWAY_TYPE_ID = "typeId";

    private String sportId;
    private String typeId;
    /**
     * Start page, and also the reference host for isTrustedUrl, so changing it changes which links
     * stay inside the WebView.
     */
    private String mUrl;

    /**
     * Written by the out-shop callback and read later by onLoadingData and by the 5670 response
     * branch, so it must hold the current payload before the login path runs.
     */
    private TakeAwayNewSalesEntity mNewSalesEntity;

    /**
     * Packs both ids into a Bundle under the same keys that initWidget reads back.
     */
    public static void launchTakeAwayNewSalesWebActivity(Context context, String typeId, String sportId)
    {
        Bundle bundle = new Bundle();
        bundle.putString(TAKEAWAY_TYPE_ID, typeId);
        bundle.putString(TAKEAWAY_ID, sportId);
        IntentUtils.showActivity(context, TakeAwayNewSalesWebActivity.class, bundle);
    }

    @Override
    public void LoadingFarlureClickCallBack()
    {

    }

    @Override
    public void setRootView()
    {
        setContentView(R.layout.takeaway_activity_webview_layout);
        // Binding has to follow setContentView, because the binding looks the views up in the
        // layout that was just set.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget()
    {
        super.initWidget();

        typeId = getIntent().getStringExtra(TAKEAWAY_TYPE_ID);
        sportId = getIntent().getStringExtra(TAKEAWAY_ID);

        // The page URL is built only when typeId is "9".
        if (typeId.equals("9"))
        {
            mUrl = WebSiteUtils.getTakeAwayNewSalesWebUrl(AppConfig.PUBLIC_APPID, sportId, typeId);
        }

        //设置菜单图标
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener()
        {
            @Override
            public void onClick(View rightView)
            {
                showMenuDialog(rightView);
            }
        });
        // Runs last, because initWebView ends by loading mUrl, which has to be assigned first.
        initWebView();
    }

    private void initWebView()
    {
        WebSettingUtils.initWebSetting(takeawayWebView);
        takeawayWebView.requestFocusFromTouch();
        DemoJavascriptInterface dji = new DemoJavascriptInterface(mContext);
        dji.setmWebView(takeawayWebView);
        // The page scripts reach the bridge by this name, and onDestroy removes it under the same
        // name.
        takeawayWebView.addJavascriptInterface(dji, "chanceapp");
        dji.setTitleShowIterface(new DemoJavascriptInterface.TakeawayTitleShowInterface() {
            @Override
            public void showTitle(String marketing)
            {
                // The parse happens where the bridge invokes the callback, and post queues the
                // title change on the UI thread, where view updates must run.
                marketingEntity = GsonUtil.toBean(marketing, TakeAwayMarketingEntity.class);
                takeawayWebView.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        if (marketingEntity != null)
                        {
                            setTitle(marketingEntity.title);
                        }
                    }
                });
            }
        });

        //下载链接交给系统打开
        takeawayWebView.setDownloadListener(new DownloadListener()
        {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
            {
                try
                {
                    // Download URLs go to any app that can view them; if none can, the exception
                    // is caught and the download does nothing.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // CATEGORY_BROWSABLE limits the match to activities that accept links from a
                    // browser, and clearing the component makes resolution go through intent
                    // filters only.
                    intent.setComponent(null);
                    startActivity(intent);
                }
                catch (Exception e)
                {
                }
            }
        });

        dji.setOutShopInterface(new DemoJavascriptInterface.TakeawayOutShopInterface() {
            @Override
            public void onOutShopResult(String result)
            {
                try
                {
                    // Parsing with JSONObject first means malformed text throws JSONException and
                    // is only logged. The re-serialized JSON is then mapped by Gson.
                    JSONObject object = new JSONObject(result);
                    mNewSalesEntity = GsonUtil.toBean(object.toString(), TakeAwayNewSalesEntity.class);
                    OLog.i("TAG", "result: " + result);
                    if (mNewSalesEntity != null)
                    {
                        // An isType of 0 opens the shop directly with shopId and buyCount. Any
                        // other value goes through login and then the identity request.
                        if (mNewSalesEntity.isType == 0)
                        {
                            TakeAwayOutShopBean mTakeAwayOutShopBean = new TakeAwayOutShopBean();
                            mTakeAwayOutShopBean.id = mNewSalesEntity.shopId;
                            mTakeAwayOutShopBean.prod_count = mNewSalesEntity.buyCount;
                            IntentUtils.showTakeawayActivity(mContext, mTakeAwayOutShopBean, mTakeAwayOutShopBean.prod_count, 1);
                        }
                        else
                        {
                            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack()
                            {
                                @Override
                                public void onLogin(LoginBean loginBean)
                                {
                                    onLoadingData(loginBean);
                                }
                            });
                        }

                    }
                }
                catch (JSONException e)
                {
                    OLog.e(e.toString());
                }
            }
        });

        takeawayWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                // Network images are blocked while the page loads and unblocked in onPageFinished,
                // so image fetches start after the document is done; the progress bar is visible
                // over the same span.
                if (takeawayWebView != null && takeawayWebView.getSettings() != null)
                {
                    takeawayWebView.getSettings().setBlockNetworkImage(true);
                }
                if (webViewProgressbar != null)
                {
                    webViewProgressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                if (takeawayWebView != null && takeawayWebView.getSettings() != null)
                {
                    takeawayWebView.getSettings().setBlockNetworkImage(false);
                }
                if (webViewProgressbar != null)
                {
                    webViewProgressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Three branches follow: no hit test result, an UNKNOWN or PHONE hit type, and any
                // other hit type.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                //没有点击结果时，自行处理链接
                if (!TextUtils.isEmpty(url) && hitTestResult == null)
                {

                    if (url != null)
                    {
                        if (url.startsWith("tel:"))
                        {//电话拨打
                            // For "tel:123", substring(4) leaves "123" for requestPhonePerssion.
                            String tel = url.substring(4);
                            requestPhonePerssion(tel);
                        }
                        else if ((url.startsWith("http:") || url.startsWith("https:")) && isTrustedUrl(url))
                        {
                            // A link on the same host as mUrl is loaded in this WebView. For
                            // example, with mUrl on host A, a link to host A loads here and a link
                            // to host B goes to the system. Returning true then stops WebView from
                            // loading it a second time.
                            view.loadUrl(url);
                        }
                        else
                        {
                            try
                            {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                startActivity(intent);
                            }
                            catch (Exception e)
                            {
                            }
                        }
                    }
                    // Returning true marks the URL as handled by the app in every case of this
                    // branch, so WebView never loads it itself.
                    return true;
                }
                else if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE))
                {
                    // Non-http(s) schemes, or http(s) on another host, go to the system. A
                    // same-host http(s) link falls through to the default, which returns false, so
                    // WebView loads it.
                    if ((!url.startsWith("http:") && !url.startsWith("https:")) || !isTrustedUrl(url))
                    {
                        try
                        {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            startActivity(intent);
                        }
                        catch (Exception e)
                        {
                        }
                        return true;
                    }
                    else
                    {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
                else
                {
                    // For the remaining hit types only http(s) on a foreign host is sent out,
                    // without the BROWSABLE category; every other scheme goes to the default
                    // handling.
                    if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url))
                    {
                        try
                        {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                        catch (Exception e)
                        {
                        }
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl)
            {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        // Loading starts only after the bridge, the download listener and the client are attached,
        // so the first page's events reach them.
        takeawayWebView.loadUrl(mUrl);
    }

    private boolean isTrustedUrl(String url)
    {
        // Compares hosts case-insensitively and ignores scheme and port. A URL without a host,
        // such as "about:blank", gives null and returns false.
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(mUrl).getHost());
    }

    //外卖付款提示
    private void onLoadingData(LoginBean loginBean)
    {
        // runOnUiThread puts the progress dialog and the request start on the UI thread, whatever
        // thread delivers the login callback. The request reads shopId, buyId and platid from
        // mNewSalesEntity, and the 5670 case in dispatchNetResponse handles the identity answer.
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                showProgressDialog();
                //外卖 平台付款 身份获取
                TakeAwayRequestHelper.takeawayUserShoppingIdentity(TakeAwayNewSalesWebActivity.this, loginBean.id, mNewSalesEntity.shopId, mNewSalesEntity.buyId, mNewSalesEntity.platid);

            }
        });
    }

    //显示顶部更多弹框
    private void showMenuDialog(View view)
    {
        // The item callback returns false for every item. The share object is set on the window
        // before it is shown, so it is in place when the window opens.
        TopNavMenuWindow mMenuWindow = new TopNavMenuWindow(this, getMenuItems(), new MenuItemClickCallBack()
        {
            @Override
            public boolean onCallBack(OMenuItem item, int position)
            {
                return false;
            }
        });
        mMenuWindow.setmShareObj(getShareObj());
        mMenuWindow.showPopupwindow(view);
    }


    /**
     * 功能：获取分享的消息类
     */
    private ShareObj getShareObj()
    {
        // Returns null until the page has sent marketing data. The share type 27 is passed through
        // unchanged.
        ShareObj mShareObj = null;
        if (marketingEntity != null)
        {
            mShareObj = new ShareObj();
            mShareObj.setTitle(marketingEntity.shareTitle);
            mShareObj.setContent(marketingEntity.shareDesc);
            mShareObj.setImgUrl(marketingEntity.shareImgUrl);
            mShareObj.setShareUrl(marketingEntity.shareLink);
            mShareObj.setShareType(27);
        }
        return mShareObj;
    }

    //获取菜单内容
    private List<OMenuItem> getMenuItems()
    {
        List<OMenuItem> items = new ArrayList<>();
        // Items 1002 and 1003 are added only when found, service before message. The current
        // msgNumber is set on the message item before its null check.
        OMenuItem service_item = MenuUtils.getMenuItem(1002);
        OMenuItem message_item = MenuUtils.getMenuItem(1003);
        message_item.setMsgNumber(msgNumber);
        if (service_item != null)
            items.add(service_item);
        if (message_item != null)
            items.add(message_item);
        return items;
    }

    @Override
    public void onMessageNumberLisener(int msgNum)
    {
        msgNumber = msgNum;
        // A positive count shows the badge on the right icon, and zero or a negative count hides
        // it.
        if (msgNum > 0)
        {
            showRightMsgNum(true);
        }
        else
            showRightMsgNum(false);
    }

    @Override
    protected void dispatchNetResponse(String code, int requestCode, String toast, Object obj)
    {
        super.dispatchNetResponse(code, requestCode, toast, obj);
        // Every response cancels the progress dialog before the switch, including responses for
        // request codes this screen does not handle.
        cancelProgressDialog();
        switch (requestCode)
        {
            case 5670:
                if (code.equals("500"))
                {
                    //0 普通身份  1 会员身份
                    TakeAwayBalanceAddressBean mTakeAwayBalanceAddressBean = (TakeAwayBalanceAddressBean) obj;
                    // A Platguest value of 1 opens order commit with the stored entity. A null
                    // bean or any other value shows a dialog whose confirm opens
                    // TakeAwayMainActivity with 1.
                    if (mTakeAwayBalanceAddressBean != null && mTakeAwayBalanceAddressBean.getPlatguest() == 1)
                    {//会员身分
                        TakeAwayNewSalesCommitOrderActivity.launchActivity(mContext, mNewSalesEntity);

                    }
                    else
                    {//普通身份
                        DialogUtils.ComfirmDialog.takeawayNewSalesNoDialog(mContext, new DialogCallBack() {
                            @Override
                            public void onCallBack()
                            {
                                IntentUtils.showActivity(mContext, TakeAwayMainActivity.class, 1);
                            }
                        });
                    }

                }
                else if (code.equals("-1"))
                {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                }
                else
                {
                    ToastUtils.showShortToast(mContext, TipStringUtils.executeFailure());
                }
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops loading, removes the bridge under the name it was added with, and then destroys
        // the WebView. unbind comes last and sets the bound views to null.
        if (takeawayWebView != null)
        {
            takeawayWebView.stopLoading();
            takeawayWebView.removeJavascriptInterface("chanceapp");
            takeawayWebView.destroy();
        }
        mUnbinder.unbind();
    }
}
