/*
 * Draws the overlay over the camera preview from the framing rectangle CameraManager.get()
 * supplies. It puts a translucent mask over the strips around that rectangle, eight bars as its
 * corner brackets, and a 2-pixel line stepping down 5 pixels per draw. Each onDraw reposts an
 * invalidate of the frame's area after 15 ms, which keeps the line moving while the view draws.
 */
package com.melritra.zailuliang.zxingscan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.melritra.zailuliang.zxingscan.camera.CameraManager;

/**
 * Darkens the preview outside the scanning frame and draws the frame's corners with a line that
 * sweeps down through it.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 15L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF42BD56;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cornerLength;
    private final int cornerWidth;
    private int scanLineTop = -1;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled to pixels: at density 2 the brackets are 36 px long and 8 px
        // thick.
        cornerLength = (int) (18 * density);
        cornerWidth = (int) (4 * density);
    }

    @Override
    public void onDraw(Canvas canvas) {
        CameraManager manager = CameraManager.get();
        if (manager == null) {
            return;
        }
        Rect frame = manager.getFramingRect();
        int width = getWidth(), height = getHeight();
        paint.setColor(MASK_COLOR);
        // The side strips cover only the frame's rows, so the four strips never overlap and the
        // mask's alpha is not applied twice anywhere.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        // scanLineTop starts at -1, so the first draw snaps it to frame.top; it then steps 5 px
        // and wraps once it reaches frame.bottom - cornerWidth. With top 100, bottom 400 and
        // cornerWidth 8, it is drawn at 100, 105, ..., 395, then 100 again.
        if (scanLineTop < frame.top || scanLineTop >= frame.bottom - cornerWidth) {
            scanLineTop = frame.top;
        } else {
            scanLineTop += 5;
        }
        canvas.drawRect(frame.left + cornerWidth, scanLineTop, frame.right - cornerWidth, scanLineTop + 2, paint);
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    /** Redraws the frame for a new round of scanning. */
    public void drawViewfinder() {
        invalidate();
    }
}
