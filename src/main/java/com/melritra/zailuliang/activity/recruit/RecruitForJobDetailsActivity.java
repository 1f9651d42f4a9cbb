/*
 * Shows the details of one recruitment job and lets the user collect it, apply for it, call, chat,
 * copy, share or report it. initWidget reads the job id from the launch bundle, sets up the
 * embedded WebView and sends the detail request. The reply comes back through dispatchNetResponse,
 * which stores it in mRecruitWorkDetailsBean, and setData then fills the views. Collect and apply
 * go through LoginActivity.navigateNeedLogin and send a second request. Its reply rewrites the
 * bean's applyfor and collection flags, refreshes both buttons and posts RecruitForJobEvent on
 * EventBus. The WebView either shows the job's url or is hidden in favour of a collapsible text,
 * and it handles full-screen video, outside links and geolocation prompts.
 */
package com.melritra.zailuliang.activity.recruit;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.ReportActivity;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.adapter.recruit.RecruitDetailsRecommendAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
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
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.ExpandTextLayout;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.MyRecyclerView;
import com.melritra.zailuliang.view.dialog.RecruitCallPhoneDialog;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.widget.VerticalImageSpan;
import com.melritra.zailuliang.widget.recyleview.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 招聘职位详情页
 */
public class RecruitForJobDetailsActivity extends BaseTitleBarActivity {

    /**
     * Bundle key that launchForJobDetails writes and initWidget reads back, so both sides must use
     * this same string.
     */
    private static final String JOB_ID = "jobId";
    /**
     * Last count received by onMessageNumberLisener. getMenuItems copies it into the 1003 item
     * each time the menu is built, so the badge shows the count at the moment the menu is opened.
     */
    private int msgNumber = 0;
    @BindView(R.id.job_title_tv)
    TextView mJobTitleTv;
    @BindView(R.id.job_time_tv)
    TextView mJobTimeTv;
    @BindView(R.id.job_label_flow_layout)
    FlowLayout jobLabelFlowLayout;
    @BindView(R.id.job_price_tv)
    TextView mJobPriceTv;
    @BindView(R.id.working_year_tv)
    TextView workingYearTv;
    @BindView(R.id.educational_tv)
    TextView educationalTv;
    @BindView(R.id.recruit_num_tv)
    TextView recruitNumTv;
    @BindView(R.id.browse_num_tv)
    TextView browseNumTv;
    @BindView(R.id.recruit_job_type_tv)
    TextView recruitJobTypeTv; // 职位类型
    @BindView(R.id.recruit_certification_succed_layout)
    LinearLayout recruitCertificationSuccedLayout;//认证标记
    @BindView(R.id.recruit_job_company_name_tv)
    TextView recruitJobCompanyNameTv;// 详情的任职公司
    @BindView(R.id.recruit_job_des_tv)
    TextView recruitJobDesTv; // 职位描述
    @BindView(R.id.for_job_contacts_tv)
    TextView forJobContactsTv;
    @BindView(R.id.for_job_phone_tv)
    TextView forJobPhoneTv;
    @BindView(R.id.for_job_address_tv)
    TextView forJobAddressTv;
    @BindView(R.id.recruit_details_job_des_layout)
    ExpandTextLayout recruitDetailsJobDesLayout;//详情的全文
    @BindView(R.id.recruit_details_webview)
    WebView recruitDetailsWebview;
    @BindView(R.id.recruit_company_num_tv)
    TextView recruitCompanyNumTv;//公司人数
    @BindView(R.id.recruit_company_tv)
    TextView recruitCompanyTv;//公司名称
    @BindView(R.id.recruit_company_des_tv)
    TextView recruitCompanyDesTv;//所属行业
    @BindView(R.id.recruit_details_company_des_layout)
    ExpandTextLayout recruitDetailsCompanyDesLayout;//全文公司描述
    @BindView(R.id.recruit_hot_job_layout)
    LinearLayout recruitHotJobLayout;//推荐职位
    @BindView(R.id.recommend_recy_lv)
    MyRecyclerView mRecommendRecyLv;
    @BindView(R.id.for_job_details_collect_tv)
    TextView forJobDetailsCollectTv;
    @BindView(R.id.for_job_details_apply_tv)
    TextView forJobDetailsApplyTv;
    @BindView(R.id.video_container)
    FrameLayout mVideoContainer;
    private VerticalImageSpan certificationImageSpan;
    private static final String CERTIFICATION_FLAG = "[#certifi]";
    /**
     * Read once in initWidget. Every loadData call sends it again, including retries after a
     * failure.
     */
    private String mJobId;
    /**
     * Stays null until a detail response with result "500" arrives in dispatchNetResponse. After
     * that, setCollectionApplyState overwrites its applyfor and collection fields with the
     * server's latest flags.
     */
    private RecruitWorkDetailsBean mRecruitWorkDetailsBean;
    /**
     * Loaded from preferences at start and replaced by the LoginBean that each login callback
     * receives. A null value means nobody is logged in, and setMobileView then masks the phone
     * number.
     */
    private LoginBean mLoginBean;
    /**
     * Stays null while nobody is logged in. It is sent with both the detail request and the
     * collect/apply request.
     */
    private String userId;
    /**
     * Set just before a collect or apply request so that setCollectionApplyState knows which
     * events to post. It keeps its last value between requests.
     */
    private int mForJobMethod;//1为收藏 2为申请职位
    /**
     * Returned by ButterKnife.bind in setRootView and released in onDestroy.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.copy_tv)
    TextView copyTv;

    /**
     * Puts the job id into a bundle under JOB_ID and starts this activity through IntentUtils.
     * initWidget reads the id back from the intent extras under the same key.
     */
    public static void launchForJobDetails(Context context, String jobId){
        Bundle bundle = new Bundle();
        bundle.putString(JOB_ID,jobId);
        IntentUtils.showActivity(context,RecruitForJobDetailsActivity.class,bundle, 1);
    }

