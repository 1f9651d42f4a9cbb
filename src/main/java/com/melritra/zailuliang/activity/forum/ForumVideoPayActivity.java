/*
 * Plays one forum video full-screen in the page's GSY player. The static launchers pack their
 * arguments into a Bundle, and setRootView reads them back. It then builds a cover with a
 * thumbnail and a duration label, sets a buffering option, and starts playback. When preparation
 * starts, a view-count request is sent whose reply reaches mHandler. Posts of type 2 also request
 * a play count, and that reply is rebroadcast on EventBus from dispatchNetResponse. The on-screen
 * back button, back-from-fullscreen and system back share one rule: leave fullscreen if the player
 * is in it, otherwise release the player and close.
 */
package com.melritra.zailuliang.activity.forum;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.data.forum.FourmBBsCntEntity;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.eventbus.ForumSayEvent;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.videoplayer.GSYVideoManager;
import com.melritra.zailuliang.videoplayer.listener.GSYSampleCallBack;
import com.melritra.zailuliang.videoplayer.model.VideoOptionModel;
import com.melritra.zailuliang.videoplayer.utils.OrientationUtils;
import com.melritra.zailuliang.videoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述: 论坛视频播放页面
 */
public class ForumVideoPayActivity extends BaseActivity {
    /**
     * These Bundle keys are shared by both launchers and setRootView. The first launcher never
     * sets VIDEO_DURATION and the second never sets FORUM_ID or TYPE_ID, so setRootView falls back
     * to defaults for whichever keys are absent.
     */
    private static final String VIDEO_URL = "video_url";//视频地址
    private static final String FORUM_ID = "mforum_id";//帖子ID
    private static final String TYPE_ID = "type_id";// 帖子类型ID
    private static final String VIDEO_THEM_URL = "video_img";// 视频封面图片
    private static final String VIDEO_DURATION = "video_duration";//视频时长
    private String mVideoUrl;
    private String mVideoImg;
    private String mForumId;
    /**
     * Post type from the intent, 1 when absent. It is passed to commonVideoCnt, and only the value
     * 2 makes getForumBBsPlayCnt send its request.
     */
    private int mType;
    /**
     * Duration in milliseconds, set only by the second launcher and 0 otherwise. It is divided by
     * 1000 before formatting when the URL yields no video info.
     */
    private long mDuration;

    private StandardGSYVideoPlayer mVideoPlayer;
    /*视频相关工具类*/
    private OrientationUtils orientationUtils;
    /* 图片加载器 */
    private BitmapManager mImageLoader = BitmapManager.get();

    /**
     * @param videoUrl   视频URL
     * @param videoImg   视频封面图片
     * @param forumId    帖子ID
     * @param type       类型ID
     * @des:视频播放的入口
     */
    public static void launcher(Context mContext, String videoUrl, String videoImg, String forumId, int type) {
        // Launcher for posts: it sets no duration, so the cover label depends on parseVideoInfo,
        // or else on a duration of 0.
        Bundle mBundle = new Bundle();
        mBundle.putString(VIDEO_URL, videoUrl);
        mBundle.putString(VIDEO_THEM_URL, videoImg);
        mBundle.putString(FORUM_ID, forumId);
        mBundle.putInt(TYPE_ID, type);
        IntentUtils.showActivity(mContext, ForumVideoPayActivity.class, mBundle);
    }

    /**
     * 带视频时长的视频播放入口
     *
     * @param mContext
     * @param videoUrl
     * @param videoImg
     * @param duration 视频时长（毫秒）
     */
    public static void launcher(Context mContext, String videoUrl, String videoImg, long duration) {
        // Launcher without a forum id: mForumId reads back as null, so both count requests are
        // skipped for videos opened this way.
        Bundle mBundle = new Bundle();
        mBundle.putString(VIDEO_URL, videoUrl);
        mBundle.putString(VIDEO_THEM_URL, videoImg);
        mBundle.putLong(VIDEO_DURATION, duration);
        IntentUtils.showActivity(mContext, ForumVideoPayActivity.class, mBundle);
    }

