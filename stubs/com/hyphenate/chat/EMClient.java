// Stands in for the Hyphenate chat client: logs in any user who gives a name and password (no account server here) and hands out this device's chat managers.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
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
