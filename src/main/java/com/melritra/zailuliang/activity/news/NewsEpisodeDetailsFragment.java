/*
 * Shows the detail page for one short "episode" news item: a header that holds text, a picture or
 * a video, praise and tread counters and a recommended list, with a paged comment list and a
 * bottom comment input below it. The detail bean and a jump-to-comments flag arrive as fragment
 * arguments. setData renders the bean during initWidget, and later server replies come back
 * through dispatchNetResponse, keyed by a numeric response tag. mCommentListBeans is shared by the
 * adapter, load-more paging, optimistic praise updates, newly posted comments and the EventBus
 * handler. Any action that needs an account goes through LoginActivity.navigateNeedLogin while
 * mLoginBean is null. The EventBus registration and the video player made during inflation are
 * both released in onDestroyView.
 */
package com.melritra.zailuliang.activity.news;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.adapter.news.NewsEpisodeDiscussAdapter;
import com.melritra.zailuliang.adapter.news.NewsRecommendListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.ViewUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.NewsRequestHelper;
import com.melritra.zailuliang.data.home.AppBottomNewsMenuEntity;
import com.melritra.zailuliang.data.news.NewsCommentListBean;
import com.melritra.zailuliang.data.news.NewsDetailBean;
import com.melritra.zailuliang.data.news.NewsDiscussBean;
import com.melritra.zailuliang.data.news.NewsRecListBean;
import com.melritra.zailuliang.eventbus.NewsZanEvent;
import com.melritra.zailuliang.utils.BitmapUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.NewsTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.videoplayer.GSYVideoManager;
import com.melritra.zailuliang.videoplayer.listener.GSYSampleCallBack;
import com.melritra.zailuliang.videoplayer.utils.GSYVideoHelper;
import com.melritra.zailuliang.videoplayer.utils.OrientationUtils;
import com.melritra.zailuliang.videoplayer.video.StandardGSYVideoPlayer;
import com.melritra.zailuliang.view.GoodView;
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
 * 资讯段子详情页
 */
public class NewsEpisodeDetailsFragment extends BaseFragment {

    /**
     * Strip behind the top area; initWidget tints it with the nav colour and has SkinUtils set its
     * height.
     */
    @BindView(R.id.bar_bg)
    View mBarBarBg;
    @BindView(R.id.news_title_bar_layout)
    RelativeLayout mNewsTitleBarLayout;
    @BindView(R.id.news_title_tv)
    TextView mNewsTitleTv;
    @BindView(R.id.news_back_iv)
    ImageView mNewsBackIv;
    @BindView(R.id.news_close_iv)
    ImageView mNewsCloseIv;
    /**
     * Text share button; a click reaches onShareClick through onClickListener.
     */
    @BindView(R.id.news_share_tv)
    TextView mNewsShareTv;
    @BindView(R.id.news_share_btn_iv)
    ImageView newsShareBtnIv;
    @BindView(R.id.news_collect_btn_iv)
    ImageView newsCollectBtnIv;
    /**
     * Container for the comment count badge; onShare also uses it as the anchor for the share
     * popup.
     */
    @BindView(R.id.news_msg_num_ly)
    View newsMsgNumLy;
    /**
     * Badge created and bound to newsMsgNumLy in initListener; setCommentCntData writes the
     * comment count into it.
     */
    QBadgeView newsMsgNumBadge;
    /**
     * Holds the ButterKnife binding made in inflaterView; onDestroyView calls unbind on it.
     */
    private Unbinder mUnbinder;
    /**
     * Host list for the page: mHeadView becomes its header and mDiscussAdapter supplies the
     * comment rows, with load-more at the end only.
     */
    @BindView(R.id.news_episode_auto_layout)
    AutoRefreshLayout newsEpisodeAutoLayout;
    /**
     * Loading, failure and no-data overlay; its failure callback re-requests the detail through
     * getData.
     */
    @BindView(R.id.load_data_view)
    LoadDataView mLoadDataView;
    /**
     * Bottom comment input; its callback submits a comment or saves the draft when it hides.
     */
    @BindView(R.id.news_bottom_comment_view)
    NewsBottomCommentView mNewsBottomCommentView;
    @BindView(R.id.news_line_view)
    View mNewsLineView;
    private View mRootView;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * Detail being shown. It starts as the bean from the arguments and is replaced when a detail
     * reply (tag 4118) comes back with "500". Praise, tread, collect and comment actions change
     * its flags and counters locally.
     */
    private NewsDetailBean mDetailBean;
    private View mHeadView;
    private ImageView mNewsHeadPictureTv;
    private TextView newsImgTypeTv;
    private TextView mNewsHeadTitleTv;
    private TextView mNewsHeadContentTv;
    /**
     * Comment rows backing mDiscussAdapter, which holds the same list instance. Paging reads the
     * id of the last row plus max_id and cur_time of the first row as cursors.
     */
    private List<NewsCommentListBean> mCommentListBeans;
    private NewsEpisodeDiscussAdapter mDiscussAdapter;
    private LoginBean mLoginBean;
    /**
     * Text of the comment being submitted. onDiscuss reads it back to fill the locally inserted
     * row once the server accepts the comment.
     */
    private String mDiscuss;
    /**
     * Copied from the detail bean. A value above zero selects share type 28 and collect type 10;
     * anything else selects 3 for both.
     */
    private int mIsAdmin;
    private int mType;
    private String mId;
    /**
     * Footer view for load-more; the status callback set in initWidget rewrites its text.
     */
    private View customLoadMoreView;
    private ImageView newsEpisodePraiseIv;
    private TextView newsEpisodePraiseNumTv;
    private ImageView newsEpisodeNoPraiseIv;
    private TextView newsEpisodeNoPraiseNumTv;
    private TextView newsHotBtnTv;
    private TextView newsTimeBtnTv;
    /**
     * Comment sort order sent with each list request: 1 for the hot tab, 0 for the newest tab. It
     * starts on hot, which matches the initial button colours only after setBtn runs.
     */
    private int mOrdertype = 1;
    /**
     * Height of the discuss bar plus 4dp, measured after layout. It stays 0 until that posted
     * measurement runs. It serves as the top offset when scrolling to the first comment row.
     */
    private int discussBarHeight;
    /**
     * Single event instance that postEvent refills and posts for praise, tread and collect
     * changes, so each post overwrites the fields of the previous one.
     */
    private NewsZanEvent mEvent;
    private List<NewsRecListBean> mRecommendList;
    private RecyclerView mRecommendNewsLv;
    private NewsRecommendListAdapter mRecommendListAdapter;
    private RelativeLayout mRecommendRl;
    private CardView mRecommendCv;
    private View mRecommendView;
    /**
     * Toggle for the comment icon: false means the next tap scrolls to the comments, true means it
     * scrolls back to the top.
     */
    private boolean mIsGoTop;
    /**
     * Set when the sort order changes. It makes the next comment reply clear the list instead of
     * appending, and makes getCommentList send no last-id cursor.
     */
    private boolean changeType = false;
    private StandardGSYVideoPlayer mGsyVideoPlayer;
    private OrientationUtils orientationUtils;
    private GSYVideoHelper.GSYVideoHelperBuilder gsyVideoOptionBuilder;
    /**
     * Cover layout inflated once and reused as the video thumbnail; setVideoData fills its image
     * and duration.
     */
    private View mCoverView;
    /**
     * Jump-to-comments flag from the arguments; scrollToComment uses it once and then clears it.
     */
    private boolean mGoComemnet;

