/*
 * Shows a pull-to-refresh, load-more grid of short-video news items for one news type. It first
 * fills the list from a local database cache and then refreshes it from the network.
 * initDBSearchHistory loads cached items and starts an auto-refresh, or requests the first page
 * when nothing is cached. loadingData sends requests whose answers arrive in dispatchNetResponse,
 * which rebuilds or extends mNewsBeanList, rewrites the cache on refresh and switches the loading,
 * empty and error views. topNum and recNum count the list's two leading groups and pick the
 * refresh and load-more cursors. EventBus events keep per-item counts in step and scroll the list
 * to a requested position held in mPo.
 */
package com.melritra.zailuliang.activity.news;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.news.NewsShortVideoListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.NewsInfoDB;
import com.melritra.zailuliang.data.helper.NewsRequestHelper;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.data.news.NewsNewMainBean;
import com.melritra.zailuliang.eventbus.NewsVideoEvent;
import com.melritra.zailuliang.eventbus.NewsVideoLocationEvent;
import com.melritra.zailuliang.eventbus.NewsZanEvent;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * 短视频
 */
public class NewsShortVideoFragment extends BaseFragment {

    /**
     * Bundle keys under which newInstance stores the numeric type and the string type that
     * initData reads back.
     */
    private final static String NEWS_TYPE = "type";
    private final static String NEWS_MTYPE = "mtype";
    AutoRefreshLayout mNewsAutoRefreshlayout;
    LoadDataView newsLoadView;
    TextView newsUpdateNumTv;
    ImageView meanUpIv;
    /**
     * type is sent with every request. After a cache load or a refresh, topNum is the size of the
     * leading group and recNum the size of the group right after it. So index topNum is the first
     * item after the leading group, and topNum + recNum is the first ordinary item.
     */
    private int type, topNum, recNum;
    /**
     * Sent with requests and used with mUserId as the key for every cache read, write and delete.
     */
    private String mType;
    private Unbinder mUnbinder;
    private ArrayList<NewsListBean> mNewsBeanList;//操作集合
    /**
     * isLoading is set once the cache has been read, so a later visibility change does not start a
     * second load. inInit becomes true at the end of initWidget, so no load starts before the
     * views are bound.
     */
    private boolean isLoading, inInit;//防止数据加载两次
    private NewsShortVideoListAdapter mAdapter;
    /**
     * Running total of vertical scroll deltas from onScrolled, reset only by menuUp and compared
     * with mMaxHeight.
     */
    private int scrollHeight = 0;
    /**
     * Set in initData to 1.5 screen heights. For example, a 1920 px screen gives 2880 px of scroll
     * before the back-to-top button appears.
     */
    private int mMaxHeight = 0;//超过该滑动距离时显示回到顶部按钮
    /**
     * Must be set before loadingData, because it is sent as the request direction and read again
     * in dispatchNetResponse to choose between clearing and re-caching or appending.
     */
    private int mUpDown = 1;//1 刷新，0 加载更多

    private View mRectView;
    private ViewGroup mDecorView;
    private boolean isVisibleToUser;//是否显示
    /**
     * Cache key for the user; it stays "0" until a login bean with an id is found.
     */
    private String mUserId = "0";//默认未登录状态
    private LoginBean mLoginBean;

