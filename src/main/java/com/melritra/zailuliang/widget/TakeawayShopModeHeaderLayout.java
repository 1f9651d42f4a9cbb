/*
 * A shop page header that shows either a sign image or a sign video, chosen by signType. The
 * constructor inflates the layout and looks up its views, and setShopData must then be called to
 * fill them. In video mode the player is muted on its first prepare and later reuses the mute
 * state kept when fullscreen was left. When a video is not already cached, starting playback sends
 * a view-count request whose reply comes back through mHandler and sets the shared
 * BaseApplication.VIDEO_FLOW_FLAG.
 */
package com.melritra.zailuliang.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.videoplayer.GSYVideoManager;
import com.melritra.zailuliang.videoplayer.builder.GSYVideoOptionBuilder;
import com.melritra.zailuliang.videoplayer.listener.GSYSampleCallBack;
import com.melritra.zailuliang.videoplayer.video.NormalGSYVideoPlayer;

public class TakeawayShopModeHeaderLayout extends RelativeLayout {
    private Context mContext;
    private TakeAwayOutShopBean mShopBean;

    // 视频
    private FrameLayout mVideoPlayerRoot;
    /**
     * Stays true from initViews until the first onPrepared, so only that first prepare forces
     * mute.
     */
    private boolean isFirst;

    private ImageView mBgIv;
    private NormalGSYVideoPlayer mVideoPlayer;
    private ImageView imageView;
    private ImageView mHeadBgView;//普通背景
    /**
     * Read on each prepare after the first and refreshed from the player manager when fullscreen
     * is left.
     */
    private boolean mNeedMute = true;
    private Activity mActivity;

    /**
     * Receives replies from the view-count request started in onStartPrepared. Returning false
     * lets the Handler's own handleMessage run afterwards, as Handler.Callback specifies.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Every message sent to this handler must carry a NetStatus in obj, because the cast
            // is not checked.
            NetStatus status = (NetStatus) msg.obj;
            if (status.reponseTag == 4153) {
                // Info "502" sets the global flag and "500" clears it; any other info leaves it
                // unchanged and is only logged.
                if ("502".equals(status.info)) {
                    BaseApplication.VIDEO_FLOW_FLAG = true;
                } else if ("500".equals(status.info)) {
                    BaseApplication.VIDEO_FLOW_FLAG = false;
                }
                OLog.d("Video_Cnt_Status", "Video_Cnt_Status: " + status.info);
            }
            return false;
        }
    });


    public TakeawayShopModeHeaderLayout(Context context) {
        this(context, null);
    }

    public TakeawayShopModeHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TakeawayShopModeHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        isFirst = true;
        this.mContext = context;
        // Inflating with this as root attaches the layout here, so the findViewById calls in
        // findView only work after this line.
        LayoutInflater.from(getContext()).inflate(R.layout.takeaway_shop_mode_header_view, this);
        findView();
    }

    private void findView() {
        mHeadBgView = (ImageView) findViewById(R.id.head_bg_view);
        mBgIv = (ImageView) findViewById(R.id.bg_iv);
        mVideoPlayer = (NormalGSYVideoPlayer) findViewById(R.id.video_player);
        mVideoPlayerRoot = (FrameLayout) findViewById(R.id.video_player_root);
        // The player starts muted, whatever mute state the video manager had before.
        mVideoPlayer.setNeedMute(true);
    }

    /**
     * A signType of 0 takes the image path and any other value takes the video path; shopBean must
     * not be null.
     */
    public void setShopData(TakeAwayOutShopBean shopBean, Activity activity) {
        this.mShopBean = shopBean;
        this.mActivity = activity;
        if (mShopBean.signType == 0) {
            // 图片
            mHeadBgView.setVisibility(View.VISIBLE);
            mVideoPlayerRoot.setVisibility(View.GONE);
            // 高宽比
            int height = (int) (DensityUtils.getScreenW(mContext) / 750f * 340);
            mHeadBgView.getLayoutParams().height = height;
            // A missing or blank signPic shows the placeholder drawable instead of loading from
            // the network.
            if (StringUtils.isNullWithTrim(mShopBean.signPic)) {
                mHeadBgView.setImageResource(R.drawable.takeaway_img_bg_zhanwei);
            } else {
                // Loads the picture at the full screen width and the computed height.
                BitmapManager.get().loadNetwrokPics(mContext, mHeadBgView, null, mShopBean.signPic, null,
                        null, DensityUtils.getScreenW(mContext), height, null);
            }
        } else {
            // 视频
            mHeadBgView.setVisibility(VISIBLE);
            GSYVideoManager.instance().setNeedMute(true);
            // 高宽比
            int height = (int) (DensityUtils.getScreenW(mContext) / 750f * 390);
            mHeadBgView.getLayoutParams().height = height;
            mVideoPlayerRoot.setVisibility(View.VISIBLE);
            mVideoPlayerRoot.getLayoutParams().height = (int) (DensityUtils.getScreenW(mContext) / 750f * 390);
            //视频预览
            imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            BitmapManager.get().display(mContext, imageView, mShopBean.signPic);

            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            // Applies the URL, thumbnail, caching and rotation options together with the callbacks
            // below to mVideoPlayer through build.
            gsyVideoOption.setThumbImageView(imageView)
                    .setThumbPlay(true)
                    .setUrl(mShopBean.signVideo)
                    .setVideoTitle(null)
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setSetUpLazy(false)
                    .setIsTouchWiget(false)
                    .setRotateWithSystem(true)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            // When playback ends in fullscreen, the player first returns to the
                            // normal window.
                            if(GSYVideoManager.isFullState(mActivity)){
                                GSYVideoManager.backFromWindowFull(mContext);
                            }
                            // The stored global progress is cleared only while the manager still
                            // holds a media player.
                            if (GSYVideoManager.instance().getMediaPlayer() != null) {
                                BaseApplication.videoProgress = "";
                            }
                        }

                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // 首次播放时静音，之后沿用退出全屏时的静音状态
                            if (isFirst) {
                                GSYVideoManager.instance().setNeedMute(true);
                                isFirst = false;
                            } else {
                                GSYVideoManager.instance().setNeedMute(mNeedMute);
                            }
                        }

                        @Override
                        public void onStartPrepared(String url, Object... objects) {
                            super.onStartPrepared(url, objects);
                            // Views are counted only when the shop has a non-blank id and the
                            // video is not in the player's cache, so replays from cache send no
                            // request; the reply is posted to mHandler.
                            if (!StringUtils.isNullWithTrim(mShopBean.id) && !mVideoPlayer.getCachFile(mShopBean.signVideo)) {
                                CommonRequestHelper.commonVideoCnt(mContext, 12, mShopBean.id, mShopBean.signVideo, mHandler);
                            }
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            // Saves the mute state chosen while in fullscreen so the next
                            // onPrepared applies it.
                            mNeedMute = GSYVideoManager.instance().isNeedMute();
                        }
                    }).build(mVideoPlayer);

            // 显示视频
            mVideoPlayer.setVisibility(View.VISIBLE);
            // The back button is hidden, and the fullscreen button is rebound to open window
            // fullscreen using this view's context.
            mVideoPlayer.getBackButton().setVisibility(View.GONE);
            mVideoPlayer.getFullscreenButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVideoPlayer.startWindowFullscreen(mContext, false, true);
                }
            });

        }
    }

}
