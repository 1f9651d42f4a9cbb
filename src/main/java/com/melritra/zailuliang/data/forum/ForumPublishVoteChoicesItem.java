/*
 * Describes one choice of a vote being published: an id, server image and thumbnail URLs with
 * their sizes, local image and thumbnail paths, and a description. Java serialization carries all
 * fields. The Parcelable path writes them in writeToParcel and reads them in the Parcel
 * constructor in one fixed sequence, with CREATOR rebuilding instances for Android, so the two
 * methods must be kept in step.
 */
package com.melritra.zailuliang.data.forum;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Description:
 * 发布投票选项 item
 */
public class ForumPublishVoteChoicesItem implements Serializable, Parcelable {

    /**
     * id : 7
     * pic : picture
     * thbpic : picturethb
     */
    private String id;
    private String pic;//网络图片地址
    private String thbpic;//网络缩略图地址
    private int pw;//原图宽
    private int ph;//原图高
    private int tw;//缩略图宽
    private int th;//缩略图高
    private String desc;
    private String localPic;//本地图片地址
    private String localthbPic;//本地缩略图片地址

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getThbpic() {
        return thbpic;
    }

    public void setThbpic(String thbpic) {
        this.thbpic = thbpic;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLocalPic() {
        return localPic;
    }

    public void setLocalPic(String localPic) {
        this.localPic = localPic;
    }

    public String getLocalthbPic() {
        return localthbPic;
    }

    public void setLocalthbPic(String localthbPic) {
        this.localthbPic = localthbPic;
    }

    /**
     * Returns 0 since no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.localPic);
        dest.writeString(this.localthbPic);
        dest.writeString(this.pic);
        dest.writeString(this.thbpic);
        dest.writeString(this.desc);
        dest.writeInt(this.pw);
        dest.writeInt(this.ph);
        dest.writeInt(this.tw);
        dest.writeInt(this.th);
    }

    /**
     * Plain constructor for building a choice field by field; CREATOR uses the Parcel constructor
     * instead.
     */
    public ForumPublishVoteChoicesItem() {
    }

    /**
     * Must read in the exact order writeToParcel wrote; swapping two strings here would silently
     * exchange local paths and URLs rather than fail.
     */
    protected ForumPublishVoteChoicesItem(Parcel in) {
        this.id = in.readString();
        this.localPic = in.readString();
        this.localthbPic = in.readString();
        this.pic = in.readString();
        this.thbpic = in.readString();
        this.desc = in.readString();
        this.pw = in.readInt();
        this.ph = in.readInt();
        this.tw = in.readInt();
        this.th = in.readInt();
    }

    /**
     * Public static final field that Android looks up by the name CREATOR to unparcel this type;
     * newArray returns an array of nulls of the given size.
     */
    public static final Creator<ForumPublishVoteChoicesItem> CREATOR = new Creator<ForumPublishVoteChoicesItem>() {
        @Override
        public ForumPublishVoteChoicesItem createFromParcel(Parcel source) {
            return new ForumPublishVoteChoicesItem(source);
        }

        @Override
        public ForumPublishVoteChoicesItem[] newArray(int size) {
            return new ForumPublishVoteChoicesItem[size];
        }
    };
}
