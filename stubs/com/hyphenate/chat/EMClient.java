// Stands in for the Hyphenate chat client: logs in any user who gives a name and password (no account server here), who then receives what reached them while away, and hands out this device's chat managers; a new device (a new application) starts with no one logged in and no conversations.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

public class EMClient {
    private static EMClient instance;
    private static Object device;

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager();
    private volatile String currentUser;

    public static synchronized EMClient getInstance() {
        Object application = currentApplication();
        if (instance == null || application != device) {
            instance = new EMClient();
            device = application;
        }
        return instance;
    }

    /** The application running on this device (Android's ActivityThread keeps it; it is not public API). */
    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Answers on the main thread: a blank name or password fails, anything else logs that user in. */
    public void login(final String userName, final String password, final EMCallBack callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (userName == null || userName.trim().isEmpty()) {
                    if (callback != null) {
                        callback.onError(EMError.INVALID_USER_NAME, "user name is empty");
                    }
                } else if (password == null || password.isEmpty()) {
                    if (callback != null) {
                        callback.onError(EMError.INVALID_PASSWORD, "password is empty");
                    }
                } else {
                    currentUser = userName.trim();
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    chatManager.deliverOffline(currentUser);
                }
            }
        });
    }

    /** Signs the current user out; there is no device token to unbind here. Answers on the main thread. */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }
}
