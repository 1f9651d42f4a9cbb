/*
 * Shows one news article: a header with the title, source, time, read count and a WebView holding
 * the article body, followed by a paged comment list in an AutoRefreshLayout, with a bottom bar
 * for commenting, collecting, sharing and jumping to the comments. The id and an optional
 * prefetched NewsDetailBean come from the arguments. With a bean, setData fills the views at once;
 * without one, getData sends a request and dispatchNetResponse applies the reply. Every request
 * helper reports back through dispatchNetResponse, keyed by a result code. Collect and comment
 * changes go out to other screens as NewsZanEvent posts on EventBus, and the fragment listens for
 * reply-count and praise updates on the same event type.
 */
package com.melritra.zailuliang.activity.news;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.adapter.news.NewsEpisodeDiscussAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.SystemTool;
import com.melritra.zailuliang.core.utils.TimeUtil;
import com.melritra.zailuliang.core.utils.ViewUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.NewsRequestHelper;
import com.melritra.zailuliang.data.home.AppBottomNewsMenuEntity;
import com.melritra.zailuliang.data.news.NewsCommentListBean;
import com.melritra.zailuliang.data.news.NewsDetailBean;
import com.melritra.zailuliang.data.news.NewsDiscussBean;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;
import com.melritra.zailuliang.eventbus.NewsZanEvent;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.NewsTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.NewsBottomCommentView;
import com.melritra.zailuliang.view.NewsBottomExpand;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

/**
 * The fields below are shared by the click listeners, the WebView clients, the EventBus handler
 * and dispatchNetResponse, so a change to one field's meaning has to be checked along all of those
 * paths.
 */
public class NewsOrdinaryDetailsFragment extends BaseFragment {

    @BindView(R.id.titleBar_layout)
    RelativeLayout titleBarLayout;
    @BindView(R.id.title_bar_line)
    View mTitleBarLineView;
    @BindView(R.id.iv_title_bg)
    View mBarBarBg;
    @BindView(R.id.iv_left_back)
    ImageView finishBtnIv;
    @BindView(R.id.tv_title_name)
    TextView titleTV;
    @BindView(R.id.iv_left_close)
    ImageView closeBtnIv;
    @BindView(R.id.news_autoRefreshLayout)
    AutoRefreshLayout newsAutoRefreshLayout;
    @BindView(R.id.title_news_ly)
    NewsBottomCommentView mNewsBottomCommentView;
    @BindView(R.id.load_html5_data_view)
    LoadDataView mLoadDataView;//加载视图
    @BindView(R.id.view_video_container)
    FrameLayout mVideoContainer;
    @BindView(R.id.news_collect_btn_iv)
    ImageView newsCollectBtnIv;
    @BindView(R.id.news_msg_num_ly)
    View newsMsgNumLy;
    View bottomView;

    View mHeadView;
    /**
     * Set by onReceivedError and cleared in onPageStarted. onPageFinished marks loading successful
     * only while it is false, so an error page does not replace the failure view.
     */
    private boolean iserror;
    /**
     * Taken from the "id" argument, then from mDetailBean when there is one. It keys the detail
     * and comment requests, the saved comment draft, the share id and every posted event.
     */
    private String mId;
    private NewsDetailBean mDetailBean;
    /**
     * Backing list for mDiscussAdapter. Pages are appended, a newly posted comment is inserted at
     * index 0, and the id of the last element is the cursor for the next page.
     */
    private List<NewsCommentListBean> mCommentList;
    private NewsEpisodeDiscussAdapter mDiscussAdapter;
    private View mCustomLoadMoreView;
    private WebView mWebView;
    private WebChromeClient.CustomViewCallback mCallBack;//网页全屏播放回调
    private NumberProgressBar mProgressBar;//进度
    /**
     * Without a detail bean this comes from the "type" argument, which Bundle.getInt reads as 0
     * when the key is absent.
     */
    private int mType;
    /**
     * One event object is reused for every post. Its news id is set once in initData, and other
     * fields are overwritten per operation, so fields set by an earlier post stay on it unless a
     * later post replaces them.
     */
    private NewsZanEvent mEvent;
    /**
     * Cached login. Null means commenting, praising and collecting first send the user to log in,
     * and each login callback replaces this value.
     */
    private LoginBean mLoginBean;
    /**
     * Text of the last submitted comment. onDiscuss reads it after the server confirms, to build
     * the local list entry.
     */
    private String mDiscuss;
    /**
     * Toggle for onMsgClick. True means the list was last scrolled to the comments, so the next
     * tap goes back to the top. onDiscuss also sets it after scrolling to a new comment.
     */
    private boolean mIsGoTop;
    QBadgeView newsMsgNumBadge;//新闻评论数目

