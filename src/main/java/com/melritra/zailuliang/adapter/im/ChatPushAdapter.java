/*
 * Shows push messages in a RecyclerView, giving each message one of five row layouts based on its
 * type and on whether it has a non-empty sub-list. getItemViewType classifies a message,
 * onCreateViewHolder inflates the layout and holder for that class, and onBindViewHolder runs the
 * same classification again to cast the holder and fill its views. Each bound row stores its
 * adapter position as a tag on its main view. The adapter is itself the click and long-click
 * listener, reads that tag back and passes the position to the callbacks set with setClickListern
 * and setLongClickListern. Image sizes for the two banner kinds are worked out once in the
 * constructor from the screen width.
 */
package com.melritra.zailuliang.adapter.im;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.NotificationLifeBean;
import com.melritra.zailuliang.data.home.AppShortcutEntity;
import com.melritra.zailuliang.data.im.ChatPushMessage;
import com.melritra.zailuliang.data.sharecar.ShareCarvdriverListBean;
import com.melritra.zailuliang.enums.PushType;
import com.melritra.zailuliang.utils.PushUtils;
import com.melritra.zailuliang.widget.recyleview.CalculationLinearManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ChatPushAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,View.OnLongClickListener {
	/**
	 * View-type ids; they only need to be distinct, and getItemViewType, onCreateViewHolder and
	 * onBindViewHolder must all use the same ids.
	 */
	private final int MODE_COMMON = 1;// 普通
	private final int MODE_JOB = 3;//求职模式
	private final int MODE_CITYLIFE = 4;//同城生活
	private final int MODE_CITYLIFE_MUILTE = 5;//同城生活多条
	private final int MODE_PALM = 6;

	/**
	 * Backing list, held by reference from the constructor; if a caller changes it, it must notify
	 * the adapter, or the stored positions and view types go stale.
	 */
	private List<ChatPushMessage> items;

	private Context mContext;
	/**
	 * Stores the callback that gets the row position on a long press; null turns it off.
	 */
	public void setLongClickListern(ItemLongClickListern longClickListern) {
		this.longClickListern = longClickListern;
	}

	/**
	 * Stores the callback that gets the row position on a tap; null turns it off.
	 */
	public void setClickListern(ItemClickListern clickListern) {
		this.clickListern = clickListern;
	}

	private ItemClickListern clickListern;

	private ItemLongClickListern longClickListern;

	public ChatPushAdapter(Context context,List<ChatPushMessage> items) {
		this.items = items;
		mContext = context;
		// The inner assignment sets the width field too: width is the screen width minus 70dp, and
		// height keeps a 500:135 ratio. For example, a 1080px screen at density 3 gives 1080-210 =
		// 870px wide and 870*135/500 = 234.9, cut to 234px high.
		gameContentIvHeight = (int) ((gameContentIvWidht = DensityUtils.getScreenW(mContext)-DensityUtils.dip2px(mContext,70))*135/500f);
		// The same method for city banners, with a 40dp margin and a 640:340 ratio: 1080-120 =
		// 960px wide and 960*340/640 = 510px high.
		cityContentIvHeight = (int) ((cityContentIvWidht = DensityUtils.getScreenW(mContext)-DensityUtils.dip2px(mContext,40))*340/640f);
	}

	/**
	 * Banner sizes in pixels, set only in the constructor and applied to image views on every
	 * bind, so recycled holders keep the same size.
	 */
	int gameContentIvWidht,gameContentIvHeight,cityContentIvWidht,cityContentIvHeight;

	@Override
	public int getItemCount() {

		// A null list counts as empty, so the RecyclerView asks for no rows and getItem is never
		// called.
		return items == null ? 0 : items.size();
	}

	public ChatPushMessage getItem(int position) {
		// No bounds check; the RecyclerView only passes positions below getItemCount.
		return items.get(position);
	}

	@Override
	public int getItemViewType(int position) {
		ChatPushMessage model = getItem(position);
		int type = model.getType();
		// Order matters: the multi-item check runs before the single-card check. For example, type
		// 12 with a sub-list count of 3 and a non-empty sub-list gives MODE_CITYLIFE_MUILTE, and
		// the same type with an empty or null sub-list falls through to MODE_CITYLIFE at the third
		// branch.
		if ((type == PushType.CITYLIFE.getType() || type > 11) && model.getSubarraysnum()>0 && !(model.getSublist() == null) && !(model.getSublist().isEmpty())){
			return MODE_CITYLIFE_MUILTE;
		}else if (type == PushType.GAME.getType() && model.getSubarraysnum()>0 && !(model.getSublist() == null) && !(model.getSublist().isEmpty())){
			return MODE_CITYLIFE_MUILTE;
		}else if ((type == PushType.CITYLIFE.getType() || type > 11 || type == PushType.GAME.getType())){
			return MODE_CITYLIFE;
		}else if (type == PushType.JOB.getType()){
			return MODE_JOB;
		}else if (type == PushType.PALM.getType()){
			return MODE_PALM;
		}else{
			// Any other type, type 0 included, uses the common layout.
			return MODE_COMMON;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder driverViewHolder;
		// Each view type maps to one layout and one holder class; onBindViewHolder casts on the
		// same mapping, so the two must change together.
		if (viewType == MODE_COMMON) {
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.im_pushchat_item, parent, false);
			driverViewHolder = new DriverViewHolder(view);
		}else if(viewType == MODE_JOB){//求职模式
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.im_pushchat_item_1, parent, false);
			driverViewHolder = new DriverViewHolder1(view);
		}else if(viewType == MODE_PALM){
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.im_pushchat_item_2, parent, false);
			driverViewHolder = new DriverViewHolder2(view);
		}else if(viewType == MODE_CITYLIFE){//同城生活
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.im_pushchat_item_3, parent, false);
			driverViewHolder = new DriverViewHolder3(view);
		}else if(viewType == MODE_CITYLIFE_MUILTE){//同城生活多条
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.im_pushchat_item_4, parent, false);
			driverViewHolder = new DriverViewHolder4(view);
		}else {
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.im_pushchat_item, parent, false);
			driverViewHolder = new DriverViewHolder(view);
		}
		return driverViewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ChatPushMessage model = items.get(position);
		// The view type is worked out again from the current item rather than read from the
		// holder, so the cast below only holds if the item has not changed class since the holder
		// was created.
		int type = getItemViewType(position);
		String iconUrl = null;

		if (type == MODE_COMMON) {
			DriverViewHolder viewHolder = (DriverViewHolder) holder;
			// A blank title falls back to the content text, so the title line is never left empty
			// when content exists.
			if (StringUtils.isNullWithTrim(model.getTitle())) {
				viewHolder.titleTv.setText(model.getContent());
			} else {
				viewHolder.titleTv.setText(model.getTitle());
			}
			viewHolder.contentTv.setText(model.getContent());
			// Only type 0 tries the remote logo from the home result. Every other type, and type 0
			// with no logo URL, uses the local icon from PushUtils.
			if (model.getType() == 0) {
				// getHomeResult() is used directly, so it must be non-null whenever a type-0
				// message is bound.
				if (BaseApplication.getInstance().getHomeResult().getAbout() != null)
					iconUrl = BaseApplication.getInstance().getHomeResult().getAbout().getLogoImageUrl();
				if (!StringUtils.isNullWithTrim(iconUrl)) {
					BitmapManager.get().display(viewHolder.headIv, iconUrl);
				} else {
					viewHolder.headIv.setImageResource(PushUtils.getPushIcon(model.getType()));
				}
			} else {
				viewHolder.headIv.setImageResource(PushUtils.getPushIcon(model.getType()));
			}
			// The timestamp and the push-date views share one null guard, so the timestamp view is
			// treated as the sign that this layout has time fields.
			if (viewHolder.timestampTv != null) {
				try {
					viewHolder.timestampTv.setText(DateUtil.charDate1(model.getTimestamp()));
					viewHolder.pushDateTv.setText(DateUtil.getMDDate(model.getTimestamp()));
				} catch (ParseException e) {
					// A timestamp that fails to parse is only logged; the rest of the row still
					// binds.
					OLog.e(e.toString());
				}
			}
			// The position is stored here at bind time and read back by onClick and onLongClick,
			// so a row reports the position it last had when bound.
			viewHolder.mainView.setTag(R.id.selected_position, position);
			viewHolder.mainView.setOnClickListener(this);
			viewHolder.mainView.setOnLongClickListener(this);
			if (model.getType() == PushType.PALM.getType()) {
				// PALM messages in this layout get a different button label and colour; other
				// types get the default label.
				viewHolder.viewBtn.setText("查看详情>");
				viewHolder.viewBtn.setTextColor(mContext.getResources().getColor(R.color.blue_05));
			} else {
				viewHolder.viewBtn.setText("立即查看");
				viewHolder.viewBtn.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
			}

			AppShortcutEntity.Mapping mappingInfo = model.getMapObj();
			if (viewHolder.viewBtn != null) {
				// The button is shown only when there is a mapping whose type is not blank and not
				// "-1". Any other case hides it, so the row is not left actionable.
				if (mappingInfo != null && !StringUtils.isNullWithTrim(mappingInfo.getType()) && !"-1".equals(mappingInfo.getType())) {
					viewHolder.viewBtn.setVisibility(View.VISIBLE);
				} else {
					viewHolder.viewBtn.setVisibility(View.GONE);
				}
			}
		} else if (type == MODE_JOB) {
			DriverViewHolder1 viewHolder = (DriverViewHolder1) holder;
			if (StringUtils.isNullWithTrim(model.getTitle())) {
				viewHolder.titleTv.setText(model.getContent());
			} else {
				viewHolder.titleTv.setText(model.getTitle());
			}
			viewHolder.contentTv.setText(model.getContent());
			// Job rows show the message's own icon URL when it has one, and otherwise the local
			// icon for the type.
			if (!StringUtils.isNullWithTrim(model.getAdvicon())) {
				BitmapManager.get().display(viewHolder.headIv, model.getAdvicon());
			} else {
				viewHolder.headIv.setImageResource(PushUtils.getPushIcon(model.getType()));
			}
			if (viewHolder.timestampTv != null) {
				try {//消息中心时间
					viewHolder.timestampTv.setText(DateUtil.charDate1(model.getTimestamp()));
					viewHolder.pushDateTv.setText(DateUtil.getMDDate(model.getTimestamp()));
				} catch (ParseException e) {
					OLog.e(e.toString());
				}
			}
			viewHolder.mainView.setTag(R.id.selected_position, position);
			viewHolder.mainView.setOnClickListener(this);
			viewHolder.mainView.setOnLongClickListener(this);
			AppShortcutEntity.Mapping mappingInfo = model.getMapObj();
			if (viewHolder.viewBtn != null) {
				if (mappingInfo != null && !StringUtils.isNullWithTrim(mappingInfo.getType()) && !"-1".equals(mappingInfo.getType())) {
					viewHolder.viewBtn.setVisibility(View.VISIBLE);
				} else {
					viewHolder.viewBtn.setVisibility(View.GONE);
				}
			}
		}else if(type == MODE_PALM){
			DriverViewHolder2 viewHolder = (DriverViewHolder2) holder;
			if (StringUtils.isNullWithTrim(model.getTitle())) {
				viewHolder.titleTv.setText(model.getContent());
			} else {
				viewHolder.titleTv.setText(model.getTitle());
			}
			viewHolder.contentTv.setText(model.getContent());
			// This layout shows the time only; it has no push-date view.
			if (viewHolder.timestampTv != null) {
				try {
					viewHolder.timestampTv.setText(DateUtil.charDate1(model.getTimestamp()));
				} catch (ParseException e) {
					OLog.e(e.toString());
				}
			}
			// PALM rows always try the remote logo for the head icon, whatever the message's type,
			// and fall back to the local icon.
			if (BaseApplication.getInstance().getHomeResult().getAbout() != null)
				iconUrl = BaseApplication.getInstance().getHomeResult().getAbout().getLogoImageUrl();
			if (!StringUtils.isNullWithTrim(iconUrl)) {
				BitmapManager.get().display(viewHolder.headIv, iconUrl);
			} else {
				viewHolder.headIv.setImageResource(PushUtils.getPushIcon(model.getType()));
			}
			// Sizes the content image to the banner size computed in the constructor before the
			// image loads.
			viewHolder.conentIv.getLayoutParams().width=gameContentIvWidht;
			viewHolder.conentIv.getLayoutParams().height=gameContentIvHeight;
			// A blank icon URL hides the content image so the row collapses. Otherwise the image
			// is shown and loaded into the view.
			if (StringUtils.isNullWithTrim(model.getAdvicon())) {
				viewHolder.conentIv.setVisibility(View.GONE);
			} else  {
				viewHolder.conentIv.setVisibility(View.VISIBLE);
				BitmapManager.get().display(viewHolder.conentIv, model.getAdvicon());
			}
			viewHolder.mainView.setTag(R.id.selected_position, position);
			viewHolder.mainView.setOnClickListener(this);
			viewHolder.mainView.setOnLongClickListener(this);
			AppShortcutEntity.Mapping mappingInfo = model.getMapObj();
			if (viewHolder.viewBtn != null) {
				if (mappingInfo != null && !StringUtils.isNullWithTrim(mappingInfo.getType()) && !"-1".equals(mappingInfo.getType())) {
					viewHolder.viewBtn.setVisibility(View.VISIBLE);
				} else {
					viewHolder.viewBtn.setVisibility(View.GONE);
				}
			}
		}else if (type == MODE_CITYLIFE) {
			DriverViewHolder3 viewHolder = (DriverViewHolder3) holder;
			if (StringUtils.isNullWithTrim(model.getTitle())) {
				viewHolder.titleTv.setText(model.getContent());
			} else {
				viewHolder.titleTv.setText(model.getTitle());
			}
			// Blank content hides the content view and clears its text, so a recycled view does
			// not show text from an earlier message.
			if (StringUtils.isNullWithTrim(model.getContent())){
				viewHolder.contentTv.setVisibility(View.GONE);
				viewHolder.contentTv.setText(null);
			}else {
				viewHolder.contentTv.setVisibility(View.VISIBLE);
				viewHolder.contentTv.setText(model.getContent());
			}
			viewHolder.adIv.getLayoutParams().width=cityContentIvWidht;
			viewHolder.adIv.getLayoutParams().height=cityContentIvHeight;
			// The banner image is loaded without a blank check, unlike the PALM branch.
			BitmapManager.get().display(viewHolder.adIv, model.getAdvicon());
			if (viewHolder.timestampTv != null) {
				try {
					viewHolder.timestampTv.setText(DateUtil.charDate1(model.getTimestamp()));
					viewHolder.pushDateTv.setText(DateUtil.getMDDate(model.getTimestamp()));
				} catch (ParseException e) {
					OLog.e(e.toString());
				}
			}
			viewHolder.mainView.setTag(R.id.selected_position, position);
			viewHolder.mainView.setOnClickListener(this);
			viewHolder.mainView.setOnLongClickListener(this);
			AppShortcutEntity.Mapping mappingInfo = model.getMapObj();
			if (viewHolder.viewBtn != null) {
				if (mappingInfo != null && !StringUtils.isNullWithTrim(mappingInfo.getType()) && !"-1".equals(mappingInfo.getType())) {
					viewHolder.viewBtn.setVisibility(View.VISIBLE);
				} else {
					viewHolder.viewBtn.setVisibility(View.GONE);
				}
			}
		}else if (type == MODE_CITYLIFE_MUILTE){
			DriverViewHolder4 viewHolder = (DriverViewHolder4) holder;
			if (StringUtils.isNullWithTrim(model.getTitle())) {
				viewHolder.titleTv.setText(model.getContent());
			} else {
				viewHolder.titleTv.setText(model.getTitle());
			}
			// Multi-item rows use the city banner size for their top image.
			viewHolder.adIv.getLayoutParams().width=cityContentIvWidht;
			viewHolder.adIv.getLayoutParams().height=cityContentIvHeight;
			BitmapManager.get().display(viewHolder.adIv, model.getAdvicon());
			if (viewHolder.timestampTv != null) {
				try {
					viewHolder.timestampTv.setText(DateUtil.charDate1(model.getTimestamp()));
				} catch (ParseException e) {
					OLog.e(e.toString());
				}
			}
			viewHolder.mainView.setTag(R.id.selected_position, position);
			viewHolder.mainView.setOnClickListener(this);
			viewHolder.mainView.setOnLongClickListener(this);
			// getItemViewType only gives this mode when the sub-list is non-null and non-empty, so
			// init gets a list it can copy.
			viewHolder.init(model.getSublist());
			AppShortcutEntity.Mapping mappingInfo = model.getMapObj();
			if (viewHolder.viewBtn != null) {
				if (mappingInfo != null && !StringUtils.isNullWithTrim(mappingInfo.getType()) && !"-1".equals(mappingInfo.getType())) {
					viewHolder.viewBtn.setVisibility(View.VISIBLE);
				} else {
					viewHolder.viewBtn.setVisibility(View.GONE);
				}
			}
		} else {
			DriverViewHolder viewHolder = (DriverViewHolder) holder;
			if (StringUtils.isNullWithTrim(model.getTitle())) {
				viewHolder.titleTv.setText(model.getContent());
			} else {
				viewHolder.titleTv.setText(model.getTitle());
			}
			viewHolder.contentTv.setText(model.getContent());
			if (model.getType() == 0) {
				if (BaseApplication.getInstance().getHomeResult().getAbout() != null)
					iconUrl = BaseApplication.getInstance().getHomeResult().getAbout().getLogoImageUrl();
				if (!StringUtils.isNullWithTrim(iconUrl)) {
					BitmapManager.get().display(viewHolder.headIv, iconUrl);
				} else {
					viewHolder.headIv.setImageResource(PushUtils.getPushIcon(model.getType()));
				}
			} else {
				viewHolder.headIv.setImageResource(PushUtils.getPushIcon(model.getType()));
			}
			if (viewHolder.timestampTv != null) {
				try {
					viewHolder.timestampTv.setText(DateUtil.charDate1(model.getTimestamp()));
					viewHolder.pushDateTv.setText(DateUtil.getMDDate(model.getTimestamp()));
				} catch (ParseException e) {
					OLog.e(e.toString());
				}
			}
			viewHolder.mainView.setTag(R.id.selected_position, position);
			viewHolder.mainView.setOnClickListener(this);
			viewHolder.mainView.setOnLongClickListener(this);
			AppShortcutEntity.Mapping mappingInfo = model.getMapObj();
			if (viewHolder.viewBtn != null) {
				if (mappingInfo != null && !StringUtils.isNullWithTrim(mappingInfo.getType()) && !"-1".equals(mappingInfo.getType())) {
					viewHolder.viewBtn.setVisibility(View.VISIBLE);
				} else {
					viewHolder.viewBtn.setVisibility(View.GONE);
				}
			}
		}
	}

	private DriverItemListener mDriverItemListener;
	private DriverCallPhoneBtnListener mDriverCallPhoneBtnListener;
	private DriverCollectBtnListener mDriverCollectBtnListener;

	public DriverItemListener getmDriverItemListener() {
		return mDriverItemListener;
	}

	public void setmDriverItemListener(DriverItemListener mDriverItemListener) {
		this.mDriverItemListener = mDriverItemListener;
	}

	public DriverCallPhoneBtnListener getmDriverCallPhoneBtnListener() {
		return mDriverCallPhoneBtnListener;
	}

	public void setmDriverCallPhoneBtnListener(DriverCallPhoneBtnListener mDriverCallPhoneBtnListener) {
		this.mDriverCallPhoneBtnListener = mDriverCallPhoneBtnListener;
	}

	public DriverCollectBtnListener getmDriverCollectBtnListener() {
		return mDriverCollectBtnListener;
	}

	public void setmDriverCollectBtnListener(DriverCollectBtnListener mDriverCollectBtnListener) {
		this.mDriverCollectBtnListener = mDriverCollectBtnListener;
	}

	public class DriverViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Views found once per holder and reused on every bind; any of them can be null if the
		 * layout lacks that id, which is why timestampTv and viewBtn are checked before use.
		 */
		private View mainView, headMainView;// 主布局,以及头布局显示View
		private ImageView headIv;
		private TextView titleTv, contentTv, timestampTv, pushDateTv, viewBtn;

		public DriverViewHolder(View itemView) {
			super(itemView);
			mainView = itemView.findViewById(R.id.im_pushchat_main);
			headMainView = itemView.findViewById(R.id.im_pushchat_headmain);
			headIv = itemView.findViewById(R.id.im_pushchat_hicon);
			titleTv = itemView.findViewById(R.id.im_pushchat_title);
			contentTv= itemView.findViewById(R.id.im_pushchat_content);
			timestampTv = itemView.findViewById(R.id.timestamp);
			pushDateTv = itemView.findViewById(R.id.im_pushchat_date);
			viewBtn = itemView.findViewById(R.id.im_pushchat_view_btn);
		}
	}


	/**
	 * Holder for job rows; it finds the same view ids as DriverViewHolder from its own layout.
	 */
	public class DriverViewHolder1 extends RecyclerView.ViewHolder {
		private View mainView,headMainView;
		private ImageView headIv;
		private TextView titleTv,contentTv,timestampTv,pushDateTv,viewBtn;

		public DriverViewHolder1(View itemView) {
			super(itemView);
			mainView= itemView.findViewById(R.id.im_pushchat_main);
			headMainView= itemView.findViewById(R.id.im_pushchat_headmain);
			headIv = itemView.findViewById(R.id.im_pushchat_hicon);
			titleTv = itemView.findViewById(R.id.im_pushchat_title);
			contentTv= itemView.findViewById(R.id.im_pushchat_content);
			timestampTv = itemView.findViewById(R.id.timestamp);
			pushDateTv = itemView.findViewById(R.id.im_pushchat_date);
			viewBtn = itemView.findViewById(R.id.im_pushchat_view_btn);
		}
	}

	/**
	 * Holder for PALM rows; it adds a content image and has no push-date view.
	 */
	public class DriverViewHolder2 extends RecyclerView.ViewHolder {
		private View mainView,headMainView;
		private ImageView headIv,conentIv;
		private TextView titleTv,contentTv,timestampTv,viewBtn;

		public DriverViewHolder2(View itemView) {
			super(itemView);
			mainView= itemView.findViewById(R.id.im_pushchat_main);
			headMainView= itemView.findViewById(R.id.im_pushchat_headmain);
			headIv = itemView.findViewById(R.id.im_pushchat_hicon);
			conentIv = itemView.findViewById(R.id.im_pushchat_contenticon);
			titleTv = itemView.findViewById(R.id.im_pushchat_title);
			contentTv= itemView.findViewById(R.id.im_pushchat_content);
			timestampTv = itemView.findViewById(R.id.timestamp);
			viewBtn = itemView.findViewById(R.id.im_pushchat_view_btn);
		}
	}

	/**
	 * Holder for single city-life rows; it has a banner image instead of a head icon.
	 */
	public class DriverViewHolder3 extends RecyclerView.ViewHolder {
		private View mainView, headMainView;
		private ImageView adIv;
		private TextView titleTv, contentTv, timestampTv, pushDateTv, viewBtn;

		public DriverViewHolder3(View itemView) {
			super(itemView);
			mainView = itemView.findViewById(R.id.im_pushchat_main);
			headMainView = itemView.findViewById(R.id.im_pushchat_headmain);
			adIv = itemView.findViewById(R.id.im_pushchat_contenticon);
			titleTv = itemView.findViewById(R.id.im_pushchat_title);
			contentTv= itemView.findViewById(R.id.im_pushchat_content);
			timestampTv = itemView.findViewById(R.id.timestamp);
			pushDateTv = itemView.findViewById(R.id.im_pushchat_date);
			viewBtn = itemView.findViewById(R.id.im_pushchat_view_btn);
		}
	}

	/**
	 * Holder for multi-item rows: a banner, a title and a nested list of sub-items driven by its
	 * own ChatPushItemAdapter.
	 */
	public class DriverViewHolder4 extends RecyclerView.ViewHolder {
		private View mainView,headMainView;
		private ImageView adIv;
		private TextView titleTv,timestampTv,viewBtn;
		private RecyclerView im_pushchat_imgtxt;
		/**
		 * Holds the rows of the nested adapter; init replaces its contents, and the list object
		 * itself is kept.
		 */
		private List<NotificationLifeBean> list;
		private ChatPushItemAdapter adapter;
		public DriverViewHolder4(View itemView) {
			super(itemView);
			mainView= itemView.findViewById(R.id.im_pushchat_main);
			headMainView= itemView.findViewById(R.id.im_pushchat_headmain);
			adIv = itemView.findViewById(R.id.im_pushchat_contenticon);
			titleTv = itemView.findViewById(R.id.im_pushchat_title);
			timestampTv = itemView.findViewById(R.id.timestamp);
			viewBtn = itemView.findViewById(R.id.im_pushchat_view_btn);
			im_pushchat_imgtxt = itemView.findViewById(R.id.im_pushchat_imgtxt);
			list =new ArrayList<>();
			adapter=new ChatPushItemAdapter(mContext,list);
			// Makes the nested RecyclerView non-focusable and clears any focus it holds.
			im_pushchat_imgtxt.setFocusable(false);
			im_pushchat_imgtxt.setFocusableInTouchMode(false);
			im_pushchat_imgtxt.clearFocus();
			im_pushchat_imgtxt.setLayoutManager(new CalculationLinearManager(mContext));
			im_pushchat_imgtxt.setAdapter(adapter);
			// The tag read here is the position set in onBindViewHolder; the listener calls
			// longClickListern only when one is set and always returns true to consume the press.
			mainView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (longClickListern != null) {
						longClickListern.onClick(Integer.parseInt(v
								.getTag(R.id.selected_position).toString()));
					}
					return true;
				}
			});
		}

		/**
		 * Copies the sub-items into the holder's own list and refreshes the nested adapter.
		 * Clearing first stops sub-items from an earlier bound message from staying when the
		 * holder is recycled.
		 */
		public void init(List<NotificationLifeBean> list2) {
			list.clear();
			list.addAll(list2);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Callbacks that take a ShareCarvdriverListBean; the getters and setters above only store and
	 * return them.
	 */
	public interface DriverItemListener {
		void callback(ShareCarvdriverListBean driverInfo);
	}

	public interface DriverCallPhoneBtnListener {
		void callback(ShareCarvdriverListBean driverInfo);
	}

	public interface DriverCollectBtnListener {
		void callback(ShareCarvdriverListBean driverInfo);
	}

	/**
	 * Receives the adapter position of a tapped row.
	 */
	public interface ItemClickListern {
		public void onClick(int position);
	}

	/**
	 * Receives the adapter position of a long-pressed row.
	 */
	public interface ItemLongClickListern {
		public void onClick(int position);
	}


	@Override
	public void onClick(View v) {
		if (clickListern != null) {
			// Turns the tag set in onBindViewHolder back into an int through its string form; it
			// does nothing when no click callback is set.
			clickListern.onClick(Integer.parseInt(v.getTag(R.id.selected_position)
					.toString()));
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (longClickListern != null) {
			longClickListern.onClick(Integer.parseInt(v.getTag(R.id.selected_position)
					.toString()));
		}
		// Returning true consumes the long press, so Android does not also deliver a click for it,
		// even when no callback is set.
		return true;
	}
}
