/*
 * Shows a full-screen popup that presents a vote player's share card and a horizontal row of share
 * actions beneath it. The card holds a QR code of the share URL, the first player image, the
 * player's name, number, vote count and unit, the vote name, and the player's HTML content in a
 * WebView. The constructor runs initView, which binds and styles the views, configures the
 * WebView, fills in the data and attaches the menu adapter. A tap on a menu item goes through
 * onItemClick to one of three paths: copying the link to the clipboard, save, which renders
 * mainContentView to a PNG after a storage permission grant, or share, which first requires a
 * login. The saved file's path is kept in mString, and the QQ and QZone cases reuse it to decide
 * whether a new save must come first.
 */
package com.melritra.zailuliang.view.popwindow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.amap.api.location.AMapLocation;
import com.hyphenate.util.DensityUtil;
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
import com.melritra.zailuliang.data.vote.VotePlayerDetailBean;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.ShareUrlUtils;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.HorizontalListView;
import com.melritra.zailuliang.view.dialog.ProgressCustomDialog;
import com.melritra.zailuliang.zxingscan.CodeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own item-click listener for the share row. The annotated views are null until
 * ButterKnife.bind runs inside initView, which the constructor calls.
 */
public class VoteShareWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    @BindView(R.id.vote_share_pname)
    TextView mPnameTv;
    @BindView(R.id.vote_share_pno)
    TextView mPnoTv;
    @BindView(R.id.vote_share_pcount)
    TextView mPcountTv;
    @BindView(R.id.vote_share_pcount_unit)
    TextView mPcountUnitTv;
    @BindView(R.id.vote_share_vname)
    TextView mVnameTv;
    @BindView(R.id.recruit_details_webview)
    WebView recruitDetailsWebview;
    @BindView(R.id.qr_code_iv)
    ImageView mQrCodeIv;
    @BindView(R.id.menulistpop_share_list)
    HorizontalListView mMenulistpopShareList;
    @BindView(R.id.vote_share_head)
    ImageView voteShareHeadIv;
    @BindView(R.id.forum_rewardlist_pop_main_content)
    View mainContentView;
    /**
     * Held as an Activity because the window starts activities, requests permissions and is cast
     * to BaseActivity when sharing. The constructor casts the given Context, so passing a
     * non-Activity context throws ClassCastException.
     */
    private Activity mContext;
    /**
     * Screen width minus 40dp, set in initView. For example, a 1080px-wide screen at density 3
     * gives 1080 − 120 = 960.
     */
    private int mInt;
    /**
     * Absolute path of the PNG written by the most recent save. It stays null until a save passes
     * its permission step, and the QQ and QZone cases check it to decide whether to save again.
     */
    private String mString;
    private Bitmap bitmap;
    /**
     * Source of every value shown on the card and of the share URL. showData and initWebView
     * dereference it without a check; only the copy-link case tests it for null.
     */
    private VotePlayerDetailBean mRecruitWorkDetailsBean;

    public VoteShareWindow(Context context,  VotePlayerDetailBean mRecruitWorkDetailsBean) {
        super();
        this.mContext = (Activity) context;
        this.mRecruitWorkDetailsBean = mRecruitWorkDetailsBean;
        initView();

    }

    private void initView() {
        //加载布局
        View vContext = LayoutInflater.from(mContext).inflate(R.layout.vote_share_popwindow, null);
        // ButterKnife.bind has to come after inflation and before any use of the annotated fields
        // further down.
        setContentView(vContext);
        ButterKnife.bind(this, vContext);
        //设置宽度和位置,全屏显示
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable, outside-touchable window with a non-null background drawable closes when
        // the user presses back or taps outside it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        //设置空背景
        setBackgroundDrawable(new BitmapDrawable());
        //监听取消按钮
        vContext.findViewById(R.id.menulistpop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoteShareWindow.this.dismiss();
            }
        });

        mInt = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 40);

        // 获取列表高度
        int listHeigh = (int) ((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20)) / 5.0F) + DensityUtils.dip2px(mContext, 30);
        // The row height is one fifth of (screen width − 20dp) plus 30dp, which leaves room for
        // five items across. For example, a 1080px screen at density 3 gives (1080 − 60) / 5 =
        // 204, plus 90, for 294px.
        mMenulistpopShareList.getLayoutParams().height = listHeigh;

        //背景色渐变
        int startColor = Color.parseColor("#AE51C6");
        int endColor = Color.parseColor("#474AFA");
        int gradientStyle = 0;
        //渐变方式
        if ("2".equals(SkinUtils.getInstance().getGDType())) {
            // The gradient style passed to the drawable helper becomes 315 only when the skin's
            // gradient type is "2"; any other value keeps 0.
            gradientStyle = 315;
        }
        // This 4dp radius is passed for all four corners of the player-number badge's background.
        int radius = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
        GradientDrawable jbRectangleShapDrawable = GradientDrawableUtils.getJBRectangleShapDrawable(startColor, endColor, gradientStyle,
                0, 0, 0, 0, radius, radius, radius, radius);
        mPnoTv.setBackground(jbRectangleShapDrawable);


        // The WebView is configured and its content loaded first, then the labels are filled, and
        // the menu adapter is attached last.
        initWebView();
        showData();
        MenuAdapter menuAdapter = new MenuAdapter(mContext, getShareList());
        mMenulistpopShareList.setAdapter(menuAdapter);
        mMenulistpopShareList.setOnItemClickListener(this);
        // Together with the next line, this lets the soft keyboard resize the window instead of
        // covering it.
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopwindowUtils.fitPopupWindowOverStatusBar(this, true);
    }


    private void showData() {
        int widthHeight = DensityUtil.dip2px(mContext, 60);
        // The QR code is a 60dp square drawn in black from share_url. If createQRCode returns
        // null, the image view is left unchanged.
        Bitmap qrBitmap = CodeUtils.createQRCode(mRecruitWorkDetailsBean.getShare_url(), widthHeight, Color.parseColor("#000000"));
        if (qrBitmap != null) {
            mQrCodeIv.setImageBitmap(qrBitmap);
        }
        // Only the first player image is shown, and only when the list is non-null and non-empty.
        if (mRecruitWorkDetailsBean.getPlayer_img() != null && !mRecruitWorkDetailsBean.getPlayer_img().isEmpty()) {
            BitmapManager.get().display(voteShareHeadIv, mRecruitWorkDetailsBean.getPlayer_img().get(0));
        }
        // The head image height is the screen width minus 60dp. For example, a 1080px screen at
        // density 3 gives 1080 − 180 = 900px.
        voteShareHeadIv.getLayoutParams().height = DensityUtils.getScreenW(mContext) - DensityUtil.dip2px(mContext, 60);
        mPnameTv.setText(mRecruitWorkDetailsBean.getPlayer_name());
        // The player number is followed by the character 号, so 12 becomes "12号".
        mPnoTv.setText(mRecruitWorkDetailsBean.getPlayer_no() + "号");
        // Appending "" turns the count into text, so the CharSequence overload of setText is
        // called instead of the int resource-id overload.
        mPcountTv.setText(mRecruitWorkDetailsBean.getPlayer_vote_counts() + "");
        mPcountUnitTv.setText(mRecruitWorkDetailsBean.getVote_unit());
        mVnameTv.setText(mRecruitWorkDetailsBean.getVote_name());
    }

    /**
     * Applies the shared WebView settings, exposes a JavaScript bridge, sends downloads and most
     * link taps to external activities, handles page geolocation requests, and loads the player's
     * HTML or a fallback sentence.
     */
    private void initWebView() {
        //WebView相关初始化
        WebSettingUtils.initWebSetting(recruitDetailsWebview);
        DemoJavascriptInterface jsBridge = new DemoJavascriptInterface(mContext, recruitDetailsWebview);
        // Script in the loaded page can call the methods of DemoJavascriptInterface through the
        // global name chanceapp.
        recruitDetailsWebview.addJavascriptInterface(jsBridge, "chanceapp");
        //设置下载监听
        recruitDetailsWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not fetched inside the app. The URL is handed to whichever
                // activity handles ACTION_VIEW, and failures such as having no handler are
                // swallowed.
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    //下载异常
                }
            }
        });
        recruitDetailsWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (recruitDetailsWebview != null && recruitDetailsWebview.getSettings() != null) {
                    // Network images are blocked while a page loads and unblocked again in
                    // onPageFinished, so the text renders before the images.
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

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns true (handled) after passing the URL to an external ACTION_VIEW activity
                // in three cases: a non-empty URL with no hit-test result, a non-empty URL whose
                // hit test is of unknown or phone type, or any http or https URL. Activity-start
                // failures are swallowed in each case.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) { // 打电话
                            String num = url.substring(4);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) { // 网页
                            try {
                                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (Exception e) {
                                // 不支持该协议
                            }
                        } else { // 判断请求协议
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                // 不支持该协议
                            }
                        }
                    }
                    return true;
                } else if (!TextUtils.isEmpty(url) &&
                        (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)) {
                    if (url.startsWith("http:") || url.startsWith("https:")) { // 网页
                        try {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            // 不支持该协议
                        }
                        return true;
                    } else { // 判断请求协议
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            // 不支持该协议
                        }
                        return true;
                    }
                } else if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"))) { // 网页
                    try {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        // 不支持该协议
                    }
                    return true;
                }
                // Reached only when the URL is empty, or when it is a non-web scheme whose
                // hit-test type is neither unknown nor phone.
                return super.shouldOverrideUrlLoading(view, url);
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        //WebChromeClient，处理定位权限请求
        recruitDetailsWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }


            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The app's location permission is requested first. If it is granted, the page
                // origin is allowed to use location without the decision being retained (third
                // argument false), and a one-off AMap location runs. If it is refused, the origin
                // is denied.
                PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onSucuess() {
                        callback.invoke(origin, true, false);
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                            @Override
                            public void Success(AMapLocation location) {
                                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                // Only the network provider is checked. When it is off, a dialog
                                // offers to open the system location settings, started for result
                                // with request code 0.
                                boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                if (!gps_enabled) {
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
        recruitDetailsWebview.getSettings().setDefaultFontSize(15);

        // Null or whitespace-only content is replaced with a fixed Chinese prompt.
        // loadDataWithBaseURL with a null base URL renders the HTML string directly.
        if (StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.getVote_player_content())) {
            recruitDetailsWebview.loadDataWithBaseURL(null, "活动这么精彩，你都不看我一眼吗~", "text/html", "utf-8", null);
        } else {
            recruitDetailsWebview.loadDataWithBaseURL(null, mRecruitWorkDetailsBean.getVote_player_content(), "text/html", "utf-8", null);
        }


    }

    //显示在某个View
    public void showAsDropDownOrderWindow(View anchor) {
        // The anchor's own position is ignored. NO_GRAVITY at offset 0,0 places the full-screen
        // window at the top-left of the anchor's window, and the anchor is used only for its
        // window token.
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);

    }

    //分享内容数据
    private List<OMenuItem> getShareList() {
        // The order of the added items is the order of the row. MenuUtils turns each code into an
        // item, and onItemClick switches on the same codes.
        List<OMenuItem> list = new ArrayList<>();
        //1101微信，1102微信朋友圈，1028保存图片，1017复制链接
        list.add(MenuUtils.getMenuItem(1101));
        list.add(MenuUtils.getMenuItem(1102));
        list.add(MenuUtils.getMenuItem(1028));
        list.add(MenuUtils.getMenuItem(1017));
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The type is read from the adapter's item rather than derived from the position, so
        // reordering getShareList needs no change here.
        int type = ((OMenuItem) parent.getAdapter().getItem(position)).getType();
        switch (type) {
            case 1101:
                share(Wechat.NAME);
                break;
            case 1102:
                share(WechatMoments.NAME);
                break;
            case 1017:
                //复制链接
                if (mRecruitWorkDetailsBean == null || StringUtils.isNullWithTrim(mRecruitWorkDetailsBean.getShare_url())) {
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text is the share URL passed through ShareUrlUtils together with the
                // current login bean, which can be null when no one is logged in.
                clipboard.setText(ShareUrlUtils.getPublicShareUrl(mRecruitWorkDetailsBean.getShare_url(), BaseApplication.getInstance().getLoginBean()));
                ToastUtils.showShortToast(mContext, MineTipStringUtils.copySucced());
                break;
            case 1028:
                // save(null) only writes the image and shows a success toast; no share follows.
                save(null);
                break;
            case 1104:
                // QQ sharing uses a file path, so the card is saved first unless mString already
                // names an existing file. save then calls share with the platform once the file is
                // written.
                if (StringUtils.isNullWithTrim(mString) || !new File(mString).exists()) {
                    save(QQ.NAME);
                } else {
                    share(QQ.NAME);
                }
                break;
            case 1105:
                if (StringUtils.isNullWithTrim(mString) || !new File(mString).exists()) {
                    save(QZone.NAME);
                } else {
                    share(QQ.NAME);
                }
                break;
        }

        // Runs for every type except the copy case's early return. save captures the view bitmap
        // synchronously, before this dismiss takes it off screen, and its later permission and
        // file work continues through mContext.
        dismiss();

    }

    /**
     * Set by save using the pattern yyyyMMdd_HHmmss, so two saves within the same second produce
     * the same file name.
     */
    private String mFileName;

    /**
     * Captures mainContentView and rounds its corners by 5dp right away. Once the storage
     * permission is granted, it shows a progress dialog and writes the PNG to the public picture
     * directory. On success it shows a toast when type is blank and otherwise shares to that
     * platform; on failure it shows an error toast. A denied permission does nothing.
     */
    private void save(final String type) {
        bitmap = BitmapUtil.getViewBitmap2(mainContentView);
        final Bitmap bitmap1 = BitmapUtil.toRoundCorner(bitmap, DensityUtils.dip2px(mContext, 5));
        PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                showProgressDialog(TipStringUtils.savePictureLoading());
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                mFileName = dateFormat.format(new Date());
                mString = FileDeskAllocator.getExternalStoragePublicDirectoryImgPath().getPath() + File.separator
                        + mFileName + ".png";
                BitmapManager.get().saveBitmap(mContext, mString, bitmap1, new BitmapCallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        super.onSuccess(bitmap);
                        // The progress dialog is cancelled on both outcomes before any toast or
                        // share.
                        cancelProgressDialog();
                        if (StringUtils.isNullWithTrim(type))
                            ToastUtils.showToast(TipStringUtils.savePictreSucced(), 2000);
                        else {
                            share(type);
                        }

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
     * Sharing needs a logged-in user. With no login bean, the login screen opens and sharing
     * continues with the bean delivered to onLogin; otherwise sharing starts directly.
     */
    private void share(final String type) {
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean == null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean data) {
                    typeShareShow(type, data);
                }
            });
        } else {
            typeShareShow(type, loginBean);
        }

    }

    /**
     * QQ and QZone share the file saved at mString. Both WeChat targets share a fresh in-memory
     * capture of the card with 5dp rounded corners, and stop with a toast if the capture returns
     * null. The content type and platform are then set, and ShareUtils receives mContext cast to
     * BaseActivity.
     */
    private void typeShareShow(String type, LoginBean loginBean) {
        ShareObj shareObj = new ShareObj();
        switch (type) {
            case "QQ":
                shareObj.setImagePath(mString);
                break;
            case "Wechat":
            case "WechatMoments":
                Bitmap wxBitmap = BitmapUtil.getViewBitmap2(mainContentView);
                if (wxBitmap == null) {
                    ToastUtils.showShortToast(mContext, "分享失败");
                    return;
                }
                shareObj.setImageData(BitmapUtil.toRoundCorner(wxBitmap, DensityUtils.dip2px(mContext, 5)));
                break;
            case "QZone":
                shareObj.setImagePath(mString);

                break;
        }
        shareObj.setShareContentType(1);
        shareObj.setPlatform(type);
        ShareUtils.getInstance().showImgShare((BaseActivity) mContext, shareObj, null, false);
    }

    /**
     * Only one progress dialog is tracked at a time, because showProgressDialog cancels the
     * previous one before creating another.
     */
    private ProgressCustomDialog mLoadingDialog;

    public void showProgressDialog(String info) {
        // Null or empty info falls back to the default loading string resource.
        if (StringUtils.isEmpty(info)) {
            info = mContext.getResources().getString(R.string.loading_dialog_default_tips);
        }
        cancelProgressDialog();
        mLoadingDialog = DialogUtils.CustomProgressDialog.showDelayProgress(mContext, info, null);
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    public void cancelProgressDialog() {
        // A dialog is cancelled and cleared only while it is showing; a tracked dialog that is not
        // showing stays referenced.
        if (mLoadingDialog != null && mLoadingDialog.isShow()) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }

}
