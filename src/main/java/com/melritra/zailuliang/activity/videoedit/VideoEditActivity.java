/*
 * Picks a window of at most one minute from a longer video and trims it without re-encoding.
 * initData loads the video entity and its duration, and initWidget sets up the slider, the
 * thumbnail strip and the looping preview. setStart is the one place that moves the start point,
 * whether from the slider or a thumbnail tap, and it clamps the value. Next runs clip on a worker
 * thread. The result is posted back to the main thread, which rewrites the entity's path and
 * duration and opens VideoSynthesisActivity. mClipping and mPaused stop the half-second loop
 * runnable from restarting playback while a clip is running or the screen is paused.
 */
package com.melritra.zailuliang.activity.videoedit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.videosynthesis.VideoSynthesisActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.secretgarden.EntityVideo;
import com.melritra.zailuliang.utils.IOUtil;
import com.melritra.zailuliang.utils.amap.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 视频剪辑：时长超过 1 分钟的视频在这里选取至多 1 分钟的一段，剪出后交给视频合成页（同一个 from）。
 * 预览循环播放所选片段；帧条每格一张截图，点一格即从该处开始；拖动滑块微调起点（秒）。
 * 剪辑用 MediaExtractor/MediaMuxer 直接复制所选区间的音视频样本，不重新编码。
 */
public class VideoEditActivity extends BaseActivity {

    /**
     * 最长剪取 1 分钟。
     */
    private static final long MAX_CLIP_MS = 60 * 1000;
    /**
     * 帧条的截图张数。
     */
    private static final int FRAME_COUNT = 10;

    private VideoView mVideoView;
    private RecyclerView mFrameListView;
    private SeekBar mSeekBar;
    private TextView mTimeTv;

    private EntityVideo mEntityVideo;
    /**
     * Passed through unchanged to VideoSynthesisActivity.
     */
    private int from;
    private String path;
    /**
     * Taken as milliseconds from the entity; every time value here is in ms except the µs values
     * passed to clip.
     */
    private long mDurationMs;
    /**
     * Always within 0 to max(0, duration − 60,000) because every change goes through setStart.
     */
    private long mStartMs;
    /**
     * Changed only on the main thread, through posts from the frame thread, so the adapter and the
     * list stay in step.
     */
    private final List<VideoEditInfo> mFrames = new ArrayList<>();
    private FrameAdapter mFrameAdapter;
    /**
     * True from the moment Next is pressed until the result is posted back; blocks a second clip
     * and the preview loop.
     */
    private boolean mClipping;
    private boolean mPaused;

    public static void launcher(Context context, EntityVideo param, int from) {
        Intent intent = new Intent(context, VideoEditActivity.class);
        // NEW_TASK lets a non-Activity context start this screen; CLEAR_TOP reuses an existing
        // task entry instead of stacking a second editor.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pathObj", param);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.video_edit_activity_layout);
        mVideoView = findViewById(R.id.videoview);
        mFrameListView = findViewById(R.id.recyclerview);
        mSeekBar = findViewById(R.id.video_edit_seekbar);
        mTimeTv = findViewById(R.id.video_time_tv);
        findViewById(R.id.base_titlebar_left_icon).setOnClickListener(this);
        TextView rightTv = findViewById(R.id.base_titlebar_right_txt);
        rightTv.setText("下一步");
        rightTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        mEntityVideo = (EntityVideo) getIntent().getSerializableExtra("pathObj");
        from = getIntent().getIntExtra("from", 0);
        path = mEntityVideo != null ? mEntityVideo.getPath() : null;
        // A missing or blank path, or a file that no longer exists, closes the screen before any
        // view is set up.
        if (StringUtils.isNullWithTrim(path) || !new File(path).exists()) {
            ToastUtil.show(mContext, "视频文件不存在");
            finish();
            return;
        }
        mDurationMs = mEntityVideo.getDuration();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // initData may already have called finish; the early return keeps the slider, strip and
        // player from using a null path.
        if (isFinishing()) {
            return;
        }
        initSeekBar();
        initFrameList();
        initVideoView();
        showTime();
    }

