/*
 * Carries the same driver fields and one-letter keys as ShareCarvdriverEntity, but extends
 * BaseBean and adds a parser that turns a JSON array of drivers into a List. ShareCarIndexBean
 * declares its driver list with this type, so Gson fills it there from the same keys.
 */
package com.melritra.zailuliang.data.sharecar;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Description： 买家接受请求司机信息
 */
public class ShareCarvdriverListBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -8106041287994379501L;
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

	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T t) {
		// No null or empty check is made, unlike the other parsers in this package, so t must be
		// non-null text that holds a JSON array. For example, "[{\"i\":\"1\"}]" yields a
		// one-element list whose bean has id "1".
		String str = t.toString();
		// The parsed list is copied into a new ArrayList through addAll, so the returned object is
		// an ArrayList.
		List<ShareCarvdriverListBean> list = new ArrayList<ShareCarvdriverListBean>();
		list.addAll((Collection<? extends ShareCarvdriverListBean>) GsonUtil
				.toBean(str, new TypeToken<List<ShareCarvdriverListBean>>() {}.getType()));
		return (T) list;
	}

}
