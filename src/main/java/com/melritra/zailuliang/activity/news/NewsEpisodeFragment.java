/*
 * Shows a news list for one type, filling it first from the NewsInfoDB cache for the current user
 * and then replacing or extending it with server pages that arrive in dispatchNetResponse.
 * mNewsBeanList is shared with the adapter and holds topNum leading rows, then recNum rows, then
 * ordinary rows; those counts pick the anchors for refresh and load more. mUpDown is set by the
 * refresh and load-more callbacks and read when the reply arrives, to choose between replacing and
 * appending. Praise, tread and collect changes are posted as a NewsZanEvent, which onEventBus
 * applies to matching rows. Inline video is released when its row leaves the screen, the page is
 * hidden or the view is destroyed.
 */
package com.melritra.zailuliang.activity.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.news.NewsEpisodeAdapter;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class NewsEpisodeFragment extends BaseFragment {
    /**
     * Argument keys: NEWS_TYPE holds the int newInstance gets as mtp, and NEWS_MTYPE holds the
     * string tp. initView reads them back into type and mType.
     */
    private final static String NEWS_TYPE = "type";
    private final static String NEWS_MTYPE = "mtype";


    /**
     * Bound by ButterKnife in inflaterView and cleared by mUnbinder.unbind in onDestroyView. That
     * is why the delayed runnables and dispatchNetResponse check these views for null.
     */
    @BindView(R.id.news_auto_refresh_layout)
    AutoRefreshLayout newsAutoRefreshLayout;
    @BindView(R.id.load_view)
    LoadDataView newsLoadView;
    @BindView(R.id.updata_num_tv)
    TextView newsUpdateNumTv;
    /**
     * Shown once scrollHeight passes mMaxHeight; menuUp hides it again.
     */
    @BindView(R.id.mean_up_iv)
    ImageView meanUpIv;

    private Unbinder mUnbinder;

    /**
     * The same list object the adapter holds. It is only changed in place with clear and addAll
     * and is never reassigned after initView, so every change must be followed by a notify call on
     * the layout.
     */
    private List<NewsListBean> mNewsBeanList;
    //登录的用户信息
    private LoginBean mLoginBean;

    /**
     * inInit turns true once the views and adapter exist. isLoading turns true once a cache load
     * has started, and only initView sets it back, so setUserVisibleHint starts
     * initDBSearchHistory at most once per created view.
     */
    private boolean inInit;
    private boolean isLoading;

    //当前的页面类型
    private String mType;
    private int type;

    //判断Fragment是否可见
    private boolean isVisibleToUser;
    /**
     * The row targeted by the latest collect, praise or tread tap. Collect replies in
     * dispatchNetResponse update this bean rather than looking up a position.
     */
    private NewsListBean mTempNewsBean;

    /**
     * Sizes of the leading top block and the block after it: rows [0, topNum) and [topNum, topNum
     * + recNum). For example, topNum 2 and recNum 3 mean rows 0-1 and 2-4.
     */
    private int topNum;
    private int recNum;
    private NewsEpisodeAdapter mEpisodeAdapter;
    /**
     * Adapter positions of the visible range, refreshed on every scroll to decide whether the
     * playing video is off screen.
     */
    private int firstVisibleItem, lastVisibleItem;

    /**
     * A single event object reused by postEvent, with its fields overwritten on each post.
     */
    private NewsZanEvent mEvent;
    /**
     * Sum of every dy since the view was built or since the last menuUp, compared with mMaxHeight
     * to show the back-to-top icon.
     */
    private int scrollHeight = 0;

    /**
     * 1.5 screen heights in pixels, set in initView; a 1920 px screen gives 2880.
     */
    private int mMaxHeight = 0;

    /**
     * 1 means refresh (replace the list and cache) and 0 means load more (append). It starts at 1,
     * so the first server load, made when the cache is empty, also replaces the list.
     */
    private int mUpDown = 1;


    /**
     * User key for cache reads, writes and deletes; it stays "0" until a login bean is found.
     */
    private String mUserId = "0";


    /**
     * initView reads both values back from the arguments, so fragments must be created through
     * this factory.
     */
    public static NewsEpisodeFragment newInstance(int mtp, String tp) {
        NewsEpisodeFragment fragment = new NewsEpisodeFragment();
        Bundle args = new Bundle();
        args.putInt(NEWS_TYPE, mtp);
        args.putString(NEWS_MTYPE, tp);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This can run before the view exists, so the cache load waits for inInit. If the view is not
     * ready yet, initView does the load itself, using the isVisibleToUser value recorded here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && inInit && !isLoading) {
            initDBSearchHistory();
        }

        // Hiding the page stops playback only when the active player tag is this adapter's, so
        // videos from other lists keep playing.
        if (!isVisibleToUser && GSYVideoManager.instance().getPlayTag().equals(NewsEpisodeAdapter.TAG)) {
            GSYVideoManager.releaseAllVideos();
        }

    }

    /**
     * Registers for EventBus here and unregisters in onDestroyView, so the subscription follows
     * the view's lifetime. mEvent is created before any click can reach postEvent.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.news_fragment_content_list_layout, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        EventBus.getDefault().register(this);
        mEvent = new NewsZanEvent();
        initView();
        return v;
    }

    private void initView() {
        type = getArguments().getInt(NEWS_TYPE);
        mType = getArguments().getString(NEWS_MTYPE);

        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);

        mNewsBeanList = new ArrayList<NewsListBean>();
        mEpisodeAdapter = new NewsEpisodeAdapter(mContext, mNewsBeanList);
        newsAutoRefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 1));
        // Item changes, such as the single-row updates from onEventBus, are applied with no change
        // animation.
        newsAutoRefreshLayout.getRecyclerView().getItemAnimator().setChangeDuration(0);
        newsAutoRefreshLayout.setAdapter(mEpisodeAdapter);

        newsAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh sends no JSONArray and anchors on the first row after the top and recNum
                // blocks.
                mUpDown = 1;
                if (mNewsBeanList != null && mNewsBeanList.size() > 0) {
                    // For example, with topNum 2, recNum 3 and size 10 the anchor is index 5; with
                    // recNum 3 but size 4 it falls back to index 2. A list made only of top rows
                    // (topNum 2, size 2) sends no anchor, as does an empty list.
                    if (topNum > 0 && topNum >= mNewsBeanList.size()) {
                        loadingData(null, null, null);
                    } else {
                        if (recNum > 0 && recNum + topNum < mNewsBeanList.size()) {
                            loadingData(mNewsBeanList.get(recNum + topNum).date, mNewsBeanList.get(recNum + topNum).id, null);
                        } else {
                            loadingData(mNewsBeanList.get(topNum).date, mNewsBeanList.get(topNum).id, null);
                        }
                    }
                } else {
                    loadingData(null, null, null);
                }
            }

            @Override
            public void onLoadMore() {
                mUpDown = 0;
                // Load more sends no request while the list is empty.
                if (mNewsBeanList != null && mNewsBeanList.size() > 0) {
                    int itemCount = mNewsBeanList.size();
                    // When a recNum block exists, the ids of rows topNum through topNum + recNum -
                    // 1 go into the JSONArray, and the last row's date and id are the anchor. For
                    // example, topNum 2, recNum 3 and size 10 send ids 2, 3, 4 with anchor row 9.
                    // This relies on topNum + recNum not exceeding the list size.
                    if (recNum != 0) {
                        JSONArray items = new JSONArray();
                        if (topNum > 0) {
                            for (int i = topNum; i <= recNum + topNum - 1; i++) {
                                items.put(mNewsBeanList.get(i).id);
                            }
                        } else {
                            for (int i = 0; i <= recNum + topNum - 1; i++) {
                                items.put(mNewsBeanList.get(i).id);
                            }
                        }
                        loadingData(mNewsBeanList.get(itemCount - 1).date, mNewsBeanList.get(itemCount - 1).id, items);
                    } else {
                        loadingData(mNewsBeanList.get(itemCount - 1).date, mNewsBeanList.get(itemCount - 1).id, null);
                    }
                }
            }
        });
        // Flags are set only after the listeners exist. A visibility change seen before this point
        // is picked up by the check below, which loads now if the page is already visible.
        initClick();
        isLoading = false;
        inInit = true;
        if (getUserVisibleHint() || isVisibleToUser) {
            if (!isLoading) {
                initDBSearchHistory();
            }
        }
    }

    private void initClick() {
        // Both row listeners read the position from the view tag, set goComment on the shared bean
        // and open NewsDetailsActivity with 5. The comment tap sets it true and the row tap sets
        // it false.
        mEpisodeAdapter.setmCommentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tags that are missing or not an Integer are ignored, so only views the adapter
                // tagged with a position react.
                if (view.getTag() != null && view.getTag() instanceof Integer) {
                    int positon = (int) view.getTag();
                    NewsListBean bean = mNewsBeanList.get(positon);
                    bean.goComment=true;
                    NewsDetailsActivity.laucnher(mContext,5,bean);
                }
            }
        });
        mEpisodeAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() != null && view.getTag() instanceof Integer) {
                    int positon = (int) view.getTag();
                    NewsListBean bean = mNewsBeanList.get(positon);
                    bean.goComment=false;
                    NewsDetailsActivity.laucnher(mContext,5,bean);
                }
            }
        });

        //收藏点击事件
        mEpisodeAdapter.setCollectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() != null && view.getTag() instanceof Integer) {
                    int position = (int) view.getTag();
                    mTempNewsBean = mNewsBeanList.get(position);
                    // The request data type is 3, or 10 when isAdmin > 0; the same field picks the
                    // share type in getShareObj.
                    int dataType = 3;
                    if (mTempNewsBean.isAdmin > 0) {
                        dataType = 10;
                    }
                    if (mLoginBean != null) {
                        // collectFlag is not changed here; it flips only when dispatchNetResponse
                        // receives the collect or cancel reply and closes the progress dialog.
                        if (mTempNewsBean.collectFlag == 1) {
                            NewsEpisodeFragment.this.showProgressDialog(NewsTipStringUtils.cancelCollectLoadingTips());
                            MineRemoteRequestHelper.deteteCollectData(NewsEpisodeFragment.this, dataType,
                                    mTempNewsBean.id, mLoginBean.id);
                        } else {
                            NewsEpisodeFragment.this.showProgressDialog(NewsTipStringUtils.collectLoadingTips());
                            // Integer.valueOf throws NumberFormatException unless the id is a
                            // decimal integer.
                            CommonRequestHelper.collection(NewsEpisodeFragment.this, Integer.valueOf(mTempNewsBean.id),
                                    dataType, mLoginBean.id);
                        }
                    } else {
                        // Without a login the tap only opens login. The callback stores the bean,
                        // so the user must tap again, as in the praise and tread listeners.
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
        mEpisodeAdapter.setOnVideoPreparedListener(new VideoPreparedListener() {
            @Override
            public void onPreparedSucced(Object o, boolean isCached) {
                NewsListBean bean = (NewsListBean) o;
                // Only playback that was not served from cache is reported. mHandler is passed so
                // the result can reach its 4153 case.
                if (!isCached) {
                    CommonRequestHelper.commonVideoCnt(mContext, 1, "" + bean.id, bean.video, mHandler);
                }
            }
        });


        newsAutoRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
                // For example, with visible rows 4-9 and position 2 playing from this adapter, the
                // video is released.
                firstVisibleItem = newsAutoRefreshLayout.findFirstVisibleItemPosition();
                lastVisibleItem = newsAutoRefreshLayout.findLastVisibleItemPosition();
                //大于等于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();

                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(NewsEpisodeAdapter.TAG)
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        // A video in fullscreen keeps playing even when its row is off screen.
                        // After a release, notifyDataSetChanged rebinds every row.
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            //滑出屏幕且非全屏时释放播放
                            GSYVideoManager.releaseAllVideos();
                            mEpisodeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });


        mEpisodeAdapter.setPraiseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int position = (int) v.getTag();
                    mTempNewsBean = mNewsBeanList.get(position);
                    if (mLoginBean != null) {
                        // The bean's flag and count change right after the request is sent,
                        // without waiting for a reply. The new count is posted as 65552, which
                        // onEventBus treats as praise.
                        NewsRequestHelper.setNewsLikePraise(NewsEpisodeFragment.this, mLoginBean.id, mTempNewsBean.id, 0, 0, mTempNewsBean.isAdmin, null);
                        mTempNewsBean.praiseFlag = 1;
                        mTempNewsBean.praiseNum = mTempNewsBean.praiseNum + 1;
                        // This fragment is itself subscribed, so posting from the main thread also
                        // runs its own onEventBus at once, which writes the same values and
                        // redraws the row.
                        postEvent(mTempNewsBean, 65552, 1, mTempNewsBean.praiseNum);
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

        mEpisodeAdapter.setShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int position = (int) v.getTag();
                    NewsListBean bean = mNewsBeanList.get(position);
                    showMoreItem(bean);
                }
            }
        });

        // Mirrors the praise listener, but sends 2 instead of 0 and updates pressFlag and pressNum
        // under operation 65555.
        mEpisodeAdapter.setTreadClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int position = (int) v.getTag();
                    mTempNewsBean = mNewsBeanList.get(position);
                    if (mLoginBean != null) {
                        NewsRequestHelper.setNewsLikePraise(NewsEpisodeFragment.this, mLoginBean.id, mTempNewsBean.id, 2, 0, mTempNewsBean.isAdmin, null);
                        mTempNewsBean.pressFlag = 1;
                        mTempNewsBean.pressNum = mTempNewsBean.pressNum + 1;
                        postEvent(mTempNewsBean, 65555, 1, mTempNewsBean.pressNum);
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
    }


    /**
     * Fills the shared mEvent and posts it. flag carries the collect state, and count carries the
     * new total, or 0 when unused.
     */
    private void postEvent(NewsListBean newsBean, int eventFlag, int flag, int count) {
        mEvent.setNewsId(newsBean.id);
        mEvent.setOperation(eventFlag);
        mEvent.setFlag(flag);
        mEvent.setCount(count);
        EventBus.getDefault().post(mEvent);
    }


    /**
     * Offers one menu item, 1017, with share data from getShareObj. Choosing 1017 copies shareUrl
     * to the clipboard and shows a toast, but a blank shareUrl copies nothing. The callback
     * returns true for 1017 either way and false for any other type.
     */
    private void showMoreItem(final NewsListBean bean) {

        List<OMenuItem> items = new ArrayList<OMenuItem>();
        items.add(MenuUtils.getMenuItem(1017));
        TopNavMenuWindow menuWindow = new TopNavMenuWindow((BaseActivity) this.mActivity, items,
                new MenuItemClickCallBack() {
                    @Override
                    public boolean onCallBack(OMenuItem item, int position) {
                        if (item.getType() == 1017) {
                            if (StringUtils.isNullWithTrim(bean.shareUrl)) {
                                return true;
                            }
                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(bean.shareUrl);
                            ToastUtils.showShortToast(mContext, MineTipStringUtils.copySucced());
                            return true;
                        }
                        return false;
                    }
                }, false, false, false);
        menuWindow.setmShareObj(getShareObj(bean));
        menuWindow.showPopupwindow(newsAutoRefreshLayout);
    }


    /**
     * A null bean yields an empty ShareObj; otherwise the share type is 28 when isAdmin > 0 and 3
     * otherwise.
     */
    private ShareObj getShareObj(NewsListBean bean) {
        ShareObj obj = new ShareObj();
        if (bean != null) {
            obj.setTitle(bean.shareTitle);
            obj.setContent(bean.shareTxt);
            obj.setImgUrl(bean.sharePic);
            obj.setShareUrl(bean.shareUrl);
            if (bean.isAdmin > 0) {
                obj.setShareType(28);
            } else {
                obj.setShareType(3);
            }
            obj.setShareId(bean.id);
        }
        return obj;
    }

    /**
     * Builds the list from cache in the order a refresh reply produces. Non-top rows are appended,
     * rec rows are inserted at 0, then top rows are inserted at 0. For example, 2 top, 3 rec and
     * 10 others give rows 0-1, 2-4 and 5-14 with topNum 2 and recNum 3. An empty cache goes
     * straight to a server load.
     */
    private void initDBSearchHistory() {
        if (newsLoadView != null) {
            newsLoadView.loading();
        }

        // The login is read again here so mUserId matches the user the cached rows were stored
        // under.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        if (mLoginBean != null) {
            mUserId = mLoginBean.id;
        }
        List<NewsListBean> topDatas = NewsInfoDB.getInstance(mContext).findNewsTop(mUserId, mType);
        List<NewsListBean> nottopData = NewsInfoDB.getInstance(mContext).findNewsNoTop(mUserId, mType);
        List<NewsListBean> recDatas = NewsInfoDB.getInstance(mContext).findNewsRec(mUserId, mType);
        // Set before the list is filled so a later visibility change does not start a second load.
        isLoading = true;
        recNum = 0;
        topNum = 0;
        if ((topDatas != null && topDatas.size() > 0) || (nottopData != null && nottopData.size() > 0) || (recDatas != null && recDatas.size() > 0)) {
            //这部分是非置顶（新闻共有的数据）
            if (nottopData != null && nottopData.size() > 0) {
                mNewsBeanList.addAll(nottopData);
            }

            if (recDatas != null && recDatas.size() > 0) {
                recNum = recDatas.size();
                mNewsBeanList.addAll(0, recDatas);
            }
            if (topDatas != null && topDatas.size() > 0) {
                topNum = topDatas.size();
                mNewsBeanList.addAll(0, topDatas);
            }

            if (newsAutoRefreshLayout != null && mNewsBeanList.size() > 0) {
                newsAutoRefreshLayout.notifyDataSetChanged();
            }
            // The delays let the cached rows appear first: the loading view is cleared after 200
            // ms and setAutoRefresh is called after 500 ms. Each runnable checks its view again
            // because onDestroyView may have unbound it by then.
            if (newsLoadView != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (newsLoadView != null) {
                            newsLoadView.loadSuccess();
                        }
                    }
                }, 200);
            }


            if (newsAutoRefreshLayout != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (newsAutoRefreshLayout != null) {
                            newsAutoRefreshLayout.setAutoRefresh();
                        }
                    }
                }, 500);
            }
        } else {
            loadingData(null, null, null);
        }
    }

    private void loadingData(String date, String id, JSONArray array) {
        // Every list request goes through here with the current mType, type and mUpDown. date and
        // id come from the anchor row, and array holds the ids from load more; each is null when
        // unused.
        NewsRequestHelper.getNewsListData(this, mType, type, date, mUpDown, id, null, 0, 0, array, null, null);
    }


    @Override
    protected void dispatchNetResponse(String code, int reponseTag, String msg, Object data) {
        switch (reponseTag) {
            // Codes 500 and 505 both count as success and set collectFlag on mTempNewsBean, then
            // postEvent lets onEventBus redraw the row. -1 shows a no-network toast, and any other
            // code lets Util.parseJsonMsg build the message from data.
            case 1795://收藏
                cancelProgressDialog();
                if ("500".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    //更新内存数据
                    mTempNewsBean.collectFlag = 1;
                    postEvent(mTempNewsBean, 65554, 1, 0);
                } else if ("505".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    mTempNewsBean.collectFlag = 1;
                    postEvent(mTempNewsBean, 65554, 1, 0);
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), data);
                }
                break;
            // A cancel succeeds only on 500, which clears collectFlag and posts flag 0.
            case 1794://取消收藏
                cancelProgressDialog();
                if ("500".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.cancelCollectSucced());
                    mTempNewsBean.collectFlag = 0;
                    postEvent(mTempNewsBean, 65554, 0, 0);
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), data);
                }
                break;
            case 4116://新闻列表
                // A reply that arrives after onDestroyView finds the views unbound and is dropped
                // before onRefreshComplete.
                if (newsLoadView == null) {
                    return;
                }
                newsLoadView.loadSuccess();
                if (code.equalsIgnoreCase("500")) {
                    NewsNewMainBean newsMainBean = (NewsNewMainBean) data;
                    if (newsMainBean != null) {
                        // A refresh reply replaces everything: the list, both counters and this
                        // user's cached rows for mType are cleared before new rows are added and
                        // saved.
                        if (mUpDown == 1) {
                            //清除数据重新装载
                            mNewsBeanList.clear();
                            topNum = 0;
                            recNum = 0;
                            NewsInfoDB.getInstance(mContext).deleteByTypeInfo(mUserId, mType + "");
                        }
                        // The login may have happened after the cache load, so mUserId is updated
                        // here before the save calls below use it.
                        if (mLoginBean == null) {
                            mLoginBean = BaseApplication.getInstance().getLoginBean();
                            if (mLoginBean != null) {
                                mUserId = mLoginBean.id;
                            }
                        }

                        // The server's rec list holds the pinned items. They are marked isStick,
                        // put at the head, and counted in topNum. On load more they are added
                        // and cached only while no pinned items are shown.
                        if (newsMainBean.rec != null && newsMainBean.rec.size() > 0 && (mUpDown == 1 || topNum == 0)) {//置顶数据
                            for (NewsListBean bean : newsMainBean.rec) {
                                bean.isStick = 1;
                            }
                            topNum = newsMainBean.rec.size();
                            // For example, a refresh reply with 2 rec, 3 top and 10 newslist rows
                            // ends as rows 0-1, 2-4 and 5-14 with topNum 2 and recNum 3.
                            mNewsBeanList.addAll(0, newsMainBean.rec);
                            NewsInfoDB.getInstance(mContext).saveNewsTopData(mContext, newsMainBean.rec, mUserId, mType + "");
                        }
                        // The update banner is hidden on every successful reply and shown again
                        // below only after a refresh.
                        newsUpdateNumTv.setVisibility(View.GONE);
                        // On load more these rows are appended after the existing ones, and recNum
                        // is overwritten with their count.
                        if (newsMainBean.top != null && newsMainBean.top.size() > 0) {//推荐的数据
                            recNum = newsMainBean.top.size();
                            mNewsBeanList.addAll(newsMainBean.top);
                        }

                        if (newsMainBean.newslist != null && newsMainBean.newslist.size() > 0) {
                            //非置顶（正常的数据）
                            mNewsBeanList.addAll(newsMainBean.newslist);
                        }
                        //如果是下拉刷新，则缓存数据
                        if (mUpDown == 1) {
                            // Load-more pages are never written to the cache. A count of 0
                            // produces the no-new-content banner.
                            if (newsMainBean.newslist != null && newsMainBean.newslist.size() > 0) {
                                NewsInfoDB.getInstance(mContext).saveNewsNoTopData(mContext, newsMainBean.newslist, mUserId, mType + "");
                            }
                            if (newsMainBean.top != null && newsMainBean.top.size() > 0) {//推荐的数据
                                NewsInfoDB.getInstance(mContext).saveNewsRecData(mContext, newsMainBean.top, mUserId, mType + "");
                            }

                            if (newsMainBean.count > 0) {
                                newsUpdateNumTv.setText("已为你更新" + newsMainBean.count + "条消息");
                            } else {
                                newsUpdateNumTv.setText("刷新成功,暂无内容可更新");
                            }
                            AnimationsUtils.newsPullDownAnimation(mContext, newsUpdateNumTv);

                        }

                        // Paging continues while newslist has rows; an empty newslist, or an empty
                        // reply overall, ends load more.
                        if (newsMainBean.newslist != null && newsMainBean.newslist.size() > 0) {
                            newsAutoRefreshLayout.onLoadMoreSuccesse();
                        } else {
                            newsAutoRefreshLayout.onLoadMoreFinish();
                        }
                        if ((newsMainBean.rec == null || newsMainBean.rec.size() == 0)
                                && (newsMainBean.newslist == null || newsMainBean.newslist.size() == 0)
                                && (newsMainBean.top == null || newsMainBean.top.size() == 0)) {
                            newsAutoRefreshLayout.onLoadMoreFinish();
                        }
                        // An empty list after merging shows the no-data view.
                        if (mNewsBeanList.size() == 0) {
                            newsLoadView.loadNoData();
                        }
                        newsAutoRefreshLayout.notifyDataSetChanged();
                    } else {
                        newsAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if (code.equals("-1")) {
                    // An empty list gets the full failure view; otherwise the rows stay and the
                    // banner reports the network problem.
                    if (mNewsBeanList.isEmpty()) {
                        newsLoadView.loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                    } else {
                        newsAutoRefreshLayout.onLoadMoreError();
                        newsUpdateNumTv.setText("没有网络或网络信号弱，请稍后再试");
                        AnimationsUtils.newsPullDownAnimation(mContext, newsUpdateNumTv);
                    }
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                    if (mNewsBeanList.isEmpty()) {
                        // When not null, data is shown as the no-data text.
                        if (data != null) {
                            newsLoadView.loadNoData(data.toString());
                        } else {
                            newsLoadView.loadNoData();
                        }
                    } else {
                        newsAutoRefreshLayout.onLoadMoreError();
                        newsUpdateNumTv.setText("暂时无法刷新，请稍后再试");
                        AnimationsUtils.newsPullDownAnimation(mContext, newsUpdateNumTv);
                    }
                }

                // Reached by every reply that got past the null check, so the refresh state ends
                // on both success and failure.
                newsAutoRefreshLayout.onRefreshComplete();
                break;
        }
    }

    /**
     * Delivered on the main thread. Every row whose id matches is updated, not just the first, and
     * redrawn alone with payload "s". An unknown operation still redraws the matching rows, and a
     * null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onEventBus(NewsZanEvent event) {
        if (event == null) {
            return;
        }
        for (int i = 0; i < mNewsBeanList.size(); i++) {
            NewsListBean bean = mNewsBeanList.get(i);
            if (bean.id.equals(event.getNewsId())) {
                switch (event.getOperation()) {
                    case 65552://点赞
                        bean.praiseFlag = 1;
                        bean.praiseNum =  event.getCount();
                        break;
                    case 65555://踩
                        bean.pressNum =  event.getCount();
                        bean.pressFlag = 1;
                        break;
                    case 65554://收藏
                        if (event.getFlag() == 1) {
                            bean.collectFlag = 1;
                        } else {
                            bean.collectFlag = 0;
                        }
                        break;
                    case 65557://评论
                        bean.commentCnt =  event.getCount();
                        break;
                }
                newsAutoRefreshLayout.notifyItemRangeChanged(i, 1, "s");
            }
        }

    }
    /**
     * Jumps to row 0 and resets scrollHeight to 0, so the icon reappears only after another 1.5
     * screens of scrolling.
     */
    public void menuUp(){
        newsAutoRefreshLayout.scrollToPosition(0);
        scrollHeight = 0;
        meanUpIv.setVisibility(View.GONE);
    }


    /**
     * Receives results of the video count request. info 502 sets VIDEO_FLOW_FLAG true, 500 sets it
     * false, and any other value leaves it unchanged. Returning false lets Handler.handleMessage
     * run as well, and the Handler uses the looper of the thread that constructs the fragment.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int reponseTag;
            NetStatus status = (NetStatus) msg.obj;
            reponseTag = status.reponseTag;
            switch (reponseTag) {
                case 4153://视频播放统计
                    if ("502".equals(status.info)) {
                        BaseApplication.VIDEO_FLOW_FLAG = true;
                    } else if ("500".equals(status.info)) {
                        BaseApplication.VIDEO_FLOW_FLAG = false;
                    }
                    OLog.d("Video_Cnt_Status", "Video_Cnt_Status: " + status.info);
                    break;
            }
            return false;
        }
    });

    /**
     * Pauses playback only when this adapter owns the player.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (GSYVideoManager.instance().getPlayTag().equals(NewsEpisodeAdapter.TAG)) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Undoes inflaterView: ButterKnife clears the bound views, playback from this adapter is
     * released, pending mHandler messages are dropped and EventBus delivery stops.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
        if (GSYVideoManager.instance().getPlayTag().equals(NewsEpisodeAdapter.TAG)) {
            GSYVideoManager.releaseAllVideos();
        }
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
