/*
 * Lists the targets for jumping to the location page. Each target has an id from 1001 to 1004 and
 * a string key. getType resolves an id and returns null for any other value, including 0.
 */
package com.melritra.zailuliang.enums;

/**
 * 外卖/快递/代跑跳转定位页
 *
 */
public enum TakeAwayManuallyType {

	location(1001,"location"),
	delivery(1002,"delivery"),	
	nearby(1003,"RunErrandsNearbyMapActivity"),
	head(1004,"head");
	;
	
	 private int id;
	 private String name;
	 
	 private TakeAwayManuallyType(int id,String name){
		 this.id=id;
		 this.name=name;
	 }

	public int findById(){
		return id;
	}	 
	public String findByName(){
		return name;
	}
	 
	
	
	public static TakeAwayManuallyType getType(int _id) {
		if (_id== location.id) {
			return location;
		} else if (_id== delivery.id) {
			return delivery;
		} else if (_id== nearby.id) {
			return nearby;
		}else if (_id== head.id) {
			return head;
		}
		return null;
	}
 
}
