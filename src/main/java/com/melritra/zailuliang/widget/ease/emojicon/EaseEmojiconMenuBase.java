/*
 * Base for emoji panels: a LinearLayout that keeps the listener set by setEmojiconMenuListener,
 * which subclasses call when an emoji or delete is tapped.
 */
package com.melritra.zailuliang.widget.ease.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melritra.zailuliang.ease.EaseEmojicon;

/**
 * An emoji panel: it tells its listener which emoji was tapped, or that delete was.
 */
public abstract class EaseEmojiconMenuBase extends LinearLayout {

    /**
     * Null until set; subclasses check it before calling.
     */
    protected EaseEmojiconMenuListener listener;

    public EaseEmojiconMenuBase(Context context) {
        super(context);
    }

    public EaseEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }

    public interface EaseEmojiconMenuListener {
        void onExpressionClicked(EaseEmojicon emojicon);

        void onDeleteImageClicked();
    }
}
