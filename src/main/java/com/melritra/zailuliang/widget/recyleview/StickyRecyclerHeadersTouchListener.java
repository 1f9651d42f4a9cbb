/*
 * Catches taps on sticky headers, which the decoration draws rather than lays out as children.
 * Every touch event goes through a GestureDetector. A down that lands on a header is intercepted,
 * so the rest of that gesture comes to onTouchEvent instead of the items below. On a single tap,
 * SingleTapDetector asks the decoration for the header's position and rect, tries the ids given to
 * setId in list order, and clicks the first child under the tap or else the header itself, then
 * plays the click sound.
 */
package com.melritra.zailuliang.widget.recyleview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Sticky headers are painted by the decoration, not laid out as children, so taps on them are
 * caught here: a tap on a view inside the header whose id was given to setId clicks that view,
 * any other tap clicks the header.
 */
public class StickyRecyclerHeadersTouchListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector mTapDetector;
    private final RecyclerView mRecyclerView;
    private final StickyHeaderDecoration mDecor;
    private final List<Integer> mIds = new ArrayList<Integer>();

    public StickyRecyclerHeadersTouchListener(RecyclerView recyclerView, StickyHeaderDecoration decor) {
        mTapDetector = new GestureDetector(recyclerView.getContext(), new SingleTapDetector());
        mRecyclerView = recyclerView;
        mDecor = decor;
    }

    /** Ids of the views inside a header that take their own taps. */
    public void setId(List<Integer> ids) {
        mIds.clear();
        if (ids != null) {
            mIds.addAll(ids);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
        // The detector returns true for an event it consumed, such as a single tap up on a header
        // or the second down of a double tap, so that event is claimed too.
        if (mTapDetector.onTouchEvent(event)) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // -1 means there is no header under the point. Claiming the down here is what sends
            // the following events to onTouchEvent.
            return mDecor.findHeaderPositionUnder((int) event.getX(), (int) event.getY()) != -1;
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
        mTapDetector.onTouchEvent(event);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private class SingleTapDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            int x = (int) event.getX(), y = (int) event.getY();
            int position = mDecor.findHeaderPositionUnder(x, y);
            if (position == -1) {
                return false;
            }
            View header = mDecor.getHeader(mRecyclerView, position).itemView;
            android.graphics.Rect rect = mDecor.getHeaderRect(position);
            View target = header;
            for (Integer id : mIds) {
                View child = header.findViewById(id);
                // The tap is moved into header coordinates: with the header rect at left 0, top
                // 100, a tap at (30, 130) is checked at (30, 30). A null rect skips every child,
                // so the header takes the click.
                if (child != null && rect != null && contains(header, child, x - rect.left, y - rect.top)) {
                    target = child;
                    break;
                }
            }
            target.performClick();
            mRecyclerView.playSoundEffect(SoundEffectConstants.CLICK);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }
    }

    private static boolean contains(View header, View child, int x, int y) {
        int left = 0, top = 0;
        View v = child;
        // Sums the offsets of the child and its parents up to the header; a child at left 10
        // inside a parent at left 20 starts at 30. The bounds test below is half-open.
        while (v != header && v != null) {
            left += v.getLeft();
            top += v.getTop();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return x >= left && x < left + child.getWidth() && y >= top && y < top + child.getHeight();
    }
}
