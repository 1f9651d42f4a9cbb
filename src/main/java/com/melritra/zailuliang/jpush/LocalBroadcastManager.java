/*
 * Wraps the androidx LocalBroadcastManager in a process-wide singleton and forwards only register
 * and unregister calls to it, unchanged.
 */
package com.melritra.zailuliang.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * 应用内广播：注册到 androidx 的 LocalBroadcastManager 上，和应用其他地方发出的本地广播互通
 */
public final class LocalBroadcastManager {

    private static LocalBroadcastManager sInstance;
    private final androidx.localbroadcastmanager.content.LocalBroadcastManager mManager;

    private LocalBroadcastManager(Context context) {
        mManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
    }

    /**
     * synchronized so two first callers on different threads cannot each create an instance; the
     * application context is used so the singleton does not hold an Activity.
     */
    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mManager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        mManager.unregisterReceiver(receiver);
    }
}
