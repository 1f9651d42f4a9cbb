/*
 * Plays a list of asset images as a looping frame animation on a translucent SurfaceView drawn
 * above the window. start() launches a worker thread whose run loop calls drawView, which decodes
 * the current asset, stretches it to the view, posts it and advances the frame index with
 * wrap-around, then sleeps mGapTime milliseconds. The volatile running flag is the shared stop
 * signal: stop(), surface destruction, the back key, detaching and an empty path list each clear
 * it, and the loop ends after its current frame. Listener callbacks run on the worker thread,
 * before the first frame and after the loop ends.
 */
package com.melritra.zailuliang.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;

import java.io.IOException;
import java.io.InputStream;

/**
 * 帧动画view 支持assets目录图片播放 支持设置播放图片集合 支持设置监听的接口 支持设置播放的间隔时间
 */
public class FrameAnimationView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /**
     * 一个监听接口 实现此接口就能监听播放开始和结束的状态
     */
    public interface OnFrameFinishedListener {
        void onStop();

        void onStart();
    }

    /**
     * SurfaceHolder
     **/
    private SurfaceHolder mSurfaceHolder;

    /**
     * 画布
     */
    private Canvas mCanvas;

    /**
     * 线程控制变量
     */
    private volatile boolean mIsThreadRunning = true;

    /**
     * 每一帧要画的图片
     */
    private Bitmap mBitmap;

    /**
     * 需要显示的图片数组集合
     */
    private String[] mImgResourcesPath;

    /**
     * 矩形区域
     */
    private Rect mSrcRect, mDestRect;

    /**
     * 画笔
     */
    private Paint mPaint;

    /**
     * 图片总数
     */
    private int totalCount;

    /**
     * 当前帧
     */
    private int mCurrentIndext;

    /**
     * 间隔
     */
    private int mGapTime = 150;
    /**
     * Asset manager from the application instance, used to open every frame file.
     */
    private AssetManager am;
    private Thread mRollThread;
    private OnFrameFinishedListener mOnFrameFinishedListener;

    public FrameAnimationView(Context context) {
        this(context, null);
        initView();
    }

    public FrameAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initView();
    }

    public FrameAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化相关变量
     */
    private void initView() {
        // Registers for surface callbacks and makes the surface translucent and on top, so cleared
        // pixels show what lies beneath.
        mSurfaceHolder = this.getHolder();
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        this.setZOrderOnTop(true);
        am = BaseApplication.getInstance().getAssets();
    }

    /**
     * SurfaceView创建事件
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    /**
     * SurfaceView变化事件
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * 当画面被销毁的时候会被调用 修改线程状态
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Ends the loop once the surface is gone, so the worker stops drawing into it.
        mIsThreadRunning = false;
    }

    /**
     * 具体绘图实现逻辑
     */
    private void drawView() {
        // 当没有设置图片数组资源则退出线程
        if (mImgResourcesPath == null || mImgResourcesPath.length == 0) {
            // An unset or empty list ends the run loop instead of indexing into nothing.
            mIsThreadRunning = false;
            return;
        }
        if (mSurfaceHolder != null) {
            mCanvas = mSurfaceHolder.lockCanvas(); // 获取画布
        }
        try {
            if (mSurfaceHolder != null && mCanvas != null) {
                // Clearing to transparent first removes the previous frame, so it does not show
                // through transparent parts of the new one.
                mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // 获取需要显示的图片
                mBitmap = getImageFromAssetsFile(mImgResourcesPath[mCurrentIndext]);
                mSrcRect = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                // The destination is the whole view, so each frame is stretched to the view's size
                // whatever its own aspect ratio.
                mDestRect = new Rect(0, 0, getWidth(), getHeight());
                mCanvas.drawBitmap(mBitmap, mSrcRect, mDestRect, mPaint);
            }
        } catch (Exception e) {
            OLog.e(e.toString());
        } finally {
            // Wraps to frame 0 after the last; e.g. with 5 paths the index runs 0 to 4 and back to
            // 0.
            if (mCurrentIndext == totalCount - 1) { // 当前帧为最后一帧
                mCurrentIndext = 0;
            } else {
                mCurrentIndext++;
            }
            if (mCanvas != null && mSurfaceHolder != null) {
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
            }
            // Each bitmap is freed right after posting, since a new one is decoded on every pass.
            if (mBitmap != null) {
                mBitmap.recycle();
            }
        }
    }

    /**
     * 实际帧动画执行线程
     */
    @Override
    public void run() {
        if (mOnFrameFinishedListener != null) {
            mOnFrameFinishedListener.onStart();
        }
        synchronized (mSurfaceHolder) {
            // The flag is checked after each frame and sleep, so a stop takes effect within about
            // one gap interval.
            while (mIsThreadRunning) {
                drawView();
                try {
                    Thread.sleep(mGapTime); // 线程休息指定的间隔时间后去做事情
                } catch (Exception e) {
                    OLog.e(e.toString());
                }
            }
        }
        if (mOnFrameFinishedListener != null) {
            mOnFrameFinishedListener.onStop();
        }
    }

    /**
     * 启动线程 让帧动画开始
     */
    public void start() {
        // Restarts from the first frame on a new thread; drawView reads the paths and totalCount
        // set by setImgResourcesPath.
        mCurrentIndext = 0;
        mIsThreadRunning = true;
        mRollThread = new Thread(this);
        mRollThread.start();
    }

    private Bitmap tempImage = null;

    /**
     * 从assets文件夹下读取文件
     *
     * @param fileName
     *            文件名
     * @return Bitmap
     */
    private Bitmap getImageFromAssetsFile(String fileName) {
        try {
            InputStream is = am.open(fileName);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // With inDensity 320 and the screen's dpi as target, the decoder scales each image;
            // e.g. on a 480 dpi screen a 100x100 asset decodes as 150x150.
            opt.inScaled = true;
            opt.inDensity = 320;
            opt.inTargetDensity = DensityUtils.getDisplayMetrics(BaseApplication.getInstance()).densityDpi;
            tempImage = BitmapFactory.decodeStream(is, null, opt);
            is.close();
        } catch (IOException e) {
            OLog.e(e.toString());
            tempImage = null;
        }
        return tempImage;
    }


    /**
     * 设置帧动画播放的图片集合
     *
     * @param imgResourcesPath
     *            图片数组路径 图片放在assets目录下 那么这个参数就是 "路径/图片"
     */
    public void setImgResourcesPath(String[] imgResourcesPath) {
        this.mImgResourcesPath = imgResourcesPath;
        // totalCount is taken from the array here, so the wrap point in drawView follows the
        // latest array.
        this.totalCount = mImgResourcesPath.length;
    }

    /**
     * 设置每一帧的间隔时间
     *
     * @param gapTime
     *            时间值 比如150毫秒
     */
    public void setGapTime(int gapTime) {
        this.mGapTime = gapTime;
    }

    /**
     * 当调用此方法的时候,将停止播放
     */
    public void stop() {
        mIsThreadRunning = false;
    }

    /**
     * 监听帧动画播放开始和结束的接口
     */
    public void setOnFrameFinisedListener(OnFrameFinishedListener mOnFrameFinisedListener) {
        this.mOnFrameFinishedListener = mOnFrameFinisedListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 当用户点击的是返回键的时候。停止播放
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mIsThreadRunning = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop and frees the last decoded bitmaps when the view leaves the window; the
        // thread itself ends at its next flag check.
        mIsThreadRunning = false;
        if (tempImage!=null) {
            tempImage.recycle();
        }
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        if (mRollThread != null) {
            mRollThread = null;
        }
    }
}