    private void initSeekBar() {
        // One step per second of possible start positions.
        mSeekBar.setMax((int) (Math.max(0, mDurationMs - MAX_CLIP_MS) / 1000));
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setStart calls setProgress itself; the fromUser check keeps that call from
                // feeding back into setStart.
                if (fromUser) {
                    setStart(progress * 1000L);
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

    private void initFrameList() {
        mFrameAdapter = new FrameAdapter();
        mFrameListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mFrameListView.setAdapter(mFrameAdapter);
        // Frames are read off the main thread and shown as they arrive.
        new Thread() {
            @Override
            public void run() {
                // Runs on a worker thread; only the add to mFrames and the adapter notify are
                // posted to the UI.
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    mmr.setDataSource(path);
                    File dir = FileDeskAllocator.getDiskCacheDirWithVieoImgs(mContext);
                    int width = DensityUtils.dip2px(mContext, 60);
                    // Stops early once the activity is finishing, so a closed screen does not keep
                    // grabbing frames.
                    for (int i = 0; i < FRAME_COUNT && !isFinishing(); i++) {
                        // Even spacing over the whole video, e.g. 150,000 ms and i = 3 gives
                        // 45,000 ms; getFrameAtTime takes µs, hence the × 1000.
                        long timeMs = mDurationMs * i / FRAME_COUNT;
                        // OPTION_CLOSEST_SYNC returns the nearest sync frame, so the picture can
                        // be a little off from timeMs; the tap still uses timeMs itself.
                        Bitmap bmp = mmr.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        // Frames that fail to decode or save are skipped, so the strip can hold
                        // fewer than ten items and positions need not match i.
                        if (bmp == null) {
                            continue;
                        }
                        // Keeps the aspect ratio at a width of 60 dp, e.g. a 1920×1080 frame at
                        // 180 px wide is 101 px high; the max(1) guards stop division by zero and
                        // zero height.
                        int height = Math.max(1, bmp.getHeight() * width / Math.max(1, bmp.getWidth()));
                        Bitmap scaled = Bitmap.createScaledBitmap(bmp, width, height, true);
                        // Time plus index keeps the names unique, both within one run and across
                        // runs.
                        File out = new File(dir, "edit_" + System.currentTimeMillis() + "_" + i + ".png");
                        if (IOUtil.writeToFile(scaled, out.getPath())) {
                            final VideoEditInfo info = new VideoEditInfo();
                            info.path = out.getPath();
                            info.time = timeMs;
                            mFrameListView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mFrames.add(info);
                                    mFrameAdapter.notifyItemInserted(mFrames.size() - 1);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // No strip; the slider still picks the start.
                } finally {
                    try {
                        // Released in finally so a throw partway through the loop does not leak
                        // the retriever.
                        mmr.release();
                    } catch (Exception e) {
                    }
                }
            }
        }.start();
    }

    private void initVideoView() {
        mVideoView.setVideoPath(path);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The player may prepare after the user has already moved the start, so playback
                // begins at the current mStartMs, not at 0.
                mVideoView.seekTo((int) mStartMs);
                mVideoView.start();
                // Starts the check loop only after preparation, so it never runs against an
                // unprepared player.
                mMainLoopHandler.postDelayed(mLoopRunnable, 500);
            }
        });
    }

