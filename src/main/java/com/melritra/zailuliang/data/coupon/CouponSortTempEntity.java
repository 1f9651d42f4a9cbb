/*
 * Plain public-field holder of a name and two ints, type and source.
 */
package com.melritra.zailuliang.data.coupon;

public class CouponSortTempEntity {
	public String name;
	public int type;
	public int source;
}
