/*
 * Holds integer codes for one set of classified-listing categories under several separate
 * numbering schemes, one for each context. The top-level constants serve the same-city request
 * parameter. The nested classes serve deletion, jumping from an edit page to a new-post page,
 * publish/edit configuration and second-level categories. The schemes disagree with each other, so
 * a value only means something together with the class it came from.
 */
package com.melritra.zailuliang.enums;

/**
 * 资讯详情的分类
 * 
 * 
 */
public class InformationType {
	//同城接口参数type(1：顺风车，2：房屋出租，3：房屋出售 ，4：招聘信息，5：二手车买卖,6 商铺出租, 7 二手市场, 8 商铺转让, 9 生意转让
	public static final int SHARE_CAR_TYPE = 1;
	public static final int HOUSE_LEASE_TYPE = 2;
	public static final int HOUSE_SELL_TYPE = 3;
	public static final int RECRUIT_TYPE = 4;
	public static final int CAR_TYPE = 5;
	public static final int SHOP_RENTAL_TYPE = 6;
	public static final int SECOND_HAND_TYPE = 7;
	public static final int STORE_TRANSFER_TYPE = 8;
	public static final int BUSINESS_TRANSFER_TYPE = 9;
	
	/**
	 * 删除信息参数type(1=房屋出租  2=房屋出售 3=门店出租 4=门店转让 5=生意转让)
	 *
	 */
	public static final class HouseDelType{
		public static final int TYPE_HOUSERENT = 1;
		public static final int TYPE_HOUSESELL = 2;
		public static final int TYPE_SHOPRENT = 3;
		public static final int TYPE_SHOPTRANS = 4;
		public static final int TYPE_BUSSINESSTRANS = 5;
	}

	/**
	 * 修改页跳转新建页跳转类型
	 */
	public static final class NewOPType{
		public static final int TYPE_FROM_HOUSESELL = 1;//房屋出售
		public static final int TYPE_FROM_HOUSERENT = 2;//房屋出租
		public static final int TYPE_FROM_SHOPRENT = 3;//门店出租
		public static final int TYPE_FROM_SHOPRENT1 = 4;//门店转让
		public static final int TYPE_FROM_SHOPRENT2 = 5;//生意转让
		public static final int TYPE_FROM_CAR = 6;//二手车买卖
		public static final int TYPE_FROM_USED = 7;//二手市场
		public static final int TYPE_FROM_SHARECAR = 8; // 顺风车
	}


	// 发布 修改配置参数
	public static final class NewParamType{
		public static final int TYPE_FROM_HOUSERENT = 1;//房屋出租
		public static final int TYPE_FROM_HOUSESELL = 2;//房屋出售
		public static final int TYPE_FROM_SHOPRENT = 3;//门店出租
		public static final int TYPE_FROM_CAR = 4;//二手车买卖
		public static final int TYPE_FROM_USED = 5;//二手市场
		public static final int TYPE_FROM_SHOPRENT1 = 6;//门店转让
		public static final int TYPE_FROM_SHOPRENT2 = 7;//生意转让
		public static final int TYPE_FROM_SHARECAR = 8; // 顺风车
	}

	/**
	 * 概况发布 二级分类 从属类别
	 */
	public static final class BatteryType{
		/**
		 * Second-level codes span 4 to 12. House rental is 5 here, but 2 at top level and 1 in
		 * HouseDelType, so values cannot be copied from one scheme to another.
		 */
		public static final int TYPE_FROM_HOUSERENT = 5;
		public static final int TYPE_FROM_HOUSESELL = 6;
		public static final int TYPE_FROM_RECRUIT = 7;
		public static final int TYPE_FROM_CAR = 8;
		public static final int TYPE_FROM_USED = 10;
		public static final int TYPE_FROM_SHOPRENT = 9;
		public static final int TYPE_FROM_SHOPRENT1 = 11;
		public static final int TYPE_FROM_SHOPRENT2 = 12;
		public static final int TYPE_FROM_SHARECAR = 4;

	}
}
