/*
 * Opens a one-to-one chat screen for the user passed in the intent, and keeps a saved summary of
 * recent conversations. The static launchers check the industry id, the user id, self-chat and the
 * static BaseApplication.HXUNAME_FLAG before starting the screen. initData reads the extras, and
 * initWidget then either adds ChatFragment at once or first logs in to the chat client. When the
 * server must be asked first, dispatchNetResponse's case 5381 sets the flag and then either logs
 * in or closes the screen. In both login callbacks, the fragment is added only while isback is
 * still false. onPause writes each conversation's last message as JSON into preferences under the
 * current user's id.
 */
package com.melritra.zailuliang.activity.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.database.EMClientNumDB;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.data.im.ChatProMessage;
import com.melritra.zailuliang.data.im.ChatPushConversation;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.ease.EaseCommonUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 聊天页面
 */
public class ChatActivity extends BaseTitleBarActivity {

	private ChatFragment chatFragment;
	ChatUser toChatUser;
	String toChatUsername;
	/**
	 * Becomes true on back press or destroy so that a late login callback does not add the
	 * fragment.
	 */
	private boolean isback=false;
	private LoginBean mLoginbean;
	String msgId;
	private ChatProMessage mChatProMessage;

	/**
	 * Points at the open chat screen from initWidget until onDestroy; it is null otherwise.
	 */
	public static ChatActivity activityInstance;

