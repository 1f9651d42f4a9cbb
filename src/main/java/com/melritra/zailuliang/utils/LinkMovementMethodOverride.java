/*
 * A touch listener for a TextView that fires ClickableSpan links itself. A down or up touch over a
 * span is consumed, and onClick runs on the up. Every other touch returns false, so the view's own
 * handling proceeds.
 */
package com.melritra.zailuliang.utils;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class LinkMovementMethodOverride implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The cast throws ClassCastException if the listener is attached to a view that is not a
        // TextView.
        TextView widget = (TextView) v;
        Object text = widget.getText();
        if (text instanceof Spanned) {
            Spanned buffer = (Spanned) text;
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Removing padding and adding scroll turns view coordinates into layout
                // coordinates, which getLineForVertical and getOffsetForHorizontal expect.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // A zero-width range at the offset returns spans covering that character; only the
                // first one is fired.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    }
                    // Consuming the down over a link ensures the matching up is delivered to this
                    // listener.
                    return true;
                }
            }
        }
        return false;
    }
}
