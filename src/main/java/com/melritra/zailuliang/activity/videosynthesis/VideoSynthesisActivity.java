/*
 * Lets the user pick background music for a recorded video, previews the mix, and produces the
 * final file that is handed to the screen chosen by the "from" extra. On start it uses FFmpeg to
 * split the source into a video-only file and an audio-only file, plays them together in a
 * VideoView and a looping MediaPlayer, and copies the bundled music from assets into the same
 * cache folder. Choosing a track cuts it to the video length, saves it as bgMusic.mp3 and plays it
 * in a second player; the two seek bars set the volumes. Confirming does one of three things: it
 * hands the original file on, mixes in the chosen music, or, for files of at least 10 MiB, first
 * halves the resolution and bitrate on a worker thread. Results reach the UI through a Handler,
 * whose message 1 routes to the next activity and closes the editing screens.
 */
package com.melritra.zailuliang.activity.videosynthesis;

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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.util.VideoProgressListener;
import com.tangyx.video.ffmpeg.FFmpegCommands;
import com.tangyx.video.ffmpeg.FFmpegRun;
import com.tangyx.video.ffmpeg.VideoCompress;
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
 * @描述 视频合成
 */

public class VideoSynthesisActivity extends BaseActivity {

    /**
     * Source video path taken from the EntityVideo extra; used for the thumbnail, both FFmpeg
     * extractions, compression metadata and the direct hand-off when no music is chosen.
     */
    private String path;//视频路径
    private EntityVideo mEntityVideo;//视频实体
    /**
     * Garden-video cache folder that holds video.mp4, audio.aac, bgMusic.mp3, the copied music
     * assets, Press_ files and the composed outputs.
     */
    private String mTargetPath;
    /**
     * Set only when video extraction ends; while it is blank, onResume does not start the
     * VideoView. It is also the input to compression and to mixing small files.
     */
    private String ffVideoPath;
    /**
     * Set when audio extraction ends; used to resume the original-audio player and as the
     * soundtrack when a large file is compressed with no music chosen.
     */
    private String ffAudioPath;
    /**
     * Path of the cut music, or null when nothing is chosen or "no music" is picked;
     * composeVideoAudio mixes music only when this is non-blank.
     */
    private String selAudioPath;
    /**
     * videoMaxWidth and videoMaxHeight form the preview box computed in initListView, which clamps
     * it to a square.
     */
    private int videoMaxWidth;
    private int videoMaxHeight;
    /**
     * Video length in whole seconds, truncated: 15800 ms gives 15.
     */
    private int time;
    /**
     * Plays the extracted original audio; it is created only when audio extraction starts, so
     * every use checks it for null.
     */
    private MediaPlayer mAudioPlayer;
    /**
     * Player for the cut music; it is replaced on each selection and set back to null by
     * stopMediaPlayer.
     */
    private MediaPlayer mMusicPlayer;
    private List<GardenMusicOption> musicList;
    /**
     * Target path of every file copied from assets, including files that were already on disk;
     * initListView reads it to build the music list.
     */
    private List<String> pathList = new ArrayList<>();
    private GardenMusicOptionListAdapter adapter;
    /**
     * Caller code that picks the next screen after composing; it is 0 when the launcher without
     * the extra was used.
     */
    private int from;

    // R.layout.activity_video_synthesis
    ImageView mTitlebarLeftIcon;
    TextView mTitlebarRightTv;
    VideoView mVideoView;
    AppCompatSeekBar musicSeekBar;
    AppCompatSeekBar audioSeekBar;
    RecyclerView mMusiceListView;
    // R.layout.activity_video_synthesis

    private Unbinder mUnbinder;

