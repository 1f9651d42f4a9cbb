/*
 * Shows a paged, full-screen list of short videos handed in through the fragment arguments and
 * plays whichever page is selected. The list always ends with one shared placeholder item whose
 * status drives the load-more page, and more items are appended as the user nears the end. The
 * item on the current page is held as the current bean, and the praise, comment, collect and share
 * actions all act on it. Changes to that item are broadcast through EventBus with one reused event
 * object, and incoming events update counts. Closing runs a shrink animation toward a screen point
 * before finishing the host activity.
 */
package com.melritra.zailuliang.activity.news;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.news.NewsShortVideoDetailsAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.NewsRequestHelper;
import com.melritra.zailuliang.data.news.NewsDiscussBean;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.data.news.NewsNewMainBean;
import com.melritra.zailuliang.eventbus.NewsVideoEvent;
import com.melritra.zailuliang.eventbus.NewsVideoLocationEvent;
import com.melritra.zailuliang.eventbus.NewsZanEvent;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.NewsTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.videoplayer.GSYVideoManager;
import com.melritra.zailuliang.videoplayer.video.EmptyControlVideo;
import com.melritra.zailuliang.view.dialog.CommentInputDialog;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.widget.recyleview.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短视频详情页
 */
@SuppressWarnings("unchecked")
public class NewsShortVideoDetailsFragment extends BaseFragment {
    /**
     * Screen point that the exit animation shrinks toward, as an x/y pair; it is null when the
     * single-item factory was used.
     */
    private int[] location;
    /**
     * Number of leading items before the recommended block in the list; -1 marks the standalone
     * video flow, which loads its next page from a separate request.
     */
    private int topNum;
    /**
     * Count of recommended items after the leading block, whose ids are sent with each news-flow
     * page request.
     */
    private int recNum;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private Unbinder mUnbinder;

