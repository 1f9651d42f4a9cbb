/*
 * Builds a full-screen popup that shows a job as a shareable poster, filled from one
 * RecruitComJobDetailBean. The constructor inflates and binds the layout, sets up the embedded
 * WebView, QR code and share strip, then fills the text, label and detail views from the bean.
 * Tapping a share entry turns mainContentView into a bitmap with rounded corners. The QQ and QZone
 * targets need a saved PNG, so save() writes one and then calls share(); the WeChat targets
 * capture the view again in memory. share() makes sure a user is logged in before typeShareShow()
 * passes a ShareObj to ShareUtils.
 */
package com.melritra.zailuliang.view.popwindow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.MenuAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.recruit.RecruitComJobDetailBean;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.HorizontalListView;
import com.melritra.zailuliang.view.dialog.ProgressCustomDialog;
import com.melritra.zailuliang.widget.VerticalImageSpan;
import com.melritra.zailuliang.zxingscan.CodeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 展示弹窗
 */

public class RecruitMJobPosterWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    @BindView(R.id.plamname_tv)
    TextView plamnameTv;
    @BindView(R.id.qr_code_iv)
    ImageView mQrCodeIv;
    @BindView(R.id.job_title_tv)
    TextView mJobTitleTv;
    @BindView(R.id.job_time_desc_tv)
    TextView mJobTimeDescTv;
    @BindView(R.id.job_price_tv)
    TextView mJobPriceTv;
    @BindView(R.id.operating_job_des_tv)
    TextView workingDescTv;
    @BindView(R.id.recruit_job_company_logo_iv)
    ImageView recruitJobCompanyLogoIv;
    @BindView(R.id.recruit_job_company_name_tv)
    TextView recruitJobCompanyNameTv;
    @BindView(R.id.recruit_job_company_desc_tv)
    TextView recruitJobCompanyDescTv;
    @BindView(R.id.job_company_label_flowlayout)
    FlowLayout jobCompanyLabelFlowLayout;
    @BindView(R.id.for_job_contacts_tv)
    TextView forJobContactsTv;
    @BindView(R.id.for_job_phone_tv)
    TextView forJobPhoneTv;
    @BindView(R.id.for_job_address_tv)
    TextView forJobAddressTv;
    @BindView(R.id.recruit_details_job_des_layout)
    TextView recruitDetailsJobDesLayout;
    @BindView(R.id.recruitDetails_webview)
    WebView recruitDetailsWebview;
    @BindView(R.id.job_label_flowlayout)
    FlowLayout jobLabelFlowLayout;
    @BindView(R.id.job_label_ly)
    View jobLabelLy;
    @BindView(R.id.menulist_pop_share_list)
    HorizontalListView mMenulistpopShareList;
    /**
     * Stored as an Activity because the code needs startActivity, startActivityForResult and a
     * cast to BaseActivity; the constructor throws ClassCastException if a plain Context is
     * passed.
     */
    private Activity mContext;
    private RecruitComJobDetailBean mRecruitWorkDetailsBean;
    private ProgressCustomDialog mLoadingDialog;
    /**
     * Placeholder text appended after the company name so that an image span can replace exactly
     * these characters with the certification badge.
     */
    private static final String CERTIFICATION_FLAG = "[#certifi]";
    /**
     * Path of the PNG last written by save(); null until the first save. onItemClick reads it to
     * decide whether QQ or QZone need a new save, and typeShareShow sends it as the image path.
     */
    private String mString;
    private Bitmap bitmap;
    private String mFileName;
    /**
     * Usable content width: screen width minus 40dp. For example, a 1080px screen at density 3
     * gives 1080 - 120 = 960, and the QR code is then drawn at 320x320.
     */
    private int mInt;
    @BindView(R.id.main_content_view)
    View mainContentView;
    @BindView(R.id.animation_display_Layout)
    View animationDisplayLayout;

    /**
     * Binding and window setup must finish in initView before displayDetailInfo writes into the
     * bound views.
     */
    public RecruitMJobPosterWindow(Context context,
                                   RecruitComJobDetailBean recruitWorkDetailsBean) {
        mContext = (Activity) context;
        mRecruitWorkDetailsBean = recruitWorkDetailsBean;
        initView();
        displayDetailInfo();
    }

    /**
     * Inflates the poster layout, makes the popup full screen and focusable, and wires the close
     * button, the QR code, the share strip and the entry animation.
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recruit_job_poster_popwindow, null);
        this.setContentView(view);
        ButterKnife.bind(this, view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // An empty BitmapDrawable gives the popup a non-null background, which goes together with
        // setOutsideTouchable above.
        this.setBackgroundDrawable(new BitmapDrawable());
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mInt = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 40f);
        // Each of the five share columns gets a fifth of the screen width minus 20dp, and the
        // strip height is that width plus 30dp. At 1080px and density 3: w = (1080 - 60) / 5 =
        // 204, h = 204 + 90 = 294.
        int w = (int) ((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20f)) / 5f);
        int h = w + (DensityUtils.dip2px(mContext, 30f));
        mMenulistpopShareList.getLayoutParams().height = h;
        initWebView();
        // The QR code encodes the bean's shareUrl. If createBitmap returns null, the image view
        // keeps whatever the layout gives it.
        Bitmap qrCode = CodeUtils.createBitmap(mRecruitWorkDetailsBean.shareUrl, mInt / 3, mInt / 3);
        if (qrCode != null) {
            mQrCodeIv.setImageBitmap(qrCode);
        }
        List<OMenuItem> dataList = getShareList();
        MenuAdapter shareMenuAdapter = new MenuAdapter(mContext, dataList);
        mMenulistpopShareList.setAdapter(shareMenuAdapter);
        mMenulistpopShareList.setOnItemClickListener(this);

        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // setAnimation only attaches the animation, so it plays when the layout is first drawn
        // after the popup is shown.
        animationDisplayLayout.setAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.shopwindow_translate_in1));
        //弹窗覆盖状态栏，true：沉浸式
        PopwindowUtils.fitPopupWindowOverStatusBar(this, true);
    }

    /**
     * Sets up the detail WebView: common settings, a JavaScript bridge, a download handler, URL
     * routing that keeps only same-host pages inside, and a geolocation prompt backed by a runtime
     * permission request.
     */
    private void initWebView() {
        recruitDetailsWebview.setFocusable(false);
        recruitDetailsWebview.setFocusableInTouchMode(false);
        WebSettingUtils.initWebSetting(recruitDetailsWebview);
        recruitDetailsWebview.requestFocusFromTouch();
        DemoJavascriptInterface jsInterface = new DemoJavascriptInterface(mContext, recruitDetailsWebview);
        // Page scripts reach DemoJavascriptInterface under the global name "chanceapp".
        recruitDetailsWebview.addJavascriptInterface(jsInterface, "chanceapp");
        // Downloads are never handled in place; the URL goes to an external ACTION_VIEW intent,
        // and any failure, such as no app able to handle it, is swallowed.
        recruitDetailsWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        recruitDetailsWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //加载之前屏蔽图片
                if (recruitDetailsWebview != null && recruitDetailsWebview.getSettings() != null) {
                    recruitDetailsWebview.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //加载完成后打开图片
                if (recruitDetailsWebview != null && recruitDetailsWebview.getSettings() != null) {
                    recruitDetailsWebview.getSettings().setBlockNetworkImage(false);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                // 如果hitTestResult为null但是url不为null,非空跳转拦截打电话
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            String phoneNum = url.substring("tel:".length());
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            if (isTrustedUrl(url)) {
                                view.loadUrl(url);
                            } else {
                                try {
                                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                    return true;

                }

                // Any http(s) URL whose host differs from the bean's url host opens outside the
                // app, whatever hit-test type the tap had.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    try {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                }

                // Only http(s) URLs on the trusted host reach this point. For UNKNOWN_TYPE or
                // PHONE_TYPE hits they get default handling, while other schemes such as tel: are
                // handed to ACTION_VIEW and consumed.
                if (!TextUtils.isEmpty(url)) {
                    if (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE ||
                            hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE) {
                        if (url.startsWith("http:") || url.startsWith("https:")) {
                            return super.shouldOverrideUrlLoading(view, url);
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                            }
                            return true;
                        }
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        recruitDetailsWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }


            // 进行设置定位权限
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The page's location request waits on the runtime location permission. On grant
                // the origin is allowed without being retained (third argument false). An AMap fix
                // is then requested, and if the network provider is off the user is offered the
                // location settings screen. On refusal the origin is denied.
                PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onSucuess() {
                        callback.invoke(origin, true, false);
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                            @Override
                            public void Success(AMapLocation location) {
                                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                // 是否打开了网络定位
                                boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                //若未打开，则跳转到定位设置界面，引导用户开启网络定位。
                                if (!networkProvider) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            mContext.startActivityForResult(intent, 0);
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
                        callback.invoke(origin, false, false);
                    }
                }, null, null);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    /**
     * Compares the host of the URL with the host of the bean's url, ignoring case; ports and paths
     * are not compared, and a URL with no host is never trusted.
     */
    private boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(mRecruitWorkDetailsBean.url).getHost());
    }

    /**
     * Fills every poster field from the bean. The header, salary line, company name with optional
     * badge, company summary, labels, contacts and details are each derived in turn below.
     */
    private void displayDetailInfo() {
        plamnameTv.setText(mContext.getResources().getString(R.string.app_name) + "招聘平台");
        //基本信息
        mJobTitleTv.setText(mRecruitWorkDetailsBean.title);
        String reftime = DateUtils.formatSharecarShowTime(mRecruitWorkDetailsBean.reftime);
        // Shows the formatted refresh time followed by the view count, for example
        // "<time>·已浏览12次".
        mJobTimeDescTv.setText(reftime + "·已浏览" + mRecruitWorkDetailsBean.viewCount + "次");
        // jobType 1 shows experience and education; jobType 2 shows validity and salary type. Any
        // other value leaves the salary and description views as the layout sets them.
        if (mRecruitWorkDetailsBean.jobType == 1) {
            mJobPriceTv.setText(mRecruitWorkDetailsBean.salary);
            workingDescTv.setText(mRecruitWorkDetailsBean.experience + " | " + mRecruitWorkDetailsBean.education);
        } else if (mRecruitWorkDetailsBean.jobType == 2) {
            mJobPriceTv.setText(mRecruitWorkDetailsBean.salary);
            String timeStr;
            // A blank effectday or the string "0" both mean no expiry and are shown as "长期有效".
            if (StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.effectday) || "0".equals(mRecruitWorkDetailsBean.effectday)) {
                timeStr = "长期有效";
            } else {
                timeStr = mRecruitWorkDetailsBean.effectday;
            }
            workingDescTv.setText(timeStr + " | " + mRecruitWorkDetailsBean.salaryType);
        }
        // Only attest == 2 with a non-blank company name gets the badge; every other case shows
        // the plain company name, which may be null.
        if (mRecruitWorkDetailsBean.attest == 2 && !StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.companyName)) {
            Drawable theBigV = mContext.getResources().getDrawable(R.drawable.recruit_rz_ic);
            int maxHeight = DensityUtils.dip2px(mContext, 14f);
            // Scales the badge to 14dp high while keeping its aspect ratio. At density 3,
            // maxHeight is 42px; an icon with a minimum size of 60x40 becomes 60 * 42 / 40 = 63px
            // wide.
            int maxWidth = theBigV.getMinimumWidth() * maxHeight / theBigV.getMinimumHeight();
            theBigV.setBounds(0, 0, maxWidth, maxHeight);
            VerticalImageSpan verticalImageSpan = new VerticalImageSpan(theBigV);
            StringBuilder endBuilder = new StringBuilder();
            endBuilder.append(mRecruitWorkDetailsBean.companyName);
            endBuilder.append(CERTIFICATION_FLAG);
            SpannableString endSpanString = new SpannableString(endBuilder);
            int start = endBuilder.indexOf(CERTIFICATION_FLAG);
            int end = start + CERTIFICATION_FLAG.length();
            // The flag was just appended, so indexOf finds it after the company name, and the span
            // covers exactly its characters.
            if (start >= 0) {
                endSpanString.setSpan(verticalImageSpan, start, end, 1);
                recruitJobCompanyNameTv.setText(endSpanString);
            }
        } else {
            recruitJobCompanyNameTv.setText(mRecruitWorkDetailsBean.companyName);
        }
        BitmapManager.get().display(recruitJobCompanyLogoIv, mRecruitWorkDetailsBean.sharePic);
        // Builds the company summary as scale, then " | ", then the industries joined by "/".
        // Scale "50-99人" with industries ["IT","互联网"] gives "50-99人 | IT/互联网"; a blank scale with
        // industries leaves a leading " | ".
        StringBuffer buff = new StringBuffer();
        if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.companyScale)) {
            buff.append(mRecruitWorkDetailsBean.companyScale);
        }
        if (mRecruitWorkDetailsBean.industry != null && mRecruitWorkDetailsBean.industry.length > 0) {
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < mRecruitWorkDetailsBean.industry.length; i++) {
                str.append(mRecruitWorkDetailsBean.industry[i]);
                if (i != mRecruitWorkDetailsBean.industry.length - 1) {
                    str.append("/");
                }
            }
            buff.append(" | ");
            buff.append(str.toString());
        }
        recruitJobCompanyDescTv.setText(buff.toString());

        //公司标签
        setJobCompanyLabelFlag();
        //联系人姓名
        forJobContactsTv.setText(mRecruitWorkDetailsBean.contactname);
        //联系电话
        setMobileView();
        //联系地址
        forJobAddressTv.setText(mRecruitWorkDetailsBean.address);
        //工作详情信息
        if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.url)) {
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
        setJobLabelFlag();
    }

    /**
     * Shows the mobile number formatted by PhoneUtils, or clears the view when the number is
     * blank.
     */
    private void setMobileView() {
        if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.mobile)) {
            String mobile = PhoneUtils.MobileNumFormat(mRecruitWorkDetailsBean.mobile);
            forJobPhoneTv.setText(mobile);
        } else {
            forJobPhoneTv.setText(null);
        }
    }

    /**
     * 发布信息标签组
     */
    private void setJobLabelFlag() {
        if (mRecruitWorkDetailsBean.label != null && !mRecruitWorkDetailsBean.label.isEmpty()) {
            int padding = DensityUtils.dip2px(mContext, 5f);
            // The old children are removed first, so calling this again does not duplicate labels.
            jobLabelFlowLayout.removeAllViews();
            jobLabelFlowLayout.setVisibility(View.VISIBLE);
            jobLabelLy.setVisibility(View.VISIBLE);
            int labelSize = mRecruitWorkDetailsBean.label.size();
            for (int i = 0; i < labelSize; i++) {
                TextView labelView = new TextView(mContext);
                LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout labelViewLayout = new LinearLayout(mContext);
                labelViewLayout.setPadding(padding, padding, 0, 0);
                labelViewLayout.setLayoutParams(childParams);
                labelView.setText(mRecruitWorkDetailsBean.label.get(i).n);
                labelView.setGravity(Gravity.CENTER);
                labelView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                labelView.setMaxLines(1);
                if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.label.get(i).b)) {
                    // mutate() gives this label its own copy of the shape drawable, so recoloring
                    // it does not change other views that use the same resource.
                    GradientDrawable sd = (GradientDrawable) labelView.getBackground().mutate(); //获取drawable
                    sd.setColor(Color.parseColor("#" + mRecruitWorkDetailsBean.label.get(i).b));
                }
                labelView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.label.get(i).c)) { //标签字体色
                    labelView.setTextColor(Color.parseColor("#" + mRecruitWorkDetailsBean.label.get(i).c));
                }
                // 10dp is converted to pixels and then back to sp, so setTextSize gets a value
                // that matches 10dp on screen.
                labelView.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 10f)));
                labelView.setLayoutParams(childParams);
                labelViewLayout.addView(labelView);
                jobLabelFlowLayout.addView(labelViewLayout);
            }
        } else {
            // With no labels, both the title row and the flow layout are GONE and take no space.
            jobLabelLy.setVisibility(View.GONE);
            jobLabelFlowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 公司标签
     */
    private void setJobCompanyLabelFlag() {
        if (mRecruitWorkDetailsBean.company_label != null) {
            int padding = DensityUtils.dip2px(mContext, 5f);
            jobCompanyLabelFlowLayout.removeAllViews();
            jobCompanyLabelFlowLayout.setVisibility(View.VISIBLE);
            int labelSize = mRecruitWorkDetailsBean.company_label.size();
            for (int i = 0; i < labelSize; i++) {
                TextView labelView = new TextView(mContext);
                LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout labelViewLayout = new LinearLayout(mContext);
                labelViewLayout.setPadding(0, padding, padding, 0);
                labelViewLayout.setLayoutParams(childParams);
                labelView.setText(mRecruitWorkDetailsBean.company_label.get(i).n);
                labelView.setGravity(Gravity.CENTER);
                labelView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                labelView.setMaxLines(1);
                if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.company_label.get(i).b)) {
                    GradientDrawable sd = (GradientDrawable) labelView.getBackground().mutate(); //获取drawable
                    sd.setColor(Color.parseColor("#" + mRecruitWorkDetailsBean.company_label.get(i).b));
                }
                labelView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.company_label.get(i).c)) { //标签字体色
                    labelView.setTextColor(Color.parseColor("#" + mRecruitWorkDetailsBean.company_label.get(i).c));
                }
                labelView.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 10f)));
                labelView.setLayoutParams(childParams);
                labelViewLayout.addView(labelView);
                jobCompanyLabelFlowLayout.addView(labelViewLayout);
            }
        } else {
            jobCompanyLabelFlowLayout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Places the popup at the top-left of the window that holds v, whatever v's own position; v
     * only supplies the window.
     */
    public void showAsDropDownOrderWindow(View v) {
        showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * 分享平台按钮
     *
     * @return
     */
    private List<OMenuItem> getShareList() {
        List<OMenuItem> shareList = new ArrayList<OMenuItem>();
        OMenuItem item1 = MenuUtils.getMenuItem(1101);
        OMenuItem item2 = MenuUtils.getMenuItem(1102);
        OMenuItem item3 = MenuUtils.getMenuItem(1105);
        OMenuItem item4 = MenuUtils.getMenuItem(1104);
        OMenuItem item5 = MenuUtils.getMenuItem(1028);
        shareList.add(item1);
        shareList.add(item2);
        shareList.add(item3);
        shareList.add(item4);
        shareList.add(item5);
        return shareList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OMenuItem oMenuItem = (OMenuItem) parent.getAdapter().getItem(position);
        int type = oMenuItem.getType();
        switch (type) {
            case 1101: //微信分享
                share(Wechat.NAME);

                break;
            case 1102: //朋友圈
                share(WechatMoments.NAME);
                break;
            case 1105://QQ空间
                // QQ and QZone take a file path, so a new save runs first when no file was saved
                // yet or the saved file was deleted; otherwise the previously saved image is
                // shared again.
                if (StringUtils.isNullWithTrim(mString)
                        || !new File(mString).exists()) {
                    save(QZone.NAME);
                } else {
                    share(QZone.NAME);
                }

                break;
            case 1104: //QQ
                if (StringUtils.isNullWithTrim(mString)
                        || !new File(mString).exists()) {
                    save(QQ.NAME);
                } else {
                    share(QQ.NAME);
                }
                break;
            case 1028://保存图片
                save(null);
                break;
            default:
                break;
        }
        dismiss();
    }

    /**
     * 保存图片
     */
    private void save(final String palm) {
        bitmap = BitmapUtil.getViewBitmap2(mainContentView);
        final Bitmap roundCorner = BitmapUtil.toRoundCorner(bitmap, DensityUtils.dip2px(mContext, 5f));
        PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {

            @Override
            public void onSucuess() {
                showProgressDialog(TipStringUtils.savePictureLoading());
                // File names use the pattern yyyyMMdd_HHmmss.png, so two saves within the same
                // second write to the same path.
                mFileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(
                        new Date());
                mString = FileDeskAllocator.getExternalStoragePublicDirectoryImgPath().getPath()
                        + File.separator + mFileName + ".png";

                BitmapManager.get().saveBitmap(mContext, mString, roundCorner, new BitmapCallBack() {
                    @Override
                    public void onSuccess(Bitmap loadedBitmap) {
                        super.onSuccess(loadedBitmap);
                        cancelProgressDialog();
                        if (StringUtils.isNullWithTrim(palm)) {
                            ToastUtils.showToast(TipStringUtils.savePictreSucced(), 2000);
                        } else {
                            share(palm);
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        super.onFailure(exception);
                        cancelProgressDialog();
                        ToastUtils.showToast(TipStringUtils.savePictureFailure(), 2000);
                    }
                });
            }

            @Override
            public void onFailed() {

            }
        }, null, null);
    }

    /**
     * When no user is logged in, the share goes ahead from the login callback once a login
     * succeeds; otherwise it goes ahead immediately with the current LoginBean.
     */
    private void share(final String palm) {
        final LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean == null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    typeShareShow(palm, bean);
                }
            });
        } else {
            typeShareShow(palm, loginBean);
        }
    }

    /**
     * The WeChat targets share a fresh in-memory capture with rounded corners and stop with a
     * toast if the capture fails. QQ and QZone share the file at mString. Any other platform name
     * gets a ShareObj with no image.
     */
    private void typeShareShow(String palm, LoginBean loginBean) {
        ShareObj shareObj = new ShareObj();
        switch (palm) {
            case "Wechat":
            case "WechatMoments":
                Bitmap viewBitmap = BitmapUtil.getViewBitmap2(mainContentView);
                if (null == viewBitmap) {
                    ToastUtils.showShortToast(mContext, "分享失败");
                    return;
                }
                shareObj.setImageData(BitmapUtil.toRoundCorner(viewBitmap, DensityUtils.dip2px(mContext, 5f)));
                break;
            case "QQ":
            case "QZone":
                shareObj.setImagePath(mString);
                break;
        }
        int from = 1;
        shareObj.setShareContentType(from);
        shareObj.setPlatform(palm);
        // mContext must also be a BaseActivity here, or this cast throws.
        ShareUtils.getInstance().showImgShare((BaseActivity) mContext, shareObj, null, false);
    }

    /**
     * 显示UI加载框
     */
    public void showProgressDialog(String msg) {
        if (StringUtils.isEmpty(msg)) {
            msg = mContext.getResources().getString(R.string.loading_dialog_default_tips);
        }
        //避免多次调用时UI加载
        cancelProgressDialog();
        mLoadingDialog = DialogUtils.CustomProgressDialog.showDelayProgress(mContext, msg, null);
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    /**
     * The dialog is cancelled and the reference cleared only when it reports itself shown;
     * otherwise the reference is kept.
     */
    public void cancelProgressDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShow()) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }
}
