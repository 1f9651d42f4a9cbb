/*
 * Drives scanning as a loop between the main thread and a decoding thread. The constructor starts
 * the thread and the preview, then asks the camera for one preview frame addressed to the thread's
 * handler. The thread decodes the part of the frame inside the framing rect and answers with
 * DECODE_SUCCEEDED or DECODE_FAILED. A failure asks for the next frame, while a success hands the
 * code to the activity and asks for none. AUTO_FOCUS replies keep focus requests going while state
 * is PREVIEW, and quitSynchronously ends the whole loop.
 */
package com.melritra.zailuliang.zxingscan.decoding;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.melritra.zailuliang.zxingscan.ScanCaptureActivity;
import com.melritra.zailuliang.zxingscan.camera.CameraManager;
import com.melritra.zailuliang.zxingscan.view.ViewfinderView;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scanning: preview frames go to a decoding thread; a found code goes back to the
 * activity (handleDecode), otherwise the next frame is asked for. It also keeps the camera
 * focusing. Work posted to it runs on the activity's main thread.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * These codes serve both this handler and the decoding thread's handler: DECODE and QUIT go to
     * the thread, and the rest come back here.
     */
    private static final int AUTO_FOCUS = 1;
    private static final int DECODE = 2;
    private static final int DECODE_SUCCEEDED = 3;
    private static final int DECODE_FAILED = 4;
    private static final int QUIT = 5;

    private final ScanCaptureActivity activity;
    private final DecodeThread decodeThread;
    private State state;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    public CaptureActivityHandler(ScanCaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
                                  String characterSet, ViewfinderView viewfinderView) {
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeThread = new DecodeThread(decodeFormats, characterSet);
        decodeThread.start();
        // Starts at SUCCESS because restartPreviewAndDecode acts only from that state.
        state = State.SUCCESS;
        // The preview starts first, since frame and focus requests do nothing while the camera is
        // not previewing.
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AUTO_FOCUS:
                // Keeps focusing for as long as frames are being decoded.
                if (state == State.PREVIEW) {
                    CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case DECODE_SUCCEEDED:
                state = State.SUCCESS;
                activity.handleDecode((Result) message.obj, null);
                break;
            case DECODE_FAILED:
                state = State.PREVIEW;
                // Each failed frame triggers one more one-shot request, so frames are decoded one
                // at a time.
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
                break;
            default:
                break;
        }
    }

    /** Stops decoding and the preview; waits for the decoding thread to end. */
    public void quitSynchronously() {
        // DONE is set first so that an AUTO_FOCUS reply still queued asks for no more focusing.
        state = State.DONE;
        CameraManager.get().stopPreview();
        Handler decodeHandler = decodeThread.getHandler();
        if (decodeHandler != null) {
            Message.obtain(decodeHandler, QUIT).sendToTarget();
        }
        try {
            // Waits at most 500 ms; the thread may still be running when this returns.
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops decode replies still queued, so the activity gets no result after quitting.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
            CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            activity.drawViewfinder();
        }
    }

    /** The decoding thread: turns a preview frame into a code, if the frame shows one. */
    private final class DecodeThread extends Thread {
        private final MultiFormatReader reader = new MultiFormatReader();
        private Handler handler;
        private final Object lock = new Object();

        DecodeThread(Vector<BarcodeFormat> decodeFormats, String characterSet) {
            Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
            if (decodeFormats != null && !decodeFormats.isEmpty()) {
                hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
            }
            if (characterSet != null) {
                hints.put(DecodeHintType.CHARACTER_SET, characterSet);
            }
            reader.setHints(hints);
        }

        /**
         * The constructor asks for this handler right after start(), possibly before run has made
         * it. So this waits in 50 ms slices until the handler exists or the thread has died, and
         * returns null if interrupted or if the thread ended first.
         */
        Handler getHandler() {
            synchronized (lock) {
                while (handler == null && isAlive()) {
                    try {
                        lock.wait(50);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return null;
                    }
                }
                return handler;
            }
        }

        @Override
        public void run() {
            Looper.prepare();
            synchronized (lock) {
                handler = new Handler(Looper.myLooper()) {
                    @Override
                    public void handleMessage(Message message) {
                        if (message.what == DECODE) {
                            decode((byte[]) message.obj, message.arg1, message.arg2);
                        } else if (message.what == QUIT) {
                            Looper looper = Looper.myLooper();
                            if (looper != null) {
                                looper.quit();
                            }
                        }
                    }
                };
                // Wakes callers waiting in getHandler.
                lock.notifyAll();
            }
            Looper.loop();
        }

        private void decode(byte[] data, int width, int height) {
            Rect rect = CameraManager.get().getFramingRect();
            Result result = null;
            try {
                // Clamps the framing rect into the frame, whose width and height arrive as arg1
                // and arg2. For a 640 by 480 frame and a rect at (300, 400) sized 450, the crop is
                // at (300, 400) and sized 340 by 80.
                int left = Math.max(0, Math.min(rect.left, width - 1));
                int top = Math.max(0, Math.min(rect.top, height - 1));
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top,
                        Math.min(rect.width(), width - left), Math.min(rect.height(), height - top), false);
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException | IllegalArgumentException e) {
                // No code in this frame.
            } finally {
                // Clears the reader's state whether or not a code was found, before the next
                // frame.
                reader.reset();
            }
            // Every frame gets exactly one reply, so the loop on the main thread keeps going.
            Message message = result != null
                    ? Message.obtain(CaptureActivityHandler.this, DECODE_SUCCEEDED, result)
                    : Message.obtain(CaptureActivityHandler.this, DECODE_FAILED);
            message.sendToTarget();
        }
    }
}
