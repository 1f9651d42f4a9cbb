/*
 * Product comment model that can travel both as Serializable and as an Android Parcelable. The
 * Parcel constructor and writeToParcel move the same thirteen fields in the same order, and the
 * nested reply goes across as a Serializable.
 */
package com.melritra.zailuliang.data.find;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ProdDetailsCommentEntity implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    private String content;
    private String headimage;
    /**
     * lc, level and mtitle are public with no getters, so other code reads them directly. They are
     * still parcelled like the private fields.
     */
    public String lc;
    public String level;
    private String medal_pic;
    public String mtitle;
    private String nickname;
    private String[] pictures;
    private ProdDetailsCommentReplyEntity reply;
    private String score;
    private String[] thb_pictures;
    private String time;
    private String userid;

    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel. newArray only
     * allocates an array of the given size, filled with nulls.
     */
    public static final Creator<ProdDetailsCommentEntity> CREATOR = new Creator<ProdDetailsCommentEntity>() {
        @Override
        public ProdDetailsCommentEntity createFromParcel(Parcel in) {
            return new ProdDetailsCommentEntity(in);
        }

        @Override
        public ProdDetailsCommentEntity[] newArray(int size) {
            return new ProdDetailsCommentEntity[size];
        }
    };

    /**
     * The public no-arg constructor leaves every field null, for code that fills the object some
     * other way.
     */
    public ProdDetailsCommentEntity() {
    }

    /**
     * Reads must follow writeToParcel's order exactly. Adding or reordering a field on only one
     * side shifts every later field onto the wrong value.
     */
    protected ProdDetailsCommentEntity(Parcel in) {
        content = in.readString();
        headimage = in.readString();
        lc = in.readString();
        level = in.readString();
        medal_pic = in.readString();
        mtitle = in.readString();
        nickname = in.readString();
        // createStringArray returns null when a null array was written, so pictures and
        // thb_pictures can still be null after unparcelling.
        pictures = in.createStringArray();
        // This cast holds because writeToParcel stores reply with writeSerializable. A null reply
        // comes back as null.
        reply = (ProdDetailsCommentReplyEntity) in.readSerializable();
        score = in.readString();
        thb_pictures = in.createStringArray();
        time = in.readString();
        userid = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(headimage);
        dest.writeString(lc);
        dest.writeString(level);
        dest.writeString(medal_pic);
        dest.writeString(mtitle);
        dest.writeString(nickname);
        dest.writeStringArray(pictures);
        dest.writeSerializable(reply);
        dest.writeString(score);
        dest.writeStringArray(thb_pictures);
        dest.writeString(time);
        dest.writeString(userid);
    }

    public String getContent() {
        return content;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getMedal_pic() {
        return medal_pic;
    }

    public String getNickname() {
        return nickname;
    }

    public String[] getPictures() {
        return pictures;
    }

    public ProdDetailsCommentReplyEntity getReply() {
        return reply;
    }

    public String getScore() {
        return score;
    }

    public String[] getThb_pictures() {
        return thb_pictures;
    }

    public String getTime() {
        return time;
    }

    public String getUserid() {
        return userid;
    }
}
