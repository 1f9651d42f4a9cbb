/*
 * Shows a paged list of video news items for one news type, first from a local cache and then
 * refreshed from the network, with inline video playback and praise, collect and share actions.
 * initWidget builds the adapter and listeners and, once the fragment is visible,
 * initDBSearchHistory fills mNewsBeanList from NewsInfoDB. Pull-to-refresh and load-more both go
 * through loadingData, and list responses handled in dispatchNetResponse under tag 4116 rebuild
 * the list and rewrite the cache. All of these methods keep one list layout: topNum pinned items
 * at the head, then recNum recommended items, then ordinary news. A row click records mPosition
 * and mBean, and the praise, collect, share and collect-response code all act on that bean
 * afterwards.
 */
package com.melritra.zailuliang.activity.news;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.news.NewsVideoListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.database.NewsInfoDB;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.NewsRequestHelper;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.data.news.NewsNewMainBean;
import com.melritra.zailuliang.eventbus.NewsZanEvent;
import com.melritra.zailuliang.listener.VideoPreparedListener;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.NewsTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.videoplayer.GSYVideoManager;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * @describe 新闻资讯 视频
 */
public class NewsVideoFragment extends BaseFragment {

    /**
     * Argument keys used by newInstance. initData reads the int news type into type and the string
     * into mType, and mType also keys every NewsInfoDB read and write in this class.
     */
    private static final String NEWS_TYPE = "type";
    private static final String NEWS_MTYPE = "mtype";
    private int type;
    private String mType;

    /**
     * Running sum of vertical scroll deltas since the list was last at the top. onScrolled
     * compares it with mMaxHeight to show or hide the back-to-top button.
     */
    private int scrollHeight = 0;
    /**
     * Set in initData to 1.5 screen heights, so on a 1920 px screen the button appears after
     * scrolling past 2880 px.
     */
    private int mMaxHeight = 0;
    /**
     * Direction of the next request: 1 means refresh and 0 means load more. Starting at 1 makes
     * the first network load count as a refresh.
     */
    private int mUpDown = 1;

    /**
     * Recomputed on each scroll so the listener can tell whether the row that is playing video is
     * still on screen.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;
    /**
     * Backing list shared with the adapter. After a cache load or a refresh it holds topNum pinned
     * items, then recNum recommended items, then ordinary news, and onRefresh and onLoadMore index
     * into it by those counts.
     */
    private List<NewsListBean> mNewsBeanList;
    private NewsVideoListAdapter mAdapter;
    private Unbinder mUnbinder;
    private LoginBean mLoginBean;
    /**
     * Item last clicked, set together with mPosition. Praise, collect, share and the collect
     * responses all read it, so a later click retargets them.
     */
    private NewsListBean mBean;

    /**
     * User key for the NewsInfoDB cache. It stays "0" until a LoginBean supplies an id.
     */
    private String mUserId = "0";
    /**
     * Size of the recommended block that follows the pinned block. onRefresh anchors past it and
     * onLoadMore sends its ids.
     */
    private int recNum;//推荐的数量
    /**
     * Size of the pinned block at the head of mNewsBeanList. It is reset to 0 whenever the list is
     * rebuilt from the cache or by a refresh.
     */
    private int topNum;//置顶的数量

    private int mPosition;//操作的新闻的position

    /**
     * Last value passed to setUserVisibleHint. It is kept so initWidget can start loading when the
     * hint arrived before the view existed.
     */
    private boolean isVisibleToUser;
    /**
     * 调用初始化方法标记
     */
    private boolean inInit;
    /**
     * 网络方法请求标记
     */
    private boolean isLoading;

