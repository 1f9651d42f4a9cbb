/*
 * Hosts a news item's detail screen by picking one detail fragment and swapping it into a frame.
 * Static launchers put one of three things into the intent extras: a news id with type and admin
 * values, a single list item, or a whole short-video list with position and location. initData
 * reads them back, and a passed list item overrides the separate values. initWidget either shows
 * the short-video fragment straight from the list, or records the read, shows a loader and
 * requests the detail. dispatchNetResponse then chooses a fragment or another activity from the
 * returned item's type, and back presses leave full-screen video before closing.
 */
package com.melritra.zailuliang.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.data.database.NewsReadHistoryDB;
import com.melritra.zailuliang.data.helper.NewsRequestHelper;
import com.melritra.zailuliang.data.news.NewsDetailBean;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.data.news.NewsReadDBBean;
import com.melritra.zailuliang.eventbus.NewsZanEvent;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.videoplayer.GSYVideoManager;
import com.melritra.zailuliang.view.LoadDataView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NewsDetailsActivity extends BaseActivity {
    private Unbinder mUnbinder;
    FrameLayout newsDetailsFrameLayout;
    LoadDataView mLoadDataView;
    /**
     * News type from the extras or the passed item. A value of -2 makes initWidget send -2 for
     * both type and admin, and the detail reply overwrites it.
     */
    private int mType;
    private NewsListBean mBean;
    private int isAdmin;
    private String id;
    private BaseFragment mFragment;
    /**
     * Passed on to the pay-video activity and the episode fragment. Only a passed list item can
     * set it, and onNewIntent resets it to false.
     */
    private boolean goComment;
    /**
     * Short-video list from startWithElement. When it is non-empty and its entry at index is
     * non-null, initWidget skips the network request.
     */
    private ArrayList<NewsListBean> mUrls;
    private int index;
    private int[] location;
    /**
     * Passed through to the short-video fragment. The five-argument startWithElement sets it to
     * -1, and launches without it read 0.
     */
    private int topNum;
    private int recNum;
    /**
     * 1 only when started through the four-argument laucnher, 0 otherwise. It is sent as the last
     * argument of the detail request.
     */
    private int idRec;

    /**
     * 跳转到详情页：视频播放元素过渡动画
     */
    public static void startWithElement(Activity context, ArrayList<NewsListBean> mList, int position, View view, int[] location, int topNum, int recNum) {
        Intent newsIntent = new Intent(context, NewsDetailsActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("urls", mList);
        mBundle.putInt("index", position);
        mBundle.putInt("topNum", topNum);
        mBundle.putInt("recNum", recNum);
        mBundle.putIntArray("location", location);
        newsIntent.putExtras(mBundle);
        // The scale-up animation grows the new window from the tapped view's full width and
        // height, starting at the view's top-left corner (0, 0).
        ActivityCompat.startActivity(context, newsIntent, ActivityOptionsCompat.makeScaleUpAnimation(
                view, view.getWidth(), view.getHeight(), 0, 0).toBundle());
    }

    /**
     * 跳转到详情页：视频播放元素过渡动画
     */
    public static void startWithElement(Activity context, ArrayList<NewsListBean> mList, int position, View view, int[] location) {
        Intent newsIntent = new Intent(context, NewsDetailsActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("urls", mList);
        mBundle.putInt("index", position);
        // -1 marks a launch without a top count. recNum is not put, so initData reads it as 0.
        mBundle.putInt("topNum", -1);
        mBundle.putIntArray("location", location);
        newsIntent.putExtras(mBundle);
        ActivityCompat.startActivity(context, newsIntent, ActivityOptionsCompat.makeScaleUpAnimation(
                view, view.getWidth(), view.getHeight(), 0, 0).toBundle());
    }

    public static void laucnher(Context context, int mType, NewsListBean bean) {
        Intent newsIntent = new Intent(context, NewsDetailsActivity.class);
        // NEW_TASK lets this launcher start the screen from a non-Activity context.
        newsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", mType);
        // With a bean present, initData takes isAdmin, id, type and goComment from it instead of
        // from separate extras.
        mBundle.putSerializable("bean", bean);
        newsIntent.putExtras(mBundle);
        context.startActivity(newsIntent);
    }

    /**
     * 跳转到详情页
     */
    public static void laucnher(Context context, int mType, int admin, String id, int flag) {
        Intent newsIntent = new Intent(context, NewsDetailsActivity.class);
        // setFlags replaces all flags and NEW_TASK is then added on top. Flag 1 yields NEW_TASK
        // alone; any other value yields CLEAR_TOP plus NEW_TASK, which clears activities above an
        // existing instance of this screen.
        if (flag == 1) {
            newsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            newsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        newsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", mType);
        mBundle.putInt("isAdmin", admin);
        // Stored with putSerializable but read with getString; a String comes back the same either
        // way.
        mBundle.putSerializable("id", id);
        newsIntent.putExtras(mBundle);
        context.startActivity(newsIntent);

    }

    /**
     * 跳转到详情页
     */
    public static void laucnher(Context context, int mType, int admin, String id) {
        Intent newsIntent = new Intent(context, NewsDetailsActivity.class);
        // SINGLE_TOP makes an instance already at the top of the stack receive this intent in
        // onNewIntent instead of a new instance being created.
        newsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        newsIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", mType);
        mBundle.putInt("isAdmin", admin);
        mBundle.putSerializable("id", id);
        // Read back by initData and onNewIntent with a default of 0.
        mBundle.putInt("idRec", 1);
        newsIntent.putExtras(mBundle);
        context.startActivity(newsIntent);
    }


    @Override
    public void setRootView() {
        setContentView(R.layout.news_activity_details_layout);
        // Binding right after setContentView fills newsDetailsFrameLayout and mLoadDataView. The
        // Unbinder is kept for onDestroy.
        mUnbinder = ButterKnife.bind(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEdgeTrackingEnabled(0);

    }

    @Override
    public void initData() {
        super.initData();
        // Absent int extras read as 0 and absent objects as null, so which fields mean anything
        // depends on the launcher used.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mType = mBundle.getInt("type");
            mBean = (NewsListBean) mBundle.getSerializable("bean");
            isAdmin = mBundle.getInt("isAdmin");
            id = mBundle.getString("id");
            mUrls = (ArrayList<NewsListBean>) mBundle.getSerializable("urls");
            index = mBundle.getInt("index");
            topNum = mBundle.getInt("topNum");
            recNum = mBundle.getInt("recNum");
            location = mBundle.getIntArray("location");
            idRec = mBundle.getInt("idRec", 0);
        }
        // mLoadDataView must already be bound by setRootView. Retry always re-requests the current
        // id with type and admin -2 and route 0, whatever the first request used.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mLoadDataView.loading();
                NewsRequestHelper.getNewsDetail(NewsDetailsActivity.this, id, -2, -2, 0);
            }
        });
        // A passed list item wins over the separate extras read above.
        if (mBean != null) {
            isAdmin = mBean.isAdmin;
            id = mBean.id;
            mType = mBean.type;
            goComment = mBean.goComment;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only type, admin, id and route are refreshed. mUrls, index and mBean keep their first
        // values, so a screen first opened with a list takes the list branch again in initWidget.
        Bundle mBundle = intent.getExtras();
        if (mBundle != null) {
            mType = mBundle.getInt("type");
            isAdmin = mBundle.getInt("isAdmin");
            id = mBundle.getString("id");
            idRec = mBundle.getInt("idRec", 0);
        }
        // A comment jump meant for an earlier item is not passed on to this one.
        goComment = false;
        // Re-runs the whole load for the new id: read history, event, loader and detail request.
        this.initWidget();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        // index must lie inside the list. Example: a 5-item list with index 2 records item 2's id
        // as read, announces it and shows the short-video fragment at position 2 without any
        // request.
        if (mUrls != null && !mUrls.isEmpty() && mUrls.get(index) != null) {
            NewsReadHistoryDB.getInstance(mContext).save(new NewsReadDBBean(mUrls.get(index).id));
            post(mUrls.get(index).id);
            // Nothing is fetched on this branch, so the loader is marked done at once.
            mLoadDataView.loadSuccess();
            changeFragment(NewsShortVideoDetailsFragment.newInstance(mUrls, index, location, topNum, recNum));
        } else {
            NewsReadHistoryDB.getInstance(mContext).save(new NewsReadDBBean(id));
            post(id);
            // The loader stays up until dispatchNetResponse handles the reply.
            mLoadDataView.setVisibility(View.VISIBLE);
            mLoadDataView.loading();
            // Type -2 sends -2 as both type and admin; any other type is sent with the stored
            // admin value.
            if (mType == -2) {
                NewsRequestHelper.getNewsDetail(NewsDetailsActivity.this, id, -2, -2, idRec);
            } else {
                NewsRequestHelper.getNewsDetail(NewsDetailsActivity.this, id, mType, isAdmin, idRec);
            }
        }
    }

    /**
     * 网络请求结果处理
     */
    @Override
    protected void dispatchNetResponse(String responseCode, int requestCode, String msg, Object data) {
        // Only replies with request code 4118 are handled here; every other code gets just the
        // base class handling.
        super.dispatchNetResponse(responseCode, requestCode, msg, data);
        if (requestCode == 4118) {
            // Code "500" with a NewsDetailBean payload builds a screen. "500" with any other
            // payload shows the no-data state.
            if ("500".equals(responseCode)) {
                if (data != null && data instanceof NewsDetailBean) {
                    // The loader is hidden 500 ms after the fragment swap. The null check covers
                    // views already nulled by onDestroy's unbind before the delay ends.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadDataView != null) {
                                mLoadDataView.loadSuccess();
                            }
                        }
                    }, 500);
                    // This local shadows the NewsListBean field mBean. The stored type and admin
                    // take the reply's values.
                    NewsDetailBean mBean = (NewsDetailBean) data;
                    mType = mBean.getType();
                    isAdmin = mBean.getIsAdmin();
                    switch (mBean.getType()) {
                        case 3:
                            // Type 3 hands the item to the pay-video activity and closes this
                            // screen so it does not stay beneath.
                            NewsVideoPayActivity.launcher(mContext, id, mBean, goComment);
                            finish();
                            break;
                        case 4:   //短视频点播
                            // The reply is repacked as a list item for the short-video fragment's
                            // single-item factory, with the content body used as the video.
                            NewsListBean bean = new NewsListBean();
                            bean.id = mBean.getId();
                            bean.type = mBean.getType();
                            bean.isAdmin = mBean.getIsAdmin();
                            bean.title = mBean.getTitle();
                            // The "1" is overwritten on the next line; only the one-slot length
                            // matters.
                            bean.image = new String[]{"1"};
                            bean.image[0] = mBean.getContent().image;
                            bean.video = mBean.getContent().body;
                            bean.praiseFlag = mBean.getPraiseFlag();
                            bean.praiseNum = mBean.getPraiseNum();
                            bean.commentCnt = mBean.getCommentCnt();
                            bean.collectFlag = mBean.getCollectFlag();
                            bean.shareUrl = mBean.getShareUrl();
                            bean.shareTitle = mBean.getShareTitle();
                            bean.shareTxt = mBean.getShareTxt();
                            bean.sharePic = mBean.getSharePic();
                            changeFragment(NewsShortVideoDetailsFragment.newInstance(bean));
                            break;
                        case 5: //连续剧， 电视剧
                            // Episode and default fragments get the requested id, not the one
                            // inside the reply.
                            changeFragment(NewsEpisodeDetailsFragment.newInstance(id, mBean, goComment));
                            break;
                        default:
                            changeFragment(NewsOrdinaryDetailsFragment.newInstance(id, mBean));
                            break;
                    }
                } else {
                    mLoadDataView.loadNoData();
                }

            } else if (responseCode.equals("-1")) {
                mLoadDataView.loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
            } else {
                // Any other code shows no-data, using the payload's text as the message when there
                // is a payload.
                if (data != null) {
                    mLoadDataView.loadNoData(data.toString());
                } else {
                    mLoadDataView.loadNoData();
                }
            }
        }
    }

    private void post(String id) {
        // Announces that this id was opened by posting a NewsZanEvent tagged with operation 65556
        // on EventBus's default bus, where registered subscribers receive it.
        NewsZanEvent mEvent = new NewsZanEvent();
        mEvent.setNewsId(id);
        mEvent.setOperation(65556);
        EventBus.getDefault().post(mEvent);
    }

    //改变碎片达到切换布局的效果
    public void changeFragment(BaseFragment baseFragment) {
        // replace removes the fragment the frame holds. commit must run before the activity saves
        // its state, or FragmentManager throws IllegalStateException.
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        mTransaction.replace(R.id.news_details_frame_layout, baseFragment);
        mTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // When mFragment is set it must be a NewsVideoDetailsFragment. If its onBackPress returns
        // false, the discussion panel is dismissed and the screen stays; if it returns true, all
        // players are released and the screen closes.
        if (mFragment != null) {
            if (GSYVideoManager.isFullState(this)) {
                GSYVideoManager.backFromWindowFull(mContext);
                return;
            } else {
                if (!((NewsVideoDetailsFragment) mFragment).onBackPress()) {
                    ((NewsVideoDetailsFragment) mFragment).onDiscussDismiss();
                    return;
                } else {
                    GSYVideoManager.releaseAllVideos();
                    super.onBackPressed();
                    return;
                }
            }
        }
        // A full-screen player is first returned to its window, so one press leaves full screen
        // and a second press closes. Players are released before closing.
        if (GSYVideoManager.isFullState(this)) {
            GSYVideoManager.backFromWindowFull(mContext);
        } else {
            GSYVideoManager.releaseAllVideos();
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls both bound views, which is why the delayed loader callback checks mLoadDataView
        // for null.
        mUnbinder.unbind();
    }

}