    /**
     * Without a "from" extra the value reads as 0, which the handler routes to the garden publish
     * screen. setFlags replaces any flags and addFlags then adds NEW_TASK, so a non-Activity
     * context can start this screen.
     */
    public static void launcher(Context context,
                                EntityVideo param) {
        Intent intent = new Intent(context, VideoSynthesisActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pathObj", param);
        context.startActivity(intent);
    }

    /**
     * Same as the launcher above, but also passes the caller code that decides where the finished
     * video goes.
     */
    public static void launcher(Context context,
                                EntityVideo param, int from) {
        Intent intent = new Intent(context, VideoSynthesisActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pathObj", param);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_video_synthesis);
        // The binding is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mEntityVideo = (EntityVideo) this.getIntent().getSerializableExtra("pathObj");
        from = this.getIntent().getIntExtra("from", 0);
        // mEntityVideo must be present, since getPath is called on it without a null check.
        path = mEntityVideo.getPath();
        // Work starts only for a non-blank path to an existing file; otherwise a toast is shown,
        // the activity finishes and musicList stays null.
        if(StringUtils.isNullWithTrim(path) == false && new File(path).exists() == true) {
            // The thumbnail is taken off the UI thread and any failure is logged, so
            // firstImgPath may stay unset when the video is published.
            new Thread() {
                @Override
                public void run() {
                    try {
                        //截图
                        File out = FileDeskAllocator.getDiskCacheDirWithVieoImgs(mContext);
                        if (!out.exists()) out.mkdirs();
                        // The timestamp in the name keeps repeated launches from overwriting one
                        // thumbnail.
                        File p = new File(out, "thvideo_" + System.currentTimeMillis() + ".png");
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        try {
                            media.setDataSource(path);
                            IOUtil.writeToFile(media.getFrameAtTime(), p.getPath());
                        } finally {
                            // Releasing in finally frees the retriever even when setDataSource
                            // throws.
                            releaseRetriever(media);
                        }
                        // Reached only if writing the frame did not throw, so the entity never
                        // points at a file that failed to be written.
                        mEntityVideo.setFirstImgPath(p.getPath());
                    } catch (Exception e) {
                        OLog.e(e.toString());
                    }
                }
            }.start();
            // Milliseconds to seconds with the fraction dropped; the value sets the music cut
            // length and the compose length.
            time = (int) (mEntityVideo.getDuration() / 1000.0f);
            musicList = new ArrayList<>();
        } else {
            ToastUtil.show(mContext, "视频文件不存在");
            finish();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The order matters. initPlay copies the assets and fills pathList, which initListView
        // reads. initListView then computes videoMaxWidth and videoMaxHeight, which initVideoViews
        // needs.
        initPlay();
        initListView();
        initVideoViews();
    }

    /**
     * Sizes the VideoView to fit the square box from the first frame's aspect. For a 1920x1080
     * frame with a 1080 box, the width is 1080 and the height is 1080*1080/1920.0 = 607.5,
     * truncated to 607.
     */
    private void initVideoViews() {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            mmr.setDataSource(mContext, Uri.parse(path));
            bitmap = mmr.getFrameAtTime();
        } finally {
            releaseRetriever(mmr);
        }
        if(bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Only the frame's size is needed, so the bitmap is recycled right away.
            bitmap.recycle();
            // A square frame goes to the else branch and fills the box exactly; when no frame is
            // decoded the layout is left unchanged.
            if(width > height) {
                mVideoView.getLayoutParams().width = videoMaxWidth;
                mVideoView.getLayoutParams().height = (int) (videoMaxWidth * height/(width*1.0f));
            } else {
                mVideoView.getLayoutParams().width = (int) (videoMaxHeight * width/(height*1.0f));
                mVideoView.getLayoutParams().height = videoMaxHeight;
            }
        }
    }

    /**
     * release() is wrapped so a throw from it is only logged and cannot escape the callers'
     * finally blocks.
     */
    private void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    /**
     * @描述: 复制音乐
     */
    public void copyFilesFromAssets(Context context, String oldPath, String newPath) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            // AssetManager.list returns the entries of a directory and an empty array for a file,
            // so the method recurses into directories and copies leaves. For example,
            // "music/garden/a.mp3" goes to newPath + "/a.mp3".
            String fileNames[] = context.getAssets().list(oldPath);//获取assets目录下的所有文件及目录名
            if (fileNames.length > 0) {//如果是目录
                File file = new File(newPath);
                file.mkdirs();//创建目录
                for (String fileName : fileNames) {
                    copyFilesFromAssets(context, oldPath + "/" + fileName, newPath + "/" + fileName);
                }
            } else {//如果是文件
                // Recorded before the existence check so tracks copied on an earlier launch still
                // show up in the list.
                pathList.add(newPath);
                File otf = new File(newPath);
                // Existing files are not copied again, so the asset copy happens once for each
                // cache folder.
                if(otf.exists() == true)
                    return;
                is = context.getAssets().open(oldPath);
                fos = new FileOutputStream(new File(newPath));
                byte[] buffer = new byte[1024];
                int byteCount;
                // Copies in 1 KiB chunks until read returns -1 at end of stream.
                while ((byteCount = is.read(buffer)) != -1) {//循环从输入流读取 buffer字节
                    fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
                }
                fos.flush();//刷新缓冲区
            }
        } catch (Exception e) {
            OLog.e(e.toString());
        } finally {
            // Each stream is closed in its own try, so a failing close on the output does not
            // leave the input open.
            try {
                if(null != fos) fos.close();
            } catch(IOException ex) {
                OLog.e(ex.toString());
            }
            try {
                if (null != is) is.close();
            } catch(IOException ex) {
                OLog.e(ex.toString());
            }
        }
    }

