/*
 * Shows one vote contestant's details and lets the user vote for them. The contestant id and name
 * come from the launch intent; initData stores them, and initWidget uses them to set the title and
 * send the detail request through VoteHelper. Both the detail result and the vote result come back
 * to dispatchNetResponse, told apart by their type code. A detail success calls showData, which
 * fills the text views, loads the HTML introduction into the WebView and builds the image
 * carousel. A vote first checks login (voteToPlayer), then location (voteEvent); on success the
 * shown count is raised by one locally, a tip popup appears for two seconds and a VoteEvent is
 * posted.
 */
package com.melritra.zailuliang.activity.vote;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.hyphenate.util.DensityUtil;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.VoteHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.vote.VotePlayerDetailBean;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;
import com.melritra.zailuliang.eventbus.VoteEvent;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;
import com.melritra.zailuliang.view.popwindow.VoteShareWindow;
import com.melritra.zailuliang.view.popwindow.VoteTipWindow;
import com.melritra.zailuliang.widget.BalanceScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 投票选手页面
 */
public class VoteAccuserDetailActivity extends BaseTitleBarActivity {


    /**
     * Filled from the "accuserid" and "accuserName" extras that launcher writes; the name becomes
     * the screen title and the id is sent with both requests.
     */
    private String mAccuserid, mAccuserName;
    /**
     * These fields are package-visible rather than private because
     * VoteAccuserDetailActivity_ViewBinding assigns them, and nulls them again in unbind.
     */
    BalanceScrollView mBalanceScrollView;
    CarouselPageIndicatorView mIndicatorLayout;
    TextView mAccuserNameTv;
    TextView mAccuserNoTv;
    TextView mAccuserVcountTv;
    TextView mAccuserVcountUnitTv;
    WebView mAccuserIntroduceWebView;
    TextView mVoteBtn;

