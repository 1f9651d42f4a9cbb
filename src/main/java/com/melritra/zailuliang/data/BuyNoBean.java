/*
 * Serializable holder for a single int buy_no value, with no parser.
 */
package com.melritra.zailuliang.data;

import java.io.Serializable;

public class BuyNoBean implements Serializable {
	public int buy_no;
}
