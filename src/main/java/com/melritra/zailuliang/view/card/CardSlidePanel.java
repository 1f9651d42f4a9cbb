package com.melritra.zailuliang.view.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

import com.melritra.zailuliang.data.secretgarden.GardenLookSecretDetilasBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of secret cards. The top card can be dragged; let go far enough to the side it flies off
 * and the next card comes up, otherwise it springs back. The cards behind grow as the top one
 * leaves.
 */
public class CardSlidePanel extends ViewGroup {

    public static final int VANISH_TYPE_LEFT = 0;
    public static final int VANISH_TYPE_RIGHT = 1;
    private static final int VIEW_COUNT = 3;
    private static final float SCALE_STEP = 0.08f;
    private static final int Y_OFFSET_DP = 12;

    /** Cards from top to bottom. */
    private final List<CardItemView> mViewList = new ArrayList<CardItemView>();
    private final List<GardenLookSecretDetilasBean> mDataList = new ArrayList<GardenLookSecretDetilasBean>();
    private final ViewDragHelper mDragHelper;
    private final int mYOffset;
    private int mInitLeft, mInitTop;
    /** Index in the data of the card on top. */
    private int mShowingIndex = 0;
    private CardSwitchListener mCardSwitchListener;

    public CardSlidePanel(Context context) {
        this(context, null);
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mYOffset = (int) (Y_OFFSET_DP * context.getResources().getDisplayMetrics().density);
        mDragHelper = ViewDragHelper.create(this, 10f, new DragHelperCallback());
        for (int i = 0; i < VIEW_COUNT; i++) {
            CardItemView card = new CardItemView(context);
            card.setParentView(this);
            card.setVisibility(View.INVISIBLE);
            // The first card of mViewList is the top one, drawn last.
            addView(card, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mViewList.add(card);
        }
    }

    public void setCardSwitchListener(CardSwitchListener listener) {
        mCardSwitchListener = listener;
    }

    /**
     * Replaces the cards' data and shows the first one on top.
     */
    public void fillData(List<GardenLookSecretDetilasBean> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        mShowingIndex = 0;
        for (int i = 0; i < mViewList.size(); i++) {
            CardItemView card = mViewList.get(i);
            if (i < mDataList.size()) {
                card.fillData(mDataList.get(i));
                card.setVisibility(View.VISIBLE);
            } else {
                card.setVisibility(View.INVISIBLE);
            }
        }
        requestLayout();
        if (mCardSwitchListener != null && !mDataList.isEmpty()) {
            mCardSwitchListener.onShow(0);
        }
    }

    /**
     * Shows the retry state on the top card.
     */
    public void setLoadingStateFailure() {
        mViewList.get(0).setLoadingStateFailure();
    }

    /**
     * Sends the top card off to the left, as if swiped.
     */
    public void nextCard() {
        CardItemView top = mViewList.get(0);
        if (top.getVisibility() != View.VISIBLE) {
            return;
        }
        top.animTo(-top.getWidth() - getWidth(), mInitTop);
    }

    /**
     * Called by a card whenever it moved: the cards behind follow the top card's progress, and a
     * top card that has left the panel is sent to the back.
     */
    public void onViewPosChanged(CardItemView changedView) {
        if (changedView != mViewList.get(0)) {
            return;
        }
        int distance = Math.abs(changedView.getLeft() - mInitLeft) + Math.abs(changedView.getTop() - mInitTop);
        float rate = Math.min(1f, distance / (float) Math.max(1, getWidth() / 2));
        for (int i = 1; i < mViewList.size(); i++) {
            CardItemView card = mViewList.get(i);
            float scale = 1 - SCALE_STEP * (i - rate);
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationY(mYOffset * (i - rate));
        }
        if (changedView.getRight() <= 0 || changedView.getLeft() >= getWidth()) {
            int type = changedView.getLeft() < mInitLeft ? VANISH_TYPE_LEFT : VANISH_TYPE_RIGHT;
            orderViewStack(type);
        }
    }

    private void orderViewStack(int type) {
        CardItemView gone = mViewList.remove(0);
        int vanished = mShowingIndex;
        mShowingIndex++;
        // Back to its place, behind the others, with the data of the card that comes next.
        gone.onStartDragging();
        gone.setScreenX(mInitLeft);
        gone.setScreenY(mInitTop);
        removeViewInLayout(gone);
        addViewInLayout(gone, 0, gone.getLayoutParams(), true);
        mViewList.add(gone);
        int dataIndex = mShowingIndex + mViewList.size() - 1;
        if (dataIndex < mDataList.size()) {
            gone.fillData(mDataList.get(dataIndex));
            gone.setVisibility(View.VISIBLE);
        } else {
            gone.setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < mViewList.size(); i++) {
            CardItemView card = mViewList.get(i);
            card.setScaleX(1 - SCALE_STEP * i);
            card.setScaleY(1 - SCALE_STEP * i);
            card.setTranslationY(mYOffset * i);
        }
        invalidate();
        if (mCardSwitchListener != null) {
            mCardSwitchListener.onCardVanish(vanished, type);
            if (mShowingIndex < mDataList.size()) {
                mCardSwitchListener.onShow(mShowingIndex);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < mViewList.size(); i++) {
            CardItemView card = mViewList.get(i);
            int w = card.getMeasuredWidth(), h = card.getMeasuredHeight();
            int left = (getWidth() - w) / 2;
            int top = Math.max(0, (getHeight() - h) / 2 - mYOffset);
            card.layout(left, top, left + w, top + h);
            card.setPivotY(h);
            card.setScaleX(1 - SCALE_STEP * i);
            card.setScaleY(1 - SCALE_STEP * i);
            card.setTranslationY(mYOffset * i);
            mInitLeft = left;
            mInitTop = top;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        return true;
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (mViewList.isEmpty() || child != mViewList.get(0) || child.getVisibility() != View.VISIBLE) {
                return false;
            }
            ((CardItemView) child).onStartDragging();
            return true;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            onViewPosChanged((CardItemView) changedView);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            CardItemView card = (CardItemView) releasedChild;
            int dx = card.getLeft() - mInitLeft;
            int threshold = getWidth() / 4;
            if (Math.abs(dx) > threshold || Math.abs(xvel) > 2000) {
                // Off to the side the card was going.
                int endX = (dx != 0 ? dx : (int) xvel) < 0 ? -card.getWidth() - getWidth() : getWidth() * 2;
                card.animTo(endX, card.getTop());
            } else {
                card.animTo(mInitLeft, mInitTop);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getHeight();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }
    }

    public interface CardSwitchListener {
        /** The card of data index index came on top. */
        void onShow(int index);

        /** The card of data index index left, to the left (VANISH_TYPE_LEFT) or the right. */
        void onCardVanish(int index, int type);
    }
}
