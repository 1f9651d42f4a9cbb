/*
 * Lists the video messages of one conversation and opens the tapped one in EaseShowVideoActivity.
 * The partner id travels in the fragment arguments from getInstance to inflaterView. initWidget
 * binds an empty list to ChatFileVideoListAdapter and starts getVideoFileMessage, which collects
 * messages on a worker thread and hands only the videos back to the UI thread. messageList is the
 * adapter's backing list, so it is filled only on the UI thread, just before the adapter is
 * notified.
 */
package com.melritra.zailuliang.activity.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.im.ChatFileVideoListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.utils.amap.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatVideoListFragment extends BaseFragment{
	private Activity myContext;
	private LoginBean mLoginBean = null;
	private String uid;
	private ChatFileVideoListAdapter adapter;
	private List<EMMessage> messageList;

	ListView mSwipemenuListView;




	/**
	 * The id is stored under "userid" in the arguments so that it survives fragment recreation;
	 * inflaterView reads it back.
	 */
	public static ChatVideoListFragment getInstance(String userid) {
		ChatVideoListFragment fragment = new ChatVideoListFragment();

		Bundle bundle = new Bundle();
		bundle.putString("userid", userid);
		fragment.setArguments(bundle);

		return fragment;
	}


	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ease_chatfile_videolist, container, false);
		ButterKnife.bind(this, view);

		uid = getArguments().getString("userid");

		return view;
	}

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);

		initList();
	}

	private void initList(){
		messageList = new ArrayList<EMMessage>();
		adapter = new ChatFileVideoListAdapter(mContext, messageList);
		mSwipemenuListView.setAdapter(adapter);

		mSwipemenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EMMessage message = adapter.getItem(position);
				EMVideoMessageBody vBody = (EMVideoMessageBody) message.getBody();
				Intent intent = new Intent(mContext, EaseShowVideoActivity.class);
				intent.putExtra("msg", message);

				// mark the message as read for its sender
				if (message != null) {
					// A failed read acknowledgement is only logged, so the video still opens.
					try {
						EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
					}catch (Exception e){
						OLog.e(e.toString());
					}
				}

				mContext.startActivity(intent);
			}
		});
		getVideoFileMessage();
	}

	/**
	 * Messages are gathered on a worker thread. messageList is filled, and the adapter is
	 * notified, only later on the UI thread.
	 */
	private void getVideoFileMessage(){
		// Emptied before the worker starts, so a reload never shows the old entries together with
		// the new ones.
		messageList.clear();
		new Thread(){
			@Override
			public void run(){
				super.run();
				// If getConversation returns null, an empty list is used and nothing is loaded
				// from the database.
				EMConversation conversation = EMClient.getInstance().chatManager().getConversation(uid);
				List<EMMessage> searchList = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();

				if(searchList != null && !searchList.isEmpty()){
					// Paging starts from the first message of the in-memory list. Each call loads
					// up to 50 messages before lastId, and lastId then moves to the first message
					// of the page just read.
					String lastId = searchList.get(0).getMsgId();
					List<EMMessage> moreMessages = null;
					while(true){
						moreMessages = conversation.loadMoreMsgFromDB(lastId, 50);
						if(moreMessages!=null)
							searchList.addAll(moreMessages);

						// A short page ends the loop. For example, 120 older messages arrive as
						// pages of 50, 50 and 20, and the third page stops it. An exact multiple
						// of 50 needs one more call, which returns empty.
						if(moreMessages==null||moreMessages.isEmpty()||moreMessages.size() < 50)
							break;
						else
							lastId = moreMessages.get(0).getMsgId();

					}
				}

				final List<EMMessage> videoList = new ArrayList<EMMessage>();
				// Keeps only VIDEO messages and drops every other type.
				for(EMMessage message : searchList){
					if (message.getType() == EMMessage.Type.VIDEO) {
						videoList.add(message);
					}
				}
				// post runs this block on the UI thread. There it dismisses the progress dialog,
				// adds the videos, shows a toast if the result is empty, and refreshes the
				// adapter.
				mSwipemenuListView.post(new Runnable() {
					@Override
					public void run() {
						cancelProgressDialog();
						messageList.addAll(videoList);
						if(messageList.isEmpty()){
							ToastUtil.show(mContext, "没有搜索到相关记录");
						}
						adapter.notifyDataSetChanged();
					}
				});
			}
		}.start();
	}


	@Override
	public void initData() {
		// Reads the logged-in user from the application's preference helper.
		mLoginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(BaseApplication.getInstance()).getObject("APP_USER_KEY");
	}

	@Override
	protected void dispatchNetResponse(String tag, int code, String msg, Object object) {

	}

	@Override
	public void onAttach(Activity context) {
		super.onAttach(context);
		myContext = context;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