    /**
     * Puts both type values into the arguments Bundle so they outlive fragment re-creation.
     */
    public static NewsShortVideoFragment newInstance(int newstype, String mtype) {
        NewsShortVideoFragment fragment = new NewsShortVideoFragment();
        Bundle args = new Bundle();
        args.putInt(NEWS_TYPE, newstype);
        args.putString(NEWS_MTYPE, mtype);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Covers a fragment that becomes visible after its views were set up but before any load.
        // The matching check at the end of initWidget covers a fragment that is already visible
        // when its views are set up.
        if (isVisibleToUser && inInit && !isLoading) {
            initDBSearchHistory();//加载请求
        }
        if (isVisibleToUser) {
            // Clears the translucent status flag that a tap on an item may have set before the
            // detail screen opened.
            setStatusBar();
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_fragment_content_list_layout, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so events are handled only while the views
        // exist.
        EventBus.getDefault().register(this);
        mRectView = new View(mContext);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        type = getArguments().getInt(NEWS_TYPE);
        mType = getArguments().getString(NEWS_MTYPE);
        mNewsBeanList = new ArrayList<NewsListBean>();
        mAdapter = new NewsShortVideoListAdapter(mNewsBeanList);
        // Threshold for showing the back-to-top button, derived from the screen height.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        mNewsAutoRefreshlayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mNewsAutoRefreshlayout.setItemSpacing(3);//设置间隔距离
        // A zero change duration keeps the full-range redraws done after like or comment events
        // from flashing.
        mNewsAutoRefreshlayout.getRecyclerView().getItemAnimator().setChangeDuration(0);
        mNewsAutoRefreshlayout.setAdapter(mAdapter, null, 2);
        mAdapter.setItemClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view carries the item position as an Integer tag, and under a tag
                // keyed by its own id it carries the view to animate from. Clicks without an
                // Integer tag are ignored.
                if (v.getTag() instanceof Integer) {
                    int clickPo = (int) v.getTag();
                    View target = (View) v.getTag(v.getId());//获取标签view

                    Rect rect = new Rect();
                    // The visible rectangle in screen coordinates gives the start point of the
                    // shared-element transition. It is passed along with the whole list and both
                    // group counts.
                    target.getGlobalVisibleRect(rect);

                    int[] rectIn = new int[]{rect.left, rect.top};

                    // Makes the status bar translucent before the detail screen opens.
                    // setStatusBar undoes this when the fragment is resumed or shown again.
                    initStatusBar();//初始化状态栏
                    NewsDetailsActivity.startWithElement(getActivity(), mNewsBeanList, clickPo, target, rectIn, topNum, recNum);
                    // Passing 0 for both animations turns off the default activity transition.
                    mActivity.overridePendingTransition(0, 0);
                }
            }
        });

        mNewsAutoRefreshlayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Cursor choice for a refresh. Example with topNum 2, recNum 3 and 10 items: the
                // second branch sends item 5, the first ordinary item. With topNum 2 and only 2
                // items, no cursor is sent. With recNum 0, the last branch sends item topNum.
                mUpDown = 1;
                if (mNewsBeanList != null && mNewsBeanList.size() > 0) {//判断是否含有数据
                    //根据类型来判断刷新哪里的数据
                    if (topNum > 0 && topNum >= mNewsBeanList.size()) {//代表当前页只有置顶的数据
                        loadingData(null, null, null);//刷新最新一页
                    } else if (recNum > 0 && (recNum + topNum) < mNewsBeanList.size()) {//代表推荐
                        loadingData(mNewsBeanList.get(topNum + recNum).date, mNewsBeanList.get(topNum + recNum).id, null);
                    } else {//代表时间
                        loadingData(mNewsBeanList.get(topNum).date, mNewsBeanList.get(topNum).id, null);
                    }
                } else {
                    loadingData(null, null, null);
                }
            }

            @Override
            public void onLoadMore() {
                mUpDown = 0;
                // With an empty list no request is made, so the load-more footer is left as it is.
                if (mNewsBeanList != null && mNewsBeanList.size() > 0) {//判断是否含有数据
                    int count = mNewsBeanList.size();
                    // The cursor is the last item. When a second group is shown, its ids are sent
                    // as excluded. Example with topNum 2 and recNum 3: the ids at indexes 2, 3 and
                    // 4.
                    if (recNum != 0) {
                        JSONArray excludeNewsIds = new JSONArray();
                        if (topNum > 0) {
                            for (int i = topNum; i <= (recNum + topNum - 1); i++) {
                                excludeNewsIds.put(mNewsBeanList.get(i).id);
                            }
                        } else {
                            for (int i = 0; i <= (recNum + topNum - 1); i++) {
                                excludeNewsIds.put(mNewsBeanList.get(i).id);
                            }
                        }
                        loadingData(mNewsBeanList.get(count - 1).date, mNewsBeanList.get(count - 1).id, excludeNewsIds);
                    } else {
                        loadingData(mNewsBeanList.get(count - 1).date, mNewsBeanList.get(count - 1).id, null);
                    }
                }
            }
        });

        mNewsAutoRefreshlayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When mPo is not -1, a NewsVideoEvent scroll is pending. Once scrolling stops,
                // the target item's screen location is posted, provided the item is laid out.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mPo != -1) {//静止状态或者刷新后滚动后
                    View view = mNewsAutoRefreshlayout.getRecyclerView().getLayoutManager().findViewByPosition(mPo);//根据位置换取view
                    int[] location = new int[2];
                    if (view != null) {
                        view.getLocationOnScreen(location);
                        EventBus.getDefault().post(new NewsVideoLocationEvent(location));
                    }
                    // Clears the pending position so that later idle states post nothing.
                    mPo = -1;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down, so the total grows as the user moves away
                // from the top.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
            }
        });

        isLoading = false;
        inInit = true;
        // Starts the first load when the fragment is already visible at this point. A hint that
        // arrived before the views existed was stored in isVisibleToUser.
        if (getUserVisibleHint() || isVisibleToUser) {//添加是否可见状态进行管理
            if (!isLoading)
                initDBSearchHistory();//加载请求
        }

        newsLoadView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                // Retrying after a failure asks for the newest page with no cursor, using whatever
                // direction mUpDown last held.
                loadingData(null, null, null);
            }
        });
    }

    //新闻更新本地数据
    private void initDBSearchHistory() {
        // Shows the loading view, then either displays cached items and schedules an auto-refresh,
        // or requests the first page straight away when the cache is empty.
        if (newsLoadView != null) {
            newsLoadView.loading();
        }

        // The logged-in user's id, if there is one, selects that user's cache.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        if (mLoginBean != null) {
            mUserId = mLoginBean.id;
        }

        List<NewsListBean> cacheTopList = NewsInfoDB.getInstance(mContext).findNewsTop(mUserId, mType);// 读取缓存数据
        List<NewsListBean> cacheNoTopList = NewsInfoDB.getInstance(mContext).findNewsNoTop(mUserId, mType);
        List<NewsListBean> cacheRecList = NewsInfoDB.getInstance(mContext).findNewsRec(mUserId, mType);
        // Set before any request, so setUserVisibleHint will not call this method again.
        isLoading = true;//当前正在请求
        recNum = 0;
        topNum = 0;
        if ((cacheTopList != null && cacheTopList.size() > 0)||(cacheNoTopList != null && cacheNoTopList.size() > 0) || (cacheRecList != null && cacheRecList.size() > 0)) {
            // Groups are added back to front: ordinary items first, then the second group and the
            // leading group each inserted at 0. Example: 2 leading, 3 second and 10 ordinary items
            // give topNum 2, recNum 3 and 15 items in that order.
            if (cacheNoTopList != null && cacheNoTopList.size() > 0)
                mNewsBeanList.addAll(cacheNoTopList);
            if (cacheRecList != null && cacheRecList.size() > 0) {
                recNum = cacheRecList.size();
                mNewsBeanList.addAll(0, cacheRecList);
            }
            if (cacheTopList != null && cacheTopList.size() > 0) {
                topNum = cacheTopList.size();
                mNewsBeanList.addAll(0, cacheTopList);
            }
            if (mNewsAutoRefreshlayout != null && mNewsBeanList.size() > 0) {
                mNewsAutoRefreshlayout.notifyDataSetChanged();
            }
            // The loading view is dismissed after 200 ms and the auto-refresh starts after 500 ms.
            // Each runnable rechecks its field because unbinding may have cleared it in the
            // meantime.
            if(newsLoadView != null) new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(newsLoadView != null)
                        newsLoadView.loadSuccess();
                }
            },200);
            //有缓存数据时直接进行刷新操作
            if (mNewsAutoRefreshlayout != null) new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mNewsAutoRefreshlayout != null)
                        mNewsAutoRefreshlayout.setAutoRefresh();
                }
            }, 500);//延迟500毫秒
        } else {
            // Nothing cached, so the newest page is requested directly.
            loadingData(null, null, null);
        }
    }

    private void loadingData(String date, String newsId, JSONArray excludeNewsIds) {
        // Only the cursor date, cursor id and excluded ids vary. The type values and mUpDown come
        // from fields.
        NewsRequestHelper.getNewsListData(this, mType, type, date, mUpDown, newsId, null, 0, 0, excludeNewsIds, null, null);
    }


    @Override
    protected void dispatchNetResponse(String method, int netTag, String result, Object returnObj) {
        // Only responses with this request tag are handled, and nothing happens once the views are
        // unbound.
        if (netTag == 4116) {
            if (newsLoadView == null)
                return;
            newsLoadView.loadSuccess();
            // A method of "500" is handled as success, "-1" as a network failure, and anything
            // else as a failed request.
            if ("500".equals(method)) {//数据获取成功并判断
                NewsNewMainBean mMainBean = (NewsNewMainBean) returnObj;
                if (mMainBean != null) {
                    // A refresh replaces the list, so the counts and this user's cached rows for
                    // the type are cleared as well.
                    if (mUpDown == 1) {//刷新时清空历史记录
                        mNewsBeanList.clear();
                        topNum = 0;
                        recNum = 0;
                        NewsInfoDB.getInstance(mContext).deleteByTypeInfo(mUserId, "" + mType);
                    }
                    // The user may have logged in since the cache was read, so later saves go
                    // under the new id.
                    if (mLoginBean == null) {
                        mLoginBean = BaseApplication.getInstance().getLoginBean();
                        if (mLoginBean != null) {
                            mUserId = mLoginBean.id;
                        }
                    }
                    // The rec group is marked with isStick and put at the front, and topNum counts
                    // it. On load more this happens only while no leading group is shown, so the
                    // list never holds two leading groups.
                    if (mMainBean.rec != null && mMainBean.rec.size() > 0 && (mUpDown == 1 || topNum == 0)) {//保存推荐记录
                        for (NewsListBean bean : mMainBean.rec) {
                            bean.isStick = 1;
                        }
                        topNum = mMainBean.rec.size();
                        mNewsBeanList.addAll(0, mMainBean.rec);
                        // The front group is saved on refresh, and on load more only while none
                        // is shown. The other two groups are saved only on refresh.
                        NewsInfoDB.getInstance(mContext).saveNewsTopData(mContext, mMainBean.rec, mUserId, "" + mType);
                    }
                    // Hidden first so that only a refresh, which sets new text and replays the
                    // animation, shows it again.
                    newsUpdateNumTv.setVisibility(View.GONE);//先隐藏再显示
                    if (mMainBean.top != null && mMainBean.top.size() > 0) {
                        // The top group follows everything already in the list, and recNum counts
                        // it. On a refresh that puts it right after the rec group.
                        recNum = mMainBean.top.size();
                        mNewsBeanList.addAll(mMainBean.top);
                    }

                    if (mMainBean.newslist != null && mMainBean.newslist.size() > 0) {
                        mNewsBeanList.addAll(mMainBean.newslist);
                    }

                    // The update banner shows the server's count, or a no-new-content message when
                    // the count is 0.
                    if (mUpDown == 1) {//下拉刷新时存储最新数据
                        if (mMainBean.newslist != null && mMainBean.newslist.size() > 0)//存储非置顶数据
                            NewsInfoDB.getInstance(mContext).saveNewsNoTopData(mContext, mMainBean.newslist, mUserId, "" + mType);
                        if (mMainBean.top != null && mMainBean.top.size() > 0)//存储推荐
                            NewsInfoDB.getInstance(mContext).saveNewsRecData(mContext, mMainBean.top, mUserId, "" + mType);
                        if (mMainBean.count > 0) {
                            newsUpdateNumTv.setText("已为你更新" + mMainBean.count + "条消息");
                        } else {
                            newsUpdateNumTv.setText("刷新成功,暂无内容可更新");
                        }
                        AnimationsUtils.newsPullDownAnimation(mContext,newsUpdateNumTv);
                    }

                    // The load-more footer stays active while ordinary items keep arriving, and
                    // switches to its finished state when a page has none.
                    if (mMainBean.newslist != null && mMainBean.newslist.size() > 0)//加载更多是否有数据
                        mNewsAutoRefreshlayout.onLoadMoreSuccesse();//正常显示
                    else
                        mNewsAutoRefreshlayout.onLoadMoreFinish();//显示没有更多数据显示
                    if ((mMainBean.rec == null || mMainBean.rec.size() == 0) && (mMainBean.newslist == null || mMainBean.newslist.size() == 0) && (mMainBean.top == null || mMainBean.top.size() == 0))//没有数据
                        mNewsAutoRefreshlayout.onLoadMoreFinish();

                    // An empty list after a successful response shows the no-data view.
                    if (mNewsBeanList.size() == 0)
                        newsLoadView.loadNoData();
                    mNewsAutoRefreshlayout.notifyDataSetChanged();

                    //刷新后自动回滚
                    if (mPo != -1) {
                        mNewsAutoRefreshlayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {//刷新回到当前位置
                                if (mNewsAutoRefreshlayout == null)
                                    return;
                                View view = mNewsAutoRefreshlayout.getRecyclerView().getLayoutManager().findViewByPosition(mPo);//根据位置换取view
                                if (view != null) {
                                    Rect rect = new Rect();
                                    view.getGlobalVisibleRect(rect);

                                    int sHeight = DensityUtils.getStatusHeight(mContext);
                                    int top = rect.top-sHeight;
                                    int[] rectIn = new int[]{rect.left,top};
                                    if(mMainBean.count>0){
                                        EventBus.getDefault().post(new NewsVideoLocationEvent(null));
                                    }else {
                                        EventBus.getDefault().post(new NewsVideoLocationEvent(rectIn));
                                    }
                                }
                                mPo = -1;
                            }
                        }, 800);
                    }
                } else {//无数据
                    // A success with no body shows no-data on an empty list, and otherwise ends
                    // load more.
                    if (mNewsBeanList.isEmpty()) {
                        newsLoadView.loadNoData();
                    } else {
                        mNewsAutoRefreshlayout.onLoadMoreFinish();//没有更多操作
                    }
                }
            } else if (method.equals("-1")) {//网络失败
                // The network-failure view is used only while nothing is shown. Otherwise the
                // footer shows an error and the banner explains why.
                if (mNewsBeanList.isEmpty())
                    newsLoadView.loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                else {
                    mNewsAutoRefreshlayout.onLoadMoreError();
                    newsUpdateNumTv.setText("没有网络或网络信号弱，请稍后再试");
                    AnimationsUtils.newsPullDownAnimation(mContext,newsUpdateNumTv);
                }
            } else {//获取数据失败
                // The server's message is shown, and returnObj, when present, supplies the text
                // for the empty view.
                Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), result);
                if (mNewsBeanList.isEmpty()) {
                    if (returnObj != null)
                        newsLoadView.loadNoData(returnObj.toString());
                    else
                        newsLoadView.loadNoData();
                } else {
                    mNewsAutoRefreshlayout.onLoadMoreError();
                    newsUpdateNumTv.setText("暂时无法刷新，请稍后再试");
                    AnimationsUtils.newsPullDownAnimation(mContext,newsUpdateNumTv);
                }

            }
            // Ends the refresh indicator for all three kinds of response.
            mNewsAutoRefreshlayout.onRefreshComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NewsZanEvent event) {
        if (event == null)
            return;
        for (NewsListBean bean : mNewsBeanList) {
            if (bean.id.equals(event.getNewsId())) {
                switch (event.getOperation()) {
                    case 65552://点赞
                        bean.praiseFlag = 1;
                        bean.praiseNum = event.getCount();
                        break;
                    case 65554:
                        //收藏
                        if (event.getFlag() == 1) {
                            bean.collectFlag = 1;
                        } else {
                            bean.collectFlag = 0;
                        }
                        break;
                    case 65556://阅读数
                        // Adds one to the read count; the event's count is not used here.
                        bean.readCount = ++bean.readCount;
                        break;
                    case 65557:
                        //评论
                        bean.commentCnt = event.getCount();
                        break;
                }
                mNewsAutoRefreshlayout.notifyItemRangeChanged(0, mNewsBeanList.size());
            }
        }
    }

    /**
     * -1 means no position is waiting. NewsVideoEvent sets it, and a scroll-idle callback or the
     * post-refresh runnable clears it.
     */
    private int mPo = -1;//刷新回位位置

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NewsVideoEvent event) {
        if (event == null)
            return;
        // Records the position and scrolls to it. After 300 ms the item's screen location is
        // posted if it is laid out.
        mNewsAutoRefreshlayout.scrollToPosition(mPo = event.po);//滚动到指定位置进行刷新

        mNewsAutoRefreshlayout.postDelayed(new Runnable() {
            @Override
            public void run() {//刷新回到当前位置
                if (mNewsAutoRefreshlayout == null)
                    return;
                View view = mNewsAutoRefreshlayout.getRecyclerView().getLayoutManager().findViewByPosition(mPo);//根据位置换取view
                int[] location = new int[2];
                if (view != null) {
                    view.getLocationOnScreen(location);
                    EventBus.getDefault().post(new NewsVideoLocationEvent(location));
                }

            }
        }, 300);//滚动后进行回滚
        // Items supplied with the event are appended to the end of the list.
        if (event.beans != null && !event.beans.isEmpty()) {
            mNewsBeanList.addAll(event.beans);
            mNewsAutoRefreshlayout.notifyDataSetChanged();
        }
    }

    /**
     * Becomes true once the translucent flag has been added, so setStatusBar clears the flag only
     * in that case.
     */
    private boolean isFullScreen = false;

    public void initStatusBar() {//全屏显示状态
        //4.4以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mActivity != null) {
            isFullScreen = true;
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setStatusBar() {//退出全屏
        //4.4以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mActivity != null && isFullScreen) {
            // Removes the translucent status flag added by initStatusBar.
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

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
     * Called by the back-to-top button. Resetting scrollHeight keeps the button hidden until the
     * user scrolls past mMaxHeight again.
     */
    public void menuUp() {
        mNewsAutoRefreshlayout.scrollToPosition(0);
        scrollHeight = 0;
        meanUpIv.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields, which is why the delayed runnables check them for
        // null.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
