/*
 * Builds a full-screen popup poster for one recruitment job from a RecruitWorkDetailsBean and lets
 * the user share the poster or save it as an image. The constructor inflates and binds the layout
 * and sets up the detail WebView, QR code and share menu. It then fills the text, label and
 * company views from the bean. Tapping a share item either shares at once or first renders the
 * poster view to a rounded PNG in the public image directory; that file's path is kept in mString
 * and reused by later QQ and QZone shares. Sharing needs a login bean, and when none exists the
 * login screen runs first and sharing continues from its callback.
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
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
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
import com.melritra.zailuliang.data.recruit.RecruitWorkDetailsBean;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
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
 * Acts as its own item listener, so taps on the horizontal share list arrive at onItemClick.
 */
public class RecruitJobPosterWindow extends PopupWindow implements AdapterView.OnItemClickListener{
    /**
     * Placeholder appended after the company name; its index marks the text that the certification
     * icon span covers. For a name like Acme the span runs from index 4 to 14.
     */
    private static final String CERTIFICATION_FLAG = "[#certifi]";

    /******************************************标题栏*********************************/
    @BindView(R.id.plamname_tv)
    TextView plamnameTv;
    /**
     * Holds the QR code of the bean's shareUrl, sized in initView to one third of mInt.
     */
    @BindView(R.id.qrCode_iv)
    ImageView mQrCodeIv;

    /******************************************详情*********************************/

    @BindView(R.id.job_title_tv)
    TextView mJobTitleTv;
    @BindView(R.id.workingDescTv)
    TextView workingDescTv;
    /**
     * Always hidden by displayDetailInfo, so no publish time appears on the poster.
     */
    @BindView(R.id.job_publicTime_tv)
    TextView mJobTimeDescTv;
    @BindView(R.id.job_price_tv)
    TextView mJobPriceTv;
    @BindView(R.id.recruitJobCompanyLogoIv)
    ImageView recruitJobCompanyLogoIv;
    @BindView(R.id.recruitJobCompanyNameTv)
    TextView recruitJobCompanyNameTv;
    @BindView(R.id.recruitJobCompanyDescTv)
    TextView recruitJobCompanyDescTv;
    @BindView(R.id.jobCompanyLabel_flow_layout)
    FlowLayout jobCompanyLabelFlowLayout;
    @BindView(R.id.job_Label_flow_layout)
    FlowLayout jobLabelFlowLayout;
    @BindView(R.id.job_label_ly)
    View jobLabelLy;
    @BindView(R.id.for_job_contacts_tv)
    TextView forJobContactsTv;
    @BindView(R.id.for_job_phone_tv)
    TextView forJobPhoneTv;
    @BindView(R.id.for_job_address_tv)
    TextView forJobAddressTv;//地址
    /**
     * Shows the plain-text description only when the bean has no url; otherwise it is hidden and
     * the WebView is shown instead.
     */
    @BindView(R.id.recruit_details_job_des_layout)
    TextView recruitDetailsJobDesLayout;
    @BindView(R.id.recruit_details_webview)
    WebView recruitDetailsWebview;
    @BindView(R.id.mMenulistpop_share_list)
    HorizontalListView mMenulistpopShareList;
    /**
     * Root of the poster content; save and typeShareShow render this view to a bitmap, so whatever
     * it contains is what gets shared.
     */
    @BindView(R.id.ll_mainMenulistpop)
    View mainContentView;
    @BindView(R.id.window_animation_layout)
    View animationDisplayLayout;


    /**
     * Must be an Activity: the constructor casts to it and startActivityForResult needs it.
     * typeShareShow further casts it to BaseActivity, so any other Context type ends in a
     * ClassCastException.
     */
    private Activity mContext;
    private RecruitWorkDetailsBean mRecruitWorkDetailsBean;
    /**
     * Last capture made by save; typeShareShow takes its own fresh capture rather than reading
     * this field.
     */
    private Bitmap bitmap;
    /**
     * Poster content width in pixels, the screen width minus 40dp; only the QR code size is
     * derived from it.
     */
    private int mInt;
    /**
     * Timestamp part of the last saved file name in yyyyMMdd_HHmmss form, so two saves within the
     * same second produce the same name and path.
     */
    private String mFileName;
    /**
     * Absolute path of the last PNG that save started to write. It is assigned before the write
     * finishes, which is why onItemClick also checks that the file exists before reusing it.
     */
    private String mString;
    /**
     * The single tracked progress dialog; showProgressDialog cancels any dialog still showing
     * before replacing it.
     */
    private ProgressCustomDialog mLoadingDialog;

