/*
 * Records a video from the device camera as one or more segments shown in a surface preview, then
 * hands the finished file to the next screen. Preview and recording sizes are chosen before the
 * views are built, the surface callbacks open and release the camera, and camera() applies frame
 * rate, preview size and focus mode. Each tap on the controller starts or stops a MediaRecorder
 * segment, and a one-second Handler tick advances recordTime, the progress bar and the 60 second
 * cap. Confirming joins multiple segments on a background thread before launching
 * VideoSynthesisActivity, while the close button discards the session. Fields such as camera,
 * isRecording, recordTime and videoFilePaths are shared by the surface callbacks, click handlers
 * and timer.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.videosynthesis.VideoSynthesisActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.secretgarden.EntityVideo;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.VideoUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 视频录制界面
 * 1.开始录制,暂停录制
 * 2.确认
 */
public class GardenVideoOpenFragment extends BaseFragment {
    /**
     * Target height in pixels for the preview size search; paired with a width of 640 it asks for
     * a 4:3 frame.
     */
    private static final int VIDEO_SMALL_HEIGHT = 480;
    private Unbinder mUnbinder;
    private SurfaceView mSurfaceView;
    private View mSurfaceViewLy;
    private ProgressBar mNumberProgressBar;
    private ImageView mRecordControllerIv;
    private LinearLayout mBottomLayout;
    private SurfaceHolder surfaceHolder;
    private ImageView recordCloseIv;
    private ImageView recordOkIv;
    private View pointBar;
    private RelativeLayout title_layout;

    /**
     * Seconds of recording needed before the OK button appears after a stop.
     */
    private int RECORD_TIME_MIN = 10;
    /**
     * Upper limit in seconds; timeRun stops and confirms automatically when recordTime reaches it,
     * and onClick refuses to start a new segment after it.
     */
    private int RECORD_TIME_MAX = 60;
    /**
     * Kept so showDelDialog can dismiss an earlier confirm dialog before showing a new one.
     */
    private Dialog delDialog = null;

