/*
 * Vertical scroll container that tells one registered listener when the bottom of its content
 * comes into view, and takes touch gestures away from its children only when they move mainly
 * vertically. Once the base ScrollView wants to intercept an event, the event goes to a gesture
 * detector whose onScroll decides through the shared canScroll flag, and an ACTION_UP resets that
 * flag for the next gesture.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollBottomScrollView extends ScrollView {
    private boolean isBottom = true;

    public interface ScrollBottomListener{
        public void scrollBottom();
    }

    private ScrollBottomListener scrollBottomListener;

    public ScrollBottomScrollView(Context context) {
        super(context);
        setFadingEdgeLength(0);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Each released finger reopens the decision, so the next gesture is judged afresh.
            canScroll = true;
        }
        if (super.onInterceptTouchEvent(ev)) {
            return gestureDetector.onTouchEvent(ev);
        }
        return false;
    }

    private GestureDetector gestureDetector = new GestureDetector(
            new Yscroll());
    private boolean canScroll = true;

    // Only intercepts gestures that are mainly vertical
    class Yscroll extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            if (canScroll) {
                if (Math.abs(distanceY) >= Math.abs(distanceX)) {
                    canScroll = true;
                } else {
                    // A single step that is more horizontal, e.g. distanceX 10 against distanceY
                    // 4, keeps the flag false and refuses interception until the next ACTION_UP.
                    canScroll = false;
                }
            }
            return canScroll;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // t plus the view height reaching the scroll range means the last pixel of content is
        // visible; each firing clears isBottom and any call that does not fire sets it again.
        if ((t + getHeight()) >= computeVerticalScrollRange() && isBottom){
            isBottom = false;
            scrollBottomListener.scrollBottom();
        }else{
            isBottom = true;
        }
    }

    public void setScrollBottomListener(ScrollBottomListener scrollBottomListener) {
        this.scrollBottomListener = scrollBottomListener;
    }
}