    /**
     * Order matters here. initView binds the views and registers the WebView clients before
     * displayDetailInfo fills them and starts loading the bean's url.
     */
    public RecruitJobPosterWindow(Context context, RecruitWorkDetailsBean bean) {
        mContext = (Activity) context;
        mRecruitWorkDetailsBean = bean;
        initView();
        displayDetailInfo();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.recruit_job_poster_popwindow, null);
        setContentView(view);
        // Every @BindView field stays null until this bind runs, so no code before this point may
        // touch those fields.
        ButterKnife.bind(this, view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A non-null background is what lets a PopupWindow react to outside touches and the back
        // key on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        // The close view is looked up directly rather than bound, and it only dismisses the popup.
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Worked example: on a 1080 px wide screen where 40dp converts to 120 px, mInt is 960 and
        // the QR code below is 320 px square.
        mInt = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 40);
        int margin = DensityUtils.dip2px(mContext, 20);
        // The share list height is 30dp plus one fifth of the screen width less 20dp. With 1080 px
        // and 20dp as 60 px, w is 1020, i1 is 204 and h is 90 + 204 = 294 px.
        int w = DensityUtils.getScreenW(mContext) - margin;
        int h = DensityUtils.dip2px(mContext, 30);
        int i1 = w / 5;
        h += i1;
        mMenulistpopShareList.getLayoutParams().height = h;

        initWebView();

        int qrCodeWH = mInt / 3;
        // When CodeUtils returns null, the image view keeps its layout default.
        Bitmap codeBitmap = CodeUtils.createBitmap(mRecruitWorkDetailsBean.shareUrl, qrCodeWH, qrCodeWH);
        if (null != codeBitmap)
            mQrCodeIv.setImageBitmap(codeBitmap);

        // Menu entries come from getShareList, and clicks reach onItemClick through the listener
        // set next.
        MenuAdapter adapter = new MenuAdapter(mContext, getShareList());
        mMenulistpopShareList.setAdapter(adapter);
        mMenulistpopShareList.setOnItemClickListener(this);

        // Lets a soft keyboard, for example one opened by a form inside the WebView, resize the
        // popup instead of covering it.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The animation is attached before the popup is shown, so it plays on the first draw.
        animationDisplayLayout.setAnimation(AnimationUtils.loadAnimation(view.getContext(),
                R.anim.shopwindow_translate_in1));

