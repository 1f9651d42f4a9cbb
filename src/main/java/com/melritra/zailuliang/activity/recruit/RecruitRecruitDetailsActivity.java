/*
 * Shows one recruitment job for the logged-in user and lets them manage it. initWidget reads the
 * job id from the intent, sets up the description WebView and requests the detail through
 * RecruiRequestHelper. The reply comes back in dispatchNetResponse, which stores it in
 * jobDetailBean and calls setData to fill the views and to enable or disable the refresh, top,
 * update and pause buttons. Each button click sets mJobMethodType and sends an operation request.
 * The reply to that request is read against mJobMethodType, so a second click before the reply
 * arrives changes how the reply is handled. EventBus purchase events add to the bean's counters,
 * and the title-bar menu offers sharing and a poster built from the same bean.
 */
package com.melritra.zailuliang.activity.recruit;

import android.app.AlertDialog;
import android.app.Dialog;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitComJobDetailBean;
import com.melritra.zailuliang.data.recruit.RecruitEtpVipBean;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;
import com.melritra.zailuliang.eventbus.RecruitBuyEvent;
import com.melritra.zailuliang.eventbus.RecruitMethodEvent;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MIUIUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.RecruitUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.RecruitAuthInfoDialog;
import com.melritra.zailuliang.view.popwindow.RecruitMJobPosterWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
* 职位详情
 */
public class RecruitRecruitDetailsActivity extends BaseTitleBarActivity{
    /**
     * Placeholder text appended after a certified company name in setData. An image span then
     * covers exactly these characters, so the icon is drawn in their place.
     */
    private static final String CERTIFICATION_FLAG = "[#certifi]";
    public static final String RECRUIT_JOB_ALTER = "recruit_job_alter";
    /**
     * Bundle key used twice: launchRecruitDetailsActivity writes the job id under it, and
     * initWidget reads the id back.
     */
    public static final String RECRUIT_JOB_ID = "recurit_job_id";
    /**
     * Job id sent with every detail and operation request. It is joined to "" before sending, so a
     * missing extra goes out as the text "null".
     */
    private String mJobId;

    @BindView(R.id.ivCompanyLogo)
    ImageView recruitJobCompanyLogoIv;
    @BindView(R.id.tvCompanyName)
    TextView recruitJobCompanyNameTv;
    @BindView(R.id.tvRemind)
    TextView recruitRemindTv;
    /**
     * The three counter views below show applicants, calls and views, each capped by countFormat.
     */
    @BindView(R.id.tvNumberOfApplicants)
    TextView numOfApplicantsTv;
    @BindView(R.id.tvCallPhoneNum)
    TextView callPhoneNumTv;
    @BindView(R.id.tvBrowseNum)
    TextView browseNumTv;
    @BindView(R.id.tvJobTitle)
    TextView mJobTitleTv;
    @BindView(R.id.tvJobPrice)
    TextView mJobPriceTv;
    @BindView(R.id.tvTimeDesc)
    TextView mJobTimeDescTv;
    @BindView(R.id.tvbgColorName)
    TextView workingDescTv;
    @BindView(R.id.flexboxLayoutCompany)
    FlowLayout jobCompanyLabelFlowLayout;
    @BindView(R.id.tvCompanyDesc)
    TextView recruitJobCompanyDescTv;
    /**
     * Company block; setData shows either this or the contact block below, never both, depending
     * on whether companyName is blank.
     */
    @BindView(R.id.llRecruitJobCompanyLy)
    View recruitJobCompanyLy;

    @BindView(R.id.llRecruitConactLy)
    View recruitConactLy;
    @BindView(R.id.tvRecruitConactName)
    TextView recruitConactNameTv;
    @BindView(R.id.tvRecruitConactMobile)
    TextView recruitConactMobileTv;

    /**
     * Plain-text description; shown only when the job has no url, otherwise the WebView below
     * takes its place.
     */
    @BindView(R.id.tvJobDescription)
    TextView recruitDetailsJobDesLayout;
    @BindView(R.id.wvRecruitDetailsWebview)
    WebView recruitDetailsWebview;
    @BindView(R.id.tvForJobContacts)
    TextView forJobContactsTv;
    @BindView(R.id.tvForJobPhone)
    TextView forJobPhoneTv;
    @BindView(R.id.tvForJobAddress)
    TextView forJobAddressTv;
    @BindView(R.id.flexboxLayout)
    FlowLayout jobLabelFlowLayout;
    /**
     * Container of the job label chips; hidden together with the flow layout when there are no
     * labels.
     */
    @BindView(R.id.jobLabelLy)
    View jobLabelLy;

