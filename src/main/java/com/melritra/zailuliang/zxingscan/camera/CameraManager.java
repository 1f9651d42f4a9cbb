package com.melritra.zailuliang.zxingscan.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.melritra.zailuliang.zxingscan.ZXingLibrary;

import java.io.IOException;

/**
 * The scanner's camera. The camera is a device, and this host has none: openDriver reports that
 * no camera is available, and the scanner shows its own "camera unavailable" answer. What needs
 * no device works: the frame on screen where codes are looked for, and the callbacks that pass
 * preview frames and focus results to the decoding handler.
 */
public final class CameraManager {

    private static final int MIN_FRAME_WIDTH = 240;
    private static final int MAX_FRAME_WIDTH = 675;
    private static CameraManager cameraManager;

    private final Context context;
    private final PreviewCallback previewCallback = new PreviewCallback();
    private final AutoFocusCallback autoFocusCallback = new AutoFocusCallback();
    private Camera camera;
    private Rect framingRect;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Opens the camera and shows its preview on holder.
     *
     * @throws IOException when no camera is available, as here
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera available");
            }
        }
        camera.setPreviewDisplay(holder);
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        previewing = false;
    }

    public Camera getCamera() {
        return camera;
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

    /** Frames are asked for one at a time, each with its own callback. */
    public boolean isUseOneShotPreviewCallback() {
        return true;
    }

    public PreviewCallback getPreviewCallback() {
        return previewCallback;
    }

    public AutoFocusCallback getAutoFocusCallback() {
        return autoFocusCallback;
    }

    /** Asks for one preview frame, delivered to handler as message what. */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, message);
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /** Asks the camera to focus; the result goes to handler as message what. */
    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, message);
            camera.autoFocus(autoFocusCallback);
        }
    }

    public void setTorch(boolean on) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    /**
     * The square in the middle of the screen where codes are looked for: five eighths of the
     * screen width, kept between 240 and 675 pixels.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            Point screen = new Point(ZXingLibrary.screenWidthPx, ZXingLibrary.screenHeightPx);
            if (screen.x <= 0 || screen.y <= 0) {
                screen.x = context.getResources().getDisplayMetrics().widthPixels;
                screen.y = context.getResources().getDisplayMetrics().heightPixels;
            }
            int width = Math.max(MIN_FRAME_WIDTH, Math.min(MAX_FRAME_WIDTH, screen.x * 5 / 8));
            int leftOffset = (screen.x - width) / 2;
            int topOffset = (screen.y - width) / 3;
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + width);
        }
        return framingRect;
    }

    /** Hands each preview frame (its bytes, width and height) to the decoding handler. */
    public static final class PreviewCallback implements Camera.PreviewCallback {
        private Handler previewHandler;
        private int previewMessage;

        public void setHandler(Handler previewHandler, int previewMessage) {
            this.previewHandler = previewHandler;
            this.previewMessage = previewMessage;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            if (previewHandler != null) {
                Message message = previewHandler.obtainMessage(previewMessage, size.width, size.height, data);
                message.sendToTarget();
                previewHandler = null;
            }
        }
    }

    /** Tells the decoding handler a focus attempt is over, so it can ask for the next. */
    public static final class AutoFocusCallback implements Camera.AutoFocusCallback {
        private static final long AUTOFOCUS_INTERVAL_MS = 1500L;
        private Handler autoFocusHandler;
        private int autoFocusMessage;

        public void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
            this.autoFocusHandler = autoFocusHandler;
            this.autoFocusMessage = autoFocusMessage;
        }

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (autoFocusHandler != null) {
                Message message = autoFocusHandler.obtainMessage(autoFocusMessage, success);
                autoFocusHandler.sendMessageDelayed(message, AUTOFOCUS_INTERVAL_MS);
                autoFocusHandler = null;
            }
        }
    }
}
