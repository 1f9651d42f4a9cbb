/*
 * Lays out and edits six picture squares in a three-column grid where square 0, the cover, spans
 * two by two. mImagePaths holds each square's path and decides what is drawn. showImage turns a
 * path into a down-sampled bitmap, and onLayout fills any square still blank once the view has a
 * width. All touches are taken from the children and fed to a GestureDetector: a tap goes through
 * choosePicture to the Listener, whose result comes back in fillItemImage, while a long press sets
 * mDragIndex so that onTouchEvent moves the square and swaps the two paths on release.
 */
package com.melritra.zailuliang.view.dragsquareimage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Six picture squares: a large cover square and five small ones (three columns, the cover taking
 * two by two). Tapping a square asks camera or album and hands the choice to the Listener with
 * the square's index; the picture comes back through fillItemImage. A long press picks a picture
 * up, and dropping it on another square swaps the two.
 */
public class DraggableSquareView extends ViewGroup {

    private static final int SQUARE_COUNT = 6;
    private final SquareImageView[] mSquares = new SquareImageView[SQUARE_COUNT];
    /**
     * null marks an empty square. Index i always belongs to mSquares[i], so swapping paths moves
     * pictures without moving views.
     */
    private final String[] mImagePaths = new String[SQUARE_COUNT];
    private final GestureDetector mGestureDetector;
    private Listener mListener;
    /**
     * 4dp in pixels, used between cells both when measuring and when laying out.
     */
    private int mGap;
    /** Square being dragged, or -1. */
    private int mDragIndex = -1;
    /**
     * Touch point at the long press; drag offsets are measured from it.
     */
    private float mDownX, mDownY;

    public DraggableSquareView(Context context) {
        this(context, null);
    }