    /**
     * Single button that either pauses or reopens recruiting; its text and enabled state come from
     * jobStatus and bstatus.
     */
    @BindView(R.id.tvDoingMethod)
    TextView recruitDoingMethodTv;
    @BindView(R.id.tvRecruitRefresh)
    TextView recruitRefreshTv;
    @BindView(R.id.tvRecruitUpdate)
    TextView recruitUpdateTv;
    @BindView(R.id.tvRecruitToTop)
    TextView recruitToTopTv;
    @BindView(R.id.tvRecruitDelete)
    TextView recruitDeleteTv;
    /**
     * Rebuilt on each setData call in which the company is certified.
     */
    private VerticalImageSpan certificationImageSpan;
    /**
     * Latest job detail from the server; null until the first detail reply. After an operation
     * succeeds, jobMethod and onRecruitBuyEvent edit it in place so it keeps matching the screen
     * without a refetch.
     */
    private RecruitComJobDetailBean jobDetailBean;
    /**
     * Released in onDestroy after the WebView is torn down.
     */
    private Unbinder mUnbinder;

    /**
     * Puts jobId in a bundle under RECRUIT_JOB_ID and starts this screen through IntentUtils.
     */
    public static void launchRecruitDetailsActivity(Context mContext, String jobId){
        Bundle bundle = new Bundle();
        bundle.putString(RECRUIT_JOB_ID, jobId);

        IntentUtils.showActivity(mContext, RecruitRecruitDetailsActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_recruit_details_layout);
        // ButterKnife must run after setContentView, because it looks up the bound ids in the
        // inflated layout. EventBus registration here is matched by unregister in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Read once; every later detail or operation request reuses this value.
        mJobId = getIntent().getStringExtra(RECRUIT_JOB_ID);
        setTitle("职位详情");
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                showMenuDialog(v);
            }
        });

        // When no user is stored under this key, both request methods return at once and the
        // screen keeps its initial state.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        // The WebView clients are installed before the fetch starts, so they are already in place
        // when setData loads the job url.
        initWebView();
        getRecruitDetailsThread();

    }
    /**
     * Configures the description WebView: a script bridge, downloads handed to other apps, link
     * routing by scheme and host, full-screen video, and location prompts.
     */
    private void initWebView(){
        recruitDetailsWebview.setFocusable(false);
        recruitDetailsWebview.setFocusableInTouchMode(false);
        WebSettingUtils.initWebSetting(recruitDetailsWebview);
        recruitDetailsWebview.requestFocusFromTouch();
        DemoJavascriptInterface dji = new DemoJavascriptInterface(mContext,recruitDetailsWebview);
        // Page scripts can reach dji under the name "chanceapp"; what they can call depends on
        // DemoJavascriptInterface.
        recruitDetailsWebview.addJavascriptInterface(dji, "chanceapp");

        ///处理下载功能。
        recruitDetailsWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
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

                if (recruitDetailsWebview != null && recruitDetailsWebview.getSettings() != null) {
                    // Network images stay blocked from page start until onPageFinished unblocks
                    // them, so the text appears first.
                    recruitDetailsWebview.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Called on finish and also in onReceivedError, so the loading state ends whether
                // the page loads or fails.
                loadSuccess();
                if (recruitDetailsWebview != null && recruitDetailsWebview.getSettings() != null) {
                    recruitDetailsWebview.getSettings().setBlockNetworkImage(false);
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The branch taken below depends on whether getHitTestResult returns null and, if
                // it does not, on the hit type.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {
                        // Everything after "tel:" becomes the number, e.g. "tel:12345" gives
                        // "12345", and it is passed to the phone permission flow.
                        if (url.startsWith("tel:")) {
                            // 针对打电话
                            String msg = url.substring(4);
                            requestPhonePerssion(msg);
                        } else if (url.startsWith("http:")|| url.startsWith("https:")) {
                            // An http or https link is loaded in place only when its host matches
                            // the job page's host. Any other host is opened by an outside app.
                            if (isTrustedUrl(url)) {
                                view.loadUrl(url);
                            } else {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            // Links with any other scheme go to the system; a scheme that no app
                            // handles is silently ignored.
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(i);
                            } catch (Exception e) {
                            }
                        }
                    }
                    // Returning true stops the WebView from loading the url itself, whichever
                    // branch above ran.
                    return true;
                } else if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE
                        || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)
                        && !url.startsWith("http:")&& !url.startsWith("https:")) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                    } catch (Exception e) {
                    }

                    return true;
                }
                // An http or https link to a different host leaves the app. A same-host link falls
                // through to the default client, which lets the WebView load it.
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
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadSuccess();
            }
        });

        recruitDetailsWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                fullScreenForVedio();
                mVideoContainer.setVisibility(View.VISIBLE);
                mVideoContainer.addView(view);
                mCallBack = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                // Reverses onShowCustomView: leaves full screen, notifies the kept callback, then
                // empties and hides the container.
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
            public void onGeolocationPermissionsShowPrompt(
                    final String origin, final GeolocationPermissions.Callback callback) {
                PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onSucuess() {
                        // The last argument, retain, is false, so the grant is not remembered and
                        // the page asks again next time.
                        callback.invoke(origin, true, false);
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                            @Override
                            public void Success(AMapLocation aMapLocation) {
                                // After a successful location fix, the network provider is
                                // checked. If it is off, the user is offered the system location
                                // settings screen.
                                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                // 判断网络定位是否开启，如果没有则提示开启
                                if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // 转到手机设置界面，用户设置定位
                                                    Intent intent = new Intent(
                                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
                                                }
                                            });
                                    builder.setNeutralButton("取消",
                                            new DialogInterface.OnClickListener() {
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
                        callback.invoke(origin, false, false);
                    }
                }, null, null);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    /**
     * Compares hosts ignoring letter case, so the same host written in different case still
     * matches. A url without a host never matches. The check relies on jobDetailBean being set,
     * which holds once setData has loaded its url into the WebView.
     */
    private boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(jobDetailBean.url).getHost());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Relaunching an existing instance refetches the job with the stored mJobId and redraws it
        // through setData.
        super.onNewIntent(intent);
        getRecruitDetailsThread();
    }

    @OnClick({R.id.llRecruitJobCompanyLy})
    public void companyInfoClick(){
        // A blank company_id or "0" means there is no company page, so the tap does nothing.
        if(StringUtils.isNullWithTrim(jobDetailBean.company_id)||"0".equals(jobDetailBean.company_id)){
            return;
        }
        RecruitCompanyDetailInfoActivity.launcher(mContext, jobDetailBean.company_id);
    }

    @OnClick({R.id.tvRecruitUpdate})
    public void onUpdateClick(){
        // Editing goes through alterRecruitJobType, which blocks it while the job is being
        // promoted.
        alterRecruitJobType();
    }

    @OnClick({R.id.tvRecruitRefresh})
    public void onRefreshClick(){
        // A successful reply updates the refresh counters in jobMethod; the 505 and 506 replies
        // are handled only for this type.
        mJobMethodType = 1;
        workComOperatingThread();
    }

    @OnClick({R.id.tvRecruitToTop})
    public void toTopClick(){
        // The dialog shows the remaining top count and topDate. With zero left, confirming opens
        // the purchase screen. A top RecruitBuyEvent then brings the flow back through
        // onRecruitBuyEvent, which adds the bought count and runs the top request itself.
        RecruitUtils.recruitToTopNumDialog(mContext, "" + jobDetailBean.topNum, jobDetailBean.topDate, new DialogCallBack() {
            @Override
            public void onCallBack() {
                if(jobDetailBean.topNum == 0){  //购买
                    RecruitBuyNumServiceActivity.launchRecruitBuyNumServiceActivity(mContext, 2);
                }else{
                    mJobMethodType = 2;
                    workComOperatingThread();
                }
            }
        });

    }

    @OnClick({R.id.tvRecruitDelete})
    public void onDeleteClick(){
        // Deleting is refused while bstatus is 1 or 2. Otherwise a confirm dialog must be accepted
        // before the type 3 request is sent.
        if(setBatteryDialog("您正在推广这条信息,暂不能删除!")){
            return;
        }
        DialogUtils.ComfirmDialog.recruitDeleteJobDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                mJobMethodType = 3;
                workComOperatingThread();
            }
        }).show();
    }

    private int mJobMethodType ;//3.删除 1.刷新 2.置顶4.暂停招聘 5.重新招聘(开启)
    @OnClick({R.id.tvDoingMethod})
    public void doingMethodClick(){
        if(jobDetailBean == null){
            return;
        }
        if(jobDetailBean.jobStatus == 4){//暂停招聘
            mJobMethodType = 5;
        }else if(jobDetailBean.jobStatus == 5){
            mJobMethodType = 4;
            if(setBatteryDialog("您正在推广这条信息,暂不能暂停招聘!")){
                return;
            }
        }else{
            mJobMethodType = 4;
            if(setBatteryDialog("您正在推广这条信息,暂不能暂停招聘!")){
                return;
            }
        }
        workComOperatingThread();
    }


    private void getRecruitDetailsThread(){
        if(mLoginBean == null) return;
        // Shows the loading state; the reply is handled in the first branch of
        // dispatchNetResponse, which ends it.
        loading();

        RecruiRequestHelper.recruitWorkComJobDetail(this, mLoginBean.id, "" + mJobId);
    }

    private void workComOperatingThread(){
        if(mLoginBean == null){
            return;
        }
        // This progress dialog is closed by cancelProgressDialog as soon as the operation reply
        // arrives, whatever the result.
        showProgressDialog();

        RecruiRequestHelper.recruitWorkComOperating(this, mLoginBean.id, "" + mJobId, mJobMethodType);
    }

    private void alterRecruitJobType(){
        if(jobDetailBean == null){
            return;
        }
        if(setBatteryDialog("您正在推广这条信息,暂不能修改!")){
            return;
        }
        // jobType 1 opens the full-time editor; any other jobType opens the part-time editor. Both
        // are opened in edit mode for this job id.
        if(jobDetailBean.jobType == 1){
            RecruitIssueFullTimeJobActivity.launchRecruitIssueFullTimeJobActivity(mContext, "" + jobDetailBean.jobid, true);
        }else{
            RecruitIssuePartTimeJobActivity.launchRecruitIssuePartTimeJobActivity(mContext, "" + jobDetailBean.jobid, true);
        }
    }

    private Dialog auditDialog;
    /**
     * 信息推广中时显示提示
     * @return 是否显示了提示
     */
    private boolean setBatteryDialog(String msg){
        if(jobDetailBean.bstatus == 1||jobDetailBean.bstatus == 2){
            auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, msg, new DialogCallBack() {
                @Override
                public void onCallBack() {
                    auditDialog.dismiss();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 响应订单支付事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(RecruitBuyEvent event) {
        if(event == null)return;

        // The event object is the number of top uses bought. It is added to topNum and the top
        // request is sent at once. Example: topNum 0, buy 5 gives 5; a successful top then lowers
        // it to 4 in jobMethod.
        if(event.mType == 1118227){//置顶
            if(event.object != null){
                int topData = (Integer)event.object;
                jobDetailBean.topNum += topData;

                mJobMethodType = 2;
                workComOperatingThread();
            }
        }else if(event.mType == 1118229){//vip购买
            if(event.object != null){
                RecruitEtpVipBean vipBean = (RecruitEtpVipBean) event.object;
                jobDetailBean.topNum += vipBean.totaltop;
                jobDetailBean.buyVip = 1;
                jobDetailBean.refFree = 0;
                freshEndState();
            }
        }
    }

    @Override
    protected void dispatchNetResponse(String url, int responseCode, String status, Object responseObject) {
        super.dispatchNetResponse(url, responseCode, status, responseObject);
        // Two request codes are handled. The first branch stores the reply as the job detail. The
        // second branch answers the operation last sent with mJobMethodType. In both, the url
        // argument carries the result string that is switched on.
        switch (responseCode) {
            case 593954:
                switch (url) {
                    case "500"://数据查询成功
                        loadSuccess();
                        // A null reply leaves jobDetailBean null and shows the empty-data view
                        // instead of calling setData.
                        if(responseObject == null) {
                            jobDetailBean = (RecruitComJobDetailBean) responseObject;
                            loadNoData();
                        } else{
                            jobDetailBean = (RecruitComJobDetailBean) responseObject;
                            setData();

                        }
                        break;

                    case "-1"://网络故障
                        loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                        break;

                    default:
                        // Any other result string shows the generic failure view;
                        // LoadingFarlureClickCallBack can then refetch.
                        loadFailure();
                        break;

                }
                break;
            case 593955:
                cancelProgressDialog();
                switch (url) {
                    case "500"://数据查询成功
                        jobMethod(responseObject);
                        break;
                    case "-1"://网络故障
                        ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                        break;
                    // The 505, 506 and 507 handlers act only when mJobMethodType is the operation
                    // that can produce them. Otherwise no message is shown.
                    case "505":
                        result505Code(responseObject);
                        break;
                    case "506"://刷新超限
                        result506Code(responseObject);
                        break;
                    case "507"://置顶超限
                        result507Code(responseObject);
                        break;
                    default:
                        // Any other result shows the message parsed from the reply, with the
                        // generic failure text as the fallback.
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), responseObject);
                        break;

                }
                break;
            default:
                break;
        }
    }

    private void result505Code(Object response){
        // A 505 reply to a refresh opens RecruitAuthInfoDialog in mode 4; for other operations it
        // is ignored.
        if(mJobMethodType == 1){
            new RecruitAuthInfoDialog(mContext, 4, null).show();
        }
    }

    private void result506Code(Object response){
        if(mJobMethodType == 1){
            // refmaxnum is read as text with optString and converted to an int for the limit
            // dialog. A reply that is not JSON is only logged.
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                String message = jsonObject.optString("refmaxnum");
                DialogUtils.ComfirmDialog.recruitMaxNumRefreshLimitDialog(mContext, Integer.valueOf(message));
            } catch (JSONException e) {
                OLog.e(e.toString());
            }

        }
    }

    /**置顶超限code*/
    private void result507Code(Object response){
        // indextopmax is passed to the dialog as a string, as read. A reply that is not JSON is
        // only logged.
        if(mJobMethodType == 2){
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                String topmax = jsonObject.optString("indextopmax");
                DialogUtils.ComfirmDialog.recruitToTopNumMaxDialog(mContext, topmax, null).show();

            } catch (JSONException e) {
                OLog.e(e.toString());
            }

        }
    }

    /**
     * Applies a successful operation locally instead of refetching. It also posts a
     * RecruitMethodEvent with the job id and an operation code for subscribers elsewhere.
     */
    private void jobMethod(Object response){
        // Stays 0 for a non-VIP refresh, so the toast then reports 0 refreshes left. Example for
        // VIP: refmaxnum 5, refUse 2 becomes 3, so num is 2.
        int num = 0;
        if(mJobMethodType == 2){//置顶
            EventBus.getDefault().post(new RecruitMethodEvent("" + jobDetailBean.jobid, 1052689));

            // Once topped, the button stays disabled with "已置顶" text, topFlag becomes 1, and one
            // top use is taken from topNum.
            recruitToTopTv.setText("已置顶");
            recruitToTopTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            recruitToTopTv.setEnabled(false);

            jobDetailBean.topFlag = 1;
            jobDetailBean.topNum--;
            jobDetailBean.topNum = jobDetailBean.topNum != 0 ? jobDetailBean.topNum : 0;
            ODialog.showOneDialog(mContext, "提示", "确定", "置顶成功", null);
        }else if(mJobMethodType == 1){//刷新
            // A VIP refresh only raises the used count. A non-VIP refresh sets refFree, and
            // freshEndState then shows the button as already refreshed and disables it.
            if(jobDetailBean.buyVip == 1) {
                jobDetailBean.refUse ++;
                num = jobDetailBean.refmaxnum - jobDetailBean.refUse;
            } else {
                jobDetailBean.refFree = 1;
                freshEndState();
            }

            ToastUtils.showShortToast(mContext, "刷新成功! 今日还可以刷新"+ num +"次");
            EventBus.getDefault().post(new RecruitMethodEvent("" + jobDetailBean.jobid, 1052691));
        }else if(mJobMethodType == 3){//删除
            // The server reply text is shown as the toast before the screen closes.
            ToastUtils.showShortToast(mContext, response.toString());
            EventBus.getDefault().post(new RecruitMethodEvent("" + jobDetailBean.jobid, 1052690));

            finish();
        }else if(mJobMethodType == 4){//暂停招聘
            ToastUtils.showShortToast(mContext, response.toString());
            // setWorkComOperating then stores 4 in jobStatus and redraws the buttons for the
            // paused state.
            jobDetailBean.jobStatus = jobDetailBean.jobStatus != 4 ? 4 : 1;
            EventBus.getDefault().post(new RecruitMethodEvent("" + jobDetailBean.jobid, 1052692));
            setWorkComOperating();
        }else if(mJobMethodType == 5){//重新招聘
            ToastUtils.showShortToast(mContext, response.toString());
            // setWorkComOperating then stores 5 in jobStatus and redraws the buttons for the
            // reopened state.
            jobDetailBean.jobStatus = jobDetailBean.jobStatus != 5 ? 5 : 1;
            EventBus.getDefault().post(new RecruitMethodEvent("" + jobDetailBean.jobid, 1052693));
            setWorkComOperating();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        getRecruitDetailsThread();
    }

    private String countFormat(int count){
        // Caps large counts: 1000 gives "999+", while 999 is shown as "999".
        if(count > 999) return "999+";
        return count + "";
    }

    /** 设置显示数据*/
    private void setData(){
        if(jobDetailBean == null){
            return;
        }
        numOfApplicantsTv.setText(countFormat(jobDetailBean.delivery));
        callPhoneNumTv.setText(countFormat(jobDetailBean.callCount));
        browseNumTv.setText(countFormat(jobDetailBean.viewCount));

        mJobTitleTv.setText(jobDetailBean.title);
        mJobTimeDescTv.setText(DateUtils.formatSharecarShowTime(jobDetailBean.reftime));

        // jobType 1 shows experience and education; jobType 2 shows part-time status and salary
        // type. Any other jobType leaves both views as they were.
        if(jobDetailBean.jobType == 1){
            mJobPriceTv.setText(jobDetailBean.salary);
            workingDescTv.setText(jobDetailBean.experience + " | " + jobDetailBean.education);
        }else if(jobDetailBean.jobType == 2){
            mJobPriceTv.setText(jobDetailBean.salary);
            workingDescTv.setText(jobDetailBean.partstatus + " | " + jobDetailBean.salaryType);
        }
        if(!StringUtils.isNullWithTrim(jobDetailBean.companyName)){
            recruitJobCompanyLy.setVisibility(View.VISIBLE);
            recruitConactLy.setVisibility(View.GONE);
        }else{
            recruitJobCompanyLy.setVisibility(View.GONE);
            recruitConactLy.setVisibility(View.VISIBLE);
        }
        // A blank contact name or phone leaves only the label prefix.
        String conatctName = "联系人：";
        if(!StringUtils.isNullWithTrim(jobDetailBean.contactname)){
            conatctName = conatctName + jobDetailBean.contactname;
        }
        recruitConactNameTv.setText(conatctName);

        String conatctPhone = "联系电话：";
        if(!StringUtils.isNullWithTrim(jobDetailBean.mobile)){
            conatctPhone = conatctPhone + jobDetailBean.mobile;
        }
        recruitConactMobileTv.setText(conatctPhone);

        // Only a certified company (attest 2) with a name gets the icon. The icon is 14dp tall,
        // and its width keeps the drawable's aspect ratio. Example: a 60x30 drawable at 42px
        // height becomes 84px wide.
        if(jobDetailBean.attest == 2 && !StringUtils.isNullWithTrim(jobDetailBean.companyName)){//添加认证标示
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.recruit_rz_ic);
            int height = DensityUtils.dip2px(mContext, 14);
            int width = height*drawable.getMinimumWidth()/drawable.getMinimumHeight();
            drawable.setBounds(0,0,width,height);

            certificationImageSpan = new VerticalImageSpan(drawable);

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(jobDetailBean.companyName);
            stringBuilder.append(CERTIFICATION_FLAG);
            SpannableString spannableString = new SpannableString(stringBuilder);
            // The marker is found where it was appended, unless the company name itself contains
            // the marker text. In that case the earlier copy is covered.
            int index = stringBuilder.indexOf(CERTIFICATION_FLAG);
            int endIndex = index + CERTIFICATION_FLAG.length();
            if(index >= 0){
                spannableString.setSpan(certificationImageSpan, index, endIndex, 1);
                recruitJobCompanyNameTv.setText(spannableString);
            }
        }else{
            recruitJobCompanyNameTv.setText(jobDetailBean.companyName);

        }

        BitmapManager.get().display(recruitJobCompanyLogoIv, jobDetailBean.sharePic);

        // Joins the scale and the industries. Example: scale "S" with industries {"X","Y"} gives
        // "S | X/Y". With a blank scale the text starts with " | ".
        StringBuffer buffer = new StringBuffer();
        if(!StringUtils.isNullWithTrim(jobDetailBean.companyScale)){
            buffer.append(jobDetailBean.companyScale);
        }
        if(jobDetailBean.industry != null && jobDetailBean.industry.length > 0){

            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < jobDetailBean.industry.length ; i++) {
                stringBuilder.append(jobDetailBean.industry[i]);
                if(i != jobDetailBean.industry.length - 1){
                    stringBuilder.append("/");
                }
            }
            buffer.append(" | ");
            buffer.append(stringBuilder.toString());
        }

        recruitJobCompanyDescTv.setText(buffer.toString());
        setJobCompanyLabelFlag();

        forJobContactsTv.setText(jobDetailBean.contactname);
        setMobileView();
        forJobAddressTv.setText(jobDetailBean.address);//地址


        // A non-blank url replaces the text description with the WebView page. Otherwise the text
        // shows content, or "无特殊要求" when content is blank.
        if(!StringUtils.isNullWithTrim(jobDetailBean.url)){
            recruitDetailsJobDesLayout.setVisibility(View.GONE);
            recruitDetailsWebview.setVisibility(View.VISIBLE);
            recruitDetailsWebview.loadUrl(jobDetailBean.url);
        }else{
            recruitDetailsWebview.setVisibility(View.GONE);
            if(!StringUtils.isNullWithTrim(jobDetailBean.content)){
                recruitDetailsJobDesLayout.setText(jobDetailBean.content);
            }else{
                recruitDetailsJobDesLayout.setText("无特殊要求");
            }

        }
        setJobLabelFlag();

        //招聘状态显示
        if(jobDetailBean.jobStatus == 0){//审核中
            recruitRemindTv.setText("该职位正在审核中");

            recruitDoingMethodTv.setText("暂停招聘");
            recruitDoingMethodTv.setEnabled(false);
            recruitDoingMethodTv.setBackgroundColor(getResources().getColor(R.color.gray_c6));

            recruitRemindTv.setVisibility(View.VISIBLE);
            recruitUpdateTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            recruitRefreshTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            recruitToTopTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));

            recruitRefreshTv.setEnabled(false);
            recruitUpdateTv.setEnabled(false);
            recruitToTopTv.setEnabled(false);

        }else if(jobDetailBean.jobStatus == 2){//审核不通过
            recruitRemindTv.setText("该职位审核未通过: " + jobDetailBean.reviewmsg);
            recruitRemindTv.setVisibility(View.VISIBLE);

            recruitDoingMethodTv.setText("暂停招聘");
            recruitDoingMethodTv.setEnabled(false);
            recruitDoingMethodTv.setBackgroundColor(getResources().getColor(R.color.gray_c6));

            recruitRefreshTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            recruitToTopTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));

            recruitRefreshTv.setEnabled(false);
            recruitToTopTv.setEnabled(false);
        }else if(jobDetailBean.jobStatus == 1){//正常招聘

            recruitRemindTv.setVisibility(View.GONE);

            recruitDoingMethodTv.setText("暂停招聘");
            recruitDoingMethodTv.setBackgroundColor(SkinUtils.getInstance().getThemeColor());
            recruitRefreshTv.setTextColor(getResources().getColor(R.color.base_txt_two_color));
            recruitToTopTv.setTextColor(getResources().getColor(R.color.base_txt_two_color));

            recruitRefreshTv.setEnabled(true);
            recruitToTopTv.setEnabled(true);
        }else{//暂停招聘
            recruitRemindTv.setVisibility(View.GONE);

            recruitDoingMethodTv.setText("重新招聘");
            recruitDoingMethodTv.setBackgroundColor(SkinUtils.getInstance().getThemeColor());
            recruitRefreshTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            recruitToTopTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));

            recruitRefreshTv.setEnabled(false);
            recruitToTopTv.setEnabled(false);
        }
        //刷新状态
        if(jobDetailBean.refFree == 1){
            recruitRefreshTv.setText("已刷新");
            recruitRefreshTv.setEnabled(false);
            recruitRefreshTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        }
        //置顶状态
        if(jobDetailBean.topFlag == 0){
            recruitToTopTv.setText("置顶");
        }else{
            recruitToTopTv.setText("已置顶");
            recruitToTopTv.setEnabled(false);
            recruitToTopTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        }
        //推广状态
            if(jobDetailBean.bstatus == 1){

                recruitDoingMethodTv.setEnabled(false);
                recruitDoingMethodTv.setBackgroundColor(getResources().getColor(R.color.gray_c6));

                recruitUpdateTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));

                recruitUpdateTv.setEnabled(false);
            }

    }

    /**
     * Rebuilds the job label chips from scratch, so repeated setData calls do not stack
     * duplicates. Each chip is a TextView inside a LinearLayout padded 5dp on the left and top for
     * spacing.
     */
    private void setJobLabelFlag(){
        if(jobDetailBean.label != null && !jobDetailBean.label.isEmpty()){
            //label展示
            int padding = DensityUtils.dip2px(mContext, 5);
            jobLabelFlowLayout.removeAllViews();
            jobLabelFlowLayout.setVisibility(View.VISIBLE);
            jobLabelLy.setVisibility(View.VISIBLE);

            int len = jobDetailBean.label.size();
            for (int i = 0; i < len; i++) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setPadding(padding, padding , 0, 0);
                linearLayout.setLayoutParams(layoutParams);
                textView.setText(jobDetailBean.label.get(i).n);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                textView.setMaxLines(1);
                if(!StringUtils.isNullWithTrim(jobDetailBean.label.get(i).b)){
                    // mutate() gives this chip its own copy of the shared shape, so recoloring it
                    // does not recolor the other chips. The b and c values are hex without "#",
                    // e.g. "FF6600" becomes "#FF6600".
                    GradientDrawable myGrad = (GradientDrawable) textView.getBackground().mutate();
                    myGrad.setColor(Color.parseColor("#" + jobDetailBean.label.get(i).b));
                }
                textView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                if(!StringUtils.isNullWithTrim(jobDetailBean.label.get(i).c)){
                    textView.setTextColor(Color.parseColor("#" + jobDetailBean.label.get(i).c));
                }
                textView.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 10)));
                textView.setLayoutParams(layoutParams);

                linearLayout.addView(textView);
                jobLabelFlowLayout.addView(linearLayout);
            }
        }else{
            // With a null or empty list, the whole label section collapses.
            jobLabelLy.setVisibility(View.GONE);
            jobLabelFlowLayout.setVisibility(View.GONE);
        }
    }

    private void setMobileView(){
        forJobPhoneTv.setText(jobDetailBean.mobile);

    }

    /**
     * 设置公司标签
     */
    private void setJobCompanyLabelFlag(){

        if(jobDetailBean.company_label != null){
            //label展示
            int padding = DensityUtils.dip2px(mContext, 5);
            jobCompanyLabelFlowLayout.removeAllViews();
            jobCompanyLabelFlowLayout.setVisibility(View.VISIBLE);

            int len = jobDetailBean.company_label.size() ;
            for (int i = 0; i < len; i++) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setPadding(0, padding , padding, 0);
                linearLayout.setLayoutParams(layoutParams);
                textView.setText(jobDetailBean.company_label.get(i).n);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                textView.setMaxLines(1);
                if(!StringUtils.isNullWithTrim(jobDetailBean.company_label.get(i).b)){
                    GradientDrawable myGrad = (GradientDrawable) textView.getBackground().mutate();
                    myGrad.setColor(Color.parseColor("#" + jobDetailBean.company_label.get(i).b));
                }
                textView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                if(!StringUtils.isNullWithTrim(jobDetailBean.company_label.get(i).c)){
                    textView.setTextColor(Color.parseColor("#" + jobDetailBean.company_label.get(i).c));
                }
                textView.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 10)));
                textView.setLayoutParams(layoutParams);

                linearLayout.addView(textView);
                jobCompanyLabelFlowLayout.addView(linearLayout);
            }
        }else{
            jobCompanyLabelFlowLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Redraws only the refresh button from refFree: 1 means already refreshed and disabled,
     * anything else means available.
     */
    private void freshEndState(){

        if (jobDetailBean.refFree == 1) {
            recruitRefreshTv.setText("已刷新");
            recruitRefreshTv.setEnabled(false);
            recruitRefreshTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));

        } else {
            recruitRefreshTv.setText("刷新");
            recruitRefreshTv.setEnabled(true);
            recruitRefreshTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));

        }


    }

    /**开启或暂停改变状态*/
    private void setWorkComOperating(){
        if (mJobMethodType == 4) {
            jobDetailBean.jobStatus = 4;

            recruitDoingMethodTv.setText("重新招聘");
            recruitDoingMethodTv.setBackgroundColor(SkinUtils.getInstance().getThemeColor());

            recruitRefreshTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            recruitToTopTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));

            recruitRefreshTv.setEnabled(false);
            recruitToTopTv.setEnabled(false);

        }else if(mJobMethodType == 5){
            jobDetailBean.jobStatus = 5;
            recruitDoingMethodTv.setText("暂停招聘");
            recruitDoingMethodTv.setBackgroundColor(SkinUtils.getInstance().getThemeColor());
            if(jobDetailBean.topFlag == 0){
                recruitToTopTv.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                recruitToTopTv.setEnabled(true);
            }

            if(jobDetailBean.refFree == 1) {
                recruitRefreshTv.setEnabled(false);
                recruitRefreshTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            }else {
                recruitRefreshTv.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                recruitRefreshTv.setEnabled(true);
            }
        }
    }

    private LoginBean mLoginBean;
    private TopNavMenuWindow menuWindow;
    /**
     * Last count received by onMessageNumberLisener; getMenuItems attaches it to the message item.
     */
    private int msgNumber = 0;
    /*** 显示分享的弹出框*/
    private void showMenuDialog(View parent) {

        menuWindow = new TopNavMenuWindow(this, null,
                new MenuItemClickCallBack() {
                    @Override
                    public boolean onCallBack(OMenuItem menuitem, int index) {
                        if(menuitem.getType() == 1029){
                            if(jobDetailBean != null){
                                RecruitMJobPosterWindow posterWindow = new RecruitMJobPosterWindow(mContext, jobDetailBean);
                                posterWindow.showAsDropDownOrderWindow(getTitleBarView());
                            }

                            menuWindow.dismiss();
                        }
                        return false;
                    }
                }, 2, true);

        menuWindow.setmShareObj(getShareObj());
        menuWindow.showPopupwindow(parent);
    }
    /*** 分享菜单项*/
    private List<OMenuItem> getMenuItems() {
        // Collects items by MenuUtils id, adding the two first items only when they are found.
        List<OMenuItem> menuItems = new ArrayList<OMenuItem>();
        OMenuItem shopCartMenuItem = MenuUtils.getMenuItem(1002);
        OMenuItem msgMenuItem = MenuUtils.getMenuItem(1003);
        msgMenuItem.setMsgNumber(msgNumber);
        if (shopCartMenuItem != null) {
            menuItems.add(shopCartMenuItem);
        }
        if (msgMenuItem != null) {
            menuItems.add(msgMenuItem);
        }

        menuItems.add(MenuUtils.getMenuItem(1017));
        return menuItems;
    }

    @Override
    public void onMessageNumberLisener(int newMsgNumber) {
        msgNumber = newMsgNumber;
        // Shows the badge on the right icon only for a positive count.
        if (newMsgNumber > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }

    }


    /**
     * 设置分享
     *
     * @return
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (jobDetailBean != null) {
            shareObj = new ShareObj();
            if (!StringUtils.isNullWithTrim(jobDetailBean.shareTitle)) {
                shareObj.setTitle(jobDetailBean.shareTitle);
            } else {
                shareObj.setTitle(jobDetailBean.title);
            }
            if (!StringUtils.isNullWithTrim(jobDetailBean.shareTxt)) {
                shareObj.setContent(jobDetailBean.shareTxt);

            }
            shareObj.setShareUrl(jobDetailBean.shareUrl);
            shareObj.setShareType(11);
            shareObj.setImgUrl(jobDetailBean.sharePic);
            shareObj.setShareId(String.valueOf(jobDetailBean.jobid));
        }
        return shareObj;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is cleared and destroyed before unbind, because it is reached through a
        // bound field.
        EventBus.getDefault().unregister(this);
        recruitDetailsWebview.clearFormData();
        recruitDetailsWebview.destroy();
        mUnbinder.unbind();
    }

    @BindView(R.id.videoContainer)
    FrameLayout mVideoContainer;
    /**
     * Kept from onShowCustomView and called back in onHideCustomView.
     */
    private WebChromeClient.CustomViewCallback mCallBack;

    /**
     * 全屏show视频
     */
    private void fullScreenForVedio() {
        //横屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (!MIUIUtils.isMIUI()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }

    /**
     * 退出全屏show视频
     */
    private void quitFullScreenForVedio() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }
}
