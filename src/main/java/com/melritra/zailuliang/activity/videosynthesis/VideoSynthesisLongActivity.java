/*
 * Lets the user preview a video with an optional bundled background track, then hands the finished
 * video to the screen that asked for it. At start, FFmpeg extracts a video file and an AAC audio
 * file from the source. These play together in the VideoView and a looping MediaPlayer, while
 * tracks copied from assets fill a horizontal picker; picking one trims it to the video length and
 * plays it in a second player. The confirm button may shrink large videos on a worker thread and
 * merges the chosen audio through FFmpeg. It then routes the result through a Handler that opens
 * the caller chosen by the from code.
 */
package com.melritra.zailuliang.activity.videosynthesis;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.util.VideoProgressListener;
import com.tangyx.video.ffmpeg.FFmpegCommands;
import com.tangyx.video.ffmpeg.FFmpegRun;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EbussinessEvaluateSubmitActivity;
import com.melritra.zailuliang.activity.forum.ForumPublishPostActivity;
import com.melritra.zailuliang.activity.information.InformationQuickReleaseActivity;
import com.melritra.zailuliang.activity.information.InformationQuickUpdateActivity;
import com.melritra.zailuliang.activity.information.car.CarSpecificReleaseActivity;
import com.melritra.zailuliang.activity.information.car.CarSpecificUpdateActivity;
import com.melritra.zailuliang.activity.information.house.BussinessTransferReleaseActivity;
import com.melritra.zailuliang.activity.information.house.BussinessTransferUpdateActivity;
import com.melritra.zailuliang.activity.information.house.HouseLeaseReleaseActivity;
import com.melritra.zailuliang.activity.information.house.HouseLeaseUpdateActivity;
import com.melritra.zailuliang.activity.information.house.HouseSellReleaseActivity;
import com.melritra.zailuliang.activity.information.house.HouseSellUpdateActivity;
import com.melritra.zailuliang.activity.information.house.ShopRentalReleaseActivity;
import com.melritra.zailuliang.activity.information.house.ShopRentalUpdateActivity;
import com.melritra.zailuliang.activity.information.house.ShopTransferReleaseActivity;
import com.melritra.zailuliang.activity.information.house.ShopTransferUpdateActivity;
import com.melritra.zailuliang.activity.information.secondhand.SecondHandMarketReleaseActivity;
import com.melritra.zailuliang.activity.information.secondhand.SecondHandMarketUpdateActivity;
import com.melritra.zailuliang.activity.secretgarden.GardenPutVideoSecretActivity;
import com.melritra.zailuliang.activity.secretgarden.GardenVideoSecretMainActivity;
import com.melritra.zailuliang.activity.videoedit.VideoEditActivity;
import com.melritra.zailuliang.adapter.secretgarden.GardenMusicOptionListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.secretgarden.EntityVideo;
import com.melritra.zailuliang.data.secretgarden.GardenMusicOption;
import com.melritra.zailuliang.utils.IOUtil;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.view.dialog.PostProcessDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Screen state is shared by FFmpeg callbacks, a worker thread and lifecycle methods. The path
 * fields stay null until the step that produces them finishes, and later steps test them before
 * use.
 */
public class VideoSynthesisLongActivity extends BaseActivity {
    @BindView(R.id.base_titlebar_left_icon)
    ImageView mTitlebarLeftIcon;
    @BindView(R.id.base_titlebar_right_txt)
    TextView mTitlebarRightTv;

    @BindView(R.id.videoview)
    VideoView mVideoView;
    @BindView(R.id.video_music_listview)
    RecyclerView mMusiceListView;
    @BindView(R.id.music_seekbar)
    AppCompatSeekBar musicSeekBar;
    @BindView(R.id.audio_seekbar)
    AppCompatSeekBar audioSeekBar;
    @BindView(R.id.bottom_view)
    View bottomView;
    /**
     * Video passed in under the pathObj extra. The thumbnail thread fills its first-frame image
     * path, and its path is replaced by the finished file before it is handed on.
     */
    private EntityVideo mEntityVideo;
    /**
     * Caller code read from the from extra, 0 when absent. It selects which screen receives the
     * result in handleMessage.
     */
    private int from;
    /**
     * Source video file. The extractions, the thumbnail, the size check and the compression
     * metadata all read from it.
     */
    private String path;
    /**
     * 音频
     */
    private String ffAudioPath;
    /**
     * 视频
     */
    private String ffVideoPath;
    /**
     * 音乐
     */
    private String selAudioPath;
    /**
     * Plays the extracted original audio in a loop. It is created when audio extraction starts and
     * released in onDestroy.
     */
    private MediaPlayer mAudioPlayer;
    /**
     * Plays the trimmed background track. A new player replaces it on every pick, and
     * stopMediaPlayer sets it back to null.
     */
    private MediaPlayer mMusicPlayer;
    /**
     * 视频时长
     */
    private int time;
    /**
     * 视频最大高度
     */
    private int videoMaxHeight;
    /**
     * 视频最大宽度
     */
    private int videoMaxWidth;

