/*
 * Carries the parameters of a third-party login: an id, type, union id, nickname, head image and
 * an integer sex, each with a getter and setter. Unlike the surrounding beans it does not extend
 * BaseBean and has no parser.
 */
package com.melritra.zailuliang.data;

import java.io.Serializable;

/**
 * @Description: 第三方登录参数bean
 */
public class ThridLoginData implements Serializable {

	/** 第三方id */
	private String ouid, outype, ounionid, onickname, oheadimg;
	private int osex;

	public String getOuid() {
		return ouid;
	}

	public void setOuid(String ouid) {
		this.ouid = ouid;
	}

	public String getOutype() {
		return outype;
	}

	public void setOutype(String outype) {
		this.outype = outype;
	}

	public String getOunionid() {
		return ounionid;
	}

	public void setOunionid(String ounionid) {
		this.ounionid = ounionid;
	}

	public String getOnickname() {
		return onickname;
	}

	public void setOnickname(String onickname) {
		this.onickname = onickname;
	}

	public int getOsex() {
		return osex;
	}

	public void setOsex(int osex) {
		this.osex = osex;
	}

	public String getOheadimg() {
		return oheadimg;
	}

	public void setOheadimg(String oheadimg) {
		this.oheadimg = oheadimg;
	}

}
