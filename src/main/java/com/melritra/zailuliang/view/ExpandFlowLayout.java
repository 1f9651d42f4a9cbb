package com.melritra.zailuliang.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Flow layout that starts collapsed to one line; setExpand(true) shows every line.
 */
public class ExpandFlowLayout extends FlowLayout {

    public ExpandFlowLayout(Context context) {
        this(context, null);
    }

    public ExpandFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setExpand(false);
    }
}
