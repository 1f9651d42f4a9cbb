/*
 * Shows a news video detail screen: a player at the top, then a header with title, source and
 * time, a praise button and recommended items, followed by a paged comment list and a bottom
 * comment input. The detail bean comes from the fragment arguments; initData copies its ids,
 * initWidget builds the header, comment list and player, and setData then fills every view from
 * mDetailBean. Praise, comment, comment-praise and collect actions send requests through the
 * helper classes with this fragment as the receiver, and dispatchNetResponse applies each result
 * by tag to the shared mDetailBean and mCommentList before refreshing views. Changes are posted as
 * NewsZanEvent over EventBus, and the fragment also subscribes to those events to update reply and
 * praise counts. onDestroyView releases the player, the EventBus registration, pending handler
 * messages and the view bindings.
 */
package com.melritra.zailuliang.activity.news;

import android.app.Activity;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.news.NewsEpisodeDiscussAdapter;
import com.melritra.zailuliang.adapter.news.NewsVideoRecommendAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.TimeUtil;
import com.melritra.zailuliang.core.utils.ViewUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.NewsRequestHelper;
import com.melritra.zailuliang.data.news.NewsCommentListBean;
import com.melritra.zailuliang.data.news.NewsDetailBean;
import com.melritra.zailuliang.data.news.NewsDiscussBean;
import com.melritra.zailuliang.data.news.NewsRecListBean;
import com.melritra.zailuliang.eventbus.NewsZanEvent;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.NewsTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.videoplayer.GSYVideoManager;
import com.melritra.zailuliang.videoplayer.builder.GSYVideoOptionBuilder;
import com.melritra.zailuliang.videoplayer.listener.GSYSampleCallBack;
import com.melritra.zailuliang.videoplayer.utils.GSYVideoHelper;
import com.melritra.zailuliang.videoplayer.utils.OrientationUtils;
import com.melritra.zailuliang.videoplayer.video.StandardGSYVideoPlayer;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.NewsBottomCommentView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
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
 * 新闻视频详情
 */
public class NewsVideoDetailsFragment extends BaseFragment {

    /**
     * Root of the inflated layout; besides being returned to the fragment, it is handed to the
     * discuss details window as its host view.
     */
    private View mView;


    StandardGSYVideoPlayer mVideoPlayer;//播放的view
    /**
     * Cover layout (thumbnail image plus duration label) inflated once in inflaterView, then sized
     * and filled in setVideoData and given to the player as its thumb view.
     */
    private View mCoverView;
    ImageView newsVideoDetailBack;
    AutoRefreshLayout newsEpisodeAutoLayout;
    private View mRecommendRl;
    private RecyclerView mRecommendNewsRl;
    ImageView newsCollectBtnIv;
    NewsBottomCommentView mNewsBottomCommentView;
    QBadgeView newsMsgNumBadge;
    View newsMsgNumLy;
    RelativeLayout newsDiscussWindowLayout;//手机浏览普通回复view
    CoordinatorLayout newsVideoDiscussLayout;


    private TextView mNewsDescribeTv;//描述
    private TextView mNewsTitleTv;//标题

    private LinearLayout mNewsZanLl;
    private TextView mNewsZanTv;
    private ImageView mNewsZanIv;

    /**
     * Both adapters share their backing lists with this fragment, so every add to mCommentList or
     * mRecommendList must be followed by a notify call on the list or layout.
     */
    private NewsEpisodeDiscussAdapter mDiscussAdapter;//吐槽回复
    private NewsVideoRecommendAdapter mRecommendAdapter;//推荐
    private List<NewsCommentListBean> mCommentList;//吐槽回复数据
    private List<NewsRecListBean> mRecommendList;
    private LoginBean mLoginBean;
    /**
     * mType and mIsAdmin are copied from the detail bean in initData and forwarded unchanged to
     * the detail, comment and praise requests; mIsAdmin > 0 also selects collect type 10 and share
     * type 28.
     */
    private int mType;
    private int mIsAdmin;
    private String mId;//新闻id
    private NewsDetailBean mDetailBean;//新闻详情
    /**
     * Holds the submitted comment text until the server confirms it, so onDiscuss can insert the
     * same text into the local list.
     */
    private String mDiscuss;//吐槽评论内容
    private View mCustomLoadMoreView;
    /**
     * One-shot flag: scrollToComment reads it once and clears it, so a later setData after a
     * reload does not jump to the comments again.
     */
    private boolean mGoComment;//是否直接跳到评论
    /**
     * Toggle for the comment button: true means the next tap scrolls back to position 0, false
     * means it scrolls to position 1.
     */
    private boolean mIsGoTop;//是否回到顶部
    /**
     * Created with fixed player options in initVideo; setVideoData adds the URL, cover and title
     * and then builds it onto mVideoPlayer, so initVideo must run first.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private NewsVideoDiscussDetailsWindow discussDetailsWindow;//回复详情
    LoadDataView mLoadDataView;

    private Unbinder mUnbinder;

    private BitmapManager mImageLoader = BitmapManager.get();

    /**
     * Created with rotation disabled; it only rotates when the fullscreen button calls
     * resolveByClick.
     */
    OrientationUtils orientationUtils;
    private boolean isFull;


