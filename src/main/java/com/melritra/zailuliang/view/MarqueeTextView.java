/*
 * Text view that always reports itself as focused, so single-line marquee text keeps scrolling
 * even when another view holds real focus.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        // 始终视为已获得焦点，使跑马灯效果持续滚动
        return true;
    }
}
