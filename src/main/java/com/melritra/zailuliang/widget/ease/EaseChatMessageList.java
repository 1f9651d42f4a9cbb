/*
 * Shows one conversation's messages in a ListView inside a SwipeRefreshLayout, both built in code.
 * init opens or creates the conversation through the chat client, installs a MessageAdapter and
 * shows either the newest message or a given one. The refresh methods reload the adapter's copy of
 * the conversation and choose where the list stands. For each message the adapter picks a view
 * type: the custom provider first, then text messages whose em_txt_type attribute is 5 or 4, then
 * sent or received. It then builds or reuses an EaseChatRow, which setUpView fills with the
 * message, its position and the shared click listener. BubbleRow is the fallback row for
 * everything else.
 */
package com.melritra.zailuliang.widget.ease;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.melritra.zailuliang.ease.EaseCommonUtils;
import com.melritra.zailuliang.ease.EaseSmileUtils;
import com.melritra.zailuliang.widget.ease.chatrow.EaseChatRow;
import com.melritra.zailuliang.widget.ease.chatrow.EaseChatRowProInfo;
import com.melritra.zailuliang.widget.ease.chatrow.EaseChatRowRecruitInfo;
import com.melritra.zailuliang.widget.ease.chatrow.EaseChatRowVoicePlayClickListener;
import com.melritra.zailuliang.widget.ease.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of a chat: the messages of the conversation with toChatUsername, oldest at the
 * top, in a list that can be pulled down to load older ones. Product and job cards get their own
 * rows, a custom row provider may supply more, everything else shows as a bubble.
 */
public class EaseChatMessageList extends RelativeLayout {