    /**
     * Keeps the preview inside the chosen piece: back to its start once the end is passed.
     */
    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mClipping && !mPaused
                    && (mVideoView.getCurrentPosition() >= mStartMs + MAX_CLIP_MS || !mVideoView.isPlaying())) {
                mVideoView.seekTo((int) mStartMs);
                mVideoView.start();
            }
            // Reposts itself every time, even while paused or clipping, so it runs until onDestroy
            // removes it.
            mMainLoopHandler.postDelayed(this, 500);
        }
    };

    private void setStart(long startMs) {
        // Clamps to [0, duration − 60 s], e.g. with 150,000 ms a thumbnail at 135,000 becomes
        // 90,000 and the slider shows 90.
        mStartMs = Math.max(0, Math.min(startMs, Math.max(0, mDurationMs - MAX_CLIP_MS)));
        mSeekBar.setProgress((int) (mStartMs / 1000));
        mVideoView.seekTo((int) mStartMs);
        showTime();
    }

    private void showTime() {
        // The end stops at the video's length, e.g. start 90,000 on a 150,000 ms video shows 01:30
        // - 02:30.
        long endMs = Math.min(mDurationMs, mStartMs + MAX_CLIP_MS);
        mTimeTv.setText("已选取 " + formatTime(mStartMs) + " - " + formatTime(endMs));
    }

    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        // Minutes are not wrapped into hours, e.g. 3,725,000 ms prints 62:05.
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.base_titlebar_left_icon:
                finish();
                break;
            case R.id.base_titlebar_right_txt:
                clipVideo();
                break;
        }
    }

    private void clipVideo() {
        if (mClipping) {
            return;
        }
        mClipping = true;
        // Paused before the work starts; with mClipping set, the loop runnable will not restart
        // it.
        mVideoView.pause();
        showProgressDialog("视频剪辑中");
        // Start and end are captured now, so a slider move during the clip cannot change the range
        // being cut.
        final long startMs = mStartMs;
        final long endMs = Math.min(mDurationMs, mStartMs + MAX_CLIP_MS);
        final File outFile = new File(FileDeskAllocator.getDiskCacheDirWithGardenVideos(mContext),
                "clip_" + System.currentTimeMillis() + ".mp4");
        new Thread() {
            @Override
            public void run() {
                boolean ok;
                try {
                    // ms to µs for MediaExtractor sample times; any exception counts as failure,
                    // the same as a false return.
                    ok = clip(path, outFile.getPath(), startMs * 1000, endMs * 1000);
                } catch (Exception e) {
                    ok = false;
                }
                // An empty or missing output also counts as failure, even when clip returned true.
                final boolean success = ok && outFile.exists() && outFile.length() > 0;
                mMainLoopHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before the isFinishing check, so the flag is reset even when the
                        // screen is closing.
                        mClipping = false;
                        cancelProgressDialog();
                        if (isFinishing()) {
                            return;
                        }
                        if (success) {
                            mEntityVideo.setPath(outFile.getPath());
                            // The new duration is the selected window in ms, e.g. 60,000, not the
                            // trimmed file's measured length.
                            mEntityVideo.setDuration((int) (endMs - startMs));
                            // The synthesis page closes this one when it is done.
                            VideoSynthesisActivity.launcher(mContext, mEntityVideo, from);
                        } else {
                            ToastUtil.show(mContext, "视频剪辑失败");
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Copies the samples of [startUs, endUs] of every audio and video track into a new MP4, from the
     * key frame at or before startUs, with times shifted to begin at 0.
     */
    private static boolean clip(String src, String dst, long startUs, long endUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(src);
            muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            // Maps extractor track index to muxer track index, with −1 for tracks that are not
            // copied.
            int[] indexMap = new int[trackCount];
            // Starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE among copied tracks, so
            // any single sample fits in the buffer.
            int bufferSize = 1024 * 1024;
            boolean anyTrack = false;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    indexMap[i] = muxer.addTrack(format);
                    anyTrack = true;
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                } else {
                    indexMap[i] = -1;
                }
            }
            if (!anyTrack) {
                // Returns before muxer.start, so the finally block only releases a muxer that was
                // never started.
                return false;
            }
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(src);
                String rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                if (rotation != null) {
                    // MediaMuxer takes the orientation hint only before start, so it is set here,
                    // ahead of the first write.
                    muxer.setOrientationHint(Integer.parseInt(rotation));
                }
            } catch (Exception e) {
                // Keeps the default orientation.
            } finally {
                mmr.release();
            }
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Seeking to the previous sync sample means the clip opens on a key frame and can
            // begin a little before startUs.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            muxer.start();
            long firstUs = -1;
            while (true) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                long sampleUs = extractor.getSampleTime();
                // Stops at the first sample of any track past endUs, so the other tracks may end
                // slightly earlier.
                if (sampleUs > endUs) {
                    break;
                }
                int track = extractor.getSampleTrackIndex();
                if (track >= 0 && indexMap[track] >= 0) {
                    if (firstUs < 0) {
                        // The first copied sample sets time 0 for all tracks, e.g. a key frame at
                        // 28.5 s for a 30 s start makes a 29 s sample 500,000 µs; max(0) keeps any
                        // earlier sample at 0.
                        firstUs = sampleUs;
                    }
                    info.presentationTimeUs = Math.max(0, sampleUs - firstUs);
                    // The extractor's sync flag is turned into the muxer's key-frame flag, which
                    // keeps seeking working in the output.
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(indexMap[track], buffer, info);
                }
                extractor.advance();
            }
            muxer.stop();
            // True only if at least one sample was written.
            return firstUs >= 0;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set before pausing, so the loop runnable does not resume playback while the screen is
        // hidden.
        mPaused = true;
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super and before stopPlayback, so no pending check runs against a
        // released player.
        mMainLoopHandler.removeCallbacks(mLoopRunnable);
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }

    /**
     * 帧条：每格一张截图，点击从该截图的时间开始选取。
     */
    private class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // 60 dp wide, the same width the frame thread scales to, so the bitmaps fill the cells
            // without extra scaling.
            int width = DensityUtils.dip2px(mContext, 60);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final VideoEditInfo info = mFrames.get(position);
            ImageView imageView = (ImageView) holder.itemView;
            // Decodes the saved PNG on the main thread each time the cell is bound.
            imageView.setImageBitmap(BitmapFactory.decodeFile(info.path));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through setStart, so a late thumbnail is clamped to the last valid
                    // start.
                    setStart(info.time);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mFrames.size();
        }
    }
}
