/*
 * Searches the local chat history with one user for text messages that contain a keyword and lists
 * the hits; tapping a hit opens ChatActivity with that message's id. launcher passes the user id
 * under "userid", which initWidget reads before it binds the list to an adapter over the shared
 * messageList. Pressing search with non-empty input starts searchInfoThread. That method scans the
 * conversation on a background thread and posts the matches back to the UI thread, which refills
 * messageList and refreshes the adapter.
 */
package com.melritra.zailuliang.activity.im;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.im.ChatSearchAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;
import com.melritra.zailuliang.view.SearchBoxView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 查找相关
 */

public class ChatSearchActivity extends BaseActivity {

    @BindView(R.id.SearchBoxView)
    SearchBoxView mSearchBoxView;
    @BindView(R.id.lv_host_search)
    ListView hostSearchLv;

    private Unbinder mBind;
    /**
     * Conversation id from the intent; it is used both to open the conversation and to look up the
     * ChatUser on an item click.
     */
    private String uid;

    /**
     * The adapter reads this same list instance, so searches refill it in place; it is assigned
     * only once, in initWidget.
     */
    private List<EMMessage> messageList;
    private ChatSearchAdapter adapter;

    @Override
    protected void dispatchNetResponse(String errorCode, int requestID, String responseString, Object result) {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.ease_chat_search);
    }

    public static void launcher(Context context, String uid) {
        Intent intent = new Intent(context, ChatSearchActivity.class);
        intent.putExtra("userid", uid);
        context.startActivity(intent);
    }

    @Override
    public void initWidget() {
        super.initStatusBar();
        // This must run before the views are used, since it assigns mSearchBoxView and
        // hostSearchLv.
        mBind = ButterKnife.bind(this);
        uid = getIntent().getStringExtra("userid");
        initTheme();
        messageList = new ArrayList<>();
        adapter = new ChatSearchAdapter(this, messageList);
        hostSearchLv.setAdapter(adapter);
        hostSearchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMMessage emMessage = adapter.getItem(position);
                ChatUser user = ChatUserDB.getInstance(mContext).findByUserId(uid);
                // The tapped message's id is passed along with the cached ChatUser for this uid.
                ChatActivity.launcher(mContext, user, emMessage.getMsgId());
            }
        });
    }


    private void initTheme() {
        // The activity listens to both controls; widgetClick tells them apart by the return_iv and
        // search_tv ids.
        mSearchBoxView.setBackOnClickListener(this);
        mSearchBoxView.setSearchOnClickListener(this);
        mSearchBoxView.mSearchEt.setHint("请输入搜索关键字");
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.search_tv:
                // Trimming makes whitespace-only input count as empty, which shows the keyword tip
                // instead of searching.
                String input = mSearchBoxView.mSearchEt.getText().toString().trim();
                if (!TextUtils.isEmpty(input)) {
                    softHideDimmiss();
                    showProgressDialog("正在努力的搜索中...");
                    searchInfoThread(input);
                } else {
                    ToastUtils.showShortToast(mContext, SearchTipStringUtils.pleaseInputSearchKeyword());
                }
                break;
        }
    }

    private void searchInfoThread(final String key) {
        // The list is cleared before the worker starts, but the adapter is not told until the
        // posted results arrive.
        messageList.clear();
        new Thread() {
            @Override
            public void run() {
                super.run();
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(uid);
                List<EMMessage> tempList = new ArrayList<>();
                String startMsgId = "";
                // Reads the history in batches of 50, each time continuing from the id of the
                // batch's first message. It stops at the first null or empty batch. A null
                // conversation skips reading entirely, so the no-records toast shows.
                while (conversation != null) {//循环从本地读取消息
                    List<EMMessage> messages = conversation.loadMoreMsgFromDB(startMsgId, 50);
                    if (messages != null && !messages.isEmpty()) {
                        startMsgId = messages.get(0).getMsgId();
                        tempList.addAll(messages);
                    } else {
                        break;
                    }
                }
                final List<EMMessage> results = new ArrayList<>();
                for (EMMessage msg : tempList) {
                    // Only text messages are checked, which is what lets the body cast hold. The
                    // match is a case-sensitive substring test, so key "abc" finds "xabcx" but not
                    // "ABC".
                    if (msg.getType() == EMMessage.Type.TXT) {
                        EMTextMessageBody textBody = (EMTextMessageBody) msg.getBody();
                        if (!StringUtils.isNullWithTrim(textBody.getMessage()) && textBody.getMessage().contains(key)) {
                            results.add(msg);
                        }
                    }
                }
                // Posting moves the dialog, list and adapter updates onto the UI thread, as view
                // work requires.
                hostSearchLv.post(new Runnable() {
                    @Override
                    public void run() {
                        cancelProgressDialog();
                        messageList.clear();
                        messageList.addAll(results);
                        if (messageList.isEmpty()) {
                            ToastUtil.show(mContext, "没有搜索到相关记录");
                        }
                        adapter.notifyDataSetChanged();
                    }
                });


            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Butter Knife bindings made in initWidget.
        mBind.unbind();
    }
}
