/*
 * Carries one route as three strings read from the short JSON keys i, f and t, and can be passed
 * both as a Serializable and as an Android Parcelable.
 */
package com.melritra.zailuliang.data.sharecar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description： 易拼热门线路数据
 */
public class ShareCarHotLineEntity implements Serializable,Parcelable {

	private static final long serialVersionUID = 4256704218252869359L;
	@SerializedName("i")
	private String id;
	@SerializedName("f")
	private String startpoi;
	@SerializedName("t")
	private String endpoi;
	
	/**
	 * The no-argument constructor leaves every field null; Gson can fill such an object field by
	 * field.
	 */
	public ShareCarHotLineEntity(){}

	/**
	 * CREATOR is the static field Android looks up to rebuild instances from a Parcel; it
	 * delegates to the protected Parcel constructor.
	 */
	public static final Creator<ShareCarHotLineEntity> CREATOR = new Creator<ShareCarHotLineEntity>() {
		public ShareCarHotLineEntity createFromParcel(Parcel source) {
			return new ShareCarHotLineEntity(source);
		}
		 
		public ShareCarHotLineEntity[] newArray(int size) {
			return new ShareCarHotLineEntity[size];
		}
	};
	
	/**
	 * Reads id, startpoi and endpoi in exactly the order writeToParcel writes them; changing one
	 * order without the other shifts values between fields.
	 */
	protected ShareCarHotLineEntity(Parcel in) {
		this.id = in.readString();
		this.startpoi = in.readString();
		this.endpoi = in.readString(); 
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStartpoi() {
		return startpoi;
	}

	public void setStartpoi(String startpoi) {
		this.startpoi = startpoi;
	}

	public String getEndpoi() {
		return endpoi;
	}

	public void setEndpoi(String endpoi) {
		this.endpoi = endpoi;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(startpoi);
		dest.writeString(endpoi);
	 
	}

	@Override
	public int describeContents() { 
		return 0;
	} 
}