    public DraggableSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (4 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < SQUARE_COUNT; i++) {
            mSquares[i] = new SquareImageView(context);
            mSquares[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            mSquares[i].setBackgroundColor(0xFFF2F2F2);
            addView(mSquares[i]);
        }
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true keeps the detector tracking this gesture, so the tap and the long
                // press can be reported.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int index = findSquare(e.getX(), e.getY());
                if (index >= 0) {
                    choosePicture(index);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int index = findSquare(e.getX(), e.getY());
                // Only a square that holds a picture can be picked up; a long press on an empty
                // one is ignored.
                if (index >= 0 && mImagePaths[index] != null) {
                    mDragIndex = index;
                    mDownX = e.getX();
                    mDownY = e.getY();
                    // Brought to front and enlarged by 10% so it draws above the others while it
                    // is dragged.
                    mSquares[index].bringToFront();
                    mSquares[index].setScaleX(1.1f);
                    mSquares[index].setScaleY(1.1f);
                    // Stops a scrolling parent from taking the gesture over while the square is
                    // being moved.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Puts a picture into a square. A new picture (isModify false) goes into the first empty square
     * from imageStatus on; a changed one replaces the picture of square imageStatus.
     */
    public void fillItemImage(int imageStatus, String imagePath, boolean isModify) {
        int index = imageStatus;
        if (!isModify) {
            index = -1;
            // Searches forward from imageStatus and wraps around: with imageStatus 2 and squares 2
            // and 3 taken, the picture goes into 4; with all six taken, index stays -1 and nothing
            // changes.
            for (int i = 0; i < SQUARE_COUNT; i++) {
                if (mImagePaths[(imageStatus + i) % SQUARE_COUNT] == null) {
                    index = (imageStatus + i) % SQUARE_COUNT;
                    break;
                }
            }
        }
        // Also drops a modify whose imageStatus lies outside 0 to 5.
        if (index < 0 || index >= SQUARE_COUNT) {
            return;
        }
        mImagePaths[index] = imagePath;
        showImage(index);
    }

    /**
     * The picture path of each square, by index 0 (cover) to 5; null for an empty square.
     */
    public SparseArray<String> getImageUrls() {
        // Every index from 0 to 5 is put, so size() is always 6 and empty squares map to null.
        SparseArray<String> urls = new SparseArray<String>();
        for (int i = 0; i < SQUARE_COUNT; i++) {
            urls.put(i, mImagePaths[i]);
        }
        return urls;
    }

    private void showImage(int index) {
        String path = mImagePaths[index];
        // A null path clears the square. Before the first layout the width is 0 and no target size
        // can be worked out, so the square stays blank until onLayout calls back here.
        if (path == null || getWidth() == 0) {
            mSquares[index].setImageDrawable(null);
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The target is the square's approximate width: on a 1080 px wide view the cover gets 720
        // and a small square 360.
        int target = Math.max(1, getWidth() / 3 * (index == 0 ? 2 : 1));
        options.inSampleSize = 1;
        // Doubles the sample size while one more halving would stay at or above the target: a 4000
        // px wide photo decodes at 1/4 (1000 px) for the cover and at 1/8 (500 px) for a small
        // square.
        while (options.outWidth / (options.inSampleSize * 2) >= target) {
            options.inSampleSize *= 2;
        }
        // The bounds pass above only read the size; this second pass decodes the pixels.
        options.inJustDecodeBounds = false;
        mSquares[index].setImageBitmap(BitmapFactory.decodeFile(path, options));
    }

    private void choosePicture(final int index) {
        if (mListener == null) {
            return;
        }
        // Captured at tap time, so the listener learns whether the square already had a picture
        // that is to be replaced rather than filled.
        final boolean isModify = mImagePaths[index] != null;
        new AlertDialog.Builder(getContext())
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is the camera entry and item 1 the album entry.
                        if (which == 0) {
                            mListener.takePhoto(index, isModify);
                        } else {
                            mListener.pickImage(index, isModify);
                        }
                    }
                }).show();
    }

    private int findSquare(float x, float y) {
        for (int i = 0; i < SQUARE_COUNT; i++) {
            // The dragged square is skipped, so a drop is tested against the square beneath the
            // finger and not the one being carried.
            if (i == mDragIndex) {
                continue;
            }
            SquareImageView v = mSquares[i];
            // Uses layout bounds, which ignore translation and scale, so the dragged square's
            // moved and enlarged look does not change the hit test.
            if (x >= v.getLeft() && x < v.getRight() && y >= v.getTop() && y < v.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every event keeps the children from handling touches; all taps and drags arrive
        // in onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, also during a drag, so it can report the long press that
        // starts one.
        mGestureDetector.onTouchEvent(event);
        if (mDragIndex < 0) {
            return true;
        }
        SquareImageView dragged = mSquares[mDragIndex];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The offset is taken from the long-press point, so the square follows the finger
                // from where it was grabbed.
                dragged.setTranslationX(event.getX() - mDownX);
                dragged.setTranslationY(event.getY() - mDownY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a real release can drop; a cancel just returns the square to its place.
                int target = event.getActionMasked() == MotionEvent.ACTION_UP ? findSquare(event.getX(), event.getY()) : -1;
                dragged.setTranslationX(0);
                dragged.setTranslationY(0);
                dragged.setScaleX(1f);
                dragged.setScaleY(1f);
                int from = mDragIndex;
                // Cleared before the swap so the next touch starts without a drag.
                mDragIndex = -1;
                if (target >= 0) {
                    // Swapping with an empty square moves the picture there and leaves the
                    // original square empty, which showImage then clears back to the plus sign.
                    String path = mImagePaths[target];
                    mImagePaths[target] = mImagePaths[from];
                    mImagePaths[from] = path;
                    showImage(target);
                    showImage(from);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // At density 3 on a 1080 px width: gap 12, cell (1080 − 24) / 3 = 352, cover 352 × 2 + 12
        // = 716, and total height 352 × 3 + 24 = 1080, so the grid comes out square.
        int cell = (width - mGap * 2) / 3;
        for (int i = 0; i < SQUARE_COUNT; i++) {
            int size = i == 0 ? cell * 2 + mGap : cell;
            mSquares[i].measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }
        // The height ignores heightMeasureSpec and follows the width alone.
        setMeasuredDimension(width, cell * 3 + mGap * 2);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = (r - l - mGap * 2) / 3;
        // With the numbers above step is 364, so square 1 sits at (728, 0), square 2 at (728,
        // 364), and squares 3 to 5 at y 728.
        int step = cell + mGap;
        // Cover top left over two by two; 1 and 2 down the right; 3, 4, 5 along the bottom.
        int[][] origin = {{0, 0}, {2 * step, 0}, {2 * step, step}, {0, 2 * step}, {step, 2 * step}, {2 * step, 2 * step}};
        for (int i = 0; i < SQUARE_COUNT; i++) {
            SquareImageView v = mSquares[i];
            v.layout(origin[i][0], origin[i][1], origin[i][0] + v.getMeasuredWidth(), origin[i][1] + v.getMeasuredHeight());
        }
        // Pictures set before the view had a width were left blank by showImage; this draws them
        // now that getWidth() is known.
        for (int i = 0; i < SQUARE_COUNT; i++) {
            if (mImagePaths[i] != null && mSquares[i].getDrawable() == null) {
                showImage(i);
            }
        }
    }

    public interface Listener {
        /**
         * imageStatus is the tapped square's index and isModify whether it held a picture; the
         * result is expected back through fillItemImage with the same values.
         */
        void pickImage(int imageStatus, boolean isModify);

        void takePhoto(int imageStatus, boolean isModify);
    }

    /** A square that draws a plus while it has no picture. */
    private static class SquareImageView extends ImageView {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SquareImageView(Context context) {
            super(context);
            mPaint.setColor(Color.GRAY);
            mPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (getDrawable() == null) {
                // The plus arms reach a third of the half-size: a 352 px square gets a plus about
                // 117 px across.
                float cx = getWidth() / 2f, cy = getHeight() / 2f, half = Math.min(cx, cy) / 3;
                canvas.drawLine(cx - half, cy, cx + half, cy, mPaint);
                canvas.drawLine(cx, cy - half, cx, cy + half, mPaint);
            }
        }
    }
}