    private Unbinder mUnbinder;
    /**
     * Picker entries, created in initData and filled by initListView with the no-music entry
     * first.
     */
    private List<GardenMusicOption> musicList;
    private GardenMusicOptionListAdapter adapter;
    /**
     * 背景音乐提取的保存地址
     */
    private String mTargetPath;
    /**
     * Target path of every asset file copyFilesFromAssets visits, including files already on disk.
     * initListView matches track names against these paths.
     */
    private List<String> pathList = new ArrayList<>();

    /**
     * Current progress dialog. showCustomProcessDialog replaces it on each call, and the worker
     * thread and handler act on whichever one is current.
     */
    private PostProcessDialog processDiaolog;

    /**
     * 中止处理事件
     */
    private boolean stopPressVideo;

    /**
     * Starts the screen without a from extra, so from reads as 0 and the result goes to the
     * default branch in handleMessage. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start
     * it.
     */
    public static void launcher(Context mContext, EntityVideo entityVideo) {
        Intent i = new Intent(mContext, VideoSynthesisLongActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("pathObj", entityVideo);
        mContext.startActivity(i);
    }

    /**
     * Same as the two-argument launcher, but also passes the caller code that decides where the
     * composed video is sent.
     */
    public static void launcher(Context mContext, EntityVideo entityVideo,int from) {
        Intent i = new Intent(mContext, VideoSynthesisLongActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("pathObj", entityVideo);
        i.putExtra("from", from);
        mContext.startActivity(i);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_video_synthesis);
        // Binding must follow setContentView so the annotated views exist when ButterKnife looks
        // them up.
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * Copies an asset file or folder tree to des. A name that lists child entries is treated as a
     * folder: its directory is made and each child is copied recursively. A name with no children
     * is treated as a file: its target is recorded in pathList and copied in 1 KB chunks. Errors
     * are logged and not rethrown.
     */
    public void copyFilesFromAssets(Context context, String assetsSrc, String des) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            //判断是文件还是文件夹
            String[] fileNames = context.getAssets().list(assetsSrc);
            if (fileNames.length > 0) {
                //递归调用复制
                // directory
                File file = new File(des);
                file.mkdirs();
                for (String fileName : fileNames) {
                    copyFilesFromAssets(context, assetsSrc + "/" + fileName, des + "/" + fileName);
                }
            } else {
                // file
                pathList.add(des);
                // The path is recorded before this check, so a file kept from an earlier launch
                // still appears in the picker without being copied again.
                if (new File(des).exists()) {
                    return;
                }
                is = context.getAssets().open(assetsSrc);
                fos = new FileOutputStream(new File(des));
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) != -1) {//循环从输入流读取
                    fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
                }
                fos.flush();//刷新缓冲区
            }
        } catch (Exception e) {
            OLog.e(e.toString());
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            try {
                if (is != null) is.close();
            } catch (IOException e) {
                OLog.e(e.toString());
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                OLog.e(e.toString());
            }
        }
    }

    private void addMusicToList(String musicName, int resid, String musicPath) {
        GardenMusicOption searchMusic = new GardenMusicOption();
        searchMusic.setTitle(musicName);
        searchMusic.setResid(resid);
        searchMusic.setMusicpath(musicPath);
        musicList.add(searchMusic);
    }

    /**
     * Builds an entry without adding it, so initListView can order the bundled tracks before
     * appending them.
     */
    private GardenMusicOption createMusic(String musicName, int resid, String musicPath) {
        GardenMusicOption searchMusic = new GardenMusicOption();
        searchMusic.setTitle(musicName);
        searchMusic.setResid(resid);
        searchMusic.setMusicpath(musicPath);
        return searchMusic;
    }

    private void initPlay() {
        // The cache directory is resolved first because the extraction outputs and the copied
        // tracks are all written into it.
        mTargetPath = FileDeskAllocator.getDiskCacheDirWithGardenVideos(mContext).getPath();
        // 创建目录
        File mOutCommandList = new File(mTargetPath);
        if (!mOutCommandList.exists()) {
            mOutCommandList.mkdirs();
        }
        // Extraction results arrive through listener callbacks, which go on to audio extraction
        // and then start playback.
        extractVideo();
        // Must run before initListView, which reads pathList to build the track picker.
        copyFilesFromAssets(this, "music/garden", mTargetPath);

        // A progress of 50 maps to volume 0.5, the level applied when the music player is
        // prepared.
        musicSeekBar.setProgress(50);// 默认值
        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            //移动滑块
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps linearly to MediaPlayer volume on a 0–100 bar: 0 mutes, 50 gives
                // 0.5 and 100 gives 1.0.
                float setVolume = progress / 100.0f;
                // Before a track is picked the player is null, so moving the bar only changes the
                // value that onPrepared reads later.
                if (mMusicPlayer != null) {
                    mMusicPlayer.setVolume(setVolume, setVolume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        audioSeekBar.setProgress(50);// 默认值
        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //移动滑块
                float setVolume = progress / 100.0f;
                // The audio player exists only once audio extraction has started; earlier moves
                // only change the stored progress that onPrepared applies.
                if (mAudioPlayer != null) {
                    mAudioPlayer.setVolume(setVolume, setVolume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 提取视频
     */
    private void extractVideo() {
        // A fixed name in the cache directory, so each launch writes over the previous extraction.
        String outVideo = mTargetPath + "/video.mp4";
        String[] cmd = FFmpegCommands.extractVideo(path, outVideo);
        FFmpegRun.execute(cmd, new FFmpegRun.FFmpegRunListener() {
            @Override
            public void onStart() {
                OLog.e("extractVideo ffmpeg start...");
                // The dialog opens here and closes at the end of audio extraction, covering both
                // FFmpeg steps.
                showProgressDialog("视频初始化");
            }

            @Override
            public void onEnd(int resultCode) {
                OLog.e("extractVideo ffmpeg end...");
                // If the screen was destroyed while FFmpeg ran, the chain stops here and no view
                // or player is touched.
                if (isDestoryed()) return;
                // Setting ffVideoPath only now is what lets onResume and compression tell that the
                // extracted video exists.
                ffVideoPath = outVideo;
                // Audio extraction is chained after video, so both runs read the source one after
                // the other and the dialog stays up until both finish.
                extractAudio();
            }
        });
    }

    /**
     * 提取音频
     */
    private void extractAudio() {
        String outAudio = mTargetPath + "/audio.aac";
        String[] cmd = FFmpegCommands.extractAudio(path, outAudio);
        FFmpegRun.execute(cmd, new FFmpegRun.FFmpegRunListener() {
            @Override
            public void onStart() {
                // The player is created when the run starts, ahead of onEnd, which gives it a data
                // source.
                mAudioPlayer = new MediaPlayer();
            }

            @Override
            public void onEnd(int resultCode) {
                OLog.e("extractAudio ffmpeg end...");
                // The dialog is cancelled before the destroyed check, so it is not left showing
                // when the chain stops.
                cancelProgressDialog();
                if (isDestoryed()) return;
                ffAudioPath = outAudio;
                //初始化视频
                mVideoView.setVideoPath(ffVideoPath);
                // Restarting on completion loops the video alongside the looping audio and music
                // players.
                mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mVideoView.start();
                    }
                });
                mVideoView.start();
                //初始化音频
                try {
                    // prepare() blocks until the file is ready. Any failure is logged, and the
                    // video keeps playing without the original audio.
                    mAudioPlayer.setDataSource(ffAudioPath);
                    mAudioPlayer.setLooping(true);
                    mAudioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Volume is read from the bar at prepare time, so a value set during
                            // extraction takes effect.
                            float audioProgress = audioSeekBar.getProgress() / 100.0f;
                            mAudioPlayer.setVolume(audioProgress, audioProgress);
                            mAudioPlayer.start();
                        }
                    });
                    mAudioPlayer.prepare();
                } catch (Exception e) {
                    OLog.e(e.toString());
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // Callers must pass an EntityVideo under pathObj, as both launchers do.
        mEntityVideo = (EntityVideo) getIntent().getSerializableExtra("pathObj");
        from = getIntent().getIntExtra("from", 0);
        path = mEntityVideo.getPath();

        // Setup runs only for a non-blank path to an existing file; otherwise the user is told and
        // the screen finishes.
        if (!StringUtils.isNullWithTrim(path) && new File(path).exists()) {
            // The first-frame thumbnail is written on a background thread and stored as the first
            // image path; any failure is logged and leaves that path unset.
            new Thread() {
                @Override
                public void run() {
                    try {
                        File vieoCacheDir = FileDeskAllocator.getDiskCacheDirWithVieoImgs(mContext);
                        if (!vieoCacheDir.exists()) vieoCacheDir.mkdirs();
                        // The timestamped name keeps each launch's thumbnail separate from earlier
                        // ones.
                        File outFile = new File(vieoCacheDir, "thvideo_" + System.currentTimeMillis() + ".png");
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        try {
                            mmr.setDataSource(path);
                            Bitmap bmp = mmr.getFrameAtTime();
                            IOUtil.writeToFile(bmp, outFile.getPath());
                        } finally {
                            // The retriever is released even when frame extraction or writing
                            // throws.
                            releaseRetriever(mmr);
                        }
                        mEntityVideo.setFirstImgPath(outFile.getPath());
                    } catch (Exception e) {
                        OLog.e(e.toString());
                    }
                }

                ;
            }.start();
            // Duration is stored in milliseconds and truncated to whole seconds, e.g. 12500 ms
            // gives 12. This length trims the music and, less one second, is passed to the compose
            // command.
            time = (int) (mEntityVideo.getDuration() / 1000.0f);

            // Created here, before initWidget fills it in initListView.
            musicList = new ArrayList<>();
        } else {
            ToastUtil.show(mContext, "视频文件不存在");
            finish();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        mTitlebarRightTv.setText("选择");

        // Order matters: initPlay fills pathList for initListView, and initListView computes the
        // maximum video size that initVideoViews uses.
        initPlay();

        initListView();

        initVideoViews();
    }

    /**
     * Fits the VideoView inside the videoMaxWidth by videoMaxHeight box using the first frame's
     * size. Landscape frames take the full width and the other side is scaled. With a 1080 px box,
     * a 1920x1080 frame gets 1080 by 1080*1080/1920 = 607 after truncation, and a 1080x1920 frame
     * gets 607 by 1080.
     */
    private void initVideoViews() {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            // This read uses a Uri and context, while the thumbnail thread reads the plain path.
            mmr.setDataSource(mContext, Uri.parse(path));
            bitmap = mmr.getFrameAtTime();
        } finally {
            releaseRetriever(mmr);
        }
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The frame is needed only for its dimensions, so it is recycled right away.
            bitmap.recycle();
            if (width > height) {
                mVideoView.getLayoutParams().width = videoMaxWidth;
                mVideoView.getLayoutParams().height = (int) (videoMaxWidth * height / (width * 1.0f));
            } else {
                mVideoView.getLayoutParams().width = (int) (videoMaxHeight * width / (height * 1.0f));
                mVideoView.getLayoutParams().height = videoMaxHeight;
            }
        }
    }

    /**
     * Release errors are logged rather than thrown, so they cannot replace an exception already
     * leaving the caller's try block.
     */
    private void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    private void initListView() {
        // An empty music path marks the no-music entry, which onItemClick treats as clearing the
        // selection.
        addMusicToList("无音乐", R.drawable.video_music_no, "");

        // Integer keys set the display order of the bundled tracks, whatever order the assets were
        // listed in. A later path with the same name replaces an earlier one.
        Map<Integer, GardenMusicOption> map = new HashMap<>();

        for (String musicPath : pathList) {
            if (musicPath.contains("video_music_running")) {
                map.put(1, createMusic("奔跑", R.drawable.video_music_running, musicPath));
            } else if (musicPath.contains("video_music_story")) {
                map.put(2, createMusic("故事", R.drawable.video_music_story, musicPath));
            } else if (musicPath.contains("video_music_nostalgia")) {
                map.put(3, createMusic("怀旧", R.drawable.video_music_nostalgia, musicPath));
            } else if (musicPath.contains("video_music_memory")) {
                map.put(4, createMusic("回忆", R.drawable.video_music_memory, musicPath));
            } else if (musicPath.contains("video_music_grace")) {
                map.put(5, createMusic("优雅", R.drawable.video_music_grace, musicPath));
            }
        }
        for (int i = 1; i <= map.size(); i++) {
            if (map.containsKey(i)) {
                musicList.add(map.get(i));
            }
        }
        // Six square items fit across the screen after 70 dp of margins. For example, on a 1080 px
        // screen where 70 dp is 210 px, each item is (1080 - 210) / 6 = 145 px.
        int itemWidth = (BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 70)) / 6;
        int itemHeight = itemWidth;
        adapter = new GardenMusicOptionListAdapter(musicList, itemWidth, itemHeight);
        adapter.setCallBack(new GardenMusicOptionListAdapter.CallBack() {
            @Override
            public void onItemClick(GardenMusicOption musicEntiy) {
                // Any current music stops first, then the track is trimmed; the new player starts
                // only when trimming ends.
                if (!StringUtils.isNullWithTrim(musicEntiy.getMusicpath())) {
                    stopMediaPlayer();
                    cutSelectMusic(musicEntiy.getMusicpath());
                } else {
                    // With selAudioPath cleared, confirming skips music merging unless the file is
                    // large enough to compress.
                    selAudioPath = null;
                    stopMediaPlayer();
                }
            }
        });
        mMusiceListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mMusiceListView.setAdapter(adapter);

        // Height of everything other than the video: the item row plus 60 dp and 120 dp. With 145
        // px items and 3 px per dp, that is 145 + 180 + 360 = 685 px.
        int otherLayoutHeight = itemHeight + DensityUtils.dip2px(mContext, 60);
        otherLayoutHeight = otherLayoutHeight + DensityUtils.dip2px(mContext, 120);
        // The video area is the screen height minus the navigation bar, 50 dp and the other layout
        // height, e.g. 2340 - 126 - 150 - 685 = 1379 px.
        videoMaxHeight = DensityUtils.getScreenH(mContext) - DensityUtils.getNavigationBarHeight(mContext) - DensityUtils.dip2px(mContext, 50) - otherLayoutHeight;
        videoMaxWidth = DensityUtils.getScreenW(mContext);
        // Both limits become the smaller of the two, so the box is square. With 1379 px of height
        // and a 1080 px width, both become 1080.
        if (videoMaxHeight > videoMaxWidth) {
            videoMaxHeight = videoMaxWidth;
        } else {
            videoMaxWidth = videoMaxHeight;
        }
        mMusiceListView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
    }

    /**
     * 按视频时长截取所选音乐
     *
     * @param musicPath
     */
    private void cutSelectMusic(final String musicPath) {
        // Every pick writes to the same bgMusic.mp3, so the latest trim replaces the previous one.
        final String outVideoPath = mTargetPath + "/bgMusic.mp3";
        // time is the video length in whole seconds, so the track is cut to match one pass of the
        // looping preview.
        String[] cmd = FFmpegCommands.cutIntoMusic(musicPath, time, outVideoPath);
        FFmpegRun.execute(cmd, new FFmpegRun.FFmpegRunListener() {
            @Override
            public void onStart() {
                OLog.e("cutSelectMusic ffmpeg start...");
            }

            @Override
            public void onEnd(int resultCode) {
                OLog.e("cutSelectMusic ffmpeg end...");
                if (isDestoryed()) return;
                selAudioPath = outVideoPath;
                // Stops a player started by an earlier pick whose trim finished first, so one
                // music player is left running.
                stopMediaPlayer();
                mMusicPlayer = new MediaPlayer();
                try {
                    mMusicPlayer.setDataSource(outVideoPath);
                    mMusicPlayer.setLooping(true);
                    mMusicPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            float audioProgress = musicSeekBar.getProgress() / 100.0f;
                            mp.setVolume(audioProgress, audioProgress);
                            mp.start();
                        }
                    });
                    // prepareAsync keeps the main thread free; playback begins in onPrepared.
                    mMusicPlayer.prepareAsync();
                } catch (Exception e) {
                    OLog.e(e.toString());
                }
            }
        });
    }

    private void videoStart() {
        mVideoView.start();
    }

    private void videoPause() {
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each player restarts only once its source path is set. A resume during extraction starts
        // nothing, and the extraction callbacks start playback instead.
        if (!mVideoView.isPlaying() && !StringUtils.isNullWithTrim(ffVideoPath)) {
            mVideoView.start();
        }
        if (mAudioPlayer != null && !mAudioPlayer.isPlaying() && !StringUtils.isNullWithTrim(ffAudioPath)) {
            mAudioPlayer.start();
        }
        if (mMusicPlayer != null && !mMusicPlayer.isPlaying() && !StringUtils.isNullWithTrim(selAudioPath)) {
            mMusicPlayer.start();
        }
    }

    @OnClick({R.id.base_titlebar_left_icon, R.id.base_titlebar_right_txt})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_titlebar_left_icon:
                onBackPressed();
                break;
            case R.id.base_titlebar_right_txt:
                composeVideoAudio();
                break;
        }
    }

    private void composeMusicAndAudio(final String musicPath, final String videoPath) {
        // The timestamp keeps each composed file distinct, so a result already handed on is not
        // overwritten by a later compose.
        final String outVideoPath = mTargetPath + "/" + System.currentTimeMillis() + "_videoMusicAudio.mp4";
        // The length passed is one second under the video length, e.g. 12 s gives 11.
        String[] cmd = FFmpegCommands.composeVideo(videoPath, musicPath, outVideoPath, time - 1);
        FFmpegRun.execute(cmd, new FFmpegRun.FFmpegRunListener() {
            @Override
            public void onStart() {
                OLog.e("videoAndAudio ffmpeg start...");
                // Message 0 asks the handler to replace any dialog with the compose dialog.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onEnd(int resultCode) {
                OLog.e("videoAndAudio ffmpeg end...");
                if (isDestoryed()) return;
                // handleMessage checks that this file exists, which is how a failed compose is
                // reported to the user.
                handleVideoNext(outVideoPath);
            }
        });

    }

    /**
     * Posts message 1 with the result path, so the hand-off runs in handleMessage on the handler's
     * thread. That is the main thread, since the handler is created while the activity is
     * constructed.
     */
    private void handleVideoNext(String outVideoPath) {
        {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = outVideoPath;
            handler.sendMessage(msg);
        }
    }

    /**
     * Chooses one of three routes on confirm. Files of 10 MB or more are compressed and then
     * composed. Smaller files with a track are composed from the extracted video. Otherwise the
     * source is passed on unchanged.
     */
    private void composeVideoAudio() {
        boolean needPress = false;
        //判断视频大小
        File pathFile = new File(path);
        // 10 * 1024 * 1024 = 10,485,760 bytes; a file of exactly that size is compressed too.
        if (pathFile.exists() && pathFile.length() >= 10 * 1024 * 1024) {
            needPress = true;
        }

        //当大于10兆时对视频进行压缩
        if (needPress) {
            // Compression is followed by composing even with no track selected; pressfile then
            // uses the extracted original audio.
            pressfile(selAudioPath);
        } else if (!StringUtils.isNullWithTrim(selAudioPath)) {
            composeMusicAndAudio(selAudioPath, ffVideoPath);
        } else {
            // A small file with no music skips FFmpeg entirely, and the source path itself is
            // handed on.
            handleVideoNext(path);
        }
    }

    /**
     * Compresses the extracted video on a worker thread, taking width, height and bitrate from the
     * source file's metadata. It then composes the result with the given audio path or, when that
     * is blank, the extracted audio. Progress is shown in the dialog, and setting stopPressVideo
     * interrupts the run at the next progress callback.
     */
    private void pressfile(final String outVideoPath) {
        // Any earlier dialog is dismissed before a new one replaces processDiaolog.
        dismissCustomProcessDialog();
        showCustomProcessDialog();
        processDiaolog.setProcessVisible();

        // Reset before the run, since both the progress callback and the final check read it.
        stopPressVideo = false;
        processDiaolog.setProcessTxt("视频处理中");

        new Thread(new Runnable() {
            @Override
            public void run() {
                int succeed = 0;
                final String folderDir = FileDeskAllocator.getDiskCacheDirWithGardenVideos(mContext).getPath();
                // The timestamped name in the garden video cache keeps each compression output
                // separate.
                final String pfpath = folderDir + "/Press_" + System.currentTimeMillis() + ".mp4";
                try {
                    MediaMetadataRetriever retr = new MediaMetadataRetriever();
                    String width;
                    String height;
                    String bitR;
                    try {
                        retr.setDataSource(path);
                        width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        bitR = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                    } finally {
                        releaseRetriever(retr);
                    }
                    // Integer halving truncates, e.g. 1921x1081 at 8,000,001 bps becomes 960x540
                    // at 4,000,000. Missing metadata makes parsing throw, which the catch below
                    // reports as a failure.
                    int compressBitRate = Integer.parseInt(bitR) / 2;
                    int compressWidth = Integer.valueOf(width) / 2;
                    int compressHeight = Integer.valueOf(height) / 2;
                    VideoProcessor.processor(mContext)
                            .input(ffVideoPath)
                            .output(pfpath)
                            .bitrate(compressBitRate)
                            .outWidth(compressWidth)
                            .outHeight(compressHeight)
                            .progressListener(new VideoProgressListener() {
                                @Override
                                public void onProgress(float progress) {
                                    OLog.d("progress" + progress);
                                    // Runs on the processor's thread. Progress is multiplied by
                                    // 100 and truncated, e.g. 0.375 gives 37.
                                    processDiaolog.setProcess((int) (progress * 100));
                                    if (stopPressVideo) {
                                        // 抛出异常以中止压缩
                                        ((String) null).toCharArray();
                                    }
                                }
                            })
                            .process();
                    succeed = 1;
                } catch (Exception e) {
                    OLog.e(e.toString());
                    succeed = 0;
                    OLog.d("异常退出了");
                }
                // Once stopped, nothing is posted to the UI, because the screen is being
                // destroyed.
                if (!stopPressVideo) {
                    if (succeed != 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissCustomProcessDialog();
                                OLog.d("压缩完成...");
                                // The parameter holds selAudioPath from composeVideoAudio. When it
                                // is blank, the extracted original audio is merged with the
                                // compressed video instead.
                                if (!StringUtils.isNullWithTrim(outVideoPath)) {
                                    composeMusicAndAudio(outVideoPath, pfpath);
                                } else {
                                    composeMusicAndAudio(ffAudioPath, pfpath);
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissCustomProcessDialog();
                                ToastUtil.show(mContext, "视频处理失败");
                            }
                        });
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing all three players here pairs with onResume, which restarts each one that has a
        // source.
        videoPause();
        if (mAudioPlayer != null) {
            mAudioPlayer.pause();
        }
        if (mMusicPlayer != null) {
            mMusicPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set first, so a running compression stops at its next progress callback and posts
        // nothing to this screen.
        stopPressVideo = true;
        mUnbinder.unbind();
        if (mVideoView != null) mVideoView.stopPlayback();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
            mAudioPlayer.release();
        }
        // Releases the music player and clears the field.
        stopMediaPlayer();

        // Deletes the extracted video, extracted audio and trimmed music. The composed file is
        // kept because it has been handed to another screen, and deletion errors are ignored.
        try {
            if (!StringUtils.isNullWithTrim(ffVideoPath)) {
                File outVideoPathFile = new File(ffVideoPath);
                if (outVideoPathFile.exists()) outVideoPathFile.delete();
            }
            if (!StringUtils.isNullWithTrim(ffAudioPath)) {
                File audioPathFile = new File(ffAudioPath);
                if (audioPathFile.exists()) audioPathFile.delete();
            }
            if (!StringUtils.isNullWithTrim(selAudioPath)) {
                File audioPathFile = new File(selAudioPath);
                if (audioPathFile.exists()) audioPathFile.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the first configured locale on API 24 and later, where Configuration.getLocales
     * exists, and the older locale field before that.
     */
    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? getSystemLocale(config) : getSystemLocaleLegacy(config);
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }

    /**
     * 强制显示客户loading
     */
    private void showCustomProcessDialog() {
        // A new dialog is built on every call; both callers dismiss the previous one first.
        processDiaolog = new PostProcessDialog(this, "音视频合成中");
        processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        // Touching outside does not close it, so it stays until code dismisses it.
        processDiaolog.setCanceledOnTouchOutside(false);
        processDiaolog.show();
    }

    /**
     * 取消显示loading
     */
    private void dismissCustomProcessDialog() {
        // The checks make it harmless to call before any dialog exists or after one is already
        // closed.
        if (processDiaolog != null && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

    /**
     * Nulling the field makes repeated calls harmless and lets onResume and the seek bar skip the
     * player. Errors from stop or release are logged.
     */
    private void stopMediaPlayer() {
        try {
            if (mMusicPlayer != null) {
                mMusicPlayer.stop();
                mMusicPlayer.release();
                mMusicPlayer = null;
            }
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }


    /**
     * Main-thread message hub: 0 shows the compose dialog, 1 hands a finished video on, and 2 only
     * dismisses the dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    dismissCustomProcessDialog();
                    showCustomProcessDialog();
                    processDiaolog.setProcessTxt("音视频合成中");
                    break;

                case 1:
                    final String outVideoPath = (String) msg.obj;
                    dismissCustomProcessDialog();
                    // A missing output file is how a failed compose shows up; the user is told and
                    // the screen stays open.
                    if (!new File(outVideoPath).exists()) {
                        ToastUtils.showShortToast(mContext, "音视频合成失败");
                        return;
                    }
                    mEntityVideo.setPath(outVideoPath);
                    // Release screens use codes 1 to 9 and 11, and edit screens use 12 to 19. Most
                    // edit codes are the release code plus 10, but 19 pairs with 11. Any other
                    // value, including 0 from the one-argument launcher, opens
                    // GardenPutVideoSecretActivity.
                    if (from == 1) {//帖子发布
                        ForumPublishPostActivity.launcherTop(VideoSynthesisLongActivity.this, mEntityVideo);
                    } else if (from == 3) {//二手房买卖
                        HouseSellReleaseActivity.launcherTop(VideoSynthesisLongActivity.this, mEntityVideo);
                    } else if (from == 13) {//二手房买卖编辑
                        HouseSellUpdateActivity.launcherTop(VideoSynthesisLongActivity.this, mEntityVideo);
                    } else if (from == 2) {//二手房出租
                        HouseLeaseReleaseActivity.launcherTop(VideoSynthesisLongActivity.this, mEntityVideo);
                    } else if (from == 12) {//二手房出租编辑
                        HouseLeaseUpdateActivity.launcherTop(VideoSynthesisLongActivity.this, mEntityVideo);
                    } else if (from == 4) {//商铺出租
                        ShopRentalReleaseActivity.launcherTop(VideoSynthesisLongActivity.this, mEntityVideo);
                    }else if (from == 14) {//商铺出租编辑
                        ShopRentalUpdateActivity.launcherTop(VideoSynthesisLongActivity.this, mEntityVideo);
                    }else if (from == 5) {//商铺转让
                        ShopTransferReleaseActivity.launcherTop(VideoSynthesisLongActivity.this, mEntityVideo);
                    }else if (from == 15) {//商铺转让编辑
                        ShopTransferUpdateActivity.launcherTop(VideoSynthesisLongActivity.this, mEntityVideo);
                    } else if (from == 6) {//生意转让
                        BussinessTransferReleaseActivity.launcherTop(VideoSynthesisLongActivity.this, mEntityVideo);
                    }else if (from == 16) {//生意转让编辑
                        BussinessTransferUpdateActivity.launcherTop(VideoSynthesisLongActivity.this, mEntityVideo);
                    } else if (from == 7) {//二手市场
                        SecondHandMarketReleaseActivity.launcherTop(VideoSynthesisLongActivity.this, mEntityVideo);
                    }else if (from == 17) {//二手市场编辑
                        SecondHandMarketUpdateActivity.launcherTop(VideoSynthesisLongActivity.this, mEntityVideo);
                    } else if (from == 8) {//新车专区
                        CarSpecificReleaseActivity.launcherTop(VideoSynthesisLongActivity.this, mEntityVideo);
                    }else if (from == 18) {//新车专区编辑
                        CarSpecificUpdateActivity.launcherTop(VideoSynthesisLongActivity.this, mEntityVideo);
                    } else if (from == 11) {//信息速发
                        InformationQuickReleaseActivity.launcherTop(VideoSynthesisLongActivity.this, mEntityVideo);
                    }else if (from == 19) {//信息速发编辑
                        InformationQuickUpdateActivity.launcherTop(VideoSynthesisLongActivity.this, mEntityVideo);
                    } else if (from == 9) {//商品评价
                        EbussinessEvaluateSubmitActivity.launcherTop(VideoSynthesisLongActivity.this, mEntityVideo);
                    }else{
                        GardenPutVideoSecretActivity.launcher(VideoSynthesisLongActivity.this,mEntityVideo);
                    }

                    // Editing screens still on the activity stack are finished, so going back from
                    // the target screen does not return to them; this screen finishes last.
                    Activity picSelectActivity = OActivityStack.create().findActivity(VideoEditActivity.class);
                    if (picSelectActivity != null) {
                        picSelectActivity.finish();
                    }
                    Activity gardenVideoSecretMainActivity=OActivityStack.create().findActivity(GardenVideoSecretMainActivity.class);
                    if (gardenVideoSecretMainActivity != null) {
                        gardenVideoSecretMainActivity.finish();
                    }
                    finish();
                    break;

                case 2:
                    dismissCustomProcessDialog();
                    break;
            }
        }
    };
}
