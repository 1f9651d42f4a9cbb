/*
 * Holds one skin record that Gson reads from JSON. The single-letter keys i, l, s and t fill the
 * id, the mode type, the nested SkinParamsEntity and the theme color type, and plain getters and
 * setters expose them.
 */
package com.melritra.zailuliang.data.skin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SkinEntity implements Serializable{

	private static final long serialVersionUID = -2805983597638595457L;

	@SerializedName("i")
	private String id;

	@SerializedName("l")
	private int modeType;
	
	@SerializedName("s")
	private SkinParamsEntity params;

	@SerializedName("t")
	private int themeColorType;

	/**
	 * gd carries no SerializedName, so unlike the fields above, Gson's default naming reads it
	 * from a key spelled gd.
	 */
	private String gd;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getModeType() {
		return modeType;
	}

	public void setModeType(int modeType) {
		this.modeType = modeType;
	}

	public SkinParamsEntity getParams() {
		return params;
	}

	public void setParams(SkinParamsEntity params) {
		this.params = params;
	}

	public int getThemeColorType() {
		return themeColorType;
	}

	public void setThemeColorType(int themeColorType) {
		this.themeColorType = themeColorType;
	}

	public String getGd() {
		return gd;
	}

	public void setGd(String gd) {
		this.gd = gd;
	}
}