    /**
     * Stores the caller's origin code in the arguments; inflaterView reads it back into from,
     * defaulting to 0, and goNext forwards it.
     */
    public static GardenVideoOpenFragment newInstance(int from) {
        GardenVideoOpenFragment fragment = new GardenVideoOpenFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.garden_activity_videosecret_open_layout, null);
        // Must run before initViews, because initSurfaceView sizes the preview from mVideoSupportW
        // and mVideoSupportH, which stay 0 until this call fills them.
        initSupportCameraSize(null);
        initViews(view);
        Bundle bundle = getArguments();
        from = bundle.getInt("from", 0);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
    }

    @Override
    protected void dispatchNetResponse(String url, int statusCode, String head, Object ret) {
    }

    /**
     * True only between a successful MediaRecorder start and the matching stopRecorder; onClick
     * and surfaceDestroyed branch on it.
     */
    private boolean isRecording = false;
    /**
     * Created with the fragment, so it posts to the looper of that thread; timeRun is scheduled
     * and cancelled through it.
     */
    private Handler handler = new Handler();
    /**
     * Null while no camera is open; the surface callbacks, stopPreview and startPreview open and
     * release it.
     */
    private Camera camera;
    private MediaRecorder mediarecorder;
    /**
     * Orientation hint written into each recording: 90 for the back camera and 270 for the front
     * one, switched by switchCamera().
     */
    private int displayOrientation = 90;
    /**
     * Output paths of the segments recorded so far, in recording order; recordOk joins them when
     * there is more than one.
     */
    List<String> videoFilePaths = new ArrayList<String>();

    /**
     * 获取设备支持的分辨率
     */
    private void initSupportCameraSize(Camera camera) {
        List<Camera.Size> videoSizeList;
        List<Camera.Size> sizeList;
        /**
         * 获取手机支持该尺寸
         */
        if (camera == null) {
            // With no camera open, a temporary one is opened only to read its supported sizes and
            // released right away, so the surface callback can open it again later.
            Camera tempCamera = Camera.open(mCameraId);
            sizeList = tempCamera.getParameters().getSupportedPreviewSizes();
            videoSizeList = tempCamera.getParameters().getSupportedVideoSizes();
            tempCamera.release();
        } else {
            sizeList = camera.getParameters().getSupportedPreviewSizes();
            videoSizeList = camera.getParameters().getSupportedVideoSizes();
        }
        // Picks the preview size nearest to 640x480; the recording size is then matched to that
        // chosen preview size rather than to a fixed target, so both share an aspect ratio where
        // the camera allows it.
        Camera.Size size = getOptimalPreviewSize(sizeList, 640, VIDEO_SMALL_HEIGHT);
        msupportW = size.width;
        msupportH = size.height;
        // A camera without separate video sizes answers null: it records at its preview sizes.
        Camera.Size vSize = getOptimalPreviewSize(videoSizeList != null ? videoSizeList : sizeList, msupportW, msupportH);
        mVideoSupportW = vSize.width;
        mVideoSupportH = vSize.height;
    }

    /**
     * Sorts the list in place by width, widest first, and returns the index of the first size
     * narrower than videoSize, or 0 when none is. Example: widths 1920, 1280, 640 and videoSize
     * 1000 give index 2.
     */
    public int bestVideoSize(int videoSize, List<Camera.Size> sizeList) {
        Collections.sort(sizeList, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                if (lhs.width > rhs.width) return -1;
                if (lhs.width == rhs.width) return 0;
                return 1;
            }
        });
        for (int i = 0; i < sizeList.size(); i++) {
            if (sizeList.get(i).width < videoSize) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Size passed to MediaRecorder.setVideoSize.
     */
    private int mVideoSupportW;
    private int mVideoSupportH;
    /**
     * Size passed to the camera's setPreviewSize in prepareCameraParaments.
     */
    private int msupportW;
    private int msupportH;

    /**
     * Origin code from the arguments, forwarded to VideoSynthesisActivity by goNext.
     */
    private int from;

    /**
     * Binds the views, places the preview below the title area and hides the close and OK buttons
     * until a segment exists; the preview size itself is set by initSurfaceView at the end.
     */
    private void initViews(View view) {
        int screenWith = DensityUtils.getScreenW(mContext);
        mSurfaceViewLy = view.findViewById(R.id.record_preview_ly);
        mSurfaceView = (SurfaceView) view.findViewById(R.id.record_preview);
        ViewGroup.LayoutParams viewGroupLy = mSurfaceView.getLayoutParams();
        // The top margin is 70dp, plus the status bar height when SkinUtils reports it as set, so
        // the preview starts below the title area.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            ((LinearLayout.LayoutParams) viewGroupLy).topMargin = DensityUtils.dip2px(mContext, 70) + DensityUtils.getStatusHeight(mContext);
        } else {
            ((LinearLayout.LayoutParams) viewGroupLy).topMargin = DensityUtils.dip2px(mContext, 70);
        }
        title_layout = (RelativeLayout) view.findViewById(R.id.title_layout);
        pointBar = view.findViewById(R.id.record_progress_point);
        mNumberProgressBar = (ProgressBar) view.findViewById(R.id.record_progress);
        // Progress is a percentage of RECORD_TIME_MAX, so the bar runs 0 to 100.
        mNumberProgressBar.setMax(100);
        // Places the marker nine sixtieths across the bar; the width is divided first, so with a
        // 1080 pixel screen this gives 18 * 9 = 162.
        int proposX = (screenWith / 60) * 9;
        ((FrameLayout.LayoutParams) pointBar.getLayoutParams()).leftMargin = proposX;

        mRecordControllerIv = (ImageView) view.findViewById(R.id.record_controller);
        mRecordControllerIv.setOnClickListener(this);

        recordCloseIv = (ImageView) view.findViewById(R.id.record_close);
        recordCloseIv.setOnClickListener(this);
        recordCloseIv.setVisibility(View.GONE);

        recordOkIv = (ImageView) view.findViewById(R.id.record_ok);
        recordOkIv.setOnClickListener(this);
        recordOkIv.setVisibility(View.GONE);

        mBottomLayout = (LinearLayout) view.findViewById(R.id.bottom_layout);

        // Starts in the idle state: the start icon with no close or OK button.
        mRecordControllerIv.setImageResource(R.drawable.garden_record_start);
        recordCloseIv.setVisibility(View.GONE);
        recordOkIv.setVisibility(View.GONE);

        initSurfaceView();
    }

    /**
     * Only changes the layout params; callers request a new layout or rely on the first one.
     */
    private void setmSurfaceViewWH(int width, int height) {
        mSurfaceView.getLayoutParams().width = width;
        mSurfaceView.getLayoutParams().height = height;
    }

    /**
     * Repeats the fitting done in initSurfaceView but keeps the container height already set, and
     * requests a layout because the view is already on screen; switchCamera calls it after the
     * sizes change.
     */
    private void resizeSurfaceView() {
        int height = mSurfaceViewLy.getLayoutParams().height;
        // The preview is shown rotated 90 degrees, so the frame's height runs across the screen
        // and the width is height * videoH / videoW.
        int width = (int) (height * (mVideoSupportH * 1.0f / mVideoSupportW));
        if (width > DensityUtils.getScreenW(mContext)) {
            width = DensityUtils.getScreenW(mContext);
            height = (int) (width * (mVideoSupportW * 1.0f / mVideoSupportH));
        }
        setmSurfaceViewWH(width, height);
        mSurfaceView.requestLayout();
    }

    /**
     * Sizes the preview to fill the space left after 240dp and the status bar, keeping the
     * recording aspect ratio, then registers the callbacks that own the camera's lifetime.
     */
    private void initSurfaceView() {
        int screenWidth = DensityUtils.getScreenW(mContext);
        int height = DensityUtils.getScreenH(mContext) - DensityUtil.dip2px(mContext, 240) - DensityUtils.getStatusHeight(mContext);
        mSurfaceViewLy.getLayoutParams().height = height;
        if (mVideoSupportH > 0) {
            // Example: a height of 1200 with a 640x480 video size gives width 900; on a 720 wide
            // screen the width is capped at 720 and the height becomes 720 * 640 / 480 = 960.
            int width = (int) (height * (mVideoSupportH * 1.0f / mVideoSupportW));
            if (width > screenWidth) {
                width = screenWidth;
                height = (int) (width * (mVideoSupportW * 1.0f / mVideoSupportH));
            }
            setmSurfaceViewWH(width, height);
        } else {
            // Without a known video size the preview simply takes the full width and available
            // height.
            setmSurfaceViewWH(screenWidth, height);
        }


        surfaceHolder = mSurfaceView.getHolder();// 取得holder
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setKeepScreenOn(true);
        mSurfaceView.setFocusable(true);
        // The camera is opened when the surface appears and released when it goes away, so leaving
        // the screen frees the camera for other apps.
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The null check skips opening when a camera is already held.
                if (camera == null) {
                    camera = mCameraId == 0 ? Camera.open() : Camera.open(mCameraId);
                    try {
                        camera.setPreviewDisplay(surfaceHolder);
                    } catch (IOException e) {
                        OLog.e(e.toString());
                    }
                    // Applies frame rate, preview size and focus before the preview starts;
                    // camera() itself also starts the preview.
                    camera();
                    camera.startPreview();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                       int height) {

                // Reapplies the parameters on each surface change, then turns the preview to match
                // the current screen orientation.
                camera();
                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    cameraParams.set("orientation", "portrait");
                    camera.setDisplayOrientation(90); // 设置Preview是顺时针旋转90
                } else {
                    cameraParams.set("orientation", "landscape");
                    camera.setDisplayOrientation(0); // 设置Preview是顺时针旋转0
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // An active recording is stopped first, and the camera lock is taken back from
                // MediaRecorder before it can be released.
                if (isRecording) {
                    stopRecorder();
                    camera.lock();
                }
                // Handles a recorder that still exists while not recording; stopRecorder clears
                // the field when it runs.
                if (mediarecorder != null) {
                    mediarecorder.setOnErrorListener(null);
                    mediarecorder.setPreviewDisplay(null);
                    mediarecorder.stop();
                    mediarecorder.reset();
                    mediarecorder.release();
                    mediarecorder = null;
                    camera.lock();
                }
                // The preview must stop before release; the field is cleared so surfaceCreated
                // opens a fresh camera next time.
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        });
    }

    /**
     * 开始摄像
     */
    private void camera() {
        try {
            // The preview is stopped before the parameters change, since the preview size cannot
            // be changed while it runs.
            camera.stopPreview();
            cameraParams = camera.getParameters();
            prepareCameraParaments();  //prepare Camera paraments
            // Continuous video focus is set only when listed as supported; otherwise the camera
            // keeps its current focus mode.
            if (cameraParams.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {// 持续对焦
                cameraParams
                        .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            // Any failure here is logged and swallowed, so the preview may stay stopped without
            // the caller knowing.
            camera.setParameters(cameraParams);
            camera.startPreview();
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    /**
     * Cached copy of the current camera parameters, filled by camera() and reused by the flash
     * helpers and surfaceChanged.
     */
    private Camera.Parameters cameraParams;

    /**
     * 按机型选择对焦模式
     */
    private String getAutoFocusMode() {
        // Preference order: continuous picture for a few listed models, then continuous video,
        // then auto; returns null when none is supported or no parameters are cached yet.
        if (cameraParams != null) {
            List<String> supportedFocusModes = cameraParams
                    .getSupportedFocusModes();
            if ((Build.MODEL.startsWith("GT-I950") || Build.MODEL
                    .endsWith("SCH-I959") || Build.MODEL
                    .endsWith("MEIZU MX3"))
                    && isSupported(supportedFocusModes,
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                return Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
            }
            if (isSupported(supportedFocusModes,
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                return Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
            }
            if (isSupported(supportedFocusModes,
                    Camera.Parameters.FOCUS_MODE_AUTO)) {
                return Camera.Parameters.FOCUS_MODE_AUTO; //自动
            }
        }
        return null;
    }

    /**
     * A null list counts as supporting nothing.
     */
    private boolean isSupported(List<String> supportedFocusModes,
                                String autoFocus) {
        return supportedFocusModes != null
                && supportedFocusModes.contains(autoFocus);
    }

    /**
     * Chooses the preview frame rate, then sets the preview size from initSupportCameraSize; does
     * nothing before cameraParams is read.
     */
    protected void prepareCameraParaments() {
        if (cameraParams == null) {
            return;
        }
        List<Integer> frameRates = cameraParams
                .getSupportedPreviewFrameRates();
        int fps = 0;
        // With no frame rate list, fps stays 0 and is still passed to setPreviewFrameRate.
        if (frameRates != null) {
            if (frameRates.contains(30)) {
                fps = 30;
            } else {
                // 取不超过20的最大帧率，没有则取最小值
                Collections.sort(frameRates);
                // After an ascending sort, the scan from the top takes the first rate not above
                // 20. Example: [15, 24, 25] gives 15; [24, 25] has none, so the smallest, 24, is
                // used.
                int tFps = frameRates.size() - 1;
                boolean found = false;
                for (int i = tFps; i >= 0; i--) {
                    if (frameRates.get(i) <= 20) {
                        fps = (frameRates.get(i));
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    fps = (frameRates.get(0));
                }
            }
        }
        cameraParams.setPreviewFrameRate(fps);
        cameraParams.setPreviewSize(msupportW, msupportH);
    }

    /**
     * Millisecond timestamp used to make segment and joined file names distinct.
     */
    private String getModifyTime() {
        return "" + System.currentTimeMillis();
    }

    /**
     * 获取系统存储路径
     */
    public static String getSDPath(Context context) {
        // Directory for all segment and joined files comes from FileDeskAllocator.
        return FileDeskAllocator.getDiskCacheDirWithGardenVideos(context).getPath();
    }

    /**
     * Starts one segment: unlocks the camera for MediaRecorder, configures it and on success
     * schedules timeRun; on failure it restores the camera preview and the idle buttons.
     */
    protected void startRecorder() {
        mRecordControllerIv.setImageResource(R.drawable.garden_record_pause);
        recordCloseIv.setVisibility(View.GONE);
        recordOkIv.setVisibility(View.GONE);
        String videoName = "VID_" + getModifyTime() + ".mp4";
        String videoPath = getSDPath(mContext) + "/" + videoName;
        File tempFile = new File(videoPath);
        // A file already at this path is deleted so the recorder writes a fresh one.
        if (tempFile.exists()) {
            tempFile.delete();
        }
        camera.stopPreview();
        // The camera must be unlocked before MediaRecorder.setCamera so the recorder can drive it.
        camera.unlock();
        mediarecorder = new MediaRecorder();
        mediarecorder.setCamera(camera);
        // MediaRecorder requires this order: sources, then output format, then encoders, size,
        // rates and output file, then prepare and start.
        mediarecorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
        mediarecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        mediarecorder.setOrientationHint(displayOrientation); //设置不同的角度

        //设置视频输出格式
        mediarecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        //视频编码
        mediarecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        //分辨率
        mediarecorder.setVideoSize(mVideoSupportW, mVideoSupportH);
        //音频编码
        mediarecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        //码率
        mediarecorder.setVideoEncodingBitRate(1 * 1024 * 1024);
        // The recorder asks for 30 fps whatever rate prepareCameraParaments picked for the
        // preview.
        mediarecorder.setVideoFrameRate(30);
        mediarecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
        mediarecorder.setOutputFile(videoPath);
        // Each successful start appends one segment path. Pausing and resuming builds a list of
        // segments that recordOk joins.
        try {
            mediarecorder.prepare();
            mediarecorder.start();
            videoFilePaths.add(videoPath);
            isRecording = true;
        } catch (RuntimeException e) {
            OLog.e(e.toString());
        } catch (IOException e) {
            OLog.e(e.toString());
        }
        // Reached when prepare or start threw: the recorder is released, the camera relocked and
        // its preview restarted, and stopRecorder only resets the buttons because isRecording is
        // still false.
        if (!isRecording) {
            mediarecorder.reset();
            mediarecorder.release();
            mediarecorder = null;
            camera.lock();
            camera.startPreview();
            stopRecorder();
            return;
        }
        // A recorder error ends the segment the same way as a tap on the controller.
        mediarecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                stopRecorder();
            }
        });

        // The first tick runs at once and shows the progress for the current recordTime.
        handler.post(timeRun);
    }

    /**
     * 停止录制视频
     */
    protected void stopRecorder() {
        // Always returns the controller to its start icon and shows the close button; OK appears
        // only after at least RECORD_TIME_MIN seconds in total.
        mRecordControllerIv.setImageResource(R.drawable.garden_record_start);
        if (recordTime >= RECORD_TIME_MIN) {
            recordOkIv.setVisibility(View.VISIBLE);
        }
        recordCloseIv.setVisibility(View.VISIBLE);
        // The recorder teardown runs only when a segment is active, so this is also safe to call
        // just to reset the buttons.
        if (isRecording) {
            try {
                mediarecorder.setOnErrorListener(null);
                mediarecorder.setPreviewDisplay(null);
                mediarecorder.stop();
            } catch (Exception e) {
                // MediaRecorder.stop throws when almost nothing was recorded; that segment's file
                // is then deleted and dropped from the list so it is never joined.
                if (!videoFilePaths.isEmpty()) {
                    new File(videoFilePaths.remove(videoFilePaths.size() - 1)).delete();
                }
            }
            mediarecorder.reset();
            mediarecorder.release();
            mediarecorder = null;
            isRecording = false;
            // Stops the tick so recordTime stops advancing until the next start.
            handler.removeCallbacks(timeRun);
        }
    }

    /**
     * Two or more segments are joined first; a single one goes straight to the next screen; an
     * empty list does nothing.
     */
    private void recordOk() {
        if (videoFilePaths != null && videoFilePaths.size() > 1) {
            // 拼接视频
            appendVideo();
        } else if (!videoFilePaths.isEmpty()) {
            String path = videoFilePaths.get(0);
            goNext(path, recordTime);
        }
    }

    /**
     * Duration is passed in milliseconds; 25 recorded seconds become 25000.
     */
    private void goNext(String path, long recordTime) {
        EntityVideo video = new EntityVideo();
        video.setPath(path);
        video.setDuration(recordTime * 1000);
        VideoSynthesisActivity.launcher(mContext, video, from);
    }

    /**
     * Path of the last joined file, read by the posted runnable that launches the next screen.
     */
    private String saveVideoPath = null;

    /**
     * Joins all segments on a worker thread behind a progress dialog, then replaces the list with
     * the joined file so a later confirm launches it directly.
     */
    private void appendVideo() {
        showProgressDialog("视频处理中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String videoName = getModifyTime() + "_append.mp4";
                    String savePath = getSDPath(mContext) + "/" + videoName;
                    // The segment files are deleted only after the join returns without an
                    // exception, so a failed join leaves them in place for another try.
                    VideoUtils.appendVideo(savePath, videoFilePaths);

                    for (String filePt : videoFilePaths) {
                        File file = new File(filePt);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    videoFilePaths.clear();
                    videoFilePaths.add(savePath);
                    saveVideoPath = savePath;
                    // Posting through a view moves the dialog and navigation work back to the main
                    // thread.
                    recordCloseIv.post(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressDialog();
                            goNext(saveVideoPath, recordTime);
                        }
                    });
                } catch (IOException e) {
                    OLog.e(e.toString());
                    // On failure the dialog is closed and a toast shown; the segment list is left
                    // unchanged.
                    recordCloseIv.post(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressDialog();
                            ToastUtils.showShortToast(mContext, "视频处理失败");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Seconds recorded across all segments of the session; reset only by delRecord.
     */
    private long recordTime = 0;

    /**
     * Runs once per second while recording: updates the bar, then either ends the session at the
     * cap or schedules itself and adds one second.
     */
    private Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            // Integer arithmetic; 30 seconds give 100 * 30 / 60 = 50 percent.
            int progress = 100 * ((int) recordTime) / RECORD_TIME_MAX;
            mNumberProgressBar.setProgress(progress);
            // At the cap the segment is stopped and confirmed at once, without waiting for the OK
            // button.
            if (recordTime >= RECORD_TIME_MAX) {
                handler.removeCallbacks(timeRun);
                stopRecorder();
                recordOk();
            } else {
                // The next tick is posted before recordTime is incremented, so the bar lags the
                // count by one tick.
                handler.postDelayed(timeRun, 1000);
                recordTime += 1;
            }
        }
    };

    /**
     * The controller toggles recording and first asks GardenVideoSecretMainActivity to close its
     * edit area; close asks before discarding; OK confirms.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.record_controller) {
            //隐藏编辑区域
            ((GardenVideoSecretMainActivity) getActivity()).closeView();
            if (isRecording) {
                stopRecorder();
            } else {
                // Once RECORD_TIME_MAX seconds are used, no new segment can start until the
                // session is discarded.
                if (recordTime < RECORD_TIME_MAX) {
                    startRecorder();
                } else {
                    ToastUtils.showShortToast(mContext, "您已经拍满60s了~");
                }
            }

        } else if (i == R.id.record_close) {
            showDelDialog();

        } else if (i == R.id.record_ok) {
            recordOk();

        }
    }

    /**
     * Shows a confirm dialog for discarding the session; confirm reopens the edit area and resets
     * everything, cancel only dismisses.
     */
    private void showDelDialog() {
        // Any dialog still showing from an earlier tap is dismissed before a new one replaces the
        // field.
        if (delDialog != null && delDialog.isShowing()) {
            delDialog.dismiss();
        }
        delDialog = DialogUtils.ComfirmDialog.showDelRecordDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                delDialog.dismiss();
                ((GardenVideoSecretMainActivity) getActivity()).openView();
                delRecord();
            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                delDialog.dismiss();
            }
        });
    }

    /**
     * Resets the session to its start state: no segments, hidden buttons, empty progress and zero
     * time.
     */
    private void delRecord() {
        //重新开启编辑模式
        ((GardenVideoSecretMainActivity) getActivity()).openView();
        saveVideoPath = null;
        // Only the list is cleared here; the recorded files themselves are not deleted.
        videoFilePaths.clear();
        recordOkIv.setVisibility(View.GONE);
        recordCloseIv.setVisibility(View.GONE);
        if (mNumberProgressBar != null) {
            mNumberProgressBar.setProgress(0);
        }
        recordTime = 0;
        isRecording = false;
    }

    /**
     * The recorder and timer are stopped when the view goes away; the camera itself is released by
     * surfaceDestroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destoryVideo();
    }

    /**
     * Tears down any recorder and stops the timer.
     */
    private void destoryVideo() {
        // Any exception during teardown, including when no recorder exists, is ignored so the flag
        // and timer are still reset.
        try {
            mediarecorder.setOnErrorListener(null);
            mediarecorder.setPreviewDisplay(null);
            mediarecorder.stop();
            mediarecorder.reset();
            mediarecorder.release();
            mediarecorder = null;
        } catch (Exception e) {
        }
        isRecording = false;
        handler.removeCallbacks(timeRun);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 开启和关闭闪光灯
     */
    public boolean toggleFlashMode() {
        // Switches between torch and off based on the cached parameters; returns true once a
        // switch was attempted and false when there are no parameters or an exception occurs.
        if (cameraParams != null) {
            try {
                String flashMode = cameraParams.getFlashMode();
                // An empty or off mode turns the torch on; any other mode, including torch, turns
                // it off.
                if (TextUtils.isEmpty(flashMode)
                        || Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
                    setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                } else {
                    setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }

                return true;
            } catch (Exception e) {
                Log.e("jianxi", "toggleFlashMode", e);
            }
        }
        return false;
    }

    /**
     * Only torch and off are written to the camera; any other value is ignored but still returns
     * true. Returns false without a camera or cached parameters.
     */
    private boolean setFlashMode(String flashMode) {
        if (cameraParams != null && camera != null) {
            try {
                if (Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)
                        || Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
                    cameraParams.setFlashMode(flashMode);
                    camera.setParameters(cameraParams);
                }
                return true;
            } catch (Exception e) {
                Log.e("jianxi", "setFlashMode", e);
            }
        }
        return false;
    }


    /**
     * Camera index also used by initSupportCameraSize and the surface callback when opening a
     * camera.
     */
    public int mCameraId = 0; // 0 后置 ， 1 前置

    /**
     * Swaps between the two camera ids and updates the orientation hint used by the next
     * recording.
     */
    public void switchCamera() {   //切换前后置摄像头
        if (mCameraId == 0) {
            switchCamera(1);
            displayOrientation = 270;
        } else {
            switchCamera(0);
            displayOrientation = 90;
        }
    }

    /**
     * Ids other than 0 and 1 are ignored.
     */
    public void switchCamera(int cameraId) { //切换前后摄像头
        if (cameraId == 0 || cameraId == 1) {
            mCameraId = cameraId;
            // The old camera is released before the new one is opened, so only one camera is held
            // at a time. Sizes are read from the new camera before its preview is started.
            this.stopPreview();
            //重新获取尺寸 --
            initSupportCameraSize(null);
            resizeSurfaceView();
            this.startPreview();

        }
    }

    //是否为前置摄像头
    public boolean isFrontCamera() {
        return (mCameraId == 1);
    }

    /**
     * Clears the preview callback and releases the camera; the field is set to null even if
     * release throws.
     */
    public void stopPreview() {
        if (null != camera) {
            try {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
            } catch (Exception e) {
                Log.e("jianxi", "stopPreview...");
            }
            camera = null;
        }
    }

    public void startPreview() {
        try {
            // Camera.open() without an id opens the first back-facing camera; other ids are opened
            // directly.
            if (mCameraId == 0) {//后置
                camera = Camera.open();
            } else {
                camera = Camera.open(mCameraId);
            }
            // The preview is always turned 90 degrees here, whatever the screen orientation.
            camera.setDisplayOrientation(90); //相机角度 ,竖屏显示
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {

            }
            // Applies parameters and starts the preview; if opening fails, the error is logged and
            // camera may stay null.
            camera();
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    /**
     * Returns the size whose aspect ratio is within 0.1 of w/h and whose height is nearest h; if
     * none matches the ratio, the size with the nearest height; null for a null or empty list.
     */
    public android.hardware.Camera.Size getOptimalPreviewSize(List<android.hardware.Camera.Size> sizes, int w, int h) {
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) w / h;
        if (sizes == null)
            return null;

        android.hardware.Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = h;

        // Try to find an size match aspect ratio and size
        for (android.hardware.Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
                continue;
            // Example for 640x480, ratio 1.33: 1280x720 (1.78) is skipped, 800x600 differs by 120,
            // 640x480 by 0, so 640x480 wins. On a tie the first size in the list is kept.
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            // Fallback pass ignores the ratio and compares heights only.
            minDiff = Double.MAX_VALUE;
            for (android.hardware.Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }
}