    /**
     * Passed to CommonRequestHelper.commonVideoCnt in onPreparedSucced. For a NetStatus with tag
     * 4153, info "502" sets the global BaseApplication.VIDEO_FLOW_FLAG to true and "500" sets it
     * to false; any other info leaves it unchanged. Returning false lets Handler.handleMessage run
     * as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            // obj is cast without a check, so only NetStatus messages may be sent to this handler.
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

    /**
     * 自动刷新布局
     */
    @BindView(R.id.autorefreshlayout)
    AutoRefreshLayout mAutorefreshLayout;
    /**
     * 加载数据
     */
    @BindView(R.id.news_load_view)
    LoadDataView newsLoadView;
    /**
     * 更新消息数
     */
    @BindView(R.id.news_update_num_tv)
    TextView newsUpdateNumTv;
    /**
     * 回到顶部
     */
    @BindView(R.id.mean_up_iv)
    ImageView meanUpIv;

    /**
     * Android needs a public no-argument constructor to recreate a fragment. Parameters go through
     * newInstance arguments instead.
     */
    public NewsVideoFragment() {
    }

    /**
     * fragment 实例对象
     *
     * @return
     */
    public static NewsVideoFragment newInstance(int newsType, String mType) {
        // The values are stored in the argument Bundle rather than in fields, so they survive when
        // the system recreates the fragment.
        NewsVideoFragment fragment = new NewsVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(NEWS_TYPE, newsType);
        bundle.putString(NEWS_MTYPE, mType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // The cache load starts here only if initWidget has already run and no load has begun.
        // isLoading is set in initDBSearchHistory and cleared only in initWidget, so this runs at
        // most once per created view.
        if (isVisibleToUser && inInit && !isLoading) {
            initDBSearchHistory();
        }
        if (!isVisibleToUser) {
            // Only playback started by this list's adapter is released, identified by the shared
            // "NewsVideoListAdapter" play tag. Videos playing in other screens are left alone.
            if (GSYVideoManager.instance().getPlayTag().equals("NewsVideoListAdapter")) {
                GSYVideoManager.releaseAllVideos();
            }
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstances) {
        View mView = inflater.inflate(R.layout.news_fragment_content_list_layout, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views. The EventBus
        // registration here is paired with the unregister in onDestroyView.
        mUnbinder = ButterKnife.bind(this, mView);
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    protected void initData() {
        super.initData();
        type = getArguments().getInt(NEWS_TYPE);
        mType = getArguments().getString(NEWS_MTYPE);
        // This same list instance is handed to the adapter in initWidget, so every later in-place
        // change must be followed by a notify call.
        mNewsBeanList = new ArrayList<>();
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
    }

    @Override
    protected void initWidget(View rootView) {
        super.initWidget(rootView);
        mAdapter = new NewsVideoListAdapter(mNewsBeanList);

        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // A zero change duration keeps the payload row updates from praise and EventBus counts
        // from cross-fading.
        mAutorefreshLayout.getRecyclerView().getItemAnimator().setChangeDuration(0);
        mAutorefreshLayout.setItemSpacing(0);
        mAutorefreshLayout.setAdapter(mAdapter);

        initListener();

        // isLoading is cleared before the visibility check so a newly built view always gets its
        // first load. With inInit set, a later setUserVisibleHint(true) can also start that load.
        isLoading = false;
        inInit = true;
        // Covers both orders of events: the hint may already be on the fragment, or it may have
        // been saved by setUserVisibleHint before the view existed.
        if (getUserVisibleHint() || isVisibleToUser) {
            if (!isLoading) {
                initDBSearchHistory();
            }

        }

        // Tapping the failure view retries a network load with no anchor date, id or id list.
        newsLoadView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                loadingData(null, null, null);
            }
        });

    }

    /**
     * 初始化数据库查询的数据
     */
    private void initDBSearchHistory() {
        if (newsLoadView != null) {
            newsLoadView.loading();
        }
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        if (mLoginBean != null) {
            mUserId = mLoginBean.id;
        }
        // Three cached groups for this user and type are read and stacked into pinned, recommended
        // and ordinary order, the same order a refresh builds.
        List<NewsListBean> topNews = NewsInfoDB.getInstance(mContext).findNewsTop(mUserId, mType);
        List<NewsListBean> mdNews = NewsInfoDB.getInstance(mContext).findNewsNoTop(mUserId, mType);
        List<NewsListBean> reNews = NewsInfoDB.getInstance(mContext).findNewsRec(mUserId, mType);
        isLoading = true;
        recNum = 0;
        topNum = 0;

        if ((topNews != null && topNews.size() > 0)
                || (mdNews != null && mdNews.size() > 0)
                || (reNews != null && reNews.size() > 0)) {
            // Ordinary items are appended first and the other groups are inserted at index 0, so
            // the last insert ends up on top. For example, 2 top, 3 recommended and 10 ordinary
            // items give topNum 2, recNum 3, and ordinary items from index 5.
            if (mdNews != null && mdNews.size() > 0) {
                mNewsBeanList.addAll(mdNews);
            }
            if (reNews != null && reNews.size() > 0) {
                recNum = reNews.size();
                mNewsBeanList.addAll(0, reNews);
            }
            if (topNews != null && topNews.size() > 0) {
                topNum = topNews.size();
                mNewsBeanList.addAll(0, topNews);
            }
            if (mAutorefreshLayout != null && mNewsBeanList.size() > 0) {
                mAutorefreshLayout.notifyDataSetChanged();
            }
            if (newsLoadView != null) {
                // A fresh Handler is used rather than mHandler, so onDestroyView's
                // removeCallbacksAndMessages does not cancel these runnables. Each runnable
                // therefore checks its view for null, because unbinding clears the view fields.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (newsLoadView != null) {
                            newsLoadView.loadSuccess();
                        }
                    }
                }, 200);
            }
            // After 500 ms the layout's auto refresh is requested, so cached rows appear first and
            // fresh data follows.
            if (mAutorefreshLayout != null) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mAutorefreshLayout != null) {
                            mAutorefreshLayout.setAutoRefresh();
                        }
                    }
                }, 500);
            }
        } else {
            // When nothing is cached, the first page is loaded straight from the network with no
            // anchor.
            loadingData(null, null, null);
        }

    }

    /**
     * 初始化监听器
     */
    private void initListener() {

        //内部条目点击事件处理
        mAdapter.setClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter tags clickable views with their row position. Views without an
                // Integer tag are ignored.
                if (v.getTag() instanceof Integer) {
                    mPosition = ((Integer) v.getTag()).intValue();
                    // mPosition and mBean are stored before the switch because the share menu,
                    // praise, collect and the later network responses read them after this call
                    // returns.
                    mBean = mNewsBeanList.get(mPosition);
                    switch (v.getId()) {
                        case R.id.discuss_iv:
                        case R.id.discuss_tv:
                            mBean.goComment = true;
                            // The discuss views and the bottom area open the same details screen.
                            // The only difference is goComment, set to true or false on the bean
                            // before launching.
                            NewsDetailsActivity.laucnher(mContext, 3, mBean);
                            break;
                        case R.id.bottom_rl:
                            mBean.goComment = false;
                            NewsDetailsActivity.laucnher(mContext, 3, mBean);
                            break;
                        case R.id.share_btn_iv://分享
                            showMoreItem();
                            break;
                        case R.id.praise_tv://赞
                        case R.id.praise_btn_iv://赞
                            setPraise(mPosition);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        mAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // dy is signed, so scrolling back up lowers the total again.
                scrollHeight = scrollHeight + dy;
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }

                firstVisibleItem = mAutorefreshLayout.findFirstVisibleItemPosition();
                lastVisibleItem = mAutorefreshLayout.findLastVisibleItemPosition();

                // A negative play position means nothing is playing.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //大于等于0说明有播放
                    int position = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals("NewsVideoListAdapter")) {
                        // When the playing row has left the visible range, it is released unless
                        // it is in full screen. The adapter is then notified so the rows redraw
                        // without the player.
                        if ((position < firstVisibleItem || position > lastVisibleItem)) {
                            if (!GSYVideoManager.isFullState(getActivity())) {
                                GSYVideoManager.releaseAllVideos();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // A refresh anchors on the first item below the pinned and recommended blocks. For
                // example, topNum 2, recNum 3 and 10 items give an anchor at index 5. With recNum
                // 0 the anchor is index topNum. If the list holds only pinned items, no anchor is
                // sent.
                mUpDown = 1;
                if (mNewsBeanList != null && mNewsBeanList.size() > 0) {
                    if (topNum > 0 && topNum >= mNewsBeanList.size()) {
                        loadingData(null, null, null);
                    } else if (recNum > 0 && (recNum + topNum) < mNewsBeanList.size()) {
                        loadingData(mNewsBeanList.get(topNum + recNum).date,
                                mNewsBeanList.get(topNum + recNum).id, null);
                    } else {
                        loadingData(mNewsBeanList.get(topNum).date,
                                mNewsBeanList.get(topNum).id, null);
                    }
                } else {
                    loadingData(null, null, null);
                }
            }

            @Override
            public void onLoadMore() {
                int mSize;
                // Load more anchors on the last item in the list and, when a recommended block
                // exists, also sends that block's ids. With topNum 2 and recNum 3 it collects the
                // ids at indexes 2, 3 and 4. With topNum 0 the second loop collects indexes 0
                // through recNum-1.
                mUpDown = 0;
                if (mNewsBeanList != null && mNewsBeanList.size() > 0) {
                    mSize = mNewsBeanList.size();
                    if (recNum != 0) {
                        JSONArray ids = new JSONArray();
                        if (topNum > 0) {
                            for (int location = topNum; location <= recNum - 1 + topNum; location++) {
                                ids.put(mNewsBeanList.get(location).id);
                            }
                        } else {
                            for (int location = 0; location <= recNum - 1 + topNum; location++) {
                                ids.put(mNewsBeanList.get(location).id);
                            }
                        }
                        loadingData(mNewsBeanList.get(mSize - 1).date,
                                mNewsBeanList.get(mSize - 1).id, ids);
                    } else {
                        loadingData(mNewsBeanList.get(mSize - 1).date,
                                mNewsBeanList.get(mSize - 1).id, null);
                    }
                }
            }
        });

        mAdapter.setOnVideoPreparedListener(new VideoPreparedListener() {
            @Override
            public void onPreparedSucced(Object bean, boolean isFlow) {
                NewsListBean newsListBean = (NewsListBean) bean;
                // A play is counted only when isFlow is false. The request sends the item's id and
                // video along with mHandler.
                if (!isFlow) {
                    CommonRequestHelper.commonVideoCnt(mContext, 1,
                            newsListBean.id + "", newsListBean.video, mHandler);
                }
            }
        });

    }

    /**
     * Each request reads the current mUpDown, so callers must set it first. date, id and ids are
     * the anchor chosen in onRefresh or onLoadMore, and all are null for an unanchored first page.
     */
    private void loadingData(String date, String id, JSONArray ids) {
        NewsRequestHelper.getNewsListData(this, mType,
                type, date, mUpDown, id, null, 0, 0,
                ids, null, null);
    }

    /**
     * 设置点赞
     *
     * @param position
     */
    private void setPraise(int position) {
        // Without a login the user is sent to log in. The callback only stores the bean, so
        // praising takes another tap afterwards.
        if (mLoginBean == null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    mLoginBean = bean;
                }
            });
        } else {
            if (mBean != null) {
                // An already-praised item only gets a toast. Otherwise the flag and count change
                // locally and the row is rebound with payload "s" before the request is sent.
                if (mBean.praiseFlag == 1) {
                    ToastUtils.showShortToast(mContext, NewsTipStringUtils.alreadyPraiseTips());
                } else {
                    mBean.praiseFlag = 1;
                    mBean.praiseNum++;
                    mAutorefreshLayout.notifyItemRangeChanged(position, 1, "s");
                    NewsRequestHelper.setNewsLikePraise(this,
                            mLoginBean.id, mBean.id,
                            0, 0, mBean.isAdmin, null);
                }
            }
        }
    }

    @Override
    protected void dispatchNetResponse(String status, int tag, String message, Object data) {
        switch (tag) {
            case 4116:
                //获取数据
                if (newsLoadView == null) {
                    // After onDestroyView the unbinder has nulled the bound views, so a list
                    // response that arrives late is dropped here.
                    break;
                }
                newsLoadView.loadSuccess();
                mAutorefreshLayout.onRefreshComplete();
                if ("500".equals(status)) { //获取成功数据
                    NewsNewMainBean newsListBean = (NewsNewMainBean) data;
                    if (newsListBean != null) {
                        // A refresh replaces everything: the list, both block counts and this user
                        // and type's cache are all cleared before the new page is added.
                        if (mUpDown == 1) {
                            mNewsBeanList.clear();
                            topNum = 0;
                            recNum = 0;
                            NewsInfoDB.getInstance(mContext).deleteByTypeInfo(mUserId, "" + mType);
                        }
                        // Picks up a login that happened after the cache load, so the cache writes
                        // below use that user's id.
                        if (mLoginBean == null) {
                            mLoginBean = BaseApplication.getInstance().getLoginBean();
                            if (mLoginBean != null) {
                                mUserId = mLoginBean.id;
                            }
                        }

                        // The server's rec list is used as the pinned block. Each item gets
                        // isStick = 1, its size becomes topNum, it is inserted at the head, and it
                        // is cached with saveNewsTopData. The top list that follows fills the
                        // recommended slot and is counted in recNum. On load more the pinned
                        // block is added only while none is shown.
                        if (newsListBean.rec != null && newsListBean.rec.size() > 0 && (mUpDown == 1 || topNum == 0)) {
                            for (Iterator<NewsListBean> iterator = newsListBean.rec.iterator(); iterator.hasNext(); ) {
                                NewsListBean bean = iterator.next();
                                bean.isStick = 1;
                            }
                            topNum = newsListBean.rec.size();
                            mNewsBeanList.addAll(0, newsListBean.rec);
                            NewsInfoDB.getInstance(mContext).saveNewsTopData(
                                    mContext, newsListBean.rec,
                                    mUserId, "" + mType);
                        }

                        newsUpdateNumTv.setVisibility(View.GONE);
                        // On a refresh these items follow the pinned block. On load more they are
                        // appended at the end, and recNum takes their count.
                        if (newsListBean.top != null && newsListBean.top.size() > 0) {
                            recNum = newsListBean.top.size();
                            mNewsBeanList.addAll(newsListBean.top);
                        }
                        if (newsListBean.newslist != null && newsListBean.newslist.size() > 0) {
                            mNewsBeanList.addAll(newsListBean.newslist);
                        }

                        // The ordinary and recommended groups are written to the cache only on a
                        // refresh, matching the groups initDBSearchHistory reads back.
                        if (mUpDown == 1) { //表示下拉刷新
                            if (newsListBean.newslist != null && newsListBean.newslist.size() > 0) {
                                NewsInfoDB.getInstance(mContext).saveNewsNoTopData(
                                        mContext, newsListBean.newslist,
                                        mUserId, "" + mType);
                            }

                            if (newsListBean.top != null && newsListBean.top.size() > 0) {
                                NewsInfoDB.getInstance(mContext).saveNewsRecData(
                                        mContext, newsListBean.top,
                                        mUserId, "" + mType);
                            }

                            // A positive count is shown in the update banner; for example, 8 puts
                            // 8 into the update message. Otherwise the no-new-content text is
                            // shown.
                            if (newsListBean.count > 0) {
                                newsUpdateNumTv.setText("已为你更新"
                                        + newsListBean.count + "条消息");
                            } else {
                                newsUpdateNumTv.setText("刷新成功,暂无内容可更新");
                            }

                            if (newsUpdateNumTv != null) {
                                AnimationsUtils.newsPullDownAnimation(mContext, newsUpdateNumTv);
                            }
                        }

                        // An empty ordinary page ends load more even if pinned or recommended
                        // items arrived with it.
                        if (newsListBean.newslist != null && newsListBean.newslist.size() > 0) {
                            mAutorefreshLayout.onLoadMoreSuccesse();
                        } else {
                            mAutorefreshLayout.onLoadMoreFinish();
                        }

                        // A page with all three groups empty also ends load more.
                        if ((newsListBean.rec == null || newsListBean.rec.size() == 0)
                                && (newsListBean.newslist == null || newsListBean.newslist.size() == 0)
                                && (newsListBean.top == null || newsListBean.top.size() == 0)) {
                            mAutorefreshLayout.onLoadMoreFinish();
                        }

                        // The empty view is shown when the whole list is empty after this
                        // response, including after a refresh that returned nothing.
                        if (mNewsBeanList.size() == 0) {
                            newsLoadView.loadNoData();
                        }

                        mAutorefreshLayout.notifyDataSetChanged();

                    } else {
                        // With a null body, an empty list shows the empty view; otherwise load
                        // more just stops.
                        if (mNewsBeanList.isEmpty()) {
                            newsLoadView.loadNoData();
                        } else {
                            mAutorefreshLayout.onLoadMoreFinish();
                        }
                    }

                } else if (status.equals("-1")) {
                    // A "-1" status shows the failure view, whose tap retries, when nothing is
                    // displayed. Otherwise it reports a load-more error and shows the no-network
                    // banner.
                    if (mNewsBeanList.isEmpty()) {
                        newsLoadView.loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                    } else {
                        mAutorefreshLayout.onLoadMoreError();
                        newsUpdateNumTv.setText("没有网络或网络信号弱，请稍后再试");
                        AnimationsUtils.newsPullDownAnimation(mContext, newsUpdateNumTv);
                    }
                } else { //加载失败
                    // Any other status shows the server message. When the list is empty, data's
                    // text, if present, becomes the empty view's text.
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), message);
                    if (mNewsBeanList.isEmpty()) {
                        if (data != null) {
                            newsLoadView.loadNoData(data.toString());
                        } else {
                            newsLoadView.loadNoData();
                        }
                    } else {
                        mAutorefreshLayout.onLoadMoreError();
                        newsUpdateNumTv.setText("暂时无法刷新，请稍后再试");
                        AnimationsUtils.newsPullDownAnimation(mContext, newsUpdateNumTv);
                    }
                }
                mAutorefreshLayout.onRefreshComplete();
                break;
            case 1794: //取消收藏
                cancelProgressDialog();
                // The flag is written to mBean, the item selected when the request was sent; a
                // click on another row in between would retarget it.
                if ("500".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.cancelCollectSucced());
                    mBean.collectFlag = 0;
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), data);
                }
                break;
            case 1795: //收藏
                cancelProgressDialog();
                if ("500".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    mBean.collectFlag = 1;
                } else if ("505".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    mBean.collectFlag = 1;
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), data);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 弹出分享对话框
     */
    private void showMoreItem() {
        // The menu has two entries built by MenuUtils from 1009 and 1017, and the callback
        // switches on these same values.
        List<OMenuItem> mMenuMore = new ArrayList<>();
        mMenuMore.add(MenuUtils.getMenuItem(1009));
        mMenuMore.add(MenuUtils.getMenuItem(1017));
        TopNavMenuWindow mPopupwindow = new TopNavMenuWindow((BaseActivity) mActivity,
                mMenuMore, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int index) {
                // Returning true marks the item as handled. Unknown types fall through and return
                // false.
                switch (item.getType()) {
                    case 1009: //收藏
                        collection();
                        return true;
                    case 1017: //文章链接
                        // A blank share URL copies nothing but still reports the item as handled.
                        if (StringUtils.isNullWithTrim(mBean.shareUrl)) {
                            return true;
                        }
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(mBean.shareUrl);
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.copySucced());
                        return true;
                    default:
                        break;
                }
                return false;
            }
        }, false, false, false);

        // The window receives the current collect flag; with no selected item it keeps its own
        // default.
        if (mBean != null) {
            mPopupwindow.setCollectionState(mBean.collectFlag);
        }

        mPopupwindow.setmShareObj(getShareObj());
        mPopupwindow.showPopupwindow(mAutorefreshLayout);
    }

    /**
     * 收藏
     */
    private void collection() {
        // This checks for a non-blank login id, a stricter test than setPraise's null check.
        if (mLoginBean == null || StringUtils.isNullWithTrim(mLoginBean.id)) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    mLoginBean = bean;
                }
            });
        } else {
            int collectType;
            // isAdmin above 0 selects collect type 10 and otherwise 3, the same split getShareObj
            // uses for share types 28 and 3.
            if (mBean.isAdmin > 0) {
                collectType = 10;
            } else {
                collectType = 3;
            }
            if (mBean.collectFlag == 1) {
                showProgressDialog(NewsTipStringUtils.cancelCollectLoadingTips());
                MineRemoteRequestHelper.deteteCollectData(this, collectType,
                        mBean.id + "", mLoginBean.id);
            } else {
                showProgressDialog(NewsTipStringUtils.collectLoadingTips());
                // mBean.id must be a numeric string here, because Integer.valueOf throws
                // NumberFormatException otherwise.
                CommonRequestHelper.collection(this, Integer.valueOf(mBean.id).intValue(),
                        collectType, mLoginBean.id);
            }
        }
    }

    /**
     * 接收EventBus的消息，为收藏点赞评论操作更新相应的收藏评论点赞状态
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NewsZanEvent bean) {
        if (bean == null) return;

        for (int i = 0; i < mNewsBeanList.size(); i++) {
            NewsListBean newsListBean = mNewsBeanList.get(i);
            // Every row whose id matches is updated, so duplicate entries stay in step.
            if (newsListBean.id.equals(bean.getNewsId())) {
                switch (bean.getOperation()) {
                    case 65557: //评论数量
                        newsListBean.commentCnt = bean.getCount();
                        break;
                    case 65554: //收藏
                        // Any flag other than 1 counts as un-collecting and lowers the count by
                        // one.
                        if (bean.getFlag() == 1) {
                            newsListBean.collectFlag = 1;
                            newsListBean.collectCount += 1;
                        } else {
                            newsListBean.collectFlag = 0;
                            newsListBean.collectCount -= 1;
                        }
                        break;
                    case 65552: //赞
                        // The praise count is taken from the event rather than incremented, so it
                        // matches the sender's value.
                        newsListBean.praiseFlag = 1;
                        newsListBean.praiseNum = bean.getCount();
                        break;
                    case 65556://添加浏览次数
                        newsListBean.readCount += 1;
                        break;
                    default:
                        break;
                }
                // Each matched row is rebound with payload "12" instead of redrawing the whole
                // list.
                mAutorefreshLayout.notifyItemRangeChanged(i, 1, "12");
            }
        }
    }


    /**
     * 回到头部
     */
    public void menuUp() {
        // scrollHeight is reset because onScrolled only accumulates relative deltas; without the
        // reset the button would keep its old threshold position.
        mAutorefreshLayout.scrollToPosition(0);
        scrollHeight = 0;
        meanUpIv.setVisibility(View.GONE);
    }

    /**
     * With no selected item, this returns an empty ShareObj.
     */
    private ShareObj getShareObj() {
        ShareObj obj = new ShareObj();
        if (mBean != null) {
            obj.setTitle(mBean.shareTitle);
            obj.setContent(mBean.shareTxt);
            obj.setImgUrl(mBean.sharePic);
            obj.setShareUrl(mBean.shareUrl);
            if (mBean.isAdmin > 0) {
                obj.setShareType(28);
            } else {
                obj.setShareType(3);
            }
            obj.setShareId(mBean.id);
        }
        return obj;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Only playback started by this list is paused, matched by the same play tag used
        // elsewhere.
        if (GSYVideoManager.instance().getPlayTag().equals("NewsVideoListAdapter")) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (GSYVideoManager.instance().getPlayTag().equals("NewsVideoListAdapter")) {
            GSYVideoManager.releaseAllVideos();
        }
        // Only mHandler's queue is cleared here; the delayed runnables from initDBSearchHistory
        // rely on their own null checks instead.
        mHandler.removeCallbacksAndMessages(null);
        // Unbinding nulls the bound view fields, which the null checks in dispatchNetResponse and
        // the delayed runnables depend on.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

}