    /**
     * Appends straight to musicList; used for the fixed "no music" entry, which must come first.
     */
    private void addMusicToList(String title, int resid, String musicPath) {
        GardenMusicOption o = new GardenMusicOption();
        o.setTitle(title);
        o.setResid(resid);
        o.setMusicpath(musicPath);
        musicList.add(o);
    }

    /**
     * Builds an option without adding it, so initListView can place it by its slot number first.
     */
    private GardenMusicOption createMusic(String title, int resid, String musicPath) {
        GardenMusicOption o = new GardenMusicOption();
        o.setTitle(title);
        o.setResid(resid);
        o.setMusicpath(musicPath);
        return o;
    }

    private void initPlay() {
        mTargetPath = FileDeskAllocator.getDiskCacheDirWithGardenVideos(mContext).getPath();
        File f = new File(mTargetPath);
        if(!f.exists()) f.mkdirs();
        // Starts the asynchronous extraction chain; the asset copy below runs on this thread and
        // finishes before initListView reads pathList.
        extractVideo();
        copyFilesFromAssets(this, "music/garden", mTargetPath);
        // SeekBar's default maximum is 100, so 50 starts the volume at 0.5.
        musicSeekBar.setProgress(50);
        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
               // Maps progress 0..100 to a MediaPlayer volume of 0.0..1.0 on both channels; the
               // player may not exist yet, hence the null check.
               float x = progress / 100.0f;
                if(mMusicPlayer != null)
                    mMusicPlayer.setVolume(x, x);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
        audioSeekBar.setProgress(50);
        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float x = progress / 100.0f;
                if(mAudioPlayer != null)
                    mAudioPlayer.setVolume(x, x);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
    }

    private void extractVideo() {
        final String outVideo = mTargetPath + "/video.mp4";
        // First step of a two-step chain: when the video-only file is written, extractAudio
        // starts, so the two FFmpeg jobs never run at once.
        FFmpegRun.execute(FFmpegCommands.extractVideo(path, outVideo), new FFmpegRun.FFmpegRunListener() {
            @Override
            public void onStart() {
                OLog.e("extractVideo ffmpeg start...");
                // This dialog stays up across both steps and is cancelled only in extractAudio's
                // onEnd.
                showProgressDialog("视频初始化");
            }

            @Override
            public void onEnd(int rc) {
                OLog.e("extractVideo ffmpeg end...");
                // If the activity is gone, the chain stops here, ffVideoPath stays unset and no
                // view is touched.
                if (isDestoryed()) return;
                ffVideoPath = outVideo;
                extractAudio();
            }
        });
    }

