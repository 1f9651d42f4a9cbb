/*
 * Shows the details of one job posting, fetched by job id, and lets the user collect it, apply for
 * it, call or message the contact, report it, copy its share link and open the company page.
 * initWidget sets up the WebView and calls loadData, whose request answers in dispatchNetResponse
 * under code 593926; that stores mRecruitWorkDetailsBean and calls setData to fill every view.
 * Collect and apply pass a login gate, then go through recruitJobOperation, whose answer under
 * code 593927 updates the stored bean and the buttons and posts EventBus events. The WebView keeps
 * pages on the detail URL's host and sends other links to outside apps.
 */
package com.melritra.zailuliang.activity.recruit;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.ReportActivity;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.data.recruit.RecruitCollectApplyBean;
import com.melritra.zailuliang.data.recruit.RecruitJobApplyBean;
import com.melritra.zailuliang.data.recruit.RecruitWorkDetailsBean;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;
import com.melritra.zailuliang.enums.ReportFromType;
import com.melritra.zailuliang.eventbus.RecruitForJobEvent;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MIUIUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.dialog.RecruitCallPhoneDialog;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds on the base fragment's hooks (inflaterView, initWidget, dispatchNetResponse) and its
 * loading, loadSuccess and loadFailure views.
 */
public class RecruitForJobDetailsFragment extends BaseTitleBarFragment {
    private Unbinder mUnbinder;
    /**
     * Argument key written by getInstance and read back in initWidget.
     */
    private static final String JOB_ID = "jobId";
    private String mJobId;

    /**
     * Placeholder text that setData covers with the certification icon span, so the icon shows in
     * place of these characters before the company name.
     */
    private static final String CERTIFICATION_FLAG = "[#certifi]";
    private VerticalImageSpan certificationImageSpan;

    TextView mJobTitleTv;
    TextView mJobTimeDescTv;
    TextView mJobPriceTv;

    TextView workingDescTv;

    View recruitJobCompanyLy;
    ImageView recruitJobCompanyLogoIv;
    TextView recruitJobCompanyNameTv;
    TextView recruitJobCompanyDescTv;
    FlowLayout jobCompanyLabelFlowLayout;

    View recruitConactLy;
    TextView recruitConactNameTv;
    TextView recruitConactMobileTv;

    TextView forJobContactsTv;
    TextView forJobPhoneTv;
    TextView forJobAddressTv;

    FrameLayout mVideoContainer;
    TextView recruitDetailsJobDesLayout;
    WebView recruitDetailsWebview;
    View jobLabelLy;
    FlowLayout jobLabelFlowLayout;

    TextView forJobDetailsApplyTv;
    //收藏状态
    TextView forJobDetailsCollectTv;

    TextView callPhoneTv;

    /**
     * Handed over by onShowCustomView; it must be told in onHideCustomView once the full-screen
     * video view is removed.
     */
    private WebChromeClient.CustomViewCallback mCallBack;

    /**
     * The loaded job detail, null until the first successful 593926 response; setData, the click
     * handlers, isTrustedUrl and the event payload all read it.
     */
    private RecruitWorkDetailsBean mRecruitWorkDetailsBean;

    private LoginBean mLoginBean;
    /**
     * User id sent with the detail and collect/apply requests; stays null while no login bean
     * exists.
     */
    private String userId;

    //1，收藏操作 2，申请操作
    private int mForJobMethod;
    /**
     * Unread count placed on menu item 1003; starts at 0.
     */
    private int msgNumber = 0;

    /**
     * The job id goes into the fragment arguments so initWidget can read it under JOB_ID.
     */
    public static RecruitForJobDetailsFragment getInstance(String jobId) {
        Bundle bundle = new Bundle();
        bundle.putString(JOB_ID, jobId);
        RecruitForJobDetailsFragment recruitForJobDetailsFragment = new RecruitForJobDetailsFragment();
        recruitForJobDetailsFragment.setArguments(bundle);
        return recruitForJobDetailsFragment;
    }