    /**
     * Stores the id, the prefetched detail bean and the jump flag in the arguments. initData reads
     * "detailBean" and "gocomment" back from them.
     */
    public static NewsEpisodeDetailsFragment newInstance(String id, NewsDetailBean bean, boolean gocomment) {
        NewsEpisodeDetailsFragment fragment = new NewsEpisodeDetailsFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putSerializable("detailBean", bean);
        args.putBoolean("gocomment", gocomment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.news_activity_episode_layout, container, false);
        // Inflated against container but not attached, so the same cover view can later be handed
        // to the video builder as its thumbnail.
        mCoverView = LayoutInflater.from(mContext).inflate(R.layout.news_video_list_item_cover, container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        // Registration needs the @Subscribe method onEventBus in this class; onDestroyView
        // unregisters it.
        EventBus.getDefault().register(this);
        return mRootView;
    }

    @Override
    protected void initData() {
        super.initData();
        mEvent = new NewsZanEvent();
        // A null result means no logged-in user. The login callbacks below fill this field after
        // the user signs in.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mDetailBean = (NewsDetailBean) getArguments().getSerializable("detailBean");
        mGoComemnet = getArguments().getBoolean("gocomment");
        // Without a bean, mId stays null and mType and mIsAdmin stay 0. A retry through getData
        // would send those values.
        if (mDetailBean != null) {
            mId = mDetailBean.getId();
            mType = mDetailBean.getType();
            mIsAdmin = mDetailBean.getIsAdmin();
        }
        mCommentListBeans = new ArrayList<NewsCommentListBean>();
        // Failure-overlay retry: the only place in this class that fetches the detail from the
        // network.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {

            @Override
            public void onclick() {
                getData();
            }
        });
    }

    /**
     * Shows the loading state, then requests the detail. The reply arrives in dispatchNetResponse
     * under tag 4118.
     */
    private void getData() {
        mLoadDataView.loading();
        NewsRequestHelper.getNewsDetail(this, mId, mType, mIsAdmin);
    }


    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        ThemeColorUtils.setTopNavBgColor(mBarBarBg, null);
        // Gives the background strip the title-bar height that SkinUtils computes for the context.
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarBarBg, 0);
        ThemeColorUtils.setTopNavBgColor(mNewsTitleBarLayout, mNewsLineView);
        ThemeColorUtils.setTopNavTxtColor(mNewsTitleTv);
        ThemeColorUtils.setTopNavTxtColor(mNewsShareTv);
        mNewsBackIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        mNewsCloseIv.setImageDrawable(SkinUtils.getInstance().getTopCloseIcon());
        // Hides the close button when any bottom-menu entry has type 7. This needs the
        // application's home result to be loaded already.
        List<AppBottomNewsMenuEntity> bottomNews = mAppcation.getHomeResult().getBottom().getMenus();
        if (bottomNews != null && bottomNews.size() > 0) {
            for (int i = 0; i < bottomNews.size(); ++i) {

                if (bottomNews.get(i).getType() == 7)
                    mNewsCloseIv.setVisibility(View.GONE);
            }
        }
        mNewsBackIv.setOnClickListener(onClickListener);
        mNewsCloseIv.setOnClickListener(onClickListener);
        mNewsShareTv.setOnClickListener(onClickListener);
        // Builds the header and keeps references to the header views that setData fills later. It
        // must run before setData.
        addHeadView();
        // The adapter gets the same list instance as mCommentListBeans, so adds, inserts and
        // clears elsewhere show up after notifyDataSetChanged.
        mDiscussAdapter = new NewsEpisodeDiscussAdapter(mContext, mCommentListBeans, null, 8);
        newsEpisodeAutoLayout.setAdapter(mDiscussAdapter);
        newsEpisodeAutoLayout.setBackgroundColor(getResources().getColor(R.color.white));
        // Only the end of the list triggers loading, which is why onRefresh below does nothing.
        newsEpisodeAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        newsEpisodeAutoLayout.setItemSpacing(0);
        customLoadMoreView = LayoutInflater.from(mContext).inflate(R.layout.news_item_episode_bottom_nodata_layout, null);
        // Maps the layout's load status to footer text: 0 tap to load more, 1 loading, 2 failed
        // (tap to retry), 3 finished. For status 3 the text depends on whether any comments exist,
        // either no more comments or no comments yet.
        newsEpisodeAutoLayout.setCustomLoadMoreView(customLoadMoreView, new AutoRefreshLayout.StatusCallBackListen() {

            @Override
            public void onCallBack(int status) {
                TextView statusTv = (TextView) customLoadMoreView.findViewById(R.id.home_bar_name);
                if (status == 0) {
                    statusTv.setText("点击加载更多");
                } else if (status == 1) {
                    statusTv.setText("加载中...");
                } else if (status == 2) {
                    statusTv.setText("加载失败，点击重新加载");
                } else if (status == 3) {
                    if (mCommentListBeans != null && !mCommentListBeans.isEmpty())
                        statusTv.setText("没有更多评论了");
                    else
                        statusTv.setText("暂无评论");
                }
            }
        });
        // 添加刷新事件(加载更多)
        initListener();
        // Renders the bean from the arguments straight away; no detail request is made here.
        // setData expects initData to have set mDetailBean already.
        mLoadDataView.loadSuccess();
        setData();
    }

    private void initListener() {
        // Row click. The view tag holds the row position. After a bounds check, a
        // NewsDiscussDetailsWindow opens with the comment's reply count and id, the news id, the
        // admin flag and the type.
        mDiscussAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() instanceof Integer) {
                    int position = (int) v.getTag();
                    if (mCommentListBeans != null && mCommentListBeans.size() > position) {
                        NewsCommentListBean bean = mCommentListBeans.get(position);
                        NewsDiscussBean discussBean = new NewsDiscussBean();
                        discussBean.setCommentCnt(bean.reply_num);
                        discussBean.setDiscussId(bean.id);
                        discussBean.setNewsId(mDetailBean.getId());
                        discussBean.setIsAdmin(mIsAdmin);
                        discussBean.setType(mDetailBean.getType());
                        NewsDiscussDetailsWindow mWindow = new NewsDiscussDetailsWindow(mContext, discussBean);
                        mWindow.show(v);
                    }
                }
            }
        });
        // Comment praise is optimistic: the request goes out, then the row is marked praised and
        // its count goes up by one without waiting for the reply. For example, a row with
        // praise_num 4 shows 5 at once.
        mDiscussAdapter.setOnZanClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getTag() instanceof Integer) {
                    int position = (int) v.getTag();
                    NewsCommentListBean bean = mCommentListBeans.get(position);
                    if (mLoginBean != null) {
                        NewsRequestHelper.setNewsLikePraise(NewsEpisodeDetailsFragment.this, mLoginBean.id, bean.id, 0, 1, mDetailBean.getIsAdmin(), bean.userid);
                        bean.praise_flag = 1;
                        bean.praise_num++;
                        newsEpisodeAutoLayout.notifyDataSetChanged();
                    } else {
                        // Without a login, the callback only stores the new user. The praise is
                        // not sent, so the user has to tap again.
                        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                            @Override
                            public void onLogin(LoginBean loginBean) {
                                mLoginBean = loginBean;
                            }
                        });
                    }
                }
            }
        });
        // 添加刷新事件(加载更多)
        newsEpisodeAutoLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

            @Override
            public void onRefresh() {
            }

            // Loads the next page after the last row, passing that row's id together with the
            // first row's max_id and cur_time. With an empty list it just ends loading, because
            // there is no cursor to send.
            @Override
            public void onLoadMore() {
                if (mCommentListBeans != null && !mCommentListBeans.isEmpty()) {
                    NewsRequestHelper.getNewsCommentList(NewsEpisodeDetailsFragment.this, mId, mOrdertype, mType, mCommentListBeans.get(mCommentListBeans.size() - 1).id, mCommentListBeans.get(0).max_id, mCommentListBeans.get(0).cur_time);
                } else {
                    newsEpisodeAutoLayout.onLoadMoreFinish();
                }
            }
        });
        // The badge is built with the application context and attached to newsMsgNumLy.
        newsMsgNumBadge = ViewUtils.createNewsCommentBadgeView(mContext.getApplicationContext());
        newsMsgNumBadge.bindTarget(newsMsgNumLy);
        // onCallback submits the text when logged in (reply tag 4129), otherwise it asks for a
        // login. onHideCallback keeps the unsent text as a draft.
        mNewsBottomCommentView.setContentCallBack(new NewsBottomCommentView.SendCommentContentCallBack() {
            @Override
            public void onCallback(String content) {
                mDiscuss = content;
                if (mLoginBean != null) {
                    showProgressDialog();
                    NewsRequestHelper.submitNewsComments(NewsEpisodeDetailsFragment.this, mId, mLoginBean.id, mDiscuss, null, null, null, mIsAdmin, mType, mLoginBean.nickname);
                } else {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                        @Override
                        public void onLogin(LoginBean loginBean) {
                            mLoginBean = loginBean;
                        }
                    });
                }
            }

            @Override
            public void onHideCallback() {
                saveGrft();
            }
        });
    }

    /**
     * Saves the input's current text as the draft for this news id. The login callbacks below read
     * it back when they reopen the input.
     */
    public void saveGrft() {
        String grft = mNewsBottomCommentView.getEditContent();
        AppPreferenceHelper.getInstance().saveReplyNewsGraft(mId, grft);
    }

    /**
     * 添加头
     */
    private void addHeadView() {
        // The header title is always the fixed episode title, whatever the content type.
        mNewsTitleTv.setText("段子正文");
        // Inflated without a parent; setHeaderView below places it in the list.
        mHeadView = LayoutInflater.from(mContext).inflate(R.layout.news_item_episode_head_layout, null);
        mNewsHeadTitleTv = (TextView) mHeadView.findViewById(R.id.news_head_title_tv);
        mNewsHeadContentTv = mHeadView.findViewById(R.id.news_head_content_tv);
        mNewsHeadPictureTv = mHeadView.findViewById(R.id.news_head_picture_iv);
        newsImgTypeTv = mHeadView.findViewById(R.id.news_img_type_tv);
        mGsyVideoPlayer = mHeadView.findViewById(R.id.video_player);
        mRecommendView = mHeadView.findViewById(R.id.recommend_view);
        mRecommendRl = mHeadView.findViewById(R.id.recommend_rl);
        mRecommendCv = mHeadView.findViewById(R.id.recommend_cv);
        mRecommendNewsLv = (RecyclerView) mHeadView.findViewById(R.id.recommend_news_lv);
        // Keeps the nested recommendation list from taking focus.
        mRecommendNewsLv.setFocusable(false);
        mRecommendNewsLv.setFocusableInTouchMode(false);
        mRecommendList = new ArrayList<NewsRecListBean>();
        // The adapter holds mRecommendList; setRecList adds to that list and notifies.
        mRecommendListAdapter = new NewsRecommendListAdapter(mRecommendList);
        mRecommendNewsLv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecommendNewsLv.setAdapter(mRecommendListAdapter);
        // Scrolling elsewhere treats adapter position 0 as this header and position 1 as the first
        // comment row.
        newsEpisodeAutoLayout.setHeaderView(mHeadView);
        mHeadView.findViewById(R.id.news_head_discuss_title_line).setBackgroundColor(SkinUtils.getInstance().getContentTabColor());
        // Binds the praise, tread and sort controls inside the header and starts measuring the
        // discuss bar.
        initPublicModel(mHeadView);
        // Configures the player builder now. setVideoData completes and builds it only when the
        // content is a video.
        initVideo();

        // Opens the image viewer on a single photo whose URL is the content body, starting at
        // index 0.
        mNewsHeadPictureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<PhotoItem> mPhotoDatas = new ArrayList<PhotoItem>();
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(mDetailBean.getContent().body);
                mPhotoDatas.add(photoItem);
                IntentUtils.showImgsActivity(mContext, mPhotoDatas, 0);
            }
        });
    }

    /**
     * 初始化视频数据
     */
    private void initVideo() {
        // The player height is fixed at 16:9 of the screen width using integer division; for
        // example, a width of 1080 gives 1080 * 9 / 16 = 607.
        int w = DensityUtils.getScreenW(mCoverView.getContext());
        int h = w * 9 / 16;
        mGsyVideoPlayer.getLayoutParams().height = h;
        // A view that still has a parent cannot be added elsewhere, so the cover is detached
        // before the builder uses it as a thumbnail.
        if (mCoverView.getParent() != null) {
            ((ViewGroup) mCoverView.getParent()).removeView(mCoverView);
        }
        // mContext must be an Activity for this cast. Automatic rotation is switched off and the
        // portrait state is set.
        orientationUtils = new OrientationUtils((Activity) mContext, mGsyVideoPlayer);
        orientationUtils.setEnable(false);
        orientationUtils.setIsLand(0);
        gsyVideoOptionBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        //<--------------以下是基本配置-------------------------->
        gsyVideoOptionBuilder.setIsTouchWiget(false);//是否可以滑动调整
        // Lazy setup is switched off again in setVideoData just before the build.
        gsyVideoOptionBuilder.setSetUpLazy(true);//是否懒加载
        gsyVideoOptionBuilder.setCacheWithPlay(true);//是否边播边缓存
        gsyVideoOptionBuilder.setRotateViewAuto(false);//横向旋转
        gsyVideoOptionBuilder.setLockLand(true);//是否锁定屏幕
        gsyVideoOptionBuilder.setRotateWithSystem(false);
        gsyVideoOptionBuilder.setShowFullAnimation(true);//是否使用全屏动画
        gsyVideoOptionBuilder.setNeedLockFull(true);
        // Fullscreen shows the title view with the first extra argument as its text, and leaving
        // fullscreen hides it again.
        gsyVideoOptionBuilder.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                mGsyVideoPlayer.getCurrentPlayer().getTitleTextView().setVisibility(View.VISIBLE);
                mGsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                mGsyVideoPlayer.getCurrentPlayer().getTitleTextView().setVisibility(View.GONE);
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                // Reports a play count only when the video is not already in the player's cache.
                // The reply is delivered to mHandler, which reads tag 4153.
                if (mDetailBean != null && !mGsyVideoPlayer.getCachFile(mDetailBean.getContent().body)) {
                    CommonRequestHelper.commonVideoCnt(mContext, 1, mDetailBean.getId() + "", mDetailBean.getContent().body, mHandler);
                }
            }
        });
        // Back and title are hidden in the inline player; they only appear while in fullscreen.
        mGsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        mGsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        //全屏按钮
        mGsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                if (orientationUtils != null) {
                    orientationUtils.resolveByClick();
                }
                //第一个参数是否需要隐藏actionbar，第二个是否需要隐藏statusbar
                mGsyVideoPlayer.startWindowFullscreen(mContext, false, true);
            }
        });
        // The right-hand play text closes the hosting activity.
        mGsyVideoPlayer.getRightPlayTextView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

    }

    /**
     * Finds the praise, tread and sort controls inside the header, sends all four clicks to
     * onPublicClickListener and measures the discuss bar once it is laid out.
     */
    private void initPublicModel(View parentView) {
        RelativeLayout newsDiscussBarLayout = (RelativeLayout) parentView.findViewById(R.id.news_discuss_bar_layout);
        LinearLayout newsEpisodePraiseLayout = (LinearLayout) parentView.findViewById(R.id.news_episode_praise_layout);
        LinearLayout newsEpisodeNoPraiseLayout = (LinearLayout) parentView.findViewById(R.id.news_episode_no_praise_layout);
        newsEpisodePraiseIv = (ImageView) parentView.findViewById(R.id.news_episode_praise_iv);
        newsEpisodePraiseNumTv = (TextView) parentView.findViewById(R.id.news_episode_praise_num_tv);
        newsEpisodeNoPraiseIv = (ImageView) parentView.findViewById(R.id.news_episode_no_praise_iv);
        newsEpisodeNoPraiseNumTv = (TextView) parentView.findViewById(R.id.news_episode_no_praise_num_tv);
        newsHotBtnTv = (TextView) parentView.findViewById(R.id.news_hot_btn_tv);
        newsTimeBtnTv = (TextView) parentView.findViewById(R.id.news_time_btn_tv);
        newsEpisodePraiseLayout.setOnClickListener(onPublicClickListener);
        newsEpisodeNoPraiseLayout.setOnClickListener(onPublicClickListener);
        newsHotBtnTv.setOnClickListener(onPublicClickListener);
        newsTimeBtnTv.setOnClickListener(onPublicClickListener);

        // Posting defers the measurement until after layout; a height read directly here could
        // still be 0. For example, a 44dp bar at density 3 gives 132 + 12 = 144px.
        newsDiscussBarLayout.post(new Runnable() {
            @Override
            public void run() {
                discussBarHeight = newsDiscussBarLayout.getHeight() + DensityUtils.dip2px(mContext, 4);
            }
        });
    }

    /**
     * 点击分享
     */
    public void onShareClick() {
        onShare();
    }

    /**
     * Builds a share popup with one extra menu entry, 1017. Choosing it copies the share URL to
     * the clipboard when that URL is not blank and returns true; any other entry returns false.
     */
    private void onShare() {


        List<OMenuItem> menuItems = new ArrayList<>();
        menuItems.add(MenuUtils.getMenuItem(1017));
        TopNavMenuWindow mTopNavMenuWindow = new TopNavMenuWindow((BaseActivity) mActivity, menuItems, new MenuItemClickCallBack() {

            @Override
            public boolean onCallBack(OMenuItem entity, int index) {
                if (entity.getType() == 1017) {
                    if (!StringUtils.isNullWithTrim(mDetailBean.getShareUrl())) {
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(mDetailBean.getShareUrl());
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.copySucced());
                    }
                    return true;
                }
                return false;
            }
        }, false, false, false);
        // The share data comes from getShareObj; the popup is anchored at the comment badge
        // container.
        mTopNavMenuWindow.setmShareObj(getShareObj());
        mTopNavMenuWindow.showPopupwindow(newsMsgNumLy);
    }

    /**
     * Returns an empty ShareObj when no detail is loaded. Otherwise it copies the share title,
     * text, picture and URL, and picks the share type from mIsAdmin.
     */
    private ShareObj getShareObj() {
        ShareObj mShareObj = new ShareObj();
        if (mDetailBean != null) {
            mShareObj.setTitle(mDetailBean.getShareTitle());
            mShareObj.setContent(mDetailBean.getShareTxt());
            mShareObj.setImgUrl(mDetailBean.getSharePic());
            mShareObj.setShareUrl(mDetailBean.getShareUrl());
            if (mIsAdmin > 0) {
                mShareObj.setShareType(28);
            } else {
                mShareObj.setShareType(3);
            }

            mShareObj.setShareId(String.valueOf(mId));
        }
        return mShareObj;
    }

    /**
     * 点击收藏
     */
    public void onCollectClick() {
        // The collect type follows mIsAdmin: 10 when above zero, else 3. The current collect flag
        // decides between a delete request (reply tag 1794) and a collect request (reply tag
        // 1795).
        int collectType;
        if (mIsAdmin > 0) {
            collectType = 10;
        } else {
            collectType = 3;
        }
        if (mLoginBean != null) {
            if (mDetailBean.getCollectFlag() == 1) {
                showProgressDialog(NewsTipStringUtils.cancelCollectLoadingTips());
                MineRemoteRequestHelper.deteteCollectData(this, collectType, mId, mLoginBean.id);
            } else {
                showProgressDialog(NewsTipStringUtils.collectLoadingTips());
                // mId must hold a number here, because Integer.valueOf throws
                // NumberFormatException otherwise.
                CommonRequestHelper.collection(this, Integer.valueOf(mId), collectType, mLoginBean.id);
            }
        } else {
            //跳转登录
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                }
            });
        }
    }

    /**
     * 点击评论图标
     */
    public void onMsgClick() {
        // With no comments, the tap goes through the login flow, and the callback restores the
        // saved draft and opens the input. With comments, it alternates: first tap to the comments
        // (position 1, offset discussBarHeight), next tap to the top.
        if (mCommentListBeans == null || mCommentListBeans.isEmpty()) {
            //跳转登录
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    String grft = AppPreferenceHelper.getInstance().getReplyNewsGraft(mId);
                    mNewsBottomCommentView.setEditContent(grft);
                    mNewsBottomCommentView.show();
                }
            });
        } else {
            if (mIsGoTop) {
                mIsGoTop = false;
                scrollToPosition(0, 0);
            } else {
                mIsGoTop = true;
                scrollToPosition(1, discussBarHeight);
            }
        }
    }

    /**
     * 点击评论输入框
     *
     * @param view
     */
    public void onInputDiscussClick(View view) {
        //跳转登录
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

            @Override
            public void onLogin(LoginBean loginBean) {
                // Same sequence as the empty-list branch of onMsgClick: store the user, load the
                // draft for mId, then show the input.
                mLoginBean = loginBean;
                String grft = AppPreferenceHelper.getInstance().getReplyNewsGraft(mId);
                mNewsBottomCommentView.setEditContent(grft);
                mNewsBottomCommentView.show();
            }
        });
    }

    /**
     * Does nothing when the tab is already active. Otherwise, for example going from hot to
     * newest, mOrdertype changes 1 to 0, the buttons are recoloured, a progress dialog shows and a
     * fresh first page is requested.
     */
    private void setCommentType(int type) {
        if (mOrdertype == type) {
            return;
        }
        changeType = true;
        mOrdertype = type;
        setBtn(type);
        showProgressDialog();
        getCommentList();
    }

    /**
     * 加载评论列表
     */
    private void getCommentList() {

        // With changeType set, the last-id cursor is null so the list starts from the beginning,
        // while max_id and cur_time still come from the current first row. With an empty list,
        // every cursor is null.
        if (mCommentListBeans != null && !mCommentListBeans.isEmpty()) {
            NewsRequestHelper.getNewsCommentList(this, mDetailBean.getId(), mOrdertype, mType, changeType ? null : mCommentListBeans.get(mCommentListBeans.size() - 1).id, mCommentListBeans.get(0).max_id, mCommentListBeans.get(0).cur_time);
        } else {
            NewsRequestHelper.getNewsCommentList(this, mDetailBean.getId(), mOrdertype, mType, null, null, null);
        }
    }

    private void setBtn(int type) {
        // gray_8d marks the active tab and gray_be the inactive one; type 1 is hot.
        if (type == 1) {
            newsHotBtnTv.setTextColor(getResources().getColor(R.color.gray_8d));
            newsTimeBtnTv.setTextColor(getResources().getColor(R.color.gray_be));
        } else {
            newsHotBtnTv.setTextColor(getResources().getColor(R.color.gray_be));
            newsTimeBtnTv.setTextColor(getResources().getColor(R.color.gray_8d));
        }
    }

    /**
     * Every network reply for this fragment arrives here. The tag picks the request kind, "500" is
     * the branch that applies the result, and "-1" shows the no-network toast.
     */
    @Override
    protected void dispatchNetResponse(String code, int reponseTag, String info, Object result) {
        JSONObject jObject = null;
        switch (reponseTag) {
            case 4118:    // 资讯详情
                // The loading overlay and refresh state are cleared before the code is checked, so
                // each outcome below starts from a settled view.
                mLoadDataView.loadSuccess();
                newsEpisodeAutoLayout.onRefreshComplete();
                if ("500".equals(code)) {
                    if (result != null && result instanceof NewsDetailBean) {
                        // Replaces the bean and re-renders the whole header and comment section
                        // from it.
                        mDetailBean = (NewsDetailBean) result;
                        setData();
                    } else {
                        mLoadDataView.loadNoData();
                    }
                } else if (code.equals("-1")) {
                    mLoadDataView.loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    if (result != null) {
                        mLoadDataView.loadNoData(result.toString());
                    } else {
                        mLoadDataView.loadNoData();
                    }
                }
                break;
            case 4121:   // 评论列表
                cancelProgressDialog();
                if ("500".equals(code)) {
                    if (result != null && result instanceof List) {
                        // After a sort change the old rows are dropped once, before this reply's
                        // rows are added, and the flag is reset so later pages append.
                        if (changeType) {
                            mCommentListBeans.clear();
                            changeType = false;
                        }
                        List<NewsCommentListBean> mBeans = (List<NewsCommentListBean>) result;
                        mCommentListBeans.addAll(mBeans);
                        // More than 10 rows keeps load-more open; 10 or fewer ends it. For
                        // example, 11 rows allow another page, but exactly 10 finish.
                        if (mBeans != null && mBeans.size() > 10) {
                            newsEpisodeAutoLayout.onLoadMoreSuccesse();
                        } else {
                            newsEpisodeAutoLayout.onLoadMoreFinish();
                        }
                        newsEpisodeAutoLayout.notifyDataSetChanged();
                    } else {
                        newsEpisodeAutoLayout.onLoadMoreFinish();
                        newsEpisodeAutoLayout.notifyDataSetChanged();
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), info);
                }
                break;
            case 4129: // 提交评论
                cancelProgressDialog();
                if (code.equals("500")) {
                    jObject = null;
                    try {
                        // The "msg" field of the reply is itself parsed as JSON. A failure at
                        // either level leaves jObject null, and the plain success toast is shown.
                        jObject = new JSONObject(new JSONObject(info).optString("msg"));
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                    if (jObject == null) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.discussSucced());
                    } else if ("0".equals(jObject.optString("status"))) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                    } else {
                        ToastUtils.showShortToast(mContext, TipStringUtils.discussSucced());
                        String device_name = jObject.optString("device_name");
                        String disscussId = jObject.optString("id");
                        // Counts the accepted comment, refreshes the badge, then inserts the new
                        // row at the top through onDiscuss.
                        mDetailBean.setCommentCnt(mDetailBean.getCommentCnt() + 1);
                        setCommentCntData();
                        onDiscuss(device_name, disscussId);
                    }
                    // The input is hidden and cleared on every "500" reply, whichever toast was
                    // shown.
                    mNewsBottomCommentView.hideClear();
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), info);
                }
                break;
            case 1795:    // 收藏
                cancelProgressDialog();
                // "500" and "505" are handled the same way: marked collected, the icon updated and
                // a collect event posted with flag 1.
                if ("500".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    mDetailBean.setCollectFlag(1);
                    setCollectData();
                    postEvent(mDetailBean, 65554, 1, 0);
                } else if ("505".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    mDetailBean.setCollectFlag(1);
                    setCollectData();
                    postEvent(mDetailBean, 65554, 1, 0);
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // The failure message is built from result here, while the comment cases pass
                    // info.
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), result);
                }
                break;
            case 1794: // 取消收藏
                cancelProgressDialog();
                // On success the collect flag goes back to 0 and an event with flag 0 is posted.
                if ("500".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.cancelCollectSucced());
                    mDetailBean.setCollectFlag(0);
                    setCollectData();
                    postEvent(mDetailBean, 65554, 0, 0);
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), result);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 提交评论
     *
     * @param device_name
     * @param disscussId
     */
    private void onDiscuss(String device_name, String disscussId) {
        // Builds a local row for the comment the server just accepted, from the login profile, the
        // returned id and device name, and mDiscuss. It needs mLoginBean to be non-null.
        NewsCommentListBean bean = new NewsCommentListBean();
        bean.userid = mLoginBean.id;
        bean.reply_num = 0;
        bean.id = disscussId;
        bean.nickname = mLoginBean.nickname;
        bean.photo = mLoginBean.headimage;
        // Creation time is stored as whole seconds in a string; for example, 123456 ms becomes
        // "123".
        bean.creation_time = System.currentTimeMillis() / 1000 + "";
        bean.device_name = device_name;
        bean.praise_num = 0;
        bean.praise_flag = 0;
        bean.device_name = device_name;
        bean.levelId = mLoginBean.level_id;
        bean.levelColor = mLoginBean.lc;
        bean.medalTitle = mLoginBean.mtitle;
        bean.medalPicture = mLoginBean.medal_pic;
        bean.content = mDiscuss;
        // Copies the paging cursors from the current first row, so requests that read max_id and
        // cur_time from index 0 still work after the insert.
        if (!mCommentListBeans.isEmpty()) {
            bean.max_id = mCommentListBeans.get(0).max_id;
            bean.cur_time = mCommentListBeans.get(0).cur_time;
        }
        // The new comment goes to the front of the list, which is adapter position 1 below the
        // header.
        mCommentListBeans.add(0, bean);
        // Re-applying the finished state lets the footer callback re-check emptiness, so "no
        // comments yet" can change to "no more comments".
        if (newsEpisodeAutoLayout.getLoadStatus() == 3) {
            newsEpisodeAutoLayout.onLoadMoreFinish();
        }
        // On the newest tab the list scrolls to the first comment so the inserted row is visible;
        // on the hot tab the scroll position is left as it is.
        if (mOrdertype != 1) {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) newsEpisodeAutoLayout.getRecyclerView().getLayoutManager();
            mLayoutManager.scrollToPositionWithOffset(1, discussBarHeight);
        }
        newsEpisodeAutoLayout.notifyDataSetChanged();
        // A fresh event rather than mEvent; it carries the comment text, the device name, the new
        // comment id and the updated comment count.
        NewsZanEvent event = new NewsZanEvent();
        event.setNewsId(mId);
        event.setOperation(65557);
        event.setContent(mDiscuss);
        event.setDeviceName(device_name);
        event.setDiscussId(disscussId);
        event.setCount(mDetailBean.getCommentCnt());
        EventBus.getDefault().post(event);
    }

    /**
     * Picks the header by content type: 2 video, 1 picture, anything else text. It then refreshes
     * the recommendations, counters, collect icon and badge, and appends the bean's comments.
     */
    private void setData() {
        if (mDetailBean.getContent().ctype == 2) { // 视频
            mNewsHeadTitleTv.setVisibility(View.VISIBLE); // 标题
            mNewsHeadContentTv.setVisibility(View.GONE);
            mNewsHeadTitleTv.setText(mDetailBean.getTitle());
            mGsyVideoPlayer.setVisibility(View.VISIBLE);
            setVideoData();
        } else if (mDetailBean.getContent().ctype == 1) { // 图片
            mNewsHeadContentTv.setVisibility(View.GONE);
            if (StringUtils.isNullWithTrim(mDetailBean.getTitle())) {
                mNewsHeadTitleTv.setVisibility(View.GONE); // 标题
            } else {
                mNewsHeadTitleTv.setVisibility(View.VISIBLE); // 标题
                mNewsHeadTitleTv.setText(mDetailBean.getTitle());
            }

            // Picture type: the extra label appears only for non-GIF images where one side is at
            // least 2.5 times the other. For example, 400 by 1000 qualifies (1000 <= 1000), but
            // 400 by 900 does not.
            BitmapParam mPrame = BitmapUtils.getWHFromURL(mDetailBean.getContent().body);
            if (FileType.isGif(mDetailBean.getContent().body)) {
                newsImgTypeTv.setVisibility(View.GONE);
            } else if (mPrame != null && (mPrame.getDesWidth() * 2.5 <= mPrame.getDesHeight()
                    || mPrame.getDesHeight() * 2.5 <= mPrame.getDesWidth())) {
                newsImgTypeTv.setBackground(mContext.getResources().getDrawable(R.drawable.news_atlas_shape));
                newsImgTypeTv.setVisibility(View.VISIBLE);
            } else
                newsImgTypeTv.setVisibility(View.GONE);
            // The fallback width is the screen width less 20dp.
            int mWidth = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20);
            BitmapParam mPrame1 = BitmapUtils.getEpisodeWHFromURL(mDetailBean.getContent().body, mContext);
            // When the computed size has both sides above zero it is used as is; otherwise the
            // height is scaled to mWidth by the reported aspect ratio.
            if (mPrame1 != null && mPrame1.getDesHeight() > 0 && mPrame1.getDesWidth() > 0) {
                mNewsHeadPictureTv.getLayoutParams().width = mPrame1.getDesWidth();
                mNewsHeadPictureTv.getLayoutParams().height = mPrame1.getDesHeight();
            } else {
                mNewsHeadPictureTv.getLayoutParams().height = (int) (((float) mWidth * mPrame1.getDesHeight()) / mPrame1.getDesWidth());
                mNewsHeadPictureTv.getLayoutParams().width = mWidth;
            }
            // The image load gets the same target size chosen for the layout params above.
            if (mPrame1 != null && mPrame1.getDesHeight() > 0 && mPrame1.getDesWidth() > 0)
                mImageLoader.loadNetwrokPics(mContext, mNewsHeadPictureTv, null, mDetailBean.getContent().body, mImageLoader.getDefaultLoadDrawable(), mImageLoader.getDefaultLoadDrawable(), mPrame1.getDesWidth(), mPrame1.getDesHeight(), null);
            else
                mImageLoader.loadNetwrokPics(mContext, mNewsHeadPictureTv, null, mDetailBean.getContent().body, mImageLoader.getDefaultLoadDrawable(), mImageLoader.getDefaultLoadDrawable(), mPrame1.getDesWidth(), (int) (((float) mWidth * mPrame1.getDesHeight()) / mPrame1.getDesWidth()), null);
        } else {  //  文字
            mNewsHeadTitleTv.setVisibility(View.GONE); // 标题
            mNewsHeadContentTv.setVisibility(View.VISIBLE);
            mNewsHeadContentTv.setText(mDetailBean.getContent().body);
            // In text mode, a long press on the body opens the same share popup as the share
            // button.
            mNewsHeadContentTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onShare();
                    return true;
                }
            });
        }
        setRecList();
        setPraiseImg();
        setTreadImg();
        setCollectData();
        setCommentCntData();
        // The bean's own comments fill the first page. Fewer than 10 comments in total ends
        // load-more, otherwise it stays open; for example, a count of 9 finishes and 12 allows
        // paging.
        if (mDetailBean.getComment() != null && !mDetailBean.getComment().isEmpty()) {
            mCommentListBeans.addAll(mDetailBean.getComment());
            if (mDetailBean.getCommentCnt() < 10) {
                newsEpisodeAutoLayout.onLoadMoreFinish();
            } else {
                newsEpisodeAutoLayout.onLoadMoreSuccesse();
            }
        } else {
            newsEpisodeAutoLayout.onLoadMoreFinish();
        }
        // Scrolling runs after the rows are added, so position 1 exists when comments are present.
        scrollToComment();
        newsEpisodeAutoLayout.notifyDataSetChanged();
    }

    private void setRecList() {
        // All three recommendation views are shown or hidden together. Shown items are appended to
        // mRecommendList, not swapped in.
        if (mDetailBean.getRecList() != null && !mDetailBean.getRecList().isEmpty()) {
            mRecommendView.setVisibility(View.VISIBLE);
            mRecommendRl.setVisibility(View.VISIBLE);
            mRecommendCv.setVisibility(View.VISIBLE);
            mRecommendList.addAll(mDetailBean.getRecList());
            mRecommendListAdapter.notifyDataSetChanged();
        } else {
            mRecommendCv.setVisibility(View.GONE);
            mRecommendView.setVisibility(View.GONE);
            mRecommendRl.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once per fragment: the flag is cleared first. It sets mIsGoTop so the next comment-icon
     * tap returns to the top. Without comments it opens the input through the login flow instead
     * of scrolling.
     */
    private void scrollToComment() {
        if (mGoComemnet) {
            mGoComemnet = false;
            mIsGoTop = true;
            if (mCommentListBeans != null && !mCommentListBeans.isEmpty()) {
                scrollToPosition(1, discussBarHeight);
            } else {
                //跳转登录
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        String grft = AppPreferenceHelper.getInstance().getReplyNewsGraft(mId);
                        mNewsBottomCommentView.setEditContent(grft);
                        mNewsBottomCommentView.show();
                    }
                });
            }
        }
    }

    /**
     * Places the adapter position at the given pixel offset from the top of the list.
     */
    private void scrollToPosition(int position, int high) {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) newsEpisodeAutoLayout.getRecyclerView().getLayoutManager();
        mLayoutManager.scrollToPositionWithOffset(position, high);
    }

    /**
     * Finishes the player for video content: a 16:9 cover with the thumbnail image and the
     * duration parsed from the path, then build, then start playback at once.
     */
    private void setVideoData() {
        String mPath = mDetailBean.getContent().body;
        int w = DensityUtils.getScreenW(mCoverView.getContext());
        int h = w * 9 / 16;
        ImageView imageView = (ImageView) mCoverView.findViewById(R.id.surface_iv);
        imageView.getLayoutParams().height = h;
        if (mDetailBean.getContent().image != null) {
            mImageLoader.display(imageView, mDetailBean.getContent().image);
        }
        ForumVideoParameterEntity parameterEntity = NumberDisplyFormat.parseVideoInfo(mPath);
        TextView time_tv = (TextView) mCoverView.findViewById(R.id.time_tv);
        // The duration label stays unset when the path yields no video info.
        if (parameterEntity != null) {
            time_tv.setText(DateUtils.getVideoPayTime(parameterEntity.getVideoTime()));
        }

        gsyVideoOptionBuilder.setThumbImageView(mCoverView);
        gsyVideoOptionBuilder.setUrl(mPath);
        // Lazy setup is turned off so the build fully prepares the player before startPlayLogic.
        gsyVideoOptionBuilder.setSetUpLazy(false);
        gsyVideoOptionBuilder.setVideoTitle(mDetailBean.getTitle());
        gsyVideoOptionBuilder.build(mGsyVideoPlayer);
        mGsyVideoPlayer.startPlayLogic();
    }

    /**
     * 初始化赞
     */
    private void setPraiseImg() {
        // A formatted count of five or more characters gets 13dp text, shorter ones 15dp; the dp
        // value is turned into px and then into the sp value setTextSize expects.
        if (NumberDisplyFormat.showSayCount(mDetailBean.getPraiseNum()).length() >= 5)
            newsEpisodePraiseNumTv.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 13)));
        else
            newsEpisodePraiseNumTv.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 15)));
        newsEpisodePraiseNumTv.setText(NumberDisplyFormat.showSayCount(mDetailBean.getPraiseNum()));
        // Praise flag 1 shows the pressed icon in red_dark; any other value shows the normal icon
        // in the base text colour.
        if (mDetailBean.getPraiseFlag() == 1) {
            newsEpisodePraiseIv.setImageDrawable(getResources().getDrawable(R.drawable.news_short_video_praise_pressed));
            newsEpisodePraiseNumTv.setTextColor(mContext.getResources().getColor(R.color.red_dark));
        } else {
            newsEpisodePraiseIv.setImageDrawable(getResources().getDrawable(R.drawable.news_zan_normal_img));
            newsEpisodePraiseNumTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        }
    }

    /**
     * 初始化踩
     */
    private void setTreadImg() {
        // Same sizing and flag rules as setPraiseImg, applied to the tread count and icon.
        if (NumberDisplyFormat.showSayCount(mDetailBean.getPressNum()).length() >= 5)
            newsEpisodeNoPraiseNumTv.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 13)));
        else
            newsEpisodeNoPraiseNumTv.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 15)));
        newsEpisodeNoPraiseNumTv.setText(NumberDisplyFormat.showSayCount(mDetailBean.getPressNum()));
        if (mDetailBean.getPressFlag() == 1) {
            newsEpisodeNoPraiseIv.setImageDrawable(getResources().getDrawable(R.drawable.news_tread_pressed_img));
            newsEpisodeNoPraiseNumTv.setTextColor(mContext.getResources().getColor(R.color.red_dark));
        } else {
            newsEpisodeNoPraiseIv.setImageDrawable(getResources().getDrawable(R.drawable.news_tread_normal_img));
            newsEpisodeNoPraiseNumTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        }
    }

    private void setCollectData() {
        // Collect flag 1 shows the collected icon; any other value shows the empty one.
        if (mDetailBean.getCollectFlag() == 1) {
            newsCollectBtnIv.setImageDrawable(getResources().getDrawable(R.drawable.recruit_collect_img));
        } else {
            newsCollectBtnIv.setImageDrawable(getResources().getDrawable(R.drawable.recruit_no_collect_img));
        }
    }

    private void setCommentCntData() {
        // Zero goes through setBadgeNumber; any other count is shown as text formatted by
        // showSayCount.
        if (mDetailBean.getCommentCnt() == 0) {
            newsMsgNumBadge.setBadgeNumber(mDetailBean.getCommentCnt());
        } else {
            newsMsgNumBadge.setBadgeText(NumberDisplyFormat.showSayCount(mDetailBean.getCommentCnt()));
        }
    }

    /**
     * 更新操作
     *
     * @param bean
     * @param operation
     */
    private void postEvent(NewsDetailBean bean, int operation, int flag, int count) {
        // Refills and posts the shared mEvent with the news id, operation, flag and count.
        mEvent.setNewsId(bean.getId());
        mEvent.setOperation(operation);
        mEvent.setFlag(flag);
        mEvent.setCount(count);
        EventBus.getDefault().post(mEvent);
    }

    /**
     * Handles the header controls. Praise and tread exclude each other: if either is already set,
     * a toast explains it and nothing is sent. Sorting goes through setCommentType.
     */
    private View.OnClickListener onPublicClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 点赞
                case R.id.news_episode_praise_layout:
                    if (mDetailBean.getPraiseFlag() == 1) { //已赞
                        ToastUtil.show(mContext, NewsTipStringUtils.alreadyPraiseTips());
                    } else if (mDetailBean.getPressFlag() == 1) { // 已踩
                        ToastUtil.show(mContext, NewsTipStringUtils.alreadyTramplingTips());
                    } else {
                        if (mLoginBean != null) {
                            // Optimistic praise: the request goes out, then the bean's flag and
                            // count are set locally and broadcast with the new count, without
                            // waiting for the reply.
                            NewsRequestHelper.setNewsLikePraise(NewsEpisodeDetailsFragment.this, mLoginBean.id, mId, 0, 0, mIsAdmin, null);
                            mDetailBean.setPraiseFlag(1);
                            mDetailBean.setPraiseNum(mDetailBean.getPraiseNum() + 1);
                            postEvent(mDetailBean, 65552, 1, mDetailBean.getPraiseNum());
                            newsEpisodePraiseIv.setImageResource(R.drawable.news_episode_praise_pressed);
                            newsEpisodePraiseNumTv.setTextColor(getResources().getColor(R.color.red_fe));
                            // The icon shrinks to half size and back over 400ms. The update
                            // listener rewrites the count text on each frame, and GoodView floats
                            // a "+1".
                            ObjectAnimator animD = ObjectAnimator.ofFloat(newsEpisodePraiseIv, "scaleX", new float[]{1f, 0.5f, 1f});
                            ObjectAnimator animA = ObjectAnimator.ofFloat(newsEpisodePraiseIv, "scaleY", new float[]{1f, 0.5f, 1f});
                            AnimatorSet animSet = new AnimatorSet();
                            animSet.playTogether(animD, animA);
                            animSet.setDuration(400);
                            animD.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    newsEpisodePraiseNumTv.setText(mDetailBean.getPraiseNum() + "");
                                }
                            });
                            animSet.start();
                            GoodView goodView = new GoodView(mContext);
                            goodView.setText("+1");
                            goodView.setTextColor(getResources().getColor(R.color.red_fe));
                            goodView.setDuration(400);
                            goodView.show(v);
                            // setPraiseImg then applies the praised icon and colour from the bean,
                            // which replaces the icon and colour set just above.
                            setPraiseImg();
                        } else {
                            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                                @Override
                                public void onLogin(LoginBean loginBean) {
                                    mLoginBean = loginBean;
                                }
                            });
                        }
                    }
                    break;
                case R.id.news_episode_no_praise_layout:
                    if (mDetailBean.getPraiseFlag() == 1) { //已赞
                        ToastUtil.show(mContext, NewsTipStringUtils.alreadyPraiseTips());
                    } else if (mDetailBean.getPressFlag() == 1) { // 已踩
                        ToastUtil.show(mContext, NewsTipStringUtils.alreadyTramplingTips());
                    } else {
                        if (mLoginBean != null) {
                            // Tread uses the same request as praise with 2 as its third argument.
                            // It updates the bean, posts the new tread count and redraws through
                            // setTreadImg.
                            NewsRequestHelper.setNewsLikePraise(NewsEpisodeDetailsFragment.this, mLoginBean.id, mId, 2, 0, mIsAdmin, null);
                            mDetailBean.setPressFlag(1);
                            mDetailBean.setPressNum(mDetailBean.getPressNum() + 1);
                            postEvent(mDetailBean, 65555, 1, mDetailBean.getPressNum());
                            setTreadImg();
                        } else {
                            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                                @Override
                                public void onLogin(LoginBean loginBean) {
                                    mLoginBean = loginBean;
                                }
                            });
                        }
                    }
                    break;
                case R.id.news_hot_btn_tv: //热门
                    setCommentType(1);
                    break;
                case R.id.news_time_btn_tv: //最新
                    setCommentType(0);
                    break;
            }
        }
    };
    /**
     * Title bar clicks: back finishes the activity and share opens the share popup. Close starts
     * MainActivity with clear-top and new-task flags and a go_home extra of 1010.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.news_back_iv:
                    getActivity().finish();
                    break;
                case R.id.news_share_tv:
                    onShareClick();
                    break;
                case R.id.news_close_iv:
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("go_home", 1010);
                    mContext.startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Runs on the main thread. It is skipped while there are no comment rows. Operation 65552
     * marks the row whose id equals the event's news id as praised with the event's count.
     * Operation 65558 sets the matching row's reply count. Only the first match is changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NewsZanEvent event) {
        if (event == null || mCommentListBeans == null || mCommentListBeans.size() <= 0)
            return;
        if (event.getOperation() == 65552) {
            for (NewsCommentListBean bean : mCommentListBeans) {
                if (bean.id.equals(event.getNewsId())) {
                    bean.praise_flag = 1;
                    bean.praise_num = event.getCount();
                    newsEpisodeAutoLayout.notifyDataSetChanged();
                    break;
                }

            }
        } else if (event.getOperation() == 65558) {
            for (NewsCommentListBean bean : mCommentListBeans) {
                if (bean.id.equals(event.getDiscussId())) {
                    bean.reply_num = event.getDiscussReplyNum();
                    newsEpisodeAutoLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Pauses the shared player and, if the input is open, saves its text as the draft for mId.
        super.onPause();
        GSYVideoManager.onPause();
        if (mNewsBottomCommentView.showinput) {
            mNewsBottomCommentView.backSaveGraft(mId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Releases the orientation listener, detaches the callbacks and releases all videos, then
        // drops pending handler messages, unbinds the views and unregisters from EventBus.
        super.onDestroyView();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        if (mGsyVideoPlayer != null) {
            mGsyVideoPlayer.setVideoAllCallBack(null);
            GSYVideoManager.releaseAllVideos();
        }
        mHandler.removeCallbacksAndMessages(null);
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 公用handler
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            // Handles the reply to the play-count report sent from onStartPrepared. For tag 4153,
            // "502" sets BaseApplication.VIDEO_FLOW_FLAG, "500" clears it, and any other value
            // leaves it unchanged. Returning false lets the Handler's own handleMessage run as
            // well.
            NetStatus netStatus = (NetStatus) message.obj;
            if (netStatus.reponseTag == 4153) {
                if ("502".equals(netStatus.info)) {
                    BaseApplication.VIDEO_FLOW_FLAG = true;
                } else if ("500".equals(netStatus.info)) {
                    BaseApplication.VIDEO_FLOW_FLAG = false;
                }
                OLog.d("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
            }
            return false;
        }
    });

}
