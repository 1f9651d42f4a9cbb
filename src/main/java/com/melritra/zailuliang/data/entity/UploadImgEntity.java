/*
 * Tracks one image queued for upload. It keeps the record the image belongs to and its type, the
 * local file paths, the URLs returned by the server, and the upload status, size and progress.
 * Comments group the fields into server results, local data and multi-image upload bookkeeping.
 * Every field except process is a plain field, and process alone carries the Transient annotation
 * from the project's database package.
 */
package com.melritra.zailuliang.data.entity;

import com.melritra.zailuliang.core.database.annotate.Transient;

import java.io.Serializable;

  public class UploadImgEntity implements Serializable {

	private int id;

	/**
	 * Held as a String, so record ids are compared as text.
	 */
	private String recordeId;// 消息或者动篇id

	private long time;// 本地入库时间

	private int recordeType;// 上传图片类型


	// 以下是服务器取回的信息
	private String serverThumbPicUrl;// 服务器缩略图

	private int tw;

	private int th;

	/**
	 * The server URLs stay null until the upload result is stored through their setters.
	 */
	private String serverPicUrl;// 服务器原始图

	// 以下是本地信息
	private String localPic;// 本地大图

	private String localThumbPic;// 本地缩略图

	private int pw;

	private int ph;

	// 以下是多图片上传相关记录字段
	private int uploadStatus;// 上传状态

	/**
	 * A long, so sizes above the int range fit without overflow.
	 */
	private long imgsize;// 图片大小

	/**
	 * This progress value is the only field marked with the database package's Transient
	 * annotation; all others carry none.
	 */
	@Transient
	private int process;// 上传进度值

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getRecordeId() {
		return recordeId;
	}

	public void setRecordeId(String recordeId) {
		this.recordeId = recordeId;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getServerThumbPicUrl() {
		return serverThumbPicUrl;
	}

	public void setServerThumbPicUrl(String serverThumbPicUrl) {
		this.serverThumbPicUrl = serverThumbPicUrl;
	}

	public int getTw() {
		return tw;
	}

	public void setTw(int tw) {
		this.tw = tw;
	}

	public int getTh() {
		return th;
	}

	public void setTh(int th) {
		this.th = th;
	}

	public String getServerPicUrl() {
		return serverPicUrl;
	}

	public void setServerPicUrl(String serverPicUrl) {
		this.serverPicUrl = serverPicUrl;
	}

	public String getLocalPic() {
		return localPic;
	}

	public void setLocalPic(String localPic) {
		this.localPic = localPic;
	}

	public String getLocalThumbPic() {
		return localThumbPic;
	}

	public void setLocalThumbPic(String localThumbPic) {
		this.localThumbPic = localThumbPic;
	}

	public int getPw() {
		return pw;
	}

	public void setPw(int pw) {
		this.pw = pw;
	}

	public int getPh() {
		return ph;
	}

	public void setPh(int ph) {
		this.ph = ph;
	}

	public int getUploadStatus() {
		return uploadStatus;
	}

	public void setUploadStatus(int uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public long getImgsize() {
		return imgsize;
	}

	public void setImgsize(long imgsize) {
		this.imgsize = imgsize;
	}

	public int getProcess() {
		return process;
	}

	public void setProcess(int process) {
		this.process = process;
	}

	public int getRecordeType() {
		return recordeType;
	}

	public void setRecordeType(int recordeType) {
		this.recordeType = recordeType;
	}

}
