/*
 * Shows a mixed list of system push notices and chat conversations as swipeable rows, and sends
 * taps, long presses and the pin and delete menu buttons to an ItemCallBack. getView reuses the
 * row and chooses between an empty-state placeholder and the real row. It then fills the icon,
 * title, preview, time and unread badge differently for notices (type 0 or above) and chats
 * (negative type). Per-user pin state comes from the "APP_USER_INFO" preferences through
 * getChatSet, and a saved draft from ChatUserDraftDB can replace a chat's preview. Every clickable
 * view gets its position as a tag so the shared onClick and onLongClick can map a tap back to its
 * row.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.ChatUserDraftDB;
import com.melritra.zailuliang.data.im.ChatPushConversation;
import com.melritra.zailuliang.data.im.ChatSet;
import com.melritra.zailuliang.data.im.ChatUserDraft;
import com.melritra.zailuliang.ease.EaseSmileUtils;
import com.melritra.zailuliang.utils.PushUtils;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.view.LoadDataView;

import java.text.ParseException;
import java.util.List;

public class NotificationInfoAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {
	private Context mContext;
	private List<ChatPushConversation> datas;
	private LayoutInflater mInflater;
	private PreferenceUtils mUserPreferenceHelper;
	/**
	 * Unread badge sizes in pixels, converted once in the constructor: 13dp for notices and 20dp
	 * for chats.
	 */
	private int dp_13 = 0;
	private int dp_20=0;
	/**
	 * Holds the row whose pin or delete button was tapped last.
	 */
	private int closeposition = -1;
	/**
	 * Height in pixels given to the empty-state view: screen height minus 140.5dp minus the status
	 * bar height.
	 */
	int snheight;
	public NotificationInfoAdapter(Context ctx, List<ChatPushConversation> notifications) {
		mContext = ctx;
		mInflater = LayoutInflater.from(ctx);
		this.datas=notifications;
		dp_13 = DensityUtils.dip2px(mContext, 13);
		dp_20=DensityUtils.dip2px(mContext,20);
		mUserPreferenceHelper = new PreferenceUtils(mContext, "APP_USER_INFO");
		snheight = DensityUtils.getScreenH(mContext)-DensityUtils.dip2px(mContext, 140.5f)-DensityUtils.getStatusHeight(mContext);
	}
	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public ChatPushConversation getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.csl_notification_list_item, parent, false);
		}
		final ChatPushConversation notification = getItem(position);
		View main_layout = ViewHolder.getView(convertView, R.id.push_item_main);
		TextView title = ViewHolder.getView(convertView, R.id.push_item_title);
		TextView content = ViewHolder.getView(convertView, R.id.push_item_content);
		TextView time = ViewHolder.getView(convertView, R.id.push_item_time);
		ImageView icon = ViewHolder.getView(convertView, R.id.push_item_icon);
		TextView msgcount=ViewHolder.getView(convertView, R.id.push_item_msgcount);
		ImageView img_msgstate=ViewHolder.getView(convertView, R.id.msg_state);
		TextView txt_mentioned=ViewHolder.getView(convertView, R.id.mentioned);
		TextView delete=ViewHolder.getView(convertView, R.id.push_item_delete);
		TextView top=ViewHolder.getView(convertView, R.id.push_item_top);
		SwipeMenuLayout swipe=ViewHolder.getView(convertView, R.id.push_item_swipe);
		ImageView type=ViewHolder.getView(convertView, R.id.push_item_type);

		//无数据时显示的视图
		LoadDataView nodata=ViewHolder.getView(convertView, R.id.nodata);
		//显示为空数据时
		if(notification.getTimestamp()<=0&&getCount()==1){
			// The placeholder appears only when the list holds exactly one entry and that entry's
			// timestamp is 0 or less. Such an entry in a longer list hides both the placeholder
			// and the row.
			nodata.setVisibility(View.VISIBLE);
			nodata.loadNoData(R.drawable.loadnodata_msg_icon, "暂无任何消息！", null, null);
			nodata.getLayoutParams().height = snheight;
			swipe.setVisibility(View.GONE);
		}else{
			if(notification.getTimestamp()<=0){
				nodata.setVisibility(View.GONE);
				swipe.setVisibility(View.GONE);
			}else{ //显示非空数据时
				nodata.setVisibility(View.GONE);
				swipe.setVisibility(View.VISIBLE);
			}
		}

		// A recycled row may still have its swipe menu open, so every bind closes it.
		swipe.smoothClose();
		LoginBean loginuser=BaseApplication.getInstance().getLoginBean();
		// With no logged-in user, draft and pin lookups use the id "0".
		String user_id=loginuser==null?"0":loginuser.id;
		try {
			// If DateUtil.charDate throws a ParseException, the time is cleared instead of
			// breaking the row.
			time.setText(DateUtil.charDate(notification.getTimestamp()));
		} catch (ParseException e) {
			time.setText(null);
		}
		// Recycled rows keep their earlier visibility, so the badge, draft tag, state icon and
		// chat type icon are hidden first. Only the branch that needs one shows it again.
		msgcount.setVisibility(View.GONE);
		txt_mentioned.setVisibility(View.GONE);
		img_msgstate.setVisibility(View.GONE);
		type.setVisibility(View.GONE);
		// Type 0 or above is a push notice keyed by its type; a negative type is a chat keyed by
		// its hxuserid.
		if (notification.getType()>=0) {
			if(notification.getType()==0){
				//应用logo
				String logo=BaseApplication.getInstance().getHomeResult().getAbout()!=null?BaseApplication.getInstance().getHomeResult().getAbout().getLogoImageUrl():null;
				if (!StringUtils.isNullWithTrim(logo)) {
					BitmapManager.get().display(icon, logo);
				} else {
					icon.setImageResource(PushUtils.getPushIcon(notification.getType()));
				}
			}else{
				// Types above 11 that have a group use the group's logo and name; every other
				// notice type uses PushUtils' icon and title for the type.
				if(notification.getType()>11&&notification.getNewMsgGroup()!=null&&!StringUtils.isNullWithTrim(notification.getNewMsgGroup().getLogo())){
					BitmapManager.get().display(icon, notification.getNewMsgGroup().getLogo());
				}else{
					icon.setImageResource(PushUtils.getPushIcon(notification.getType()));
				}
			}
			if(notification.getType()>11&&notification.getNewMsgGroup()!=null){
				title.setText(notification.getNewMsgGroup().getName());
			}else{
				title.setText(PushUtils.getPushTitle(notification.getType()));
			}
			if (notification.getUnreadcount() > 0) {
				// Notices show a plain 13dp dot with no count.
				msgcount.setText(null);
				msgcount.getLayoutParams().width=dp_13;
				msgcount.getLayoutParams().height=dp_13;
				msgcount.setVisibility(View.VISIBLE);
			}
			// A non-blank notice title is used as the preview line; otherwise the content is used.
			if(!StringUtils.isNullWithTrim(notification.getTitle())){
				content.setText(notification.getTitle());
			}else{
				content.setText(notification.getContent());
			}
		}else{
			// A saved draft for this user and chat replaces the last-message preview and shows the
			// draft tag.
			ChatUserDraft draft = ChatUserDraftDB.getInstance(mContext).findDraft(user_id, notification.getHxuserid());
			if (draft != null) {
				txt_mentioned.setVisibility(View.VISIBLE);
				txt_mentioned.setText(R.string.were_draft);
				// EaseSmileUtils turns emoji codes into spans, hence the SPANNABLE buffer type.
				content.setText(EaseSmileUtils.getSmiledText(mContext, draft.getContent()), TextView.BufferType.SPANNABLE);
			} else{
				content.setText(EaseSmileUtils.getSmiledText(mContext, notification.getContent()), TextView.BufferType.SPANNABLE);
			}
			BitmapManager.get().display(icon, notification.getAdvicon());
			title.setText(notification.getTitle());
			// Chat types 1, 2 and 3 each get their own marker icon; any other value leaves the
			// marker hidden.
			if(notification.getChattype()==1){
				type.setVisibility(View.VISIBLE);
				type.setImageResource(R.drawable.chat_type_1);
			}else if(notification.getChattype()==2){
				type.setVisibility(View.VISIBLE);
				type.setImageResource(R.drawable.chat_type_2);
			}else if(notification.getChattype()==3){
				type.setVisibility(View.VISIBLE);
				type.setImageResource(R.drawable.chat_type_3);
			}
			if (notification.getUnreadcount() > 0) {
				msgcount.getLayoutParams().width=dp_20;
				msgcount.getLayoutParams().height=dp_20;
				msgcount.setVisibility(View.VISIBLE);
				// Counts 1–99 show the number at 10dip, and 100 or more shows "99+" at 8dip; for
				// example, 150 unread gives "99+".
				if(notification.getUnreadcount()>=10&&notification.getUnreadcount()<100){
					msgcount.setText(""+notification.getUnreadcount());
					msgcount.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
				}else if(notification.getUnreadcount()>=100){
					msgcount.setText("99+");
					msgcount.setTextSize(TypedValue.COMPLEX_UNIT_DIP,8);
				}else{
					msgcount.setText(""+notification.getUnreadcount());
					msgcount.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
				}
			}
		}
		//消息未读时--红色
		content.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
		// The preview always starts in the default color. It turns red only for a chat with unread
		// messages whose last message was received and is an image, video, voice or location
		// message, or has em_txt_type set to 1.
		if(notification.getType()<0&&notification.getUnreadcount()>0&&notification.getEmMessage()!=null
				&&notification.getEmMessage().direct()==EMMessage.Direct.RECEIVE
				&&(notification.getEmMessage().getType() == EMMessage.Type.IMAGE || notification.getEmMessage().getType() == EMMessage.Type.VIDEO||notification.getEmMessage().getType() == EMMessage.Type.VOICE||notification.getEmMessage().getType() == EMMessage.Type.LOCATION||notification.getEmMessage().getIntAttribute("em_txt_type" , 0) == 1)){
			content.setTextColor(mContext.getResources().getColor(R.color.red_e9));
		}
		ChatSet chatSet=null;
		if(notification.getType()>=0){
			// Pin settings are stored per user, keyed by the notice type as a string for notices
			// or by the hxuserid for chats.
			chatSet=mUserPreferenceHelper.getChatSet(user_id, ""+notification.getType());
		}else{
			chatSet=mUserPreferenceHelper.getChatSet(user_id, notification.getHxuserid());
		}
		// Pinned rows (top == 1) get a gray background and the unpin label on the button; other
		// rows get the pin label and the normal selector.
		if(chatSet!=null&&chatSet.getTop()==1){
			top.setText("取消置顶");
			main_layout.setBackgroundResource(R.color.gray_f1);
		}else{
			top.setText("置顶");
			main_layout.setBackgroundResource(R.drawable.pub_gray_white_selector);
		}
		// Views are reused, so positions are stored as tags, and onClick and onLongClick read the
		// current row from the tapped view.
		top.setTag(R.id.selected_position, position);
		top.setOnClickListener(this);
		delete.setTag(R.id.selected_position, position);
		delete.setOnClickListener(this);
		main_layout.setOnClickListener(this);
		main_layout.setOnLongClickListener(this);
		main_layout.setTag(R.id.selected_position, position);
		return convertView;
	}
	/**
	 * Receives row actions; it stays null until setCallBack is called.
	 */
	private ItemCallBack callBack;

	public void setCallBack(ItemCallBack callBack) {
		this.callBack = callBack;
	}

	public interface ItemCallBack {
		/**
		 * 删除消息
		 */
		void onDelete(final int position);

		/**
		 * 消息 置顶
		 */

		void onTop(final int position);

		/**
		 * 点击事件
		 */
		void onItemClick(final int position);

		//长按事件
		void onItemLongClick(final int position);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.push_item_main:
				Object tagPoi = view.getTag(R.id.selected_position);
				if (tagPoi != null) {
					// Taps on the main row are ignored while no callback is set.
					int position = Integer.parseInt(tagPoi.toString());
					if (callBack != null) {
						callBack.onItemClick(position);
					}
				}
				break;

			case R.id.push_item_top:
				Object tagTop = view.getTag(R.id.selected_position);
				if (tagTop != null) {
					int position = Integer.parseInt(tagTop.toString());
					closeposition = position;
					callBack.onTop(position);
					// After the callback changes the data, the list is redrawn so every row is
					// bound again, which also closes any open swipe menus through smoothClose.
					notifyDataSetChanged();
				}
				break;
			case R.id.push_item_delete:

				Object tagCancel = view.getTag(R.id.selected_position);
				if (tagCancel != null) {
					int position = Integer.parseInt(tagCancel.toString());
					closeposition = position;
					callBack.onDelete(position);
					notifyDataSetChanged();
				}
				break;

			default:
				break;
		}
	}

	@Override
	public boolean onLongClick(View view) {
		if (callBack != null) {
			Object tagPoi = view.getTag(R.id.selected_position);
			if (tagPoi != null) {
				int position = Integer.parseInt(tagPoi.toString());
				if (callBack != null) {
					callBack.onItemLongClick(position);
				}
			}
		}
		// Returning true consumes the long press, so Android does not also fire a click
		// afterwards.
		return true;
	}
}
