// Stands in for the Hyphenate chat manager: a chat service local to this device that keeps every user's conversations in memory; a one-to-one message sent here lands in the receiver's conversations too.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Map<String, EMConversation>> byUser = new HashMap<String, Map<String, EMConversation>>();
    private final List<EMMessageListener> listeners = new ArrayList<EMMessageListener>();
    /** Messages that reached a user who was not logged in here, per user: handed to the listeners at their login. */
    private final Map<String, List<EMMessage>> offline = new HashMap<String, List<EMMessage>>();

    EMChatManager() {
    }

    private synchronized Map<String, EMConversation> conversationsOf(String user) {
        Map<String, EMConversation> map = byUser.get(user);
        if (map == null) {
            map = new LinkedHashMap<String, EMConversation>();
            byUser.put(user, map);
        }
        return map;
    }

    private Map<String, EMConversation> mine() {
        String user = EMClient.getInstance().getCurrentUser();
        return user == null ? new LinkedHashMap<String, EMConversation>() : conversationsOf(user);
    }

    private synchronized EMConversation conversation(Map<String, EMConversation> map, String id, EMMessage.ChatType chatType) {
        EMConversation c = map.get(id);
        if (c == null) {
            EMConversation.EMConversationType type = chatType == EMMessage.ChatType.GroupChat ? EMConversation.EMConversationType.GroupChat
                    : chatType == EMMessage.ChatType.ChatRoom ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat;
            c = new EMConversation(id, type);
            map.put(id, c);
        }
        return c;
    }

    public synchronized EMConversation getConversation(String id) {
        return mine().get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        Map<String, EMConversation> map = mine();
        EMConversation c = map.get(id);
        if (c == null && createIfNotExists && id != null) {
            c = new EMConversation(id, type == null ? EMConversation.EMConversationType.Chat : type);
            map.put(id, c);
        }
        return c;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<String, EMConversation>(mine());
    }

    /** Every conversation is already in memory. */
    public void loadAllConversations() {
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        // deleteMessages is ignored: the conversation and its messages always go together, while
        // the SDK keeps the stored messages when it is false.
        return mine().remove(id) != null;
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation c : mine().values()) {
            EMMessage m = c.getMessage(msgId);
            if (m != null) {
                return m;
            }
        }
        return null;
    }

    /** Sent messages are kept at once; on the main thread they turn SUCCESS, a one-to-one copy reaches the receiver, and the callback hears it. */
    public void sendMessage(final EMMessage message) {
        final String user = EMClient.getInstance().getCurrentUser();
        if (user != null) {
            if (message.getFrom() == null) {
                message.setFrom(user);
            }
            conversation(conversationsOf(user), message.getTo(), message.getChatType()).insertMessage(message);
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (user == null || message.getTo() == null) {
                    message.setStatus(EMMessage.Status.FAIL);
                    if (message.callback != null) {
                        message.callback.onError(user == null ? EMError.USER_NOT_LOGIN : EMError.MESSAGE_INVALID,
                                user == null ? "not logged in" : "message has no receiver");
                    }
                    return;
                }
                message.setStatus(EMMessage.Status.SUCCESS);
                // Group and chat-room messages reach no other member here, while in the SDK the
                // server delivers them to every member.
                if (message.getChatType() == EMMessage.ChatType.Chat) {
                    deliver(message.receivedCopy());
                }
                if (message.callback != null) {
                    message.callback.onSuccess();
                }
            }
        });
    }

    private void deliver(EMMessage copy) {
        conversation(conversationsOf(copy.getTo()), copy.getFrom(), EMMessage.ChatType.Chat).insertMessage(copy);
        if (copy.getTo().equals(EMClient.getInstance().getCurrentUser())) {
            for (EMMessageListener l : listenersNow()) {
                l.onMessageReceived(Collections.singletonList(copy));
            }
        } else {
            synchronized (this) {
                if (!offline.containsKey(copy.getTo())) {
                    offline.put(copy.getTo(), new ArrayList<EMMessage>());
                }
                offline.get(copy.getTo()).add(copy);
            }
        }
    }

    /** At a user's login: the messages that reached them while away are received now, as the service syncs them. */
    void deliverOffline(String user) {
        List<EMMessage> waiting;
        synchronized (this) {
            waiting = offline.remove(user);
        }
        if (waiting != null) {
            for (EMMessageListener l : listenersNow()) {
                l.onMessageReceived(new ArrayList<EMMessage>(waiting));
            }
        }
    }

    /** Keeps a message made on this device in the current user's conversation it belongs to. */
    public void saveMessage(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user != null && message.conversationId() != null) {
            conversation(conversationsOf(user), message.conversationId(), message.getChatType()).insertMessage(message);
        }
    }

    /** Messages are kept as the objects themselves, so a changed message is already stored. */
    public boolean updateMessage(EMMessage message) {
        return getMessage(message.getMsgId()) != null;
    }

    /** Marks the sender's copy as read by the receiver. */
    public void ackMessageRead(String sender, String msgId) throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        EMConversation c;
        synchronized (this) {
            c = conversationsOf(sender).get(user);
        }
        EMMessage original = c == null ? null : c.getMessage(msgId);
        // Only the flag changes: no listener hears onMessageRead here, while the SDK reports the
        // read receipt to the sender's listeners.
        if (original != null) {
            original.setAcked(true);
        }
    }

    /** Takes the message back from both parties' conversations. */
    public void recallMessage(EMMessage message) throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        EMConversation mineC = mine().get(message.conversationId());
        if (mineC != null) {
            mineC.removeMessage(message.getMsgId());
        }
        // The receiver's listeners never get onMessageRecalled here, as they do in the SDK; the
        // copy only leaves their conversation.
        if (message.getChatType() == EMMessage.ChatType.Chat && message.getTo() != null) {
            EMConversation theirs;
            synchronized (this) {
                theirs = conversationsOf(message.getTo()).get(message.getFrom());
            }
            if (theirs != null) {
                theirs.removeMessage(message.getMsgId());
            }
        }
    }

    /** There is no server history beyond what this device keeps. */
    public void fetchHistoryMessages(String conversationId, EMConversation.EMConversationType type, int pageSize, String startMsgId) throws HyphenateException {
        if (EMClient.getInstance().getCurrentUser() == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
    }

    public synchronized void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    private synchronized List<EMMessageListener> listenersNow() {
        return new ArrayList<EMMessageListener>(listeners);
    }
}
