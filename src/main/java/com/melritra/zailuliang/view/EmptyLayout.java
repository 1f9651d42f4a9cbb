/*
 * Builds a vertical, centred stack of a spinner above a grey message and switches between its
 * states with setErrorType, starting in the loading state.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Placeholder shown in place of a list: setErrorType picks no network (1), loading (2), no data
 * (3), or hides itself (4).
 */
public class EmptyLayout extends LinearLayout {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private final ProgressBar mProgressBar;
    private final TextView mMessageTv;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mMessageTv = new TextView(context);
        mMessageTv.setTextColor(0xFF999999);
        mMessageTv.setGravity(Gravity.CENTER);
        addView(mMessageTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts in the loading state, so the spinner shows until a caller picks another state.
        setErrorType(NETWORK_LOADING);
    }

    public void setErrorType(int type) {
        // Made visible again first, so any state other than hiding undoes an earlier HIDE_LAYOUT.
        setVisibility(View.VISIBLE);
        switch (type) {
            case NETWORK_ERROR:
                // The error and no-data states hide the spinner; only loading shows it.
                mProgressBar.setVisibility(View.GONE);
                mMessageTv.setText("网络不给力，请检查网络设置");
                break;
            case NETWORK_LOADING:
                mProgressBar.setVisibility(View.VISIBLE);
                mMessageTv.setText("加载中…");
                break;
            case NODATA:
                mProgressBar.setVisibility(View.GONE);
                mMessageTv.setText("暂无数据");
                break;
            case HIDE_LAYOUT:
            // Unknown type values fall through to hiding, and the spinner and message keep their
            // last state for when the layout is shown again.
            default:
                setVisibility(View.GONE);
                break;
        }
    }
}
