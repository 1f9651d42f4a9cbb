/*
 * Holds a driver's verification status, prompt flag, verification time, name and mobile, read from
 * the keys st, at, vt, na and mo; ShareCarIndexBean carries one of these under mydriver.
 */
package com.melritra.zailuliang.data.sharecar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description： 司机端已经认证司机个人信息
 */
public class ShareCarvdriverstatusEntity implements Serializable {

	private static final long serialVersionUID = -7615911120595322757L;
	/**
	 * The keys st and at also appear in ShareCarTripListBean, where they fill startTime and
	 * endAddress. The mapping is per class, so the same key fills different fields depending on
	 * the target type.
	 */
	@SerializedName("st")
	private int vstatus; //0：认证失败 1: 新提交 2：认证通过
	@SerializedName("at")
	private int promptStatus;//0:默认不提示 1：马上开拼提示
	@SerializedName("vt")
	private String vtime;
	@SerializedName("na")
	private String name;
	@SerializedName("mo")
	private String mobile;
	
	public int getVstatus() {
		return vstatus;
	}
	public void setVstatus(int vstatus) {
		this.vstatus = vstatus;
	}
	public int getPromptStatus() {
		return promptStatus;
	}
	public void setPromptStatus(int promptStatus) {
		this.promptStatus = promptStatus;
	}
	public String getVtime() {
		return vtime;
	}
	public void setVtime(String vtime) {
		this.vtime = vtime;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	} 
	
}
