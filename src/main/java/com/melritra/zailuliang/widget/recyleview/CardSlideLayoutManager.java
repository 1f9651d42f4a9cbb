package com.melritra.zailuliang.widget.recyleview;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out as a stack of cards: item 0 on top, centred, and up to
 * CardConfig.MAX_SHOW_COUNT - 1 cards behind it, each a little smaller and lower.
 */
public class CardSlideLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount == 0) {
            return;
        }
        int shown = Math.min(itemCount, CardConfig.MAX_SHOW_COUNT);
        // Back to front, so item 0 is added last and drawn on top.
        for (int position = shown - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
            layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 5,
                    widthSpace / 2 + getDecoratedMeasuredWidth(view), heightSpace / 5 + getDecoratedMeasuredHeight(view));
            // The last card shown sits where the one before it is, so it appears from behind.
            int level = Math.min(position, CardConfig.MAX_SHOW_COUNT - 2);
            view.setScaleX(1 - CardConfig.SCALE_GAP * level);
            view.setScaleY(1 - CardConfig.SCALE_GAP * level);
            view.setTranslationY(CardConfig.TRANS_Y_GAP * level);
            view.setTranslationX(0);
            view.setRotation(0);
        }
    }

    /**
     * How the cards are stacked; initConfig sizes the offset for the screen.
     */
    public static class CardConfig {
        /** Cards laid out at once, the top one included. */
        public static int MAX_SHOW_COUNT = 4;
        /** Scale step from one card to the next behind it. */
        public static float SCALE_GAP = 0.05f;
        /** Downward offset step from one card to the next behind it, in pixels. */
        public static int TRANS_Y_GAP;

        public static void initConfig(Context context) {
            TRANS_Y_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                    context.getResources().getDisplayMetrics());
        }
    }
}
