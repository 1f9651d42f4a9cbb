/*
 * Carries two ints, interval and left, read from JSON keys with the same names. Each is 0 when its
 * key is missing.
 */
package com.melritra.zailuliang.data.home;

import java.io.Serializable;

public class AppPanicprodTimeEntity implements Serializable{
	
	private static final long serialVersionUID = -2709236820004667598L;
	
	private int interval;
	private int left;
	
	public int getInterval() {
		return interval;
	}
	public void setInterval(int interval) {
		this.interval = interval;
	}
	public int getLeft() {
		return left;
	}
	public void setLeft(int left) {
		this.left = left;
	}

}