    private final ListView listView;
    private final SwipeRefreshLayout swipeRefreshLayout;
    private EMConversation conversation;
    /**
     * Optional; when null only the built-in row types exist and getViewTypeCount returns five.
     */
    private EaseCustomChatRowProvider customRowProvider;
    private MessageAdapter messageAdapter;
    /**
     * Read by each BubbleRow when it is set up, so a change shows at the next redraw of a row.
     */
    private boolean showUserNick;
    /**
     * Handed to each row in getView; when null, bubble taps fall back to the row's own
     * onBubbleClick and taps on the failed mark do nothing.
     */
    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        listView.setDivider(null);
        // TRANSCRIPT_MODE_NORMAL scrolls to newly added items only when the list is already at its
        // bottom, so reading older messages is not interrupted.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        // No refresh listener is set here; the pull-down gesture is reached through
        // getSwipeRefreshLayout.
        swipeRefreshLayout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param chatType 1 one to one, 2 group, 3 chat room
     * @param msgid    a message to show first (a search result), or null for the latest
     */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider, String msgid) {
        customRowProvider = customChatRowProvider;
        // The true argument creates the conversation when it does not exist yet; chatType is
        // mapped to the SDK's conversation type by EaseCommonUtils.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EaseCommonUtils.getConversationType(chatType), true);
        // A new adapter per init, so no rows of an earlier conversation remain; it stays empty
        // until refreshSelectLast reloads it.
        messageAdapter = new MessageAdapter();
        listView.setAdapter(messageAdapter);
        refreshSelectLast();
        // Runs after the jump to the newest message, so a found msgid overrides it and an unknown
        // one leaves the list at the bottom. Example: if msgid is the third of 40 messages,
        // setSelection(2) brings it to the top.
        if (msgid != null && conversation != null) {
            List<EMMessage> messages = messageAdapter.messages;
            for (int i = 0; i < messages.size(); i++) {
                if (msgid.equals(messages.get(i).getMsgId())) {
                    listView.setSelection(i);
                    break;
                }
            }
        }
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Reloads the messages, keeping the list where it is. */
    public void refresh() {
        // Every refresh method does nothing before init, since the adapter is created there.
        if (messageAdapter != null) {
            messageAdapter.reload();
        }
    }

    /** Reloads the messages and shows the newest. */
    public void refreshSelectLast() {
        if (messageAdapter != null) {
            messageAdapter.reload();
            if (messageAdapter.getCount() > 0) {
                // Selects index count - 1, e.g. 39 for 40 messages; with none there is nothing to
                // select.
                listView.setSelection(messageAdapter.getCount() - 1);
            }
        }
    }

    /** Reloads the messages and shows the one at position (after older ones were loaded). */
    public void refreshSeekTo(int position) {
        if (messageAdapter != null) {
            messageAdapter.reload();
            // Example: after 20 older messages were put before the list, passing 20 keeps the
            // message that was at the top before the load at the top now.
            listView.setSelection(position);
        }
    }

    /**
     * Rows call onResendClick from the failed mark, and onBubbleClick and onBubbleLongClick from
     * the message content.
     */
    public interface MessageListItemClickListener {
        void onResendClick(EMMessage message);

        /**
         * @return true when the tap was taken care of
         */
        boolean onBubbleClick(View v, EMMessage message);

        void onBubbleLongClick(View v, EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    private class MessageAdapter extends BaseAdapter {

        /**
         * Sent and received plain messages need separate types because BubbleRow fixes alignment
         * and colors from the direction when it is inflated, and ListView only recycles a row into
         * a slot of the same type.
         */
        private static final int TYPE_SENT = 0;
        private static final int TYPE_RECEIVED = 1;
        private static final int TYPE_PRO_INFO = 2;
        private static final int TYPE_RECRUIT_INFO = 3;
        /**
         * Custom types are offset from this base: provider type 1 becomes 5 and 2 becomes 6, so
         * they never collide with the built-in ones.
         */
        private static final int TYPE_CUSTOM_BASE = 4;
        /**
         * Snapshot taken by reload; getCount, getItem and the rows' time-stamp check all read this
         * list, not the conversation.
         */
        List<EMMessage> messages = new ArrayList<EMMessage>();

        void reload() {
            // Copies the SDK list, so later changes in the conversation only appear after the next
            // reload.
            messages = conversation == null ? new ArrayList<EMMessage>() : new ArrayList<EMMessage>(conversation.getAllMessages());
            if (conversation != null) {
                // Every reload, including one after loading older messages, marks the whole
                // conversation read.
                conversation.markAllMessagesAsRead();
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return position >= 0 && position < messages.size() ? messages.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Five built-in slots (0 to 4, with 4 itself never returned) plus one per custom type;
            // with two custom types this is 7, and types 5 and 6 fit below it.
            return TYPE_CUSTOM_BASE + 1 + (customRowProvider == null ? 0 : customRowProvider.getCustomChatRowTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            if (customRowProvider != null) {
                // The provider is asked first, so it can take over any message; 0 or a negative
                // result means it has no row for this message.
                int custom = customRowProvider.getCustomChatRowType(message);
                if (custom > 0) {
                    return TYPE_CUSTOM_BASE + custom;
                }
            }
            // A missing attribute reads as 0, which falls through to a plain bubble.
            int txtType = message.getIntAttribute("em_txt_type", 0);
            if (message.getType() == EMMessage.Type.TXT && txtType == 5) {
                return TYPE_PRO_INFO;
            } else if (message.getType() == EMMessage.Type.TXT && txtType == 4) {
                return TYPE_RECRUIT_INFO;
            }
            return message.direct() == EMMessage.Direct.SEND ? TYPE_SENT : TYPE_RECEIVED;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            // A recycled row is reused as is; ListView only hands back rows of this position's
            // view type, so only setUpView needs to run.
            EaseChatRow row = convertView instanceof EaseChatRow ? (EaseChatRow) convertView : null;
            if (row == null) {
                int type = getItemViewType(position);
                if (type >= TYPE_CUSTOM_BASE) {
                    // Types at or above the base come from the provider; if it returns null, the
                    // bubble row below is used instead.
                    row = customRowProvider.getCustomChatRow(message, position, this);
                } else if (type == TYPE_PRO_INFO) {
                    row = new EaseChatRowProInfo(getContext(), message, position, this);
                } else if (type == TYPE_RECRUIT_INFO) {
                    row = new EaseChatRowRecruitInfo(getContext(), message, position, this);
                }
                if (row == null) {
                    row = new BubbleRow(getContext(), message, position, this);
                }
            }
            // Runs for new and recycled rows alike, binding the current message, position and
            // click listener.
            row.setUpView(message, position, itemClickListener);
            return row;
        }
    }

    /**
     * A plain message: text (with emoji names turned into emojis), a picture, or a voice message
     * that plays when tapped; anything else as its summary.
     */
    private class BubbleRow extends EaseChatRow {

        private TextView nickView;
        private TextView textView;
        private ImageView imageView;

        BubbleRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
            super(context, message, position, adapter);
        }

        @Override
        protected void onInflateView() {
            // Direction is read once here; the separate sent and received view types keep the row
            // from being reused for the other direction.
            boolean send = message.direct() == EMMessage.Direct.SEND;
            LinearLayout bubble = new LinearLayout(context);
            bubble.setOrientation(LinearLayout.VERTICAL);
            bubble.setGravity(send ? Gravity.END : Gravity.START);
            int pad = dp(10);
            bubble.setPadding(pad, 0, pad, 0);
            nickView = new TextView(context);
            nickView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            nickView.setTextColor(0xFF999999);
            bubble.addView(nickView);
            textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setTextColor(send ? Color.WHITE : 0xFF333333);
            textView.setPadding(pad, pad, pad, pad);
            // Text bubbles are at most two thirds of the screen width, e.g. 720 px on a 1080 px
            // wide screen.
            textView.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels * 2 / 3);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(send ? 0xFF3399FF : Color.WHITE);
            bg.setCornerRadius(dp(6));
            textView.setBackground(bg);
            bubble.addView(textView);
            imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            imageView.setMaxWidth(dp(150));
            imageView.setMaxHeight(dp(150));
            bubble.addView(imageView);
            // Being the only view added here makes the bubble the base class's bubbleLayout, so
            // taps anywhere in it go through the base click handling.
            addView(bubble, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onFindViewById() {
        }

        @Override
        protected void onUpdateView() {
            // Called once a send has ended; redrawing the list runs setUpView again, which shows
            // the new status.
            adapter.notifyDataSetChanged();
        }

        @Override
        protected void onSetUpView() {
            // The sender's id is shown above received messages only, and only after
            // setShowUserNick(true).
            nickView.setVisibility(showUserNick && message.direct() == EMMessage.Direct.RECEIVE ? VISIBLE : GONE);
            nickView.setText(message.getFrom());
            // Visibility and the click listener are reset on each setup, since a recycled row may
            // have shown a picture or another kind of message.
            imageView.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
            textView.setOnClickListener(null);
            if (message.getType() == EMMessage.Type.TXT) {
                EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                textView.setText(EaseSmileUtils.getSmiledText(context, body == null ? "" : body.getMessage()));
            } else if (message.getType() == EMMessage.Type.IMAGE && message.getBody() instanceof EMImageMessageBody) {
                EMImageMessageBody body = (EMImageMessageBody) message.getBody();
                // The thumbnail is preferred and the full local file is the fallback; with
                // neither, the summary text is shown.
                String path = body.thumbnailLocalPath() != null ? body.thumbnailLocalPath() : body.getLocalUrl();
                if (path != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes at a quarter of the width and height, so a 1200 x 1600 file becomes
                    // a 300 x 400 bitmap before the 150 dp bounds apply.
                    options.inSampleSize = 4;
                    imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
                    imageView.setVisibility(VISIBLE);
                    textView.setVisibility(GONE);
                } else {
                    textView.setText(EaseCommonUtils.getMessageDigest(message, context));
                }
            } else if (message.getType() == EMMessage.Type.VOICE && message.getBody() instanceof EMVoiceMessageBody) {
                EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
                // The static playing state picks the mark, and the player's notifyDataSetChanged
                // redraws this row when playback starts or stops. The length follows with a double
                // quote, e.g. 5" for a 5 second message.
                boolean playing = EaseChatRowVoicePlayClickListener.isPlaying
                        && message.getMsgId().equals(EaseChatRowVoicePlayClickListener.playMsgId);
                textView.setText((playing ? "\u25A0 " : "\u25B6 ") + body.getLength() + "\"");
            } else {
                textView.setText(EaseCommonUtils.getMessageDigest(message, context));
            }
            // Only sent messages show the spinner or the failed mark; on received rows both stay
            // hidden as the base class created them.
            if (message.direct() == EMMessage.Direct.SEND) {
                // Polls while the message is in progress, and onUpdateView redraws the list when
                // the send ends.
                setMessageSendCallback();
                progressBar.setVisibility(message.status() == EMMessage.Status.INPROGRESS ? VISIBLE : GONE);
                statusView.setVisibility(message.status() == EMMessage.Status.FAIL ? VISIBLE : GONE);
            }
        }

        @Override
        protected void onBubbleClick() {
            // Reached only when the list's listener did not take the tap; taps on other kinds of
            // message are ignored here.
            if (message.getType() == EMMessage.Type.VOICE) {
                // A new listener per tap is enough because the playing message and the listener
                // holding its player are kept in static fields.
                new EaseChatRowVoicePlayClickListener(message, adapter).onClick(bubbleLayout);
            }
        }
    }
}
