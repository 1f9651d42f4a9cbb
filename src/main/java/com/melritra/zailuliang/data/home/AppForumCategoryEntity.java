/*
 * A forum board entry, built from JSON text by parser. It is also Parcelable, so it can be passed
 * between Android components, as well as Serializable. writeToParcel writes eight fields, the
 * protected Parcel constructor reads them back, and CREATOR calls that constructor. A new field
 * needs a matching write and read, in the same position, and an entry in the JSON data for parser
 * to fill it.
 */
package com.melritra.zailuliang.data.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 论坛版块. focus 为是否已关注 (1 已关注), focus_count 为关注人数, tc 为标题颜色
 */
public class AppForumCategoryEntity extends BaseBean implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String title;
    public String picture;
    public String desc;
    /**
     * bbs_count is a String while focus and focus_count are ints, so the parcel code uses
     * writeString for the first and writeInt for the others.
     */
    public String bbs_count;
    public int focus;
    public int focus_count;
    private String tc;

    /**
     * Declaring the Parcel constructor removes Java's implicit default one, so this public
     * no-argument constructor is what keeps new AppForumCategoryEntity() compiling.
     */
    public AppForumCategoryEntity() {
    }

    /**
     * Same rules as the other parsers: null, "" and "[]" give null, text starting with "[" gives a
     * List, and anything else gives one entity.
     */
    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<AppForumCategoryEntity> list = GsonUtil.toBean(json, new TypeToken<List<AppForumCategoryEntity>>() {
            }.getType());
            return (T) list;
        }
        AppForumCategoryEntity bean = GsonUtil.toBean(json, AppForumCategoryEntity.class);
        return (T) bean;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicture() {
        return picture;
    }

    public String getTc() {
        return tc;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in AppForumCategoryEntity(Parcel).
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.picture);
        dest.writeString(this.desc);
        dest.writeString(this.bbs_count);
        dest.writeInt(this.focus);
        dest.writeInt(this.focus_count);
        // Strings may be null; writeString accepts null and readString returns it, so missing
        // values survive the round trip.
        dest.writeString(this.tc);
    }

    protected AppForumCategoryEntity(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.picture = in.readString();
        this.desc = in.readString();
        this.bbs_count = in.readString();
        this.focus = in.readInt();
        this.focus_count = in.readInt();
        this.tc = in.readString();
    }

    /**
     * Android finds this creator through the public static field named CREATOR when unparceling.
     * newArray builds typed arrays of the requested size.
     */
    public static final Parcelable.Creator<AppForumCategoryEntity> CREATOR = new Parcelable.Creator<AppForumCategoryEntity>() {
        @Override
        public AppForumCategoryEntity createFromParcel(Parcel source) {
            return new AppForumCategoryEntity(source);
        }

        @Override
        public AppForumCategoryEntity[] newArray(int size) {
            return new AppForumCategoryEntity[size];
        }
    };
}
