/*
 * Runs one microphone recording on its own thread and reports progress through the handler.
 * start() marks the recording as running before the thread exists. run() then opens the
 * MediaRecorder under the object's lock and polls amplitude and elapsed time until isRunning
 * drops. stopRecoding and discardRecording share that lock, the recorder, isRunning, startFailed
 * and startTime with run, so the recorder is not read after it is released.
 */
package com.jason.recordlibrary;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;

/**
 * 录音线程：用系统的 MediaRecorder 把麦克风录成 AAC 写入给定文件。
 * 录音中每 100ms 向 handler 发一次音量（what=1，arg1 为 0-6 的音量级别），
 * 每过一秒发一次已录秒数（what=2，arg1 为秒数）；录满 maxTime 秒后停止计时，
 * 由调用者调用 stopRecoding 结束。
 */
public class RecordThread extends Thread {

    private static final String TAG = "RecordThread";

    /**
     * 录音开始失败（通常是没有录音权限）时 stopRecoding 的返回值
     */
    public static final int NO_PERMISSION = 401;

    private static final int MSG_VOLUME = 1;
    private static final int MSG_TIME = 2;
    private static final int VOLUME_INTERVAL = 100;

    private final int maxTime;
    private final File file;
    private final Handler handler;

    private MediaRecorder recorder;
    /**
     * Volatile because run reads it in its loop while start, stopRecoding and discardRecording
     * write it from other threads.
     */
    private volatile boolean isRunning = false;
    private volatile boolean startFailed = false;
    /**
     * Taken right after recorder.start succeeds; both the per-second messages and the length
     * stopRecoding returns count from it.
     */
    private long startTime;

    public RecordThread(int maxTime, File file, Handler handler) {
        this.maxTime = maxTime;
        this.file = file;
        this.handler = handler;
    }

    @Override
    public synchronized void start() {
        // Counted as running from the call on, so a release right after the press is still
        // seen as the end of a recording.
        isRunning = true;
        super.start();
    }

    @Override
    public void run() {
        // If stopRecoding or discardRecording got the lock before this thread did, startRecorder
        // sees isRunning false and the thread ends without opening the recorder.
        if (!startRecorder()) {
            return;
        }
        int lastSecond = 0;
        while (isRunning) {
            int level = 0;
            // Holding the lock keeps stopRecoding or discardRecording from releasing the recorder
            // between the null check and the amplitude read.
            synchronized (this) {
                if (recorder != null) {
                    // For example an amplitude of 10000 gives 10000 / 4681 = 2, while 32767 gives
                    // 7 and is capped to 6.
                    try {
                        // getMaxAmplitude is 0..32767; every 4681 is one of seven levels.
                        level = Math.min(recorder.getMaxAmplitude() / 4681, 6);
                    } catch (RuntimeException e) {
                        level = 0;
                    }
                }
            }
            send(MSG_VOLUME, level);
            int second = (int) ((System.currentTimeMillis() - startTime) / 1000);
            // A message goes out only when the whole second changes and stays within maxTime. With
            // maxTime 60, second 61 and later are never sent, yet volume polling goes on until a
            // stop call.
            if (second != lastSecond && second <= maxTime) {
                lastSecond = second;
                send(MSG_TIME, second);
            }
            try {
                Thread.sleep(VOLUME_INTERVAL);
            } catch (InterruptedException e) {
                // An interrupt ends polling only; the recorder stays open until stopRecoding or
                // discardRecording releases it.
                break;
            }
        }
    }

    private synchronized boolean startRecorder() {
        if (!isRunning) {
            return false;
        }
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // MediaRecorder needs this order: source, then output format, then encoder and its
            // settings, then prepare before start.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(16000);
            recorder.setAudioEncodingBitRate(32000);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "start recording failed: " + e);
            startFailed = true;
            isRunning = false;
            releaseRecorder();
            file.delete();
            return false;
        }
    }

    private void send(int what, int arg1) {
        if (handler != null) {
            Message msg = handler.obtainMessage(what);
            msg.arg1 = arg1;
            handler.sendMessage(msg);
        }
    }

    /**
     * 是否在录音
     */
    public boolean running() {
        return isRunning;
    }

    /**
     * 结束录音。返回录到的整秒数；不足1秒时删除文件并返回0；开始录音失败时返回 401
     */
    public synchronized int stopRecoding() {
        // Checked before isRunning because a failed start has already cleared isRunning.
        if (startFailed) {
            return NO_PERMISSION;
        }
        if (!isRunning) {
            return 0;
        }
        isRunning = false;
        // Both methods share the lock and isRunning is now false, so startRecorder will return
        // without creating the recorder.
        if (recorder == null) {
            // Released before the recorder even started.
            file.delete();
            return 0;
        }
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no valid audio was captured.
            stopped = false;
        }
        releaseRecorder();
        // For example 1400 ms after start gives 1 and the file is kept, while 900 ms gives 0 and
        // it is deleted; 75 s with maxTime 60 returns 60.
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        if (!stopped || seconds < 1) {
            file.delete();
            return 0;
        }
        return Math.min(seconds, maxTime);
    }

    /**
     * 放弃录音并删除文件
     */
    public synchronized void discardRecording() {
        // Unlike stopRecoding this ignores startFailed and whether a recording ever began; the
        // file is deleted whenever it exists.
        isRunning = false;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // nothing recorded
            }
            releaseRecorder();
        }
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Called only while the object's lock is held; the cleared field is what the polling loop and
     * the stop calls check.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