    private void initOrientationUtils(StandardGSYVideoPlayer detailPlayer, boolean isLand) {
        // The cast requires mContext to be an Activity. The helper is disabled and its landscape
        // state set to 0, yet the click handlers still call resolveByClick on it around fullscreen
        // changes. The isLand argument is not read.
        orientationUtils = new OrientationUtils(((Activity) mContext), detailPlayer);
        orientationUtils.setEnable(false);
        orientationUtils.setIsLand(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEdgeTrackingEnabled(0);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_video_pay_layout);
        // Missing string extras read back as null, and those nulls are checked before use below.
        mVideoUrl = getIntent().getStringExtra(VIDEO_URL);
        mVideoImg = getIntent().getStringExtra(VIDEO_THEM_URL);
        mForumId = getIntent().getStringExtra(FORUM_ID);
        mType = getIntent().getIntExtra(TYPE_ID, 1);
        mDuration = getIntent().getLongExtra(VIDEO_DURATION, 0);
        mVideoPlayer = (StandardGSYVideoPlayer) findViewById(R.id.video_player);
        initOrientationUtils(mVideoPlayer, false);
        //增加封面
        View coverView = LayoutInflater.from(mContext).inflate(R.layout.news_video_list_item_cover, mVideoPlayer, false);
        if (coverView.getParent() != null) {
            ((ViewGroup) coverView.getParent()).removeView(coverView);
        }
        ImageView surfaceIv = (ImageView) coverView.findViewById(R.id.surface_iv);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the cover image's height follows its
        // content.
        surfaceIv.getLayoutParams().height = -2;
        /**
         * 视频缓冲优化设置
         */
        VideoOptionModel videoOptionModel1 = new VideoOptionModel(4, "framedrop", 50);
        List<VideoOptionModel> optionModels = new ArrayList<VideoOptionModel>();
        optionModels.add(videoOptionModel1);
        GSYVideoManager.instance().setOptionModelList(optionModels);
        if (mVideoImg != null) {
            mImageLoader.display(surfaceIv, mVideoImg);
        }
        // The duration label prefers info parsed from the URL. If parsing returns null and
        // mDuration is 90000, the formatter receives 90. Both branches feed the same formatter.
        ForumVideoParameterEntity mVideoParameterEntity = NumberDisplyFormat.parseVideoInfo(mVideoUrl);
        //视频文件时长
        TextView videoTimeTv = (TextView) coverView.findViewById(R.id.time_tv);
        if (mVideoParameterEntity != null) {
            long mVideoTime = mVideoParameterEntity.getVideoTime();
            videoTimeTv.setText(DateUtils.getVideoPayTime(mVideoTime));
        } else {
            videoTimeTv.setText(DateUtils.getVideoPayTime(mDuration / 1000));
        }
        mVideoPlayer.setThumbImageView(coverView);
        //设置数据源
        mVideoPlayer.setUp(mVideoUrl, true, null);
        // In fullscreen this only leaves fullscreen. Otherwise it tears down in order: orientation
        // listener, then the callback (so the release no longer reaches it), then every video,
        // then finish.
        mVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GSYVideoManager.isFullState(ForumVideoPayActivity.this)) {
                    if (orientationUtils != null) {
                        orientationUtils.resolveByClick();
                    }
                    GSYVideoManager.backFromWindowFull(mContext);
                } else {
                    if (orientationUtils != null) {
                        orientationUtils.releaseListener();
                    }
                    mVideoPlayer.setVideoAllCallBack(null);
                    GSYVideoManager.releaseAllVideos();
                    ForumVideoPayActivity.this.finish();
                }
            }
        });
        // resolveByClick runs before startWindowFullscreen, matching the order used when leaving
        // fullscreen.
        mVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orientationUtils != null) {
                    orientationUtils.resolveByClick();
                }
                //全屏播放
                mVideoPlayer.startWindowFullscreen(mContext, false, true);
            }
        });
        //右侧文字点击关闭页面
        mVideoPlayer.getRightPlayTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The view-count request is sent on each preparation, but only when the forum id is not
        // blank and getCachFile returns false for the URL. Its reply goes to mHandler.
        mVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                OLog.d("TAG", "onStartPrepared");
                if (!StringUtils.isNullWithTrim(mForumId) && !mVideoPlayer.getCachFile(mVideoUrl)) {
                    /*网络请求*/
                    CommonRequestHelper.commonVideoCnt(mContext, mType, mForumId, mVideoUrl, mHandler);
                }
            }
        });
        // The play-count request runs right after playback starts, independent of preparation. Its
        // reply arrives through dispatchNetResponse, not mHandler.
        mVideoPlayer.startPlayLogic();
        getForumBBsPlayCnt(mForumId);
        // This repeats the back button's logic so that leaving fullscreen behaves the same either
        // way.
        mVideoPlayer.setBackFromFullScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GSYVideoManager.isFullState(ForumVideoPayActivity.this)) {
                    if (orientationUtils != null) {
                        orientationUtils.resolveByClick();
                    }
                    GSYVideoManager.backFromWindowFull(mContext);
                } else {
                    if (orientationUtils != null) {
                        orientationUtils.releaseListener();
                    }
                    mVideoPlayer.setVideoAllCallBack(null);
                    GSYVideoManager.releaseAllVideos();
                    ForumVideoPayActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // This mirrors the back button but ends with super.onBackPressed instead of finish.
        if (GSYVideoManager.isFullState(this)) {
            if (orientationUtils != null) {
                orientationUtils.resolveByClick();
            }
            GSYVideoManager.backFromWindowFull(mContext);
        } else {
            if (orientationUtils != null) {
                orientationUtils.releaseListener();
            }
            mVideoPlayer.setVideoAllCallBack(null);
            GSYVideoManager.releaseAllVideos();
            super.onBackPressed();
        }
    }

    /**
     * The Handler is built on the activity's thread. Only tag 4153 is handled: info "502" sets the
     * app-wide flag true, "500" sets it false, and any other value leaves it unchanged. Returning
     * false lets the Handler's own handleMessage run too.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            final NetStatus mNetStatus = (NetStatus) msg.obj;
            if (mNetStatus.reponseTag == 4153) {
                if ("502".equals(mNetStatus.info)) {
                    BaseApplication.VIDEO_FLOW_FLAG = true;
                } else if ("500".equals(mNetStatus.info)) {
                    BaseApplication.VIDEO_FLOW_FLAG = false;
                }
                OLog.d("Video_Cnt_Status", "Video_Cnt_Status: " + mNetStatus.info);
            }
            return false;
        }
    });


    /**
     * 获取帖子播放次数
     */
    private void getForumBBsPlayCnt(String forumId) {
        // A null or blank id, or any type other than 2, skips the request. The activity is passed
        // as receiver so the reply comes back to dispatchNetResponse.
        if (!StringUtils.isNullWithTrim(forumId)) {
            if (mType == 2) {
                ForumRequestHelper.getForumBBsPlayCnt(this, forumId);
            }
        }
    }

    /**
     * 返回结果
     *
     * @param what       请求状态
     * @param tag        tag不同 表示不同网络请求
     * @param info       返回信息
     * @param data       请求返回的bean entity 对象
     */
    @Override
    protected void dispatchNetResponse(String what, int tag, String info, Object data) {
        super.dispatchNetResponse(what, tag, info, data);
        // Only replies to tag 16740 whose status is "500" are used. Null data is skipped, and
        // otherwise the event carries mForumId and the new viewCnt to subscribers.
        if ((tag == 16740) && (what.equals("500"))) {
            FourmBBsCntEntity mFourmBBsCntEntity = (FourmBBsCntEntity) data;
            if (mFourmBBsCntEntity != null) {
                ForumSayEvent mForumSayEvent = new ForumSayEvent(mForumId, mFourmBBsCntEntity.viewCnt);
                EventBus.getDefault().post(mForumSayEvent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes and pauses along with the activity through the manager.
        GSYVideoManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown follows the back path's order. Pending handler messages are cleared so a late
        // count reply is not handled after destroy, and videos are released before
        // super.onDestroy.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        mVideoPlayer.setVideoAllCallBack(null);
        // 清除Handler的消息
        mHandler.removeCallbacksAndMessages(null);
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
