/*
 * Shows the signed-in user's ride-share driver verification record, or an application web page if
 * they have not yet applied. On creation and on each new intent it requests driver info by id. The
 * response either fills the detail panels by review status or, when no id card is on record, loads
 * the web page. Declaration edits and avatar uploads both go through commitdata, which records the
 * pending values so the 70947 response can apply them to the cached bean and the views. The loaded
 * bean in mShareCarDriverInfoBean is shared by the click handlers, the upload path and
 * onActivityResult.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ContentEditActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.helper.SharecarRequestHelper;
import com.melritra.zailuliang.data.sharecar.ShareCarDriverInfoBean;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.UploadPicUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车主信息
 *
 */
public class ShareCarDriverInfoActivity extends BaseTitleBarActivity {

    /**
     * Request code for the declaration editor; onActivityResult matches it to read the edited text
     * from the "resultdata" extra.
     */
    private final static int REQCODE = 101;
    private final static int REQUEST_CODE_CAMERA = 1001;//照相的requestCode
    /**
     * 拍照file
     */
    private String cameraFile;

    /**
     * Image list for the full-screen viewer, built on demand by showBigPic. displayData sets it
     * back to null so a reload never shows the previous driver's photo URLs.
     */
    private ArrayList<PhotoItem> photoItems;

    private String driverId;//车主id
    /**
     * The bean last passed to displayData. It stays null until a load returns a record with an id
     * card, so handlers that read it depend on that load having finished.
     */
    ShareCarDriverInfoBean mShareCarDriverInfoBean;

    /**
     * imgResult and resultSign hold the avatar URL and declaration that commitdata last sent. The
     * 70947 success branch copies both into the bean and the views, so they must be set before the
     * request goes out.
     */
    String imgResult;
    String resultSign;

    /*详情*/
    @BindView(R.id.sharecar_driverinfo_drivinglisence1)
    ImageView mDrivinglisence1Iv;
    @BindView(R.id.sharecar_driverinfo_drivinglisence2)
    ImageView mDrivinglisence2Iv;
    @BindView(R.id.sharecar_driverinfo_gphoto)
    ImageView mGphotoTv;
    @BindView(R.id.sharecar_driverinfo_name)
    TextView mNameTv;
    @BindView(R.id.sharecar_driverinfo_brand)
    TextView mBrandTv;
    @BindView(R.id.sharecar_driverinfo_idcard)
    TextView mIdcardTv;
    @BindView(R.id.sharecar_driverinfo_phone)
    TextView mPhoneTv;
    @BindView(R.id.sharecar_driverinfo_carnumber)
    TextView mCarnumberTv;
    @BindView(R.id.sharecar_driverinfo_overdate)
    TextView mODateTv;
    @BindView(R.id.sharecar_driverinfo_top_servicephone)
    TextView mServicePhoneTv;
    View mUnApplyMainView;
    View mApplyMainView;
    @BindView(R.id.sharecar_driver_main_applybtn)
    Button mApplyBtn;
    /*车主信息*/
    @BindView(R.id.sharecar_driverinfo_top_brand)
    TextView mTopBrandTv;
    @BindView(R.id.sharecar_driverinfo_top_carno)
    TextView mTopCarnumberTv;
    @BindView(R.id.sharecar_driverinfo_top_userhead)
    ImageView mTopheadIv;
    @BindView(R.id.sharecar_driverinfo_top_sex)
    ImageView mTopsexIv;
    @BindView(R.id.sharecar_driverinfo_top_name)
    TextView mTopNameTv;
    ImageView mTopDrivervaliteIv;
    View mTopMainView;
    View mTopMainView1;
    @BindView(R.id.sharecar_driverinfo_statuinfo)
    TextView mStatuInfoTv;
    @BindView(R.id.sharecar_driverinfo_statuiconiv)
    ImageView mStatusIconIv;
    @BindView(R.id.sharecar_driverinfo_statureson)
    TextView mStatuResonTv;

    @BindView(R.id.sharecar_driverinfo_sign_edit)
    TextView mSignTv;

