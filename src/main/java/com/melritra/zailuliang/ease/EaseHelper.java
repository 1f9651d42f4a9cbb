package com.melritra.zailuliang.ease;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.ChatPushConversationDB;
import com.melritra.zailuliang.data.im.ChatPushConversation;
import com.melritra.zailuliang.enums.PushType;

import java.util.List;

/**
 * The app's entry to chat: whether the chat account is signed in, signing it out, and the unread
 * counts shown on the message icons. Push notices are kept locally (ChatPushConversationDB, one
 * row per kind with its unread count); chat messages are counted in the chat client's
 * conversations.
 */
public class EaseHelper {

    private static EaseHelper instance;
    private Context appContext;

    private EaseHelper() {
    }

    public static synchronized EaseHelper getInstance() {
        if (instance == null) {
            instance = new EaseHelper();
        }
        return instance;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /** Received (or recalled) chat messages are told to the app's screens, which refresh their unread counts and the 消息 list. */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("com.melritra.zailuliang.MSG_ACTION_EASE_MSG"));
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            onMessageReceived(messages);
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    private Context getContext() {
        return appContext != null ? appContext : BaseApplication.getInstance();
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isConnected();
    }

    /**
     * Signs the chat account out; callback may be null.
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    /** Unread chat messages, over all conversations. */
    public int getEaseUnreadMsg() {
        if (!isLoggedIn()) {
            return 0;
        }
        int count = 0;
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Unread push notices of every kind for the signed-in user (or the guest). */
    public int getUnreadPushMsg() {
        int count = 0;
        List<ChatPushConversation> list = ChatPushConversationDB.getInstance(getContext()).findAllByUserId(currentUserId());
        if (list != null) {
            for (ChatPushConversation conversation : list) {
                // Negative types are chat rows of the notice list, counted by getEaseUnreadMsg.
                if (conversation.getType() >= 0) {
                    count += conversation.getUnreadcount();
                }
            }
        }
        return count;
    }

    /** Unread notices of the two recruiting assistants. */
    public int getUnreadPushMsgForRecruit() {
        int count = 0;
        ChatPushConversationDB db = ChatPushConversationDB.getInstance(getContext());
        for (int type : new int[]{PushType.JOB.getType(), PushType.RECURITE.getType()}) {
            List<ChatPushConversation> list = db.findListByType(currentUserId(), type);
            if (list != null) {
                for (ChatPushConversation conversation : list) {
                    count += conversation.getUnreadcount();
                }
            }
        }
        return count;
    }

    /** Unread notices plus, when signed in, unread chat messages. */
    public int getUnreadMsg() {
        return getUnreadPushMsg() + getEaseUnreadMsg();
    }

    private String currentUserId() {
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        return loginBean == null ? "0" : loginBean.id;
    }
}
