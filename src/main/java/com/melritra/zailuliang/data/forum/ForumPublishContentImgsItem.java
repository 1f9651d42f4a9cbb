/*
 * Describes one image or video entry of a post being published. It pairs server URLs and sizes
 * with local file paths, plus UI state such as focus, a background colour value and a picked
 * dialog index. Java serialization carries every field. The Parcelable path writes a fixed
 * sequence in writeToParcel and reads it back in the Parcel constructor, and CREATOR rebuilds
 * instances and arrays for Android. Those two methods must keep the same order and matching types,
 * or every later field is read from the wrong bytes.
 */
package com.melritra.zailuliang.data.forum;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Description:
 * 发布贴子图片内容 item
 */
public class ForumPublishContentImgsItem implements Serializable, Parcelable {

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
    /**
     * Free-text description, stored as is and written as the sixth string in the parcel.
     */
    private String desc;
    private String localPic;//本地图片地址
    private String localthbPic;//本地缩略图片地址

    private int descTxtColor;
    /**
     * Not part of the parcel: writeToParcel skips it, so an item rebuilt from a Parcel starts with
     * false here, though Java serialization and toString still include it.
     */
    private boolean isfocus;//是否获得焦点
    private String colorvalue;//背景颜色值
    private int selindex;//选择对话框下标
    private long vtime;//视频长度

    private int fileType;//文件类型 0:图片 1:视频


    @Override
    public String toString() {
        return "ForumPublishContentImgsItem{" +
                "id='" + id + '\'' +
                ", localPic='" + localPic + '\'' +
                ", localthbPic='" + localthbPic + '\'' +
                ", pic='" + pic + '\'' +
                ", thbpic='" + thbpic + '\'' +
                ", desc='" + desc + '\'' +
                ", pw=" + pw +
                ", ph=" + ph +
                ", tw=" + tw +
                ", th=" + th +
                ", isfocus=" + isfocus +
                ", descTxtColor=" + descTxtColor +
                ", colorvalue='" + colorvalue + '\'' +
                ", selindex=" + selindex +
                ", vtime=" + vtime +
                ", fileType=" + fileType +
                '}';
    }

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

    public int getDescTxtColor() {
        return descTxtColor;
    }

    public void setDescTxtColor(int descTxtColor) {
        this.descTxtColor = descTxtColor;
    }

    public boolean isfocus() {
        return isfocus;
    }

    public void setIsfocus(boolean isfocus) {
        this.isfocus = isfocus;
    }

    public String getColorvalue() {
        return colorvalue;
    }

    public void setColorvalue(String colorvalue) {
        this.colorvalue = colorvalue;
    }

    public int getSelindex() {
        return selindex;
    }

    public void setSelindex(int selindex) {
        this.selindex = selindex;
    }

    public long getVtime() {
        return vtime;
    }

    public void setVtime(long vtime) {
        this.vtime = vtime;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /**
     * Returns 0 because no field is a file descriptor, the only special content this bitmask
     * reports.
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
        dest.writeInt(this.descTxtColor);
        dest.writeString(this.colorvalue);
        dest.writeInt(this.selindex);
        // vtime goes out as a long and must be read back with readLong; reading an int here would
        // shift fileType and everything after it.
        dest.writeLong(this.vtime);
        dest.writeInt(this.fileType);
    }

    /**
     * Plain constructor for building an item field by field; CREATOR uses the Parcel constructor
     * instead.
     */
    public ForumPublishContentImgsItem() {
    }

    /**
     * Reads fields back in exactly the sequence writeToParcel wrote them, so adding a field means
     * putting it at the same position in both places.
     */
    protected ForumPublishContentImgsItem(Parcel in) {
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
        this.descTxtColor = in.readInt();
        this.colorvalue = in.readString();
        this.selindex = in.readInt();
        this.vtime = in.readLong();
        this.fileType = in.readInt();
    }

    /**
     * Android finds unparcelling through this public static final field named CREATOR, so renaming
     * or removing it breaks reading the item from a Parcel or Bundle.
     */
    public static final Creator<ForumPublishContentImgsItem> CREATOR = new Creator<ForumPublishContentImgsItem>() {
        @Override
        public ForumPublishContentImgsItem createFromParcel(Parcel source) {
            return new ForumPublishContentImgsItem(source);
        }

        @Override
        public ForumPublishContentImgsItem[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, as the Parcel framework
            // expects.
            return new ForumPublishContentImgsItem[size];
        }
    };
}
