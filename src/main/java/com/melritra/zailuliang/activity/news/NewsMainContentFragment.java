/*
 * Shows a news list for the type and mtype passed to newInstance, filling it first from the
 * NewsInfoDB cache and then from network pages requested through NewsRequestHelper. The list is
 * kept in three blocks: a leading block counted by topNum, a second block counted by recNum, then
 * ordinary items. The refresh and load-more listeners read these block boundaries to pick the
 * cursor values they send, and dispatchNetResponse rebuilds the blocks and rewrites the cache.
 * Loading starts only after initView has run and the page is visible, triggered from either
 * initView or setUserVisibleHint. Adapter video playback is released or paused on scroll, hide and
 * teardown when the player's tag names NewsRecommendAdapter.
 */
package com.melritra.zailuliang.activity.news;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EbussinessProRecommendDetailActivity;
import com.melritra.zailuliang.adapter.news.NewsRecommendAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.NewsInfoDB;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.NewsRequestHelper;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.data.news.NewsNewMainBean;
import com.melritra.zailuliang.eventbus.NewsVideoEvent;
import com.melritra.zailuliang.eventbus.NewsZanEvent;
import com.melritra.zailuliang.listener.VideoPreparedListener;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.videoplayer.GSYVideoManager;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * @Description 推荐
 */

