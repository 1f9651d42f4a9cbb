/*
 * Holds one area entry with a name, a single-character py value, an appid and a tel, all plain
 * get/set fields; it is Serializable so it can travel as a serialized object.
 */
package com.melritra.zailuliang.data.changecity;

import java.io.Serializable;

public class CityAreaEntity implements Serializable{
	private static final long serialVersionUID = 2306845673921154115L;
	private String name;
	private char py;
	private String appid;
	private String tel;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public char getPy() {
		return py;
	}

	public void setPy(char py) {
		this.py = py;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

}