    /**
     * The id argument is stored, but initData takes mId from the serialized bean, so the bean must
     * be non-null and carry the id.
     */
    public static NewsVideoDetailsFragment newInstance(String id, NewsDetailBean detailBean, boolean goComment) {
        NewsVideoDetailsFragment fragment = new NewsVideoDetailsFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putSerializable("detailBean", detailBean);
        args.putBoolean("goComment", goComment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.news_fragment_video_details_layout, container, false);
        // The Unbinder is kept so onDestroyView can release the bindings as its last step.
        mUnbinder = ButterKnife.bind(this, mView);
        // Inflated against the container only for layout params (attachToRoot false); the cover is
        // attached later by the player.
        mCoverView = LayoutInflater.from(mContext).inflate(R.layout.news_video_list_item_cover, container, false);
        // Registered here and unregistered in onDestroyView, so the subscription lasts exactly as
        // long as the fragment's view.
        EventBus.getDefault().register(this);//开启订阅
        return mView;
    }

    @Override
    protected void initData() {
        super.initData();
        // When the skin draws under the status bar, the back button gets a top margin equal to the
        // status bar height so it is not covered; the params object is changed in place.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) newsVideoDetailBack.getLayoutParams();
            layoutParams.setMargins(0, DensityUtils.getStatusHeight(mContext),0,0);
        }
        // May be null when nobody is logged in; every action below checks it and falls back to the
        // login screen.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Read without a null check, so a fragment created without a detail bean fails here with a
        // NullPointerException.
        mDetailBean = (NewsDetailBean) getArguments().getSerializable("detailBean");
        mId = mDetailBean.getId();
        mType = mDetailBean.getType();
        mIsAdmin = mDetailBean.getIsAdmin();
        mGoComment = getArguments().getBoolean("goComment",false);

