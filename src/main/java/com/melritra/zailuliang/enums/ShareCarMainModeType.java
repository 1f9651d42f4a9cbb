/*
 * Lists the modules of a shared-ride main page. Each module has a numeric id and a string key.
 * getType maps ids 1 to 5 back to a module and returns null otherwise.
 */
package com.melritra.zailuliang.enums;

public enum ShareCarMainModeType {
	
	Ad(1,"Ad"),	//广告
	ShortCut(2,"ShortCut"), //快捷通道
	HotLine(3,"ShopCart"),  //热门线路
	RecommendDriver(4,"OneBigTwoSmall"),   //推荐车主列表
	Trip(5,"OneBigTwoSmallNoTxt");        //行程
	
	 private int id;
	 private String name;
	 
	 private ShareCarMainModeType(int id,String name){
		 this.id=id;
		 this.name=name;
	 }

	public int findById(){
		return id;
	}	 
	/**
	 * Returns the stored string, which differs from the constant's own name(). For example,
	 * HotLine yields "ShopCart".
	 */
	public String findByName(){
		return name;
	}
	 
	
	
	public static ShareCarMainModeType getType(int _id) {
		if (_id== Ad.id) {
			return Ad;
		} else if (_id== ShortCut.id) {
			return ShortCut;
		} else if (_id== HotLine.id) {
			return HotLine;
		} else if (_id== RecommendDriver.id) {
			return RecommendDriver;
		} else if (_id== Trip.id) {
			return Trip;
		} 
		return null;
	}
}
