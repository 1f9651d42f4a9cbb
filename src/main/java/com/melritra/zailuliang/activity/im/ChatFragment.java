/*
 * Shows a one-to-one chat on top of EaseChatFragment and registers itself as the base class's
 * helper, so avatar taps, bubble long-presses, extend-menu clicks and custom row lookups all come
 * back here. A long-press builds a bottom menu whose entries depend on the message type. Each
 * entry dismisses the dialog and then copies, removes or recalls the inherited contextMenuMessage.
 * The row provider gives call and recall text messages their own row type ids, and only recall
 * messages get a dedicated EaseChatRowRecall view. A picked file comes back through
 * onActivityResult and is sent with sendFileByUri.
 */
package com.melritra.zailuliang.activity.im;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.enums.EaseChatOpType;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.widget.ease.EaseChatRowRecall;
import com.melritra.zailuliang.widget.ease.chatrow.EaseChatRow;
import com.melritra.zailuliang.widget.ease.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {

    /**
     * Request code shared by selectFileFromLocal and onActivityResult. The item ids below are only
     * compared with extend-menu item ids, never with request codes, so 14 appearing twice does not
     * clash.
     */
    private static final int REQUEST_CODE_SELECT_FILE = 12;
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    private static final int ITEM_VIDEO_CALL = 14;

    private static final int ITEM_VOICE_CALL = 13;

    /**
     * Row type ids returned by getCustomChatRowType. Each must stay below the count from
     * getCustomChatRowTypeCount.
     */
    private static final int MESSAGE_TYPE_SENT_VOICE_CALL = 1;
    private static final int MESSAGE_TYPE_RECV_VOICE_CALL = 2;

    private static final int MESSAGE_TYPE_SENT_VIDEO_CALL = 3;
    private static final int MESSAGE_TYPE_RECV_VIDEO_CALL = 4;

    private static final int MESSAGE_TYPE_RECALL = 9;

    /**
     * Reassigned on every long-press so the menu listeners can dismiss whichever dialog is
     * currently showing.
     */
    private BottomMenuDialog forumMenuDialog;

    @Override
    protected void setUpView() {
        // The helper is set first, so it is already in place when the base setup runs.
        setChatFragmentHelper(this);
        super.setUpView();
    }


    /**
     * 复制消息
     */
    private void copy() {
        // The cast needs a text body. The menu only offers copy for TXT messages that are neither
        // calls nor big expressions.
        ClipData clip = ClipData
                .newPlainText(null, ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage());
        clipboard.setPrimaryClip(clip);
    }

    /**
     * 删除消息
     */
    private void remove() {
        // The message is deleted by id from the conversation, then the list is refreshed so its
        // row disappears.
        conversation.removeMessage(contextMenuMessage.getMsgId());
        messageList.refresh();
    }

    private void recall() {
        // Runs on a worker thread. Any HyphenateException from the recall is caught here and
        // reported back on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //本地保存撤回提示消息
                    EMMessage msgNotification = EMMessage.createTxtSendMessage(" ", contextMenuMessage.getTo());
                    EMTextMessageBody txtBody = new EMTextMessageBody(getResources().getString(R.string.msg_recall_by_self));
                    msgNotification.addBody(txtBody);
                    msgNotification.setMsgTime(contextMenuMessage.getMsgTime());
                    msgNotification.setLocalTime(contextMenuMessage.getMsgTime());
                    // getCustomChatRowType and getCustomChatRow check this flag to draw the notice
                    // as a recall row.
                    msgNotification.setAttribute("message_recall", true);
                    // The recall runs before the save. If it throws, the notice is never stored.
                    EMClient.getInstance().chatManager().recallMessage(contextMenuMessage);
                    EMClient.getInstance().chatManager().saveMessage(msgNotification);
                    messageList.refresh();
                } catch (final HyphenateException e) {
                    OLog.e(e.toString());
                    // Toasts must be shown on the UI thread, so the error is posted back from the
                    // worker.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful file pick with a non-null URI is acted on. Every other result stops
        // after the base class handling.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_FILE) {
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        sendFileByUri(uri);
                    }
                }
            }
        }
    }


    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new CustomChatRowProvider();
    }


    @Override
    public void onEnterToChatDetails() {
    }

    @Override
    public void onAvatarClick(String username) {
        //头像点击事件
        ChatUser chatUser = ChatUserDB.getInstance(mContext).findByUserId(username);
        // If the user is not in the local ChatUserDB, an empty string is passed instead of a
        // username.
        ForumMyHomePageActivity.launchActivity(mContext, chatUser == null ? "" : chatUser.getUsername());
    }

    @Override
    public void onAvatarLongClick(String username) {
    }

    @Override
    public boolean onMessageBubbleClick(View v, EMMessage message) {
        //消息框点击事件
        return false;
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        //收到透传消息
        super.onCmdMessageReceived(messages);
    }

    @Override
    public void onMessageBubbleLongClick(View v, EMMessage message) {
        //消息框长按
        showMenuPopwindow(v, message);
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
    }

    /**
     * 弹出菜单，这里需自己定制
     *
     * @param message
     */
    private void showMenuPopwindow(View view, EMMessage message) {
        // Menu entries by case: a plain text message gets delete and copy; a call or
        // big-expression text gets delete only; location, image, voice, video and file get delete
        // only; any other type gets an empty list.
        List<OMenuItem> items = new ArrayList<>();
        OMenuItem deleteItem = new OMenuItem();
        deleteItem.setType(EaseChatOpType.REMOVE.findByType());
        deleteItem.setName(EaseChatOpType.REMOVE.findByValue());

        OMenuItem copyItem = new OMenuItem();
        copyItem.setType(EaseChatOpType.COPY.findByType());
        copyItem.setName(EaseChatOpType.COPY.findByValue());

        switch (message.getType()) {
            case TXT:
                // Call messages are checked first. The break leaves the switch with only delete
                // added.
                if (message.getBooleanAttribute("is_video_call", false)
                        || message.getBooleanAttribute("is_voice_call", false)) {
                    items.add(deleteItem);
                    break;
                }
                if (message.getBooleanAttribute("em_is_big_expression", false)) {
                    items.add(deleteItem);
                } else {
                    items.add(deleteItem);
                    items.add(copyItem);
                }
                break;
            case LOCATION:
                items.add(deleteItem);
                break;
            case IMAGE:
                items.add(deleteItem);
                break;
            case VOICE:
                items.add(deleteItem);
                break;
            case VIDEO:
                items.add(deleteItem);
                break;
            case FILE:
                items.add(deleteItem);
                break;
            default:
                break;
        }

        // Every listener dismisses forumMenuDialog before acting. That field is assigned below,
        // before the dialog is shown and can be clicked.
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.setTitle(null);
        for (final OMenuItem menuItem : items) {
            // The stored type is turned back into the enum so each entry gets its matching action.
            switch (EaseChatOpType.getType(menuItem.getType())) {
                case REMOVE:
                    builder.addMenu(menuItem.getName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            forumMenuDialog.dismiss();
                            remove();
                        }
                    });
                    break;
                case COPY:
                    builder.addMenu(menuItem.getName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            forumMenuDialog.dismiss();
                            copy();
                        }
                    });
                    break;
                case RECALL:
                    builder.addMenu(menuItem.getName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            forumMenuDialog.dismiss();
                            recall();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        // The dialog is created and shown even when the item list is empty.
        forumMenuDialog = builder.create();
        forumMenuDialog.show();
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Only the voice and video call ids are handled, and false is returned for every id.
        switch (itemId) {
            case ITEM_VOICE_CALL:
                //语音通话
                startVoiceCall();
                break;
            case ITEM_VIDEO_CALL:
                //视频通话
                startVideoCall();
                break;
        }
        return false;
    }


    /**
     * select file
     */
    protected void selectFileFromLocal() {
        Intent intent = null;
        // Below KitKat this opens a generic picker for any openable content. From KitKat on it
        // picks from external images. Either way the result comes back with
        // REQUEST_CODE_SELECT_FILE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);

        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }

    /**
     * 语音通话是否开放 是否连接到服务器
     */
    protected void startVoiceCall() {
        // Neither call is started. The user only sees a toast: not connected to the server, or the
        // feature is not yet available.
        if (!EMClient.getInstance().isConnected())
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else {
            Toast.makeText(getActivity(), "功能还未开放", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 视频通话是否开放 是否连接到服务器
     */
    protected void startVideoCall() {
        if (!EMClient.getInstance().isConnected())
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else {
            Toast.makeText(getActivity(), "功能还未开放", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 自定义chatrow
     */
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            //音视频通话类型
            return 10 + 1;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            // Voice is tested before video, then recall. For example, a received TXT with
            // is_voice_call true gives MESSAGE_TYPE_RECV_VOICE_CALL (2), even if is_video_call is
            // also set.
            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getBooleanAttribute(
                        "is_voice_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE_CALL : MESSAGE_TYPE_SENT_VOICE_CALL;
                } else if (message.getBooleanAttribute(
                        "is_video_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VIDEO_CALL : MESSAGE_TYPE_SENT_VIDEO_CALL;
                } else if (message.getBooleanAttribute("message_recall", false)) {
                    //撤回消息
                    return MESSAGE_TYPE_RECALL;
                }
            }
            // Every other message gets 0.
            return 0;
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            // Only recall messages get their own row. Call messages still get a row type id, but
            // null comes back here.
            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getBooleanAttribute("message_recall", false)) {
                    //撤回消息
                    return new EaseChatRowRecall(getActivity(), message, position, adapter);
                }
            }
            return null;
        }

    }

}
