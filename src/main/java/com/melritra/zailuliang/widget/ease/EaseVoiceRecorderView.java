package com.melritra.zailuliang.widget.ease;

import android.content.Context;
import android.util.AttributeSet;

import com.melritra.zailuliang.widget.RunErrandsVoiceRecorderView;

/**
 * The recording overlay of the chat screen; it works as the errand voice recorder does.
 */
public class EaseVoiceRecorderView extends RunErrandsVoiceRecorderView {

    public EaseVoiceRecorderView(Context context) {
        super(context);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
