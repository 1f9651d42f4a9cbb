/*
 * Helpers for order submission that look at each shop's list of items and count only active items
 * (goods_status "1") with nonzero onhand. isPopDialog reports whether ordinary items (type 0) are
 * mixed with virtual (type 1) or package (type 2) items. sperateSale splits each shop into a
 * type-0 copy and a type-1/2 copy, each with its own item list, and packs the counts, labels and
 * lists into an EbSubmitOrder. getShippingDes maps a shipping code to its display label.
 */
package com.melritra.zailuliang.utils.ebussiness;

import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbSubmitCommodityEntity;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrder;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EbSubmitOrderUtils implements Serializable {


	// 是否弹出抖放拆 pop弹出框
	public static boolean isPopDialog(List<EbSubmitOrderBean> mList) {
		// Null or empty input returns false.
		if (mList != null && mList.size() > 0) {
			
			// The flags are declared outside the shop loop, so they build up across shops.
			// Ordinary items in shop A and a virtual item in shop B return true when shop B is
			// checked.
			boolean isOrdinary =false;// 是否包含普通商品
			boolean isVirtual = false;// 是否包含虚拟商品
			boolean isFitting = false; //是否包含套餐商品
			// 遍历商家 里面的商品 拟在是否有普通商品 非普通商品
			for (int i = 0; i < mList.size(); i++) {
				EbSubmitOrderBean bean = mList.get(i);
				List<EbSubmitCommodityEntity> commodity = bean.getCommodity();
				if(commodity != null && commodity.size()>0){
					// 遍历商家商品信息
					for (EbSubmitCommodityEntity entity : commodity) {
						// 判断商品是否过期
						if ("1".equals(entity.getGoods_status())) {
							// 判断商品是否有库存
							if (entity.getOnhand() != 0) {
								// Commodity types other than 0, 1 and 2 set no flag.
								switch (entity.getCommodityType()) {
								case 0:
									isOrdinary = true;
									break;
								case 1:
									isVirtual = true;
									break;
								case 2:
									isFitting = true;
									break;
								}
							}
						}
					}
					
					// Runs only after a shop that has items. A shop with a null or empty list
					// skips the check, but the flags it found earlier are kept.
					if(isOrdinary && (isVirtual ||isFitting)){
						return true;
					}
				}
			}
		}
		return false;
	}

	// 序列号深度clone
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Deep copy by serialization: this object is written to a byte buffer and read back as a
		// new object graph.
		Object o = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(this);
			
			ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
			ObjectInputStream ois = new ObjectInputStream(bis);
			o = ois.readObject();
		} catch (Exception e) {
			// Any serialization failure is only printed, and the method then returns null.
			e.printStackTrace();
		}
		return o;
	}

	//把计算后的，结果保存的EbSubmitOrder 类封装到不同的list再保存到集合中
	public static EbSubmitOrder sperateSale(List<EbSubmitOrderBean> mList){
		// Returns null for a null or empty list. Otherwise shops with no qualifying item are left
		// out of both lists.
		if(mList != null && mList.size()>0){
			List<EbSubmitOrderBean> list12 = new ArrayList<EbSubmitOrderBean>();
			List<EbSubmitOrderBean> list0 = new ArrayList<EbSubmitOrderBean>();
			String str12 = "";
			String str0 = "";
			int num12 = 0;
			int num0 = 0;
			//挨个遍历已展开的店铺
			for (int i = 0; i < mList.size(); i++) {
				EbSubmitOrderBean bean = mList.get(i);
				EbSubmitOrderBean eb12Bean = null;
				EbSubmitOrderBean eb0Bean = null;
				try {
					// Two copies are made so that each half keeps the shop's other fields while
					// getting its own item list from setCommodity.
					eb12Bean = (EbSubmitOrderBean)bean.clone();
					eb0Bean = (EbSubmitOrderBean)bean.clone();
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
				List<EbSubmitCommodityEntity> commodity12 = new ArrayList<EbSubmitCommodityEntity>();
				List<EbSubmitCommodityEntity> commodity0 = new ArrayList<EbSubmitCommodityEntity>();
				//获取店铺中展开的商品
				List<EbSubmitCommodityEntity> commodity = bean.getCommodity();
				if(commodity != null && commodity.size() > 0){
					// 遍历商家商品信息
					for (EbSubmitCommodityEntity entity : commodity) {
						if ("1".equals(entity.getGoods_status())) {
							if (entity.getOnhand() != 0) {
								if(entity.getCommodityType()==0){ //对普通商品
									num0++;
									commodity0.add(entity);
									// str0 is set only while it is empty, so it ends as either ""
									// or "普通商品".
									if(!str0.contains("普通商品") && StringUtils.isNullWithTrim(str0)){
										str0 = str0+"普通商品";
									}
								}
								if(entity.getCommodityType()==1){//虚拟商品 0 1 2
									num12++;
									commodity12.add(entity);
									// Labels are joined with "+" in the order they are first seen.
									// A virtual item followed by a package item gives "虚拟商品+套餐商品".
									if(!str12.contains("虚拟商品")){
										if(StringUtils.isNullWithTrim(str12)){
											str12 = str12+"虚拟商品";
										}else{
											str12 = str12+"+虚拟商品";
										}
									}
								}else if(entity.getCommodityType()==2){//套餐商品
									OLog.e("===============套餐商品===================(entity.getCommodityType()="+entity.getCommodityType()+" getCommodityName="+entity.getCommodityName());
									num12++;
									commodity12.add(entity);
									if(!str12.contains("套餐商品")){
										if(StringUtils.isNullWithTrim(str12)){
											str12 = str12+"套餐商品";
										}else{
											str12 = str12+"+套餐商品";
										}
									}
								}
							}
						}
					}
					// A shop appears in list0 or list12 only when that half has at least one item,
					// so a mixed shop appears in both.
					if(commodity0.size() > 0){
						eb0Bean.setCommodity(commodity0);
						list0.add(eb0Bean);
					}
					if(commodity12.size() > 0){
						eb12Bean.setCommodity(commodity12);
						list12.add(eb12Bean);
					}
				}
			}
			// This line and the loops after it only log the split and do not change it.
			OLog.e("============num12="+num12 + " num0="+num0+" orderList12.size="+list12.size()+" orderList0.size="+list0.size());
			
			for (EbSubmitOrderBean eb0 : list0) {
				List<EbSubmitCommodityEntity> commodity0 = eb0.getCommodity();
				for (EbSubmitCommodityEntity ebc0 : commodity0) {
					OLog.e("===0===="+" getCommodityType="+ebc0.getCommodityType()+" getCommodityName="+ebc0.getCommodityName());
				}
			}
			for (EbSubmitOrderBean eb12 : list12) {
				List<EbSubmitCommodityEntity> commodity12 = eb12.getCommodity();
				for (EbSubmitCommodityEntity ebc12 : commodity12) {
					OLog.e("===12===="+" getCommodityType="+ebc12.getCommodityType()+" getCommodityName="+ebc12.getCommodityName());
				}
			}
			//把值付给EbSubmitOrder
			EbSubmitOrder order = new EbSubmitOrder();
			// num12 and num0 count items across all shops, not shops.
			order.setNum12(num12);
			order.setNum0(num0);
			order.setStr12(str12);
			order.setStr0(str0);
			order.setList12(list12);
			order.setList0(list0);
			OLog.e("================orderList12="+list12.size() + " orderList0.size="+list0.size());
			return order;
		}else{
			return null;
		}
	}
	
	public static String getShippingDes(int shippingDes) {
		// Codes 1–9 come in groups of three, and 13 and 14 each have their own label. Any other
		// code, such as 10, falls back to "快递".
		String shippingDesStr = "快递";
		
		switch (shippingDes) {
		case 1:
		case 2:
		case 3:
			shippingDesStr = "平台极速达";
			break;
		case 4:
		case 5:
		case 6:
			shippingDesStr = "平台普通达";
			break;
		case 7:
		case 8:
		case 9:
			shippingDesStr = "商家配送";
			break;
		case 13:
			shippingDesStr = "用户自提";
			break;
		case 14:
			shippingDesStr = "到店消费";
			break;
		default:
			shippingDesStr = "快递";
			break;
		}

		return shippingDesStr;
	}
	
	
	
	
}
