package com.melritra.zailuliang.widget.recyleview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Swiping of the card stack laid out by CardSlideLayoutManager: the top card (item 0) can be
 * swiped off left or right while movement is allowed; the cards behind grow into place as it goes.
 * A swiped card's item leaves the list and the listener is told; when none are left, it hears
 * onSwipedClear.
 */
public class TanTanCallback<T> extends ItemTouchHelper.SimpleCallback {

    private static final int DIRECTION_LEFT = 1;
    private static final int DIRECTION_RIGHT = 4;
    private final RecyclerView mRecyclerView;
    private final RecyclerView.Adapter mAdapter;
    private final List<T> mDatas;
    private boolean mIsMovement = true;
    private OnSwipeListener<T> mListener;

    public TanTanCallback(RecyclerView recyclerView, RecyclerView.Adapter adapter, List<T> datas) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        mRecyclerView = recyclerView;
        mAdapter = adapter;
        mDatas = datas;
    }

    /** False holds the cards in place. */
    public void setIsMovement(boolean isMovement) {
        mIsMovement = isMovement;
    }

    public void setOnSwipedListener(OnSwipeListener<T> listener) {
        mListener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (!mIsMovement || viewHolder.getAdapterPosition() != 0) {
            return 0;
        }
        return super.getMovementFlags(recyclerView, viewHolder);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        removeTopCard(viewHolder);
    }

    /**
     * Swipes the top card off to the left by code, over duration milliseconds.
     */
    public void handleCardSwipe(long duration) {
        final RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(0);
        if (holder == null || mDatas.isEmpty()) {
            return;
        }
        holder.itemView.animate().translationX(-mRecyclerView.getWidth() * 1.5f).rotation(-15f).setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        holder.itemView.animate().setListener(null);
                        holder.itemView.setTranslationX(0);
                        holder.itemView.setRotation(0);
                        removeTopCard(holder);
                    }
                }).start();
    }

    @SuppressWarnings("unchecked")
    private void removeTopCard(RecyclerView.ViewHolder viewHolder) {
        if (mDatas.isEmpty()) {
            return;
        }
        T removed = mDatas.remove(0);
        mAdapter.notifyDataSetChanged();
        if (mListener != null) {
            mListener.onSwiped(viewHolder, removed, mDatas.isEmpty());
            if (mDatas.isEmpty()) {
                mListener.onSwipedClear();
            }
        }
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return 0.3f;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        float ratio = Math.min(1f, Math.abs(dX) / Math.max(1f, threshold));
        viewHolder.itemView.setRotation(dX / Math.max(1, recyclerView.getWidth()) * 15f);
        // The cards behind move up one level as the top card leaves.
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            android.view.View child = recyclerView.getChildAt(i);
            int level = childCount - 1 - i;
            if (level == 0 || level >= CardSlideLayoutManager.CardConfig.MAX_SHOW_COUNT - 1) {
                continue;
            }
            float scale = 1 - CardSlideLayoutManager.CardConfig.SCALE_GAP * (level - ratio);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationY(CardSlideLayoutManager.CardConfig.TRANS_Y_GAP * (level - ratio));
        }
        if (mListener != null) {
            mListener.onSwiping(viewHolder, dX / Math.max(1f, threshold), dX < 0 ? DIRECTION_LEFT : DIRECTION_RIGHT);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0);
    }

    public interface OnSwipeListener<T> {
        /**
         * @param removed    the item of the card swiped away, already out of the list
         * @param isLastCard whether it was the last card
         */
        void onSwiped(RecyclerView.ViewHolder viewHolder, T removed, boolean isLastCard);

        /** No cards are left. */
        void onSwipedClear();

        /**
         * @param ratio     how far the card is on its way, beyond ±1 once letting go removes it
         * @param direction 1 left, 4 right
         */
        void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);
    }
}