        PopwindowUtils.fitPopupWindowOverStatusBar(this, true);

    }

    /**
     * Configures the detail WebView. It adds a JavaScript bridge, sends downloads and foreign
     * links to external apps, defers image loading, and makes geolocation prompts wait for the
     * runtime location permission.
     */
    private void initWebView() {
        recruitDetailsWebview.setFocusable(false);
        recruitDetailsWebview.setFocusableInTouchMode(false);
        WebSettingUtils.initWebSetting(recruitDetailsWebview);
        recruitDetailsWebview.requestFocusFromTouch();
        final DemoJavascriptInterface dji = new DemoJavascriptInterface(mContext, recruitDetailsWebview);
        // Page scripts reach the DemoJavascriptInterface methods under the global name chanceapp.
        recruitDetailsWebview.addJavascriptInterface(dji, "chanceapp");
        // Downloads are not saved in the app; the URL goes to whichever app handles ACTION_VIEW.
        // If none does, the exception is swallowed and nothing happens.
        recruitDetailsWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(viewIntent);
                } catch (Exception e) {
                }
            }
        });

        // 初始化web资源
        recruitDetailsWebview.setWebViewClient(new WebViewClient() {
            // Network images are blocked while a page loads and unblocked in onPageFinished, so
            // the text renders first and the images follow.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (recruitDetailsWebview != null && recruitDetailsWebview.getSettings() != null) {
                    recruitDetailsWebview.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (recruitDetailsWebview != null && recruitDetailsWebview.getSettings() != null) {
                    recruitDetailsWebview.getSettings().setBlockNetworkImage(false);
                }
            }

            // Returns true for every link it hands off or consumes. It falls through to super,
            // letting the WebView load the link itself, for same-host http(s) links and for
            // non-web links whose hit type is neither UNKNOWN nor PHONE, provided a hit-test
            // result exists.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                WebView.HitTestResult result = view.getHitTestResult();
                // With no hit-test result, every non-empty link is handled inside this block and
                // the method returns true.
                if (!TextUtils.isEmpty(url) && (result == null)) {
                    if (url != null) {
                        // A tel: link is consumed here: the prefix is dropped from the local copy
                        // and no activity is started.
                        if (url.startsWith("tel:")) {
                            url = url.substring(4);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            // Same-host pages load inside this WebView. A host that differs only
                            // in letter case still matches, because isTrustedUrl compares
                            // case-insensitively.
                            if (isTrustedUrl(url)) {
                                view.loadUrl(url);
                            } else {
                                try {
                                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                } catch (Exception e) {

                                }
                            }
                        } else { //其他链接
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                mContext.startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                    }
                    return true;
                }
                // Reached only when a hit-test result exists: taps on UNKNOWN or PHONE targets
                // whose scheme is not http or https open in an external app.
                if (!TextUtils.isEmpty(url)
                        && ((result.getType() == WebView.HitTestResult.UNKNOWN_TYPE) || (result.getType() == WebView.HitTestResult.PHONE_TYPE))
                        && !url.startsWith("http:") && !url.startsWith("https:")) { //其他链接
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        mContext.startActivity(intent);
                    } catch (Exception e) {

                    }
                    return true;
                }
                // Web links to any other host leave the app through ACTION_VIEW instead of loading
                // inside the poster.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    try {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {

                    }
                    return true;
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

            // The origin is granted only after the runtime permission request succeeds. The third
            // argument, false, means the grant is not remembered for later prompts.
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onSucuess() {
                        callback.invoke(origin, true, false);
                        // After granting, a location fix is requested only to check settings. If
                        // the network provider is off, a dialog offers the system location
                        // settings; the fix itself is not used.
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                            @Override
                            public void Success(AMapLocation aMapLocation) {
                                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {//判断定位服务是否开启
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent f = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            // Request code 0 is delivered to the hosting
                                            // Activity's onActivityResult; this popup never reads
                                            // the result.
                                            mContext.startActivityForResult(f, 0);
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
                        // A refused permission denies the origin, again without retaining the
                        // choice.
                        callback.invoke(origin, false, false);

                    }
                }, null, null);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    /**
     * Compares the host of url with the host of the bean's url, ignoring case. A url without a
     * host, such as a tel: or malformed link, gives false.
     */
    private boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(mRecruitWorkDetailsBean.url).getHost());
    }

    private void displayDetailInfo() {
        // The header is the app_name string resource followed by a fixed platform suffix.
        plamnameTv.setText(mContext.getResources().getString(R.string.app_name) + "招聘平台");
        mJobTitleTv.setText(mRecruitWorkDetailsBean.title);

        mJobTimeDescTv.setVisibility(View.GONE);
        // Only jobType 1 and 2 set the price and summary; any other value leaves both views with
        // their layout text.
        if (mRecruitWorkDetailsBean.jobType == 1)//全职
        {
            mJobPriceTv.setText(mRecruitWorkDetailsBean.salary);
            workingDescTv.setText(mRecruitWorkDetailsBean.experience + " | " + mRecruitWorkDetailsBean.education);
        }
        /*设置兼职布局属性*/
        else if (mRecruitWorkDetailsBean.jobType == 2)// 兼职
        {
            mJobPriceTv.setText(mRecruitWorkDetailsBean.salary);
            String description = "";
            // An effectday of 0 shows the fixed long-term text. Otherwise the bare number is
            // shown, so 30 with salaryType S gives "30 | S".
            if (mRecruitWorkDetailsBean.effectday == 0) {
                description = "长期有效";
            } else {
                description += mRecruitWorkDetailsBean.effectday;
            }
            workingDescTv.setText(description + " | " + mRecruitWorkDetailsBean.salaryType);
        }

        // The certification icon is added only when attest is 2 and the company name has non-blank
        // text; otherwise the name, possibly null, is set plainly.
        if (mRecruitWorkDetailsBean.attest == 2 && !StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.companyName)) {
            Drawable d = mContext.getResources().getDrawable(R.drawable.recruit_rz_ic);
            int px = DensityUtils.dip2px(mContext, 14);
            // Width keeps the drawable's aspect ratio at a 14dp height. A 60 by 30 minimum size
            // with 14dp as 42 px gives bounds of 84 by 42.
            d.setBounds(0, 0, px * d.getMinimumWidth() / d.getMinimumHeight(), px);
            VerticalImageSpan span = new VerticalImageSpan(d);
            StringBuilder builder = new StringBuilder();
            builder.append(mRecruitWorkDetailsBean.companyName).append(CERTIFICATION_FLAG);
            SpannableString spannableString = new SpannableString(builder);
            // Because the flag was just appended, indexOf always finds it. It returns the first
            // match, so a name already containing the flag text would carry the icon at that
            // earlier position.
            int start = builder.toString().indexOf(CERTIFICATION_FLAG);
            int end = start + CERTIFICATION_FLAG.length();
            if (start >= 0) {
                spannableString.setSpan(span, start, end, ImageSpan.ALIGN_BASELINE);
                recruitJobCompanyNameTv.setText(spannableString);
            }
        } else
            recruitJobCompanyNameTv.setText(mRecruitWorkDetailsBean.companyName);

        // The logo view shows the bean's sharePic, loaded through BitmapManager.
        BitmapManager.get().display(recruitJobCompanyLogoIv, mRecruitWorkDetailsBean.sharePic);
        // Builds the company line from scale and industries. A scale of S with industries A and B
        // gives "S | A/B"; a blank scale with industries gives " | A/B", and a scale alone gives
        // just S.
        StringBuffer buffer = new StringBuffer();
        if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.companyScale)) {
            buffer.append(mRecruitWorkDetailsBean.companyScale);
        }
        if (mRecruitWorkDetailsBean.industry != null && mRecruitWorkDetailsBean.industry.length > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mRecruitWorkDetailsBean.industry.length; i++) {
                stringBuilder.append(mRecruitWorkDetailsBean.industry[i]);
                if (i != mRecruitWorkDetailsBean.industry.length - 1) {
                    stringBuilder.append("/");
                }
            }
            buffer.append(" | ").append(stringBuilder.toString());
        }

        recruitJobCompanyDescTv.setText(buffer.toString());
        // Both label builders clear and rebuild their flow layouts, so they can run again without
        // duplicating chips.
        setJobCompanyLabelFlag();
        forJobContactsTv.setText(mRecruitWorkDetailsBean.contactname);
        setMobileView();
        forJobAddressTv.setText(mRecruitWorkDetailsBean.address);
        // A non-blank url takes priority over content. Without one, blank content falls back to a
        // fixed no-special-requirements text.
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


    private void setMobileView() {
        forJobPhoneTv.setText(mRecruitWorkDetailsBean.mobile);
    }

    /**
     * Rebuilds the job label chips. Each label becomes a single-line TextView on the rounded flag
     * background, wrapped in a LinearLayout padded 5dp on the left and top. A null or empty list
     * hides both the section and its flow layout.
     */
    private void setJobLabelFlag() {
        if (mRecruitWorkDetailsBean.label == null
                || mRecruitWorkDetailsBean.label.isEmpty()) {
            jobLabelLy.setVisibility(View.GONE);
            jobLabelFlowLayout.setVisibility(View.GONE);
            return;
        }

        int paddingValue = DensityUtils.dip2px(mContext, 5);
        jobLabelFlowLayout.removeAllViews();
        jobLabelFlowLayout.setVisibility(View.VISIBLE);
        jobLabelLy.setVisibility(View.VISIBLE);
        int childCount = mRecruitWorkDetailsBean.label.size();
        for (int i = 0; i < childCount; i++) {
            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams marginLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setPadding(paddingValue, paddingValue, 0, 0);
            linearLayout.setLayoutParams(marginLayoutParams);
            textView.setText(mRecruitWorkDetailsBean.label.get(i).n);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
            textView.setMaxLines(1);
            if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.label.get(i).b)) {
                // mutate() gives this chip its own drawable state, so recolouring does not change
                // other views that share the shape resource. Colours arrive without the hash, so b
                // of FF6600 becomes #FF6600, and a value Color.parseColor cannot read throws
                // IllegalArgumentException.
                GradientDrawable myGrad = (GradientDrawable) textView.getBackground().mutate();
                myGrad.setColor(Color.parseColor("#" + mRecruitWorkDetailsBean.label.get(i).b));
            }
            // White is the default text colour; a non-blank c replaces it, parsed the same way as
            // b.
            textView.setTextColor(mContext.getResources().getColor(android.R.color.white));
            if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.label.get(i).c)) {
                textView.setTextColor(Color.parseColor("#" + mRecruitWorkDetailsBean.label.get(i).c));
            }
            // 10dp is converted to pixels and then through px2sp, so setTextSize, whose default
            // unit is sp, receives the sp equivalent of 10dp.
            textView.setTextSize(DensityUtils.px2sp(mContext,
                    DensityUtils.dip2px(mContext, 10)));
            textView.setLayoutParams(marginLayoutParams);
            linearLayout.addView(textView);
            jobLabelFlowLayout.addView(linearLayout);
        }
    }

    /**
     * Builds company_label chips the same way as setJobLabelFlag, with padding on the top and
     * right instead. Only a null list is special-cased, using INVISIBLE so the row keeps its
     * space; an empty list leaves a visible, empty flow layout.
     */
    private void setJobCompanyLabelFlag() {
        if (mRecruitWorkDetailsBean.company_label == null) {
            jobCompanyLabelFlowLayout.setVisibility(View.INVISIBLE);
            return;
        }

        int paddingValue = DensityUtils.dip2px(mContext, 5);
        jobCompanyLabelFlowLayout.removeAllViews();
        jobCompanyLabelFlowLayout.setVisibility(View.VISIBLE);
        int childCount = mRecruitWorkDetailsBean.company_label.size();
        for (int i = 0; i < childCount; i++) {
            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams marginLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setPadding(0, paddingValue, paddingValue, 0);
            linearLayout.setLayoutParams(marginLayoutParams);
            textView.setText(mRecruitWorkDetailsBean.company_label.get(i).n);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
            textView.setMaxLines(1);
            if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.company_label.get(i).b)) {
                GradientDrawable myGrad = (GradientDrawable) textView.getBackground().mutate();
                myGrad.setColor(Color.parseColor("#" + mRecruitWorkDetailsBean.company_label.get(i).b));
            }
            textView.setTextColor(mContext.getResources().getColor(android.R.color.white));
            if (!StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.company_label.get(i).c)) {
                textView.setTextColor(Color.parseColor("#" + mRecruitWorkDetailsBean.company_label.get(i).c));
            }
            textView.setTextSize(DensityUtils.px2sp(mContext,
                    DensityUtils.dip2px(mContext, 10)));
            textView.setLayoutParams(marginLayoutParams);
            linearLayout.addView(textView);
            jobCompanyLabelFlowLayout.addView(linearLayout);
        }

    }

    /**
     * showAtLocation with NO_GRAVITY at 0,0 places the popup at the top-left of parent's window;
     * with its MATCH_PARENT size it fills that window.
     */
    public void showAsDropDownOrderWindow(View parent) {
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * 分享菜单项：微信、朋友圈、QQ空间、QQ、保存图片
     */
    private List<OMenuItem> getShareList() {
        // List order is display order. onItemClick dispatches on each item's type, so a type added
        // here also needs a case there, or its click only dismisses the popup.
        List<OMenuItem> tempList = new ArrayList<OMenuItem>();
        tempList.add(MenuUtils.getMenuItem(1101));
        tempList.add(MenuUtils.getMenuItem(1102));
        tempList.add(MenuUtils.getMenuItem(1105));
        tempList.add(MenuUtils.getMenuItem(1104));
        tempList.add(MenuUtils.getMenuItem(1028));
        return tempList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        OMenuItem menuItem = (OMenuItem) adapterView.getAdapter().getItem(i);
        switch (menuItem.getType()) {
            case 1028://保存图片
                save(null);
                break;
            case 1101://微信好友分享
                share(Wechat.NAME);
                break;
            case 1102:  //朋友圈分享
                share(WechatMoments.NAME);
                break;
            case 1104://QQ
                // QQ and QZone share by file path, so an existing saved file is reused. Otherwise
                // save writes a new file and shares from its success callback, whereas WeChat
                // shares pass a bitmap and never need a file.
                if (!StringUtils.isNullWithTrim(mString) && new File(mString).exists())
                    share(QQ.NAME);
                else
                    save(QQ.NAME);
                break;
            case 1105://QQ空间
                if (!StringUtils.isNullWithTrim(mString) && new File(mString).exists())
                    share(QZone.NAME);
                else
                    save(QZone.NAME);
                break;
            default:
                break;
        }
        dismiss();
    }

    /**
     * Captures the poster and rounds its corners by 5dp, then waits for
     * PermissionUtils.getExtendPerssion to succeed before writing a PNG. A null or blank palm ends
     * with a success toast; any other value goes on to share to that platform. A permission
     * refusal does nothing.
     */
    private void save(final String palm) {
        bitmap = BitmapUtil.getViewBitmap2(mainContentView);
        final Bitmap b = BitmapUtil.toRoundCorner(bitmap, DensityUtils.dip2px(mContext, 5));
        PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                showProgressDialog(TipStringUtils.savePictureLoading());
                SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                // The path is the public image directory plus a name of the form
                // yyyyMMdd_HHmmss.png. mString is set before saveBitmap reports back, so it holds
                // the path even when the write fails.
                mFileName = timeStampFormat.format(new Date());
                mString = FileDeskAllocator.getExternalStoragePublicDirectoryImgPath().getPath() + File.separator + mFileName + ".png";
                BitmapManager.get().saveBitmap(mContext, mString, b, new BitmapCallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        super.onSuccess(bitmap);
                        // The progress dialog is cancelled on both outcomes, before the toast or
                        // the share.
                        cancelProgressDialog();
                        if (StringUtils.isNullWithTrim(palm))
                            ToastUtils.showToast(TipStringUtils.savePictreSucced(), 2000);
                        else
                            share(palm);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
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
     * Uses the stored login bean when present; otherwise it opens the login screen and continues
     * with typeShareShow from the login callback, so nothing is shared if login never completes.
     */
    private void share(final String palm) {
        LoginBean bean = BaseApplication.getInstance().getLoginBean();
        if (bean == null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    typeShareShow(palm, loginBean);
                }
            });
        } else {
            typeShareShow(palm, bean);
        }

    }

    /**
     * Builds the ShareObj for one platform name and hands it to ShareUtils. Wechat and
     * WechatMoments get a freshly captured rounded bitmap, and a null capture shows a failure
     * toast and stops. QQ and QZone get the path in mString. A Java switch on a null String throws
     * NullPointerException, so palm must be non-null.
     */
    private void typeShareShow(String palm, LoginBean loginBean) {
        ShareObj shareObj = new ShareObj();
        switch (palm) {
            case "Wechat":
            case "WechatMoments":
                Bitmap bitmap = BitmapUtil.getViewBitmap2(mainContentView);
                if (null == bitmap) {
                    ToastUtils.showShortToast(mContext, "分享失败");
                    return;
                }

                Bitmap b = BitmapUtil.toRoundCorner(bitmap, DensityUtils.dip2px(mContext, 5));
                shareObj.setImageData(b);
                break;
            case "QQ":
            case "QZone":
                shareObj.setImagePath(mString);
                break;
            default:
                break;
        }
        // Content type 1 and the platform are set in every case, including unmatched names that
        // receive neither image data nor a path.
        shareObj.setShareContentType(1);
        shareObj.setPlatform(palm);
        ShareUtils.getInstance().showImgShare((BaseActivity) mContext, shareObj, null, false);
    }

    /**
     * An empty message falls back to the default loading tip resource. Any dialog still showing is
     * cancelled first, so only the newest one is tracked in mLoadingDialog.
     */
    public void showProgressDialog(String message) {

        if (StringUtils.isEmpty(message)) {
            message = mContext.getResources().getString(
                    R.string.loading_dialog_default_tips);
        }
        cancelProgressDialog();
        mLoadingDialog = DialogUtils.CustomProgressDialog
                .showDelayProgress(mContext, message, null);
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    /**
     * Only a dialog that reports isShow is cancelled and forgotten; one already closed stays
     * referenced until the next show replaces it.
     */
    public void cancelProgressDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShow()) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }
}