    @Override
    public void setRootView() {
        // setContentView has to come first, because ButterKnife resolves every @BindView id
        // against the inflated layout.
        setContentView(R.layout.recruit_activity_forjob_details_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * The order matters here. The user id is copied before anything else, and the WebView gets its
     * clients before loadData, because setData may call loadUrl as soon as the reply arrives.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        OLog.e("============================================recruit=============================1");
        setTitle("职位详情");
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                showMenuDialog(v);
            }
        });
        // This is null when the activity was started without a JOB_ID extra. The null is then
        // passed on unchanged to the detail request.
        mJobId = getIntent().getStringExtra(JOB_ID);
        // Returns null when nothing is stored under "APP_USER_KEY", and the screen then treats the
        // user as logged out.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        setUserIdInfo();
        initWebView();
        loadData();
    }

    private void initWebView() {
        recruitDetailsWebview.setFocusable(false);
        recruitDetailsWebview.setFocusableInTouchMode(false);
        WebSettingUtils.initWebSetting(recruitDetailsWebview);
        recruitDetailsWebview.requestFocusFromTouch();
        // Page scripts can reach the annotated methods of DemoJavascriptInterface through the
        // global name "chanceapp" on any page loaded in this view.
        DemoJavascriptInterface dji = new DemoJavascriptInterface(mContext, recruitDetailsWebview);
        recruitDetailsWebview.addJavascriptInterface(dji, "chanceapp");
        // Any download started by the page is handed to an ACTION_VIEW intent for another app. If
        // no app can take it, the exception is swallowed and the tap does nothing.
        recruitDetailsWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                //直接在手机里启动软件进行下载
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                } catch (Exception e) {
                }
            }
        });
        recruitDetailsWebview.setWebViewClient(new WebViewClient(){
            // Network images are blocked from the start of each page load until onPageFinished
            // lifts the block, so the page text renders before its images are fetched.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if(recruitDetailsWebview != null && recruitDetailsWebview.getSettings() != null){
                    recruitDetailsWebview.getSettings().setBlockNetworkImage(true);
                }
            }
            // loadSuccess ends the screen's loading state once the page has finished.
            // onReceivedError makes the same call for failed loads.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadSuccess();
                if(recruitDetailsWebview != null && recruitDetailsWebview.getSettings() != null){
                    recruitDetailsWebview.getSettings().setBlockNetworkImage(false);
                }
            }
            // Decides where each navigation goes. Links on the same host as the job's url stay in
            // this WebView, other web links and other schemes are sent out with ACTION_VIEW, and
            // tel: links go to the phone permission flow. Returning true means the WebView itself
            // does not load the url.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null hit test result is taken to mean the navigation did not come from a
                // touched element. Only that case reaches the tel: handling below.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if(!TextUtils.isEmpty(url) && hitTestResult == null){
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            // Drops the 4-character "tel:" prefix, so "tel:123" becomes "123".
                            String phone = url.substring(4);
                            requestPhonePerssion(phone);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            // isTrustedUrl reads mRecruitWorkDetailsBean.url. This page is only
                            // loaded from setData, after the bean has been stored.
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
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                    }
                    // All URLs in the null-hit-result branch are consumed here, including the ones
                    // this view loads itself through view.loadUrl.
                    return true;
                }else if(!TextUtils.isEmpty(url) && (hitTestResult.getType()== WebView.HitTestResult.UNKNOWN_TYPE || hitTestResult.getType()== WebView.HitTestResult.PHONE_TYPE)) {
                    // When a touched link of unknown or phone type uses a scheme other than http
                    // or https, it goes to an outside app. http and https links fall through to
                    // the host check below.
                    if(!url.startsWith("http:") && !url.startsWith("https:")){
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {

                        }

                        return true;
                    }
                }
                // Applies the host check to every remaining http or https link, so a link to a
                // different host always opens outside this view.
                if(!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)){
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {

                    }
                    return true;
                }
                // The default returns false, which lets this WebView load same-host pages and any
                // non-web link whose hit type is neither unknown nor phone.
                return super.shouldOverrideUrlLoading(view, url);
            }
            // Also calls loadSuccess, so a page that fails to load still clears the loading state
            // instead of leaving it on screen.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadSuccess();
            }

        });

        recruitDetailsWebview.setWebChromeClient(new WebChromeClient(){
            // Works as a pair with onHideCustomView. It enters full screen, moves the player view
            // into mVideoContainer and keeps the callback so that onHideCustomView can later tell
            // the WebView the custom view has been closed.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                fullScreenForVedio();
                mVideoContainer.setVisibility(View.VISIBLE);
                mVideoContainer.addView(view);
                mCallBack = callback;
                super.onShowCustomView(view, callback);
            }
            // Reverses onShowCustomView. It leaves full screen, notifies the stored callback, and
            // empties and hides the container.
            @Override
            public void onHideCustomView() {
                quitFullScreenForVedio();
                if (mCallBack != null){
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
            // Shows an allow/deny dialog for the page's origin. Both buttons pass false as the
            // third argument, so the choice is not remembered and the page will be asked again. At
            // the same time it requests the app's location permission and runs a location fix.
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                AlertDialog.Builder geoDialog = new AlertDialog.Builder(mContext);
                geoDialog.setMessage("是否允许 " + origin + " 获取您的位置？");
                geoDialog.setCancelable(false);
                geoDialog.setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        callback.invoke(origin, true, false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                    }
                });
                geoDialog.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Denies the page's location access without remembering the decision.
                        callback.invoke(origin, false, false);
                    }
                });
                geoDialog.show();
                PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onSucuess() {
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                            @Override
                            public void Success(AMapLocation location) {
                                // This check only runs after a location fix has already succeeded.
                                // If the network location provider is off, the user is offered the
                                // system location settings screen.
                                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                // 判断网络定位是否开启，如果没有则提示去设置
                                if (!locationManager
                                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                                    dialog.setMessage("请打开WLAN及移动网络定位");
                                    dialog.setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int which) {
                                                    // 转到手机设置界面，用户设置定位
                                                    Intent intent = new Intent(
                                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
                                                }
                                            });
                                    dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    dialog.show();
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
                },null,null);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }
    private boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(mRecruitWorkDetailsBean.url).getHost());
    }
    /**
     * Set in onShowCustomView and read in onHideCustomView. Only the most recent callback is kept.
     */
    private WebChromeClient.CustomViewCallback mCallBack;
    /**
     * A new popup is built on every tap, so it always reflects the current message count and share
     * data. The callback handles 1007 and 1017 itself and returns false for every other type,
     * marking that item as not handled here.
     */
    private void showMenuDialog(View v){
        TopNavMenuWindow mMenuWindow = new TopNavMenuWindow(this, getMenuItems(), new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                switch (item.getType()) {
                    case 1007: // 举报
                        goReport();
                        break;
                    case 1017: // 复制链接
                        // Nothing is copied and no toast is shown when the detail has not loaded
                        // yet or shareUrl is blank.
                        if (mRecruitWorkDetailsBean != null && !StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.shareUrl)) {
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(mRecruitWorkDetailsBean.shareUrl);
                            ToastUtils.showShortToast(mContext, MineTipStringUtils.copySucced());
                        }
                        break;
                    default:
                        return false;
                }

                return true;
            }
        });
        // getShareObj returns null until the detail has loaded, so the window gets no share data
        // before then.
        mMenuWindow.setmShareObj(getShareObj());
        mMenuWindow.showPopupwindow(v);
    }
    /**
     * Does nothing until the detail has loaded, because the report needs the job id that comes
     * with it.
     */
    private void goReport(){
        if(mRecruitWorkDetailsBean != null){
            ReportActivity.launcher(this,mRecruitWorkDetailsBean.jobid, ReportFromType.RECRUIT.findByType());
        }
    }

    /**
     * Builds the items in a fixed order: 1002, 1003, 1007, 1017. The first two are added only when
     * MenuUtils returns an item for them. The last two are added without that check.
     */
    private List<OMenuItem> getMenuItems() {
        List<OMenuItem> items = new ArrayList<>();
        OMenuItem msgItem = MenuUtils.getMenuItem(1002);
        OMenuItem mMenuCallOut = MenuUtils.getMenuItem(1003);
        mMenuCallOut.setMsgNumber(msgNumber);//消息提示数量
        if (msgItem != null) {
            items.add(msgItem);
        }
        if (mMenuCallOut != null) {
            items.add(mMenuCallOut);
        }
        items.add(MenuUtils.getMenuItem(1007));
        items.add(MenuUtils.getMenuItem(1017));
        return items;
    }

    /**
     * Stores the count for the next menu build and toggles the title-bar badge. A count of zero or
     * less hides the badge.
     */
    @Override
    public void onMessageNumberLisener(int messageNumber) {
        msgNumber = messageNumber;
        if (messageNumber > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    /**
     * 获取分享实体
     */
    private ShareObj getShareObj() {
        // Stays null until the detail has loaded. The content is set only when shareTxt is not
        // blank, and the share id is the job id as text, so jobid 42 becomes "42".
        ShareObj shareObj = null;
        if (mRecruitWorkDetailsBean != null) {
            shareObj = new ShareObj();
            shareObj.setTitle(mRecruitWorkDetailsBean.title);
            if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.shareTxt)) {
                shareObj.setContent(mRecruitWorkDetailsBean.shareTxt);
            }
            shareObj.setShareUrl(mRecruitWorkDetailsBean.shareUrl);
            shareObj.setShareType(24);
            shareObj.setShareId(String.valueOf(mRecruitWorkDetailsBean.jobid));
        }
        return shareObj;
    }

    /**
     * Shows the loading state and sends the detail request. The reply comes back later in
     * dispatchNetResponse. The user id is refreshed first so that a login since the last attempt
     * is included.
     */
    private void loadData(){
        loading();
        if(mLoginBean != null){
            userId = mLoginBean.id;
        }
        RecruiRequestHelper.getWorkJobDetail(this,mJobId,userId);
    }

    /**
     * Called for a retry after loadFailure. It resends the same mJobId.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loadData();
    }

    /**
     * Most text fields are written only when the bean's value is not blank, so a blank value keeps
     * whatever text the layout already has. The jobType branches handle 1 (full-time) and 2
     * (part-time). Any other value leaves the salary, working-year and education views unchanged.
     */
    private void setData(){
        if (mRecruitWorkDetailsBean == null) return;
        if(!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.title)){
            mJobTitleTv.setText(mRecruitWorkDetailsBean.title);
        }
        // 设置发布时间
        mJobTimeTv.setText(DateUtils.formatSharecarShowTime(mRecruitWorkDetailsBean.reftime));
        //设置工资
        if (mRecruitWorkDetailsBean.jobType == 1){//全职
            mJobPriceTv.setText(mRecruitWorkDetailsBean.salary);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so each icon is
            // first given its own minimum size.
            Drawable workDrawable = getResources().getDrawable(R.drawable.recruit_workyear_flag_img);
            workDrawable.setBounds(0, 0, workDrawable.getMinimumWidth(), workDrawable.getMinimumHeight());
            workingYearTv.setCompoundDrawables(workDrawable, null, null, null);
            workingYearTv.setText(mRecruitWorkDetailsBean.experience);
            Drawable educationalDrawable = getResources().getDrawable(R.drawable.recruit_educational_img);
            educationalDrawable.setBounds(0, 0, educationalDrawable.getMinimumWidth(), educationalDrawable.getMinimumHeight());
            educationalTv.setCompoundDrawables(educationalDrawable, null, null, null);
            educationalTv.setText(mRecruitWorkDetailsBean.education);
        } else if (mRecruitWorkDetailsBean.jobType == 2){//兼职
            mJobPriceTv.setText(mRecruitWorkDetailsBean.salary);
            Drawable workDrawable = getResources().getDrawable(R.drawable.recruit_have_time_flag_img);
            workDrawable.setBounds(0, 0, workDrawable.getMinimumWidth(), workDrawable.getMinimumHeight());
            workingYearTv.setCompoundDrawables(workDrawable, null, null, null);
            // An effectday of 0 is shown as "长期有效". Any other value is shown as plain digits, so
            // 30 becomes "30".
            String days = mRecruitWorkDetailsBean.effectday == 0? "长期有效":mRecruitWorkDetailsBean.effectday +"";
            workingYearTv.setText(days);
            Drawable educationalDrawable = getResources().getDrawable(R.drawable.recruit_account_flag_img);
            educationalDrawable.setBounds(0, 0, educationalDrawable.getMinimumWidth(), educationalDrawable.getMinimumHeight());
            educationalTv.setCompoundDrawables(educationalDrawable, null, null, null);
            educationalTv.setText(mRecruitWorkDetailsBean.salaryType);
        }

        // Appends the unit to the count, so numberpople 5 shows "5人" and viewCount 120 shows
        // "已浏览120次".
        recruitNumTv.setText(mRecruitWorkDetailsBean.numberpople+"人");

        browseNumTv.setText("已浏览"+mRecruitWorkDetailsBean.viewCount+"次");

        // The company name is written in two places: the company section here, and the job section
        // through certificationFlag.
        if(!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.companyName)){
            recruitCompanyTv.setText(mRecruitWorkDetailsBean.companyName);
            // 任职公司名称
            certificationFlag(recruitJobCompanyNameTv);
        }

        if(!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.contactname)){
            forJobContactsTv.setText(mRecruitWorkDetailsBean.contactname);
        }
        // The phone text depends on the login state at the time of loading. It is not redrawn
        // after a later login.
        setMobileView();
        // 设置工作地点
        if(!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.address)){
            forJobAddressTv.setText(mRecruitWorkDetailsBean.address);
        }

        // A non-blank url puts the description in the WebView and hides the text layout. Otherwise
        // the text layout shows the content, or "无特殊要求" when the content is blank, collapsed to 3
        // lines.
        if(!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.url)){
            recruitDetailsJobDesLayout.setVisibility(View.GONE);
            recruitDetailsWebview.setVisibility(View.VISIBLE);
            recruitDetailsWebview.loadUrl(mRecruitWorkDetailsBean.url);
        }else{
            recruitDetailsWebview.setVisibility(View.GONE);
            if(!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.content)){
                recruitDetailsJobDesLayout.setTextMaxLines(3);
                recruitDetailsJobDesLayout.setText(mRecruitWorkDetailsBean.content);
            }else{
                recruitDetailsJobDesLayout.setTextMaxLines(3);
                recruitDetailsJobDesLayout.setText("无特殊要求");
            }
        }

        if(!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.companyScale)){
            recruitCompanyNumTv.setText(mRecruitWorkDetailsBean.companyScale);
        }
        if(!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.positionName)){
            recruitJobTypeTv.setText(mRecruitWorkDetailsBean.positionName);
        }
        //公司描述
        if(!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.comContent)){
            recruitDetailsCompanyDesLayout.setVisibility(View.VISIBLE);
            recruitDetailsCompanyDesLayout.setTextMaxLines(3);
            recruitDetailsCompanyDesLayout.setText(mRecruitWorkDetailsBean.comContent);
        } else {
            recruitDetailsCompanyDesLayout.setVisibility(View.GONE);
        }

        //所属行业
        if(mRecruitWorkDetailsBean.industry != null && mRecruitWorkDetailsBean.industry.length >0){
            // Joins the industries with "+" and no separator after the last one, so ["A","B"]
            // becomes "A+B" and ["A"] stays "A".
            StringBuilder builder = new StringBuilder();
            for(int i =0;i<mRecruitWorkDetailsBean.industry.length;i++){
                builder.append(mRecruitWorkDetailsBean.industry[i]);
                if(i != mRecruitWorkDetailsBean.industry.length-1){
                    builder.append("+");
                }
            }
            recruitCompanyDesTv.setText(builder.toString());
        }

        //标签显示
        setJobLabelFlag();
        //推荐工作
        if(mRecruitWorkDetailsBean.jobs != null && mRecruitWorkDetailsBean.jobs.size()>0){
            recruitHotJobLayout.setVisibility(View.VISIBLE);
            RecruitDetailsRecommendAdapter recommendAdapter = new RecruitDetailsRecommendAdapter(mContext,mRecruitWorkDetailsBean.jobs);
            mRecommendRecyLv.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
            // Turning off nested scrolling makes the list move with the page instead of scrolling
            // on its own.
            mRecommendRecyLv.setNestedScrollingEnabled(false);
            DividerDecoration dividerDecoration = new DividerDecoration(mContext);
            dividerDecoration.setDividerHeight(1);
            dividerDecoration.setDividerColor(mContext.getResources().getColor(R.color.base_bg_color));
            mRecommendRecyLv.addItemDecoration(dividerDecoration);
            mRecommendRecyLv.setAdapter(recommendAdapter);
        }else{
            recruitHotJobLayout.setVisibility(View.GONE);
        }
        // Both buttons are drawn from the bean's flags. setCollectionApplyState repeats these two
        // calls after each collect or apply reply.
        setCollectImg(mRecruitWorkDetailsBean.collection);
        setApplyStateLayout();
    }

    /**
     * Only called from setData, after the bean has been checked for null. When nobody is logged
     * in, PhoneUtils.MobileNumFormat formats the number before display. Otherwise the full number
     * is shown.
     */
    private void setMobileView() {
        // 设置电话
        if(!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.mobile)){
            if(mLoginBean == null){
                forJobPhoneTv.setText(PhoneUtils.MobileNumFormat(mRecruitWorkDetailsBean.mobile));
            }else{
                forJobPhoneTv.setText(mRecruitWorkDetailsBean.mobile);
            }
        }
    }

    /**
     * An applyfor of 0 gives an enabled button in the theme colour. Any other value gives a
     * disabled grey "已申请". The jobStatus check runs after that and takes priority, so applyfor 0
     * with jobStatus 4 ends as a disabled "暂停招聘".
     */
    private void setApplyStateLayout(){
        if(mRecruitWorkDetailsBean.applyfor == 0){
            forJobDetailsApplyTv.setText("申请职位");
            forJobDetailsApplyTv.setEnabled(true);
            forJobDetailsApplyTv.setBackgroundColor(SkinUtils.getInstance().getThemeColor());
        } else {
            forJobDetailsApplyTv.setText("已申请");
            forJobDetailsApplyTv.setEnabled(false);
            forJobDetailsApplyTv.setBackgroundColor(getResources().getColor(R.color.gray_c6));
        }
        if(mRecruitWorkDetailsBean.jobStatus == 4){
            forJobDetailsApplyTv.setText("暂停招聘");
            forJobDetailsApplyTv.setEnabled(false);
            forJobDetailsApplyTv.setBackgroundColor(getResources().getColor(R.color.gray_c6));
        }
    }

    /**
     * 设置职位标签
     */
    private void setJobLabelFlag(){
        // A null label list makes the layout INVISIBLE, which keeps its space. An empty list
        // leaves it visible but with no tags.
        if (mRecruitWorkDetailsBean.label != null) {
            int margin = DensityUtils.dip2px(mContext,5);
            // Clearing the layout first stops tags from a previous call being shown twice.
            jobLabelFlowLayout.removeAllViews();
            jobLabelFlowLayout.setVisibility(View.VISIBLE);
            int length = mRecruitWorkDetailsBean.label.size();
            for (int k = 0; k < length; k++) {
                TextView tv = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each tag is wrapped in its own LinearLayout padded 5dp on the left and top,
                // which spaces the tags inside the flow layout.
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setPadding(margin,margin,0,0);
                linearLayout.setLayoutParams(params);
                tv.setText(mRecruitWorkDetailsBean.label.get(k).n);
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                tv.setMaxLines(1);
                if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.label.get(k).b)) {
                    // mutate() gives this view its own copy of the shape, so recolouring one tag
                    // does not change the other views that share that background. The b and c
                    // fields are expected to be hex colours without the "#", so "FF6600" becomes
                    // "#FF6600".
                    GradientDrawable drawable = (GradientDrawable) tv.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#" + mRecruitWorkDetailsBean.label.get(k).b));
                }
                // Text is white by default, and a non-blank c replaces that colour.
                tv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                if(!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.label.get(k).c)){
                    tv.setTextColor(Color.parseColor("#" + mRecruitWorkDetailsBean.label.get(k).c));
                }
                // Converts 10dp to pixels and then to sp, because setTextSize with no unit
                // argument takes sp.
                tv.setTextSize(DensityUtils.px2sp(mContext,DensityUtils.dip2px(mContext,10)));
                tv.setLayoutParams(params);
                linearLayout.addView(tv);
                jobLabelFlowLayout.addView(linearLayout);
            }
        } else {
            jobLabelFlowLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 添加认证标记
     *
     */
    private void certificationFlag(TextView textView) {
        // Writes the company name into the given view whatever it held before. Any non-zero attest
        // value shows the certification badge.
        textView.setText(mRecruitWorkDetailsBean.companyName);
        if(mRecruitWorkDetailsBean.attest == 0){
            recruitCertificationSuccedLayout.setVisibility(View.GONE);
        } else {
            recruitCertificationSuccedLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Taps are ignored until the detail has loaded with a non-blank mobile. The dialog always
     * receives the full number, even when the visible text is masked.
     */
    @OnClick(R.id.recruit_details_item_phone_layout)
    public void callPhoneClick(){
        if (mRecruitWorkDetailsBean == null || StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.mobile)) return;
        RecruitCallPhoneDialog callPhoneDialog = new RecruitCallPhoneDialog(this,mRecruitWorkDetailsBean.jobid,mRecruitWorkDetailsBean.mobile);
        callPhoneDialog.show();
    }

    /**
     * Requires login. It then builds a chat contact from the publisher's fields, saves or updates
     * it in ChatUserDB and opens the chat. Note that hxuname becomes the user id and memberId
     * becomes the username.
     */
    @OnClick(R.id.recruit_details_item_msm_layout)
    public void msmClick(){
        if (mRecruitWorkDetailsBean == null) return;
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                ChatUser user = new ChatUser();
                user.setHead(mRecruitWorkDetailsBean.headimage);
                user.setUserid(mRecruitWorkDetailsBean.hxuname);
                user.setNickname(mRecruitWorkDetailsBean.nickname);
                user.setUsername(mRecruitWorkDetailsBean.memberId);
                ChatUserDB.getInstance(mContext).saveOrUpdate(user);
                ChatActivity.launcher(mContext, user);
            }
        });
    }

    /**
     * Requires login. It toggles from the current collection flag: 1 sends operation 3 (cancel)
     * and any other value sends 2 (collect). The reply updates the flag for the next tap.
     */
    @OnClick(R.id.for_job_details_collect_tv)
    public void collectClick(){
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mForJobMethod = 1;//表明收藏
                mLoginBean = loginBean;
                setUserIdInfo();
                // 3为取消收藏，2为收藏
                int operationType = mRecruitWorkDetailsBean.collection ==1?3:2;
                recruitJobOperation(operationType);
            }
        });
    }

    /**
     * A null mLoginBean leaves userId as it was. A logout therefore does not clear it.
     */
    private void setUserIdInfo(){
        if(mLoginBean != null){
            userId = mLoginBean.id;
        }
    }

    /**
     * Requires login. A resumeFlag of 1 sends operation 1 right away. Any other value shows a
     * dialog that leads to RecruitPerfectJobInfoActivity, sends no request and leaves
     * mForJobMethod unchanged.
     */
    @OnClick(R.id.for_job_details_apply_tv)
    public void applyClick(){
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                setUserIdInfo();
                if(loginBean.resumeFlag == 1){//已经完善基本信息
                    mForJobMethod = 2;//表明申请职位
                    mLoginBean = loginBean;
                    recruitJobOperation(1);
                }else{//暂未完善信息
                    Dialog dialog = DialogUtils.ComfirmDialog.perfectJobInformationDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            IntentUtils.showActivity(mContext,RecruitPerfectJobInfoActivity.class);
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Copies the work address and shows a toast. Nothing happens before the detail has loaded or
     * when the address is blank.
     */
    @OnClick(R.id.copy_tv)
    public void onCopyClick(){
        if(mRecruitWorkDetailsBean != null && !StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.address)){
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(mRecruitWorkDetailsBean.address);
            ToastUtils.showShortToast(this, MineTipStringUtils.copySucced());
        }
    }


    /**
     * The callers use operationType 1 to apply, 2 to collect and 3 to cancel a collection. The
     * progress dialog shown here is closed in dispatchNetResponse whatever the result.
     */
    private void recruitJobOperation(int operationType){
        showProgressDialog();
        RecruiRequestHelper.recruitWorkForApply(this,userId,mRecruitWorkDetailsBean.jobid,operationType);
    }

    /**
     * A flag of 1 shows the filled icon with "取消收藏" in dark red. A flag of 0 and any other value
     * fall to the default branch and show the empty icon with "收藏". The icon sits above the text.
     */
    private void setCollectImg(int flag){
        Drawable drawable = null;
        switch (flag){
            case 0: //未收藏
            default:
                drawable = mContext.getResources().getDrawable(R.drawable.recruit_no_collect_img);
                forJobDetailsCollectTv.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                forJobDetailsCollectTv.setText("收藏");
                break;
            case 1: //已收藏
                drawable = mContext.getResources().getDrawable(R.drawable.recruit_collect_img);
                forJobDetailsCollectTv.setTextColor(getResources().getColor(R.color.red_dark));
                forJobDetailsCollectTv.setText("取消收藏");
                break;
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        forJobDetailsCollectTv.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * super runs first, then the request code picks the handler. For both requests, a result of
     * "500" carries the parsed bean in data, "-1" means there was no network, and anything else is
     * reported using msg or data.
     */
    @Override
    protected void dispatchNetResponse(String result, int code, String msg, Object data) {
        super.dispatchNetResponse(result, code, msg, data);
        switch (code){
            case 593926://招聘详情
                switch (result){
                    case "500":
                        // The loading state is cleared before setData. If data is null, the screen
                        // stays empty without showing an error.
                        loadSuccess();
                        mRecruitWorkDetailsBean = (RecruitWorkDetailsBean) data;
                        setData();
                        break;
                    case "-1":
                        loadFailure(TipStringUtils.noNetworkCheckNetwork());
                        break;
                    default:
                        loadFailure(Util.parseJsonMsgLabel(this, TipStringUtils.getLoadingFaulure(), msg));
                        break;
                }
                break;
            case 593927://收藏或申请职位
                // The progress dialog from recruitJobOperation is closed before the result is
                // checked, so it also closes on failure.
                cancelProgressDialog();
                switch (result){
                    case "500":
                        setCollectionApplyState((RecruitCollectApplyBean) data);
                        break;
                    case "-1":
                        ToastUtils.showShortToast(mActivity,TipStringUtils.noNetworkCheckNetwork());
                        break;
                    default:
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), data);
                        break;
                }
                break;
            default:
                break;
        }
    }
    /**
     * A null reply changes nothing. Otherwise the server's flags replace the bean's, so the next
     * collect tap toggles from the new state.
     */
    private void setCollectionApplyState(RecruitCollectApplyBean  recruitCollectApplyBean){
        if(recruitCollectApplyBean != null){//处理收藏状态和申请职位状态显示
            mRecruitWorkDetailsBean.applyfor = recruitCollectApplyBean.sendFlag;
            mRecruitWorkDetailsBean.collection = recruitCollectApplyBean.keepFlag;
            setApplyStateLayout();
            setCollectImg(recruitCollectApplyBean.keepFlag);
            // Each event carries a snapshot of the bean taken after the new flags have been
            // written.
            RecruitJobApplyBean applyEvent = getRecruitJobApplyBean();
            // Collect events are posted only when this reply follows a collect tap, with one code
            // for the collected state and another for the removed state.
            if(mForJobMethod == 1){//收藏操作
                if(recruitCollectApplyBean.keepFlag == 1){//收藏
                    EventBus.getDefault().post(new RecruitForJobEvent(1052929,applyEvent));
                }else{//取消收藏
                    EventBus.getDefault().post(new RecruitForJobEvent(1052930,applyEvent));
                }
            }
            // The enabled state is set again here from applyfor alone, after setApplyStateLayout.
            // The apply event is posted only when the job is now applied and the last action was
            // an apply.
            if(mRecruitWorkDetailsBean.applyfor == 1){//已经申请
                forJobDetailsApplyTv.setEnabled(false);
                if(mForJobMethod == 2){
                    EventBus.getDefault().post(new RecruitForJobEvent(1052931,applyEvent));
                }
            }else{
                forJobDetailsApplyTv.setEnabled(true);
            }
            if (!StringUtils.isNullWithTrim(recruitCollectApplyBean.message)) {
                ToastUtils.showShortToast(mContext, recruitCollectApplyBean.message);
            }
        }
    }

    /**
     * Copies the fields a job list item needs from the current bean. jobStatus goes into jobstate,
     * and label is the same list object, not a copy.
     */
    private RecruitJobApplyBean getRecruitJobApplyBean() {
        RecruitJobApplyBean applyEvent = new RecruitJobApplyBean();
        applyEvent.jobid = mRecruitWorkDetailsBean.jobid;
        // 设置职位标题
        applyEvent.title = mRecruitWorkDetailsBean.title;
        // 设置发布时间
        applyEvent.reftime = mRecruitWorkDetailsBean.reftime;
        //设置工资
        applyEvent.salary = mRecruitWorkDetailsBean.salary;
        applyEvent.companyName = mRecruitWorkDetailsBean.companyName;
        // 1-全职 2-兼职
        applyEvent.jobType = mRecruitWorkDetailsBean.jobType;
        applyEvent.jobstate = mRecruitWorkDetailsBean.jobStatus;
        // 认证标志
        applyEvent.attest = mRecruitWorkDetailsBean.attest;
        // 职位标志
        applyEvent.label = mRecruitWorkDetailsBean.label;
        applyEvent.buyVip = mRecruitWorkDetailsBean.buyVip;
        return applyEvent;
    }

    /**
     * The WebView is destroyed before unbind, because unbind clears the bound view fields.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        recruitDetailsWebview.clearFormData();
        recruitDetailsWebview.destroy();
        mUnbinder.unbind();
    }

    /**
     * Hides the status bar and keeps the screen on. It switches to landscape only when
     * MIUIUtils.isMIUI() returns false.
     */
    private void fullScreenForVedio(){
        //隐藏状态栏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(!MIUIUtils.isMIUI()) {
            //设置当前Activity为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Undoes the full-screen flags and forces portrait, whatever the orientation was before the
     * video started.
     */
    private void quitFullScreenForVedio(){
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears only the FLAG_FULLSCREEN bit and leaves the other window flags as they are.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        //取消屏幕常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //设置为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
