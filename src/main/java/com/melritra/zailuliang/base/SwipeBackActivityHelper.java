/*
 * Wraps an Activity's content in a SwipeBackLayout in two steps: onActivityCreate builds the
 * layout, and onPostCreate attaches it once the content exists. The calls must come in that order,
 * since onPostCreate uses the layout that onActivityCreate creates.
 */
package com.melritra.zailuliang.base;

import android.app.Activity;
import android.view.View;

import com.melritra.zailuliang.view.swipeback.SwipeBackLayout;

/**
 * 给 Activity 加上滑动返回：内容建好后把 SwipeBackLayout 套在界面外层
 */
public class SwipeBackActivityHelper {

    private final Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * 在 Activity.onCreate 中调用
     */
    public void onActivityCreate() {
        mSwipeBackLayout = new SwipeBackLayout(mActivity);
    }

    /**
     * 在 Activity.onPostCreate 中调用，此时内容已建好
     */
    public void onPostCreate() {
        mSwipeBackLayout.attachToActivity(mActivity);
    }

    /**
     * 在滑动返回布局中找控件
     */
    public View findViewById(int id) {
        // Before onActivityCreate runs, the layout is null, so a lookup returns null instead of
        // searching.
        if (mSwipeBackLayout != null) {
            return mSwipeBackLayout.findViewById(id);
        }
        return null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
