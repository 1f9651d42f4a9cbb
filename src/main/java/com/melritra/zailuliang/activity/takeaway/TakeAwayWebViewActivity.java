/*
 * Shows a takeaway marketing page in a WebView, but only after location permission and a location
 * fix have been obtained. initWidget picks the page URL from the type id and wires the title-bar
 * menu and the permission buttons of the loading view. Each onResume runs lbsPermissLocation until
 * initWebView has run once; failures lead to a permission dialog, and coming back from the
 * settings screen with request code 111 loads the page directly. Once loaded, the page calls back
 * through a JavaScript interface: one call supplies title and share data kept in marketingEntity
 * for the title bar and the share menu, another opens a further takeaway web screen. The
 * WebViewClient keeps http and https links on the starting page's host inside the WebView and
 * passes everything else to other apps.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.takeaway.TakeAwayMarketingEntity;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.PermissionSettingUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeAwayWebViewActivity extends BaseTitleBarActivity {

    /**
     * Extra key for the type id, which decides which URL builder initWidget uses.
     */
    public static final  String TAKEAWAY_TYPE_ID        = "typeId";  //外卖类型标识
    /**
     * Extra key for the business id passed into every URL builder.
     */
    public static final  String TAKEAWAY_ID             = "sportId";  //传参数据业务id
    /**
     * These three views are filled by the generated TakeAwayWebViewActivity_ViewBinding and set
     * back to null by unbind.
     */
    LoadDataView loadDataView;
    NumberProgressBar webViewProgressbar;
    WebView            takeawayWebView;
    /**
     * Besides being the first page loaded, its host is the reference for isTrustedUrl.
     */
    private String                          mUrl;
    /**
     * Latest unread count from onMessageNumberLisener, copied into the menu item built by
     * getMenuItems.
     */
    private int                             msgNumber;
    private Unbinder mUnbinder;
    private WebChromeClient.CustomViewCallback mCallBack;
    private TakeAwayMarketingEntity marketingEntity;
    private String typeId;
    private String sportId;
    /**
     * Set by onReceivedError and cleared by onPageStarted; onPageFinished calls loadSuccess only
     * when it is still false.
     */
    private boolean iserror;  //false 没错  true 有错
    /**
     * Set as initWebView starts, so that later onResume calls do not rerun the permission and
     * location flow.
     */
    private boolean webViewInited;

    /**
     * 入口
     */
    public static void launchTakeAwayWebViewAcitivty(Context context, String typeId, String sportId) {
        // Both values go in as strings under the same keys that initWidget reads back.
        Bundle bundle = new Bundle();
        bundle.putString(TAKEAWAY_TYPE_ID, typeId);
        bundle.putString(TAKEAWAY_ID, sportId);
        IntentUtils.showActivity(context, TakeAwayWebViewActivity.class,bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.takeaway_activity_webview_layout);
        // Binding has to follow setContentView, because the lookups search the layout that was
        // just inflated.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // typeId is required here, because the branches below call equals on it.
        typeId = getIntent().getStringExtra(TAKEAWAY_TYPE_ID);
        sportId = getIntent().getStringExtra(TAKEAWAY_ID);
        // Types "7" and "11" share the limit-discount URL, "8" uses the discount URL, and any
        // other value uses the reduce URL.
        if (typeId.equals("7")) {
            mUrl = WebSiteUtils.getTakeAwayLimitDiscWebUrl(AppConfig.PUBLIC_APPID,sportId,typeId);
        } else if (typeId.equals("8")) {
            mUrl = WebSiteUtils.getTakeAwayDiscWebUrl(AppConfig.PUBLIC_APPID,sportId,typeId);
        } else if (typeId.equals("11")) {
            mUrl = WebSiteUtils.getTakeAwayLimitDiscWebUrl(AppConfig.PUBLIC_APPID,sportId,typeId);
        } else {
            mUrl = WebSiteUtils.getTakeAwayReduceWebUrl(AppConfig.PUBLIC_APPID,sportId,typeId);
        }
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                showMenuDialog(view);
            }
        });
        // The loading view's settings button opens the app permission page when GPS is already on,
        // and otherwise the system location settings, with request code 111 so onActivityResult
        // can resume.
        loadDataView.setNoPermissionSetClickCallBack(new LoadDataView.PermissionCallBack() {
            @Override
            public void onclick() {
                if(LBSUtils.isGPSOPen(mContext)){
                    PermissionSettingUtils.gotoMiuiPermission(mContext);
                }else{
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 111);
                }

            }
        });
        // The retry button reruns the whole permission and location sequence.
        loadDataView.setNoPermissionClickCallBack(new LoadDataView.PermissionCallBack() {
            @Override
            public void onclick() {
                lbsPermissLocation();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also fires on return from a settings screen, so until the page has been set up,
        // each return tries permission and location again.
        if (!webViewInited) {
            lbsPermissLocation();
        }
    }

    /**
     * Shows the loading state, then asks for the location permission; only a granted permission
     * followed by a successful fix reaches initWebView, and either failure shows the permission
     * dialog.
     */
    private void lbsPermissLocation(){
        loadDataView.loading();
        PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                OLog.e("==========onResume===============onSucuess====");
                LBSUtils.location(mContext, true, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation loc) {
                        OLog.e("==========onResume===============Success====");
                        loadDataView.loadSuccess();
                        initWebView();
                    }

                    @Override
                    public void Error() {
                        OLog.e("==========onResume===============Error====");
                        showPermissionDialog();
                    }
                });
            }

            @Override
            public void onFailed() {
                OLog.e("==========onResume===============onFailed====");
                showPermissionDialog();
            }
        },"TakeawayMain",null);
    }

    /**
     * The first callback sends the user to permission or location settings in the same way as the
     * loading view's settings button; the second leaves the loading view in its no-permission
     * state with settings and relocate buttons.
     */
    private void showPermissionDialog(){
        ODialog.showPermissionDialog(mContext,DialogUtils.getDialogW(mContext),false,
                true,"定位服务未授权","我们需要知道您的位置，才能使用该服务","去设置",
                "取消",R.drawable.battery_local_user_icon,-1,-1,
                new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        OLog.e("==========showPermissionDialog===============1====");
                        if(LBSUtils.isGPSOPen(mContext)){
                            PermissionSettingUtils.gotoMiuiPermission(mContext);
                        }else{
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 111);
                        }
                    }
                }, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        OLog.e("==========showPermissionDialog===============21====");
                        loadDataView.loadNoPermission(R.drawable.loadnodata_addressmanager_icon, "定位服务未授权", "去设置", "重新定位");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OLog.e("======================requestCode="+requestCode+" resultCode="+resultCode);
        // Any return from request 111 loads the page, whatever the result code, without checking
        // permission again.
        if(111==requestCode){
            loadDataView.loadSuccess();
            initWebView();
        }
    }

    private void showMenuDialog(View view){
        // The item callback returns false for every item; the share data is attached to the window
        // separately.
        TopNavMenuWindow topNavMenuWindow=new TopNavMenuWindow(this, getMenuItems(), new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        });
        topNavMenuWindow.setmShareObj(getShareObj());
        topNavMenuWindow.showPopupwindow(view);
    }

    /**
     * Returns null until the page has sent its marketing JSON; otherwise copies the share fields
     * and marks the share with type 27.
     */
    private ShareObj getShareObj(){
        ShareObj shareObj=null;
        if(marketingEntity!=null){
            shareObj=new ShareObj();
            shareObj.setTitle(marketingEntity.shareTitle);
            shareObj.setContent(marketingEntity.shareDesc);
            shareObj.setImgUrl(marketingEntity.shareImgUrl);
            shareObj.setShareUrl(marketingEntity.shareLink);
            shareObj.setShareType(27);
        }
        return shareObj;
    }
    /**
     * Builds the menu from items 1002 and 1003 of MenuUtils, leaving out any lookup that returns
     * null, with the unread count placed on item 1003.
     */
    private List<OMenuItem> getMenuItems(){
        List<OMenuItem> menuItems=new ArrayList<>();

        OMenuItem menuItem7= MenuUtils.getMenuItem(1002);
        OMenuItem menuItem3=MenuUtils.getMenuItem(1003);
        menuItem3.setMsgNumber(msgNumber);

        if(menuItem7!=null){
            menuItems.add(menuItem7);
        }
        if(menuItem3!=null){
            menuItems.add(menuItem3);
        }
        return menuItems;
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Keeps the count for the next menu build and shows the title-bar badge only for a positive
     * count.
     */
    @Override
    public void onMessageNumberLisener(int number) {
        msgNumber = number;
        if(number>0){
            showRightMsgNum(true);
        }else{
            showRightMsgNum(false);
        }
    }


    /**
     * 初始化WebView
     */
    private void initWebView(){
        // Set before anything else, so onResume will not start the location flow again even if the
        // page later fails to load.
        webViewInited = true;
        WebSettingUtils.initWebSetting(takeawayWebView);
        takeawayWebView.requestFocusFromTouch();
        DemoJavascriptInterface demoJavascriptInterface = new DemoJavascriptInterface(mContext,takeawayWebView);
        // Page scripts reach this object under the name "chanceapp"; onDestroy removes it again
        // before destroying the WebView.
        takeawayWebView.addJavascriptInterface(demoJavascriptInterface, "chanceapp");
        demoJavascriptInterface.setTitleShowIterface(new DemoJavascriptInterface.TakeawayTitleShowInterface() {
            @Override
            public void showTitle(String json) {
                // JavaScript interface calls arrive off the main thread, so the entity is parsed
                // here but the title is set in a Runnable posted to the WebView's thread.
                marketingEntity=GsonUtil.toBean(json,TakeAwayMarketingEntity.class);
                takeawayWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if(marketingEntity!=null){
                            setTitle(marketingEntity.title);
                        }
                    }
                });

            }
        });

        // Downloads are handed to whatever app can view the URL; if starting it throws, for
        // example when no app handles it, the download is dropped silently.
        takeawayWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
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
                    // Maps the page's JSON onto the arguments of showTakeawayWebActivity, with
                    // "id" going in as have_attr_flag and attr_flag defaulting to 0; malformed
                    // JSON is only logged.
                    JSONObject jsonobject = new JSONObject(result);
                    jsonobject.optString("type");
                    String have_attr_flag=jsonobject.optString("id");
                    int count=jsonobject.optInt("prod_count");
                    String goods_id=jsonobject.optString("goodsid");
                    String market_proid=jsonobject.optString("market_proid");
                    String platid=jsonobject.optString("platid");
                    String signupid=jsonobject.optString("signupid");
                    String market_type=jsonobject.optString("market_type");
                    int attr_flag=jsonobject.optInt("attr_flag",0);
                    IntentUtils.showTakeawayWebActivity(mContext,have_attr_flag,count,goods_id,market_proid,platid,signupid,market_type,attr_flag,1);
                }catch (JSONException jsonException){
                    OLog.e(jsonException.toString());
                }
            }
        });

        takeawayWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new page starts with no error, so an error from an earlier page does not
                // suppress loadSuccess.
                iserror = false;
                if(takeawayWebView != null && takeawayWebView.getSettings() != null){
                    //页面加载完成前先不加载网络图片
                    takeawayWebView.getSettings().setBlockNetworkImage(true);
                }
                if(webViewProgressbar!=null) {
                    webViewProgressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public  void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //页面加载完成后再加载图片
                if(takeawayWebView != null && takeawayWebView.getSettings() != null){
                    takeawayWebView.getSettings().setBlockNetworkImage(false);
                }
                if(webViewProgressbar!=null) {
                    webViewProgressbar.setVisibility(View.GONE);
                }
                // A page that reported an error keeps its error view instead of being replaced by
                // loadSuccess.
                if(!iserror)
                    loadSuccess();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                // A null hit-test result means the load did not come from a tap, which the branch
                // below treats as a redirect.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                //如果hitTestResult==null解决重定向问题
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if(url != null) {
                        // For "tel:12345" the four-character prefix is removed and "12345" goes to
                        // the phone permission request.
                        if (url.startsWith("tel:")) {
                            String tel = url.substring(4);
                            requestPhonePerssion(tel);
                        }else if ((url.startsWith("http:") || url.startsWith("https:")) && isTrustedUrl(url)) {
                            view.loadUrl(url);
                        } else {
                            try {
                                //处理intent协议及外站链接
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                    // Returning true means the WebView itself does not load the URL, whichever
                    // branch ran.
                    return true;
                }

                // Tapped anchors and unknown hits with a non-http scheme, such as intent links,
                // open in another app.
                if (!TextUtils.isEmpty(url)
                        && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE)
                        && !url.startsWith("http:")
                        && !url.startsWith("https:")) {
                    try {
                        //处理intent协议
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                // http and https links to a different host open in another app instead of this
                // WebView.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                }
                // What remains is a same-host http or https link with a hit-test result, which the
                // WebView loads as usual.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Marks the page as failed, shows the error description and sets up a retry that
                // reloads the URL that failed rather than mUrl.
                iserror = true;
                loadNoData("加载失败："+description);
                setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {
                    @Override
                    public void onclick() {
                        loading();
                        takeawayWebView.loadUrl(failingUrl);
                    }
                });
            }

        });

        takeawayWebView.loadUrl(mUrl);
    }

    /**
     * Compares only hosts, ignoring case, so a different scheme or port on the same host still
     * counts while a subdomain of that host does not.
     */
    private boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(mUrl).getHost());
    }

    @Override
    protected void onDestroy() {
        // The JavaScript interface is removed before the WebView is destroyed, and the view fields
        // are unbound last, after super.onDestroy has run.
        takeawayWebView.removeJavascriptInterface("chanceapp");
        takeawayWebView.destroy();
        super.onDestroy();
        mUnbinder.unbind();
    }

}
