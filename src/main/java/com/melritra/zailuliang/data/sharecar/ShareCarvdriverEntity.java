/*
 * Holds one driver's id, picture, name, sex, car number, brand, declaration text, mobile and
 * collect flag, read from one-letter JSON keys. It is not a BaseBean and has no parser of its own,
 * so it is built by Gson or through its setters.
 */
package com.melritra.zailuliang.data.sharecar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description： 买家接受请求司机信息
 */
public class ShareCarvdriverEntity implements Serializable {

	private static final long serialVersionUID = -8106041287994379501L;
	/**
	 * The keys i, p, n, s, c, b, t, m and f match those in ShareCarvdriverListBean, so the same
	 * JSON object fits either class.
	 */
	@SerializedName("i")
	private String id;
	@SerializedName("p")
	private String headimg;
	@SerializedName("n")
	private String name;
	@SerializedName("s")
	private int sex;
	@SerializedName("c")
	private String carnumber;
	@SerializedName("b")
	private String brand;
	@SerializedName("t")
	private String declaration;
	@SerializedName("m")
	private String mobile; 
	//收藏标识
	@SerializedName("f")
	private  int collectFlag;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getCarnumber() {
		return carnumber;
	}

	public void setCarnumber(String carnumber) {
		this.carnumber = carnumber;
	}

	public String getDeclaration() {
		return declaration;
	}

	public void setDeclaration(String declaration) {
		this.declaration = declaration;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public int getCollectFlag() {
		return collectFlag;
	}

	public void setCollectFlag(int collectFlag) {
		this.collectFlag = collectFlag;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
}
