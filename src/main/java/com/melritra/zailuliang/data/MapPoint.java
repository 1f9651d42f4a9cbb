/*
 * A map location, made of latitude and longitude plus a title, an address and a type code, that
 * Android can pass between components as a Parcelable.
 */
package com.melritra.zailuliang.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MapPoint implements Parcelable {

	public double lat;
	public double lng;
	public String title;
	public String address;
	public int type;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// Fields are written in the order lat, lng, title, type, address. The Parcel constructor
		// must read them in exactly this order, or values land in the wrong fields.
		parcel.writeDouble(lat);
		parcel.writeDouble(lng);
		parcel.writeString(title);
		parcel.writeInt(type);
		parcel.writeString(address);
	}

	public static final Creator<MapPoint> CREATOR = new Creator<MapPoint>() {
		@Override
		public MapPoint createFromParcel(Parcel parcel) {
			return new MapPoint(parcel);
		}

		@Override
		public MapPoint[] newArray(int i) {
			return new MapPoint[i];
		}
	};

	public MapPoint() {}

	protected MapPoint(Parcel parcel) {
		lat = parcel.readDouble();
		lng = parcel.readDouble();
		title = parcel.readString();
		type = parcel.readInt();
		address = parcel.readString();
	}
}