    private TextView mNewsTitleTv;
    private TextView mNewsDescribeTv;
    private NewsBottomExpand mNewsBottomExpand;
    private TextView mNewsLookTv;
    private Unbinder mUnbinder;
    /**
     * Values above zero select the alternate share type in getShareObj. Like mType, it is 0 when
     * neither the argument nor a bean supplies it.
     */
    private int mIsAdmin;
    /**
     * Set in setData from the URL actually loaded. shouldOverrideUrlLoading compares each link's
     * host with it, and it stays null until an article URL is built.
     */
    private String mArticleHost;//正文页面所在域名

    /**
     * 获取新闻详情
     */
    public static NewsOrdinaryDetailsFragment newInstance(String id, NewsDetailBean detailBean) {
        NewsOrdinaryDetailsFragment fragment = new NewsOrdinaryDetailsFragment();
        Bundle bundle = new Bundle();
        // Only "id" and "detailBean" are written. The "type" and "isAdmin" keys read in initData
        // therefore default to 0 unless the bean supplies them.
        bundle.putString("id", id);
        bundle.putSerializable("detailBean", detailBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binding and EventBus registration happen here and are undone in onDestroy.
        // EventBus throws if the same subscriber registers twice while still registered.
        View view = inflater.inflate(R.layout.news_fragment_ordinary_details, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        ThemeColorUtils.setTopNavBgColor(mBarBarBg, null);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarBarBg);
        // The login is read once here. The header praise click re-reads it, and the other actions
        // use this cached value or the value set by a login callback.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mId = getArguments().getString("id");
        mType = getArguments().getInt("type");
        mIsAdmin = getArguments().getInt("isAdmin");
        mDetailBean = (NewsDetailBean) getArguments().getSerializable("detailBean");
        // A prefetched bean overrides the id, type and admin values read from the arguments just
        // above.
        if (mDetailBean != null) {
            mId = mDetailBean.getId();
            mType = mDetailBean.getType();
            mIsAdmin = mDetailBean.getIsAdmin();
        }
        mEvent = new NewsZanEvent();
        // Every event this fragment posts therefore carries this article's id.
        mEvent.setNewsId(mId);
        // The audio manager and the listener, which ignores all focus changes, are used by onPause
        // to request transient focus and by onResume and onDestroy to give it up.
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        listener = new AudioManager.OnAudioFocusChangeListener() {

            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        initTitleBar();
        //数据
        mCommentList = new ArrayList<>();
        // Every later change to mCommentList in this class is followed by notifyDataSetChanged on
        // the layout, so the adapter shows the new rows.
        mDiscussAdapter = new NewsEpisodeDiscussAdapter(mContext, mCommentList, null, 3);
        //设置刷新模式，有头部刷新和尾部刷新，这里可以支持尾部上拉加载更多
        newsAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        newsAutoRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        newsAutoRefreshLayout.setItemSpacing(0);
        newsAutoRefreshLayout.setAdapter(mDiscussAdapter);
        //上拉加载更多自定义View
        mCustomLoadMoreView = LayoutInflater.from(mContext).inflate(R.layout.news_item_episode_bottom_nodata_layout, null);
        //自定义header和尾部，footer底部样式回调
        newsAutoRefreshLayout.setCustomLoadMoreView(mCustomLoadMoreView, new AutoRefreshLayout.StatusCallBackListen() {
            @Override
            public void onCallBack(int status) {
                // Maps the footer status to its text. Status 3 gives a different text depending on
                // whether any comment is loaded, and onDiscuss relies on this when it refreshes
                // the footer after inserting the first comment.
                TextView barName = (TextView) mCustomLoadMoreView.findViewById(R.id.home_bar_name);
                if (status == 0) {
                    barName.setText("点击加载更多");
                } else if (status == 1) {
                    //正在加载
                    barName.setText("加载中...");
                } else if (status == 2) {
                    //加载失败
                    barName.setText("加载失败，点击重新加载");
                } else if (status == 3) {
                    //数据加载完成
                    if (mCommentList != null && !mCommentList.isEmpty()) {
                        barName.setText("没有更多评论了");
                    } else {
                        barName.setText("暂无评论");
                    }
                }
            }
        });
        mDiscussAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter tags clicked views with the row index into mCommentList. Views with
                // any other tag are ignored.
                if (v.getTag() instanceof Integer) {
                    int position = (int) v.getTag();
                    NewsCommentListBean commentListBean = mCommentList.get(position);
                    // The reply popup gets the comment's id and reply count together with this
                    // article's id, admin flag and type. Rows exist only after mDetailBean has
                    // been filled, so getId here has a bean to read.
                    NewsDiscussBean bean = new NewsDiscussBean();
                    bean.setCommentCnt(commentListBean.reply_num);
                    bean.setDiscussId(commentListBean.id);
                    bean.setNewsId(mDetailBean.getId());
                    bean.setIsAdmin(mIsAdmin);
                    bean.setType(mType);
                    NewsDiscussDetailsWindow discussDetailsWindow = new NewsDiscussDetailsWindow(mContext, bean);
                    discussDetailsWindow.show(v);
                }
            }
        });
        mDiscussAdapter.setOnZanClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() instanceof Integer) {
                    int position = (int) v.getTag();
                    NewsCommentListBean bean = mCommentList.get(position);
                    // The row is updated at once. The praise request is sent, then the flag and
                    // count change locally and the list redraws without waiting for any reply.
                    if (mLoginBean != null) {
                        NewsRequestHelper.setNewsLikePraise(NewsOrdinaryDetailsFragment.this, mLoginBean.id, bean.id, 0, 1, mDetailBean.getIsAdmin(),bean.userid);
                        bean.praise_flag = 1;
                        bean.praise_num++;
                        newsAutoRefreshLayout.notifyDataSetChanged();
                    } else {
                        // Without a login the login screen opens, and the callback only stores the
                        // result, so the user has to tap praise again.
                        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                mLoginBean = bean;
                            }
                        });
                    }
                }
            }
        });
        newsAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

            // Left empty because the layout is set to load only from the end, as the mode set
            // above shows.
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                //网络请求下载数据
                if (mCommentList != null && !mCommentList.isEmpty()) {
                    NewsRequestHelper.getNewsCommentList(NewsOrdinaryDetailsFragment.this, mId, 0, mType, mCommentList.get(mCommentList.size() - 1).id);
                } else {
                    newsAutoRefreshLayout.onLoadMoreFinish();
                }
            }
        });
        //初始化头布局
        initHeadView();
        //初始化底部
        inintBottomView();
        initLoadingClick();
        initWebView();
    }

    /**
     * 点击重新加载
     */
    private void initLoadingClick() {
        // The retry tap requests the detail again. After a page error, onReceivedError replaces
        // this callback with one that reloads the failing URL instead.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {

            @Override
            public void onclick() {
                getData();
            }
        });
    }

    private void initHeadView() {
        // The article header becomes the list's header view, so the WebView scrolls together with
        // the comments below it.
        mHeadView = LayoutInflater.from(mContext).inflate(R.layout.news_ordinary_details_head, null);
        newsAutoRefreshLayout.setHeaderView(mHeadView);
        mNewsTitleTv = (TextView) mHeadView.findViewById(R.id.news_title_tv);
        mNewsDescribeTv = (TextView) mHeadView.findViewById(R.id.news_describe_tv);
        mNewsBottomExpand = (NewsBottomExpand) mHeadView.findViewById(R.id.news_bottom_expand);
        mNewsLookTv = (TextView) mHeadView.findViewById(R.id.news_look_tv);
        mWebView = (WebView) mHeadView.findViewById(R.id.news_webView);
        mWebView.setFocusable(false);
        mWebView.setFocusableInTouchMode(false);
        mProgressBar = (NumberProgressBar) mHeadView.findViewById(R.id.webview_progressbar);
        mNewsBottomExpand.setLikeClick(new NewsBottomExpand.likeClick() {
            @Override
            public void onClick() {
                //点击点赞去检查登录
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (mLoginBean != null) {
                    //进行点赞请求
                    NewsRequestHelper.setNewsLikePraise(NewsOrdinaryDetailsFragment.this, mLoginBean.id, mId, 1, 0, mIsAdmin, null);
                } else {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            mLoginBean = bean;
                        }
                    });
                }
            }
        });
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        finishBtnIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        closeBtnIv.setImageDrawable(SkinUtils.getInstance().getTopCloseIcon());
        ThemeColorUtils.setTopNavBgColor(titleBarLayout, mTitleBarLineView);
        ThemeColorUtils.setTopNavTxtColor(titleTV);
        // The close button is hidden when any bottom menu entry has type 7. The loop keeps running
        // after a match, which only repeats the same hide. The home result and its bottom section
        // must be non-null by this point.
        List<AppBottomNewsMenuEntity> list = mAppcation.getHomeResult().getBottom().getMenus();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType() == 7) {
                    closeBtnIv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 初始化底部视图
     */
    private void inintBottomView() {
        // The badge is bound to the comment button area. setCommentCntData writes the count into
        // it.
        newsMsgNumBadge = ViewUtils.createNewsCommentBadgeView(mContext.getApplicationContext());
        newsMsgNumBadge.bindTarget(newsMsgNumLy);
        mNewsBottomCommentView.setContentCallBack(new NewsBottomCommentView.SendCommentContentCallBack() {
            @Override
            public void onCallback(String content) {
                // The text is kept in mDiscuss so that onDiscuss can build the local entry once
                // the server confirms. Without a login the text is not sent, and the user has to
                // send again after logging in.
                mDiscuss = content;
                if (mLoginBean != null) {
                    // The progress dialog is closed in the submit branch of dispatchNetResponse,
                    // whatever the flag is.
                    showProgressDialog();
                    //发布评论
                    NewsRequestHelper.submitNewsComments(NewsOrdinaryDetailsFragment.this, mId, mLoginBean.id, mDiscuss, null, null, null, mIsAdmin, mType, mLoginBean.nickname);
                } else {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            mLoginBean = bean;
                        }
                    });
                }
            }

            @Override
            public void onHideCallback() {
                //获取当前评论框内的内容进行暂存
                String graftString = mNewsBottomCommentView.getEditContent();
                AppPreferenceHelper.getInstance().saveReplyNewsGraft(mId, graftString);
            }
        });
    }


    /**
     * 获取数据
     */
    private void getData() {
        // The reply arrives in dispatchNetResponse, which calls setData on success or shows an
        // empty or failure view otherwise.
        mLoadDataView.loading();
        NewsRequestHelper.getNewsDetail(this, mId, mType, mIsAdmin);
    }

    /**
     * 初始化webView
     */
    private void initWebView() {
        WebSettingUtils.initWebSetting(mWebView);
        mWebView.requestFocusFromTouch();
        DemoJavascriptInterface jInterface = new DemoJavascriptInterface(mContext, mWebView);
        // DemoJavascriptInterface is exposed to scripts in pages loaded here under the name
        // chanceapp, so those pages can call into it.
        mWebView.addJavascriptInterface(jInterface, "chanceapp");
        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are handed to any app that can view the URL. If no app can, or the URL
                // does not parse, the exception is swallowed and nothing happens.
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception ex) {

                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new page load clears the error flag, so a reload that succeeds can dismiss the
                // failure view.
                iserror = false;
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
                // Skipped after an error, so the failure view shown by onReceivedError stays on
                // screen.
                if (mLoadDataView != null && !iserror) {
                    mLoadDataView.loadSuccess();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Outside sites open in the browser, away from the chanceapp bridge.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"))
                        && !TextUtils.equals(Uri.parse(url).getHost(), mArticleHost)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                }

                // android H5点击链接可实现相应的触发事件
                // 调用拨号程序
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            // Drops the four-character "tel:" prefix. For example, "tel:12345"
                            // gives "12345".
                            String phoneNum = url.substring(4);
                            requestPhonePerssion(phoneNum);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            view.loadUrl(url);
                        } else {
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse(url);
                                intent.setData(content_url);
                                startActivity(intent);
                            } catch (Exception e) {
                            }

                        }
                    }
                    return true;
                } else if (!TextUtils.isEmpty(url)
                        && ((hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) || (hitTestResult
                        .getType() == WebView.HitTestResult.PHONE_TYPE))) {
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                        return true;

                    }

                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The error is marked before onPageFinished runs, which suppresses the success
                // call. The retry button is then pointed at the failing URL instead of at getData.
                iserror = true;
                mLoadDataView.loadFailure("加载失败：" + description);
                mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {

                    @Override
                    public void onclick() {
                        mLoadDataView.loading();
                        mWebView.loadUrl(failingUrl);
                    }
                });
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            //进入自定义的播放页面
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                //横屏
                fullScreenForVedio();
                mWebView.setVisibility(View.GONE);
                mVideoContainer.setVisibility(View.VISIBLE);
                mVideoContainer.addView(view);
                //设置全屏播放回调
                mCallBack = callback;
                super.onShowCustomView(view, callback);
            }

            //退出自定义的播放页面
            @Override
            public void onHideCustomView() {
                //竖屏
                quitFullScreenForVedio();
                //停止播放
                if (mCallBack != null) {
                    mCallBack.onCustomViewHidden();
                }
                mWebView.setVisibility(View.VISIBLE);
                mVideoContainer.removeAllViews();
                mVideoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }

            // Drives the header progress bar. The page start and finish callbacks above show and
            // hide it.
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);// 设置进度
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The page's location prompt is answered by the runtime permission result. When
                // granted, it passes true with retain set to false, so the page is asked again on
                // its next request. When denied, it passes false.
                PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onSucuess() {
                        callback.invoke(origin, true, false);
                        // After permission is granted, a location fix is requested. On success, if
                        // the network location provider is off, a dialog offers the system
                        // location settings. The fix itself is not used here.
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                            @Override
                            public void Success(AMapLocation location) {
                                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                boolean netWorkStatus = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                if (!netWorkStatus) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 转到手机设置界面，用户设置GPS
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
                                        }
                                    });
                                    builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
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
        // A prefetched bean fills the views directly. Otherwise the detail is requested, and
        // setData runs later from dispatchNetResponse.
        if (mDetailBean != null) {
            setData();
        } else {
            getData();
        }
    }

    //---------------------------------------以下是底部操作-----------------------

    public void onMsgClick() {
        // With no comments, the tap opens the input after login and restores this article's saved
        // draft. Otherwise it toggles the list between the top and the first comment. mDetailBean
        // must be set before this is called.
        if (mDetailBean.getCommentCnt() <= 0) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    mLoginBean = bean;
                    String graft = AppPreferenceHelper.getInstance().getReplyNewsGraft(mId);
                    mNewsBottomCommentView.setEditContent(graft);
                    mNewsBottomCommentView.show();
                }
            });
        } else {
            if (mIsGoTop) {
                mIsGoTop = false;
                // Position 0 is the header. The other branch scrolls to position 1 with a 10dp
                // offset, which places the row after the header near the top.
                scrollToPosition(0, 0);
            } else {
                mIsGoTop = true;
                scrollToPosition(1, DensityUtils.dip2px(mContext, 10));
            }
        }
    }

    private void scrollToPosition(int po, int offset) {
        //自动滚动到指定的某项item，可以定制滚动的方向，
        newsAutoRefreshLayout.scrollToPositionOffset(po, offset);
    }

    private void fullScreenForVedio() {
        //去掉状态栏
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //屏幕常亮
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //横屏
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void quitFullScreenForVedio() {
        //恢复状态栏
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        // Clears only the full-screen bit and keeps the other flags. For example, flags with
        // full-screen and keep-screen-on set lose only full-screen here, and keep-screen-on is
        // cleared two calls later.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        //取消屏幕常亮
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //竖屏
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 头部控制
     */
    public void onTitleBarClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                // Back finishes the host activity. Close starts MainActivity with CLEAR_TOP, which
                // closes the activities above an existing MainActivity in the task, and adds the
                // "go_home" extra with value 1010.
                getActivity().finish();
                break;
            case R.id.iv_left_close:
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//关闭所有的activity，只留一个
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//打开一个新的activity
                intent.putExtra("go_home", 1010);
                getActivity().startActivity(intent);
                break;
        }
    }

    public void onInputDiscussClick(View view) {
        // Opens the comment input only after login, filled with the draft saved for this article.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

            @Override
            public void onLogin(LoginBean bean) {
                mLoginBean = bean;
                String graft = AppPreferenceHelper.getInstance().getReplyNewsGraft(mId);
                mNewsBottomCommentView.setEditContent(graft);
                mNewsBottomCommentView.show();
            }
        });

    }

    public void onShareClick() {
        showMoreItem();
    }

    private void showMoreItem() {
        // Builds a one-item menu of type 1017 and passes the share data to the window. The
        // callback returns true for the item it handles and false for any other type.
        List<OMenuItem> titleItems = new ArrayList<>();
        titleItems.add(MenuUtils.getMenuItem(1017));
        TopNavMenuWindow menuPopupwindow = new TopNavMenuWindow((BaseActivity) mActivity, titleItems, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                switch (item.getType()) {
                    case 1017://复制链接
                        // A blank share URL consumes the click without copying anything or showing
                        // a toast.
                        if (StringUtils.isNullWithTrim(mDetailBean.getShareUrl())) {
                            return true;
                        }
                        ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        manager.setText(mDetailBean.getShareUrl());
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.copySucced());
                        return true;
                    default:
                        return false;
                }
            }
        }, false, false, false);
        // The window is anchored to the comment-count area of the bottom bar.
        menuPopupwindow.setmShareObj(getShareObj());
        menuPopupwindow.showPopupwindow(newsMsgNumLy);
    }

    private ShareObj getShareObj() {
        // With no detail bean yet, an empty ShareObj is returned. Admin articles get share type 28
        // and all others get 3.
        ShareObj shareObj = new ShareObj();
        if (mDetailBean != null) {
            shareObj.setTitle(mDetailBean.getShareTitle());
            shareObj.setContent(mDetailBean.getShareTxt());
            shareObj.setImgUrl(mDetailBean.getSharePic());
            shareObj.setShareUrl(mDetailBean.getShareUrl());
            if (mIsAdmin > 0) {
                shareObj.setShareType(28);
            } else {
                shareObj.setShareType(3);
            }
            shareObj.setShareId(String.valueOf(mId));
        }
        return shareObj;
    }

    public void onCollectClick() {
        // Collecting needs a non-blank user id. The type is 10 for admin articles and 3 otherwise,
        // and a collectFlag of 1 decides between removing the collect and adding it.
        if (mLoginBean != null && !StringUtils.isNullWithTrim(mLoginBean.id)) {
            int type;
            if(mDetailBean.getIsAdmin()>0){
                type = 10;
            }else{
                type = 3;
            }
            if (mDetailBean.getCollectFlag() == 1) {
                showProgressDialog(NewsTipStringUtils.cancelCollectLoadingTips());
                //取消收藏
                MineRemoteRequestHelper.deteteCollectData(this, type, mId + "", mLoginBean.id);
            } else {
                //收藏
                showProgressDialog(NewsTipStringUtils.collectLoadingTips());
                // mId must be numeric here because Integer.valueOf parses it. A non-numeric id
                // throws NumberFormatException.
                CommonRequestHelper.collection(this, Integer.valueOf(mId), type, mLoginBean.id);
            }
        } else {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                @Override
                public void onLogin(LoginBean bean) {
                    mLoginBean = bean;
                }
            });
        }
    }

    @Override
    protected void dispatchNetResponse(String flag, int resultCode, String json, Object data) {
        // Replies are routed first by result code and then by flag: "500" applies the data, "-1"
        // reports that there is no network, and any other flag shows a failure message taken from
        // the json or the data.
        switch (resultCode) {
            case 4118://详情
                if ("500".equals(flag)) {
                    // A success reply that does not carry a NewsDetailBean shows the empty view
                    // instead of the article.
                    if (data != null && data instanceof NewsDetailBean) {
                        //设置数据
                        mDetailBean = (NewsDetailBean) data;
                        setData();
                    } else {
                        mLoadDataView.loadNoData();
                    }
                } else if (flag.equals("-1")) {
                    mLoadDataView.loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // For other flags, the data's text, if any, is shown in the empty view.
                    if (data != null) {
                        mLoadDataView.loadNoData(data.toString());
                    } else {
                        mLoadDataView.loadNoData();
                    }
                }
                break;
            case 4121://评论列表
                cancelProgressDialog();
                if ("500".equals(flag)) {
                    if (data != null && data instanceof List) {
                        List<NewsCommentListBean> list = (List<NewsCommentListBean>) data;//评论列表
                        // A non-empty page is appended and the footer returns to the load-more
                        // state. An empty page, or data that is not a list, marks loading as
                        // finished.
                        if (list != null && !list.isEmpty()) {
                            mCommentList.addAll(list);
                            newsAutoRefreshLayout.onLoadMoreSuccesse();
                        } else {
                            newsAutoRefreshLayout.onLoadMoreFinish();
                        }
                        newsAutoRefreshLayout.notifyDataSetChanged();
                    } else {
                        newsAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(flag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), json);
                }
                break;
            case 4129://发布评论
                cancelProgressDialog();
                if (flag.equals("500")) {
                    JSONObject jsonObject = null;
                    // The reply's msg field holds a JSON string that describes the new comment. If
                    // parsing fails, jsonObject stays null and success is shown without updating
                    // the count or the list.
                    try {
                        JSONObject object = new JSONObject(json);
                        String newsCommentJson = object.optString("msg");
                        jsonObject = new JSONObject(newsCommentJson);
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                    if (jsonObject == null) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.discussSucced());
                    } else if ("0".equals(jsonObject.optString("status"))) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                    } else {
                        ToastUtils.showShortToast(mContext, TipStringUtils.discussSucced());
                        String deviceName = jsonObject.optString("device_name");//发布评论设备名称
                        String discussId = jsonObject.optString("id");
                        //更新评论数目显示
                        mDetailBean.setCommentCnt(mDetailBean.getCommentCnt() + 1);
                        setCommentCntData();
                        //将新评论加入列表
                        onDiscuss(deviceName, discussId);
                    }
                    // Every reply with flag "500" hides and clears the input, whichever toast was
                    // shown.
                    mNewsBottomCommentView.hideClear();
                } else if ("-1".equals(flag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), json);
                }
                break;
            case 1794://取消收藏
                cancelProgressDialog();
                if (flag.equals("500")) {
                    // After removal, the local flag and icon are updated, and an event with
                    // operation 65554 and flag 0 goes to other listeners.
                    mEvent.setFlag(0);
                    mDetailBean.setCollectFlag(0);
                    setCollectData();
                    mEvent.setOperation(65554);
                    EventBus.getDefault().post(mEvent);
                    ToastUtils.showShortToast(mActivity, TipStringUtils.cancelCollectSucced());
                } else if ("-1".equals(flag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), json);
                }
                break;
            case 1795://收藏
                cancelProgressDialog();
                // Flags "500" and "505" both mark the article as collected, update the icon and
                // post the same event with operation 65554 and flag 1.
                if ("500".equals(flag)) {
                    //同步数据
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    mDetailBean.setCollectFlag(1);
                    setCollectData();
                    mEvent.setFlag(1);
                    mEvent.setOperation(65554);
                    EventBus.getDefault().post(mEvent);
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                } else if ("505".equals(flag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    mDetailBean.setCollectFlag(1);
                    setCollectData();
                    mEvent.setFlag(1);
                    mEvent.setOperation(65554);
                    EventBus.getDefault().post(mEvent);
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                } else if ("-1".equals(flag)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), json);
                }
                break;
        }
    }

    /**
     * 评论成功后将新评论插入列表并发送通知
     */
    private void onDiscuss(String deviceName, String id) {
        // The row is built from the cached login and the text kept in mDiscuss. creation_time is
        // whole seconds as a string; for example, 12345 ms gives "12". The reply and praise counts
        // start at zero.
        NewsCommentListBean listBean = new NewsCommentListBean();
        listBean.userid = mLoginBean.id;
        listBean.reply_num = 0;
        listBean.id = id;
        listBean.nickname = mLoginBean.nickname;
        listBean.photo = mLoginBean.headimage;
        //time
        listBean.creation_time = System.currentTimeMillis() / 1000 + "";
        listBean.device_name = deviceName;
        listBean.praise_num = 0;
        listBean.praise_flag = 0;
        listBean.levelId = mLoginBean.level_id;
        listBean.levelColor = mLoginBean.lc;
        listBean.medalTitle = mLoginBean.mtitle;
        listBean.medalPicture = mLoginBean.medal_pic;
        listBean.device_name = deviceName;
        listBean.content = mDiscuss;
        // Index 0 puts the new comment first, right after the header, which is why the scroll
        // below targets position 1.
        mCommentList.add(0, listBean);
        // When the footer is already in the finished state, it is finished again so that its text,
        // which depends on whether the list is empty, is computed again.
        if (newsAutoRefreshLayout.getLoadStatus() == 3) {
            newsAutoRefreshLayout.onLoadMoreFinish();
        }
        // Set so that the next comment-button tap returns to the top of the list.
        mIsGoTop = true;
        newsAutoRefreshLayout.notifyDataSetChanged();
        scrollToPosition(1, DensityUtils.dip2px(mContext, 10));
        // Operation 65557 carries the text, device name, new comment count and comment id to other
        // listeners. The count already includes the increment made in dispatchNetResponse.
        mEvent.setOperation(65557);
        mEvent.setContent(mDiscuss);
        mEvent.setDeviceName(deviceName);
        mEvent.setCount(mDetailBean.getCommentCnt());
        mEvent.setDiscussId(id);
        EventBus.getDefault().post(mEvent);
    }

    private void setData() {
        mLoadDataView.loadSuccess();
        if (!StringUtils.isNullWithTrim(mDetailBean.getContent().body)) {
            // WebSiteUtils turns the body field and the app version name into the article URL. Its
            // host is stored before loading, so the first link tap already compares against it. A
            // blank body loads nothing and leaves the host null.
            String articleUrl = WebSiteUtils.getNewsDetailSite(mDetailBean.getContent().body, SystemTool.getAppVersionName(mContext));
            mArticleHost = Uri.parse(articleUrl).getHost();
            mWebView.loadUrl(articleUrl);
        }
        mNewsTitleTv.setText(mDetailBean.getTitle());
        // Source and formatted time, separated by three spaces.
        mNewsDescribeTv.setText(mDetailBean.getSource() + "   " + TimeUtil.getStandardTime(String.valueOf(mDetailBean.getDate())));
        mNewsBottomExpand.setData(mDetailBean);
        mNewsLookTv.setText(NumberDisplyFormat.showSayCount(mDetailBean.getReadCount()));
        // Up to 10 preloaded comments marks the list as finished, and more than 10 lets the footer
        // load more. For example, 10 comments means finished, while 11 means a later page is
        // requested after the 11th comment's id.
        if (mDetailBean.getComment() == null || mDetailBean.getComment().isEmpty()) {
            newsAutoRefreshLayout.onLoadMoreFinish();
        } else {
            mCommentList.addAll(mDetailBean.getComment());
            if (mDetailBean.getComment().size() <= 10) {
                newsAutoRefreshLayout.onLoadMoreFinish();
            } else {
                newsAutoRefreshLayout.onLoadMoreSuccesse();
            }
        }
        newsAutoRefreshLayout.notifyDataSetChanged();
        setCollectData();
        setCommentCntData();
        newsAutoRefreshLayout.scrollBy(0, 0);
    }

    /**
     * 设置收藏数据
     */
    private void setCollectData() {
        // A collectFlag of 1 shows the collected icon, and any other value shows the not-collected
        // icon.
        if (mDetailBean.getCollectFlag() == 1) {
            Drawable collectDrawable = getResources().getDrawable(R.drawable.recruit_collect_img);
            newsCollectBtnIv.setImageDrawable(collectDrawable);
        } else {
            Drawable collectDrawable = getResources().getDrawable(R.drawable.recruit_no_collect_img);
            newsCollectBtnIv.setImageDrawable(collectDrawable);
        }
    }

    /**
     * 设置评论数目
     */
    private void setCommentCntData() {
        // A count of zero goes to setBadgeNumber. Non-zero counts are passed through showSayCount
        // and set as badge text.
        if (mDetailBean.getCommentCnt() == 0) {
            newsMsgNumBadge.setBadgeNumber(mDetailBean.getCommentCnt());
        } else {
            newsMsgNumBadge.setBadgeText(NumberDisplyFormat.showSayCount(mDetailBean.getCommentCnt()));
        }
    }

    /**
     * 接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NewsZanEvent event) {
        // Operation 65558 sets the reply count on the comment whose id matches the event's discuss
        // id. Operation 65552 marks as praised the comment whose id equals the event's news id,
        // using the event's count. Only the first match is changed, and the operations this
        // fragment posts itself match neither branch.
        if (event == null) return;
        if (mCommentList != null && mCommentList.size() > 0) {
            if (event.getOperation() == 65558) {
                for (NewsCommentListBean listBean : mCommentList) {
                    if (listBean.id.equals(event.getDiscussId())) {
                        listBean.reply_num = event.getDiscussReplyNum();
                        newsAutoRefreshLayout.notifyDataSetChanged();
                        break;
                    }
                }
            } else if (event.getOperation() == 65552) {
                for (NewsCommentListBean listBean : mCommentList) {
                    if (listBean.id.equals(event.getNewsId())) {
                        listBean.praise_flag = 1;
                        listBean.praise_num = event.getCount();
                        newsAutoRefreshLayout.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Created in initData. onResume and onDestroy check it for null before giving up focus.
     */
    AudioManager audioManager;

    AudioManager.OnAudioFocusChangeListener listener;

    @Override
    public void onResume() {
        try {
            if (mWebView != null) {
                try {
                    // WebView.onResume is reached both through reflection and by the direct call
                    // below. Failures from the reflective call are dropped, and failures of the
                    // outer block are only logged.
                    mWebView.getClass().getMethod("onResume").invoke(mWebView,(Object[])null);
                } catch (Exception e) {

                }
                mWebView.onResume();
            }
        } catch (Exception e) {
            OLog.e(e.toString());
        }
        if (audioManager != null) {
            try {
                // Coming back to the screen gives up the transient music focus taken in onPause.
                audioManager.abandonAudioFocus(listener);
            } catch (Exception e) {

            }
        }


        super.onResume();
    }

    @Override
    public void onPause() {
        try {
            if (mWebView != null) {
                try {
                    mWebView.getClass().getMethod("onPause").invoke(mWebView,(Object[])null);

                } catch (Exception e) {
                }
                mWebView.onPause();
            }
        } catch (Exception e) {
            OLog.e(e.toString());
        }
        // Transient music focus is requested on leaving, with up to 10 attempts. If every request
        // is refused, retryCount reaches 10 on the tenth refusal and the loop stops. Any
        // exception, including one from a null audioManager, is swallowed.
        int retryCount = 0;

        try {
            while (audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                if (++retryCount >= 10) {
                    break;
                }
            }
        } catch (Exception e) {

        }
        super.onPause();
        // If the comment input is open when the fragment pauses, its text is saved as this
        // article's draft.
        if (mNewsBottomCommentView.showinput) {
            mNewsBottomCommentView.backSaveGraft(mId);
        }

    }

    @Override
    public void onDestroy() {
        // After the base teardown, focus is given up, the WebView's form data is cleared and the
        // WebView is destroyed. The view unbinding and the EventBus unregistration then undo what
        // inflaterView set up.
        super.onDestroy();
        if (audioManager != null) {
            try {
                audioManager.abandonAudioFocus(listener);
            } catch (Exception e) {

            }
        }
        mWebView.clearFormData();
        mWebView.destroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
