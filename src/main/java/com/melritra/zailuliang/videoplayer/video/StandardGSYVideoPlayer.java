/*
 * Each view keeps its playback state in mCurrentState, and every change goes through
 * setStateAndUi. That method sets the cover, spinner, start icon and bars, and starts or stops the
 * 300 ms progress refresh. Control of the shared media player rests on one test: whether
 * GSYVideoManager's listener is this view. startPlayLogic claims it, and onPrepared,
 * onAutoCompletion, onError and onCompletion move the state on. Full screen and small window
 * copies are built by createCopy with mOriginPlayer pointing back, and takeOver moves state,
 * listener and surface from one view to the other. Touches on the video area either toggle the
 * bars or, in full screen, drive a seek, volume or brightness drag.
 */
package com.melritra.zailuliang.videoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melritra.zailuliang.videoplayer.GSYVideoManager;
import com.melritra.zailuliang.videoplayer.listener.GSYSampleCallBack;
import com.melritra.zailuliang.videoplayer.utils.CommonUtil;
import com.melritra.zailuliang.videoplayer.utils.StorageUtils;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Video view with the usual controls: a cover picture until playback, a start/pause button, a
 * top bar (back, title, a text at the right) and a bottom bar (time, seek bar, length, full
 * screen). It plays through GSYVideoManager's media player, so starting one video stops another.
 * Full screen is a second player of the same class laid over the activity's content, which takes
 * over the playback and hands it back. A subclass may give its own layout (getLayoutId); it is
 * laid over the video and the built-in controls stay hidden.
 */