public class NewsMainContentFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in initView.
     */
    private static final String NEWS_TYPE = "type";
    private static final String NEWS_MTYPE = "mtype";
    /**
     * Numeric page type sent with every request; when it is 6, cursors use recTime instead of
     * date.
     */
    private int type;
    @BindView(R.id.news_auto_refresh_layout)
    AutoRefreshLayout newsAutoRefreshLayout; //刷新
    private NewsRecommendAdapter mRecommendAdapter;
    /**
     * Backing list shared with the adapter, laid out as topNum leading items, then recNum items,
     * then the rest; it is changed in place, so the adapter sees changes after a notify call.
     */
    private List<NewsListBean> mNewsBeanList; //
    private LoginBean mLoginBean;
    private Unbinder mUnbinder;
    @BindView(R.id.news_load_recommend_view)
    LoadDataView newsLoadView;
    @BindView(R.id.news_update_num_tv)
    TextView newsUpdateNumTv;
    /**
     * String type from the arguments; it keys every NewsInfoDB read, write and delete together
     * with mUserId.
     */
    private String mType;
    /**
     * Set when the translucent status flag is added for a video launch; setStatusBar clears the
     * flag only while this is true.
     */
    private boolean isFullScreen;
    /**
     * Last value from setUserVisibleHint; initView checks it with getUserVisibleHint, so a hint
     * that arrived before the view existed still triggers the first load.
     */
    private boolean isVisibleToUser; //是否几面可见

    // 是否加载过了
    private boolean isLoading;
    /**
     * Set at the end of initView, so setUserVisibleHint cannot load before the list and views
     * exist; together with isLoading it limits the cache load to once per view.
     */
    private boolean inInit; // 是否初始化完成
    /**
     * Running sum of signed scroll deltas, so scrolling back up lowers it; only menuUp resets it.
     */
    private int scrollHeight = 0;//滚动距离
    private int mMaxHeight = 0;//最大距离
    @BindView(R.id.mean_up_iv)
    ImageView meanUpIv;
    /**
     * Size of the block right after the leading items; both listeners start scanning after it, and
     * onLoadMore sends its ids.
     */
    private int recNum; //推荐新闻数量
    private int topNum; //置顶新闻数量
    /**
     * Read by loadingData and dispatchNetResponse: 1 replaces the list and cache, 0 appends. The
     * failure-retry callback reuses whichever value was set last.
     */
    private int mUpDown = 1;//1 刷新; 0 加载
    /**
     * Stays "0" until a login bean is found; it keys the cache together with mType.
     */
    private String mUserId = "0";

    /**
     * Visible range recorded on each scroll, used to tell when the playing video has left the
     * screen.
     */
    private int firstVisibleItem, lastVisibleItem;


    public NewsMainContentFragment() {
    }

    /**
     * initView reads these arguments without a null check, so fragments must be created here
     * rather than with the bare constructor.
     */
    public static NewsMainContentFragment newInstance(int type, String mtype) {
        NewsMainContentFragment fragment = new NewsMainContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(NEWS_TYPE, type);
        bundle.putString(NEWS_MTYPE, mtype);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Starts the first load when the page becomes visible after initView has run and before any
     * cache load. When the page is hidden, it stops videos only if the active player belongs to
     * NewsRecommendAdapter, which leaves other lists' playback alone.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser; // 这里记录fragment是否可见
        if (isVisibleToUser && inInit && !isLoading) {
            initDBSearchHistory();//这里写加载数据的相关操作
        }
        if (!isVisibleToUser) {
            if (GSYVideoManager.instance().getPlayTag().equals("NewsRecommendAdapter")) {
                GSYVideoManager.releaseAllVideos();
            }
        }
    }

    /**
     * Views are bound before initView, which uses them; the EventBus registration made here is
     * undone in onDestroyView.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.news_fragment_content_list_layout, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        initView();
        return rootView;
    }

    private void initView() {

        // For example, a 1920 px screen gives a threshold of 2880 px.
        int screenHeight = DensityUtils.getScreenH(mContext);
        //滚动超过该距离时显示回到顶部按钮
        mMaxHeight = (int) (screenHeight * 1.5);

        type = getArguments().getInt(NEWS_TYPE);
        mType = getArguments().getString(NEWS_MTYPE);
        mNewsBeanList = new ArrayList<>();
        // The adapter holds the same list instance, so later add and clear calls here change what
        // it shows.
        mRecommendAdapter = new NewsRecommendAdapter(mContext, mNewsBeanList, getActivity());

        newsAutoRefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 1));
        // A zero change duration makes the full-range change notifications redraw items at once,
        // without animating them.
        newsAutoRefreshLayout.getRecyclerView().getItemAnimator().setChangeDuration(0);
        newsAutoRefreshLayout.setAdapter(mRecommendAdapter);

        newsAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // The refresh cursor scans forward from the first item after both blocks. lastBean
                // is the first item not of type 1000, nextNewsBean is the first that is also not
                // -2, and nextTopBean is the first -2 item; the scan stops once all three are
                // found. Example: with topNum 2 and recNum 1, and items from index 3 typed 1000,
                // 1, -2, lastBean and nextNewsBean land at index 4 and nextTopBean at index 5.
                mUpDown = 1;
                if (mNewsBeanList != null && mNewsBeanList.size() > 0) {
                    // With topNum 0 this holds for any non-empty list; it fails only when every
                    // item sits in the leading block, and then the refresh carries no cursor.
                    if (topNum <= 0 || topNum < mNewsBeanList.size()) {
                        String lastDateTime = null;
                        NewsListBean nextTopBean = null;
                        NewsListBean nextNewsBean = null;
                        NewsListBean lastBean = null;
                        String lastId = null;
                        String nextTopId = null;
                        String date = null;
                        for (int i = (topNum + recNum); i < mNewsBeanList.size(); i++) {
                            if (mNewsBeanList.get(i).type != 1000) {
                                if (mNewsBeanList.get(i).type != -2) {
                                    if (nextNewsBean == null) {
                                        nextNewsBean = mNewsBeanList.get(i);
                                    }
                                }
                                if (lastBean == null) {
                                    lastBean = mNewsBeanList.get(i);
                                }
                            }
                            if (mNewsBeanList.get(i).type == -2) {
                                if (nextTopBean == null) {
                                    nextTopBean = mNewsBeanList.get(i);
                                }
                            }

                            if (nextNewsBean != null && nextTopBean != null && lastBean != null) {
                                break;
                            }
                        }
                        // Type 6 pages take recTime as the time cursor and others take date; the
                        // same rule picks the time of the -2 item below.
                        if (lastBean != null) {
                            if (type == 6) {
                                lastDateTime = lastBean.recTime;
                            } else {
                                lastDateTime = lastBean.date;
                            }
                        }
                        if (nextNewsBean != null) {
                            lastId = nextNewsBean.id;
                        }
                        if (nextTopBean != null) {
                            nextTopId = nextTopBean.id;
                        }
                        if (nextTopBean != null) {
                            if (type == 6) {
                                date = nextTopBean.recTime;
                            } else {
                                date = nextTopBean.date;
                            }
                        }
                        // ids stays null on refresh; only load-more sends the second block's ids.
                        loadingData(lastDateTime, lastId, null, nextTopId, date);
                    } else {
                        loadingData(null, null, null, null, null);
                    }
                } else {
                    loadingData(null, null, null, null, null);
                }
            }

            @Override
            public void onLoadMore() {
                // The load-more cursor makes the same three picks as refresh, but scans backward
                // from the last item down to index topNum + recNum, so the values come from the
                // end of the list.
                mUpDown = 0;
                // An empty list sends no request here.
                if (mNewsBeanList != null && mNewsBeanList.size() > 0) {
                    String lastDateTime = null;
                    NewsListBean nextTopBean = null;
                    NewsListBean nextNewsBean = null;
                    NewsListBean lastBean = null;
                    String lastId = null;
                    String nextTopId = null;
                    String date = null;
                    for (int i = (mNewsBeanList.size() - 1); i >= (topNum + recNum); i--) {
                        if (mNewsBeanList.get(i).type != 1000) {
                            if (mNewsBeanList.get(i).type != -2) {
                                if (nextNewsBean == null) {
                                    nextNewsBean = mNewsBeanList.get(i);
                                }
                            }
                            if (lastBean == null) {
                                lastBean = mNewsBeanList.get(i);
                            }
                        }
                        if (mNewsBeanList.get(i).type == -2) {
                            if (nextTopBean == null) {
                                nextTopBean = mNewsBeanList.get(i);
                            }
                        }

                        if (nextNewsBean != null && nextTopBean != null && lastBean != null) {
                            break;
                        }
                    }
                    if (lastBean != null) {
                        if (type == 6) {
                            lastDateTime = lastBean.recTime;
                        } else {
                            lastDateTime = lastBean.date;
                        }
                    }
                    if (nextNewsBean != null) {
                        lastId = nextNewsBean.id;
                    }
                    if (nextTopBean != null) {
                        nextTopId = nextTopBean.id;
                    }
                    if (nextTopBean != null) {
                        if (type == 6) {
                            date = nextTopBean.recTime;
                        } else {
                            date = nextTopBean.date;
                        }
                    }
                    // When a second block exists, its ids at indices topNum through topNum +
                    // recNum - 1 are sent. topNum is never negative, so the else branch runs only
                    // with topNum 0 and covers the same range. Example: topNum 2 and recNum 3 send
                    // the ids at 2, 3 and 4.
                    if (recNum != 0) {
                        JSONArray ids = new JSONArray();
                        if (topNum > 0) {
                            for (int i = topNum; i <= (topNum + recNum - 1); i++) {
                                ids.put(mNewsBeanList.get(i).id);
                            }
                        } else {
                            for (int i = 0; i <= (topNum + recNum - 1); i++) {
                                ids.put(mNewsBeanList.get(i).id);
                            }
                        }
                        loadingData(lastDateTime, lastId, ids, nextTopId, date);
                    } else {
                        loadingData(lastDateTime, lastId, null, nextTopId, date);
                    }
                }
            }
        });

        mRecommendAdapter.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each item view carries its adapter position as its tag. The item's type picks
                // the screen: 5, 4 and 3 open details with that type, 2 opens the photo atlas, -2
                // opens a product page by id, and any other type opens details as type 1.
                int itemPosition = (Integer) v.getTag();
                NewsListBean data = mNewsBeanList.get(itemPosition);

                if (data.type == 5) {
                    NewsDetailsActivity.laucnher(mContext, 5, data);
                } else if (data.type == 4) {
                    NewsDetailsActivity.laucnher(mContext, 4, data);
                } else if (data.type == 3) {
                    NewsDetailsActivity.laucnher(mContext, 3, data);
                } else if (data.type == 2) {
                    NewsAtlasPhotoActivity.luanchActivity(mContext, data);
                }  else if (data.type == -2) {
                    //商品广告
                    EbussinessProRecommendDetailActivity.launcher(mContext, data.id);
                }  else {
                    NewsDetailsActivity.laucnher(mContext, 1, data);
                }
            }
        });

        mRecommendAdapter.setShortVideoListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns unless the view carries a list as its plain tag and an Integer position
                // keyed by its own id; the casts below depend on this check.
                if (view.getTag() == null || !(view.getTag() instanceof ArrayList) || view.getTag(view.getId()) == null || !(view.getTag(view.getId()) instanceof Integer)) {
                    return;
                }

                ArrayList<NewsListBean> newsBeans = (ArrayList<NewsListBean>) view.getTag();
                int position = (int) view.getTag(view.getId());

                // The view's on-screen top-left corner is passed to startWithElement together with
                // the view.
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);

                int size[] = new int[2];
                size[0] = rect.left;
                size[1] = rect.top;
                // Adds the translucent status flag before the launch; onResume and onHiddenChanged
                // call setStatusBar to clear it again.
                initStatusBar();
                NewsDetailsActivity.startWithElement(getActivity(), newsBeans, position, view, size);
            }
        });

        mRecommendAdapter.setOnVideoPreparedListener(new VideoPreparedListener() {
            @Override
            public void onPreparedSucced(Object object, boolean isCacheFile) {
                NewsListBean newsListBean = (NewsListBean) object;
                // Only playback not served from a cached file is reported; the reply arrives in
                // mHandler under tag 4153.
                if (!isCacheFile) {
                    CommonRequestHelper.commonVideoCnt(mContext, 1, newsListBean.id + "", newsListBean.video, mHandler);
                }
            }
        });


        newsAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    //显示
                    meanUpIv.setVisibility(View.VISIBLE);

                } else {
                    //隐藏
                    meanUpIv.setVisibility(View.GONE);
                }

                // When the player's position falls outside this range and the player is not in
                // full screen, it is released and every item is rebound.
                firstVisibleItem = newsAutoRefreshLayout.findFirstVisibleItemPosition();
                lastVisibleItem = newsAutoRefreshLayout.findLastVisibleItemPosition();

                //大于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("NewsRecommendAdapter")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {

                        //如果滑出去了上面和下面就是否，旋转屏幕的时候不要执行下面代码
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            GSYVideoManager.releaseAllVideos();
                            mRecommendAdapter.notifyDataSetChanged();
                        }

                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

        // Reset for each new view because the list is new and empty. The load then starts here if
        // the page is already visible, or later from setUserVisibleHint.
        isLoading = false;
        inInit = true;
        if (getUserVisibleHint() || isVisibleToUser) {
            if (!isLoading) {
                initDBSearchHistory();
            }
        }

        // Retrying after a failed load sends a request with no cursor.
        newsLoadView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                loadingData(null, null, null, null, null);
            }
        });
    }

    /**
     * The flag exists from API 19 on. Nothing happens without an attached activity; otherwise
     * isFullScreen is recorded so setStatusBar knows to undo the flag.
     */
    public void initStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (mActivity != null) {
                isFullScreen = true;
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }


    /**
     * isFullScreen is never reset, so once it is set, each later call clears the flag again.
     */
    public void setStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (mActivity != null) {
                if (isFullScreen) {
                    mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
    }

    /**
     * Shows cached rows immediately and then schedules an auto refresh; with no cache at all, it
     * requests the first page directly.
     */
    private void initDBSearchHistory() {
        if (newsLoadView != null) {
            newsLoadView.loading();
        }
        // With no login, the user id stays "0", so guest cache rows are keyed apart from account
        // rows.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        if (mLoginBean != null) {
            mUserId = mLoginBean.id;
        }
        List<NewsListBean> topBeans = NewsInfoDB.getInstance(mContext).findNewsTop(mUserId, mType);
        List<NewsListBean> beans = NewsInfoDB.getInstance(mContext).findNewsNoTop(mUserId, mType);
        List<NewsListBean> recBeans = NewsInfoDB.getInstance(mContext).findNewsRec(mUserId, mType);
        // Set before any outcome, so setUserVisibleHint does not start a second load even if the
        // request below fails.
        isLoading = true;
        recNum = 0;
        topNum = 0;
        if ((null != topBeans && topBeans.size() > 0) || (null != beans && beans.size() > 0) || (null != recBeans && recBeans.size() > 0)) {

            // Ordinary rows go in first, then second-block rows are inserted at index 0, then
            // leading rows at index 0, which gives the order leading, second block, ordinary,
            // matching the counters.
            if (null != beans && beans.size() > 0) {
                mNewsBeanList.addAll(beans);
            }
            if (null != recBeans && recBeans.size() > 0) {
                recNum = recBeans.size();
                mNewsBeanList.addAll(0, recBeans);
            }
            if (null != topBeans && topBeans.size() > 0) {
                topNum = topBeans.size();
                mNewsBeanList.addAll(0, topBeans);

            }
            if (newsAutoRefreshLayout != null && mNewsBeanList.size() > 0){
                newsAutoRefreshLayout.notifyDataSetChanged();
            }

            if (newsLoadView != null) {
                // Each callback runs 200 ms or 500 ms later, possibly after the views were
                // unbound, hence the null checks. These Handlers are separate from mHandler, so
                // onDestroyView does not cancel them.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (newsLoadView != null){
                            newsLoadView.loadSuccess();
                        }
                    }
                }, 200);

            }

            if (newsAutoRefreshLayout != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (newsAutoRefreshLayout != null){
                            newsAutoRefreshLayout.setAutoRefresh();
                        }
                    }
                }, 500);
            }
        } else {
            loadingData(null, null, null, null, null);
        }

    }

    /**
     * Sends mType, type and the current mUpDown with the cursor values; the reply comes back
     * through dispatchNetResponse.
     */
    private void loadingData(String dateTime, String newsId, JSONArray ids, String topId, String topDate) {
        NewsRequestHelper.getNewsListData(this, mType, type, dateTime, mUpDown, newsId, null, 0, 0, ids, topId, topDate);
    }

    /**
     * Handles only tag 4116. The "500" branch merges the parsed page, and on refresh it first
     * clears the list, the counters and the cached rows. The "-1" branch and any other response
     * only report an outcome and keep the list.
     */
    @Override
    protected void dispatchNetResponse(String response, int requestTag, String action, Object parseResult) {
        switch (requestTag) {
            case 4116:
                // Returns when the views are unbound, as after onDestroyView, and leaves the list
                // untouched.
                if (newsLoadView == null) {
                    return;
                }
                newsLoadView.loadSuccess();
                if (response.equalsIgnoreCase("500")) {
                    NewsNewMainBean data = (NewsNewMainBean) parseResult;
                    if (data != null) {
                        if (mUpDown == 1) {
                            mNewsBeanList.clear();
                            topNum = 0;
                            recNum = 0;
                            NewsInfoDB.getInstance(mContext).deleteByTypeInfo(mUserId, mType + "");
                        }
                        if (mLoginBean == null) {
                            mLoginBean = BaseApplication.getInstance().getLoginBean();
                            if (mLoginBean != null) {
                                mUserId = mLoginBean.id;
                            }
                        }
                        // data.rec becomes the leading block, marked isStick and counted in
                        // topNum, on refresh or when no leading block exists yet; it is cached as
                        // top data.
                        if (data.rec != null && data.rec.size() > 0 && (mUpDown == 1 || topNum == 0)) {
                            for (NewsListBean newsListBean : data.rec) {
                                newsListBean.isStick = 1;
                            }
                            //不清空
                            topNum = data.rec.size();
                            // On load-more this block is put at the front only while no pinned
                            // items are shown.
                            mNewsBeanList.addAll(0, data.rec);
                            NewsInfoDB.getInstance(mContext).saveNewsTopData(mContext, data.rec, mUserId, mType + "");
                        }
                        newsUpdateNumTv.setVisibility(View.GONE);
                        // data.top is appended after everything the list already holds, and its
                        // size replaces recNum; on refresh this places it right after the leading
                        // block.
                        if (data.top != null && data.top.size() > 0) {
                            recNum = data.top.size();
                            mNewsBeanList.addAll(data.top);
                        }
                        if (data.newslist != null && data.newslist.size() > 0) {
                            //视频
                            for (int i = 0; i < data.newslist.size(); i++) {
                                NewsListBean newsListBean = data.newslist.get(i);
                                // Nested video lists inside type 1000 items are cached on every
                                // page, not only on refresh.
                                if (newsListBean.type == 1000 && newsListBean.videoList != null && newsListBean.videoList.size() > 0) {
                                    NewsInfoDB.getInstance(mContext).saveNewsVideoData(mContext, newsListBean.videoList, mUserId, mType + "");
                                }
                            }
                            mNewsBeanList.addAll(data.newslist);
                        }

                        // Only a refresh rewrites the ordinary and second-block caches, matching
                        // the delete above, and shows the update banner; for example, a count of
                        // 12 puts 12 into the update message.
                        if (mUpDown == 1) {
                            if (data.newslist != null && data.newslist.size() > 0) {
                                NewsInfoDB.getInstance(mContext).saveNewsNoTopData(mContext, data.newslist, mUserId, mType + "");
                            }
                            if (data.top != null && data.top.size() > 0) {
                                NewsInfoDB.getInstance(mContext).saveNewsRecData(mContext, data.top, mUserId, mType + "");
                            }
                            if (data.count > 0) {
                                newsUpdateNumTv.setText("已为你更新" + data.count + "条消息");
                            } else {
                                newsUpdateNumTv.setText("刷新成功,暂无内容可更新");
                            }
                            AnimationsUtils.newsPullDownAnimation(mContext, newsUpdateNumTv);
                        }

                        // An empty newslist ends paging; a page with no rec, top or newslist also
                        // ends it.
                        if (data.newslist == null || data.newslist.size() == 0) {
                            newsAutoRefreshLayout.onLoadMoreFinish();
                        } else {
                            newsAutoRefreshLayout.onLoadMoreSuccesse();
                        }
                        if ((data.rec == null || data.rec.size() == 0) && (data.newslist == null || data.newslist.size() == 0) && (data.top == null || data.top.size() == 0)) {
                            newsAutoRefreshLayout.onLoadMoreFinish();
                        }
                        // Checked after merging, so a load-more that adds nothing to a non-empty
                        // list keeps the list on screen.
                        if (mNewsBeanList.size() == 0) {
                            newsLoadView.loadNoData();
                        }
                        newsAutoRefreshLayout.notifyDataSetChanged();
                    } else {
                        // A null parse result ends paging but leaves the list as it was.
                        newsAutoRefreshLayout.onLoadMoreFinish();
                    }


                } else if (response.equals("-1")) {
                    // With nothing shown, a full-page failure view with the retry callback
                    // appears; otherwise the items stay and the banner reports the network
                    // problem.
                    if (mNewsBeanList.isEmpty()) {
                        newsLoadView.loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                    } else {
                        newsAutoRefreshLayout.onLoadMoreError();
                        newsUpdateNumTv.setText("没有网络或网络信号弱，请稍后再试");
                        AnimationsUtils.newsPullDownAnimation(mContext, newsUpdateNumTv);
                    }
                } else {
                    // Any other response shows the server message; parseResult, when present,
                    // becomes the empty-page text.
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), action);
                    if (mNewsBeanList.isEmpty()) {
                        if (parseResult != null) {
                            newsLoadView.loadNoData(parseResult.toString());
                        } else {
                            newsLoadView.loadNoData();
                        }
                    } else {
                        newsAutoRefreshLayout.onLoadMoreError();
                        newsUpdateNumTv.setText("暂时无法刷新，请稍后再试");
                        AnimationsUtils.newsPullDownAnimation(mContext, newsUpdateNumTv);
                    }
                }

                // Runs on every path after the early return, so the refresh indicator stops even
                // after errors.
                newsAutoRefreshLayout.onRefreshComplete();
                break;

            default:
                break;
        }
    }

    /**
     * For operation 65556, a full-range change fires once for each item whose non-blank id equals
     * the event's id, so duplicate ids cause repeated full notifications.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NewsZanEvent event) {
        if (event != null && (event.getOperation() == 65556)) {
            for (NewsListBean newsListBean : mNewsBeanList) {
                if (!StringUtils.isNullWithTrim(newsListBean.id) && newsListBean.id.equals(event.getNewsId())
                        && (event.getOperation() == 65556)) {

                    newsAutoRefreshLayout.notifyItemRangeChanged(0, mNewsBeanList.size());
                }
            }
        }
    }

    /**
     * Moves the adapter to the position carried by the event; the event is ignored before the
     * adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NewsVideoEvent event) {
        if (event == null || mRecommendAdapter == null) {
            return;
        }
        mRecommendAdapter.scrollToPosition(event.po);
    }


    /**
     * Pauses rather than releases, and only when the active player belongs to
     * NewsRecommendAdapter.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (GSYVideoManager.instance().getPlayTag().equals("NewsRecommendAdapter")) {
            GSYVideoManager.onPause();
        }
    }

    /**
     * Both this and onResume undo the translucent status flag set before a video launch, when the
     * fragment is shown again or resumed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setStatusBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBar();
    }

    /**
     * Jumps to the first item and zeroes scrollHeight, so the button logic counts from the top
     * again.
     */
    public void menuUp() {
        newsAutoRefreshLayout.scrollToPosition(0);
        scrollHeight = 0;
        meanUpIv.setVisibility(View.GONE);
    }

    /**
     * Pending mHandler messages are dropped before unbinding. Unregistering matches the
     * registration in inflaterView, so each view registers once.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacksAndMessages(null);
        mUnbinder.unbind();
        if (GSYVideoManager.instance().getPlayTag().equals("NewsRecommendAdapter")) {
            GSYVideoManager.releaseAllVideos();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, and expects a NetStatus in
     * every message. For tag 4153, "502" sets BaseApplication.VIDEO_FLOW_FLAG and "500" clears it;
     * other replies leave the flag as it is and are only logged. Returning false leaves the
     * message unmarked as handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            NetStatus netStatus = (NetStatus) msg.obj;
            switch (netStatus.reponseTag) {
                //视频播放 流量控制
                case 4153:
                    if ("502".equals(netStatus.info)) {
                        BaseApplication.VIDEO_FLOW_FLAG = true;
                    } else if ("500".equals(netStatus.info)) {
                        BaseApplication.VIDEO_FLOW_FLAG = false;
                    }
                    OLog.d("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
                    break;
            }
            return false;
        }
    });
}