    View mOverDateMainView;
    @BindView(R.id.sharecar_driverinfo_overdate_tv)
    TextView mOverDateLabelTv;
    @BindView(R.id.sharecar_driverinfo_overdate_call_btn)
    Button mOverDateCallBtn;
    WebView mWebView;
    @BindView(R.id.progressBar)
    NumberProgressBar mProgressBar;

    private Unbinder unBinder;

    Dialog mCallDialog;

    private BottomMenuDialog bottomMenuDialog;

    /**
     * NEW_TASK lets a non-activity context start this screen. When an existing instance receives
     * the intent, onNewIntent reloads with the new driverId.
     */
    public static void launcher(Context context, String driverId) {
        Intent mIntent = new Intent(context, ShareCarDriverInfoActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("driverId", driverId);
        context.startActivity(mIntent);
    }


    @Override
    public void setRootView() {
        setContentView(R.layout.sharecar_activity_driverinfo);
        // Binding must come after setContentView so the annotated views exist. The returned
        // Unbinder is released at the end of onDestroy.
        unBinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The id is read here because initWidget sends the first request with it.
        driverId = getIntent().getStringExtra("driverId");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The stored id is replaced so later requests use the latest intent's id. The same
        // loading-then-request sequence as initWidget then runs.
        driverId = intent.getStringExtra("driverId");

        loading();
        getDriverInfo(driverId);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initTitleBar();

        // loading() shows the loading state; dispatchNetResponse ends it with loadSuccess or
        // loadFailure once the 70921 response arrives.
        loading();
        getDriverInfo(driverId);
    }

    private void initTitleBar() {
        setTitle("我是车主");

        ThemeColorUtils.setBtnBgColorNoRadio(mApplyBtn);

        // The hotline number comes from the application's home result, so that result and its
        // about section must already be loaded when this screen starts.
        mServicePhoneTv.setText("客服热线：" + BaseApplication.getInstance().getHomeResult().getAbout().getPhone());
    }

    /**
     * Runs only on the not-applied path of dispatchNetResponse. It configures the WebView,
     * registers a script bridge, routes links, tracks progress, answers geolocation prompts and
     * finally loads the application page for the public app id.
     */
    private void initWebView() {
        WebSettingUtils.initWebSetting(mWebView);//初始化webView的属性
        mWebView.requestFocusFromTouch();

        DemoJavascriptInterface dji = new DemoJavascriptInterface(mContext, mWebView);
        // Page scripts reach the bridge under the name "chanceapp". onDestroy removes it by the
        // same string, so both places must change together.
        mWebView.addJavascriptInterface(dji, "chanceapp");

        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // Downloads are handed to whatever app handles ACTION_VIEW for the URL. Any
                // exception, such as no matching activity, is swallowed so the page keeps running.
                try {

                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                // Links are handled here only when the URL is non-empty and there is no hit test
                // result. Returning true stops the WebView from loading the URL itself. In all
                // other cases the default handling applies, except that an http(s) link to another
                // host is opened outside.
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {//hitTestResult为空时自行处理链接
                    final String phone;
                    if (url != null) {
                        if (url.startsWith("tel:")) {//数据格式： tel:号码
                            // Dropping the four-character prefix turns "tel:12345" into "12345",
                            // which then goes through the same phone permission request that
                            // callPhone uses.
                            phone = url.substring(4);
                            requestPhonePerssion(phone);
                        } else {
                            // URLs with non-web schemes are offered to the system. If nothing can
                            // open them, the exception is ignored and the WebView stays on the
                            // current page.
                            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(intent);
                                } catch (Exception e) {
                                }
                            } else if (isTrustedUrl(url)) {
                                // Same-host pages load inside this WebView. True is still returned
                                // below because the load has already been issued explicitly.
                                view.loadUrl(url);
                            } else {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    return true;
                }
                // Reached when a hit test result exists or the URL is empty. http(s) links to
                // another host still open outside. Same-host links and other schemes fall through
                // to the default handling.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                }
                // The base WebViewClient returns false here, which lets the WebView load the URL
                // itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The WebView is hidden while the page shows a custom view and made visible again
                // in onHideCustomView.
                mWebView.setVisibility(View.GONE);
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                mWebView.setVisibility(View.VISIBLE);
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressBar != null) {
                    // newProgress runs from 0 to 100 and is mirrored on the bar that onPageStarted
                    // shows and onPageFinished hides.
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The page gets geolocation only when the app's own location permission is
                // granted, and the grant is not retained.
                lbsPermiss(new PermissCallBack() {
                    @Override
                    public void permissSuccess() {
                        // The page is granted access before the app's own location fix starts, so
                        // its geolocation request does not wait for that fix.
                        callback.invoke(origin, true, false);
                        //定位功能
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                            @Override
                            public void Success(AMapLocation loc) {
                                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                // After a successful fix only the network provider is checked. If
                                // it is off, a dialog offers the system location settings; GPS
                                // state is not considered.
                                boolean isOPen = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                                if (!isOPen) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            Intent mIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            // Request code 0 matches no case in onActivityResult,
                                            // so returning from the settings screen triggers
                                            // nothing here.
                                            startActivityForResult(mIntent, 0);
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
                    public void permissFailure() {
                        // The denial is not retained, so the page can prompt again on its next
                        // geolocation request.
                        callback.invoke(origin, false, false);

                    }
                });
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        // The host of this same URL is what isTrustedUrl compares against, so links to it stay
        // inside the WebView.
        mWebView.loadUrl(WebSiteUtils.getSharecarDriverValiteSite(AppConfig.PUBLIC_APPID));
    }

    private boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(WebSiteUtils.getSharecarDriverValiteSite(AppConfig.PUBLIC_APPID)).getHost());
    }

    /*获取车主信息*/
    private void getDriverInfo(String driverId) {
        // The activity is handed to the request helper. A ShareCarDriverInfoBean result is read in
        // the 70921 branch of dispatchNetResponse.
        SharecarRequestHelper.getShareCarDriverInfo(this, driverId);
    }

    @Override
    protected void dispatchNetResponse(String status, int code, String msg, Object data) {
        // The code tells the two request kinds apart. Within each, status "500" is handled as
        // success, "-1" as no network, and any other status as failure.
        switch (code) {
            case 70921:
                loadSuccess();
                if (status.equals("500")) {
                    // This local has the same name as the field. The field itself is only assigned
                    // inside displayData.
                    ShareCarDriverInfoBean mShareCarDriverInfoBean = (ShareCarDriverInfoBean) data;
                    // A driver counts as applied only when the id card is non-blank after
                    // trimming. For example, an id card of "   " shows the not-applied panel and
                    // loads the web page instead.
                    if (mShareCarDriverInfoBean != null && !StringUtils.isNullWithTrim(mShareCarDriverInfoBean.getIdcard())) {
                        mApplyMainView.setVisibility(View.VISIBLE);
                        mUnApplyMainView.setVisibility(View.GONE);
                        displayData(mShareCarDriverInfoBean);
                    } else {
                        mUnApplyMainView.setVisibility(View.VISIBLE);
                        mApplyMainView.setVisibility(View.GONE);
                        initWebView();
                    }
                } else if (status.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure();
                } else {
                    loadFailure();
                }
                break;
            case 70947:
                // The progress dialog closed here was opened by resultForImages or by the REQCODE
                // result before commitdata ran.
                cancelProgressDialog();
                if (status.equals("500")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.commitSucced());
                    // Both stored values are applied on every success. Each caller of commitdata
                    // passes the unchanged value for the other field, so nothing is lost.
                    mShareCarDriverInfoBean.setIsign(resultSign);
                    setSign(resultSign);

                    mShareCarDriverInfoBean.setHeadimg(imgResult);
                    BitmapManager.get().display(mTopheadIv, imgResult);
                } else if (status.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.commitFailure(), data);
                }
                break;
            default:
                break;
        }
    }

    /*显示车主信息*/
    private void displayData(ShareCarDriverInfoBean mShareCarDriverInfoBean) {
        // A null bean leaves every view as it was.
        if (mShareCarDriverInfoBean != null) {
            this.mShareCarDriverInfoBean = mShareCarDriverInfoBean;
            // The viewer list is dropped so showBigPic rebuilds it from this bean's URLs.
            photoItems = null;

            BitmapManager.get().display(mDrivinglisence1Iv, mShareCarDriverInfoBean.getPic1());
            BitmapManager.get().display(mDrivinglisence2Iv, mShareCarDriverInfoBean.getPic2());
            BitmapManager.get().display(mGphotoTv, mShareCarDriverInfoBean.getPic3());

            mNameTv.setText(mShareCarDriverInfoBean.getName());
            mBrandTv.setText(mShareCarDriverInfoBean.getBrand());
            mIdcardTv.setText(mShareCarDriverInfoBean.getIdcard());
            mCarnumberTv.setText(mShareCarDriverInfoBean.getCarno());
            mPhoneTv.setText(mShareCarDriverInfoBean.getMobile());
            // A blank validity date clears the text instead of showing the label with nothing
            // after it.
            if (!StringUtils.isNullWithTrim(mShareCarDriverInfoBean.getValidto()))
                mODateTv.setText("有效期：" + mShareCarDriverInfoBean.getValidto());
            else
                mODateTv.setText(null);

            mTopBrandTv.setText(mShareCarDriverInfoBean.getBrand());
            mTopCarnumberTv.setText(mShareCarDriverInfoBean.getCarno());

            BitmapManager.get().display(mTopheadIv, mShareCarDriverInfoBean.getHeadimg());
            // Sex 1 and 2 choose the male and female icons; any other value hides the icon.
            if (mShareCarDriverInfoBean.getSex() == 1) {
                mTopsexIv.setVisibility(View.VISIBLE);
                mTopsexIv.setImageResource(R.drawable.cs_forum_detail_man);
            } else if (mShareCarDriverInfoBean.getSex() == 2) {
                mTopsexIv.setVisibility(View.VISIBLE);
                mTopsexIv.setImageResource(R.drawable.cs_forum_detail_woman);
            } else {
                mTopsexIv.setVisibility(View.GONE);
            }
            mTopNameTv.setText(mShareCarDriverInfoBean.getName());
            setSign(mShareCarDriverInfoBean.getIsign());//显示签名

            // All three status panels are hidden first, and each branch then shows only the ones
            // it needs. A reload after a status change therefore leaves no stale panel.
            mTopMainView.setVisibility(View.GONE);
            mTopMainView1.setVisibility(View.GONE);
            mOverDateMainView.setVisibility(View.GONE);
            // Set to 1 only for status 1; every other status writes 0 into the login bean below.
            int isDriverFlag;
            if (mShareCarDriverInfoBean.getStatus() == 0) {//0：待审核  1：审核通过  2：审核失败  3：过期  4:停用
                mStatuInfoTv.setText("审核中");
                mStatuResonTv.setText("您的车主认证申请已提交，平台会尽快进行审核");
                mStatusIconIv.setImageResource(R.drawable.sharecar_driver_statu_applying);

                mTopMainView1.setVisibility(View.VISIBLE);

                // Passing null clears the title-bar action, so a pending application cannot be
                // edited.
                setRightTxt(null);

                isDriverFlag = 0;
            } else if (mShareCarDriverInfoBean.getStatus() == 1) {//0：待审核  1：审核通过  2：审核失败  3：过期  4:停用
                isDriverFlag = 1;
                /*审核通过*/
                mTopMainView.setVisibility(View.VISIBLE);
                mStatuInfoTv.setText("审核成功");
                mStatuResonTv.setText("审核成功");
                mStatusIconIv.setImageResource(R.drawable.sharecar_driver_statu_applying);
                setRightTxt("变更");
                // The listener reads the field when clicked, so it opens the edit flow with the
                // most recently loaded bean.
                setmOnRightClickListener(new OnTitleBarRightClickListener() {

                    @Override
                    public void onClick(View view) {
                        ShareCarApplyDriverOneActivity.launcher(mContext, ShareCarDriverInfoActivity.this.mShareCarDriverInfoBean);
                    }
                });
            } else if (mShareCarDriverInfoBean.getStatus() == 2) {//  0：待审核  1：审核通过  2：审核失败  3：过期  4:停用
                isDriverFlag = 0;
                /*审核失败*/
                mTopMainView1.setVisibility(View.VISIBLE);
                mStatuInfoTv.setText("审核失败");
                mStatuResonTv.setText(mShareCarDriverInfoBean.getRemarks());
                mStatusIconIv.setImageResource(R.drawable.sharecar_driver_statu_failure);

                setRightTxt("修改");

                setmOnRightClickListener(new OnTitleBarRightClickListener() {

                    @Override
                    public void onClick(View view) {
                        ShareCarApplyDriverOneActivity.launcher(mContext, ShareCarDriverInfoActivity.this.mShareCarDriverInfoBean);
                    }
                });
            } else if (mShareCarDriverInfoBean.getStatus() == 3) {
                // Expired records show the notice panel and themed call button. No right-hand
                // title action is offered, so renewing goes through customer service.
                isDriverFlag = 0;
                mOverDateMainView.setVisibility(View.VISIBLE);
                mOverDateLabelTv.setText(R.string.sharecar_driver_statu_overdate_tip);

                mTopMainView.setVisibility(View.VISIBLE);
                ThemeColorUtils.setThirdBindBtnColor(mOverDateCallBtn);//设置颜色
                mStatuInfoTv.setText("认证已过期");

                mStatusIconIv.setImageResource(R.drawable.sharecar_driver_statu_failure);
                setRightTxt(null);
            } else {
                // Any status outside 0 to 3, including 4 and unknown values, is shown as disabled.
                isDriverFlag = 0;
                mOverDateMainView.setVisibility(View.VISIBLE);
                mOverDateLabelTv.setText(R.string.sharecar_driver_statu_stop_tip);

                mTopMainView.setVisibility(View.VISIBLE);
                ThemeColorUtils.setThirdBindBtnColor(mOverDateCallBtn);//设置颜色
                mStatuInfoTv.setText("认证已被停用");

                mStatusIconIv.setImageResource(R.drawable.sharecar_driver_statu_failure);
                setRightTxt(null);
            }

            // The driver flag, name and mobile are written into the login bean and saved under
            // "APP_USER_KEY" so the stored user reflects this result. The step is skipped when
            // nobody is logged in.
            if (mAppcation.getLoginBean() != null) {
                mAppcation.getLoginBean().driver_flag = isDriverFlag;
                mAppcation.getLoginBean().driver_name = mShareCarDriverInfoBean.getName();
                mAppcation.getLoginBean().driver_mobile = mShareCarDriverInfoBean.getMobile();
                mUserPreference.putObject(mAppcation.getLoginBean(), "APP_USER_KEY");
            }
        }
    }

    /*编辑显示*/
    private void setSign(String sign) {
        // A blank or whitespace-only declaration shows the edit prompt instead.
        if (StringUtils.isNullWithTrim(sign)) {
            mSignTv.setText("编辑车主宣言");
        } else {
            mSignTv.setText(sign);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void onClick(View view) {
        // The base class gets the click first, then the id decides the action.
        super.widgetClick(view);
        switch (view.getId()) {
            case R.id.sharecar_driverinfo_sign_edit://编辑简介
                // The current declaration, or null before any load, is passed in for editing. The
                // result comes back to onActivityResult under REQCODE.
                ContentEditActivity.launcherForResult(this, "编辑简介", mShareCarDriverInfoBean == null ? null : mShareCarDriverInfoBean.getIsign(), 30, REQCODE);
                break;
            case R.id.sharecar_driverinfo_top_userhead://修改头像
                showPhotoPicture();
                break;
            case R.id.sharecar_driverinfo_overdate_call_btn://客服
                // Both service-phone buttons reach callPhone, which asks for confirmation before
                // dialling.
                callPhone(mAppcation.getHomeResult().getAbout().getPhone());
                break;
            case R.id.sharecar_applydrive_servicephone://客服
                callPhone(BaseApplication.getInstance().getHomeResult().getAbout().getPhone());
                break;
            case R.id.sharecar_driver_main_applybtn://成为车主
                // Called with no bean, so this starts a new application rather than editing an
                // existing one.
                ShareCarApplyDriverOneActivity.launcher(mContext);
                break;
            case R.id.sharecar_driverinfo_drivinglisence1://查看大图--行驶证 主页
                showBigPic(0);
                break;
            case R.id.sharecar_driverinfo_drivinglisence2://查看大图--行驶证 副页
                showBigPic(1);
                break;
            case R.id.sharecar_driverinfo_gphoto://查看大图--带车主车牌照
                showBigPic(2);
                break;
            default:
                break;
        }
    }

    /*拨打电话*/
    private void callPhone(final String phone) {
        // The dialog is kept in a field so the confirm callback can dismiss it before asking for
        // the call permission.
        mCallDialog = DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, phone, new DialogCallBack() {

            @Override
            public void onCallBack() {
                mCallDialog.dismiss();
                requestPhonePerssion(phone);
            }
        });
    }

    /**
     * The list is built on the first call after each load and reused after that. Positions 0, 1 and 2 map to pic1,
     * pic2 and pic3, matching the three image clicks in onClick. Nothing happens until the driver
     * info has loaded.
     */
    private void showBigPic(int position) {
        if (mShareCarDriverInfoBean != null) {
            if (photoItems == null || photoItems.isEmpty()) {
                photoItems = new ArrayList<>();

                PhotoItem photoItem = new PhotoItem();
                // The thumbnail and full URLs are the same for each of the three photos.
                photoItem.setThb_url(mShareCarDriverInfoBean.getPic1());
                photoItem.setUrl(mShareCarDriverInfoBean.getPic1());
                photoItems.add(photoItem);

                PhotoItem photoItem1 = new PhotoItem();
                photoItem1.setThb_url(mShareCarDriverInfoBean.getPic2());
                photoItem1.setUrl(mShareCarDriverInfoBean.getPic2());
                photoItems.add(photoItem1);

                PhotoItem photoItem2 = new PhotoItem();
                photoItem2.setThb_url(mShareCarDriverInfoBean.getPic3());
                photoItem2.setUrl(mShareCarDriverInfoBean.getPic3());
                photoItems.add(photoItem2);
            }

            // The position must be 0 to 2 to match the three items added above.
            IntentUtils.showImgsActivity(mContext, photoItems, position);
        }
    }


    /*选择相册*/
    private void showPhotoPicture() {
        // An open menu is dismissed before the field is replaced, so the menu callbacks always
        // dismiss the instance they belong to.
        if (bottomMenuDialog != null && bottomMenuDialog.isShowing())
            bottomMenuDialog.dismiss();

        bottomMenuDialog = new BottomMenuDialog.Builder(mContext)
                .addMenu(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPhoto();

                        bottomMenuDialog.dismiss();
                    }
                }).addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        camera();

                        bottomMenuDialog.dismiss();
                    }
                }).create();
        bottomMenuDialog.show();
    }


    /**
     * 跳转相册
     */
    private void selectPhoto() {
        // Storage permission is needed before browsing local photos; a denial does nothing.
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                SelLocalPhotosDialog selLocalPhotosDialog = new SelLocalPhotosDialog(mContext, 1, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> localFiles) {
                        // Only the first returned file is used; a null or empty result uploads
                        // nothing.
                        if (localFiles != null && !localFiles.isEmpty()) {
                            //处理图片上传
                            resultForImages(localFiles.get(0));
                        }
                    }
                });
                selLocalPhotosDialog.show();
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    //处理本地图片上传
    private void resultForImages(LocalImageHelper.LocalFile localFile) {
        // A null file returns before any progress dialog opens, so no dialog is left on screen.
        if (localFile == null) {
            return;
        }

        ForumPublishContentImgsItem img = new ForumPublishContentImgsItem();
        img.setLocalPic(localFile.getOriginalUri());
        img.setLocalthbPic(localFile.getThumbnailUri());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, without pixel memory. If the file cannot be decoded,
        // outWidth and outHeight stay at -1 and are passed on as they are.
        options.inJustDecodeBounds = true;//这步是确定好宽高
        BitmapFactory.decodeFile(localFile.getOriginalUri(), options);
        img.setPw(options.outWidth);
        img.setPh(options.outHeight);

        // The upload name is built from the user id, or "1001" when not logged in, plus the file
        // suffix and the decoded width and height.
        String pFileName = Util.createFileName(0, (BaseApplication.getInstance().getLoginBean() == null ? "1001" : BaseApplication.getInstance().getLoginBean().id), FileType.getFileSuffix(localFile.getOriginalUri()), options.outWidth, options.outHeight);
        img.setPic(pFileName);
        img.setThbpic(Util.createThumbFileName(pFileName));

        showProgressDialog("正在提交数据...");
        // The current declaration goes along with the image so that commitdata resends it
        // unchanged next to the new avatar.
        toUploadPic(img, mAppcation.getLoginBean().id, mShareCarDriverInfoBean.getIsign());
    }

    /*提交照片*/
    private void toUploadPic(final ForumPublishContentImgsItem img, final String userId, final String sign) {
        String mPicPath = img.getLocalPic();
        // One shared uploader is reused, and setting the listener replaces the previous one, so
        // only this upload's callbacks reach this screen.
        UploadPicUtil loaderAvatar = UploadPicUtil.getInstance();
        loaderAvatar.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
            @Override
            public void initUpload(int fileSize) {

            }

            @Override
            public void onUploadProcess(int uploadSize) {

            }

            @Override
            public void onUploadError(String errorCode) {
                cancelProgressDialog();
                ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());

            }

            @Override
            public void onUploadSucced(String result) {
                // A result containing "upload" is taken as the uploaded image path and sent as the
                // new head URL; any other text counts as a failure.
                if (result.contains("upload")) {
                    commitdata(userId, result, sign);
                } else {
                    cancelProgressDialog();
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());
                }
            }

            @Override
            public void onUploadFailed(int statuCode) {
                cancelProgressDialog();
                ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());
            }
        });

        Map<String, String> params = new HashMap<>();
        params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        params.put("fr", "driver_pic");
        params.put("check", "nocheck");

        // The original local file, not the thumbnail, is posted under the field name "Filedata"
        // together with the three form parameters above.
        loaderAvatar.uploadFile(mPicPath, "Filedata", ConfigTypeUtils.getUploadServer(), params);
    }

    /**
     * 跳转相机
     */
    private void camera() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // If no avatar directory can be allocated, a not-enough-storage toast is shown
                // instead of opening the camera.
                File mFile = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (mFile != null) {
                    Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // A timestamp file name gives each capture its own file. Its path is kept in
                    // cameraFile because the camera writes to EXTRA_OUTPUT and does not return the
                    // path.
                    String mTempPath = System.currentTimeMillis() + ".png";
                    File dtImage = new File(mFile, mTempPath);
                    cameraFile = dtImage.getPath();
                    Uri imageUrl;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUrl = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", dtImage);
                    } else {
                        imageUrl = Uri.fromFile(dtImage);
                    }
                    mIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            imageUrl);
                    startActivityForResult(mIntent, REQUEST_CODE_CAMERA);
                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.storageSpaceNoEnough());
                }
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, and so are request codes matching no case, such as 0 from
        // location settings.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQCODE:
                    // The edited declaration is sent with the current head image unchanged; this
                    // relies on the bean having been loaded earlier.
                    String resultdata = data.getStringExtra("resultdata");

                    showProgressDialog();
                    commitdata(mAppcation.getLoginBean().id, mShareCarDriverInfoBean.getHeadimg(), resultdata);
                    break;
                case REQUEST_CODE_CAMERA:
                    if (cameraFile == null) {
                        return;
                    }

                    BitmapParam param = new BitmapParam();
                    // A 200 by 200 target is passed to BitmapUtil.getCaremePhoto, which turns the
                    // saved capture into a LocalFile for the same upload path as a gallery pick.
                    param.setDesHeight(200);
                    param.setDesWidth(200);
                    LocalImageHelper.LocalFile localFile = BitmapUtil.getCaremePhoto(cameraFile, param);

                    //处理拍照之后的图片上传
                    resultForImages(localFile);
                    break;
            }
        }
    }

    /*提交车主信息*/
    private void commitdata(String userid, String headUrl, String sign) {
        // The pending values are stored before sending because the 70947 response carries only a
        // status, and these fields supply what to display.
        resultSign = sign;
        imgResult = headUrl;

        SharecarRequestHelper.setSharecarDriverCard(this, userid, headUrl, sign);
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down only if it exists: loading stops, the bridge is removed and the
        // view is destroyed, all before super.onDestroy.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeJavascriptInterface("chanceapp");
            mWebView.destroy();
        }
        super.onDestroy();
        // Views are unbound last, after the base class has finished its own teardown.
        unBinder.unbind();
    }
}
