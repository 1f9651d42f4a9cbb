/*
 * Records one file download: its server URL, local path, size, type, linked message id, timelen
 * and a status code. The STATUS constants give codes 1 to 3 for statu, and 0 marks the initial
 * state before any of them is set. The class is Serializable with a fixed serialVersionUID.
 */
package com.melritra.zailuliang.data.entity;

import java.io.Serializable;

public class DownFileItem implements Serializable{

	/**
	 * Keep this value while the field layout stays compatible. A different value makes previously
	 * serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 8490002246031745373L;
	/**
	 * 下载中
	 */
	public static final int STATUS_INPROGRESS=1;
	/**
	 * 下载完成
	 */
	public static final int STATUS_SUCCESS=2;
	/**
	 * 下载失败
	 */
	 public static final int STATUS_FALIRUE=3;
	
	/**
	 * Like filelen and statu, this is 0 until set, so a new item starts in the initial status 0.
	 */
	private long id;
	 //后台下载路径
	private String serverurl;
	//本地路径
	private String localfile;
	//文件大小
	private long filelen;
	//文件类型
	private String filetype;
	/**
	 * 0:初始化<br/>
	 * 1：下载中<br/>
	 * 2：下载完成<br/>
	 *3：下载失败
	 */
	private int statu;
	private int timelen;
	
	private String msgid;//下载所关联的消息id

	public String getServerurl() {
		return serverurl;
	}

	public void setServerurl(String serverurl) {
		this.serverurl = serverurl;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getTimelen() {
		return timelen;
	}

	public void setTimelen(int timelen) {
		this.timelen = timelen;
	}

	public long getFilelen() {
		return filelen;
	}

	public void setFilelen(long filelen) {
		this.filelen = filelen;
	}

	public String getFiletype() {
		return filetype;
	}

	public void setFiletype(String filetype) {
		this.filetype = filetype;
	}

	public int getStatu() {
		return statu;
	}

	public void setStatu(int statu) {
		this.statu = statu;
	}

	public String getLocalfile() {
		return localfile;
	}

	public void setLocalfile(String localfile) {
		this.localfile = localfile;
	}

	public String getMsgid() {
		return msgid;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}
	
	
}
