/*
 * Enum with one constant, REDPACKET, carrying id 0, type 0 and the value string "REDPACKET". The
 * static lookups scan values() and match on the id or on the value string, returning null when
 * nothing matches.
 */
package com.melritra.zailuliang.enums;

public enum CountTimeType {
	REDPACKET(0,0,"REDPACKET");

	private int id;
	private int type;
	private String value;
	
	private CountTimeType(int id,int type, String value) {
		this.id = id;
		this.type=type;
		this.value = value;
	}
	
	/**
	 * 根据类型的id得到类型的值
	 */
	public static String getValueById(int id){
		// getValueById(0) gives "REDPACKET"; any other id gives null.
		CountTimeType type=getType(id);
		if (type!=null) {
			return type.findByValue();
		}
		return null;
	}
	
	/**
	 * 根据id查询出对应的类型
	 */
	public static CountTimeType getType(int id){
		CountTimeType [] types=values();
		for(CountTimeType type:types){
			if (type.findById()==id) {//如果id相等，则返回当前类型
				return type;
			}
		}
		return null;
	}
	
	public int findById(){
		return id;
	}
	
	/**
	 * 根据value查询出对应的枚举
	 */
	public static CountTimeType getValue(String value){
		CountTimeType [] types=values();
		for(CountTimeType type:types){
			// value must not be null: equals is called on it, so a null argument throws
			// NullPointerException.
			if (value.equals(type.findByValue())) {//如果value相等，则返回当前对象
				return type;
			}
		}
		return null;
	}
	
	
	/**
	 * 查询出所有枚举值
	 */
	public static String[] getValues(){
		CountTimeType [] types=values();
		String [] typesName=new String[types.length];
		for(int i=0;i<types.length;i++){
			typesName[i]=types[i].findByValue();
		}
		return typesName;
	}
	
	public String findByValue(){
		return value;
	}
	public int findByType(){
		return type;
	}
}
