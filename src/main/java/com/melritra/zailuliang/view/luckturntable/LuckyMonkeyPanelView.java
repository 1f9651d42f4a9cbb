package com.melritra.zailuliang.view.luckturntable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melritra.zailuliang.data.luck.LuckLotteryPrizeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格抽奖盘: eight prize cells around the centre of a 3x3 grid (the draw button sits in the
 * centre, outside this view). startGame lights the cells one after another clockwise, faster and
 * faster; tryToStop slows the light down until it rests on the given cell, then tells the
 * LuckyMonkeyAnimationListener.
 */
public class LuckyMonkeyPanelView extends FrameLayout {

    /** Grid index (row-major, centre left out) of each step clockwise from the top left. */
    private static final int[] CLOCKWISE = {0, 1, 2, 4, 7, 6, 5, 3};
    private static final int MIN_INTERVAL = 50;
    private static final int START_INTERVAL = 200;
    private static final int NORMAL_COLOR = 0xFFFFF4D6;
    private static final int LIGHT_COLOR = 0xFFFFC940;

    private final List<TextView> mItems = new ArrayList<TextView>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mItemW, mItemH;
    private int mPaddingSpace;
    private int mItemMargin;
    /** Current clockwise step lit. */
    private int mCurrentStep = 0;
    private boolean isGameRunning = false;
    private boolean isTryToStop = false;
    private int mStayIndex;
    private int mInterval = START_INTERVAL;
    private LuckyMonkeyAnimationListener mListener;

    public LuckyMonkeyPanelView(Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < CLOCKWISE.length; i++) {
            TextView item = new TextView(context);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            item.setTextColor(0xFFE0412E);
            item.setBackground(cellBackground(NORMAL_COLOR));
            addView(item);
            mItems.add(item);
        }
    }

    private GradientDrawable cellBackground(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(mItemMargin);
        return bg;
    }

    public void setItemWH(int width, int height) {
        mItemW = width;
        mItemH = height;
        requestLayout();
    }

    /** Space left free around the grid. */
    public void setPaddingSpace(int paddingSpace) {
        mPaddingSpace = paddingSpace;
        requestLayout();
    }

    /**
     * The prizes in grid order: 0, 1, 2 on the top row, 3 and 4 either side of the centre, 5, 6, 7
     * on the bottom row.
     */
    public void setData(List<LuckLotteryPrizeItem> prizeList) {
        for (int i = 0; i < mItems.size(); i++) {
            TextView item = mItems.get(i);
            if (prizeList != null && i < prizeList.size()) {
                LuckLotteryPrizeItem prize = prizeList.get(i);
                item.setText(prize.prize_level == null ? prize.prize_name : prize.prize_level + "\n" + prize.prize_name);
            } else {
                item.setText("");
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mItemW <= 0 || mItemH <= 0) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        for (int i = 0; i < mItems.size(); i++) {
            int cell = i < 4 ? i : i + 1;
            int row = cell / 3, column = cell % 3;
            int l = mPaddingSpace + column * (mItemW + mItemMargin);
            int t = mPaddingSpace + row * (mItemH + mItemMargin);
            TextView item = mItems.get(i);
            item.measure(MeasureSpec.makeMeasureSpec(mItemW, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mItemH, MeasureSpec.EXACTLY));
            item.layout(l, t, l + mItemW, t + mItemH);
        }
    }

    public boolean isGameRunning() {
        return isGameRunning;
    }

    public void setGameListener(LuckyMonkeyAnimationListener listener) {
        mListener = listener;
    }

    public void startGame() {
        isGameRunning = true;
        isTryToStop = false;
        mInterval = START_INTERVAL;
        mHandler.removeCallbacks(mStep);
        mHandler.post(mStep);
    }

    /**
     * @param position the clockwise step (0 top left, then round) to stop on
     */
    public void tryToStop(int position) {
        mStayIndex = ((position % CLOCKWISE.length) + CLOCKWISE.length) % CLOCKWISE.length;
        isTryToStop = true;
    }

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            mItems.get(CLOCKWISE[mCurrentStep]).setBackground(cellBackground(NORMAL_COLOR));
            mCurrentStep = (mCurrentStep + 1) % CLOCKWISE.length;
            mItems.get(CLOCKWISE[mCurrentStep]).setBackground(cellBackground(LIGHT_COLOR));
            if (isTryToStop) {
                // Slowing down; stop once slow enough and on the wanted cell.
                mInterval += 10 * (mInterval / 50 + 1);
                if (mInterval > START_INTERVAL * 2 && mCurrentStep == mStayIndex) {
                    isGameRunning = false;
                    isTryToStop = false;
                    if (mListener != null) {
                        mListener.onAnimationEnd();
                    }
                    return;
                }
            } else if (mInterval > MIN_INTERVAL) {
                mInterval -= 10;
            }
            mHandler.postDelayed(this, mInterval);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mStep);
    }

    public interface LuckyMonkeyAnimationListener {
        void onAnimationEnd();
    }
}