    /**
     * Adapter position shown first; read from the "index" argument and clamped in initData.
     */
    private int firstDisplayImageIndex = 0;
    /**
     * Item on the current page, set by playVideo; every action handler reads it, so it stays null
     * until the first real video page is played.
     */
    private NewsListBean mBean;
    /**
     * One event instance reused for every praise, collect and comment broadcast; its news id
     * follows the current bean.
     */
    private NewsZanEvent mEvent;
    private ArrayList<NewsListBean> mUrls;
    private ViewPagerLayoutManager mLayoutManager;
    private NewsShortVideoDetailsAdapter mDetailsAdapter;
    /**
     * Starts at -1 so the first playVideo call never matches and always proceeds.
     */
    private int mPosition = -1;
    private LoginBean mLoginBean;
    private NewsVideoLocationEvent mLocationEvent;
    /**
     * Paging guard: 0 idle, 3 request in flight, 1 server returned nothing more; loadData skips
     * work for 1 and 3, and the 4116 response resets it before deciding.
     */
    private int isLoad = 0;
    /**
     * Single shared trailing placeholder; its status is 3 after a successful load or at start, 1
     * when nothing more came back and 2 on failure. Removing it by identity and re-adding it keeps
     * it last.
     */
    private NewsListBean mNoDataNewsListBean;
    /**
     * Receives the result of the view-count call made in playVideo; only responses tagged 4153 are
     * examined.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            NetStatus mStatus = (NetStatus) msg.obj;
            // Info "502" raises the global video-flow flag and "500" clears it; any other info
            // leaves the flag as it was. Returning false lets default handling continue.
            if (mStatus.reponseTag == 4153) {
                if ("502".equals(mStatus.info)) {
                    BaseApplication.VIDEO_FLOW_FLAG = true;
                } else if ("500".equals(mStatus.info)) {
                    BaseApplication.VIDEO_FLOW_FLAG = false;
                }
                OLog.d("Video_Cnt_Status", "Video_Cnt_Status: " + mStatus.info);
            }
            return false;
        }
    });

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_fragment_short_video_details_layout, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        mNoDataNewsListBean = new NewsListBean();
        // The logged-in user may be null here; each action that needs a user checks it and sends
        // the user to login instead.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // The argument list is modified in place, so appending the placeholder and later pages
        // changes the list stored in the arguments.
        mUrls = (ArrayList<NewsListBean>) getArguments().getSerializable("bean");
        mNoDataNewsListBean.status = 3;
        // The placeholder starts in status 3, so the last page of the pager is always the
        // load-more page.
        mUrls.add(mNoDataNewsListBean);
        location = getArguments().getIntArray("location");
        topNum = getArguments().getInt("topNum");
        recNum = getArguments().getInt("recNum");

        // The clamp counts the placeholder, so the index can reach the placeholder position but
        // never go past the list size. With the single-item factory no index is passed and the
        // default 0 is used.
        firstDisplayImageIndex = Math.min(getArguments().getInt("index", firstDisplayImageIndex), mUrls.size());
        mEvent = new NewsZanEvent();
        // Registered here and unregistered in onDestroyView; both subscriber methods run on the
        // main thread.
        EventBus.getDefault().register(this);
        // Seeded from the argument location; a later NewsVideoLocationEvent replaces it before the
        // exit animation reads it.
        mLocationEvent = new NewsVideoLocationEvent(location);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Hides the status bar for the full-screen player.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The 0 is handed to the pager layout manager unchanged; its page callbacks drive playback
        // and paging through initListener.
        mLayoutManager = new ViewPagerLayoutManager(mContext, 0);
        mDetailsAdapter = new NewsShortVideoDetailsAdapter(mContext, mUrls);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mDetailsAdapter);
        mLayoutManager.scrollToPosition(firstDisplayImageIndex);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        initListener();

        // Swipe-back is turned off only when the host is NewsDetailsActivity, so the horizontal
        // drag belongs to the pager.
        if (getActivity() instanceof NewsDetailsActivity) {
            ((NewsDetailsActivity) getActivity()).setSwipeBackEnable(false);
        }
        mLayoutManager.setScrollEnabled(true);
        // The player reports drag state through this callback: while it is dragging, paging is
        // locked and the current page's other_rl overlay is hidden; when it is released, both come
        // back. A tap or release on the picture closes with the exit animation.
        mDetailsAdapter.setiAnimClose(new EmptyControlVideo.IAnimClose() {
            @Override
            public void canDrag(boolean canDrag) {
                mLayoutManager.setScrollEnabled(canDrag);
                if (canDrag) {
                    // findViewByPosition returns null when the current page is not attached, and
                    // then the overlay is left untouched.
                    View view = mLayoutManager.findViewByPosition(mPosition);
                    if (view != null) {
                        View viewById = view.findViewById(R.id.other_rl);
                        if (viewById.getVisibility() == View.GONE) {
                            viewById.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    View view = mLayoutManager.findViewByPosition(mPosition);
                    if (view != null) {
                        View viewById = view.findViewById(R.id.other_rl);
                        if (viewById.getVisibility() == View.VISIBLE) {
                            viewById.setVisibility(View.GONE);
                        }
                    }
                }

            }

            @Override
            public void onPictureClick(final View target) {
                performExitAnimation(target);
            }

            @Override
            public void onPictureRelease(final View target) {
                performExitAnimation(target);
            }
        });
    }

    /**
     * Chooses among three exits. With a known location and topNum not -1, it scales and moves the
     * view toward that point. In the standalone flow it shrinks the view to nothing. Otherwise,
     * for example after the single-item factory, where location is null and topNum is 0, it
     * finishes at once. Both animated paths finish the activity when their last animator ends.
     */
    private void performExitAnimation(final View view) {
        if (mLocationEvent != null && mLocationEvent.location != null && topNum != -1) {
            // Target box is half the screen width at a 9:16 ratio; on a 1080-pixel-wide screen
            // that is 540 wide by 960 high.
            float view_height = (float) (DensityUtils.getScreenW(view.getContext()) / 2.0 * 16.0 / 9.0);
            float view_width = (float) (DensityUtils.getScreenW(view.getContext()) / 2.0);
            float now_x = view.getX();
            float now_y = view.getY();
            // Target left and top center the box on the location. With location (300, 1200) on
            // that screen, to_x = 300 - 270 = 30 and the absolute top becomes 1200 - 480 = 720;
            // to_y holds that top minus the current y, as a delta.
            float to_x = (float) (mLocationEvent.location[0] - view_width / 2.0);
            float to_y = (float) (mLocationEvent.location[1] - view_height / 2.0) - now_y;
            // Scale factor that brings the view to half the screen width, e.g. 1080 / 2 / 1080 =
            // 0.5 for a full-width view.
            float wh = (float) (BaseApplication.mScreenW / 2.0 / view.getWidth());

            final ValueAnimator valueAnimator_x = ValueAnimator.ofFloat(view.getScaleX(), wh);
            valueAnimator_x.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Log.e("setX", "" + (float) animation.getAnimatedValue());
                    view.setScaleX((float) animation.getAnimatedValue());
                }
            });
            valueAnimator_x.setDuration(300);
            valueAnimator_x.start();

            final ValueAnimator valueAnimator_y = ValueAnimator.ofFloat(view.getScaleY(), wh);
            valueAnimator_y.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    Log.e("setX", "" + (float) animation.getAnimatedValue());
                    view.setScaleY((float) animation.getAnimatedValue());
                }
            });
            valueAnimator_y.setDuration(300);
            valueAnimator_y.start();

            // Because now_x equals view.getX(), this runs from the current x to exactly to_x.
            final ValueAnimator valueAnimator_xx = ValueAnimator.ofFloat(view.getX(), view.getX() + (to_x - now_x));
            valueAnimator_xx.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    Log.e("setX", "" + (float) animation.getAnimatedValue());
                    view.setX((float) animation.getAnimatedValue());
                }
            });
            valueAnimator_xx.setDuration(300);
            valueAnimator_xx.start();

            // Adding the delta back gives the absolute top computed above. All four animators run
            // together for 300 ms.
            final ValueAnimator valueAnimator_yy = ValueAnimator.ofFloat(view.getY(), view.getY() + to_y);
            valueAnimator_yy.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Log.e("setY", "" + (float) animation.getAnimatedValue());
                    view.setY((float) animation.getAnimatedValue());
                }
            });
            // Only the y animator finishes the activity, so the exit waits for the move to end.
            // removeAllListeners stops a second call to finish.
            valueAnimator_yy.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animation.removeAllListeners();
                    finish();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator_yy.setDuration(300);
            valueAnimator_yy.start();
        } else if (topNum == -1) {
            final ValueAnimator valueAnimator_x = ValueAnimator.ofFloat(view.getScaleX(), 0);
            valueAnimator_x.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Log.e("setX", "" + (float) animation.getAnimatedValue());
                    view.setScaleX((float) animation.getAnimatedValue());
                }
            });
            valueAnimator_x.setDuration(300);
            valueAnimator_x.start();

            final ValueAnimator valueAnimator_y = ValueAnimator.ofFloat(view.getScaleY(), 0);
            valueAnimator_y.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    Log.e("setY", "" + (float) animation.getAnimatedValue());
                    view.setScaleY((float) animation.getAnimatedValue());
                }
            });
            valueAnimator_y.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animation.removeAllListeners();
                    finish();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator_y.setDuration(300);
            valueAnimator_y.start();
        } else {
            finish();
        }
    }

    private void finish() {
        getActivity().finish();
        // Passing 0 and 0 turns off the system transition, so the view animation is the only
        // visible close effect.
        getActivity().overridePendingTransition(0, 0);
    }

    private void initListener() {
        // Page selection and first layout both play the page and may trigger loading more. Playing
        // comes first so that mPosition is already up to date when a paging response later uses
        // it.
        mLayoutManager.setOnViewPagerListener(new ViewPagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //自动播放第一条
                int index = mLayoutManager.findFirstVisibleItemPosition();
                if (index != -1) {
                    playVideo(index);
                    loadData(index);
                } else {
                    playVideo(firstDisplayImageIndex);
                    loadData(firstDisplayImageIndex);
                }
            }
            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Maps the direction to 0 when moving forward and 1 when moving back before
                // handing it on.
                int index = 0;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                releaseVideo(index, position);
            }
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                playVideo(position);
                loadData(position);
            }
        });

        // Hides the current page's overlay before the close animation, so it does not shrink along
        // with the view.
        mDetailsAdapter.setFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = mLayoutManager.findViewByPosition(mPosition);
                if (view != null) {
                    View viewById = view.findViewById(R.id.other_rl);
                    if (viewById.getVisibility() == View.VISIBLE) {
                        viewById.setVisibility(View.GONE);
                    }
                }
                performExitAnimation(v);
            }
        });

        mDetailsAdapter.setDiscussClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the comment count of the current bean: a count of zero goes to the input
                // dialog, and any other count opens the comment list.
                onDiscussClick(mBean.commentCnt);
            }
        });
        mDetailsAdapter.setInputDiscussClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInputDiscussClick();
            }
        });
        mDetailsAdapter.setShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem();
            }
        });

        // The load-more page carries its adapter position as an Integer tag, so a retry tap runs
        // the same paging check as a page change.
        mDetailsAdapter.setLoadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    loadData((int) v.getTag());
                }
            }
        });

        mDetailsAdapter.setPraiseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPraise();
            }
        });
    }

    private void releaseVideo(int index, int position) {
    }

    /**
     * Requests the next page once the given index is within four places of the placeholder. With
     * 10 real items the placeholder sits at 10, so index 6 triggers (6 + 4 >= 10). Lists with
     * fewer than two real items, or with a load already running or finished, are skipped.
     */
    private void loadData(int index) {
        int lastIndex = mUrls.size() - 1;
        if (mUrls == null || lastIndex < 2 || isLoad == 3 || isLoad == 1) {
            return;
        }
        if (index + 4 >= lastIndex) {
            if (topNum == -1) {// 单独的视频流
                loadingData();
            } else {// 新闻视频流
                // The news flow uses the last real item, just before the placeholder, as the
                // paging cursor through its date and id.
                if (mUrls == null || lastIndex <= 0) {
                    return;
                }
                if (recNum != 0) {
                    index = lastIndex - 1;
                    JSONArray mFile = new JSONArray();
                    // Collects the ids of the recommended block. With topNum 2 and recNum 3 it
                    // takes positions 2, 3 and 4; when topNum is 0 it takes positions 0 to recNum
                    // - 1. The positions must exist in the list.
                    if (topNum > 0) {
                        for (int i = topNum; i <= recNum + topNum - 1; i++) {
                            mFile.put(mUrls.get(i).id);
                        }
                    } else {
                        for (int i = 0; i <= recNum + topNum - 1; i++) {
                            mFile.put(mUrls.get(i).id);
                        }
                    }
                    loadingData(mUrls.get(index).date, mUrls.get(index).id, mFile);
                } else {
                    index = lastIndex - 1;
                    loadingData(mUrls.get(index).date, mUrls.get(index).id, null);
                }
            }
        }
    }

    private void loadingData(String date, String newsId, JSONArray mFile) {
        // Marked in flight before the request; the 4116 response clears it.
        isLoad = 3;
        NewsRequestHelper.getNewsListData(this, "3",
                4, date, 0, newsId, null, 0, 0, mFile, null, null);
    }

    private void loadingData() {
        isLoad = 3;
        NewsRequestHelper.getNewsListVideoData(this);
    }

    /**
     * Selecting the same page again does nothing. Otherwise the current player is paused, and a
     * placeholder page, meaning any non-zero status, stops there with nothing to play.
     */
    private void playVideo(int index) {
        if (this.mPosition == index) {
            return;
        }

        mPosition = index;
        GSYVideoManager.onPause();
        if (mUrls.get(index).status != 0) {// 加载更多没视频播放
            GSYVideoManager.onPause();
            return;
        }
        if (GSYVideoManager.instance().getPlayPosition() != index) {
            GSYVideoManager.onPause();
        }
        // Making this the current bean retargets every action and the shared event to this item.
        // The detail request and the NewsVideoEvent go out even when the item has no video URL.
        mBean = mUrls.get(index);
        mEvent.setNewsId(mBean.id);
        NewsRequestHelper.getNewsDetail(this, mBean.id, mBean.type, mBean.isAdmin);
        EventBus.getDefault().post(new NewsVideoEvent(index));
        // The player is taken from the first attached child of the RecyclerView, which assumes the
        // pager keeps just the selected page attached.
        EmptyControlVideo mEmptyControlVideo = mRecyclerView.getChildAt(0).findViewById(R.id.SurfaceView);
        if (StringUtils.isNullWithTrim(mBean.video)) {
            return;
        }
        mEmptyControlVideo.startPlayLogic();
        // The view-count request is sent only when the video is not already cached, and its result
        // arrives on mHandler.
        if (!mEmptyControlVideo.getCachFile(mBean.video)) {
            CommonRequestHelper.commonVideoCnt(mContext, 1, "" + mBean.id, mBean.video, mHandler);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NewsVideoLocationEvent event) {
        if (event == null) {
            return;
        }
        // Replaces the exit target; events with a null location will make the exit skip the
        // move-and-scale path.
        mLocationEvent = event;
    }

    /**
     * While logged in, the submission is posted one second after the progress dialog appears; its
     * outcome arrives as request code 4129. Without a login, only the login flow runs and the text
     * is not sent.
     */
    private void sendComment(final String content) {
        if (mLoginBean != null) {
            showProgressDialog();
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NewsRequestHelper.submitNewsComments(NewsShortVideoDetailsFragment.this, mBean.id, mLoginBean.id, content, null, null, null, mBean.isAdmin, mBean.type, mLoginBean.nickname);
                }
            }, 1000);
        } else {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                }
            });
        }

    }

    /**
     * All network results come back through here, keyed by request code. Collect and comment
     * results update the current bean, redraw the current page with the "s" payload, and broadcast
     * the shared event with an operation code.
     */
    @Override
    protected void dispatchNetResponse(String status, int requestCode, String info, Object objData) {
        switch (requestCode) {
            // Statuses 500 and 505 are both handled as a successful collect; -1 means no network,
            // and anything else is shown from the response info.
            case 1795:// 添加收藏
                cancelProgressDialog();
                if ("500".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    if (mBean != null) {
                        mBean.collectFlag = 1;
                        mEvent.setFlag(1);
                    }
                    mDetailsAdapter.notifyItemChanged(mPosition, "s");
                    mEvent.setOperation(65554);
                    EventBus.getDefault().post(mEvent);
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                } else if ("505".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    if (mBean != null) {
                        mBean.collectFlag = 1;
                        mEvent.setFlag(1);
                    }
                    mDetailsAdapter.notifyItemChanged(mPosition, "s");
                    mEvent.setOperation(65554);
                    EventBus.getDefault().post(mEvent);
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), info);
                }
                break;
            case 1794:// 取消收藏
                cancelProgressDialog();
                if (status.equals("500")) {
                    if (mBean != null) {
                        mBean.collectFlag = 0;
                        mEvent.setFlag(0);
                    }
                    mDetailsAdapter.notifyItemChanged(mPosition, "s");
                    mEvent.setOperation(65554);
                    EventBus.getDefault().post(mEvent);
                    ToastUtils.showShortToast(mActivity, TipStringUtils.cancelCollectSucced());
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), info);
                }
                break;
            case 4129:// 提交新闻评论
                cancelProgressDialog();
                if (status.equals("500")) {
                    // A submitted comment clears the saved draft for this item.
                    AppPreferenceHelper.getInstance().saveReplyNewsGraft(mBean.id, "");
                    JSONObject jsonObject = null;
                    try {
                        // The response "msg" field is itself a JSON string; a nested status of "0"
                        // means the comment awaits review, so the count is left unchanged.
                        JSONObject mJson = new JSONObject(info);
                        jsonObject = new JSONObject(mJson.optString("msg"));
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                    if (jsonObject != null && "0".equals(jsonObject.optString("status"))) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                    } else {
                        ToastUtils.showShortToast(mContext, TipStringUtils.discussSucced());
                        if (mBean != null) {
                            mBean.commentCnt = mBean.commentCnt + 1;
                            mEvent.setCount(mBean.commentCnt);
                        }
                        mDetailsAdapter.notifyItemChanged(mPosition, "s");
                        mEvent.setOperation(65557);
                        EventBus.getDefault().post(mEvent);
                        // The count is now at least 1, so this reopens the comment list and not
                        // the input dialog.
                        onDiscussClick(mBean.commentCnt);
                    }
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), info);
                }
                break;
            case 4116:
                // Clears the in-flight flag first, so a failed load can be retried on the next
                // page change; an empty result sets it to 1 and paging stops.
                isLoad = 0;
                // A real video on the current page means only the pages after it need rebinding,
                // so the start shifts by one.
                int index = mUrls.get(mPosition).status == 0 ? 1 : 0;
                if ("500".equals(status)) {// 加载成功
                    NewsNewMainBean newsBean = (NewsNewMainBean) objData;
                    if (newsBean != null) {
                        if (newsBean.newslist != null && newsBean.newslist.size() > 0) {
                            // New items are inserted before the placeholder by removing it,
                            // appending the page and adding it back last.
                            mUrls.remove(mNoDataNewsListBean);
                            mUrls.addAll(newsBean.newslist);
                            // Only the news flow reports newly loaded items to other listeners.
                            if (topNum != -1) {
                                EventBus.getDefault().post(new NewsVideoEvent(mPosition, newsBean.newslist));
                            }
                            mNoDataNewsListBean.status = 3;
                            mUrls.add(mNoDataNewsListBean);
                        } else {
                            mUrls.remove(mNoDataNewsListBean);
                            isLoad = 1;
                            mNoDataNewsListBean.status = 1;
                            mUrls.add(mNoDataNewsListBean);
                        }
                    } else {
                        isLoad = 1;
                        mUrls.remove(mNoDataNewsListBean);
                        mNoDataNewsListBean.status = 1;
                        mUrls.add(mNoDataNewsListBean);
                    }
                } else if (status.equals("-1")) {// 没网
                    mUrls.remove(mNoDataNewsListBean);
                    mNoDataNewsListBean.status = 2;
                    mUrls.add(mNoDataNewsListBean);
                } else {// 其他错误
                    mUrls.remove(mNoDataNewsListBean);
                    mNoDataNewsListBean.status = 2;
                    mUrls.add(mNoDataNewsListBean);
                }
                if (index != 0) {
                    // From a real page, e.g. mPosition 6 with 21 items after loading, this rebinds
                    // from 7 with a count of 15 using the light "s" payload. From the placeholder
                    // page it fully rebinds from mPosition so the load-more page redraws.
                    mDetailsAdapter.notifyItemRangeChanged(mPosition + index, mUrls.size() - mPosition, "s");
                } else {
                    mDetailsAdapter.notifyItemRangeChanged(mPosition, mUrls.size() - mPosition);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Marks the current item as praised and adds one to its count locally, then broadcasts
     * operation 65552 with the new count.
     */
    private void setZan() {
        if (mBean != null) {
            mBean.praiseFlag = 1;
        }
        if (mBean != null) {
            mBean.praiseNum = mBean.praiseNum + 1;
        }
        mDetailsAdapter.notifyItemChanged(mPosition, "s");
        mEvent.setFlag(1);
        mEvent.setOperation(65552);
        mEvent.setCount(mBean.praiseNum);
        EventBus.getDefault().post(mEvent);
    }

    /**
     * 评论
     */
    private void onDiscussClick(int commentCnt) {
        // With no comments, the input dialog opens once login succeeds; the draft for this item is
        // restored and saved again whenever the dialog hides.
        if (commentCnt <= 0) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    final CommentInputDialog mCommentInputDialog = new CommentInputDialog(mContext);
                    String content = AppPreferenceHelper.getInstance().getReplyNewsGraft(mBean.id);
                    mCommentInputDialog.setEditContent(content);
                    mCommentInputDialog.setContentCallBack(new CommentInputDialog.SendCommentContentCallBack() {
                        @Override
                        public void onCallback(String msg) {
                            sendComment(msg);
                        }

                        @Override
                        public void onHideCallback(String msg) {
                            AppPreferenceHelper.getInstance().saveReplyNewsGraft(mBean.id, msg);
                        }
                    });
                    mCommentInputDialog.show();
                }
            });
        } else {
            // With existing comments, the list window opens with the item's id, admin flag, type
            // and count.
            NewsDiscussBean mData = new NewsDiscussBean();
            mData.setNewsId(mBean.id);
            mData.setIsAdmin(mBean.isAdmin);
            mData.setType(mBean.type);
            if (mBean != null) {
                mData.setCommentCnt(mBean.commentCnt);
            }
            new NewsDiscussListWindow(mContext, mData).show();
        }
    }

    /**
     * 评论
     */
    public void onInputDiscussClick() {
        // Always passes through the login flow before opening the input dialog, with the same
        // per-item draft handling as onDiscussClick.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                String content = AppPreferenceHelper.getInstance().getReplyNewsGraft(mBean.id);
                final CommentInputDialog mCommentInputDialog = new CommentInputDialog(mContext);
                mCommentInputDialog.setEditContent(content);
                mCommentInputDialog.setContentCallBack(new CommentInputDialog.SendCommentContentCallBack() {
                    @Override
                    public void onCallback(String msg) {
                        sendComment(msg);
                    }

                    @Override
                    public void onHideCallback(String msg) {
                        AppPreferenceHelper.getInstance().saveReplyNewsGraft(mBean.id, msg);
                    }
                });
                mCommentInputDialog.show();
            }
        });
    }

    private void setPraise() {
        // An item that is already praised only shows a tip, so praise is never sent twice.
        if (mBean.praiseFlag == 1) {
            ToastUtils.showShortToast(mContext, NewsTipStringUtils.alreadyPraiseTips());
            return;
        }
        if (mLoginBean != null) {
            // The praise request is sent and the screen is updated right away, without waiting for
            // a response.
            NewsRequestHelper.setNewsLikePraise(NewsShortVideoDetailsFragment.this, mLoginBean.id, mBean.id, 0, 0, mBean.isAdmin, null);
            setZan();
        } else {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                }
            });
        }
    }

    /**
     * Toggles collection for the current item: a collected item is removed, and any other is
     * added. The progress dialog is closed by the 1794 or 1795 response.
     */
    private void collection() {
        if (mLoginBean != null && !StringUtils.isNullWithTrim(mLoginBean.id)) {
            int type = 0;
            // Admin items are collected with type 10 and all others with type 3.
            if (mBean.isAdmin > 0) {
                type = 10;
            } else {
                type = 3;
            }
            if (mBean.collectFlag == 1) {
                showProgressDialog(NewsTipStringUtils.cancelCollectLoadingTips());
                MineRemoteRequestHelper.deteteCollectData(this, type, mBean.id, mLoginBean.id);
            } else {
                showProgressDialog(NewsTipStringUtils.collectLoadingTips());
                // The item id must parse as an integer here; a non-numeric id makes
                // Integer.valueOf throw.
                CommonRequestHelper.collection(this, Integer.valueOf(mBean.id), type, mLoginBean.id);
            }
        } else {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NewsZanEvent event) {
        if (event == null) {
            return;
        }

        // The fragment also receives events it posts itself. For the current item, only
        // comment-count updates (65557) are applied and redrawn; for any other item with a
        // matching id, the comment count is overwritten from the event whatever its operation, and
        // no redraw happens.
        if (mBean.id.equals(event.getNewsId())) {
            if (event.getOperation() == 65557
                    && mBean != null) {
                mBean.commentCnt = event.getCount();
                mDetailsAdapter.notifyItemChanged(mPosition, "s");
            }
        } else {
            for (int i = 0; i < mUrls.size(); i++) {
                if (event.getNewsId().equals(mUrls.get(i).id)) {
                    mUrls.get(i).commentCnt = event.getCount();
                }
            }
        }
    }

    /**
     * 更多菜单：收藏、复制链接
     */
    private void showMoreItem() {
        List<OMenuItem> mCurrentNavIds = new ArrayList<OMenuItem>();
        // Menu type 1009 is collect and 1017 is copy link; the callback uses the same codes.
        mCurrentNavIds.add(MenuUtils.getMenuItem(1009));
        mCurrentNavIds.add(MenuUtils.getMenuItem(1017));
        TopNavMenuWindow mTopNavMenuWindow = new TopNavMenuWindow((BaseActivity) mActivity, mCurrentNavIds, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                switch (item.getType()) {
                    case 1009:// 收藏
                        collection();
                        break;
                    case 1017: {// 复制链接
                        String url = mBean.shareUrl;
                        // With no share URL, copying is skipped but the tap is still reported as
                        // handled.
                        if (StringUtils.isNullWithTrim(url)) {
                            return true;
                        }
                        //从API11开始android推荐使用android.content.ClipboardManager
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(url);
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.copySucced());
                        break;
                    }
                    default:
                        // Returning false for any other item type reports it as not handled here.
                        return false;
                }
                return true;
            }
        }, false, false, false);
        // The window starts from the current item's collect state and share data.
        mTopNavMenuWindow.setCollectionState(mBean.collectFlag);
        mTopNavMenuWindow.setmShareObj(getShareObj());
        mTopNavMenuWindow.showPopupwindow(mRecyclerView);
    }

    /**
     * 取出item的分享对象
     */
    private ShareObj getShareObj() {
        // The text fields are filled only when there is a current bean; the share type is 28 for
        // admin items and 3 otherwise.
        ShareObj mShareObj = new ShareObj();
        if (mBean != null) {
            mShareObj.setTitle(mBean.shareTitle);
            mShareObj.setContent(mBean.shareTxt);
            mShareObj.setImgUrl(mBean.sharePic);
            mShareObj.setShareUrl(mBean.shareUrl);
        }
        if (mBean.isAdmin > 0) {
            mShareObj.setShareType(28);
        } else {
            mShareObj.setShareType(3);
        }
        mShareObj.setShareId(mBean.id);
        return mShareObj;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming the fragment pauses and resumes the shared player with it.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases every player before leaving. Destroying the view also finishes the host
        // activity.
        GSYVideoManager.releaseAllVideos();
        getActivity().finish();
        EventBus.getDefault().unregister(this);
        // Dropping pending messages keeps late view-count results from reaching the handler after
        // the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        mUnbinder.unbind();
    }

    /**
     * Single-item entry: no index, location, topNum or recNum are stored, so they read as 0, null,
     * 0 and 0. Paging never starts because the list is too short, and the exit finishes the
     * activity with no animation.
     */
    public static NewsShortVideoDetailsFragment newInstance(NewsListBean chooseImage) {
        NewsShortVideoDetailsFragment fragment = new NewsShortVideoDetailsFragment();
        Bundle bundle = new Bundle();
        ArrayList<NewsListBean> mBean = new ArrayList<>();
        mBean.add(chooseImage);
        bundle.putSerializable("bean", mBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static NewsShortVideoDetailsFragment newInstance(ArrayList<NewsListBean> chooseImageList, int index, int[] locations, int topNum, int recNum) {
        NewsShortVideoDetailsFragment fragment = new NewsShortVideoDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", chooseImageList);
        // Stored as a Serializable Integer; initData reads it back with getInt, which accepts the
        // boxed value.
        bundle.putSerializable("index", index);
        bundle.putIntArray("location", locations);
        bundle.putInt("topNum", topNum);
        bundle.putInt("recNum", recNum);
        fragment.setArguments(bundle);
        return fragment;
    }
}
