package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;

/**
 * 外卖订单进度时间轴
 */
public class TakeawayOrderStatusBean implements Serializable{


	/**
	 * A fixed ID keeps serialized timeline entries compatible; change it only to reject older
	 * copies.
	 */
	private static final long serialVersionUID = 2093710831854749682L;


	/** 本地时间*/
	public int local;

	/** 环状图样式 1实心 2空心*/
	public int ctype;

	/** 标题*/
	public String ctitle;

	/** 日期*/
	public String ctime;


}