public class StandardGSYVideoPlayer extends FrameLayout implements View.OnTouchListener, TextureView.SurfaceTextureListener,
        AudioManager.OnAudioFocusChangeListener {

    /**
     * States of a view. isPlaying counts only PLAYING, while isPlayable also takes PAUSE and
     * PLAYING_BUFFERING_START, the states in which seeks are sent to the media player.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    /**
     * How far in pixels a finger must move from where it went down before a full screen drag picks
     * seek, volume or brightness; shorter moves end as a tap that toggles the bars.
     */
    private static final int THRESHOLD = 80;

    protected Context mContext;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle = "";
    protected boolean mCache;
    protected String mPlayTag = "";
    /**
     * Handed to the manager together with mPlayTag on each startPlayLogic, and copied to full
     * screen and small window players.
     */
    protected int mPlayPosition = -22;
    /**
     * Start point in milliseconds for the next onPrepared or onVideoResume. Only values above 0
     * are used, and it is set back to -1 once applied, so it acts on one start only.
     */
    protected long mSeekOnStart = -1;
    protected boolean mThumbPlay;
    /**
     * Both this and mIsTouchWigetFull must be true, and the view must be full screen, before a
     * drag does anything but toggle the bars.
     */
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected boolean mLooping;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation;
    protected boolean mNeedMute;
    /**
     * Read by onAudioFocusChange: with true, a permanent loss of focus releases the player; a
     * transient loss always only pauses.
     */
    protected boolean mReleaseWhenLossAudio = true;
    /**
     * Set only by the Boolean constructor, so views built from XML are never full screen. It keeps
     * the top bar shown, makes the back button act, and picks the fullscreen stop or resume
     * callbacks.
     */
    protected boolean mIfCurrentIsFullscreen;
    protected GSYSampleCallBack mVideoAllCallBack;

    /** Set by the full screen gesture logic: a drag seeks, changes the volume or the brightness. */
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected float mDownX;
    protected float mDownY;
    /**
     * Set once a full screen drag passes THRESHOLD, and cleared on the next ACTION_DOWN. While it
     * is set, an ACTION_UP that is not a seek does not toggle the bars.
     */
    private boolean mTouchMoved;
    /**
     * mSeekTimePosition is the target shown while dragging and sent on release. mSeekStartPosition
     * is where the drag began; both are in milliseconds.
     */
    private long mSeekTimePosition;
    private long mSeekStartPosition;
    /**
     * Volume and window brightness at the moment the drag direction was chosen; moves are applied
     * relative to these.
     */
    private int mDownVolume;
    private float mDownBrightness;

    protected FrameLayout mTextureViewContainer;
    protected RelativeLayout mThumbImageViewLayout;
    protected View mThumbImageView;
    protected ImageView mStartButton;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;
    protected TextView mRightPlayTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected SeekBar mProgressBar;
    protected ProgressBar mLoadingProgressBar;
    protected LinearLayout mTopContainer;
    protected LinearLayout mBottomContainer;
    private TextureView mTextureView;
    private Surface mSurface;
    /**
     * True when getLayoutId returned 0. When false, the built-in controls stay hidden and
     * setStateAndUi and toggleControls leave them alone.
     */
    private boolean mStandardControls;

    /** The full screen copy while shown, on the page's player. */
    private StandardGSYVideoPlayer mFullPlayer;
    /** The page's player, on a full screen or small window copy. */
    protected StandardGSYVideoPlayer mOriginPlayer;
    /**
     * Set on the page's player; the full screen copy's back button reaches it through
     * mOriginPlayer and runs it instead of clearFullscreenLayout.
     */
    private OnClickListener mBackFromFullScreenListener;
    private OnClickListener mSmallVideoClick;
    /**
     * Main-looper handler that runs mProgressTask, so progress reads and UI updates happen on the
     * UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public StandardGSYVideoPlayer(Context context) {
        this(context, false);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        // A null Boolean counts as not full screen.
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * A layout laid over the video instead of the built-in controls, or 0 for those controls.
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * Children are added bottom to top: the video container, the cover layer, an optional custom
     * layout, then the built-in bars and buttons, so the controls draw over the cover. getLayoutId
     * is called during construction, so an override runs before the subclass's own field
     * initializers.
     */
    private void init(Context context) {
        mContext = context;
        setBackgroundColor(Color.BLACK);
        mTextureViewContainer = new FrameLayout(context);
        addView(mTextureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mThumbImageViewLayout = new RelativeLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int layoutId = getLayoutId();
        mStandardControls = layoutId == 0;
        if (!mStandardControls) {
            // Inflated straight into this view, so the custom layout lies above the cover and
            // below the built-in controls. The built-in controls are still created, which keeps
            // every control field non-null.
            LayoutInflater.from(context).inflate(layoutId, this);
        }
        buildControls(context);
        // Touches on the video area go to onTouch, which handles taps, drags and small window
        // clicks.
        mTextureViewContainer.setOnTouchListener(this);
        mThumbImageViewLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cover tap starts the video only when thumb play is on and the view is idle or
                // finished. For example, in PAUSE or when mThumbPlay is false, the tap only shows
                // or hides the bars.
                if (mThumbPlay && (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_AUTO_COMPLETE)) {
                    if (mVideoAllCallBack != null) {
                        mVideoAllCallBack.onClickStartThumb(mUrl, mTitle, StandardGSYVideoPlayer.this);
                    }
                    startPlayLogic();
                } else {
                    toggleControls();
                }
            }
        });
        // Applies the initial visibilities: cover shown, bottom bar hidden, play icon shown.
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /**
     * Sizes are converted from dp to pixels. The bar colour 0x66000000 is black with partial
     * alpha, so the video shows through.
     */
    private void buildControls(Context context) {
        int dp8 = CommonUtil.dip2px(context, 8);
        int dp40 = CommonUtil.dip2px(context, 40);
        mTopContainer = new LinearLayout(context);
        mTopContainer.setGravity(Gravity.CENTER_VERTICAL);
        mTopContainer.setBackgroundColor(0x66000000);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setPadding(dp8, dp8, dp8, dp8);
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button acts only in full screen. It prefers the page player's listener,
                // so the page can handle leaving full screen itself; otherwise it restores the
                // page player directly.
                if (mIfCurrentIsFullscreen) {
                    if (mOriginPlayer != null && mOriginPlayer.mBackFromFullScreenListener != null) {
                        mOriginPlayer.mBackFromFullScreenListener.onClick(v);
                    } else {
                        clearFullscreenLayout();
                    }
                }
            }
        });
        mTopContainer.addView(mBackButton, new LinearLayout.LayoutParams(dp40, dp40));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setSingleLine();
        mTopContainer.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mRightPlayTextView = new TextView(context);
        mRightPlayTextView.setTextColor(Color.WHITE);
        mRightPlayTextView.setPadding(dp8, dp8, dp8, dp8);
        mTopContainer.addView(mRightPlayTextView);
        addView(mTopContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mBottomContainer = new LinearLayout(context);
        mBottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        mBottomContainer.setBackgroundColor(0x66000000);
        mCurrentTimeTextView = new TextView(context);
        mCurrentTimeTextView.setTextColor(Color.WHITE);
        mCurrentTimeTextView.setPadding(dp8, 0, 0, 0);
        mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
        mBottomContainer.addView(mCurrentTimeTextView);
        mProgressBar = new SeekBar(context);
        // A maximum of 100 makes the seek bar progress a percentage of the duration, both here and
        // in mProgressTask.
        mProgressBar.setMax(100);
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the periodic refresh while the thumb is held, so progress updates do not
                // move it under the finger.
                mHandler.removeCallbacks(mProgressTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                android.media.MediaPlayer player = GSYVideoManager.instance().getMediaPlayer();
                if (isCurrentListener() && player != null && isPlayable()) {
                    // Percent to milliseconds, computed in long to avoid int overflow: progress 25
                    // of a 200000 ms video seeks to 25 * 200000 / 100 = 50000.
                    player.seekTo((int) ((long) seekBar.getProgress() * player.getDuration() / 100));
                }
                // Restarted even when no seek happened; the task itself stops unless the view is
                // the listener and PLAYING.
                startProgressTask();
            }
        });
        mBottomContainer.addView(mProgressBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mTotalTimeTextView = new TextView(context);
        mTotalTimeTextView.setTextColor(Color.WHITE);
        mTotalTimeTextView.setText(CommonUtil.stringForTime(0));
        mBottomContainer.addView(mTotalTimeTextView);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        mFullscreenButton.setPadding(dp8, dp8, dp8, dp8);
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    clearFullscreenLayout();
                } else {
                    // From a page player this opens full screen, hiding the status bar. In a full
                    // screen copy the same button returns to the page.
                    startWindowFullscreen(mContext, false, true);
                }
            }
        });
        mBottomContainer.addView(mFullscreenButton, new LinearLayout.LayoutParams(dp40, dp40));
        addView(mBottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mLoadingProgressBar = new ProgressBar(context);
        addView(mLoadingProgressBar, new LayoutParams(dp40, dp40, Gravity.CENTER));
        mStartButton = new ImageView(context);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        int dp56 = CommonUtil.dip2px(context, 56);
        addView(mStartButton, new LayoutParams(dp56, dp56, Gravity.CENTER));
        // With a custom layout, the built-in views stay in the tree but are never shown.
        if (!mStandardControls) {
            mTopContainer.setVisibility(GONE);
            mBottomContainer.setVisibility(GONE);
            mStartButton.setVisibility(GONE);
            mLoadingProgressBar.setVisibility(GONE);
        }
    }

    // ---- set up ----

    /**
     * @param url           the video, an http(s) address or a file path
     * @param cacheWithPlay whether the video may be kept in the cache folder
     * @param title         shown in the top bar
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // The URL, cache flag and title are only stored here; loading waits for startPlayLogic.
        // The result is always true.
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title == null ? "" : title;
        mTitleTextView.setText(mTitle);
        // A view that does not own the player is reset to idle so stale state is not shown. A view
        // that owns the player keeps its state, so calling setUp again during playback does not
        // reset its controls.
        if (mCurrentState != CURRENT_STATE_NORMAL && !isCurrentListener()) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
        return true;
    }

    /** The cover shown until the video plays. */
    public void setThumbImageView(View view) {
        // The cover layer holds at most one view. The new view is first taken out of any former
        // parent, because Android does not allow a view to have two parents.
        mThumbImageViewLayout.removeAllViews();
        mThumbImageView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    /** Whether a tap on the cover starts the video. */
    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
    }

    /** Whether drags on a full screen video seek and change volume or brightness. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /** Whether drags on this video seek and change volume or brightness once it is full screen. */
    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

    /** Whether the video starts over when it ends. */
    public void setLooping(boolean looping) {
        // The live player is changed only when this view owns it; otherwise the value is applied
        // in the next onPrepared.
        mLooping = looping;
        if (isCurrentListener() && GSYVideoManager.instance().getMediaPlayer() != null) {
            GSYVideoManager.instance().getMediaPlayer().setLooping(looping);
        }
    }

    public boolean isPlaying() {
        return mCurrentState == CURRENT_STATE_PLAYING;
    }

    /** Stops this video and frees the media player if it is this video's. */
    public void release() {
        // When this view owns the player, the manager releases all videos. Otherwise there is no
        // player to stop, and only this view's UI goes back to idle.
        if (isCurrentListener()) {
            GSYVideoManager.releaseAllVideos();
        } else {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    /** Whether full screen turns the screen to landscape. */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    /** Whether full screen fades in. */
    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    /** Whether this video plays without sound. */
    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
        // Passed to the manager at once only when this view owns the player; otherwise
        // startPlayLogic passes it on the next start.
        if (isCurrentListener()) {
            GSYVideoManager.instance().setNeedMute(needMute);
        }
    }

    /** When another app takes the sound: true stops and releases the video, false pauses it. */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }

    /** Where the next start begins, in milliseconds. */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setBackFromFullScreenListener(OnClickListener listener) {
        mBackFromFullScreenListener = listener;
    }

    /** What a tap on the video does while it is shown in a small window. */
    public void setSmallVideoClick(OnClickListener listener) {
        mSmallVideoClick = listener;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public TextView getRightPlayTextView() {
        return mRightPlayTextView;
    }

    /** The full screen copy while there is one, otherwise this player. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        // Lets callers reach the player that is actually playing while full screen is open.
        return mFullPlayer != null ? mFullPlayer : this;
    }

    /**
     * Whether url is already kept whole in the cache folder, so playing it loads nothing.
     */
    public boolean getCachFile(String url) {
        // Checks only that a file named by the MD5 of the URL exists in the cache folder; its size
        // and contents are not checked.
        if (url == null) {
            return false;
        }
        return new File(StorageUtils.getIndividualCacheDirectory(mContext), md5(url)).exists();
    }

    private static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The digest is read as an unsigned number and printed as 32 hex digits with zero
            // padding, because BigInteger drops leading zeros. If MD5 or UTF-8 is unavailable, the
            // decimal hashCode is used as the name.
            return String.format("%032x", new BigInteger(1, digest.digest(s.getBytes("UTF-8"))));
        } catch (Exception e) {
            return String.valueOf(s.hashCode());
        }
    }

    // ---- playback ----

    private boolean isCurrentListener() {
        // Ownership test used throughout: only the manager's current listener may drive, seek or
        // read the shared media player.
        return GSYVideoManager.instance().listener() == this;
    }

    private boolean isPlayable() {
        return mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START;
    }

    /** Loads the video and plays it as soon as it is ready. */
    public void startPlayLogic() {
        // An empty or missing URL goes straight to ERROR without touching the manager or the
        // player that is playing now.
        if (mUrl == null || mUrl.length() == 0) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        StandardGSYVideoPlayer previous = manager.listener();
        // The view that held the player is reset to idle first. Its onCompletion releases the
        // player while that view is still the listener, before this view takes over.
        if (previous != null && previous != this) {
            previous.onCompletion();
        }
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        if (mNeedMute) {
            manager.setNeedMute(true);
        }
        // Transient focus is requested before preparing, so other audio is asked to yield before
        // playback starts.
        requestAudioFocus();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        // The state must be PREPAREING before prepare, because onPrepared ignores calls in any
        // other state.
        setStateAndUi(CURRENT_STATE_PREPAREING);
        // mSurface is null while the TextureView is not yet available. onSurfaceTextureAvailable
        // gives the surface to the manager later, since this view is then the listener.
        manager.prepare(mContext, mUrl, mSurface);
    }

    private void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only loss events are handled; gaining focus back does not resume playback.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            StandardGSYVideoPlayer current = GSYVideoManager.instance().listener();
            // Focus was requested by whichever view started playing, which may be the page player
            // or a copy. If the current listener is this view's copy or origin, that listener is
            // acted on; otherwise this view is.
            StandardGSYVideoPlayer target = current != null
                    && (current.mOriginPlayer == this || current == mOriginPlayer) ? current : this;
            // The player is released only on permanent loss with mReleaseWhenLossAudio set, and
            // only when the target owns the player. Any other loss pauses, which does nothing
            // unless the target is PLAYING.
            if (mReleaseWhenLossAudio && focusChange == AudioManager.AUDIOFOCUS_LOSS && target.isCurrentListener()) {
                GSYVideoManager.releaseAllVideos();
            } else {
                target.onVideoPause();
            }
        }
    }

    /** Called by the manager: the video is loaded. */
    public void onPrepared() {
        android.media.MediaPlayer player = GSYVideoManager.instance().getMediaPlayer();
        // A prepared event that arrives after the view has left PREPAREING, for example because
        // another view started, is ignored.
        if (player == null || mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        // The seek runs before start, so playback begins at the saved point. For example, 30000
        // starts 30 seconds in, and the value then returns to -1.
        if (mSeekOnStart > 0) {
            player.seekTo((int) mSeekOnStart);
            mSeekOnStart = -1;
        }
        player.setLooping(mLooping);
        player.start();
        // The length is shown once here; mProgressTask updates it again whenever the duration is
        // above 0.
        mTotalTimeTextView.setText(CommonUtil.stringForTime(player.getDuration()));
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    /** Called by the manager: played to the end. */
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
        abandonAudioFocus();
    }

    /** Called by the manager: the video could not be played. */
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        abandonAudioFocus();
    }

    /** Called by the manager when the video's size is known. */
    public void onVideoSizeChanged(int width, int height) {
        // Unknown sizes are ignored. A container that has not been laid out yet also returns, and
        // nothing in this view tries again later.
        if (mTextureView == null || width == 0 || height == 0) {
            return;
        }
        // Fit the video in the view, keeping its proportions.
        int viewW = mTextureViewContainer.getWidth(), viewH = mTextureViewContainer.getHeight();
        if (viewW == 0 || viewH == 0) {
            return;
        }
        // Fits the video inside the container. With a 1080x608 container and a 1920x1080 video,
        // scale = min(1080/1920, 608/1080) = min(0.5625, 0.563) = 0.5625, giving a centred
        // 1080x607 texture.
        float scale = Math.min((float) viewW / width, (float) viewH / height);
        LayoutParams lp = new LayoutParams((int) (width * scale), (int) (height * scale), Gravity.CENTER);
        mTextureView.setLayoutParams(lp);
    }

    /** Stops this view's playback: another view took the player, or all videos were released. */
    public void onCompletion() {
        // The UI goes back to idle first; the player is cleared from the manager and released only
        // if this view still owns it.
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (isCurrentListener()) {
            GSYVideoManager.instance().setListener(null);
            GSYVideoManager.instance().releaseMediaPlayer();
        }
        abandonAudioFocus();
    }

    private void abandonAudioFocus() {
        AudioManager audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
            // The origin player may have requested the focus before handing playback to this copy.
            // Abandoning both lets focus be returned by whichever view ends playback.
            if (mOriginPlayer != null) {
                audioManager.abandonAudioFocus(mOriginPlayer);
            }
        }
    }

    public void onVideoPause() {
        android.media.MediaPlayer player = GSYVideoManager.instance().getMediaPlayer();
        // Only PLAYING is paused. In PLAYING_BUFFERING_START or PREPAREING this does nothing, so
        // the state is never set to PAUSE while the player is running.
        if (isCurrentListener() && player != null && mCurrentState == CURRENT_STATE_PLAYING) {
            player.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        android.media.MediaPlayer player = GSYVideoManager.instance().getMediaPlayer();
        if (isCurrentListener() && player != null && mCurrentState == CURRENT_STATE_PAUSE) {
            // A seek point set while paused is applied before playback continues.
            if (mSeekOnStart > 0) {
                player.seekTo((int) mSeekOnStart);
                mSeekOnStart = -1;
            }
            player.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    private void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
            case CURRENT_STATE_AUTO_COMPLETE:
                // onClickStartIcon is sent only from idle. A restart after an error or after the
                // end reaches startPlayLogic without that callback.
                if (mVideoAllCallBack != null && mCurrentState == CURRENT_STATE_NORMAL) {
                    mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
                }
                startPlayLogic();
                break;
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                if (mVideoAllCallBack != null) {
                    // Full screen copies report through the fullscreen variants of the stop and
                    // resume callbacks, so one shared callback can tell the two apart.
                    if (mIfCurrentIsFullscreen) {
                        mVideoAllCallBack.onClickStopFullscreen(mUrl, mTitle, this);
                    } else {
                        mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                    }
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (mVideoAllCallBack != null) {
                    if (mIfCurrentIsFullscreen) {
                        mVideoAllCallBack.onClickResumeFullscreen(mUrl, mTitle, this);
                    } else {
                        mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                    }
                }
                // The resume callback runs before onVideoResume, and it runs even when
                // onVideoResume then does nothing because this view does not own the player.
                onVideoResume();
                break;
            default:
                break;
        }
    }

    // ---- state and controls ----

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        // The cover stays shown through PREPAREING and hides only at PLAYING, so the page never
        // shows an empty video area. INVISIBLE layers get no touches, so during play taps reach
        // onTouch.
        boolean showThumb = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR
                || state == CURRENT_STATE_AUTO_COMPLETE || state == CURRENT_STATE_PREPAREING;
        setViewShowState(mThumbImageViewLayout, showThumb ? VISIBLE : INVISIBLE);
        if (mStandardControls) {
            mLoadingProgressBar.setVisibility(state == CURRENT_STATE_PREPAREING
                    || state == CURRENT_STATE_PLAYING_BUFFERING_START ? VISIBLE : GONE);
            mStartButton.setVisibility(state == CURRENT_STATE_PREPAREING ? GONE : VISIBLE);
            mStartButton.setImageResource(state == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
            // In full screen the top bar stays shown. On the page it hides only while PLAYING, so
            // the title and back button show when paused or idle.
            mTopContainer.setVisibility(mIfCurrentIsFullscreen || state != CURRENT_STATE_PLAYING ? VISIBLE : GONE);
            mBottomContainer.setVisibility(state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR ? GONE : VISIBLE);
            // Subclasses hear of every bar change from here and from toggleControls; with a custom
            // layout this hook is not called.
            onControlsShown(mBottomContainer.getVisibility() == VISIBLE);
        }
        // Only PLAYING keeps the refresh running. Every other state removes it, so no progress
        // reads happen while paused, preparing or released.
        if (state == CURRENT_STATE_PLAYING) {
            startProgressTask();
        } else {
            mHandler.removeCallbacks(mProgressTask);
        }
        // Idle and finished views show zero; a paused or failed view keeps its last position.
        if (state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_AUTO_COMPLETE) {
            mProgressBar.setProgress(0);
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** The bottom controls were shown (true) or hidden. */
    protected void onControlsShown(boolean shown) {
    }

    private void toggleControls() {
        if (!mStandardControls) {
            return;
        }
        // The bottom bar decides the toggle. The top bar follows it except in full screen, where
        // it always stays shown.
        boolean show = mBottomContainer.getVisibility() != VISIBLE;
        mBottomContainer.setVisibility(show ? VISIBLE : GONE);
        mTopContainer.setVisibility(show || mIfCurrentIsFullscreen ? VISIBLE : GONE);
        mStartButton.setVisibility(show ? VISIBLE : GONE);
        onControlsShown(show);
    }

    private void startProgressTask() {
        // Removing the pending run before posting keeps only one refresh loop alive, even when
        // startProgressTask is called again.
        mHandler.removeCallbacks(mProgressTask);
        mHandler.post(mProgressTask);
    }

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            android.media.MediaPlayer player = GSYVideoManager.instance().getMediaPlayer();
            // The loop ends itself when the view loses the player or leaves PLAYING.
            // setStateAndUi(PLAYING) or a finished seek starts it again.
            if (!isCurrentListener() || player == null || mCurrentState != CURRENT_STATE_PLAYING) {
                return;
            }
            try {
                int position = player.getCurrentPosition();
                int duration = player.getDuration();
                if (duration > 0) {
                    // Percent of the duration, computed in long: position 45000 of 180000 ms gives
                    // 45000 * 100 / 180000 = 25.
                    mProgressBar.setProgress((int) ((long) position * 100 / duration));
                    mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
                }
                mCurrentTimeTextView.setText(CommonUtil.stringForTime(position));
            } catch (IllegalStateException e) {
                return;
            }
            // Refreshes about three times a second.
            mHandler.postDelayed(this, 300);
        }
    };

    // ---- surface ----

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The TextureView is made on first attach only and kept across later detaches, so each
        // player has one texture view for its whole life.
        if (mTextureView == null) {
            mTextureView = new TextureView(mContext);
            mTextureView.setSurfaceTextureListener(this);
            mTextureViewContainer.addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The new surface goes to the manager only when this view owns the player; otherwise it is
        // kept in mSurface for startPlayLogic or takeOver.
        mSurface = new Surface(surfaceTexture);
        if (isCurrentListener()) {
            GSYVideoManager.instance().setDisplay(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The manager's display is detached before the surface is released, so the player never
        // renders into a released surface.
        if (isCurrentListener()) {
            GSYVideoManager.instance().setDisplay(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        onSurfaceUpdated(mSurface);
    }

    /** A new frame of the video was drawn on surface. */
    public void onSurfaceUpdated(Surface surface) {
    }

    // ---- touch ----

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A copy that is not full screen is a small window. Its finger-up events all go to the
        // small window listener, so taps there never toggle bars or seek.
        if (mOriginPlayer != null && !mIfCurrentIsFullscreen && mSmallVideoClick != null
                && event.getActionMasked() == MotionEvent.ACTION_UP) {
            // A small window: a tap goes to the small window action.
            mSmallVideoClick.onClick(this);
            return true;
        }
        switch (event.getActionMasked()) {
            // Every gesture starts clean: the drag mode is chosen again after each new touch down.
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mTouchMoved = false;
                mChangePosition = false;
                mChangeVolume = false;
                mBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getX() - mDownX;
                float deltaY = event.getY() - mDownY;
                float absDeltaX = Math.abs(deltaX), absDeltaY = Math.abs(deltaY);
                // The mode is chosen once per gesture, at the first move beyond 80 pixels on
                // either axis, and only on a full screen view with both touch options on.
                if (mIfCurrentIsFullscreen && mIsTouchWiget && mIsTouchWigetFull && !mTouchMoved && (absDeltaX > THRESHOLD || absDeltaY > THRESHOLD)) {
                    mTouchMoved = true;
                    touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
                }
                // After the mode is chosen, every move applies the full offset from the down
                // point, not from the last move.
                if (mTouchMoved) {
                    touchSurfaceMove(deltaX, deltaY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A seek is sent only on release, to the last dragged target, and the progress
                // refresh resumes. Volume and brightness were already applied during the moves.
                if (mChangePosition && isCurrentListener() && GSYVideoManager.instance().getMediaPlayer() != null && isPlayable()) {
                    GSYVideoManager.instance().getMediaPlayer().seekTo((int) mSeekTimePosition);
                    startProgressTask();
                } else if (!mTouchMoved) {
                    toggleControls();
                }
                break;
        }
        // Every event is consumed, so the container keeps getting the move and up events of the
        // gesture.
        return true;
    }

    /**
     * Decides what a drag on a full screen video does: sideways seeks, up and down on the right
     * half changes the volume, on the left half the brightness.
     */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // Mostly sideways means seek. A diagonal with equal offsets also counts as a seek.
        // mChangePosition is set only when the player is in a seekable state.
        if (absDeltaX >= absDeltaY) {
            mChangePosition = isPlayable();
            android.media.MediaPlayer player = GSYVideoManager.instance().getMediaPlayer();
            // The drag starts from the live position when this view owns the player, otherwise
            // from 0.
            mSeekTimePosition = player != null && isCurrentListener() ? player.getCurrentPosition() : 0;
            mSeekStartPosition = mSeekTimePosition;
        } else if (mDownX >= getWidth() * 0.5f) {
            mChangeVolume = true;
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            mDownVolume = audioManager == null ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } else {
            mBrightness = true;
            Activity activity = GSYVideoManager.scanForActivity(mContext);
            mDownBrightness = activity == null ? 0.5f : activity.getWindow().getAttributes().screenBrightness;
            // A negative window brightness means the window follows the system setting; the drag
            // then starts from a middle value of 0.5.
            if (mDownBrightness < 0) {
                mDownBrightness = 0.5f;
            }
        }
    }

    private void touchSurfaceMove(float deltaX, float deltaY) {
        android.media.MediaPlayer player = GSYVideoManager.instance().getMediaPlayer();
        if (mChangePosition && player != null && isCurrentListener()) {
            int duration = player.getDuration();
            long start = mSeekStartPosition;
            // Drag the full width to move one full duration, then clamp to 0 and the duration. For
            // example: width 1920, duration 600000, start 100000 and deltaX 480 gives 100000 + 480
            // * 600000 / 1920 = 250000 ms. Math.max(1, ...) avoids dividing by zero width.
            mSeekTimePosition = Math.max(0, Math.min(duration, (long) (start + deltaX * duration / Math.max(1, getWidth()))));
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(mSeekTimePosition));
        } else if (mChangeVolume) {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Dragging a third of the height moves the whole range. With max 15, height 1080
                // and a start volume of 5, dragging up 360 pixels (deltaY -360) gives 5 + 15 = 20,
                // which is clamped to 15. Flag 0 shows no system volume UI.
                int volume = (int) (mDownVolume - deltaY * 3 * max / Math.max(1, getHeight()));
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, volume)), 0);
            }
        } else if (mBrightness) {
            Activity activity = GSYVideoManager.scanForActivity(mContext);
            if (activity != null) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // Same third-of-height rule, from 0 to 1, with a floor of 0.01 so the screen never
                // goes fully dark. From 0.5, dragging up a sixth of the height gives 1.0.
                lp.screenBrightness = Math.max(0.01f, Math.min(1f, mDownBrightness - deltaY * 3 / Math.max(1, getHeight())));
                activity.getWindow().setAttributes(lp);
            }
        }
    }

    // ---- full screen ----

    /**
     * Shows the video full screen over the activity: a copy of this player takes over the
     * playback. Returns the copy.
     *
     * @param actionBar whether the action bar stays
     * @param statusBar whether the status bar is hidden
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Without an activity there is no content view to cover, so this player is returned
        // unchanged.
        Activity activity = GSYVideoManager.scanForActivity(context);
        if (activity == null) {
            return this;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Any earlier full screen view is removed first, so the activity's content holds at most
        // one view with this id.
        View old = content.findViewById(GSYVideoManager.FULLSCREEN_ID);
        if (old != null) {
            content.removeView(old);
        }
        // The copy starts with the same URL, title, callback and options, but has its own views
        // and surface.
        StandardGSYVideoPlayer full = createCopy(context, true);
        if (full == null) {
            return this;
        }
        full.setId(GSYVideoManager.FULLSCREEN_ID);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mShowFullAnimation) {
            full.setAlpha(0f);
            full.animate().alpha(1f).setDuration(300).start();
        }
        // Only the status bar flag is set here; the actionBar argument is not read.
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mLockLand) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // mFullPlayer is set before takeOver, so getCurrentPlayer already returns the copy. The
        // copy's TextureView gets its surface only after it is attached; as it is then the
        // listener, onSurfaceTextureAvailable hands that surface to the manager.
        mFullPlayer = full;
        takeOver(this, full);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /**
     * Shows the video in a window of size over the activity's bottom right; used by
     * GSYVideoHelper. Returns the window's player.
     */
    public StandardGSYVideoPlayer showSmallVideo(android.graphics.Point size) {
        Activity activity = GSYVideoManager.scanForActivity(mContext);
        if (activity == null) {
            return null;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View old = content.findViewById(GSYVideoManager.SMALL_ID);
        if (old != null) {
            content.removeView(old);
        }
        StandardGSYVideoPlayer small = createCopy(mContext, false);
        if (small == null) {
            return null;
        }
        small.setId(GSYVideoManager.SMALL_ID);
        // The small window gets the page player's tap action; onTouch sends its taps there.
        small.mSmallVideoClick = mSmallVideoClick;
        int margin = CommonUtil.dip2px(mContext, 10);
        // Size in pixels from the caller, placed at the bottom end corner with a 10 dp margin on
        // every side.
        LayoutParams lp = new LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END);
        lp.setMargins(margin, margin, margin, margin);
        content.addView(small, lp);
        takeOver(this, small);
        return small;
    }

    /** Puts the video of a small window back into its page player. */
    public void hideSmallVideo() {
        // Only a copy has mOriginPlayer, so on a page player this does nothing.
        StandardGSYVideoPlayer origin = mOriginPlayer;
        if (origin == null) {
            return;
        }
        // Removing the window also stops its progress refresh before playback returns to the
        // origin.
        removeFromParent();
        takeOver(this, origin);
    }

    /** Ends full screen: the page's player takes the playback back. */
    public void clearFullscreenLayout() {
        StandardGSYVideoPlayer origin = mOriginPlayer;
        // Only a full screen copy with a known origin can close; on a page player this returns
        // without effect.
        if (!mIfCurrentIsFullscreen || origin == null) {
            return;
        }
        Activity activity = GSYVideoManager.scanForActivity(mContext);
        removeFromParent();
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (mLockLand) {
                // Portrait is requested again only when full screen forced landscape.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // Cleared before takeOver, so getCurrentPlayer on the page player returns itself again.
        origin.mFullPlayer = null;
        takeOver(this, origin);
        // The quit callback is sent with the origin as the player, after it has taken the state
        // back.
        if (origin.mVideoAllCallBack != null) {
            origin.mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, origin);
        }
    }

    private void removeFromParent() {
        mHandler.removeCallbacks(mProgressTask);
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    private StandardGSYVideoPlayer createCopy(Context context, boolean full) {
        StandardGSYVideoPlayer copy;
        try {
            // A subclass with a public (Context, Boolean) constructor, such as GardenVideoPlayer,
            // gets a copy of its own class. If that lookup or call fails, the copy is a plain
            // StandardGSYVideoPlayer.
            copy = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, full);
        } catch (Exception e) {
            copy = new StandardGSYVideoPlayer(context, full);
        }
        copy.mOriginPlayer = this;
        // The copy is new and idle, so setUp only stores the values and sets the title without
        // resetting anything.
        copy.setUp(mUrl, mCache, mTitle);
        // The copy shares the same callback object, so callbacks from full screen and small window
        // reach the page's listener.
        copy.mVideoAllCallBack = mVideoAllCallBack;
        copy.mPlayTag = mPlayTag;
        copy.mPlayPosition = mPlayPosition;
        copy.mIsTouchWiget = mIsTouchWiget;
        copy.mIsTouchWigetFull = mIsTouchWigetFull;
        copy.mLooping = mLooping;
        copy.mLockLand = mLockLand;
        copy.mNeedMute = mNeedMute;
        copy.mThumbPlay = mThumbPlay;
        copy.mShowFullAnimation = mShowFullAnimation;
        // mSmallVideoClick, the back listener, mSeekOnStart and mReleaseWhenLossAudio are not
        // copied here.
        return copy;
    }

    /** Moves the playback, if from plays, to the player to. */
    private static void takeOver(StandardGSYVideoPlayer from, StandardGSYVideoPlayer to) {
        GSYVideoManager manager = GSYVideoManager.instance();
        // The state moves first so the receiving view shows the same phase. The listener and
        // surface move only when from owns the player; otherwise only the UI state is copied.
        to.mCurrentState = from.mCurrentState;
        if (manager.listener() == from) {
            manager.setListener(to);
            manager.setDisplay(to.mSurface);
        }
        // The old view's refresh stops, and setStateAndUi on the new view starts its own refresh
        // if the state is PLAYING.
        from.mHandler.removeCallbacks(from.mProgressTask);
        to.setStateAndUi(to.mCurrentState);
    }
}