	public static void launcher(Context context , ChatUser toChat){
		// Industry 585 gets only a toast and never opens the chat.
		if (Constant.INDUSTRY_ID == 585){
			ToastUtils.showShortToast(context, "暂不支持在线聊天");
			return;
		}
		if (StringUtils.isNullWithTrim(toChat.getUserid())) {
			ToastUtils.showShortToast(context, "无法与该用户聊天");
			return ;
		}
		// The target's id is compared with the id of the user logged in to the chat client, so
		// chatting with yourself is blocked.
		if (toChat.getUserid().equals(EMClient.getInstance().getCurrentUser())) {
			ToastUtils.showShortToast(context, "不能与自己聊天");
			return;
		}
		// The two tests together amount to "flag is not 502", so any flag except 502, including an
		// unset one, starts the screen.
		if (BaseApplication.HXUNAME_FLAG == 500 || BaseApplication.HXUNAME_FLAG != 502) {
			Intent intent = new Intent(context, ChatActivity.class);
			intent.putExtra("chatUser", toChat);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else if (BaseApplication.HXUNAME_FLAG == 502) {
			ToastUtils.showShortToast(context, "不能连接");
		}
	}

	public static void launcher(Context context , ChatUser toChat,ChatProMessage chatProMessage){
		if (Constant.INDUSTRY_ID == 585){
			ToastUtils.showShortToast(context, "暂不支持在线聊天");
			return;
		}
		if (StringUtils.isNullWithTrim(toChat.getUserid())) {
			ToastUtils.showShortToast(context, "无法与该用户聊天");
			return ;
		}
		if (toChat.getUserid().equals(EMClient.getInstance().getCurrentUser())) {
			ToastUtils.showShortToast(context, "不能与自己聊天");
			return;
		}
		// Same checks as the two-argument launcher; the extra ChatProMessage travels as the
		// "promessage" extra and reaches ChatFragment through its arguments.
		if (BaseApplication.HXUNAME_FLAG == 500 || BaseApplication.HXUNAME_FLAG != 502) {
			Intent intent = new Intent(context, ChatActivity.class);
			intent.putExtra("chatUser", toChat);
			intent.putExtra("promessage",chatProMessage);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else if (BaseApplication.HXUNAME_FLAG == 502) {
			ToastUtils.showShortToast(context, "暂不能聊天");
		}
	}

	/**
	 * Unlike the other launchers, this one skips the user-id and self-chat checks, and when the
	 * flag is 502 it does nothing and shows no toast.
	 */
	public static void launcher(Context context , ChatUser toChat ,String msgId){
		if (Constant.INDUSTRY_ID == 585){
			ToastUtils.showShortToast(context, "暂不支持在线聊天");
			return;
		}
		if (BaseApplication.HXUNAME_FLAG == 500 || BaseApplication.HXUNAME_FLAG != 502) {
			Intent intent = new Intent(context, ChatActivity.class);
			intent.putExtra("chatUser", toChat);
			intent.putExtra("msgId", msgId);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}


	@Override
	protected void onNewIntent(Intent intent) {
		// make sure only one chat activity is opened
		String username = intent.getStringExtra("userId");
		// A missing "userId" extra gives null, which never equals the current id, so the screen
		// restarts with the new intent.
		if (toChatUsername.equals(username)) {
			super.onNewIntent(intent);
		} else {
			finish();
			startActivity(intent);
		}

	}

	@Override
	public void setRootView() {
		setContentView(R.layout.em_activity_chat);
	}

	@Override
	public void initData() {
		super.initData();
		Constant.isinvote = false;
		mLoginbean = mAppcation.getLoginBean();
		// Needs non-null extras holding a "chatUser" ChatUser; the launchers always supply it, but
		// msgId and promessage may be null.
		toChatUser = (ChatUser) getIntent().getExtras().getSerializable("chatUser");
		msgId=getIntent().getExtras().getString("msgId");
		mChatProMessage = (ChatProMessage) getIntent().getExtras().getSerializable("promessage");
		toChatUsername = toChatUser.getUserid();
	}


	@Override
	public void initWidget() {
		super.initWidget();

		initTitleBar();
		activityInstance=this;
		// The login detour is taken only when stored credentials exist and the client is not
		// connected; otherwise the chat opens directly.
		if (isHxLogin() && !EMClient.getInstance().isConnected()) {
			setTitle("连接中...");
			if (BaseApplication.HXUNAME_FLAG == 500) {
				EaseLogin();
			} else if (BaseApplication.HXUNAME_FLAG == 502) {
				finish();
			} else {
				// Reached only when the flag is neither 500 nor 502; when getDAU is false the
				// inner flag check cannot be 500 here, so the screen finishes.
				boolean isnum = EMClientNumDB.getInstance(mContext).getDAU();
				if (isnum) {
					CommonRequestHelper.hxJoin(this, mLoginbean.id, mLoginbean.hxuname);
				} else {
					if (BaseApplication.HXUNAME_FLAG == 500) {
						EaseLogin();
					} else {
						finish();
					}

				}

			}

		} else {
			chatFragment = new ChatFragment();
			//pass parameters to chat fragment
			Bundle bundle = new Bundle();
			bundle.putString("userId", toChatUsername);
			bundle.putString("msgId", msgId);
			bundle.putSerializable("promessage",mChatProMessage);
			chatFragment.setArguments(bundle);
			// Plain commit is used here because initWidget runs while the activity is still being
			// created.
			getSupportFragmentManager().beginTransaction().add(R.id.container,chatFragment).commit();
		}

	}

	@Override
	public void LoadingFarlureClickCallBack() {

	}

	private void EaseLogin() {
		// The callback methods are handed to runOnUiThread because they change the title and add a
		// fragment.
		EMClient.getInstance().login(mLoginbean.hxuname, mLoginbean.hxupass, new EMCallBack() {

			@Override
			public void onSuccess() {
				OLog.d("chat-登录聊天服务器成功！");
				// Groups and conversations are loaded before the UI step so ChatFragment finds the
				// local history once it is added.
				UserRemoteRequestHelper.clearMsgCount(mLoginbean.hxuname,null);
				EMClient.getInstance().groupManager().loadAllGroups();
				EMClient.getInstance().chatManager().loadAllConversations();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!isback) {
							ChatUser user = ChatUserDB.getInstance(getApplicationContext()).findByUserId(toChatUsername);
							if (user != null) {
								setTitle(user.getNickname());
							} else {
								setTitle(toChatUsername);
							}
							chatFragment = new ChatFragment();
							//pass parameters to chat fragment
							Bundle bundle = new Bundle();
							bundle.putString("userId", toChatUsername);
							bundle.putString("msgId", msgId);
							bundle.putSerializable("promessage",mChatProMessage);
							chatFragment.setArguments(bundle);
							// commitAllowingStateLoss avoids the IllegalStateException that commit
							// throws if the login finishes after the activity has saved its state.
							getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commitAllowingStateLoss();

						}
					}
				});
			}

			@Override
			public void onError(int code, final String error) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!isback) {
							ChatUser user = ChatUserDB.getInstance(getApplicationContext()).findByUserId(toChatUsername);
							if (user != null) {
								setTitle(user.getNickname());
							} else {
								setTitle(toChatUsername);
							}
							// A failed login still opens the chat with the same arguments as the
							// success path.
							chatFragment = new ChatFragment();
							//pass parameters to chat fragment
							Bundle bundle = new Bundle();
							bundle.putString("userId", toChatUsername);
							bundle.putString("msgId", msgId);
							bundle.putSerializable("promessage",mChatProMessage);
							chatFragment.setArguments(bundle);
							getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commitAllowingStateLoss();
							// Error code 204 alone also triggers createhxuser with the app login
							// id.
							if (code == 204) {
								UserRemoteRequestHelper.createhxuser(mContext, mLoginbean.id, new Handler());
							}

						}
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {

			}
		});
	}


	private boolean isHxLogin() {
		// Both the chat user name and password must be non-blank; whitespace-only counts as
		// missing.
		return !StringUtils.isNullWithTrim(mLoginbean.hxuname) && !StringUtils.isNullWithTrim(mLoginbean.hxupass);
	}

	private void initTitleBar() {
		// The title prefers the nickname stored in the local ChatUserDB and falls back to the raw
		// user id.
		ChatUser user = ChatUserDB.getInstance(getApplicationContext()).findByUserId(toChatUsername);
		if (user != null) {
			setTitle(user.getNickname());
		} else {
			setTitle(toChatUsername);
		}
		setRightIcon(SkinUtils.getInstance().getTopChatHeadIcon());

		setmOnRightClickListener(new OnTitleBarRightClickListener() {
			@Override
			public void onClick(View v) {
				ChatSettingActivity.launcher(mContext, toChatUsername);
			}
		});
	}

	@Override
	protected void dispatchNetResponse(String result, int re, String url, Object obj) {
		super.dispatchNetResponse(result, re, url, obj);
		switch (re) {
			// "500" stores a record in EMClientNumDB and logs in; "502" closes the screen; any
			// other result leaves the flag unchanged.
			case 5381:
				if ("500".equals(result)) {
					EMClientNumDB.getInstance(mContext).save();
					BaseApplication.HXUNAME_FLAG = 500;
					EaseLogin();
				} else if ("502".equals(result)) {
					// The flag is static, so after a 502 every launcher refuses to open a chat
					// until something resets it.
					BaseApplication.HXUNAME_FLAG = 502;
					finish();
				}
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		// The name is pushed only when a stored login exists, but onPause pops it every time.
		if (loginBean != null) {
			BaseApplication.getInstance().pushMsgActivity(ChatActivity.class.getSimpleName());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		BaseApplication.getInstance().popMsgActivity(ChatActivity.class.getSimpleName());
		saveQuickData();
	}

	/**
	 * 保存最近消息
	 */
	private void saveQuickData() {
		// Nothing is written while the client is disconnected, so the saved list keeps its
		// previous contents.
		if (EMClient.getInstance().isConnected() && mLoginbean !=null){
			List<ChatPushConversation> chatPushConversationList = new ArrayList<>();
			List<EMConversation> loadChatConversationList = loadChatConversationList();
			if (loadChatConversationList!=null && !loadChatConversationList.isEmpty()){
				for (EMConversation emConversation : loadChatConversationList) {
					EMMessage lastMessage = emConversation.getLastMessage();
					if (lastMessage != null) {
						ChatPushConversation cpconve = new ChatPushConversation();
						cpconve.setEmMessage(lastMessage);
						// "em_txt_type" defaults to 0. Type 3 gives a claimed-coupon sentence
						// whose wording follows the message direction, type 1 gives a coupon
						// placeholder, and any other type gives the message digest.
						int type = lastMessage.getIntAttribute("em_txt_type", 0);
						if (type == 3) {
							ChatUser couponUser = ChatUserDB.getInstance(mContext).findByUserId(lastMessage.conversationId());
							String couponName = couponUser != null ? couponUser.getNickname() : lastMessage.conversationId();
							if (lastMessage.direct() == EMMessage.Direct.SEND) {
								cpconve.setContent("你领取了" + couponName + "的优惠券");
							} else {
								cpconve.setContent(couponName + "领取了你的优惠券");
							}
						} else if (type == 1) {
							cpconve.setContent("[优惠券]");
						} else if (type == 0) {
							cpconve.setContent(EaseCommonUtils.getMessageDigest(lastMessage, mContext));
						} else {
							cpconve.setContent(EaseCommonUtils.getMessageDigest(lastMessage, mContext));
						}
						// Each entry is stored with type -1.
						cpconve.setType(-1);
						cpconve.setTimestamp(lastMessage.getMsgTime());
						cpconve.setUnreadcount(emConversation.getUnreadMsgCount());
						cpconve.setHxuserid(emConversation.conversationId());
						String userid = emConversation.conversationId();
						// Title, icon and chat type are filled in only when ChatUserDB knows the
						// conversation id; otherwise they stay unset.
						ChatUser chatUser = ChatUserDB.getInstance(BaseApplication.getInstance()).findByUserId(userid);
						if (chatUser != null) {
							cpconve.setTitle(chatUser.getNickname());
							cpconve.setAdvicon(chatUser.getHead());
							cpconve.setChattype(chatUser.getSex());
						}
						chatPushConversationList.add(cpconve);
						// Setting the user id after the add still reaches the saved entry, because
						// the list holds the same object.
						cpconve.setUserid(mLoginbean.id);
					}
				}
			}

			if (! chatPushConversationList.isEmpty()) {
				// Any field named "emMessage" is excluded from serialization, so the raw EMMessage
				// is left out of the JSON. For example, three conversations with one lacking a
				// last message give a JSON array of two entries.
				final String[] fieldNames = {"emMessage"};
				String json = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
					@Override
					public boolean shouldSkipField(FieldAttributes f) {
						for (String fieldName : fieldNames) {
							if (fieldName.equals(f.getName())) {
								return true;
							}
						} return false;
					}
					@Override
					public boolean shouldSkipClass(Class<?> clazz) {
						return false;
					}
				}).create().toJson(chatPushConversationList);
				AppPreferenceHelper.getInstance().saveChatMsgList(mLoginbean.id, json);
			}else{
				// With no entries an empty string is saved, which overwrites any earlier list for
				// this user.
				AppPreferenceHelper.getInstance().saveChatMsgList(mLoginbean.id, "");
			}
		}
	}

	/**
	 * Returns null, not an empty list, when there are no conversations. The order follows the
	 * map's key iteration and is not sorted by time.
	 */
	protected List<EMConversation> loadChatConversationList() {
		Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
		List<EMConversation> all = null;
		if (!conversations.isEmpty()) {
			all = new ArrayList<EMConversation>();
			for (String username : conversations.keySet()) {
				all.add(conversations.get(username));
			}
		}
		return all;
	}

	@Override
	public void onBackPressed() {
		// Stops a pending login callback from adding the fragment. While chatFragment is still
		// null, the default back action runs.
		isback = true;
		if (chatFragment != null) {
			chatFragment.onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityInstance = null;
		// Setting isback here also stops a login callback that arrives after destroy from adding
		// the fragment.
		isback = true;
	}
}
