/*
 * Builds menu item models from integer type codes. For each known code, getMenuItem creates a new
 * OMenuItem and sets its label text, drawable resource and type; for an unknown code it returns
 * null. The collect and follow codes hand their label and icon to setCollectRes and setGZRes,
 * which choose between two states from the item's collect value. Because those two setters are
 * public and take an existing item, they can be run again on that item to switch its label and
 * icon. getCommonMneuItems builds a default two-item list from the same factory.
 */
package com.melritra.zailuliang.utils;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuUtils{
	
	/**
	 * Each code is copied into the built item through setType, so an item can be matched back to
	 * its code. Codes in the 1000 range name actions; 1101 to 1105 below name share targets.
	 */
	public static final int MENU_TYPE_HOME = 1002;
	public static final int MENU_TYPE_IM = 1003;
	
	public static final int MENU_TYPE_SEARCHEPOST = 1005;
	public static final int MENU_TYPE_PUBLISHPOST = 1006;
	public static final int MENU_TYPE_REPORT = 1007;
	public static final int MENU_TYPE_DESC = 1008;
	public static final int MENU_TYPE_COLLECT = 1009;
	public static final int MENU_TYPE_DELETE = 1010;
	public static final int MENU_TYPE_DISCUSS = 1011;
	
	public static final int MENU_TYPE_INDEX_SEARCH = 1012;
	public static final int MENU_TYPE_SCAN = 1013;
	
	public static final int MENU_TYPE_TAKEAWAY_STORE_DYNAMIC = 1014;//商户动态
	public static final int MENU_TYPE_TAKEAWAY_STORE_INFO = 1015;//商家详情
	public static final int MENU_TYPE_TAKEAWAY_DISCUSS = 1016;//用户评论
	
	public static final int MENU_TYPE_COPYURL = 1017;
	
	public static final int MENU_TYPE_GZ = 1018;
	public static final int MENU_TYPE_EDIT = 1019;
	public static final int MENU_TYPE_ALLSCREEN = 1020;
	public static final int MENU_TYPE_SHARECAR_MYTRIP = 1021;
	public static final int MENU_TYPE_SHARECAR_DRIVER = 1022;
	public static final int MENU_TYPE_SHARECAR_CARDCOLLECT = 1023;
	
	public static final int MENU_TYPE_TAKEAWAY_STORE_SEARCH = 1024;
	public static final int MENU_TYPE_SHOP_ZAN = 1025;
	public static final int MENU_TYPE_SHOP_PIC = 1026;
	
	public static final int MENU_TYPE_SMS = 1027;
	public static final int MENU_TYPE_SAVE_ALBUM = 1028;//保存图片
	public static final int MENU_TYPE_POSTER = 1029;//生成海报
	public static final int MENU_TYPE_SHOP_IMGS = 1030;//店铺相册
	public static final int MENU_TYPE_GZFANS = 1031;//粉丝关注
	
	/**
	 * Share-target codes sit in the 1100 range, apart from the action codes above.
	 */
	public static final int MENU_TYPE_SHARE_WX = 1101;
	public static final int MENU_TYPE_SHARE_WXF = 1102;
	public static final int MENU_TYPE_SHARE_WXC = 1103;
	public static final int MENU_TYPE_SHARE_QQ = 1104;
	public static final int MENU_TYPE_SHARE_QQZONE = 1105;
	
	/**
	 * Same as the two-argument form with a null name, so MENU_TYPE_SHOP_ZAN gets its default
	 * label.
	 */
	public static OMenuItem getMenuItem(int type){
		return getMenuItem(type,null);
	}
	
	/**
	 * Returns a newly created item per call for each code handled below, so callers can change one
	 * result without touching another; name is read only by the MENU_TYPE_SHOP_ZAN case.
	 */
	public static OMenuItem getMenuItem(int type,String name){
		OMenuItem item = null;
		switch (type) {
		case MenuUtils.MENU_TYPE_HOME:
			item = new OMenuItem();
			item.setName("首页");
			item.setResId(R.drawable.eject_home);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_IM:
			item = new OMenuItem();
			item.setName("消息");
			item.setResId(R.drawable.eject_comment);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_SEARCHEPOST:
			item = new OMenuItem();
			item.setName("搜索帖子");
			item.setResId(R.drawable.eject_search);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_PUBLISHPOST:
			item = new OMenuItem();
			item.setName("发表帖子");
			item.setResId(R.drawable.eject_edit);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_REPORT:
			item = new OMenuItem();
			item.setName("举报");
			item.setResId(R.drawable.eject_report);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_DESC:
			item = new OMenuItem();
			item.setName("倒序");
			item.setResId(R.drawable.eject_reverse);
			item.setType(type);
			break;
		// Label and icon come from setCollectRes, so they depend on the collect value the new item
		// holds when it is created, not on a fixed string.
		case MenuUtils.MENU_TYPE_COLLECT:
			item = new OMenuItem();
			setCollectRes(item);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_DELETE :
			item = new OMenuItem();
			item.setName("删除");
			item.setResId(R.drawable.eject_delete);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_DISCUSS :
			item = new OMenuItem();
			item.setName("评论");
			item.setResId(R.drawable.eject_news);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_INDEX_SEARCH:
			item = new OMenuItem();
			item.setName("搜索");
			item.setResId(R.drawable.eject_search);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_SCAN:
			item = new OMenuItem();
			item.setName("扫一扫");
			item.setResId(R.drawable.eject_searchscan);
			item.setType(type);
			break;
		case MENU_TYPE_TAKEAWAY_STORE_DYNAMIC:
			item = new OMenuItem();
			item.setName("商户动态");
			item.setResId(R.drawable.eject_dynamic);
			item.setType(type);
			break;
		case MENU_TYPE_TAKEAWAY_STORE_INFO:
			item = new OMenuItem();
			item.setName("商家详情");
			item.setResId(R.drawable.eject_shop);
			item.setType(type);
			break;
		case MENU_TYPE_TAKEAWAY_DISCUSS:
			item = new OMenuItem();
			item.setName("用户评论");
			item.setResId(R.drawable.eject_comment);
			item.setType(type);
			break;
		case MENU_TYPE_COPYURL:
			item = new OMenuItem();
			item.setName("复制链接");
			item.setResId(R.drawable.eject_copyurl);
			item.setType(type);
			
			break;
		// Follow state is set the same way as collect, through setGZRes, which also reads
		// getCollect on the new item.
		case MenuUtils.MENU_TYPE_GZ:
			item = new OMenuItem();
			setGZRes(item);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_EDIT:
			item = new OMenuItem();
			item.setName("编辑");
			item.setResId(R.drawable.eject_edittopic);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_ALLSCREEN:
			item = new OMenuItem();
			item.setName("全屏");
			item.setResId(R.drawable.eject_allscreen);
			item.setType(type);
			
			break;
		case MenuUtils.MENU_TYPE_SHARECAR_MYTRIP:
			item = new OMenuItem();
			item.setName("我的行程");
			item.setResId(R.drawable.eject_sharecar_trip);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_SHARECAR_DRIVER:
			item = new OMenuItem();
			item.setName("我是车主");
			item.setResId(R.drawable.eject_sharecar_driver);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_SHARECAR_CARDCOLLECT:
			item = new OMenuItem();
			item.setName("名片收藏夹");
			item.setResId(R.drawable.eject_sharecar_card);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_TAKEAWAY_STORE_SEARCH:
			item = new OMenuItem();
			item.setName("店内搜索");
			item.setResId(R.drawable.eject_store_search);
			item.setType(type);
			break;	
		// A caller-supplied name wins only if it is not null or blank after trimming. For example,
		// a count text such as "12" replaces the default like label, while "  " falls back to it.
		case MenuUtils.MENU_TYPE_SHOP_ZAN:
			item = new OMenuItem();
			if(!StringUtils.isNullWithTrim(name))
				item.setName(name);
			else
				item.setName("点赞");
			item.setResId(R.drawable.eject_share_zan_0);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_SHOP_PIC:
			item = new OMenuItem();
			item.setName("店铺证照");
			item.setResId(R.drawable.eject_share_shoppic);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_SMS:
			item = new OMenuItem();
			item.setName("短信");
			item.setResId(R.drawable.battery_send_sms);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_SAVE_ALBUM:
			item = new OMenuItem();
			item.setName("保存图片");
			item.setResId(R.drawable.battery_save_album);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_POSTER:
			item = new OMenuItem();
			item.setName("生成海报");
			item.setResId(R.drawable.battery_save_album);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_SHOP_IMGS:
			item = new OMenuItem();
			item.setName("店铺相册");
			item.setResId(R.drawable.eject_share_shopimgs);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_GZFANS:
			item = new OMenuItem();
			item.setName("粉丝/关注");
			item.setResId(R.drawable.share_lmc);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_SHARE_WX:
			item = new OMenuItem();
			item.setName("微信好友");
			item.setResId(R.drawable.eject_share_wx);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_SHARE_WXF:
			item = new OMenuItem();
			item.setName("朋友圈");
			item.setResId(R.drawable.eject_share_wxf);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_SHARE_WXC:
			item = new OMenuItem();
			item.setName("微信收藏");
			item.setResId(R.drawable.eject_share_wxc);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_SHARE_QQ:
			item = new OMenuItem();
			item.setName("QQ好友");
			item.setResId(R.drawable.eject_share_qq);
			item.setType(type);
			break;
		case MenuUtils.MENU_TYPE_SHARE_QQZONE:
			item = new OMenuItem();
			item.setName("QQ空间");
			item.setResId(R.drawable.eject_share_qqzone);
			item.setType(type);
			break;
		// Unrecognised codes leave item as null, so callers that add the result to a list must
		// expect a null entry.
		default:
			break;
		}
		
		return item;
		
	}
	/**
	 * 设置收藏资源
	 * @param item
	 */
	public static void setCollectRes(OMenuItem item){
		// Collect value 0 means not collected and shows the collect action; any other value,
		// including negatives, shows the cancel action. After the flag on an item changes, call
		// this again to keep its text and icon in step.
		if(item.getCollect()==0){
			item.setResId(R.drawable.eject_collection);
			item.setName("收藏");
		}else{
			item.setResId(R.drawable.eject_collection_collection);
			item.setName("取消收藏");
		}
	}
	/**
	 * 设置关注资源
	 * @param item
	 */
	public static void setGZRes(OMenuItem item){
		// Follow state reuses the item's collect value, not a separate field. Value 0 gives the
		// follow icon and label; any other value gives the unfollow pair.
		if(item.getCollect()==0){
			item.setResId(R.drawable.eject_gz);
			item.setName("关注");
		}else{
			item.setResId(R.drawable.eject_ugz);
			item.setName("取消关注");
		}
	}
	
	/**
	 * Returns a new mutable list each call, with the home item first and the message item second.
	 */
	public static List<OMenuItem> getCommonMneuItems(){
		List<OMenuItem> list = new ArrayList<OMenuItem>();
		list.add(getMenuItem(MENU_TYPE_HOME));
		list.add(getMenuItem(MENU_TYPE_IM));
		return list;
	}
}
