/*
 * Serializable holder of two string fields and four int fields, with a getter and setter for each
 * and no other logic.
 */
package com.melritra.zailuliang.data.ebusiness;

import java.io.Serializable;

public class EbussinessFloorMagicEntity implements Serializable {
	private static final long serialVersionUID = -3084291786689399211L;
	
	/**
	 * Kept as strings and not parsed here. An unset value reads as null, while the int fields read
	 * as 0.
	 */
	private String bpos;
	private String epos;
	private int w;
	private int h;
	private int pf;
	private int tf;
	public String getBpos() {
		return bpos;
	}
	public void setBpos(String bpos) {
		this.bpos = bpos;
	}
	public String getEpos() {
		return epos;
	}
	public void setEpos(String epos) {
		this.epos = epos;
	}
	public int getW() {
		return w;
	}
	public void setW(int w) {
		this.w = w;
	}
	public int getH() {
		return h;
	}
	public void setH(int h) {
		this.h = h;
	}
	public int getPf() {
		return pf;
	}
	public void setPf(int pf) {
		this.pf = pf;
	}
	public int getTf() {
		return tf;
	}
	public void setTf(int tf) {
		this.tf = tf;
	}
	
	
}