    private void extractAudio() {
        final String outAudio = mTargetPath + "/audio.aac";
        FFmpegRun.execute(FFmpegCommands.extractAudio(path, outAudio), new FFmpegRun.FFmpegRunListener() {
            @Override
            public void onStart() {
                // Created at the start so the null checks in onPause, onResume and the seek-bar
                // listener pass once extraction is under way.
                mAudioPlayer = new MediaPlayer();
            }

            @Override
            public void onEnd(int rc) {
                OLog.e("extractAudio ffmpeg end...");
                // Cancelled before the destroyed check so the dialog closes in both cases.
                cancelProgressDialog();
                if (isDestoryed()) return;
                ffAudioPath = outAudio;
                mVideoView.setVideoPath(ffVideoPath);
                // Restarting on completion loops the video; the audio loops on its own through
                // setLooping, so the two tracks are not resynchronised.
                mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mVideoView.start();
                    }
                });
                mVideoView.start();
                try {
                    // prepare() is synchronous; if the extracted audio cannot be read, the
                    // exception is logged and only the video plays.
                    mAudioPlayer.setDataSource(ffAudioPath);
                    mAudioPlayer.setLooping(true);
                    mAudioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // The starting volume is read from musicSeekBar's current progress.
                            float x = musicSeekBar.getProgress() / 100.0f;
                            mAudioPlayer.setVolume(x, x);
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

    /**
     * @描述: 初始化ListView
     */
    private void initListView() {
        //添加默认选项
        addMusicToList("无音乐", R.drawable.video_music_no, "");
        // Slot numbers fix the display order (running, story, nostalgia, memory, grace) whatever
        // order the assets were listed in; a path that matches none of the names is dropped.
        Map<Integer, GardenMusicOption> tempMap = new HashMap<Integer, GardenMusicOption>();
        for (String path: pathList) {
            if(path.contains("video_music_running") == true) {
                tempMap.put(1, createMusic("奔跑", R.drawable.video_music_running, path));
            } else if(path.contains("video_music_story") == true) {
                tempMap.put(2, createMusic("故事", R.drawable.video_music_story, path));
            } else if(path.contains("video_music_nostalgia") == true) {
                tempMap.put(3, createMusic("怀旧", R.drawable.video_music_nostalgia, path));
            } else if(path.contains("video_music_memory") == true) {
                tempMap.put(4, createMusic("回忆", R.drawable.video_music_memory, path));
            } else if(path.contains("video_music_grace") == true) {
                tempMap.put(5, createMusic("优雅", R.drawable.video_music_grace, path));
            }
        }
        // Copies the options in slot order after the "no music" entry added above.
        for(int i = 1; i <= tempMap.size(); ++i) {
            if(tempMap.containsKey(i) == true) {
                musicList.add(tempMap.get(i));
            }
        }
        // Six tiles share the screen width minus 70dp. On a 1080-px screen where 1dp is 3px, (1080
        // - 210) / 6 = 145 px per tile.
        int itemSize = (mAppcation.mScreenW - DensityUtils.dip2px(mContext,70))/6;
        adapter = new GardenMusicOptionListAdapter(musicList, itemSize, itemSize);
        adapter.setCallBack(new GardenMusicOptionListAdapter.CallBack() {
            @Override
            public void onItemClick(GardenMusicOption data) {
                // A blank path marks the "no music" entry.
                if(StringUtils.isNullWithTrim(data.getMusicpath()) == false) {
                    // The current music stops at once, so the old track does not keep playing
                    // while the new one is being cut.
                    stopMediaPlayer();
                    cutSelectMusic(data.getMusicpath());
                } else {
                    // Clearing this makes composeVideoAudio skip mixing and stops onResume from
                    // restarting music.
                    selAudioPath = null;
                    stopMediaPlayer();
                }
            }
        });
        mMusiceListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mMusiceListView.setAdapter(adapter);
        // tempM and tempN are the vertical space taken by the controls above and below the
        // preview, each built from the tile size plus a fixed dp margin.
        int tempM = itemSize + DensityUtils.dip2px(mContext,60);
        int tempN = itemSize + DensityUtils.dip2px(mContext,120);
        // With a 2340-px screen, a 126-px navigation bar, 3 px per dp and 145-px tiles: 2340 - 126
        // - 150 - 325 - 505 = 1234.
        videoMaxHeight = (DensityUtils.getScreenH(mContext)
                - DensityUtils.getNavigationBarHeight(mContext)
                - DensityUtils.dip2px(mContext,50)
                - tempM
                - tempN);
        videoMaxWidth = DensityUtils.getScreenW(mContext);
        // Both sides become the smaller value, so in that example the box is 1080x1080.
        if(videoMaxHeight > videoMaxWidth) {
            videoMaxHeight = videoMaxWidth;
        } else {
            videoMaxWidth = videoMaxHeight;
        }
    }

    /**
     * @描述:截取选中音乐
     */
    private void cutSelectMusic(final String sourcePath) {
        // A fixed name means each new selection overwrites the previous cut.
        final String musicPath = mTargetPath + "/bgMusic.mp3";
        // Cuts the chosen track to `time` seconds so its length matches the video.
        FFmpegRun.execute(FFmpegCommands.cutIntoMusic(sourcePath, time, musicPath),
                new FFmpegRun.FFmpegRunListener() {
            @Override
            public void onStart() {
                OLog.e("cutSelectMusic ffmpeg start...");
            }

            @Override
            public void onEnd(int rc) {
                OLog.e("cutSelectMusic ffmpeg end...");
                if (isDestoryed()) return;
                selAudioPath = musicPath;
                // Stopped again because another cut may have started a player since the click.
                stopMediaPlayer();
                mMusicPlayer = new MediaPlayer();
                try {
                    mMusicPlayer.setDataSource(musicPath);
                    mMusicPlayer.setLooping(true);
                    mMusicPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            float x = musicSeekBar.getProgress() / 100.0f;
                            mp.setVolume(x, x);
                            mp.start();
                        }
                    });
                    // Prepared asynchronously; onPrepared reads musicSeekBar at that moment, so a
                    // slider change made during the cut still applies.
                    mMusicPlayer.prepareAsync();
                } catch (Exception e) {
                    OLog.e(e.toString());
                }
            }
        });
    }

    /**
     * @描述 处理音视频合成消息
     */
    Handler handler = new Handler(){
        // Runs on the looper of the thread that built the activity. Message 0 shows the progress
        // dialog, 1 carries the finished file path, and 2 only closes the dialog.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The old dialog is dismissed first because showCustomProcessDialog always
                    // creates a new instance and replaces the field.
                    dismissCustomProcessDialog();
                    showCustomProcessDialog();
                    processDiaolog.setProcessTxt("音视频合成中");
                    break;
                case 1:
                    final String v = (String) msg.obj;
                    dismissCustomProcessDialog();
                    // The file's existence is the only success test applied to the composed or
                    // original output.
                    if(new File(v).exists() == true) {
                        // The entity now points at the new file, and it is this entity that the
                        // next screen receives.
                        mEntityVideo.setPath(v);
                        //来自社区
                        if (from == 1) {
                            ForumPublishPostActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        }
                        //买房
                        else if (from == 3) {
                            HouseSellReleaseActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        }
                        //买房修改
                        else if (from == 13) {
                            HouseSellUpdateActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        }
                        //住房
                        else if (from == 2) {
                            HouseLeaseReleaseActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        }
                        //住房修改
                        else if (from == 12) {
                            HouseLeaseUpdateActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        }
                        //出租
                        else if (from == 4) {
                            ShopRentalReleaseActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        }
                        //出租修改
                        else if (from == 14) {
                            ShopRentalUpdateActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        }
                        //转让
                        else if (from == 5) {
                            ShopTransferReleaseActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        }
                        //转让修改
                        else if (from == 15) {
                            ShopTransferUpdateActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        }
                        // 生意转让
                        else if (from == 6) {
                            BussinessTransferReleaseActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        }
                        // 生意转让修改
                        else if (from == 16) {
                            BussinessTransferUpdateActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        }
                        // 二手交易 新增
                        else if (from == 7) {
                            SecondHandMarketReleaseActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        }
                        // 二手交易 修改
                        else if (from == 17) {
                            SecondHandMarketUpdateActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        }
                        // 车企 新增
                        else if (from == 8) {
                            CarSpecificReleaseActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        }
                        // 车企 更新
                        else if (from == 18) {
                            CarSpecificUpdateActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        }
                        // 快速发布 新增
                        else if (from == 11) {
                            InformationQuickReleaseActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        }
                        // 快速发布 修改
                        else if (from == 19) {
                            InformationQuickUpdateActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        }

                        // 评价
                        else if (from == 9) {
                            EbussinessEvaluateSubmitActivity.launcherTop(VideoSynthesisActivity.this, mEntityVideo);
                        }
                        //来自花园
                        else {
                            GardenPutVideoSecretActivity.launcher(VideoSynthesisActivity.this, mEntityVideo);
                        }

                        // The video edit and garden screens are closed so going back does not
                        // return to the editing flow.
                        Activity v1 = OActivityStack.create().findActivity(VideoEditActivity.class);
                        if(v1 != null) v1.finish();
                        Activity v2 = OActivityStack.create().findActivity(GardenVideoSecretMainActivity.class);
                        if(v2 != null) v2.finish();
                        finish();
                    } else {
                        ToastUtils.showShortToast(mContext, "音视频合成失败");
                    }
                    break;
                case 2:
                    //停止处理
                    dismissCustomProcessDialog();
                    break;
                default:break;
            }
        }
    };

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
        // Restarts only after extraction has set ffVideoPath, so a resume during extraction plays
        // nothing.
        if (!mVideoView.isPlaying() && StringUtils.isNullWithTrim(ffVideoPath) == false) {
            mVideoView.start();
        }
        // Each player resumes only if it exists and its source path is set, matching what onPause
        // paused.
        if (mAudioPlayer != null && !mAudioPlayer.isPlaying() && StringUtils.isNullWithTrim(ffAudioPath) == false) {
            mAudioPlayer.start();
        }
        if (mMusicPlayer != null && !mMusicPlayer.isPlaying() && StringUtils.isNullWithTrim(selAudioPath) == false) {
            mMusicPlayer.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_titlebar_left_icon:
                onBackPressed();
                break;
            case R.id.base_titlebar_right_txt:
                // The right title-bar text is the confirm action that starts composing.
                composeVideoAudio();//合成
                break;
        }
    }

    /**
     * Combines the video at vPath with the audio at mPath into a file named by timestamp. The
     * length passed is one less than the truncated seconds: a 15.8 s video gives 14.
     */
    private void composeMusicAndAudio(final String mPath, final String vPath) {
        final String videoAndAudio = mTargetPath + "/" + System.currentTimeMillis() + "_videoMusicAudio.mp4";
        FFmpegRun.execute(FFmpegCommands.composeVideo(vPath, mPath, videoAndAudio, (time - 1)),
                new FFmpegRun.FFmpegRunListener() {
            @Override
            public void onStart() {
                OLog.e("videoAndAudio ffmpeg start...");
                // Posted through the handler so the dialog is created on the handler's looper.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onEnd(int rc) {
                OLog.e("videoAndAudio ffmpeg end...");
                // Nothing is routed if the activity was destroyed during the job.
                if (isDestoryed()) return;
                handleVideoNext(videoAndAudio);
            }
        });
    }

    /**
     * Sends message 1 with the path; the handler checks that the file exists and moves on to the
     * next screen.
     */
    private void handleVideoNext(final String v) {
        Message m = new Message();
        m.what = 1;
        m.obj = v;
        handler.sendMessage(m);
    }

    private void composeVideoAudio() {
        File temp = new File(path);
        // 10 * 1024 * 1024 = 10485760 bytes; a file of this size or larger is compressed first.
        if(temp.exists() == true && temp.length() >= (10 * 1024 * 1024)) {
            pressfile(selAudioPath);
        } else {
            if (!StringUtils.isNullWithTrim(selAudioPath)) {
                composeMusicAndAudio(selAudioPath, ffVideoPath);
            } else {
                // A small file with no music is passed on as the original, with no FFmpeg step.
                handleVideoNext(path);
            }
        }
    }

    /**
     * @描述 开启视频压缩
     */
    private void pressfile(final String tselAudioPath) {
        dismissCustomProcessDialog();
        showCustomProcessDialog();
        processDiaolog.setProcessVisible();
        // Reset so a cancel from an earlier run does not abort this one.
        stopPressVideo = false;
        processDiaolog.setProcessTxt("视频处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A timestamped name keeps repeated runs from overwriting each other.
                final String pfpath = FileDeskAllocator.getDiskCacheDirWithGardenVideos(mContext)
                        + "/Press_" + System.currentTimeMillis() + ".mp4";
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();

                boolean bl = false;
                try {
                    retriever.setDataSource(path);
                    String videoHeight =retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    String videoWidth =retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String videoBitrate =retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                    // Bitrate and size are halved from the source metadata: 1920x1080 at 4000000
                    // bps becomes 960x540 at 2000000 bps. Missing metadata makes the parse throw,
                    // which leads to the failure toast.
                    int bitrate = Integer.parseInt(videoBitrate)/2;
                    int outwidth=Integer.valueOf(videoWidth) / 2;
                    int OutHeight = Integer.valueOf(videoHeight) / 2;
                    // The input is the extracted video-only file, so the output has no audio until
                    // the mixing step adds a track.
                    VideoProcessor.processor(mContext)
                            .input(ffVideoPath).output(pfpath)
                            .bitrate(bitrate).outWidth(outwidth).outHeight(OutHeight)
                            .progressListener(new VideoProgressListener() {
                                @Override
                                public void onProgress(float progress) {
                                    OLog.d("progress" + progress);
                                    // Progress is scaled by 100 for the dialog. The null
                                    // dereference below throws out of process() into the catch
                                    // block and leaves bl false.
                                    processDiaolog.setProcess((int)(progress* 100));
                                    // 通过抛出异常中断压缩
                                    if(stopPressVideo == true){ ((String)null).toCharArray();}
                                }
                            }).process();
                    bl = true;
                } catch (Exception e) {
                    OLog.e(e.toString());
                    OLog.d("异常退出了");
                } finally {
                    releaseRetriever(retriever);
                }

                // After a cancel nothing is posted, so no mixing starts once the activity is
                // closing.
                if(stopPressVideo == false) {
                    if(bl == true){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissCustomProcessDialog();
                                OLog.d("压缩完成...");
                                // With music chosen the music is mixed in; otherwise the extracted
                                // original audio is reattached to the compressed video-only file.
                                if (!StringUtils.isNullWithTrim(tselAudioPath)) {
                                    composeMusicAndAudio(tselAudioPath, pfpath);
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
                                ToastUtil.show(mContext,"视频处理失败");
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
        // Pauses every source that onResume restarts.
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
        // Makes a running compression abort at its next progress callback and skip its follow-up
        // steps.
        stopPressVideo = true;
        mUnbinder.unbind();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
            mAudioPlayer.release();
        }

        // Also sets mMusicPlayer to null, so a late onPrepared has nothing to restart.
        stopMediaPlayer();

        if (mTask != null) mTask.cancel(true);

        //删除临时文件
        try {
            // Only the extracted and cut temporaries are deleted. The copied music assets stay so
            // later launches skip the copy, and composed outputs stay because their path was
            // handed on; delete errors are ignored.
            if (!StringUtils.isNullWithTrim(ffVideoPath)) {
                File f = new File(ffVideoPath);
                if (f.exists()) f.delete();
            }
            if (!StringUtils.isNullWithTrim(ffAudioPath)) {
                File f = new File(ffAudioPath);
                if (f.exists()) f.delete();
            }
            if (!StringUtils.isNullWithTrim(selAudioPath)) {
                File f = new File(selAudioPath);
                if (f.exists()) f.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * @描述 得到语言
     */
    private Locale getLocale() {
        // On API 24 and above the first entry of the locale list is used; older versions read the
        // single locale field.
        Configuration cm = this.getResources().getConfiguration();
        Locale sysLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = getSystemLocale(cm);
        } else {
            sysLocale = getSystemLocaleLegacy(cm);
        }
        return sysLocale;
    }

    public static Locale getSystemLocaleLegacy(Configuration config){
        return config.locale;
    }

    public static Locale getSystemLocale(Configuration config){
        return config.getLocales().get(0);
    }

    /**
     * @描述: 显示视频合成中提示
     */
    private PostProcessDialog processDiaolog;
    /**
     * Written by onDestroy and pressfile and read by the compression worker; true aborts the
     * compression and suppresses its result.
     */
    private boolean stopPressVideo;
    /**
     * A new dialog is built on each call; it does not close on an outside touch.
     */
    private void showCustomProcessDialog() {
        processDiaolog = new PostProcessDialog(this, "音视频合成中");
        processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        processDiaolog.setCanceledOnTouchOutside(false);
        processDiaolog.show();
    }

    /**
     * @描述: 销毁视频提示
     */
    private void dismissCustomProcessDialog() {
        // Safe to call when no dialog was ever shown or it is already closed.
        if (processDiaolog != null && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

    /**
     * Cancelled in onDestroy if it has been set.
     */
    private VideoCompress.VideoCompressTask mTask;
    /**
     * Stops and releases the music player, then sets it to null. A stop in an illegal state
     * throws, and that throw is only logged.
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
}
