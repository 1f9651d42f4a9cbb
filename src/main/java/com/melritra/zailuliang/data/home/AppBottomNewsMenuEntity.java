/*
 * Describes one bottom menu entry that Gson reads from one- and two-letter JSON keys. It also
 * keeps two Drawable icons and two int text colours next to the parsed values.
 */
package com.melritra.zailuliang.data.home;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppBottomNewsMenuEntity implements Serializable {
	private static final long serialVersionUID = -6237062210139164629L;
	
	/**
	 * The JSON key is the short string in the annotation. Renaming the Java field is harmless, but
	 * changing the annotation breaks parsing of that key.
	 */
	@SerializedName("n")
	private String name;
	@SerializedName("p0")
	private String p0; //未选中时的图片
	@SerializedName("p1")
	private String p1; //选中时的图片
	/**
	 * A primitive int, so an entry without a t key gets type 0.
	 */
	@SerializedName("t")
	private int type;
	@SerializedName("m")
	private String param;
	@SerializedName("mt")
	private String tparam; //后台返回的标题
	
	/**
	 * The icon and text colour fields have no annotation and no short key, so Gson would only look
	 * for keys named exactly icon0, icon1, txtcolor0 and txtcolor1. The two ints stay 0 when those
	 * keys are absent.
	 */
	private Drawable icon0;
	private Drawable icon1;
	
	private int txtcolor0;
	private int txtcolor1;
	
	public Drawable getIcon0() {
		return icon0;
	}

	public void setIcon0(Drawable icon0) {
		this.icon0 = icon0;
	}

	public Drawable getIcon1() {
		return icon1;
	}

	public void setIcon1(Drawable icon1) {
		this.icon1 = icon1;
	}

	public int getTxtcolor0() {
		return txtcolor0;
	}

	public void setTxtcolor0(int txtcolor0) {
		this.txtcolor0 = txtcolor0;
	}

	public int getTxtcolor1() {
		return txtcolor1;
	}

	public void setTxtcolor1(int txtcolor1) {
		this.txtcolor1 = txtcolor1;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getP0() {
		return p0;
	}

	public void setP0(String p0) {
		this.p0 = p0;
	}

	public String getP1() {
		return p1;
	}

	public void setP1(String p1) {
		this.p1 = p1;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public String getTparam() {
		return tparam;
	}

	public void setTparam(String tparam) {
		this.tparam = tparam;
	}

}
