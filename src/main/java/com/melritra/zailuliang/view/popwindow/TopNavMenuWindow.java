/*
 * Builds and drives a full-screen popup with up to two horizontal rows of menu items, a share row
 * and a function row, and reacts when an item is tapped. A constructor sets the item size and the
 * share-row options, then init inflates the layout and makes this object the click listener of
 * both rows. The share row and its divider stay hidden until setmShareObj supplies a ShareObj.
 * onItemClick maps the tapped item's type to a share platform, a clipboard copy or a jump to
 * MainActivity, then passes the item to the caller's callback and closes the window. share checks
 * the stored user where login is needed, and typeShareShow rewrites the ShareObj in place before
 * handing it to ShareUtils.
 */
package com.melritra.zailuliang.view.popwindow;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.adapter.MenuAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.ShareUrlUtils;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class TopNavMenuWindow implements AdapterView.OnItemClickListener {
	/**
	 * Values for the type field, which getShareList uses to pick the share row's contents; 0, the
	 * field's default, selects the general layout.
	 */
	public static final int TYPE_SMS = 1;
	public  static final int TYPE_SAVE_ALBUM = 2;
	public  static final int TYPE_GZFANS = 3;//关注 、取消关注
	/**
	 * Used to measure item sizes, inflate the layout, read the stored user and start activities.
	 */
	private BaseActivity activity;
	/**
	 * This same list is given to the function-row adapter, so setCollectionState and setGzState
	 * change its items in place and then only need notifyDataSetChanged to redraw.
	 */
	private List<OMenuItem> mFunctionList;
	/**
	 * Stays null until setmShareObj is called; while it is null, a share item still fires the
	 * callback and closes the window, but share does nothing.
	 */
	private ShareObj mShareObj;
	private MenuAdapter mFunctionAdapter;
	private HorizontalListView mShareListView;
	private View mLineView;
	private HorizontalListView mFunctionListView;
	private View shareMainView;
	private MenuItemClickCallBack callBack;
	/**
	 * These flags are read only by getShareList during init, so a constructor must set them before
	 * calling init; later changes do not rebuild the share row.
	 */
	private boolean isWXC = true;
	private boolean isQQZONE = true;
	private boolean isWXF = true;
	private boolean isCopyurl = false;
	private PopupWindow popupWindow;
	/**
	 * Matched against 0 and the TYPE_ constants in getShareList; any other value gives an empty
	 * share row.
	 */
	private int type = 0;
	/**
	 * Set by every constructor before init, which uses itemHeight as the height of both horizontal
	 * lists.
	 */
	private int itemWidth = 0;
	private int itemHeight= 0;
	private ViewGroup.LayoutParams itemPrams;
	private int itemImgWidth = 0;

	/**
	 * Finds the first function item whose type is 1009, stores the flag on it, lets MenuUtils
	 * update its look, and stops there; if no item matches, the adapter is still refreshed.
	 */
	public void setCollectionState(int isCollection) {
		for (int i = 0; i < mFunctionList.size(); i++) {
			if (mFunctionList.get(i).getType() == 1009) {
				mFunctionList.get(i).setCollect(isCollection);
				MenuUtils.setCollectRes(mFunctionList.get(i));
				break;
			}
		}
		mFunctionAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Works like setCollectionState but targets the first item of type 1018 and calls
	 * MenuUtils.setGZRes; the value goes into the same collect field through setCollect.
	 */
	public void setGzState(int isGz) {
		for (int i = 0; i < mFunctionList.size(); i++) {
			if (mFunctionList.get(i).getType() == 1018) {
				mFunctionList.get(i).setCollect(isGz);
				MenuUtils.setGZRes(mFunctionList.get(i));
				break;
			}
		}
		mFunctionAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Share items act only once this has run, and this is also the only place that reveals the
	 * share row and its divider, which init hides.
	 */
	public void setmShareObj(ShareObj mShareObj) {
		this.mShareObj = mShareObj;
		shareMainView.setVisibility(View.VISIBLE);
		mLineView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Each constructor fits five items across the screen after a margin of 20dp. For example, if
	 * getScreenW returns 1080 and dip2px(20) returns 60, itemWidth is (1080 - 60) / 5 = 204 and
	 * itemHeight is 204 plus dip2px(30). This one keeps type 0 and the default share flags.
	 */
	public TopNavMenuWindow(BaseActivity activity, List<OMenuItem> mFunctionList,MenuItemClickCallBack callBack) {
		this.activity = activity;
		this.mFunctionList = mFunctionList;
		this.callBack = callBack;
		itemWidth = (int) ((DensityUtils.getScreenW(activity) - DensityUtils.dip2px( activity, 20)) / 5.0f);
		itemHeight = itemWidth + DensityUtils.dip2px(activity,30);
		itemPrams = new ViewGroup.LayoutParams(itemWidth,itemHeight);
		itemImgWidth = itemWidth-DensityUtils.dip2px( activity, 20);
		init();
	}

	/**
	 * A type of TYPE_SMS, TYPE_SAVE_ALBUM or TYPE_GZFANS selects a different share row; isWXF
	 * matters only for type 0 and TYPE_SAVE_ALBUM.
	 */
	public TopNavMenuWindow(BaseActivity activity, List<OMenuItem> mFunctionList ,MenuItemClickCallBack callBack,int type, boolean isWXF) {
		this.activity = activity;
		this.mFunctionList = mFunctionList;
		this.callBack = callBack;
		itemWidth = (int) ((DensityUtils.getScreenW(activity) - DensityUtils.dip2px( activity, 20)) / 5.0f);
		itemHeight = itemWidth + DensityUtils.dip2px(activity,30);
		itemPrams = new ViewGroup.LayoutParams(itemWidth,itemHeight);
		itemImgWidth = itemWidth-DensityUtils.dip2px( activity, 20);
		this.type = type;
		this.isWXF = isWXF;
		init();
	}
	

	/**
	 * Adds control of the 1105 item, which is offered only for type 0 and TYPE_SAVE_ALBUM.
	 */
	public TopNavMenuWindow(BaseActivity activity, List<OMenuItem> mFunctionList ,MenuItemClickCallBack callBack,int type, boolean isWXF, boolean isQQZONE) {
		this.activity = activity;
		this.mFunctionList = mFunctionList;
		this.callBack = callBack;
		itemWidth = (int) ((DensityUtils.getScreenW(activity) - DensityUtils.dip2px( activity, 20)) / 5.0f);
		itemHeight = itemWidth + DensityUtils.dip2px(activity,30);
		itemPrams = new ViewGroup.LayoutParams(itemWidth,itemHeight);
		itemImgWidth = itemWidth-DensityUtils.dip2px( activity, 20);
		this.type = type;
		this.isWXF = isWXF;
		this.isQQZONE = isQQZONE;
		init();
	}

	/**
	 * When true, share reads the stored user and may send the user to the login screen first;
	 * constructors that take no isLogin argument leave it true.
	 */
	private boolean mIsLogin = true;

	/**
	 * Keeps type 0 and the default share flags, and only sets whether login is checked before
	 * sharing.
	 */
	public TopNavMenuWindow(BaseActivity activity, List<OMenuItem> mFunctionList,MenuItemClickCallBack callBack, boolean isLogin) {
		this.activity = activity;
		this.mFunctionList = mFunctionList;
		this.callBack = callBack;
		itemWidth = (int) ((DensityUtils.getScreenW(activity) - DensityUtils.dip2px( activity, 20)) / 5.0f);
		itemHeight = itemWidth + DensityUtils.dip2px(activity,30);
		itemPrams = new ViewGroup.LayoutParams(itemWidth,itemHeight);
		itemImgWidth = itemWidth-DensityUtils.dip2px( activity, 20);
		mIsLogin = isLogin;
		init();
	}
	/**
	 * isWXC and isCopyurl affect only the type-0 share row, which is the type this constructor
	 * always uses.
	 */
	public TopNavMenuWindow(BaseActivity activity, List<OMenuItem> mFunctionList,MenuItemClickCallBack callBack, boolean isWXC, boolean isCopyurl, boolean isLogin) {
		this.activity = activity;
		this.mFunctionList = mFunctionList;
		this.callBack = callBack;
		itemWidth = (int) ((DensityUtils.getScreenW(activity) - DensityUtils.dip2px( activity, 20)) / 5.0f);
		itemHeight = itemWidth + DensityUtils.dip2px(activity,30);
		itemPrams = new ViewGroup.LayoutParams(itemWidth,itemHeight);
		itemImgWidth = itemWidth-DensityUtils.dip2px( activity, 20);
		this.isWXC = isWXC;
		this.isCopyurl = isCopyurl;
		mIsLogin = isLogin;
		init();
	}


	/**
	 * Must run after the item sizes and share flags are set, because it reads both when it builds
	 * the two rows.
	 */
	private void init() {

		// The window fills the screen, so its outer area can take taps that close it.
		popupWindow = new PopupWindow(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// When the skin extends under the status bar, clipping is turned off so the popup can be
		// drawn there too.
		if (SkinUtils.getInstance().isSetStatusBar()){
			popupWindow.setClippingEnabled(false);//延伸显示
		}
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        
		// Inflated with a null parent, because the PopupWindow supplies the container.
		View contentView = LayoutInflater.from(activity).inflate(R.layout.forum_common_notitle_sellist_pop, null);

		popupWindow.setContentView(contentView);
		// 使其聚焦
		popupWindow.setFocusable(true);
		// Touches outside close the popup; on older Android versions this works only when a
		// background drawable is set, which is done below.
		popupWindow.setOutsideTouchable(true);
		
		// 刷新状态
		popupWindow.update();
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// A tap on the root view that falls outside the menu panel closes the window.
		View topView = contentView.findViewById(R.id.common_notilte_pop_main);
		topView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
			}
		});

		// Both are hidden here, and setmShareObj later shows them.
		shareMainView = contentView.findViewById(R.id.menulistpop_share_list_ly);
		shareMainView.setVisibility(View.GONE);
		mLineView = contentView.findViewById(R.id.menulistpop_fuction_list_v);
		mLineView.setVisibility(View.GONE);
		mShareListView = (HorizontalListView) contentView.findViewById(R.id.menulistpop_share_list);
		// Each list is made exactly one item tall, using the itemHeight from the constructor.
		mShareListView.getLayoutParams().height = itemHeight;
		mFunctionListView = (HorizontalListView) contentView.findViewById(R.id.menulistpop_fuction_list);
		mFunctionListView.getLayoutParams().height = itemHeight;
		View mFunctionLy = contentView.findViewById(R.id.menulistpop_fuction_list_ly);
		// The function row is hidden when the list is null or empty, so the popup can show only
		// the share row.
		if(mFunctionList!=null&&!mFunctionList.isEmpty()){
			mFunctionLy.setVisibility(View.VISIBLE);
		}else{
			mFunctionLy.setVisibility(View.GONE);
		}
		mFunctionAdapter = new MenuAdapter(activity, mFunctionList);
		mFunctionListView.setAdapter(mFunctionAdapter);
		// One listener serves both rows; onItemClick reads the item from whichever adapter the
		// clicked list holds.
		mFunctionListView.setOnItemClickListener(this);
		// The share row's items are fixed at this point from type and the flags.
		MenuAdapter shareAdapter = new MenuAdapter(activity,getShareList());
		mShareListView.setAdapter(shareAdapter);
		mShareListView.setOnItemClickListener(this);

	      TextView mCancleTv = (TextView) contentView.findViewById(R.id.menulistpop_cancel);
	        mCancleTv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
	        //动画效果
    		LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.menulistpop_main);
    		// The panel slides in with the translate-in animation when the window is shown.
    		linearLayout.setAnimation(AnimationUtils.loadAnimation(
    				contentView.getContext(), R.anim.shopwindow_translate_in));
    		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    		// Adjusts the window so it can be laid out over the status bar.
    		PopwindowUtils.fitPopupWindowOverStatusBar(popupWindow, true);
	}

	/**
	 * Builds a new list of share items from their type codes, in display order. For example, with
	 * type 0 and the defaults isWXF, isWXC and isQQZONE true and isCopyurl false, the order is
	 * 1101, 1102, 1103, 1105, 1104.
	 */
	private List<OMenuItem> getShareList() {
		
		List<OMenuItem> mShareList = new ArrayList<OMenuItem>();
		if (type == 0) {
			// Items 1101 and 1104 are always added for type 0, while the others depend on their
			// flags; 1017 is the copy-link action handled in onItemClick.
			mShareList.add(MenuUtils.getMenuItem(1101));
			if (isWXF) {
				mShareList.add(MenuUtils.getMenuItem(1102));
			}
			if (isWXC) {
				mShareList.add(MenuUtils.getMenuItem(1103));
			}
			if (isQQZONE){
				mShareList.add(MenuUtils.getMenuItem(1105));
			}
			mShareList.add(MenuUtils.getMenuItem(1104));
			
			if (isCopyurl) {
				mShareList.add(MenuUtils.getMenuItem(1017));
			}
		} else if (type == TopNavMenuWindow.TYPE_SMS) {
			// The SMS, save-album and GZFANS layouts always start with 1101 and 1102, except that
			// save-album drops 1102 when isWXF is false; each then ends with its own extra item,
			// which is passed straight to the callback.
			mShareList.add(MenuUtils.getMenuItem(1101));
			mShareList.add(MenuUtils.getMenuItem(1102));
			mShareList.add(MenuUtils.getMenuItem(1027));
		} else if (type == TopNavMenuWindow.TYPE_SAVE_ALBUM) {
			// With isWXF false and isQQZONE true, this gives 1101, 1105, 1104, 1029.
			mShareList.add(MenuUtils.getMenuItem(1101));
			if (isWXF) {
				mShareList.add(MenuUtils.getMenuItem(1102));
			}
			if (isQQZONE){
				mShareList.add(MenuUtils.getMenuItem(1105));
			}
			mShareList.add(MenuUtils.getMenuItem(1104));
			mShareList.add(MenuUtils.getMenuItem(1029));
		} else if (type == TopNavMenuWindow.TYPE_GZFANS) {
			mShareList.add(MenuUtils.getMenuItem(1101));
			mShareList.add(MenuUtils.getMenuItem(1102));
			mShareList.add(MenuUtils.getMenuItem(1031));
		}
		return mShareList;
	}

	/**
	 * Maps an item type to an action; 1104, 1105, 1101, 1102 and 1103 go to QQ, QZone, Wechat,
	 * WechatMoments and WechatFavorite. Every other type gets no built-in action here. Any tap,
	 * known or not, then reaches the callback and closes the window.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int positon,
			long id) {

		// Reading the item from the parent's own adapter lets one handler tell share items from
		// function items.
		final OMenuItem item = (OMenuItem) parent.getAdapter().getItem(positon);
		switch (item.getType()) {
		case 1104:
			share(QQ.NAME);
			break;
		case 1105:
			share(QZone.NAME);
			break;
		case 1101:
			share(Wechat.NAME);
			break;
		case 1102:
			share(WechatMoments.NAME);
			break;
		case 1103:
			share(WechatFavorite.NAME);
			break;
		// Both home items start MainActivity with CLEAR_TOP and NEW_TASK, so any activities above
		// an existing MainActivity in the task are finished. The "go_home" extra is 1011 for item
		// 1003 and 1010 for item 1002.
		case 1003: {
			Intent homeIntent = new Intent(activity, MainActivity.class);
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			homeIntent.putExtra("go_home", 1011);
			activity.startActivity(homeIntent);
			break;
		}
		// Copies the URL currently held by the ShareObj; after an earlier share, that is the URL
		// typeShareShow rewrote.
		case 1017:
			ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			cm.setText(mShareObj.getShareUrl());
			ToastUtils.showShortToast(activity, MineTipStringUtils.copySucced());
			break;
		case 1002: {
			Intent homeIntent = new Intent(activity, MainActivity.class);
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			homeIntent.putExtra("go_home", 1010);
			activity.startActivity(homeIntent);
			break;
		}
		default:
			break;
		}
		// The callback runs after the built-in action, and it also runs for items that have no
		// built-in action.
		if (callBack != null) {
			callBack.onCallBack(item, positon);
		}
		// The window closes even when a login screen opened, because the share then finishes
		// inside the login callback.
		dismiss();
	}

	/**
	 * Does nothing without a ShareObj. When login is checked, it shares at once if a user is
	 * stored or the share type is 0 or 601; otherwise it opens the login screen and shares with
	 * the user it returns.
	 */
	private void share(final String platform) {
		if (mShareObj != null) {
			if (mIsLogin) {
				// The user is read again on each share, so a login made since the window was built
				// is used.
				final LoginBean mUser = (LoginBean) activity.mUserPreference.getObject("APP_USER_KEY");
				if (mUser != null || mShareObj.getShareType() == 0 || mShareObj.getShareType() == 601) {
					typeShareShow(platform, mUser);
				} else {
					LoginActivity.navigateNeedLogin(activity, new LoginCallBack() {
						
						@Override
						public void onLogin(LoginBean user) {
							typeShareShow(platform, user);
						}
					});
				}
			} else {
				// When no login check is made, the share goes ahead with no user, and
				// typeShareShow then uses "0" as the user id.
				typeShareShow(platform,null);
			}
		}
	}
	
	/**
	 * Adds the user to the ShareObj, then calls ShareUtils. Most cases pass the URL through
	 * getPublicShareUrl with the user id string, then store the id and the platform. Some cases
	 * also rewrite the share type: 4 becomes 2, 401, 402 and 403 become 4, 601 becomes 0, 801
	 * becomes 8 and 1001 becomes 10. Other cases keep their type. Every change is written back
	 * into mShareObj, so a later call starts from the new URL and type. A type with no case shares
	 * nothing.
	 */
	private void typeShareShow(String platform, LoginBean user){
		// With no user, the id is "0".
		String userId = "0";
		if (user == null) {
			userId = "0";
		} else {
			userId = user.id;			
		}
		switch (mShareObj.getShareType()) {
		// Type 0 uses the getPublicShareUrl overload that takes the LoginBean itself, which may be
		// null, and does not set a user id.
		case 0:
			String publicUrl = ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), user);
			mShareObj.setShareUrl(publicUrl);
			OLog.d(publicUrl);
			mShareObj.setPlatform(platform);
			ShareUtils.getInstance().showImgShare(activity, mShareObj);
			break;
		// These types keep their value and get the usual URL rewrite with the id string.
		case 1:
		case 3:
		case 6:
		case 8:
		case 10:
		case 11:
		case 34:
		case 35:
		case 36:
		case 37:
			mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
			mShareObj.setUserId(userId);
			mShareObj.setPlatform(platform);
			ShareUtils.getInstance().showImgShare(activity, mShareObj);
			break;
		// For example, a ShareObj of type 4 from user "42" gets its URL built with "42", and
		// ShareUtils then sees type 2.
		case 4:
			mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
			mShareObj.setUserId(userId);
			mShareObj.setPlatform(platform);
			mShareObj.setShareType(2);
			ShareUtils.getInstance().showImgShare(activity, mShareObj);
			break;
		// Like type 0, this passes the LoginBean to the URL helper, but it also stores the id
		// string.
		case 5:
			mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), user));
			mShareObj.setUserId(userId);
			mShareObj.setPlatform(platform);
			ShareUtils.getInstance().showImgShare(activity, mShareObj);
			break;
		case 7:
			mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
			mShareObj.setUserId(userId);
			mShareObj.setPlatform(platform);
			mShareObj.setShareType(7);
			ShareUtils.getInstance().showImgShare(activity, mShareObj);
			break;
		case 12:
			mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
			mShareObj.setPlatform(platform);
			mShareObj.setUserId(userId);
			mShareObj.setShareType(12);
			ShareUtils.getInstance().showImgShare(activity, mShareObj);
			break;
		case 13:
			mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
			mShareObj.setUserId(userId);
			mShareObj.setPlatform(platform);
			mShareObj.setShareType(13);
			ShareUtils.getInstance().showImgShare(activity, mShareObj);
			break;
		case 15:
			mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
			mShareObj.setUserId(userId);
			mShareObj.setPlatform(platform);
			mShareObj.setShareType(15);
			ShareUtils.getInstance().showImgShare(activity, mShareObj);
			break;
			//品牌广告分享
		case 16:
			mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
			mShareObj.setUserId(userId);
			mShareObj.setPlatform(platform);
			mShareObj.setShareType(16);
			ShareUtils.getInstance().showImgShare(activity, mShareObj);
			break;
		case 17:
			mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
			mShareObj.setUserId(userId);
			mShareObj.setPlatform(platform);
			mShareObj.setShareType(17);
			ShareUtils.getInstance().showImgShare(activity, mShareObj);
			break;
		// Here the URL is not built from the old one: it is replaced by getGardenSecretShareUrl
		// for the current user id.
		case 18://"圈子秘闻"分享
			String str = ShareUrlUtils.getGardenSecretShareUrl(userId);
			mShareObj.setShareUrl(str);
			mShareObj.setPlatform(platform);
			mShareObj.setUserId(userId);
			mShareObj.setShareType(18);
			ShareUtils.getInstance().showImgShare(activity, mShareObj);
			break;
			//群拓海报-二维码
		case 19:
			mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
			mShareObj.setPlatform(platform);
			mShareObj.setUserId(userId);
			mShareObj.setShareType(19);
			ShareUtils.getInstance().showImgShare(activity, mShareObj);
			break;
			//社群首页	
		case 21:
			mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
			mShareObj.setUserId(userId);
			mShareObj.setPlatform(platform);
			mShareObj.setShareType(21);
			ShareUtils.getInstance().showImgShare(activity, mShareObj);
			break;
			//话题详情
		case 22:
			mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
			mShareObj.setUserId(userId);
			mShareObj.setPlatform(platform);
			mShareObj.setShareType(22);
			ShareUtils.getInstance().showImgShare(activity, mShareObj);
			break;
			//群卡片广告
		case 23:
			mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
			mShareObj.setUserId(userId);
			mShareObj.setPlatform(platform);
			mShareObj.setShareType(23);
			ShareUtils.getInstance().showImgShare(activity, mShareObj);
			break;
			//用户动态
		case 24:
			mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
			mShareObj.setUserId(userId);
			mShareObj.setPlatform(platform);
			mShareObj.setShareType(24);
			ShareUtils.getInstance().showImgShare(activity, mShareObj);
			break;
			case 25:
				mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
				mShareObj.setUserId(userId);
				mShareObj.setPlatform(platform);
				mShareObj.setShareType(25);
				ShareUtils.getInstance().showImgShare(activity, mShareObj);
			break;
			//原生分享处理
			case 27:
				mShareObj.setPlatform(platform);
				mShareObj.setUserId(userId);
				mShareObj.setShareType(27);
				ShareUtils.getInstance().showImgShare(activity, mShareObj);
				break;
			case 28:
				mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
				mShareObj.setUserId(userId);
				mShareObj.setPlatform(platform);
				mShareObj.setShareType(28);
				ShareUtils.getInstance().showImgShare(activity, mShareObj);
				break;
			case 29:
				// Type 29 also keeps its URL, since it stores back the value it just read.
				mShareObj.setShareUrl(mShareObj.getShareUrl());
				mShareObj.setUserId(userId);
				mShareObj.setPlatform(platform);
				mShareObj.setShareType(29);
				ShareUtils.getInstance().showImgShare(activity, mShareObj);
				break;
			case 30:
				mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
				mShareObj.setUserId(userId);
				mShareObj.setPlatform(platform);
				mShareObj.setShareType(30);
				ShareUtils.getInstance().showImgShare(activity, mShareObj);
				break;
			//朋友圈下注详情
			case 31:
				mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
				mShareObj.setUserId(userId);
				mShareObj.setPlatform(platform);
				mShareObj.setShareType(31);
				ShareUtils.getInstance().showImgShare(activity, mShareObj);
				break;
			//朋友圈投票详情
			case 32:
				mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
				mShareObj.setUserId(userId);
				mShareObj.setPlatform(platform);
				mShareObj.setShareType(32);
				ShareUtils.getInstance().showImgShare(activity, mShareObj);
				break;
			//好友列表
			case 33:
				mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
				mShareObj.setUserId(userId);
				mShareObj.setPlatform(platform);
				mShareObj.setShareType(33);
				ShareUtils.getInstance().showImgShare(activity, mShareObj);
				break;
			case 38:
				mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
				mShareObj.setUserId(userId);
				mShareObj.setPlatform(platform);
				ShareUtils.getInstance().showImgShare(activity, mShareObj);
				break;
			//自由空间分享(新版公共分享url)
			case 40:
				mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
				mShareObj.setUserId(userId);
				mShareObj.setPlatform(platform);
				mShareObj.setShareType(40);
				ShareUtils.getInstance().showImgShare(activity, mShareObj);
				break;	
			//人脉(新版公共分享url)
			case 401:
				mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
				mShareObj.setUserId(userId);
				mShareObj.setShareType(4);
				mShareObj.setPlatform(platform);
				ShareUtils.getInstance().showImgShare(activity, mShareObj);
			break;
			//分享二维码(新版公共分享url)
			case 402:
				mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
				mShareObj.setUserId(userId);
				mShareObj.setPlatform(platform);
				mShareObj.setShareType(4);
				ShareUtils.getInstance().showImgShare(activity, mShareObj);
				break;
				//分享推荐人(新版公共分享url)
			case 403:
				mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
				mShareObj.setUserId(userId);
				mShareObj.setPlatform(platform);
				mShareObj.setShareType(4);
				ShareUtils.getInstance().showImgShare(activity, mShareObj);
				break;
			// Type 601 adds no user id, keeps the URL and becomes type 0; share lets it through
			// without a stored user.
			case 601:
				mShareObj.setPlatform(platform);
				mShareObj.setShareType(0);
				ShareUtils.getInstance().showImgShare(activity, mShareObj);
				break;
			case 801:
				mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
				mShareObj.setUserId(userId);
				mShareObj.setPlatform(platform);
				mShareObj.setShareType(8);
				ShareUtils.getInstance().showImgShare(activity, mShareObj);
				break;
			//商机对接--伙伴列表
			case 1001:
				mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
				mShareObj.setUserId(userId);
				mShareObj.setPlatform(platform);
				mShareObj.setShareType(10);
				ShareUtils.getInstance().showImgShare(activity, mShareObj);
				break;
			//圈子任务
			case 1111:
				mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), userId));
				mShareObj.setUserId(userId);
				mShareObj.setPlatform(platform);
				mShareObj.setShareType(1111);
				ShareUtils.getInstance().showImgShare(activity, mShareObj,false);
				break;
			//活动二维码
			case 1112:
				mShareObj.setUserId(userId);
				mShareObj.setPlatform(platform);
				ShareUtils.getInstance().showImgShare(activity, mShareObj,false);
				break;
		}
	}

	/**
	 * Works as a toggle: if the window is already showing, the call closes it instead of showing
	 * it again.
	 */
	public void showPopupwindow(View parent) {
		if (!popupWindow.isShowing()) {
			// When the skin extends under the status bar and the device has a navigation bar, the
			// window is lifted by the bar's height so the menu is not drawn under it.
			if (SkinUtils.getInstance().isSetStatusBar()&&DensityUtils.checkDeviceHasNavigationBar(activity)) {
				popupWindow.showAtLocation(parent, Gravity.BOTTOM|Gravity.NO_GRAVITY, 0,DensityUtils.getVirtualBarHeigh(activity));
			} else {
				popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0,0);
			}
		} else {
			// A second call while the window is open closes it.
			popupWindow.dismiss();
		}
	}

	/**
	 * The isShowing check lets this be called repeatedly, as onItemClick and the cancel button do.
	 */
	public void dismiss() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

}
