/*
 * Lists the local chat conversations whose peer is found in ChatUserDB, ordered by last message
 * time with the newest first, and opens ChatActivity for a tapped row. initWidget builds the
 * adapter over chatUserList, and loadConversations clears and refills that same list and then
 * notifies the adapter. loadConversations runs on every onResume and on the retry click, then
 * shows either the empty state or the list. It needs initWidget to have created the adapter before
 * it runs.
 */
package com.melritra.zailuliang.activity.im;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.im.ChatSearchTalkerConversationAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.im.ChatUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息页的"聊天"标签：本机的全部单聊会话，最近有消息的在前，点会话进入聊天。回到本页时重新读取。
 */
public class ConversationListFragment extends BaseTitleBarFragment {

    private ListView mConversationLv;
    private ChatSearchTalkerConversationAdapter adapter;
    /**
     * The adapter holds this very list object; it is only cleared and refilled, never replaced, so
     * notifyDataSetChanged shows the new rows.
     */
    private final List<ChatUser> chatUserList = new ArrayList<>();

    /**
     * @param args arguments of the page, may be null
     */
    public static ConversationListFragment getInstance(Bundle args) {
        ConversationListFragment fragment = new ConversationListFragment();
        // Null args leaves the fragment with no argument Bundle.
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, container, R.layout.im_searchtalker_result_conversation);
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        mConversationLv = (ListView) parentView.findViewById(R.id.result_lv);
        adapter = new ChatSearchTalkerConversationAdapter(mContext, chatUserList);
        mConversationLv.setAdapter(adapter);
        mConversationLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes chatUserList directly, which matches the rows because the
                // adapter was built over the same list.
                ChatActivity.launcher(getActivity(), chatUserList.get(position));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up conversations and messages that arrived while another
        // screen, such as the chat, was in front.
        loadConversations();
    }

    /**
     * Conversations whose user is known locally, newest last message first.
     */
    private void loadConversations() {
        chatUserList.clear();
        // Keyed by object identity, and every ChatUser added to the list is put here first, so the
        // comparator's get never returns null.
        final Map<ChatUser, Long> lastTimes = new IdentityHashMap<>();
        Map<String, EMConversation> conversationMap = EMClient.getInstance().chatManager().getAllConversations();
        if (conversationMap != null) {
            for (EMConversation conversation : conversationMap.values()) {
                // Conversations whose id has no ChatUserDB entry are skipped and never shown.
                ChatUser chatUser = ChatUserDB.getInstance(BaseApplication.getInstance()).findByUserId(conversation.conversationId());
                if (chatUser == null) {
                    continue;
                }
                EMMessage last = conversation.getLastMessage();
                // A conversation with no last message gets time 0, so it sorts after any
                // conversation with a real message time.
                lastTimes.put(chatUser, last != null ? last.getMsgTime() : 0L);
                chatUserList.add(chatUser);
            }
        }
        Collections.sort(chatUserList, new Comparator<ChatUser>() {
            @Override
            public int compare(ChatUser a, ChatUser b) {
                // Comparing b before a gives descending order: last times 100, 300 and 200 sort to
                // 300, 200, 100.
                return Long.compare(lastTimes.get(b), lastTimes.get(a));
            }
        });
        adapter.notifyDataSetChanged();
        // Empty covers both no conversations at all and conversations whose users are all unknown
        // locally.
        if (chatUserList.isEmpty()) {
            loadNodata("暂无聊天");
        } else {
            loadSuccess();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry simply rebuilds the list from the chat client again.
        loadConversations();
    }
}
