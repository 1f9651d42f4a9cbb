/*
 * Shows one push-notification conversation as a list of locally stored messages that can be pulled
 * to load older ones, and for game conversations also a horizontal strip of game shortcuts. The
 * conversation comes in through the intent extras set by laucnher and is read in initData.
 * initWidget then builds the title, the game strip and the first page of messages, and sends a
 * remote request with the push ids of stored messages. The reply reaches dispatchNetResponse,
 * which groups the returned items by message id and writes them both to the database rows and to
 * the matching rows already in datas. onPause writes a summary of the latest message back to the
 * conversation and clears the unread counts.
 */
package com.melritra.zailuliang.activity.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.adapter.im.ChatPushAdapter;
import com.melritra.zailuliang.adapter.im.ChatTopGameAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.NotificationGameBean;
import com.melritra.zailuliang.data.NotificationLifeBean;
import com.melritra.zailuliang.data.database.ChatPushConversationDB;
import com.melritra.zailuliang.data.database.ChatPushMessageDB;
import com.melritra.zailuliang.data.helper.SystemRemoteRequestHelper;
import com.melritra.zailuliang.data.home.AppShortcutEntity;
import com.melritra.zailuliang.data.im.ChatPushConversation;
import com.melritra.zailuliang.data.im.ChatPushMessage;
import com.melritra.zailuliang.data.im.Game;
import com.melritra.zailuliang.enums.EaseChatOpType;
import com.melritra.zailuliang.enums.PushType;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.PushUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMPushChatActivity extends BaseTitleBarActivity{
	/**
	 * Messages shown by the adapter, in ascending timestamp order; older pages are inserted at
	 * index 0, so index 0 always holds the cursor for the next pull.
	 */
	private List<ChatPushMessage> datas;
	private ChatPushAdapter adapter;

	/**
	 * Set from the extras only when a bundle is present; initWidget, onPause and the paging code
	 * all read it without a null check.
	 */
	private ChatPushConversation conversation;
	private BottomMenuDialog forumMenuDialog;

	PreferenceUtils mUserPreferenceHelper;

	/**
	 * Number of rows asked for in each local page query.
	 */
	private final int PAGENUM = 10;
	private Unbinder unBinder;
	/**
	 * Used as a set of push ids already in datas (key equals value); addLocalData skips ids found
	 * here, so overlapping pages never add the same message twice.
	 */
	private HashMap<String, String> filterMap = new HashMap<>();

	@BindView(R.id.gamelistview)
	RecyclerView gameListView;
	@BindView(R.id.gamelistviewly)
	View gameListViewLy;

	@BindView(R.id.mAutoRefreshLayout)
	AutoRefreshLayout mAutoRefreshLayout;
	@BindView(R.id.dataView)
	LoadDataView dataView;
	
	/**
	 * The NEW_TASK flag lets a non-activity Context start this screen; the conversation travels as
	 * a Serializable extra under the key read back in initData.
	 */
	public static void laucnher(Context ct,ChatPushConversation conver) {
		Intent intent = new Intent(ct, IMPushChatActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle = new Bundle();
		bundle.putSerializable("conversation",conver);
		intent.putExtras(bundle);
		ct.startActivity(intent);
	}

	@Override
	public void LoadingFarlureClickCallBack() {

	}

	@Override
	public void setRootView() {
		setContentView(R.layout.im_activity_pushchat_layout);
		// Binding must follow setContentView so the annotated views exist; the returned Unbinder
		// is released in onDestroy.
		unBinder = ButterKnife.bind(this);
	}

	@Override
	public void initData() {
		super.initData();
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			conversation = (ChatPushConversation) bundle.getSerializable("conversation");
		}
		mUserPreferenceHelper=new PreferenceUtils(mContext,"APP_USER_INFO");
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// The title, the game strip and the list all read conversation, and the list is filled
		// before any remote request so the reply can patch rows that are already loaded.
		initTitleBar();

		initGameListView();
		initListView();

		// CITYLIFE and any type above 11 take the life request, GAME takes the game request, and
		// any other type shows only local data.
		if (conversation.getType()== PushType.CITYLIFE.getType() || conversation.getType()>11){
			goCityLife(conversation);
		}else if (conversation.getType()== PushType.GAME.getType()){
			goGameLife(conversation);
		}
	}

	private void initGameListView(){
		if (conversation.getType()== PushType.GAME.getType()){
			String userId="0";
			if (mAppcation.getLoginBean()!=null){
				userId=mAppcation.getLoginBean().id;
			}
			// Cached JSON of the game list for this user, written by the 2051 reply; when it is
			// blank, the entry stored under "0" is used instead.
			String gameStr = mUserPreference.getGame(userId);
			String moreGameUrl = mUserPreference.getMoreGameUrl();
			List<Game> temp=new ArrayList<>();
			if (StringUtils.isNullWithTrim(gameStr)){
				gameStr = mUserPreference.getGame("0");//游客数据
			}
			if (!StringUtils.isNullWithTrim(gameStr)){
				Gson gson=new Gson();
				try {
					// A parse failure is swallowed and leaves temp empty, so only the "more" tile
					// appears.
					temp.addAll((List)gson.fromJson(gameStr, new TypeToken<List<Game>>(){}.getType()));
				}catch (Exception e){}
			}
			// The "more" tile is always appended last and opens the cached more-game URL.
			Game more=new Game();
			more.setTitle("更多");
			more.setUrl(moreGameUrl);
			more.setMoreRes(R.drawable.chat_game_more);
			temp.add(more);

			// Fits four tiles across the screen after a 20dp margin. Example: a 1080 px screen at
			// density 3 gives (1080-60)/4 = 255 px per tile and 255-60 = 195 px for the icon.
			int itemSize = (int)((BaseApplication.mScreenW - DensityUtils.dip2px(mContext,20))/4.0F);
			int resSize = itemSize - DensityUtils.dip2px(mContext,20);
			ChatTopGameAdapter chatTopGameAdapter=new ChatTopGameAdapter(temp,resSize,itemSize);
			chatTopGameAdapter.setCallBack(new ChatTopGameAdapter.CallBack() {
				@Override
				public void onItemClick(Game bean) {
					//跳转游戏界面
					MappingUtils.mappingJumpTOWeb(mContext,bean.getUrl(),bean.getTitle());
				}
			});
			gameListView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
			gameListView.setAdapter(chatTopGameAdapter);
			gameListViewLy.setVisibility(View.VISIBLE);
		}else{
			gameListViewLy.setVisibility(View.GONE);
		}
	}


	public void goCityLife(ChatPushConversation conversation){
		if (conversation.getType()== PushType.CITYLIFE.getType()  || conversation.getType()>11){
			// Only messages returned by findCityLifeMessageWithoutList are sent; when there are
			// none, no request is made.
			List<ChatPushMessage> messageList = ChatPushMessageDB.getInstance(mContext).findCityLifeMessageWithoutList();
			if (messageList!=null && !messageList.isEmpty()){
				List<String> ids=new ArrayList<>();
				for (ChatPushMessage item : messageList){
					ids.add(item.getPushid());
				}
				getNotificationLifeList(ids);
			}
		}
	}

	public void goGameLife(ChatPushConversation conversation){
		if (conversation.getType()== PushType.GAME.getType()){
			List<String> ids=new ArrayList<>();
			List<ChatPushMessage> messageList = ChatPushMessageDB.getInstance(mContext).findGameMessageWithoutList();
			if (messageList!=null && !messageList.isEmpty()){
				for (ChatPushMessage item : messageList){
					ids.add(item.getPushid());
				}
			}
			// Unlike the life path, this request is sent even with an empty id list, because its
			// reply also refreshes the cached game list and the more-game URL.
			getNotificationGameList(ids);
		}
	}

	private void getNotificationLifeList(List<String> ids){
		//查询本地数据库对应的消息id，集合传递
		SystemRemoteRequestHelper.getNotifiLifeList(this,ids);
	}

	private void getNotificationGameList(List<String> ids){
		//查询本地数据库对应的消息id，集合传递，没有为空
		SystemRemoteRequestHelper.getNotifiGameList(this,ids);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// A one-row query with timestamp 0 supplies the summary; if no row comes back, the title
		// and content are blanked.
		ChatPushMessage newsModel = getNewsMessage();
		if (newsModel != null){
			conversation.setContent(newsModel.getContent());
			conversation.setTitle(newsModel.getTitle());
		}else{
			conversation.setContent("");
			conversation.setTitle("");
		}
		// Clears the unread count on this conversation and on every stored conversation of the
		// same type for the current user, or for "0" when logged out.
		conversation.setUnreadcount(0);
		ChatPushConversationDB.getInstance(mContext).saveOrUpdate(conversation);

		String userId="0";
		if (mAppcation.getLoginBean()!=null){
			userId=mAppcation.getLoginBean().id;
		}
		List<ChatPushConversation> c = ChatPushConversationDB.getInstance(mContext).findListByType(userId,conversation.getType());
		if (c!=null){
			for(ChatPushConversation temp:c){
				temp.setUnreadcount(0);
				ChatPushConversationDB.getInstance(mContext).saveOrUpdate(temp);
			}
		}
	
	}
	
	private void initListView() {
		if (datas == null) {
			datas = new ArrayList<>();
		}
		datas.clear();

		// Timestamp 0 means no cursor, so the first page is loaded.
		addLocalData(0);

		adapter = new ChatPushAdapter(this, datas);
		mAutoRefreshLayout.getLoadingLayout().setPullLabel("下拉加载更多");
		mAutoRefreshLayout.setAdapter(adapter);
		// Scrolls to the end, where the newest message sits after the ascending sort.
		mAutoRefreshLayout.scrollToPosition(datas.size());
		// Only pulling from the start is enabled; older messages arrive through onRefresh, and
		// onLoadMore does nothing.
		mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
		mAutoRefreshLayout.onLoadMoreFinish();

		mAutoRefreshLayout.setItemSpacing(0);
		adapter.setLongClickListern(new ChatPushAdapter.ItemLongClickListern() {
			@Override
			public void onClick(int position) {
				// The position indexes datas directly, because the adapter was built on this same
				// list.
				showMenuPopwindow(datas.get(position));
			}
		});
		
		adapter.setClickListern(new ChatPushAdapter.ItemClickListern() {
			@Override
			public void onClick(int position) {
				// The mapping is stored as JSON; a jump happens only when its type is non-blank
				// and not "-1", and parse errors are ignored.
				String mapStr = datas.get(position).getMapping();
				if (!StringUtils.isNullWithTrim(mapStr)){
					try {
						Gson gson=new Gson();
						AppShortcutEntity.Mapping mapObj= gson.fromJson(mapStr, AppShortcutEntity.Mapping.class);
						OLog.e("===============mapObj==========1======");
						if(mapObj != null){
							OLog.e("===============mapObj==========2======");
							if(!StringUtils.isNullWithTrim(mapObj.getType()) && !"-1".equals(mapObj.getType())){
								OLog.e("===============mapObj===========4====mapObj.getType()="+mapObj.getType());
								MappingUtils.mappingJumpByShortCart(mContext, null, mapObj);
							}else{
								OLog.e("===============mapObj==========3======");
							}
						}
					}catch (Exception e){}
				}
			}
		});
		// 监听刷新,加载更多数据
		mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {


			@Override
			public void onRefresh() {
				// The worker thread only waits 200 ms; all reads and writes of datas and the
				// layout happen on the UI thread.
				new Thread() {
					@Override
					public void run() {
						try {
							Thread.sleep(200); // 休眠200毫秒
						} catch (InterruptedException e) {
							OLog.e(e.toString());
						}
						runOnUiThread(new Runnable() {
							public void run() {
								long timestamp = 0;
								if (datas != null  && !datas.isEmpty()) {
									// The oldest loaded timestamp is the cursor; an empty list
									// falls back to 0, which reloads the first page.
									timestamp = datas.get(0).getTimestamp();
								}
								int position = addLocalData(timestamp);
								if (mAutoRefreshLayout != null) {
									mAutoRefreshLayout.notifyDataSetChanged();
									// position is the count of rows just inserted at the top, so
									// scrolling to it, 50dp down, keeps the previous top row in
									// view; zero means nothing new was found.
									if (position > 0) {
										mAutoRefreshLayout.scrollToPositionOffset(position, DensityUtils.dip2px(BaseApplication.getInstance(),50));
									} else {
										ToastUtils.showToast("没有更多内容了", 1500);
									}
									mAutoRefreshLayout.onRefreshComplete();
								}
							}
						});
					}
				}.start();
			}

			@Override
			public void onLoadMore() {

			}
		});
		showNodataView();
	}
	
	private void initTitleBar() {
		// Types above 11 prefer the group name when a group is attached.
		if (conversation.getType() > 11){
			if (conversation.getNewMsgGroup()!=null){
				setTitle(conversation.getNewMsgGroup().getName());
			}else{
				setTitle(PushUtils.getPushTitle(conversation.getType()));
			}
		}else{
			setTitle(PushUtils.getPushTitle(conversation.getType()));
		}
	}

	private int addLocalData(long timestamp){
		// A user id is passed only for type 5 (the logged-in id, or "0"); every other type queries
		// with null.
		List<ChatPushMessage> tempList = getLocalData(conversation.getType()==5?mAppcation.getLoginBean()==null?"0":mAppcation.getLoginBean().id:null,timestamp,conversation.getType(),PAGENUM);
		List<ChatPushMessage> tempList2=new ArrayList<>();
		if (tempList!=null && !tempList.isEmpty()){
			for (ChatPushMessage item : tempList){
				if (!filterMap.containsKey(item.getPushid())){
					filterMap.put(item.getPushid(),item.getPushid());
					tempList2.add(item);
				}
			}
			// Example: datas [50,60] and a page [40,30] sort to [30,40] and insert at the front,
			// giving [30,40,50,60]; the return value of 2 drives the scroll after a refresh.
			sortList(tempList2);
			datas.addAll(0,tempList2);
		}
		return tempList2.size();
	}

	private void sortList(List<ChatPushMessage> fillDatas){
		if (fillDatas!=null){
			// Bubble sort by ascending timestamp; it swaps only on strictly greater, so equal
			// timestamps keep their order.
			for(int i =0; i < fillDatas.size()-1; i++){
				for(int j = 0; j < fillDatas.size()-i-1; j++){
					if(fillDatas.get(j).getTimestamp()>fillDatas.get(j + 1).getTimestamp()){
						ChatPushMessage temp=fillDatas.get(j);
						fillDatas.set(j,fillDatas.get(j+1));
						fillDatas.set(j+1,temp);
					}
				}
			}
		}
	}
	
	private ChatPushMessage getNewsMessage(){
		List<ChatPushMessage> tempList = getLocalData(conversation.getType()==5?mAppcation.getLoginBean()==null?"0":mAppcation.getLoginBean().id:null,0,conversation.getType(),1);
		if (tempList!=null && !tempList.isEmpty()){
			return  tempList.get(0);
		}else{
			return null;
		}
	}
	
	/**
	 * Same query as the overload below, with a null user id.
	 */
	private List<ChatPushMessage> getLocalData(long time,int type,int page) {
		return ChatPushMessageDB.getInstance(mContext).QueryPushMessages(null,type,time,page);
	}

	private List<ChatPushMessage> getLocalData(String userid,long time,int type,int page) {
		return ChatPushMessageDB.getInstance(mContext).QueryPushMessages(userid,type,time,page);
	}

	@Override
	protected void dispatchNetResponse(String errorCode, int method, String errorMessage, Object resultObj) {
		switch (method) {
			case 2050:
				cancelProgressDialog();
				// Only an errorCode of "500" is handled; otherwise only the progress dialog is
				// closed.
				if ("500".equals(errorCode)) {
					List<NotificationLifeBean> result=(List<NotificationLifeBean>)resultObj;
					// Groups the reply by msgid. Example: items with msgids A, A, B give {A: 2
					// items, B: 1 item}.
					Map<String,List<NotificationLifeBean>> tempData=new HashMap<>();
					if (result != null && !result.isEmpty()){
						for (NotificationLifeBean item:result){
							List<NotificationLifeBean> temp=null;
							if (tempData.containsKey(item.getMsgid())){
								temp=tempData.get(item.getMsgid());
							}else{
								temp=new ArrayList<>();
								tempData.put(item.getMsgid(),temp);
							}
							temp.add(item);
						}
					}
					if (!tempData.isEmpty()){
						for (String key : tempData.keySet()){
							List<NotificationLifeBean> list = tempData.get(key);
							if (list!=null && !list.isEmpty()){
								// The stored row's sub-array JSON and count are replaced, then
								// every loaded row with the same push id gets the list in memory,
								// so the screen updates without a reload.
								ChatPushMessage msg=ChatPushMessageDB.getInstance(mContext).findChatMessage(key);
								msg.setSubarrays(GsonUtil.toJson(list));
								msg.setSubarraysnum(list.size());
								ChatPushMessageDB.getInstance(mContext).saveOrUpdate(msg);

								for (ChatPushMessage localItem : datas){
									if (key.equals(localItem.getPushid())){
										localItem.setSublist(list);
										localItem.setSubarraysnum(list.size());
									}
								}
								mAutoRefreshLayout.notifyDataSetChanged();
							}
						}
					}
				}
				break;
			case 2051:
				cancelProgressDialog();
				if ("500".equals(errorCode)) {
					NotificationGameBean result=(NotificationGameBean)resultObj;
					if (result!=null){
						if (result.getGame()!=null && !result.getGame().isEmpty()){
							String userId="0";
							if (mAppcation.getLoginBean()!=null){
								userId=mAppcation.getLoginBean().id;
							}
							// The game list is cached under the user id that initGameListView
							// reads back.
							mUserPreference.putGame(userId, GsonUtil.toJson(result.getGame()));
						}
						// The more-game URL is stored whenever the result object is non-null, even
						// if the game list was empty.
						mUserPreference.putMoreGameUrl(result.getGameurl());
						List<NotificationLifeBean> elist = result.getNotify();
						Map<String,List<NotificationLifeBean>> tempData=new HashMap<>();
						if (elist != null && !elist.isEmpty()){
							for (NotificationLifeBean item:elist){
								List<NotificationLifeBean> temp=null;
								if (tempData.containsKey(item.getMsgid())){
									temp=tempData.get(item.getMsgid());
								}else{
									temp=new ArrayList<>();
									tempData.put(item.getMsgid(),temp);
								}
								temp.add(item);
							}
						}
						if (!tempData.isEmpty()){
							for (String key : tempData.keySet()){
								List<NotificationLifeBean> list = tempData.get(key);
								if (list!=null && !list.isEmpty()){
									// Unlike the 2050 branch, this lookup is limited to rows of
									// the GAME type.
									ChatPushMessage msg=ChatPushMessageDB.getInstance(mContext).findChatMessage(key,PushType.GAME.getType());
									msg.setSubarrays(GsonUtil.toJson(list));
									msg.setSubarraysnum(list.size());
									ChatPushMessageDB.getInstance(mContext).saveOrUpdate(msg);

									for (ChatPushMessage localItem : datas){
										if (key.equals(localItem.getPushid())){
											localItem.setSublist(list);
											localItem.setSubarraysnum(list.size());
										}
									}
									mAutoRefreshLayout.notifyDataSetChanged();
								}
							}
						}
						// Rebuilds the strip from the freshly cached games and URL.
						initGameListView();
					}
				}
				break;
			default:
				break;
		}
	}

	private void showMenuPopwindow(final ChatPushMessage bean) {
		List<OMenuItem> list = new ArrayList<OMenuItem>();
		OMenuItem item=new OMenuItem();
		// The menu holds a single REMOVE entry.
		item.setType(EaseChatOpType.REMOVE.findByType());
		item.setName(EaseChatOpType.REMOVE.findByValue());
		list.add(item);
		
		BottomMenuDialog.Builder menuBulder = new BottomMenuDialog.Builder(mContext);
        // 添加菜单项
		menuBulder.setTitle(null);
		for (OMenuItem menuItem : list) {
			switch (EaseChatOpType.getType(menuItem.getType())) {
			case REMOVE:
				menuBulder.addMenu(menuItem.getName(), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// forumMenuDialog is assigned before show(), so it is set by the time this
						// listener runs.
						forumMenuDialog.dismiss();
						remove(bean);
					}
				});
				break;
			default:
				break;
			} 
		}
		forumMenuDialog = menuBulder.create();
		forumMenuDialog.show();
	}
	
	private void remove(ChatPushMessage bean) {
		// Deletes the stored row by push id and type, then removes the same object from datas; its
		// id stays in filterMap, so later pages skip it.
		ChatPushMessageDB.getInstance(mContext).deleteByMsgId(bean.getPushid(),bean.getType());
		datas.remove(bean);
		mAutoRefreshLayout.notifyDataSetChanged();
		showNodataView();
	}
	
	private void showNodataView() {
		// Only switches to the empty view; nothing here hides it again.
		if (datas == null || datas.isEmpty()) {
			dataView.loadNoData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the ButterKnife view bindings made in setRootView.
		unBinder.unbind();
	}
}
