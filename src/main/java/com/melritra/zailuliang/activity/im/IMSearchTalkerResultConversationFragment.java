/*
 * Lists chat users whose nickname contains the keyword, taken from the chat client's local
 * conversations, and opens a chat when one is tapped. initWidget reads the keyword from the
 * arguments and builds the adapter over chatUserList. It then runs searchChatUser in the same
 * call, which fills the list, sorts the matches and sets the loading state. Nicknames with the
 * fewest characters besides the keyword come first.
 */
package com.melritra.zailuliang.activity.im;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.im.ChatSearchTalkerConversationAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.im.ChatUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 搜索谈话结果页 会话列表
 */
public class IMSearchTalkerResultConversationFragment extends BaseTitleBarFragment {
    /** 关键字 */
    private String keyword;
    /** adapter */
    ChatSearchTalkerConversationAdapter adapter;
    /** 结果listview */
    ListView resultListView;
    //用户列表
    private List<ChatUser> chatUserList;

    public IMSearchTalkerResultConversationFragment() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * The keyword travels in the fragment arguments, and initWidget requires them, so instances
     * should come from this method.
     */
    public static IMSearchTalkerResultConversationFragment getInstance(String keyword){
        IMSearchTalkerResultConversationFragment fragment = new IMSearchTalkerResultConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword",keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = setContentView(inflater, container, R.layout.im_searchtalker_result_conversation);
        ButterKnife.bind(this, contentView);
        return contentView;
    }


    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        keyword = getArguments().getString("keyword");
        initListView();
        loading();
        searchChatUser();
    }

    /**
     * 初始化listview
     */
    private void initListView(){
        chatUserList = new ArrayList<>();
        adapter = new ChatSearchTalkerConversationAdapter(mContext,chatUserList);
        // The adapter gets the same keyword the search filters by.
        adapter.setKeyWord(keyword);
        resultListView.setAdapter(adapter);
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map directly onto chatUserList, which the adapter shares.
                ChatUser chatUser = chatUserList.get(position);
                ChatActivity.launcher(getActivity(), chatUser);
            }
        });
    }


    private void searchChatUser() {
        // Clears first so that running the search again does not keep old matches.
        chatUserList.clear();
        // Each conversation id is looked up as a user id in ChatUserDB, and conversations with no
        // stored user are skipped.
        Map<String, EMConversation> conversationMap = EMClient.getInstance().chatManager().getAllConversations();
        if (conversationMap != null && !conversationMap.isEmpty()){
            for (Object key : conversationMap.keySet()) {
                EMConversation conversation = conversationMap.get(key);
                ChatUser chatUser = ChatUserDB.getInstance(BaseApplication.getInstance()).findByUserId(conversation.conversationId());
                // The match is a case-sensitive substring test. An empty keyword matches every
                // nickname.
                if(chatUser != null && chatUser.getNickname().contains(keyword)){
                    // Stores the leftover length used for ordering. For example, nickname "Lily
                    // Chen" (9 characters) with keyword "Lily" (4) gives 5.
                    chatUser.setLeftsearchcount(chatUser.getNickname().length() - keyword.length());
                    chatUserList.add(chatUser);
                }
            }
        }

        // With no matches the page shows the no-data state, otherwise it sorts and shows success.
        if (chatUserList.isEmpty()){
            loadNodata("暂无数据");
        }else {
            sortList(chatUserList);
            loadSuccess();
        }
        // Refreshes the adapter in both cases, because the list was cleared at the start.
        adapter.notifyDataSetChanged();
    }


    /**
     * 按昵称中除关键字外剩余的长度排序
     */
    private void sortList(List<ChatUser> chatUserList) {
        // Pairs each user with its leftover count, sorts the pairs, then writes the users back
        // into the same list object so the adapter sees the new order.
        List<Pair<Integer, ChatUser>> sortList = new ArrayList<Pair<Integer, ChatUser>>();
        synchronized (chatUserList) {
            for (ChatUser user : chatUserList) {
                sortList.add(new Pair<Integer,ChatUser>(user.getLeftsearchcount(), user));
            }

        }
        // A failing sort is only logged, and the users are written back in whatever order the
        // pairs have.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            OLog.e(e.toString());
        }

        List<ChatUser> list = new ArrayList<>();
        for (Pair<Integer, ChatUser> sortItem : sortList) {
            list.add(sortItem.second);
        }
        chatUserList.clear();
        chatUserList.addAll(list);
    }

    /**
     * 按剩余长度升序排序
     */
    private void sortConversationByLastChatTime(List<Pair<Integer, ChatUser>> conversationList) {
        // Sorts ascending by leftover count and treats equal counts as ties. Collections.sort is
        // stable, so equal counts keep their map order: counts 5, 0, 5 become 0, 5, 5.
        Collections.sort(conversationList, new Comparator<Pair<Integer, ChatUser>>() {
            @Override
            public int compare(final Pair<Integer, ChatUser> con1, final Pair<Integer, ChatUser> con2) {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first < con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Network replies are ignored here.
     */
    @Override
    protected void dispatchNetResponse(String action, int resultCode, String responseString, Object obj) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