    /**
     * Null means no user is logged in; voteToPlayer replaces it with the bean returned by the
     * login screen before voting.
     */
    private LoginBean mLoginBean;
    /**
     * Stays null until a detail response succeeds; voting, the count update and the share window
     * all read from it.
     */
    private VotePlayerDetailBean mVotePlayerDetailBean;
    /**
     * Holds the only vote tip popup being tracked; each successful vote dismisses the old one
     * before storing a new one.
     */
    private PopupWindow tipPopupWindow = null;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. It acts
     * only on what 2, which is sent 2000 ms after a successful vote, and closes the tip if it is
     * still showing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    if (tipPopupWindow != null && tipPopupWindow.isShowing()) {
                        tipPopupWindow.dismiss();
                    }
                    break;
            }
        }

        ;
    };

    @Override
    public void setRootView() {
        // The layout must be inflated before ButterKnife.bind, because the binding looks up
        // required views and throws if they are missing.
        setContentView(R.layout.vote_accuser_detail);
        ButterKnife.bind(this);
    }

    /**
     * @param context
     * @param id       选手id
     * @param vName    选手名称
     */
    public static void launcher(Context context, String id, String vName) {
        Intent intent = new Intent(context, VoteAccuserDetailActivity.class);
        // CLEAR_TOP reuses an existing instance in the task and clears whatever sits above it.
        // NEW_TASK lets a non-activity Context start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // These keys must match the ones read in initData.
        intent.putExtra("accuserid", id);
        intent.putExtra("accuserName", vName);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // The cached login object is stored under "APP_USER_KEY"; a null result later sends the
        // user to log in before voting.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mAccuserid = getIntent().getStringExtra("accuserid");
        mAccuserName = getIntent().getStringExtra("accuserName");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The title uses mAccuserName from initData. loading() shows the loading state, and
        // getData starts the asynchronous request that dispatchNetResponse later completes.
        initTitleBar();
        loading();
        getData();
    }

    private void initTitleBar() {
        setTitle(mAccuserName);
        int fontColor = SkinUtils.getInstance().getGCcolor();
        int bgColor = SkinUtils.getInstance().getBtnBgColor();
        // The gradient angle is 315 when the skin's gradient type is "2", otherwise 0; the string
        // is parsed into an int for both drawables below.
        String JBColor = "2".equals(SkinUtils.getInstance().getGDType()) ? "315" : "0";// 渐变角度
        int radius = DensityUtils.dip2px(BaseApplication.getInstance(), 20);
        // The vote button gets a gradient between the two skin colors with all four corner radii
        // at 20dp.
        GradientDrawable bgDrawable = GradientDrawableUtils.getJBRectangleShapDrawable(fontColor, bgColor, Integer.parseInt(JBColor), 0, 0, 0, 0, radius, radius, radius, radius);
        mVoteBtn.setBackgroundDrawable(bgDrawable);


        // The number badge reuses the same angle but with a fixed two-color gradient and 4dp
        // corners.
        radius = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
        int startColor=Color.parseColor("#AE51C6");
        int endColor=Color.parseColor("#474AFA");
        GradientDrawable no_Drawable = GradientDrawableUtils.getJBRectangleShapDrawable(startColor, endColor, Integer.parseInt(JBColor), 0, 0, 0, 0, radius, radius, radius, radius);
        mAccuserNoTv.setBackground(no_Drawable);

    }

    private void getData() {
        VoteHelper.getVoteAccuserDetailInfo(this, mAccuserid);
    }


    @Override
    protected void dispatchNetResponse(String url_tag, int type, String optResultMsg, Object data) {
        // The progress dialog is closed for every response type before the branches run.
        cancelProgressDialog();
        switch (type) {
            // loadSuccess clears the loading state first. Then url_tag "500" stores and shows the
            // bean, "-1" shows the default failure state, and any other tag shows data's string as
            // the failure message when data is present.
            case 81923:// 投票选手详情
                loadSuccess();
                if (url_tag.equals("500")) {
                    mVotePlayerDetailBean = (VotePlayerDetailBean) data;
                    showData(mVotePlayerDetailBean);
                } else if ("-1".equals(url_tag)) {
                    loadFailure();
                } else {
                    if(data != null){
                        loadFailure(data.toString());
                    }else{
                        loadFailure();
                    }
                }
                break;
            case 81924:// 用户投票
                cancelProgressDialog();
                if (url_tag.equals("500")) {
                    // On success the count is raised by one in the cached bean and on screen,
                    // without a refetch. For example, 41 shown becomes 42.
                    mVotePlayerDetailBean.setPlayer_vote_counts(mVotePlayerDetailBean.getPlayer_vote_counts() + 1);
                    mAccuserVcountTv.setText(mVotePlayerDetailBean.getPlayer_vote_counts() + "");
                    // The previous tip is dismissed first, so at most one tip is tracked and the
                    // delayed message closes the newest one.
                    if (tipPopupWindow != null && tipPopupWindow.isShowing()) {
                        tipPopupWindow.dismiss();
                    }
                    tipPopupWindow = VoteTipWindow.showNoticeWindow(mContext, getTitleBarView(), "投票成功!");
                    mHandler.sendEmptyMessageDelayed(2, 2000);
                    // Posts the contestant id on the default EventBus so subscribers can react to
                    // the vote.
                    EventBus.getDefault().post(new VoteEvent(mAccuserid, 1052689));
                } else if ("-1".equals(url_tag)) {
                    // "-1" means no network and shows a toast; any other failure passes
                    // optResultMsg to Util.parseJsonMsg, with a loading-failure text as fallback.
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), optResultMsg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs each time showData runs. It applies shared settings, exposes the "chanceapp" JavaScript
     * bridge, installs download and navigation handling, and then loads the HTML string.
     */
    private void initWebView(String content) {
        WebSettingUtils.initWebSetting(mAccuserIntroduceWebView);
        DemoJavascriptInterface demoJavascriptInterface = new DemoJavascriptInterface(mContext, mAccuserIntroduceWebView);
        // The bridge is removed before any http or https navigation and in onDestroy, so only the
        // locally loaded introduction keeps access to it.
        mAccuserIntroduceWebView.addJavascriptInterface(demoJavascriptInterface, "chanceapp");
        // Downloads are passed to an external ACTION_VIEW intent; any exception, such as no app
        // handling the URI, is swallowed.
        mAccuserIntroduceWebView.setDownloadListener(new DownloadListener() {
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
        mAccuserIntroduceWebView.setWebViewClient(new WebViewClient() {

            // Network images are blocked while a page loads and unblocked in onPageFinished, so
            // text renders before images are fetched.
            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if (mAccuserIntroduceWebView != null && mAccuserIntroduceWebView.getSettings() != null) {
                    mAccuserIntroduceWebView.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mAccuserIntroduceWebView != null && mAccuserIntroduceWebView.getSettings() != null) {
                    mAccuserIntroduceWebView.getSettings().setBlockNetworkImage(false);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When the hit test result is null, the method handles the URL itself and returns
                // true. tel: links are not loaded, http and https load in this WebView without the
                // bridge, and other schemes go to an external app.
                WebView.HitTestResult result = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && result == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            String telnum = url.substring(4);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            view.removeJavascriptInterface("chanceapp");
                            view.loadUrl(url);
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
                // With a hit result of UNKNOWN_TYPE or PHONE_TYPE, non-http schemes open
                // externally and are consumed. http and https fall through to the default handling
                // below.
                if (!TextUtils.isEmpty(url)
                        && (result.getType() == WebView.HitTestResult.UNKNOWN_TYPE || result
                        .getType() == WebView.HitTestResult.PHONE_TYPE)) {
                    if (url.startsWith("http:") || url.startsWith("https:")) {

                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                        }
                        return true;
                    }
                }
                // Every navigation left to the default WebView handling loses the bridge first.
                view.removeJavascriptInterface("chanceapp");
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });

        mAccuserIntroduceWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {

                super.onProgressChanged(view, progress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onSucuess() {
                        callback.invoke(origin, true, false);
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                            @Override
                            public void Success(AMapLocation aMapLocation) {
                                // Once a fix succeeds, the method checks whether the network
                                // location provider is off. If it is, a dialog offers the system
                                // location-source settings, opened with request code 0.
                                LocationManager mlocManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                boolean mwifi = mlocManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                if (!mwifi) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int i) {
                                            Intent mIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(mIntent, 0);
                                        }

                                    });
                                    builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {//取消按钮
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
        // With a null base URL the HTML is loaded as data with no page origin, decoded as UTF-8,
        // at a default font size of 15.
        mAccuserIntroduceWebView.getSettings().setDefaultFontSize(15);
        mAccuserIntroduceWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    private void showData(VotePlayerDetailBean item) {
        mAccuserNameTv.setText(item.getPlayer_name());

        // The contestant number is shown with the suffix "号".
        mAccuserNoTv.setText(item.getPlayer_no()+"号");

        mAccuserVcountTv.setText(item.getPlayer_vote_counts() + "");

        mAccuserVcountUnitTv.setText(item.getVote_unit());

        initWebView(item.getVote_player_content());

        mVoteBtn.setText(item.getVote_button_name());

        // The images are copied into a new list so that adding the video cover does not change the
        // bean's own list. getPlayer_img must not return null, because addAll throws on null.
        List<String> imgList = new ArrayList<>();
        imgList.addAll(item.getPlayer_img());

        boolean isHaveVideo = false;
        // A video counts as present only if its URL is non-blank after trimming. Its cover goes to
        // index 0, so images [a, b] become [cover, a, b].
        if (!StringUtils.isNullWithTrim(item.getPlayer_video())) {
            isHaveVideo = true;
            imgList.add(0, item.getPlayer_video_pic());
        }

        setBalanceScroll(imgList, isHaveVideo, item.getPlayer_video(), new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    /**
     * 设置balancescroll
     *
     * @param imgUrls 图片地址
     */
    public void setBalanceScroll(List<String> imgUrls, boolean isHaveVideo, String videoUrl, ViewPager.OnPageChangeListener listener) {
        // A null or empty list returns early, so nothing is resized and the carousel is never
        // started.
        if (imgUrls == null || imgUrls.size() <= 0) {
            return;
        }

        // With a single image there is no page margin and only 10dp of side padding. The height is
        // the screen width minus 20dp at a 1:1 ratio; a 1080 px screen at density 3 gives 1080 −
        // 60 = 1020.
        if (imgUrls.size() <= 1) {
            mBalanceScrollView
                    .setPageTransformer(true, new ScaleInTransformer());
            mBalanceScrollView.setClipToPadding(false);
            int padding = DensityUtils.dip2px(mContext, 10);
            mBalanceScrollView.setPadding(padding, 0, padding, 0);
            mBalanceScrollView.setImgRadio(DensityUtils.dip2px(mContext, 10));

            int width = BaseApplication.getInstance().mScreenW;
            int height = (int) ((width - DensityUtils
                    .dip2px(mContext, 20))
                    * 640.0 / 640);// 要按照这个比例

            ViewGroup.LayoutParams lp = mBalanceScrollView
                    .getLayoutParams();
            lp.width = width;
            lp.height = height;
            mBalanceScrollView.setLayoutParams(lp);

        } else {
            // With several images, a 10dp page margin and 20dp of side padding let neighbouring
            // pages show at the edges. The height is the width minus 40dp in integer arithmetic;
            // the same screen gives 1080 − 120 = 960.
            int Default_distance = DensityUtils.dip2px(mContext, 10);
            mBalanceScrollView.setPageMargin(Default_distance);
            mBalanceScrollView
                    .setPageTransformer(true, new ScaleInTransformer());
            mBalanceScrollView.setClipToPadding(false);
            int padding = DensityUtils.dip2px(mContext, 20);
            mBalanceScrollView.setPadding(padding, 0, padding, 0);
            mBalanceScrollView.setImgRadio(DensityUtils.dip2px(mContext, 10));

            int width = BaseApplication.getInstance().mScreenW;
            int height = (width - DensityUtils
                    .dip2px(mContext, 40))
                    * 640 / 640;// 要按照这个比例

            ViewGroup.LayoutParams lp = mBalanceScrollView
                    .getLayoutParams();
            lp.width = width;
            lp.height = height;
            mBalanceScrollView.setLayoutParams(lp);
        }


        // Each URL is wrapped in an AppAdvEntity, keeping the list order, so indexes match the
        // list that showData built.
        List<AppAdvEntity> advList = new ArrayList<>();
        for (String imgUrl : imgUrls) {
            AppAdvEntity appAdvEntity = new AppAdvEntity();
            appAdvEntity.setImageUrl(imgUrl);
            advList.add(appAdvEntity);
        }
        // Only the first entry is marked as video, which matches showData putting the video cover
        // at index 0.
        if (isHaveVideo && !advList.isEmpty()) {
            AppAdvEntity appAdvEntity = advList.get(0);
            appAdvEntity.setVideoUrl(videoUrl);
            appAdvEntity.videoflag = true;
        }


        mBalanceScrollView.start(mContext, advList, mIndicatorLayout, listener);
    }

    /**
     * Both click bindings, the vote button and the share view, call this method; the view id picks
     * the action.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.vote_accuser_detail_vbtn) {
            voteToPlayer();
        } else if (view.getId() == R.id.vote_accuser_detail_share) {
            // The share window gets the currently loaded detail bean and drops down from the title
            // bar.
            new VoteShareWindow(mContext, mVotePlayerDetailBean).showAsDropDownOrderWindow(getTitleBarView());
        }
    }

    /**
     * 去投票 （判断是否验证地理位置）
     */
    private void voteEvent() {
        // When vote_address is 2, location is required. If permission is granted, the progress
        // dialog shows and the vote sends the fix's longitude and then latitude. A failed fix or a
        // refused permission still votes, with 0, 0 as coordinates.
        if (mVotePlayerDetailBean.getVote_address() == 2) {
            lbsPermiss(new PermissCallBack() {
                @Override
                public void permissSuccess() {
                    showProgressDialog();
                    LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                        @Override
                        public void Success(AMapLocation aMapLocation) {
                            VoteHelper.voteToPlayer(VoteAccuserDetailActivity.this, mVotePlayerDetailBean.getVote_id(), mAccuserid, mLoginBean.id, 1, aMapLocation.getLongitude(), aMapLocation.getLatitude());
                        }

                        @Override
                        public void Error() {
                            VoteHelper.voteToPlayer(VoteAccuserDetailActivity.this, mVotePlayerDetailBean.getVote_id(), mAccuserid, mLoginBean.id, 1, 0, 0);
                        }
                    });
                }

                @Override
                public void permissFailure() {
                    VoteHelper.voteToPlayer(VoteAccuserDetailActivity.this, mVotePlayerDetailBean.getVote_id(), mAccuserid, mLoginBean.id, 1, 0, 0);
                }
            });
        } else {//不需要地理位置
            showProgressDialog();
            // Any other vote_address value votes immediately, with 0, 0 as coordinates.
            VoteHelper.voteToPlayer(this, mVotePlayerDetailBean.getVote_id(), mAccuserid, mLoginBean.id, 1, 0, 0);
        }
    }

    /**
     * 去投票前 （判断是否登录）
     */
    private void voteToPlayer() {
        // With no logged-in user, the login screen opens. Its callback stores the new bean and
        // continues into voteEvent, so the vote goes through without a second tap.
        if (mLoginBean == null) {//未登录
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    voteEvent();
                }
            });
        } else {
            voteEvent();
        }
    }

    /**
     * Tapping the failure state has no effect here, so no retry request is sent.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }


    @Override
    protected void onDestroy() {
        // The WebView stops loading, loses its bridge and is destroyed before the base class tears
        // the activity down.
        if (mAccuserIntroduceWebView != null) {
            mAccuserIntroduceWebView.stopLoading();
            mAccuserIntroduceWebView.removeJavascriptInterface("chanceapp");
            mAccuserIntroduceWebView.destroy();
        }
        super.onDestroy();
    }
}
