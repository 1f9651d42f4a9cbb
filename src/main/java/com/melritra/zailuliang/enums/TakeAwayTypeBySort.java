/*
 * Holds the integer codes for takeaway sort orders, merchant categories and the screen filter. It
 * also builds the option lists for the sort, merchant-service and merchant-activity menus. Each
 * list entry carries a type code, a label and a source. Source 0 marks service filters and source
 * 1 marks activity filters, while in the sort list source equals the type. takeawaySortScreenName
 * maps a sort code back to its label.
 */
package com.melritra.zailuliang.enums;

import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.data.takeaway.TakeAwaySortTempEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖排序类型
 * 
 */
public class TakeAwayTypeBySort {

	
	
	//综合排序
	public static final int TAKEAWAY_COMPRE_RANKING_TYPE=0;
		
	
	//离我最近
	public static final int TAKEAWAY_NEAREST_DISTANCE=1;
	
	
	//评分最高
	public static final int TAKEAWAY_SCORE_HIGHEST=2;
	
	
	//起送价最低
	public static final int TAKEAWAY_STARTING_PRICE_LOW=3;
	
	
	//配送最快
	public static final int TAKEAWAY_DISTRIBUTION_FASTEST=5;

	
	//销量最高
	public static final int TAKEAWAY_SALES_HIGHEST=4;
	
	/**
	 * 外卖商家分类类型
	 */
	//平台服务
	public static final int TAKEAWAY_SERVICE=0;
	
	
	//超市优选
	public static final int TAKEAWAY_SPORT=1;

	/**
	 * 筛选
	 */
	public static final int TAKEAWAY_SCREEN_TYPE=101;
	
	/**
	 * 外卖排序数据
	 */
	public static List<TakeAwaySortTempEntity> getTakeAwaySortList(boolean hideNearby){
		// Each call builds a new list of new entities, so a caller can modify the result without
		// affecting later calls.
		List<TakeAwaySortTempEntity> list=new ArrayList<TakeAwaySortTempEntity>();
		TakeAwaySortTempEntity entity=new TakeAwaySortTempEntity();
		entity.type=TAKEAWAY_COMPRE_RANKING_TYPE;
		entity.name="综合排序";
		entity.source=0;
		list.add(entity);
		
		// When hideNearby is true, the distance option is left out and the list has 3 entries, not
		// 4. List positions then stop matching type codes: index 1 holds type 2, "评分最高".
		if(hideNearby==false){
			entity=new TakeAwaySortTempEntity();
			entity.type=TAKEAWAY_NEAREST_DISTANCE;
			entity.name="离我最近";
			entity.source=1;
			list.add(entity);	
		}
		
		// Codes 4 (sales) and 5 (fastest delivery) are declared but never added to this list.
		entity=new TakeAwaySortTempEntity();
		entity.type=TAKEAWAY_SCORE_HIGHEST;
		entity.name="评分最高";
		entity.source=2;
		list.add(entity);
		
		entity=new TakeAwaySortTempEntity();
		entity.type=TAKEAWAY_STARTING_PRICE_LOW;
		entity.name="起送价最低";
		entity.source=3;
		list.add(entity);
		
		return list;
	}
	
