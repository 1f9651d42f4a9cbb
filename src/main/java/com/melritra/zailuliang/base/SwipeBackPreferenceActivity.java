/*
 * PreferenceActivity with swipe-back added through SwipeBackActivityHelper. The helper is created
 * in onCreate after super and completes setup in onPostCreate. Every interface method goes through
 * the helper's SwipeBackLayout, so each one requires onCreate to have run.
 */
package com.melritra.zailuliang.base;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

import com.melritra.zailuliang.view.swipeback.SwipeBackLayout;

/**
 * PreferenceActivity的父类，为了实现滑动返回
 */
public class SwipeBackPreferenceActivity extends PreferenceActivity
        implements SwipeBackActivityBase {
    private SwipeBackActivityHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    @Override
    public View findViewById(int id) {
        // When the content has no such view, the lookup falls back to the helper; the mHelper null
        // check covers calls made before the helper exists, such as during super.onCreate.
        View v = super.findViewById(id);
        if (v == null && mHelper != null)
            return mHelper.findViewById(id);
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }

}
