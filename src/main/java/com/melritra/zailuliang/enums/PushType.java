/*
 * Defines twelve push-message categories, each pairing an id, a type, a label and a drawable
 * resource for its icon. Id and type are equal for every constant, 0 to 11, so getObjWithId and
 * getObjWithType return the same constant for the same number unless a setter has changed one.
 * Unmatched numbers give null, and getValues turns the id order into an array of labels.
 */
package com.melritra.zailuliang.enums;

import com.melritra.zailuliang.R;

/**
 * 推送消息类型
 */
public enum PushType {

	PALM(0, 0, "平台公告", R.drawable.ic_launcher), SYSTEM(1, 1, "系统通知", R.drawable.im_push_type_sys), COUPON(2, 2, "优惠券动态", R.drawable.im_push_type_coupon),
	REDPAKAGE(3, 3, "红包动态", R.drawable.im_push_type_redpackage), WATHER(4, 4, "天气预报", R.drawable.im_push_type_wather), ORDERASSISTANT(5, 5, "订单助手", R.drawable.im_push_type_order),
	GAME(6, 6, "游戏精选", R.drawable.im_push_type_game), 
	CITYLIFE(7, 7, "同城生活", R.drawable.im_push_type_citylife), JOB(8, 8, "招人助手", R.drawable.im_push_type_recurit),
	RECURITE(9, 9, "求职助手", R.drawable.im_push_type_job),EXAMINE(10, 10, "审核通知", R.drawable.im_push_type_examine),TALK(11, 11, "互动通知", R.drawable.im_push_type_talk);

	private int id;

	private int type;
	private String value;
	/**
	 * Android drawable resource id taken from R, used as the category's icon.
	 */
	private int iconres;

	PushType(int id, int type, String value,int iconres) {
		this.id = id;
		this.type = type;
		this.value = value;
		this.iconres = iconres;
	}

	/**
	 * SYSTEM is checked first, but with unique ids the order of the tests does not change the
	 * result: 10 returns EXAMINE and 12 returns null.
	 */
	public static PushType getObjWithId(int id) {
		if (id == SYSTEM.id) {
			return SYSTEM;
		}else if(id == PALM.id){
			return PALM;
		}else if(id == COUPON.id){
			return COUPON;
		}else if(id == REDPAKAGE.id){
			return REDPAKAGE;
		}else if(id == WATHER.id){
			return WATHER;
		}else if(id == ORDERASSISTANT.id){
			return ORDERASSISTANT;
		}else if(id == GAME.id){
			return GAME;
		}else if(id == CITYLIFE.id){
			return CITYLIFE;
		}else if(id == JOB.id){
			return JOB;
		}else if(id == RECURITE.id){
			return RECURITE;
		}else if(id == EXAMINE.id){
			return EXAMINE;
		}else if(id == TALK.id){
			return TALK;
		}
		return null;
	}

	public static PushType getObjWithType(int type) {
		if (type == SYSTEM.type) {
			return SYSTEM;
		}else if(type == PALM.type){
			return PALM;
		}else if(type == COUPON.type){
			return COUPON;
		}else if(type == REDPAKAGE.type){
			return REDPAKAGE;
		}else if(type == WATHER.type){
			return WATHER;
		}else if(type == ORDERASSISTANT.type){
			return ORDERASSISTANT;
		}else if(type == GAME.type){
			return GAME;
		}else if(type == CITYLIFE.type){
			return CITYLIFE;
		}else if(type == JOB.type){
			return JOB;
		}else if(type == RECURITE.type){
			return RECURITE;
		}else if(type == EXAMINE.type){
			return EXAMINE;
		}else if(type == TALK.type){
			return TALK;
		}
		return null;
	}

	/**
	 * Depends on the ids being exactly 0 to values().length-1; for example, index 5 receives
	 * ORDERASSISTANT's label.
	 */
	public static String[] getValues() {
		String[] result = new String[PushType.values().length];
		for (int i = 0; i < PushType.values().length; i++) {
			result[i] = PushType.getObjWithId(i).getValue();
		}
		return result;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getIconres() {
		return iconres;
	}

	/**
	 * Changes the icon of the shared constant for all callers, including later lookups.
	 */
	public void setIconres(int iconres) {
		this.iconres = iconres;
	}
}
