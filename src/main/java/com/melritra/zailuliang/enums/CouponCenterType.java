/*
 * Enum of seven list item kinds, each pairing a fixed id from 1001 to 1007 with a name string
 * equal to its constant name. getType maps an id back to its constant.
 */
package com.melritra.zailuliang.enums;

 /**领券中心列表条目类型枚举类*/
public enum CouponCenterType{
 	/**广告*/
 	Ad(1001,"Ad"),
 	/**精彩套餐头*/
 	PackageAreaHeader(1002,"PackageAreaHeader"),
 	/**精彩套餐内容区*/
 	PackageArea(1003,"PackageArea"),
 	/**商家优惠劵头*/
 	BusinessPackageHeader(1004,"BusinessPackageHeader"),
 	/**商家优惠劵内容区*/
 	BusinessPackage(1005,"BusinessPackage"),
 	/**优惠劵专区头*/
 	CouponZoneHeader(1006,"CouponZoneHeader"),
 	/**优惠劵专区内容区*/
 	CouponZone(1007,"CouponZone");
 	
 	
 	private int id;
 	private String name;
 	
 	
 	private CouponCenterType(int id,String name){
 		this.id=id;
 		this.name=name;
 	}
 	
 	
 	/**根据id查询出对应的类型，未匹配时返回Ad*/
 	public static CouponCenterType getType(int id){
		// Ids are checked in order from 1001 to 1007. Because the fallback is also Ad,
		// getType(1001) and an unknown id such as 0 give the same result, so a caller cannot tell
		// the two apart.
		if(id==Ad.findById()){
			return Ad;
		}
		if(id==PackageAreaHeader.findById()){
			return PackageAreaHeader;
		}
		if(id==PackageArea.findById()){
			return PackageArea;
		}
		if(id==BusinessPackageHeader.findById()){
			return BusinessPackageHeader;
		}
		if(id==BusinessPackage.findById()){
			return BusinessPackage;
		}
		if(id==CouponZoneHeader.findById()){
			return CouponZoneHeader;
		}
		if(id==CouponZone.findById()){
			return CouponZone;
		}
 		return Ad;
 	}
 	
 	
 	public int findById(){
 		return id;
 	}
 	
 	public String findByName(){
 		return name;
 	}
 }
