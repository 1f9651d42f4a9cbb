/*
 * Models one invoice title entry with id, title, type id and tno. It is parsed from a JSON array
 * and passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the fields in the same order (id, typeId, title, tno), or read values land in the
 * wrong fields.
 */
package com.melritra.zailuliang.data.takeaway;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class TakeAwayInvoiceBean extends BaseBean implements Parcelable {
    /**
     * "id": 2,
     * "title": "个人",
     * "type_id": 0
     */

    public int id;
    public String title;
    @SerializedName("type_id")
    public int typeId;
    public String tno;

    @Override
    public <T> T parser(T t) {
        // The input is always parsed as an array; empty input gives an empty ArrayList, not null.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            List<TakeAwayInvoiceBean> invoiceBeans = GsonUtil.toBean(t.toString(), new TypeToken<List<TakeAwayInvoiceBean>>() {
            }.getType());
            return (T) invoiceBeans;
        }
        return (T) new ArrayList<TakeAwayInvoiceBean>();

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(typeId);
        parcel.writeString(title);
        parcel.writeString(tno);
    }

    public TakeAwayInvoiceBean() {

    }

    protected TakeAwayInvoiceBean(Parcel parcel) {
        id = parcel.readInt();
        typeId = parcel.readInt();
        title = parcel.readString();
        tno = parcel.readString();
    }

    /**
     * Android uses CREATOR to rebuild beans from a Parcel and to size arrays of them.
     */
    public static final Creator<TakeAwayInvoiceBean> CREATOR = new Creator<TakeAwayInvoiceBean>() {
        @Override
        public TakeAwayInvoiceBean createFromParcel(Parcel in) {
            return new TakeAwayInvoiceBean(in);
        }

        @Override
        public TakeAwayInvoiceBean[] newArray(int size) {
            return new TakeAwayInvoiceBean[size];
        }
    };
}