    /**
     * Left empty; loading starts from initWidget instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ButterKnife binding made here is released in onDestroy through mUnbinder.
        View contentView = setContentView(inflater, container, R.layout.recruit_activity_forjob_details_new_layout);
        mUnbinder = ButterKnife.bind(this, contentView);
        return contentView;

    }

    @Override
    protected void initWidget(View parentView) {
        OLog.e("============================================recruit=============================3");
        // Set by getInstance; the fragment must be created through it or this lookup has no
        // arguments.
        mJobId = getArguments().getString(JOB_ID);
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        setUserIdInfo();
        setCallPhoneBtn();
        //初始化Webview
        initWebView();
        // The WebView is configured before loading because setData may call loadUrl on it once the
        // detail arrives.
        loadData();
    }

    private void initWebView() {
        recruitDetailsWebview.setFocusable(false);
        recruitDetailsWebview.setFocusableInTouchMode(false);
        //初始化wevbview网页设置
        WebSettingUtils.initWebSetting(recruitDetailsWebview);
        recruitDetailsWebview.requestFocusFromTouch();
        DemoJavascriptInterface bindJavaScriptInterface = new DemoJavascriptInterface(mContext, recruitDetailsWebview);
        // Page scripts reach DemoJavascriptInterface under the global name "chanceapp".
        recruitDetailsWebview.addJavascriptInterface(bindJavaScriptInterface, "chanceapp");
        // Downloads are handed to an outside app with ACTION_VIEW; any exception, such as no
        // activity able to open the URL, is swallowed and nothing is downloaded.
        recruitDetailsWebview.setDownloadListener(new DownloadListener() {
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
        recruitDetailsWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (recruitDetailsWebview != null) {
                    if (recruitDetailsWebview.getSettings() != null) {
                        // Network images are blocked while a page starts and unblocked in
                        // onPageFinished, so text is laid out before images load.
                        recruitDetailsWebview.getSettings().setBlockNetworkImage(true);
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the loading state; onReceivedError calls it as well, so a failed page does
                // not leave the loading view up.
                loadSuccess();
                if (recruitDetailsWebview != null) {
                    if (recruitDetailsWebview.getSettings() != null) {
                        recruitDetailsWebview.getSettings().setBlockNetworkImage(false);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Routing depends on whether a hit-test result exists and on its type; each branch
                // that returns true stops the WebView from loading the URL itself.
                final WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && (hitTestResult == null)) {
                    //处理拨号
                    if (null != url) {
                        if (url.startsWith("tel:")) {
                            // "tel:" is four characters, so "tel:12345" becomes "12345" before the
                            // permission request that leads to the call.
                            final String number = url.substring(4);
                            requestPhonePerssion(number);
                        } else if (url.startsWith("http:")
                                || url.startsWith("https:")) {
                            // Same-host http(s) links stay inside the WebView; links to any other
                            // host open in an outside app.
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
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                    }
                    // Returned even when the scheme branch only tried an outside app and failed.
                    return true;
                } else if (!TextUtils.isEmpty(url)
                        && ((hitTestResult != null
                        && hitTestResult.getType() == 0) || (hitTestResult != null
                        && hitTestResult.getType() == 2))) {
                    // 非http链接交给系统处理
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        // Hit-test types 0 and 2 are WebView.HitTestResult.UNKNOWN_TYPE and
                        // PHONE_TYPE; for these, non-http schemes go to an outside app and http(s)
                        // falls through to the checks below.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                        return true;
                    }
                }
                // Any http(s) URL still here on a foreign host opens outside; e.g. a link whose
                // host differs from mRecruitWorkDetailsBean.url's host is sent to ACTION_VIEW.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {

                    }
                    return true;
                }
                // What reaches here is a same-host http(s) URL or an empty URL, left to the
                // default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Treats a load error like a finished load for the loading view; the error page
                // itself is not replaced.
                loadSuccess();
            }
        });
        recruitDetailsWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Switches the window to full screen and keeps the screen on, then puts the player
                // view into mVideoContainer and keeps the callback for onHideCustomView.
                fullScreenForVedio();
                mVideoContainer.setVisibility(View.VISIBLE);
                mVideoContainer.addView(view);
                mCallBack = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                // Reverses onShowCustomView: restores the window, tells the WebView through
                // mCallBack, and empties and hides the container.
                quitFullScreenForVedio();
                if (mCallBack != null) {
                    mCallBack.onCustomViewHidden();
                }
                mVideoContainer.removeAllViews();
                mVideoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The dialog answers the page's geolocation request; passing false as the third
                // argument means the WebView does not keep the decision for later requests.
                new AlertDialog.Builder(mContext)
                        .setMessage(origin + " 请求获取您的位置")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setCancelable(false)
                        .show();
                // Runs alongside the dialog: after the app location permission is granted, it
                // locates and, if the network location provider is off, offers the system location
                // settings; locate and permission failures are ignored.
                PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onSucuess() {
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                            @Override
                            public void Success(AMapLocation aMapLocation) {
                                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                boolean connected = locationManager
                                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                if (!connected) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(i, 0);
                                        }
                                    });
                                    builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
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
                    public void onFailed() {

                    }
                }, null, null);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    private boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(mRecruitWorkDetailsBean.url).getHost());
    }


    /**
     * Menu types 1007 (report) and 1017 (copy share link) are handled here and return true; every
     * other type returns false from the callback.
     */
    private void showMenuDialog(View mimeView) {
        TopNavMenuWindow topNavMenuWindow = new TopNavMenuWindow((BaseActivity) mActivity, getMenuItems(), new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem oMenuItem, int position) {
                int type = oMenuItem.getType();
                switch (type) {
                    case 1007:
                        goReport();
                        return true;
                    case 1017:
                        if (mRecruitWorkDetailsBean != null) {
                            if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.shareUrl)) {
                                // The share URL is copied and the toast shown only when shareUrl
                                // is not blank.
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(mRecruitWorkDetailsBean.shareUrl);
                                ToastUtils.showShortToast(mContext, MineTipStringUtils.copySucced());
                            }
                        }
                        return true;
                }
                return false;
            }
        });
        topNavMenuWindow.setmShareObj(getShareObj());
        topNavMenuWindow.showPopupwindow(mimeView);
    }

    /**
     * Reports by job id; does nothing before the detail has loaded.
     */
    private void goReport() {
        if (mRecruitWorkDetailsBean != null) {
            ReportActivity.launcher(mContext, mRecruitWorkDetailsBean.jobid, ReportFromType.RECRUIT.findByType());
        }
    }

    private List<OMenuItem> getMenuItems() {
        List<OMenuItem> mMenuItems = new ArrayList<>();
        // Items 1002 and 1003 are added only when MenuUtils returns them; 1007 and 1017 are added
        // without a check, in the order home, messages, report, share.
        OMenuItem homeMenuItem = MenuUtils.getMenuItem(1002);
        OMenuItem imMenuItem = MenuUtils.getMenuItem(1003);
        imMenuItem.setMsgNumber(msgNumber);
        if (homeMenuItem != null) {
            mMenuItems.add(homeMenuItem);
        }
        if (imMenuItem != null) {
            mMenuItems.add(imMenuItem);
        }
        OMenuItem reportMenuItem = MenuUtils.getMenuItem(1007);
        mMenuItems.add(reportMenuItem);
        OMenuItem shareMenuItem = MenuUtils.getMenuItem(1017);
        mMenuItems.add(shareMenuItem);
        return mMenuItems;
    }

    private ShareObj getShareObj() {
        // Stays null when the detail has not loaded yet.
        ShareObj shareObj = null;
        if (mRecruitWorkDetailsBean != null) {
            shareObj = new ShareObj();
            shareObj.setTitle(mRecruitWorkDetailsBean.title);
            // Content is left unset when shareTxt is blank; the title, URL and picture are copied
            // as they are.
            if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.shareTxt)) {
                shareObj.setContent(mRecruitWorkDetailsBean.shareTxt);
            }
            shareObj.setShareUrl(mRecruitWorkDetailsBean.shareUrl);
            shareObj.setImgUrl(mRecruitWorkDetailsBean.sharePic);
            // The share type 24 and the job id as a string go with every share built here.
            shareObj.setShareType(24);
            shareObj.setShareId(String.valueOf(mRecruitWorkDetailsBean.jobid));
        }
        return shareObj;
    }

    private void loadData() {
        // Shows the loading view, which dispatchNetResponse or the WebView callbacks later end.
        loading();
        if (mLoginBean != null) {
            userId = mLoginBean.id;
        }
        // Asynchronous; the answer arrives in dispatchNetResponse with request code 593926.
        RecruiRequestHelper.getWorkJobDetail(this, mJobId, userId);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loadData();
    }

    private void setData() {
        // Every view below assumes a loaded bean, so nothing is filled until the detail exists.
        if (mRecruitWorkDetailsBean == null) return;
        //标题
        mJobTitleTv.setText(mRecruitWorkDetailsBean.title);
        //发布时间和浏览次数
        mJobTimeDescTv.setText(DateUtils.formatSharecarShowTime((mRecruitWorkDetailsBean.reftime)) + "·已浏览" + mRecruitWorkDetailsBean.viewCount + "次");
        // jobType 1 shows "experience | education"; jobType 2 shows "partstatus | salaryType", or
        // an empty string when partstatus is null; any other type leaves the price and description
        // views unchanged.
        if (mRecruitWorkDetailsBean.jobType == 1) {
            mJobPriceTv.setText(mRecruitWorkDetailsBean.salary);
            //工作的一些描述
            workingDescTv.setText(mRecruitWorkDetailsBean.experience + " | " + mRecruitWorkDetailsBean.education);
        } else if (mRecruitWorkDetailsBean.jobType == 2) {
            mJobPriceTv.setText(mRecruitWorkDetailsBean.salary);
            workingDescTv.setText(mRecruitWorkDetailsBean.partstatus == null ? "" : mRecruitWorkDetailsBean.partstatus + " | " + mRecruitWorkDetailsBean.salaryType);
        }
        //判断是公司信息，还是个人联系信息，根据companyName
        if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.companyName)) {
            //公司信息
            recruitJobCompanyLy.setVisibility(View.VISIBLE);
            recruitConactLy.setVisibility(View.GONE);
        } else {
            //个人联系信息
            recruitJobCompanyLy.setVisibility(View.GONE);
            recruitConactLy.setVisibility(View.VISIBLE);
        }
        String contactsNamePrefix = "联系人：";
        // The prefix is always shown; a blank contact name leaves just the prefix, and the same
        // holds for the phone below.
        String contactsName = !StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.contactname) ? contactsNamePrefix + mRecruitWorkDetailsBean.contactname : contactsNamePrefix;
        recruitConactNameTv.setText(contactsName);

        String phonePrefix = "联系电话：";
        String phoneNumber = !StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.mobile) ? phonePrefix + mRecruitWorkDetailsBean.mobile : phonePrefix;
        recruitConactMobileTv.setText(phoneNumber);

        //attest认证状态
        if (mRecruitWorkDetailsBean.attest == 2
                && !StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.companyName)) {
            // The certification icon is used only when attest is 2 and a company name is present;
            // otherwise the name is set as plain text.
            Drawable drawable = mContext.getResources().getDrawable(
                    R.drawable.recruit_rz_ic);
            int size = DensityUtils.dip2px(mContext, 14);
            // Scales the icon to 14dp high while keeping its aspect: with a 40x20 minimum size and
            // density 2, size is 28px and width is 40*28/20 = 56px.
            int drawableWidth = drawable.getMinimumWidth() * size
                    / drawable.getMinimumHeight();
            drawable.setBounds(0, 0, drawableWidth, size);
            certificationImageSpan = new VerticalImageSpan(drawable);
            StringBuilder stringBuffer = new StringBuilder();
            // The flag is appended first, followed by a space and the name, so the span starting
            // at its index covers exactly the flag's characters.
            stringBuffer.append(CERTIFICATION_FLAG);
            stringBuffer.append(" ");
            stringBuffer.append(mRecruitWorkDetailsBean.companyName);
            SpannableString string = new SpannableString(stringBuffer);
            int indexOfDot = stringBuffer.indexOf(CERTIFICATION_FLAG);
            // Because the flag is appended first, its index here is 0.
            if (indexOfDot >= 0) {
                string.setSpan(certificationImageSpan, indexOfDot, indexOfDot
                                + CERTIFICATION_FLAG.length(),
                        1);
                recruitJobCompanyNameTv.setText(string);
            }
        } else {
            recruitJobCompanyNameTv.setText(mRecruitWorkDetailsBean.companyName);
        }
        //公司的Logo
        BitmapManager.get().display(recruitJobCompanyLogoIv, mRecruitWorkDetailsBean.sharePic);
        //companyScale 公司规模
        //industry 行业
        StringBuffer stringBuffer = new StringBuffer();
        // Scale and industries join as, e.g., "100-499" plus ["IT","Finance"] giving "100-499 |
        // IT/Finance"; a blank scale with industries gives " | IT/Finance".
        if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.companyScale)) {
            stringBuffer.append(mRecruitWorkDetailsBean.companyScale);
        }
        if (mRecruitWorkDetailsBean.industry != null && mRecruitWorkDetailsBean.industry.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mRecruitWorkDetailsBean.industry.length; i++) {
                sb.append(mRecruitWorkDetailsBean.industry[i]);
                // The slash goes between names, not after the last one.
                if (i != mRecruitWorkDetailsBean.industry.length - 1)
                    sb.append("/");
            }
            stringBuffer.append(" | ");
            stringBuffer.append(sb.toString());
        }
        recruitJobCompanyDescTv.setText(stringBuffer.toString());
        setJobCompanyLabelFlag();
        //联系人信息
        forJobContactsTv.setText(mRecruitWorkDetailsBean.contactname);
        setMobileView();
        forJobAddressTv.setText(mRecruitWorkDetailsBean.address);
        //加载网页以及标签
        if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.url)) {
            // A non-blank URL shows the WebView and hides the text view; otherwise the WebView is
            // hidden and the text shows the content or the fallback text.
            recruitDetailsJobDesLayout.setVisibility(View.GONE);
            recruitDetailsWebview.setVisibility(View.VISIBLE);
            recruitDetailsWebview.loadUrl(mRecruitWorkDetailsBean.url);
        } else {
            recruitDetailsWebview.setVisibility(View.GONE);
            if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.content)) {
                recruitDetailsJobDesLayout.setText(mRecruitWorkDetailsBean.content);
            } else {
                recruitDetailsJobDesLayout.setText("无特殊要求");
            }
        }
        // Labels, collect state and apply state are set last, from the same bean.
        setJobLabelFlag();
        //收藏
        setCollectImg(mRecruitWorkDetailsBean.collection);
        //申请
        setApplyStateLayout();
    }


    private void setMobileView() {
        forJobPhoneTv.setText(mRecruitWorkDetailsBean.mobile);
    }

    private void setCallPhoneBtn() {
        // Fixed start and end colors for the call button's gradient background.
        int startColor = Color.parseColor("#FF6009");
        int endColor = Color.parseColor("#FF3111");
        ThemeColorUtils.setBtnBgColor(callPhoneTv,startColor,endColor);
    }

    private void setApplyStateLayout() {
        // applyfor 0 gives an enabled apply button; any other value shows the applied text on a
        // gray, disabled button.
        if (mRecruitWorkDetailsBean.applyfor == 0) {
            forJobDetailsApplyTv.setText("申请职位");
            forJobDetailsApplyTv.setEnabled(true);
            ThemeColorUtils.setBtnBgColor(forJobDetailsApplyTv);
        } else {
            forJobDetailsApplyTv.setText("已申请");
            forJobDetailsApplyTv.setEnabled(false);
            int color = getResources().getColor(R.color.gray_c6);
            ThemeColorUtils.setBtnBgColor(forJobDetailsApplyTv,color,color);
        }
        // Checked after applyfor so it wins: with applyfor 0 and jobStatus 4 the button ends up
        // disabled with the paused text.
        if (mRecruitWorkDetailsBean.jobStatus == 4) {
            forJobDetailsApplyTv.setText("暂停招聘");
            forJobDetailsApplyTv.setEnabled(false);
            int color = getResources().getColor(R.color.gray_c6);
            ThemeColorUtils.setBtnBgColor(forJobDetailsApplyTv,color,color);
        }

    }

    private void setJobLabelFlag() {
        // A null or empty list hides both the label row and the flow layout.
        if (mRecruitWorkDetailsBean.label == null || mRecruitWorkDetailsBean.label.isEmpty()) {
            jobLabelLy.setVisibility(View.GONE);
            jobLabelFlowLayout.setVisibility(View.GONE);
            return;
        }
        int padding = DensityUtils.dip2px(mContext, 5);
        // Old labels are removed first so a second setData call does not add duplicates.
        jobLabelFlowLayout.removeAllViews();
        jobLabelFlowLayout.setVisibility(View.VISIBLE);
        jobLabelLy.setVisibility(View.VISIBLE);
        int size = mRecruitWorkDetailsBean.label.size();

        for (int i = 0; i < size; i++) {
            TextView tv = new TextView(mContext);
            LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout ll = new LinearLayout(mContext);
            // Top and right padding of 5dp spaces the labels apart in the flow layout.
            ll.setPadding(0, padding, padding, 0);
            ll.setLayoutParams(itemLp);
            tv.setText(mRecruitWorkDetailsBean.label.get(i).n);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
            tv.setMaxLines(1);
            if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.label.get(i).b)) {
                // mutate() gives this label its own drawable state, so coloring it does not change
                // other views using the same background resource.
                GradientDrawable gd = (GradientDrawable) tv.getBackground().mutate();
                // b is hex without "#", so "3A7BD5" is parsed as "#3A7BD5"; the text color c below
                // is handled the same way over a white default.
                gd.setColor(Color.parseColor("#" + mRecruitWorkDetailsBean.label.get(i).b));
            }
            tv.setTextColor(mContext.getResources().getColor(android.R.color.white));
            if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.label.get(i).c)) {
                tv.setTextColor(Color.parseColor("#" + mRecruitWorkDetailsBean.label.get(i).c));
            }
            // setTextSize takes sp, so 10dp is converted: with density and scaled density both 2,
            // 20px becomes 10sp.
            tv.setTextSize(DensityUtils.px2sp(
                    mContext, DensityUtils.dip2px(mContext, 10f)));
            tv.setLayoutParams(itemLp);
            ll.addView(tv);
            jobLabelFlowLayout.addView(ll);
        }

    }

    private void setJobCompanyLabelFlag() {
        // A null list makes the row INVISIBLE, keeping its space; an empty list leaves it visible
        // with no children.
        if (mRecruitWorkDetailsBean.company_label == null) {
            jobCompanyLabelFlowLayout.setVisibility(View.INVISIBLE);
            return;
        }
        int padding = DensityUtils.dip2px(mContext, 5);
        jobCompanyLabelFlowLayout.removeAllViews();
        jobCompanyLabelFlowLayout.setVisibility(View.VISIBLE);
        int size = mRecruitWorkDetailsBean.company_label.size();

        // Each company label is built exactly like a job label in setJobLabelFlag.
        for (int i = 0; i < size; i++) {
            final TextView tv = new TextView(mContext);
            final LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout ll = new LinearLayout(mContext);
            ll.setPadding(0, padding, padding, 0);
            ll.setLayoutParams(itemLp);
            tv.setText(mRecruitWorkDetailsBean.company_label.get(i).n);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
            tv.setMaxLines(1);
            if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.company_label.get(i).b)) {
                GradientDrawable gd = (GradientDrawable) tv.getBackground().mutate();
                gd.setColor(Color.parseColor("#" + mRecruitWorkDetailsBean.company_label.get(i).b));
            }
            tv.setTextColor(mContext.getResources().getColor(android.R.color.white));
            if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.company_label.get(i).c)) {
                tv.setTextColor(Color.parseColor("#" + mRecruitWorkDetailsBean.company_label.get(i).c));
            }
            tv.setTextSize(DensityUtils.px2sp(
                    mContext, DensityUtils.dip2px(mContext, 10f)));
            tv.setLayoutParams(itemLp);
            ll.addView(tv);
            jobCompanyLabelFlowLayout.addView(ll);
        }

    }

    /**
     * Opens the call dialog with the job id and number only when the detail is loaded and the
     * mobile is not blank.
     */
    public void callPhoneClick() {
        if (mRecruitWorkDetailsBean != null) {
            if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.mobile)) {
                new RecruitCallPhoneDialog((BaseActivity) mContext, mRecruitWorkDetailsBean.jobid, mRecruitWorkDetailsBean.mobile).show();
            }
        }
    }

    public void msmClick() {
        if (mRecruitWorkDetailsBean != null) {
            // Messaging needs a non-blank hxuname and passes the login gate; the chat user is
            // saved or updated before the chat screen is opened.
            if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.hxuname)) {
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        ChatUser chatUser = new ChatUser();
                        chatUser.setHead(mRecruitWorkDetailsBean.headimage);
                        chatUser.setUserid(mRecruitWorkDetailsBean.hxuname);
                        chatUser.setNickname(mRecruitWorkDetailsBean.nickname);
                        chatUser.setUsername(mRecruitWorkDetailsBean.memberId);
                        ChatUserDB.getInstance(mContext).saveOrUpdate(chatUser);
                        ChatActivity.launcher(mContext, chatUser);
                    }
                });
            }
        }
    }

    public void companyInfoClick() {
        // Opens the company page only for a company id that is neither blank nor "0".
        if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.company_id) && !"0".equals(mRecruitWorkDetailsBean.company_id)) {
            RecruitCompanyDetailInfoActivity.launcher(mContext, mRecruitWorkDetailsBean.company_id);
        }
    }

    public void collectClick() {
        if (mRecruitWorkDetailsBean != null) {
            // Runs only after login; it marks the operation as a collect and refreshes userId
            // before the request.
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mForJobMethod = 1;
                    mLoginBean = loginBean;
                    setUserIdInfo();
                    // Sends 3 when the job is already collected (collection 1) and 2 otherwise, so
                    // each tap toggles the state.
                    int state = 2;
                    if (mRecruitWorkDetailsBean.collection == 1) {
                        state = 3;
                    }
                    recruitJobOperation(state);
                }
            });
        }
    }

    /**
     * Overwrites userId only when a login bean exists; otherwise the previous value stays.
     */
    private void setUserIdInfo() {
        if (mLoginBean != null) {
            userId = mLoginBean.id;
        }
    }

    public void applyClick() {
        // After login, a resumeFlag of 1 sends the apply request with state 1; otherwise the
        // dialog leads to RecruitPerfectJobInfoActivity and no request is made.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                setUserIdInfo();
                //判断是否完善资料
                if (loginBean.resumeFlag == 1) {
                    mForJobMethod = 2;
                    mLoginBean = loginBean;
                    recruitJobOperation(1);
                } else {
                    DialogUtils.ComfirmDialog.perfectJobInformationDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            IntentUtils.showActivity(mContext, RecruitPerfectJobInfoActivity.class);
                        }
                    }).show();
                }
            }
        });

    }

    private void recruitJobOperation(int state) {
        // The progress dialog shown here is cancelled in the 593927 branch of dispatchNetResponse,
        // whatever the status.
        showProgressDialog();
        RecruiRequestHelper.recruitWorkForApply(this, userId, mRecruitWorkDetailsBean.jobid, state);
    }

    private void setCollectImg(int collect) {
        Drawable drawable = null;
        // 1 shows the collected icon and text; 0 and any other value show the uncollected look.
        switch (collect) {
            case 0:
                drawable = mContext.getResources().getDrawable(
                        R.drawable.recruit_no_collect_img);
                forJobDetailsCollectTv.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                forJobDetailsCollectTv.setText("收藏");
                break;
            case 1:
                drawable = mContext.getResources().getDrawable(
                        R.drawable.recruit_collect_img);
                forJobDetailsCollectTv.setTextColor(getResources().getColor(R.color.red_dark));
                forJobDetailsCollectTv.setText("取消收藏");
                break;
            default:
                drawable = mContext.getResources().getDrawable(
                        R.drawable.recruit_no_collect_img);
                forJobDetailsCollectTv.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                forJobDetailsCollectTv.setText("收藏");
                break;
        }
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first or the icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        forJobDetailsCollectTv.setCompoundDrawables(null, drawable, null, null);
    }


    @Override
    protected void dispatchNetResponse(String status, int requestCode, String msg, Object data) {
        super.dispatchNetResponse(status, requestCode, msg, data);
        // 593926 carries the job detail from loadData; 593927 carries the collect/apply result
        // from recruitJobOperation.
        switch (requestCode) {
            case 593926:
                // Status "500" is the path that reads data; a null bean there still shows the
                // loading-failure view.
                if (status.equals("500")) {
                    loadSuccess();
                    mRecruitWorkDetailsBean = (RecruitWorkDetailsBean) data;
                    if (mRecruitWorkDetailsBean == null) {
                        loadFailure(TipStringUtils.getLoadingFaulure());
                    } else {
                        // The host activity gets the bean only when it is a
                        // RecruitForJobDetailsMainActivity; setData runs either way.
                        if (getActivity() instanceof RecruitForJobDetailsMainActivity) {
                            ((RecruitForJobDetailsMainActivity) getActivity()).oncallBack(mRecruitWorkDetailsBean);
                        }
                        setData();
                    }
                } else if (status.equals("-1")) {
                    // "-1" shows the no-network text; other statuses show a message taken from
                    // msg, with the generic loading failure as fallback.
                    loadFailure(TipStringUtils.noNetworkCheckNetwork());
                } else {
                    loadFailure(Util.parseJsonMsgLabel(mContext, TipStringUtils.getLoadingFaulure(), msg));
                }
                break;
            case 593927:
                cancelProgressDialog();
                if (status.equals("500")) {
                    setCollectionApplyState((RecruitCollectApplyBean) data);
                } else if (status.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // The error message is taken from data here, with the generic execute-failure
                    // text as fallback.
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), data);
                }
                break;
            default:
                break;
        }
    }

    private void setCollectionApplyState(RecruitCollectApplyBean recruitCollectApplyBean) {
        if (recruitCollectApplyBean != null) {
            // The server flags are copied into the bean so the next collect tap toggles from the
            // new value.
            mRecruitWorkDetailsBean.applyfor = recruitCollectApplyBean.sendFlag;
            mRecruitWorkDetailsBean.collection = recruitCollectApplyBean.keepFlag;
            //申请状态
            setApplyStateLayout();
            //收藏状态
            setCollectImg(recruitCollectApplyBean.keepFlag);
            RecruitJobApplyBean recruitJobApplyBean = getRecruitJobApplyBean();
            // Only a collect posts 1052929 (now collected, keepFlag 1) or 1052930 (otherwise),
            // carrying a snapshot of the job.
            if (mForJobMethod == 1) {
                if (recruitCollectApplyBean.keepFlag == 1) {
                    EventBus.getDefault().post(new RecruitForJobEvent(1052929, recruitJobApplyBean));
                } else {
                    EventBus.getDefault().post(new RecruitForJobEvent(1052930, recruitJobApplyBean));
                }
            }
            // After setApplyStateLayout, the button's enabled state is set again from applyfor;
            // 1052931 is posted only when an apply led to applyfor 1.
            if (mRecruitWorkDetailsBean.applyfor == 1) {
                forJobDetailsApplyTv.setEnabled(false);
                if (mForJobMethod == 2) {
                    EventBus.getDefault().post(new RecruitForJobEvent(1052931, recruitJobApplyBean));
                }
            } else {
                forJobDetailsApplyTv.setEnabled(true);
            }
            //提示框
            if (!StringUtils.isNullWithTrim(recruitCollectApplyBean.message)) {
                ToastUtils.showShortToast(mContext, recruitCollectApplyBean.message);
            }
        }
    }

    /**
     * Copies the fields listeners need into the event payload; the label list is the same
     * reference as in the bean, not a copy.
     */
    private RecruitJobApplyBean getRecruitJobApplyBean() {
        RecruitJobApplyBean recruitJobApplyBean = new RecruitJobApplyBean();
        recruitJobApplyBean.jobid = mRecruitWorkDetailsBean.jobid;
        recruitJobApplyBean.title = mRecruitWorkDetailsBean.title;
        recruitJobApplyBean.reftime = mRecruitWorkDetailsBean.reftime;
        recruitJobApplyBean.salary = mRecruitWorkDetailsBean.salary;
        recruitJobApplyBean.companyName = mRecruitWorkDetailsBean.companyName;
        recruitJobApplyBean.jobType = mRecruitWorkDetailsBean.jobType;
        recruitJobApplyBean.jobstate = mRecruitWorkDetailsBean.jobStatus;
        recruitJobApplyBean.attest = mRecruitWorkDetailsBean.attest;
        recruitJobApplyBean.label = mRecruitWorkDetailsBean.label;
        recruitJobApplyBean.buyVip = mRecruitWorkDetailsBean.buyVip;
        return recruitJobApplyBean;
    }


    @Override
    public void onDestroy() {
        // The WebView is cleared and destroyed before the ButterKnife views are unbound.
        super.onDestroy();
        recruitDetailsWebview.clearFormData();
        recruitDetailsWebview.destroy();
        mUnbinder.unbind();
    }

    private void fullScreenForVedio() {
        // Full screen with the screen kept on; landscape is forced only when MIUIUtils reports the
        // device is not MIUI.
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mActivity.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (!MIUIUtils.isMIUI()) {
            mActivity.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private void quitFullScreenForVedio() {
        final WindowManager.LayoutParams attrs = mActivity.getWindow()
                .getAttributes();
        // Clears the full-screen bit through the window attributes, then clears no-limits layout
        // and keep-screen-on, and forces portrait on every device.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mActivity.getWindow().setAttributes(attrs);
        mActivity.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mActivity.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mActivity.setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

}
