/*
 * Holds one photo or video entry: original and thumbnail URLs, type, video address, detail id and
 * infoType. It can travel between Android components as either Serializable or Parcelable.
 * writeToParcel and the Parcel constructor work as a pair, and CREATOR calls that constructor. The
 * constructor must read the six values in the same order and with the same types as they were
 * written, so a new field goes at the same position in both.
 */
package com.melritra.zailuliang.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 照片原始数据
 *
 */
public class PhotoItem implements Serializable, Parcelable {
	private String url;// 照片原始地址
	private String thb_url;// 照片缩略图
	private int type;// 照片类型：常规照片、播放视频
	private String video;// 视频地址
	private String detialId;// 图片id
	private int infoType;

	public PhotoItem() {
	}

	/**
	 * Reads string, string, int, string, string, int, matching writeToParcel. Any change of order
	 * would put values into the wrong fields or misread the parcel.
	 */
	public PhotoItem(Parcel parcel) {
		url = parcel.readString();
		thb_url = parcel.readString();
		type = parcel.readInt();
		video = parcel.readString();
		detialId = parcel.readString();
		infoType = parcel.readInt();
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getThb_url() {
		return thb_url;
	}

	public void setThb_url(String thb_url) {
		this.thb_url = thb_url;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getDetialId() {
		return detialId;
	}

	public void setDetialId(String detialId) {
		this.detialId = detialId;
	}

	public int getInfoType() {
		return infoType;
	}

	public void setInfoType(int infoType) {
		this.infoType = infoType;
	}

	/**
	 * 0 declares that the parcel holds no file descriptors or other special objects.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(url);
		parcel.writeString(thb_url);
		parcel.writeInt(type);
		parcel.writeString(video);
		parcel.writeString(detialId);
		parcel.writeInt(infoType);
	}

	public static final Parcelable.Creator<PhotoItem> CREATOR = new Parcelable.Creator<PhotoItem>() {
		public PhotoItem createFromParcel(Parcel parcel) {
			return new PhotoItem(parcel);
		}

		// Returns an array of nulls of the requested length for the platform to fill.
		public PhotoItem[] newArray(int i) {
			return new PhotoItem[i];
		}
	};
}