        // Created here, before initWidget passes it to the discuss adapter, so the adapter and
        // this fragment share one list.
        mCommentList = new ArrayList<NewsCommentListBean>();
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);

        // Order matters: the header is set before initDiscussView installs the adapter, and
        // initVideo must create gsyVideoOptionBuilder before setData calls setVideoData.
        initHeadView();
        initDiscussView();
        initVideo();

        // The window shows a comment's replies inside the given layouts; hiding it restarts the
        // bottom comment view, which the item click stops before showing it.
        discussDetailsWindow = new NewsVideoDiscussDetailsWindow(mContext,mView,newsDiscussWindowLayout,newsVideoDiscussLayout);
        discussDetailsWindow.setCallBack(new NewsVideoDiscussDetailsWindow.DialogCallBack() {
            @Override
            public void onHideCallback() {
                mNewsBottomCommentView.setStop(false);
            }
        });

        onBackPress();

        // Retry after a failed load refetches the detail with the same id, type and admin flag;
        // the reply is handled in dispatchNetResponse, where the news-detail case calls setData
        // again.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mLoadDataView.loading();
                NewsRequestHelper.getNewsDetail(NewsVideoDetailsFragment.this,mId, mType, mIsAdmin);
            }
        });
        // The first render uses the bean passed in the arguments, so the loading view goes
        // straight to success without waiting for a request.
        mLoadDataView.loadSuccess();

        setData();

    }

    private void initHeadView(){
        // The header is inflated without a parent and given to the refresh layout, so it scrolls
        // as the first row of the comment list.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.news_item_video_details_head,null);
        newsEpisodeAutoLayout.setHeaderView(headView);
        mNewsTitleTv = (TextView) headView.findViewById(R.id.news_title_tv);
        mNewsDescribeTv = (TextView) headView.findViewById(R.id.news_describe_tv);
        mRecommendRl = headView.findViewById(R.id.recommend_rl);
        mRecommendNewsRl = (RecyclerView) headView.findViewById(R.id.recommend_news_rl);
        // Turning off focus keeps the nested recommended list from taking focus when it is laid
        // out inside the outer list.
        mRecommendNewsRl.setFocusable(false);
        mRecommendNewsRl.setFocusableInTouchMode(false);
        mRecommendNewsRl.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecommendList = new ArrayList<>();
        mRecommendAdapter = new NewsVideoRecommendAdapter(mRecommendList);
        mRecommendNewsRl.setAdapter(mRecommendAdapter);

        mRecommendAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter tags each item view with its position; a tap opens that item's
                // detail screen and finishes the current activity, so the new screen replaces this
                // one instead of stacking on it.
                if (v.getTag()!=null && v.getTag() instanceof  Integer){
                    int position = (int) v.getTag();
                    NewsRecListBean recListBean = mRecommendList.get(position);
                    NewsDetailsActivity.laucnher(mContext,recListBean.getType(),recListBean.getIsAdmin(),recListBean.getId());
                    getActivity().finish();
                }
            }
        });

        mNewsZanLl = (LinearLayout) headView.findViewById(R.id.news_zan_ll);
        mNewsZanTv = (TextView) headView.findViewById(R.id.news_zan_tv);
        mNewsZanIv = (ImageView) headView.findViewById(R.id.news_zan_iv);
        mNewsZanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in path: the praise flag is set first, then the like list is scanned for
                // the user's id. Example: praiseNum 4 and the user absent gives addPraise, count
                // 5, and the user at index 0; if the user is already listed, only a toast is
                // shown. A null like list is replaced by an empty one before adding.
                if (mLoginBean != null) {
                    mDetailBean.setPraiseFlag(1);
                    boolean praise = true;
                    if (mDetailBean.getLike() != null) {
                        for (int i = 0; i < mDetailBean.getLike().size(); i++) {
                            if (mDetailBean.getLike().get(i).id.equals(mLoginBean.id)) {
                                praise = false;
                                break;
                            }
                        }

                        if (praise) {
                            addPraise();
                        } else {
                            ToastUtils.showShortToast(mContext,  NewsTipStringUtils.alreadyPraiseTips());
                        }
                    } else {
                        mDetailBean.setLike(new ArrayList<ForumRecentFansBean>());
                        addPraise();
                    }
                    // The event is posted on every logged-in tap, including the already-praised
                    // case, carrying the current praise count; the label is then redrawn from
                    // mDetailBean.
                    NewsZanEvent zanEvent = new NewsZanEvent();
                    zanEvent.setNewsId(mDetailBean.getId());
                    zanEvent.setOperation(65552);
                    zanEvent.setCount(mDetailBean.getPraiseNum());
                    EventBus.getDefault().post(zanEvent);//发送订阅
                    setZanData();
                } else {
                    // Not logged in: only mLoginBean is stored after login, so the user must tap
                    // praise again.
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

    private void addPraise(){
        // Re-reads the login from preferences before sending the request; the local count and like
        // list are updated right away without waiting for the reply.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean != null) {
            // Same request helper as comment praise, but with the news id, 0 as the fifth argument
            // and no target user id.
            NewsRequestHelper.setNewsLikePraise(this, mLoginBean.id, mId, 0, 0, mIsAdmin, null);
        }
        mDetailBean.setPraiseNum(mDetailBean.getPraiseNum() + 1);

        ForumRecentFansBean fansBean = new ForumRecentFansBean();
        fansBean.id = mLoginBean.id;
        fansBean.nickName = mLoginBean.nickname;
        fansBean.pic = mLoginBean.headimage;
        mDetailBean.getLike().add(0, fansBean);
    }

    private void setZanData(){
        // Praise flag 1 selects the pressed icon; any other value gets the normal icon.
        if(mDetailBean.getPraiseFlag() == 1){
            mNewsZanIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.news_episode_praise_pressed));
        }else{
            mNewsZanIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.news_episode_praise_nnormal));
        }

        //赞
        if(mDetailBean.getPraiseNum() <=0){
            mNewsZanTv.setText("赞");
        }else{
            mNewsZanTv.setText(NumberDisplyFormat.showSayCount(mDetailBean.getPraiseNum()));
        }
    }

    private void initDiscussView(){
        //回复
        newsMsgNumBadge = ViewUtils.createNewsCommentBadgeView(mContext.getApplicationContext());
        newsMsgNumBadge.bindTarget(newsMsgNumLy);
        //输入回复内容
        mNewsBottomCommentView.setContentCallBack(new NewsBottomCommentView.SendCommentContentCallBack() {
            @Override
            public void onCallback(String content) {
                // The text is stored in mDiscuss before the request so the 4129 response can
                // insert it locally; the progress dialog is closed in that response.
                mDiscuss = content;
                if (mLoginBean != null) {
                    showProgressDialog();
                    NewsRequestHelper.submitNewsComments(NewsVideoDetailsFragment.this, mId, mLoginBean.id, mDiscuss, null, null,
                            null, mIsAdmin, mType, mLoginBean.nickname);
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
                // Hiding the input stores its current text as a draft keyed by the news id, which
                // the input-opening paths read back with getReplyNewsGraft.
                String content = mNewsBottomCommentView.getEditContent();
                AppPreferenceHelper.getInstance().saveReplyNewsGraft(mId,content);
            }
        });

        //新闻详情回复
        mDiscussAdapter = new NewsEpisodeDiscussAdapter(mContext, mCommentList, null, 3);
        // Only pull-from-end is enabled; onRefresh below is empty, so the list grows only by
        // load-more.
        newsEpisodeAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        newsEpisodeAutoLayout.setBackgroundColor(getResources().getColor(R.color.white));
        newsEpisodeAutoLayout.setItemSpacing(0);
        mCustomLoadMoreView = LayoutInflater.from(mContext).inflate(R.layout.news_item_episode_bottom_nodata_layout, null);
        newsEpisodeAutoLayout.setCustomLoadMoreView(mCustomLoadMoreView, new AutoRefreshLayout.StatusCallBackListen() {//网络加载回调
            @Override
            public void onCallBack(int status) {
                TextView defaultLoadMoreView = (TextView) mCustomLoadMoreView.findViewById(R.id.home_bar_name);
                // Footer text follows the layout's load status: 0 idle, 1 loading, 2 failed, 3 no
                // more. At status 3 an empty list shows 暂无评论 and a non-empty one shows 没有更多评论了.
                if (status == 0) {//如果是正常状态
                    defaultLoadMoreView.setText("点击加载更多");
                } else if (status == 1) {//网络加载状态文字
                    defaultLoadMoreView.setText("加载中...");
                } else if (status == 2) {//网络加载失败文字
                    defaultLoadMoreView.setText("加载失败，点击重新加载");
                } else if (status == 3) {//没有更多数据（最后一页状态下显示）
                    if (mCommentList == null || mCommentList.isEmpty()) {
                        defaultLoadMoreView.setText("暂无评论");
                    } else {
                        defaultLoadMoreView.setText("没有更多评论了");
                    }
                }
            }
        });

        newsEpisodeAutoLayout.setAdapter(mDiscussAdapter);
        //新闻评论详情点击
        mDiscussAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a discuss bean from the tapped comment (reply count, comment id, news id,
                // admin flag and type), opens the replies window with it, and stops the bottom
                // input until the window hides.
                if (v.getTag() instanceof Integer) {
                    int position = (int) v.getTag();
                    NewsCommentListBean item = mCommentList.get(position);
                    NewsDiscussBean discussBean = new NewsDiscussBean();
                    discussBean.setCommentCnt(item.reply_num);
                    discussBean.setDiscussId(item.id);
                    discussBean.setNewsId(mDetailBean.getId());
                    discussBean.setIsAdmin(mIsAdmin);
                    discussBean.setType(mType);
                    discussDetailsWindow.show(discussBean);
                    mNewsBottomCommentView.setStop(true);
                }
            }
        });
        //新闻评论详情赞
        mDiscussAdapter.setOnZanClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsCommentListBean item;
                if (v.getTag() instanceof Integer) {
                    int position = (int) v.getTag();
                    // Comment praise is applied locally at once: the flag goes to 1 and the count
                    // rises by one without checking the current flag or waiting for the server.
                    if (mLoginBean != null) {
                        item = mCommentList.get(position);
                        NewsRequestHelper.setNewsLikePraise(NewsVideoDetailsFragment.this, mLoginBean.id, item.id, 0, 1, mDetailBean.getIsAdmin(),item.userid);
                        item.praise_flag = 1;
                        item.praise_num += 1;
                        newsEpisodeAutoLayout.notifyDataSetChanged();
                    } else {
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

        //自动加载网络刷新
        newsEpisodeAutoLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Paging uses the id of the last loaded comment as the cursor; with an empty list
                // there is no cursor, so loading is finished at once.
                if(mDetailBean != null && (mCommentList != null && !mCommentList.isEmpty())) {
                    NewsRequestHelper.getNewsCommentList(NewsVideoDetailsFragment.this, mId, 0, mType, mCommentList.get(mCommentList.size() - 1).id);
                }else {
                    newsEpisodeAutoLayout.onLoadMoreFinish();
                }
            }
        });
    }


    private void initVideo(){
        // Player height keeps a 16:9 ratio using integer division; a 1080 px wide screen gives
        // 1080 * 9 / 16 = 607.
        int height = DensityUtils.getScreenW(mCoverView.getContext()) * 9 / 16;
        mVideoPlayer.getLayoutParams().height = height;
        // A View can only have one parent, and adding one that already has a parent throws
        // IllegalStateException, so the cover is detached before it is handed to the player.
        if (mCoverView.getParent()!=null) {
            ((ViewGroup) mCoverView.getParent()).removeView(mCoverView);
        }

        // Requires mContext to be an Activity; sensor rotation is turned off and a fixed landscape
        // angle is set for manual fullscreen.
        orientationUtils = new OrientationUtils((Activity) mContext, mVideoPlayer);
        orientationUtils.setEnable(false);

        //设置非竖屏初始全屏角度
        orientationUtils.setIsLand(0);

        gsyVideoOptionBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        // Base options for the player: touch gestures off, lazy setup (setVideoData turns it off
        // before building), caching while playing, no automatic or system rotation, landscape
        // lock, fullscreen animation and a lock button in fullscreen.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setSetUpLazy(true)//延迟加载
                .setCacheWithPlay(true)//是否缓存
                .setRotateViewAuto(false)//设置根据屏幕自动旋转
                .setLockLand(true)//设置锁定
                .setRotateWithSystem(false)
                .setShowFullAnimation(true)// 打开动画
                .setNeedLockFull(true)//设置锁屏
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // The title text view is shown only in fullscreen and filled from the
                        // first extra argument, which is cast to String; leaving fullscreen hides
                        // it again.
                        mVideoPlayer.getCurrentPlayer().getTitleTextView().setVisibility(View.VISIBLE);
                        mVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String)objects[0]);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        mVideoPlayer.getCurrentPlayer().getTitleTextView().setVisibility(View.GONE);
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        if(mDetailBean!=null){
                            // The view-count request is sent only when no cached file exists for
                            // the video URL, so cached replays are not counted; its reply goes to
                            // mHandler.
                            if(!mVideoPlayer.getCachFile(mDetailBean.getContent().body)){
                                CommonRequestHelper.commonVideoCnt(mContext,1,""+mDetailBean.getId(),mDetailBean.getContent().body,mHandler);
                            }
                        }
                    }
                });

        mVideoPlayer.getBackButton().setVisibility(View.GONE);
        mVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        // The right-side text view on the player closes the whole activity.
        mVideoPlayer.getRightPlayTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        //设置全屏按键功能
        mVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotation is applied before the player switches to its fullscreen window;
                // orientationUtils is null-checked in case it is not yet created.
                if (orientationUtils != null) {
                    orientationUtils.resolveByClick();
                }
                mVideoPlayer.startWindowFullscreen(mContext, false, true);
            }
        });
    }

    private void setVideoData(){
        // The content body holds the video URL; the cover image is sized with the same 16:9 height
        // as the player.
        String url=mDetailBean.getContent().body;

        int height = DensityUtils.getScreenW(mCoverView.getContext()) * 9 / 16;
        ImageView surfaceIv = (ImageView) mCoverView.findViewById(R.id.surface_iv);
        surfaceIv.getLayoutParams().height = height;
        if(mDetailBean.getContent().image!=null){
            mImageLoader.display(surfaceIv, mDetailBean.getContent().image);
        }
        // Duration is taken from the URL; when parseVideoInfo returns null the time label keeps
        // its layout text.
        ForumVideoParameterEntity parameterEntity = NumberDisplyFormat.parseVideoInfo(url);
        if(parameterEntity!=null) {
            TextView timeTv = (TextView) mCoverView.findViewById(R.id.time_tv);
            timeTv.setText(DateUtils.getVideoPayTime(parameterEntity.getVideoTime()));
        }
        // The URL, cover and title are added and the builder is applied to the player, then
        // playback is started at once rather than waiting for a tap on the cover.
        gsyVideoOptionBuilder.setThumbImageView(mCoverView);
        gsyVideoOptionBuilder.setUrl(url);
        gsyVideoOptionBuilder.setSetUpLazy(false);
        gsyVideoOptionBuilder.setVideoTitle(mDetailBean.getTitle());
        gsyVideoOptionBuilder.build(mVideoPlayer);
        //手动播放
        mVideoPlayer.startPlayLogic();
    }

    /**
     * 收藏
     */
    public void onCollectClick(){
        // A login without a non-blank id counts as logged out and opens the login screen.
        if (mLoginBean != null && !StringUtils.isNullWithTrim(mLoginBean.id)) {
            int typeId = 3;
            // Admin news is collected under type 10 and other news under type 3; delete and add
            // use the same type.
            if (mDetailBean.getIsAdmin() > 0) {
                typeId = 10;//后台数据
            } else {
                typeId = 3;
            }
            // The current collect flag chooses the call: 1 deletes the collection (reply tag
            // 1794), anything else adds it (reply tag 1795).
            if (mDetailBean.getCollectFlag() == 1) {
                showProgressDialog(NewsTipStringUtils.cancelCollectLoadingTips());
                MineRemoteRequestHelper.deteteCollectData(NewsVideoDetailsFragment.this, typeId, "" + mId, mLoginBean.id);
            } else {
                showProgressDialog(NewsTipStringUtils.collectLoadingTips());
                // mId must parse as an int here, or Integer.valueOf throws NumberFormatException.
                CommonRequestHelper.collection(NewsVideoDetailsFragment.this, Integer.valueOf(mId), typeId, mLoginBean.id);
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

    /**
     * 回复
     */
    public void onInputDiscussClick(View view){
        // Goes through navigateNeedLogin, whose callback stores the user, restores the saved draft
        // for this news id and opens the input.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                mLoginBean = bean;

                String content = AppPreferenceHelper.getInstance().getReplyNewsGraft(mId);
                mNewsBottomCommentView.setEditContent(content);
                mNewsBottomCommentView.show();
            }
        });
    }

    /**
     * 评论列表显示
     */
    public void onShowDiscussClick(View view){
        // With no comments there is nothing to scroll to, so the tap opens the input instead
        // (after login).
        if(mCommentList==null || mCommentList.isEmpty()){
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    String content = AppPreferenceHelper.getInstance().getReplyNewsGraft(mId);
                    mNewsBottomCommentView.setEditContent(content);
                    mNewsBottomCommentView.show();
                }
            });
        }else {
            // Alternates on each tap. Example: mIsGoTop false scrolls to position 1 and sets it
            // true; the next tap scrolls to 0 and sets it false.
            if(mIsGoTop){
                mIsGoTop = false;
                LinearLayoutManager linearLayoutManager=((LinearLayoutManager)newsEpisodeAutoLayout.getRecyclerView().getLayoutManager());
                linearLayoutManager.scrollToPositionWithOffset(0,0);
            }else {
                mIsGoTop = true;
                LinearLayoutManager linearLayoutManager=((LinearLayoutManager)newsEpisodeAutoLayout.getRecyclerView().getLayoutManager());
                linearLayoutManager.scrollToPositionWithOffset(1,0);
            }
        }
    }

    @Override
    protected void dispatchNetResponse(String errno, int tag, String strMsg, Object data) {
        // Response tags handled here: 4118 news detail, 4121 comment page, 4129 comment submit,
        // 1794 collect removal, 1795 collect. In each case errno "500" is the success branch and
        // "-1" gives the no-network toast.
        switch (tag) {
            case 4118://新闻详情
                mLoadDataView.loadSuccess();
                // A successful reload replaces mDetailBean and calls setData, which appends to
                // mCommentList and mRecommendList without clearing them.
                if ("500".equals(errno)) {
                    if (data != null && data instanceof NewsDetailBean) {
                        mDetailBean = (NewsDetailBean) data;
                        setData();
                    } else {
                        mLoadDataView.loadNoData();
                    }
                } else {
                    // Compared with errno.equals, so a null errno here would throw, unlike the
                    // "500".equals form above.
                    if (errno.equals("-1")) {
                        mLoadDataView.loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        if(data!=null){
                            mLoadDataView.loadNoData(data.toString());
                        }else {
                            mLoadDataView.loadNoData();
                        }
                    }
                }
                break;
            case 4121://评论列表
                // Each page is appended; an empty or non-list result ends paging, and a failure
                // puts the footer into its error state so the user can retry.
                newsEpisodeAutoLayout.onRefreshComplete();
                if ("500".equals(errno)) {
                    if (data != null && data instanceof List) {
                        List<NewsCommentListBean> list = (List<NewsCommentListBean>) data;
                        if(list!=null && !list.isEmpty()) {
                            mCommentList.addAll(list);
                            newsEpisodeAutoLayout.onLoadMoreSuccesse();
                        } else {
                            newsEpisodeAutoLayout.onLoadMoreFinish();
                        }
                        newsEpisodeAutoLayout.notifyDataSetChanged();
                    } else {
                        newsEpisodeAutoLayout.onLoadMoreFinish();
                    }
                } else {
                    if("-1".equals(errno)){
                        ToastUtils.showShortToast(mContext,TipStringUtils.noNetworkCheckNetwork());
                        newsEpisodeAutoLayout.onLoadMoreError();
                    }else {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), strMsg);
                        newsEpisodeAutoLayout.onLoadMoreError();
                    }
                }
                break;
            case 4129://提交评论
                cancelProgressDialog();
                // strMsg is JSON whose "msg" field is itself a JSON string, so it is parsed twice.
                // If parsing fails, only the success toast is shown. Status "0" shows the audit
                // toast without adding the comment; any other status increments the count and
                // inserts the comment locally.
                if (errno.equals("500")) {
                    JSONObject jsonObject = null;
                    try {
                        JSONObject json = new JSONObject(strMsg);
                        jsonObject = new JSONObject(json.optString("msg"));
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                    if (jsonObject == null) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.discussSucced());
                    } else if("0".equals(jsonObject.optString("status"))) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                    } else {
                        ToastUtils.showShortToast(mContext, TipStringUtils.discussSucced());
                        String device_name = jsonObject.optString("device_name");
                        String id = jsonObject.optString("id");
                        mDetailBean.setCommentCnt(mDetailBean.getCommentCnt()+1);
                        setCommentCntData();
                        onDiscuss(device_name,id);
                    }
                    // Reached on every successful submit, whatever the status, so the input closes
                    // in all three branches.
                    mNewsBottomCommentView.hideClear();
                } else {
                    if ("-1".equals(errno)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), strMsg);
                    }
                }
                break;
            case 1794://取消收藏
                cancelProgressDialog();
                // On removal the flag is cleared, the icon redrawn and an event with flag 0 posted
                // for other listeners.
                if (errno.equals("500")) {
                    mDetailBean.setCollectFlag(0);
                    setCollectData();
                    NewsZanEvent zanEvent = new NewsZanEvent();
                    zanEvent.setNewsId(mId);
                    zanEvent.setOperation(65554);
                    zanEvent.setFlag(0);
                    EventBus.getDefault().post(zanEvent);
                    ToastUtils.showShortToast(mActivity, TipStringUtils.cancelCollectSucced());
                } else {
                    if ("-1".equals(errno)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), strMsg);
                    }
                }
                break;
            case 1795://收藏
                cancelProgressDialog();
                if ("500".equals(errno)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    mDetailBean.setCollectFlag(1);
                    setCollectData();
                    NewsZanEvent zanEvent = new NewsZanEvent();
                    zanEvent.setNewsId(mId);
                    zanEvent.setOperation(65554);
                    zanEvent.setFlag(1);
                    EventBus.getDefault().post(zanEvent);
                } else if ("505".equals(errno)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    mDetailBean.setCollectFlag(1);
                    setCollectData();
                    NewsZanEvent zanEvent = new NewsZanEvent();
                    zanEvent.setNewsId(mId);
                    zanEvent.setOperation(65554);
                    zanEvent.setFlag(1);
                    EventBus.getDefault().post(zanEvent);
                } else {
                    if ("-1".equals(errno)) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), strMsg);
                    }
                }
                break;
        }
    }

    private void setCollectData(){
        // Flag 1 shows the collected icon; any other value shows the uncollected one.
        if(mDetailBean.getCollectFlag() == 1){
            newsCollectBtnIv.setImageDrawable(getResources().getDrawable(R.drawable.recruit_collect_img));
        }else {
            newsCollectBtnIv.setImageDrawable(getResources().getDrawable(R.drawable.recruit_no_collect_img));
        }
    }

    private void onDiscuss(String device_name,String id){
        // Builds the new comment from the logged-in profile and the saved mDiscuss text, with zero
        // replies and praises, using the id and device name returned by the server.
        NewsCommentListBean commentBean = new NewsCommentListBean();
        commentBean.userid = mLoginBean.id;
        commentBean.reply_num = 0;
        commentBean.id = id;
        commentBean.nickname = mLoginBean.nickname;
        commentBean.photo = mLoginBean.headimage;
        // Creation time is in whole seconds as a string; for example 1,700,000,000,123 ms becomes
        // "1700000000".
        commentBean.creation_time = System.currentTimeMillis() / 1000 + "";
        commentBean.device_name = device_name;
        commentBean.praise_num = 0;
        commentBean.praise_flag = 0;
        commentBean.device_name = device_name;
        commentBean.levelId = mLoginBean.level_id;
        commentBean.levelColor = mLoginBean.lc;//等级色
        commentBean.medalTitle = mLoginBean.mtitle;
        commentBean.medalPicture = mLoginBean.medal_pic;
        commentBean.content = mDiscuss;
        // Inserted at index 0 so it shows first, then the list scrolls to position 1 to bring the
        // comments into view.
        mCommentList.add(0, commentBean);

        LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) newsEpisodeAutoLayout.getRecyclerView().getLayoutManager());
        linearLayoutManager.scrollToPositionWithOffset(1, 0);

        newsEpisodeAutoLayout.notifyDataSetChanged();
        // Re-applies the finished state when the footer is already at status 3; the status-3
        // footer text depends on whether mCommentList is empty, and the list has just gained an
        // item.
        if(newsEpisodeAutoLayout.getLoadStatus() == 3) {
            newsEpisodeAutoLayout.onLoadMoreFinish();
        }
        // The event carries the comment text, device name, new total count and comment id so other
        // screens can add the comment without refetching.
        NewsZanEvent zanEvent=new NewsZanEvent();
        zanEvent.setNewsId(mId);
        zanEvent.setOperation(65557);
        zanEvent.setContent(mDiscuss);
        zanEvent.setDeviceName(device_name);
        zanEvent.setCount(mDetailBean.getCommentCnt());
        zanEvent.setDiscussId(id);
        EventBus.getDefault().post(zanEvent);//发送订阅
    }

    private void setData() {
        // Relies on initVideo having created the builder; the title and source/time line are then
        // set from the same bean.
        setVideoData();
        mNewsTitleTv.setText(mDetailBean.getTitle());
        mNewsDescribeTv.setText(mDetailBean.getSource() + " "+ TimeUtil.getStandardTime(String.valueOf(mDetailBean.getDate())));

        setZanData();
        setRecList();

        // The first batch comes inside the detail bean. Ten or fewer marks the list finished; more
        // than ten leaves load-more on. Example: 10 comments means finished, 11 means more can
        // load.
        if(mDetailBean.getComment()!=null && mDetailBean.getComment().size()>0) {
            mCommentList.addAll(mDetailBean.getComment());
            if(mDetailBean.getComment().size()<=10){
                newsEpisodeAutoLayout.onLoadMoreFinish();
            }else{
                newsEpisodeAutoLayout.onLoadMoreSuccesse();
            }
            newsEpisodeAutoLayout.notifyDataSetChanged();
        }else {
            newsEpisodeAutoLayout.onLoadMoreFinish();
        }
        // Called after the comment list is filled, so it can tell whether there are comments to
        // scroll to.
        scrollToComment();
        setCollectData();
        setCommentCntData();
    }

    private void setRecList() {
        // The recommended section and its list are hidden together when the bean has no
        // recommendations.
        if(mDetailBean.getRecList()!=null && !mDetailBean.getRecList().isEmpty()){
            mRecommendNewsRl.setVisibility(View.VISIBLE);
            mRecommendRl.setVisibility(View.VISIBLE);
            mRecommendList.addAll(mDetailBean.getRecList());
            mRecommendAdapter.notifyDataSetChanged();
        }else {
            mRecommendNewsRl.setVisibility(View.GONE);
            mRecommendRl.setVisibility(View.GONE);
        }
    }

    //定位到评论处
    private void scrollToComment() {
        // Sets mIsGoTop so the next tap on the comment button scrolls back to the top. With no
        // comments it opens the input after login instead of scrolling.
        if (mGoComment) {
            mGoComment = false;
            mIsGoTop = true;
            if (mCommentList == null || mCommentList.isEmpty()) {
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        mLoginBean = bean;
                        String content = AppPreferenceHelper.getInstance().getReplyNewsGraft(mId);
                        mNewsBottomCommentView.setEditContent(content);
                        mNewsBottomCommentView.show();
                    }
                });
            } else {
                LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) newsEpisodeAutoLayout.getRecyclerView().getLayoutManager());
                linearLayoutManager.scrollToPositionWithOffset(1, 0);
            }
        }
    }

    //设置评论数
    private void setCommentCntData(){
        // Zero is passed to the badge as a number; any other count is passed as the text from
        // showSayCount.
        if(mDetailBean.getCommentCnt() == 0){
            newsMsgNumBadge.setBadgeNumber(mDetailBean.getCommentCnt());
        }else {
            newsMsgNumBadge.setBadgeText(NumberDisplyFormat.showSayCount(mDetailBean.getCommentCnt()));
        }
    }

    public void onShareClick(){
        showMoreItem();
    }

    /**
     * 显示复制 + 分享菜单
     */
    private void showMoreItem() {
        List<OMenuItem> menuItems = new ArrayList<>();
        // The menu has a single item, 1017, handled below as copy link; the share object set on
        // the window supplies data for its other actions.
        menuItems.add(MenuUtils.getMenuItem(1017));
        TopNavMenuWindow navMoreWindow = new TopNavMenuWindow((BaseActivity) mActivity, menuItems, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem data, int position) {
                switch(data.getType()) {
                    case 1017://复制链接
                        // Returning true means the tap is handled; a blank share URL is swallowed
                        // without copying or a toast.
                        if(StringUtils.isNullWithTrim(mDetailBean.getShareUrl())){
                            return true;
                        }
                        // "clipboard" is the value of Context.CLIPBOARD_SERVICE; the result is
                        // cast to the android.content ClipboardManager imported above.
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService("clipboard");
                        cmb.setText(mDetailBean.getShareUrl());
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.copySucced());
                        return true;
                    default:
                        return false;
                }

            }
        }, false, false,false);
        navMoreWindow.setmShareObj(getShareObj());

        // The menu is anchored to the comment count layout.
        navMoreWindow.showPopupwindow(newsMsgNumLy);
    }

    private ShareObj getShareObj() {
        ShareObj obj = new ShareObj();
        // With no detail bean an empty ShareObj is returned; otherwise the share fields are copied
        // and the type is 28 for admin news and 3 for other news.
        if (mDetailBean != null) {
            obj.setTitle(mDetailBean.getShareTitle());
            obj.setContent(mDetailBean.getShareTxt());
            obj.setImgUrl(mDetailBean.getSharePic());
            obj.setShareUrl(mDetailBean.getShareUrl());
            if (mIsAdmin > 0) {
                obj.setShareType(28);
            } else {
                obj.setShareType(3);
            }
            obj.setShareId(String.valueOf(mId));
        }
        return obj;
    }

    public void onBackClick(){
        mActivity.onBackPressed();
    }




    /**
     * 在主线程接收评论回复数和点赞的更新
     *
     * @param zanEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NewsZanEvent zanEvent) {
        // Ignored until comments are loaded. Because this fragment is registered, events it posts
        // itself also reach this handler.
        if (zanEvent != null && mCommentList != null && mCommentList.size() > 0) {
            // Operation 65558 sets the reply count of the comment whose id equals the event's
            // discuss id; only the first match is changed.
            if (zanEvent.getOperation() == 65558) {
                for(NewsCommentListBean commentBean : mCommentList){
                    if(commentBean.id.equals(zanEvent.getDiscussId())){
                        commentBean.reply_num = zanEvent.getDiscussReplyNum();
                        newsEpisodeAutoLayout.notifyDataSetChanged();
                        break;
                    }
                }
            } else if(zanEvent.getOperation() == 65552) {
                for(NewsCommentListBean commentBean : mCommentList){
                    if(commentBean.id.equals(zanEvent.getNewsId())){
                        commentBean.praise_flag = 1;
                        commentBean.praise_num = zanEvent.getCount();
                        newsEpisodeAutoLayout.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback through the shared manager, and if the input is open saves its text as a
        // draft for this news id.
        GSYVideoManager.onPause();
        if(mNewsBottomCommentView.showinput){
            mNewsBottomCommentView.backSaveGraft(mId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public boolean onBackPress(){
        // Reports true when the replies window does not exist; otherwise the window decides via
        // isBackPress.
        if(discussDetailsWindow==null){
            return true;
        }
        return  discussDetailsWindow.isBackPress();
    }


    public void onDiscussDismiss(){
        // Closes the replies window if it was created.
        if(discussDetailsWindow!=null){
            discussDetailsWindow.onDismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the orientation listener, detaches the player callback and releases all videos
        // before unregistering from EventBus and dropping pending handler messages, so no callback
        // touches the view afterwards; unbind runs last because earlier steps use mVideoPlayer.
        super.onDestroyView();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        mVideoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        mUnbinder.unbind();
    }


    /**
     * Receives replies to the view-count request sent from onStartPrepared; msg.obj must be a
     * NetStatus.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            NetStatus netStatus = (NetStatus) msg.obj;

            // Tag 4153 updates the app-wide flag: "502" sets it true, "500" sets it false, and any
            // other value leaves it unchanged.
            if (netStatus.reponseTag == 4153) {//设置播放流量
                if ("502".equals(netStatus.info)) {//超出流量
                    BaseApplication.VIDEO_FLOW_FLAG = true;
                } else if ("500".equals(netStatus.info)) {//未超出流量
                    BaseApplication.VIDEO_FLOW_FLAG = false;
                }

                OLog.d("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
            }


            // Returning false marks the message as not handled by this callback, so the Handler
            // also runs its own handleMessage.
            return false;
        }
    });
}
