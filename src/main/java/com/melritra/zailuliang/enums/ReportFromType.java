/*
 * Lists sixteen sources a report can come from, each with an id, a type and a label, and
 * translates between them. getType resolves an id and getValue a label, both through if/else
 * chains that return null on no match, while getValueById chains the id lookup to the label. The
 * findBy methods are plain field getters, and with no setters the fields keep their constructor
 * values.
 */
package com.melritra.zailuliang.enums;

/**
 * 举报来源 举报内容
 */
public enum ReportFromType {

	/**
	 * Ids run 0 to 15 in declaration order, and each type is its id plus one.
	 */
	FORUM(0, 1, "自己"),RENTAL(1,2,"房屋出租"),SECONDHAND(2,3,"二手"),SECRECTGARDEN(3,4,"秘密花园"),
	SHARECAR(4,5,"顺风车"),RECRUIT(5,6,"招聘"),SECONDCAR(6,7,"车辆"),SHOPRENTAL(7,8,"商铺出租"),HOUSESELL(8,9,"房屋出售"),
	STORETRANSFER(9,10,"门店转让"),BUSINESSTRANSFER(10,11,"生意转让"),PERSON(11,12,"个人"),NEWSCOMMENT(12,13,"资讯评论"),
	FORUMCOMMENT(13,14,"论坛评论"),TAKEAWAYSHOP(14,15,"外卖店铺"),EBSOP(15,16,"电商店铺");

	private int id;

	private int type;
	private String value;
	ReportFromType(int id, int type, String value) {
		this.id = id;
		this.type = type;
		this.value = value;
	}

	/**
	 * Takes an id, not a type: getType(1) returns RENTAL, whose type is 2.
	 */
	public static ReportFromType getType(int id) {
		if (id == FORUM.id) {
			return FORUM;
		}else if(id == RENTAL.id){
			return RENTAL;
		}else if(id == SECONDHAND.id){
			return SECONDHAND;
		}else if(id == SECRECTGARDEN.id){
			return SECRECTGARDEN;
		}else if(id == SHARECAR.id){
			return SHARECAR;
		}else if(id == RECRUIT.id){
			return RECRUIT;
		}else if(id == SECONDCAR.id){
			return SECONDCAR;
		}else if(id == SHOPRENTAL.id){
			return SHOPRENTAL;
		}else if(id == HOUSESELL.id){
			return HOUSESELL;
		}else if(id == STORETRANSFER.id){
			return STORETRANSFER;
		}else if(id == BUSINESSTRANSFER.id){
			return BUSINESSTRANSFER;
		}else if(id == PERSON.id){
			return PERSON;
		}else if(id == NEWSCOMMENT.id){
			return NEWSCOMMENT;
		}else if(id == FORUMCOMMENT.id){
			return FORUMCOMMENT;
		}else if(id == TAKEAWAYSHOP.id){
			return TAKEAWAYSHOP;
		}else if(id == EBSOP.id){
			return EBSOP;
		}
		return null;
	}

	/**
	 * Requires a non-null label because equals is invoked on it; matching is exact.
	 */
	public static ReportFromType getValue(String value) {
		if (value.equals(FORUM.value)) {
			return FORUM;
		}else if(value.equals(RENTAL.value)){
			return RENTAL;
		}else if(value.equals(SECONDHAND.value)){
			return SECONDHAND;
		}else if(value.equals(SECRECTGARDEN.value)){
			return SECRECTGARDEN;
		}else if(value.equals(SHARECAR.value)){
			return SHARECAR;
		}else if(value.equals(RECRUIT.value)){
			return RECRUIT;
		}else if(value.equals(SECONDCAR.value)){
			return SECONDCAR;
		}else if(value.equals(SHOPRENTAL.value)){
			return SHOPRENTAL;
		}else if(value.equals(HOUSESELL.value)){
			return HOUSESELL;
		}else if(value.equals(STORETRANSFER.value)){
			return STORETRANSFER;
		}else if(value.equals(BUSINESSTRANSFER.value)){
			return BUSINESSTRANSFER;
		}else if(value.equals(PERSON.value)){
			return PERSON;
		}else if(value.equals(NEWSCOMMENT.value)){
			return NEWSCOMMENT;
		}else if(value.equals(FORUMCOMMENT.value)){
			return FORUMCOMMENT;
		}else if(value.equals(TAKEAWAYSHOP.value)){
			return TAKEAWAYSHOP;
		}else if(value.equals(EBSOP.value)){
			return EBSOP;
		}
		return null;
	}

	/**
	 * 根据id获取对应的value值
	 */
	public static String getValueById(int id) {
		// For an unknown id such as 16 the lookup yields null, and this method then returns null
		// instead of throwing.
		ReportFromType status = getType(id);
		if (status != null) {
			return status.findByValue();
		} else {
			return null;
		}
	}

	/**
	 * Returns the id field; no searching happens.
	 */
	public int findById() {
		return id;
	}

	public String findByValue() {
		return value;
	}

	public int findByType() {
		return type;
	}
	/**
	 * Reads labels straight from values() in declaration order, so unlike the id-based builders it
	 * does not depend on how the ids are numbered.
	 */
	public static String[] getValues() {
		String[] result = new String[ReportFromType.values().length];
		for (int i = 0; i < ReportFromType.values().length; i++) {
			result[i] = ReportFromType.values()[i].findByValue();
		}
		return result;
	}
}
