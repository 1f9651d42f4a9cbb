/*
 * Keeps a process-wide record of open activities in a static stack, with the newest on top. Every
 * method locks the stack itself, so adds, removals and lookups from different threads run one at a
 * time. The single instance returned by create() holds no state of its own. finishAllActivity
 * takes a snapshot and clears the stack under the lock, then finishes each activity outside it.
 */
package com.melritra.zailuliang.core.ui;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 应用打开着的 Activity 栈：BaseActivity 创建时入栈、销毁时出栈
 */
public final class OActivityStack {

    /**
     * Static, so every caller shares one stack whatever instance they hold; the same activity can
     * be added twice and then needs two removals.
     */
    private static final Stack<Activity> sActivityStack = new Stack<Activity>();
    private static final OActivityStack sInstance = new OActivityStack();

    private OActivityStack() {
    }

    public static OActivityStack create() {
        return sInstance;
    }

    /**
     * 入栈
     */
    public void addActivity(Activity activity) {
        synchronized (sActivityStack) {
            sActivityStack.add(activity);
        }
    }

    /**
     * 出栈，不结束它
     */
    public void removeActivity(Activity activity) {
        synchronized (sActivityStack) {
            // Removes only the first matching entry; an activity that is not in the stack is
            // ignored.
            sActivityStack.remove(activity);
        }
    }

    /**
     * 栈顶的 Activity，栈空时为 null
     */
    public Activity topActivity() {
        synchronized (sActivityStack) {
            return sActivityStack.isEmpty() ? null : sActivityStack.lastElement();
        }
    }

    /**
     * 栈中第一个该类的 Activity，没有时为 null
     */
    public Activity findActivity(Class<?> cls) {
        synchronized (sActivityStack) {
            for (Activity activity : sActivityStack) {
                // Needs an exact class match and scans from the oldest entry, so a subclass of cls
                // is not found.
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 结束全部 Activity 并清空栈
     */
    public void finishAllActivity() {
        List<Activity> all;
        synchronized (sActivityStack) {
            all = new ArrayList<Activity>(sActivityStack);
            // The stack is empty before any finish call, so removeActivity calls made later by
            // these activities find nothing to remove.
            sActivityStack.clear();
        }
        for (Activity activity : all) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用：结束全部 Activity
     */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