	/**
	 * 商家服务
	 */
	public static List<TakeAwaySortTempEntity> getBusinessServiceList(){
		// Service options use types 0 to 7 in order, all with source 0, which sets them apart from
		// the activity options that reuse the same type numbers.
		List<TakeAwaySortTempEntity> list=new ArrayList<TakeAwaySortTempEntity>();
		TakeAwaySortTempEntity entity=new TakeAwaySortTempEntity();
		entity.type=0;
		entity.name="新店";
		entity.source=0;
		list.add(entity);

		entity=new TakeAwaySortTempEntity();
		entity.type=1;
		entity.name="0元起送";
		entity.source=0;
		list.add(entity);

		entity=new TakeAwaySortTempEntity();
		entity.type=2;
		// When Constant.INDUSTRY_ID equals 769, the type 2 label reads "免服务费" instead of "免配送费".
		// The type code stays the same.
		if(Constant.INDUSTRY_ID==769){
			entity.name="免服务费";
		}else{
			entity.name="免配送费";
		}
		entity.source=0;
		list.add(entity);

		entity=new TakeAwaySortTempEntity();
		entity.type=3;
		entity.name="平台配送";
		entity.source=0;
		list.add(entity);

		entity=new TakeAwaySortTempEntity();
		entity.type=4;
		entity.name="货到付款";
		entity.source=0;
		list.add(entity);

		entity=new TakeAwaySortTempEntity();
		entity.type=5;
		entity.name="到店自提";
		entity.source=0;
		list.add(entity);

		entity=new TakeAwaySortTempEntity();
		entity.type=6;
		entity.name="当天预订";
		entity.source=0;
		list.add(entity);
		
		entity=new TakeAwaySortTempEntity();
		entity.type=7;
		entity.name="跨天预订";
		entity.source=0;
		list.add(entity);
		return list;
	}
	
	/**
	 * 商家活动
	 */
	public static List<TakeAwaySortTempEntity> getBusinessActivitiesList(){
		// Activity types are added out of numeric order (0, 4, 6, 5, 3, 2, 1, 11, 12), so entries
		// must be matched by type rather than by position. Every entry carries source 1.
		List<TakeAwaySortTempEntity> list=new ArrayList<TakeAwaySortTempEntity>();
		TakeAwaySortTempEntity entity=new TakeAwaySortTempEntity();
		entity.type=0;
		entity.name="满减";
		entity.source=1;
		list.add(entity);

		entity=new TakeAwaySortTempEntity();
		entity.type=4;
		entity.name="新客立减";
		entity.source=1;
		list.add(entity);

		entity=new TakeAwaySortTempEntity();
		entity.type=6;
		entity.name="折扣商品";
		entity.source=1;
		list.add(entity);

		entity=new TakeAwaySortTempEntity();
		entity.type=5;
		entity.name="进店领券";
		entity.source=1;
		list.add(entity);

		entity=new TakeAwaySortTempEntity();
		entity.type=3;
		// The same 769 check as in the service list decides the label for type 3.
		if(Constant.INDUSTRY_ID==769){
			entity.name="减服务费";
		}else{
			entity.name="减配送费";
		}
		entity.source=1;
		list.add(entity);

		entity=new TakeAwaySortTempEntity();
		entity.type=2;
		entity.name="满赠";
		entity.source=1;
		list.add(entity);

		entity=new TakeAwaySortTempEntity();
		entity.type=1;
		entity.name="下单返券";
		entity.source=1;
		list.add(entity);
		
		entity=new TakeAwaySortTempEntity();
		entity.type=11;
		entity.name="第二份半价";
		entity.source=1;
		list.add(entity);
		
		entity=new TakeAwaySortTempEntity();
		entity.type=12;
		entity.name="会员价";
		entity.source=1;
		list.add(entity);
		return list;
	}
	
	/**
	 * 根据传入参数获取外卖类表筛选的值
	 */
	public static String takeawaySortScreenName(int value){
		// Only codes 0 to 3 have labels. Any other code, including 4, 5 and TAKEAWAY_SCREEN_TYPE
		// (101), returns the empty string. The labels repeat those in getTakeAwaySortList, so an
		// edit to one should be matched in the other.
		String result="";
		switch (value) {
		case TAKEAWAY_COMPRE_RANKING_TYPE:
			result="综合排序";
			break;
		case TAKEAWAY_NEAREST_DISTANCE:
			result="离我最近";
			break;
		case TAKEAWAY_SCORE_HIGHEST:
			result="评分最高";
			break;
		case TAKEAWAY_STARTING_PRICE_LOW:
			result="起送价最低";
			break;
		default:
			break;
		}
		return result;
	}
}
