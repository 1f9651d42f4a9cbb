/*
 * Hosts a news video detail screen. launcher packs a NewsDetailBean, and optionally an id and a
 * go-to-comment flag, into the start bundle. setRootView binds the views, reads the bean back and
 * places a NewsVideoDetailsFragment built from it into the frame. The back key is then decided
 * between the video manager's full-screen state, the fragment's own handling and closing the
 * activity, and all videos are released before the activity finishes.
 */
package com.melritra.zailuliang.activity.news;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.data.news.NewsDetailBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.videoplayer.GSYVideoManager;
import com.melritra.zailuliang.videoplayer.utils.GSYVideoHelper;
import com.melritra.zailuliang.videoplayer.utils.OrientationUtils;
import com.melritra.zailuliang.videoplayer.video.StandardGSYVideoPlayer;
import com.melritra.zailuliang.view.LoadDataView;

public class NewsVideoPayActivity extends BaseActivity {

    FrameLayout newsDetailsFrameLayout;
    LoadDataView mLoadDataView;

    private Unbinder mUnbinder;
    private String mId;
    private int mType;
    private NewsDetailBean mDetailBean;
    private NewsVideoDetailsFragment mFragment;
    private boolean mGoComment;

    private StandardGSYVideoPlayer mVideoPlayer;
    private View mCoverView;
    private GSYVideoHelper.GSYVideoHelperBuilder gsyVideoOptionBuilder;
    private OrientationUtils orientationUtils;
    private int mIsAdmin;


    /**
     * This overload omits goComment, so setRootView falls back to false.
     */
    public static void launcher(Context context, NewsDetailBean item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("detailBean", item);
        IntentUtils.showActivity(context, NewsVideoPayActivity.class, bundle);
    }

    public static void launcher(Context context, String id, NewsDetailBean bean, boolean goToComment) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putSerializable("detailBean", bean);
        bundle.putBoolean("goComment", goToComment);
        IntentUtils.showActivity(context, NewsVideoPayActivity.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEdgeTrackingEnabled(0);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.news_activity_details_layout);
        mUnbinder = ButterKnife.bind(NewsVideoPayActivity.this);
        initStatusBar();
        mLoadDataView .loadSuccess();
        // mId, mType and mIsAdmin all come from the bean rather than from a separate extra, so the
        // bean must be present in the intent.
        mDetailBean = (NewsDetailBean) getIntent().getSerializableExtra("detailBean");
        mId = mDetailBean.getId();
        mType = mDetailBean.getType();
        mIsAdmin = mDetailBean.getIsAdmin();
        mGoComment = getIntent().getBooleanExtra("goComment", false);
        mFragment = NewsVideoDetailsFragment.newInstance(mId, mDetailBean, mGoComment);
        changeFragment(mFragment);
    }

    public void changeFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, so a second call swaps fragments
        // rather than stacking them; commit schedules the change rather than running it at once.
        transaction.replace(R.id.news_details_frame_layout, fragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        if (mFragment != null) {
            // Order matters: full-screen playback is exited first. Otherwise, when onBackPress
            // returns false, the back key only dismisses the discussion, and only on true are
            // videos released and the activity finished.
            if (GSYVideoManager.isFullState(this)) {
                GSYVideoManager.backFromWindowFull(mContext);
                return;
            } else if (!mFragment.onBackPress()) {
                mFragment.onDiscussDismiss();
                return;
            } else {
                GSYVideoManager.releaseAllVideos();
                super.onBackPressed();
                return;
            }
        }

        // Reached only when no fragment was created; the same full-screen check runs, without the
        // fragment step.
        if (GSYVideoManager.isFullState(NewsVideoPayActivity.this)) {
            GSYVideoManager.backFromWindowFull(mContext);
            return;
        } else {
            GSYVideoManager.releaseAllVideos();
            super.onBackPressed();
        }
    }
}
