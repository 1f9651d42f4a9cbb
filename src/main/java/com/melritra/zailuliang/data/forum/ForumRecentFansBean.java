/*
 * Maps one entry of a recent-fans list from compact JSON keys onto readable fields. Its parser
 * turns a raw response string into a List of these entries: it screens empty or non-array input,
 * then hands the text and a TypeToken to GsonUtil.
 */
package com.melritra.zailuliang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:话题粉丝实体类
 */
public class ForumRecentFansBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 8457476338547011266L;
    /**
     * i : 12
     * n : 你猜
     * h : www.baidu.com
     * s : 再见，我爱你
     * c : 2016-08-29 15:24:08
     * l : 12
     * lc : #228844
     * mt : 舞蹈达人
     * ff : 1
     * mp : medal/ww13.png
     * hx : user_123
     * cur_time : 1472525794234
     * count : 23
     */

    @SerializedName("i")
    public String id;
    @SerializedName("n")
    public String nickName;
    @SerializedName("h")
    public String pic;
    @SerializedName("s")
    public String signa;
    @SerializedName("c")
    public String cTime;
    @SerializedName("l")
    public int levelId;
    @SerializedName("lc")
    public String levelColor;
    @SerializedName("mt")
    public String medalTitle;
    @SerializedName("ff")
    public int focus;//是否互相关注
    @SerializedName("mp")
    public String medalPicture;
    @SerializedName("hx")
    public String hxuser;
    /**
     * cur_time and count carry no SerializedName, so Gson matches them by their own field names.
     */
    public String cur_time;
    public String count;

    @Override
    public String toString() {
        return "ForumRecentFansBean{" +
                "id='" + id + '\'' +
                ", nickName='" + nickName + '\'' +
                ", pic='" + pic + '\'' +
                ", signa='" + signa + '\'' +
                ", cTime='" + cTime + '\'' +
                ", levelId=" + levelId +
                ", levelColor='" + levelColor + '\'' +
                ", medalTitle='" + medalTitle + '\'' +
                ", focus=" + focus +
                ", medalPicture='" + medalPicture + '\'' +
                ", hxuser='" + hxuser + '\'' +
                ", cur_time='" + cur_time + '\'' +
                ", count='" + count + '\'' +
                '}';
    }

    /**
     * For null, "[]", "" or any text not starting with "[{", it returns an empty ArrayList rather
     * than null. For example, [{"i":"12"}] is parsed, while the same text with a leading space, or
     * an object {...}, yields an empty list. The cast is unchecked, so callers must treat the
     * result as List<ForumRecentFansBean>.
     */
    @Override
    public <T> T parser(T str) {
        if (null == str || "[]".equals(str) || "".equals(str)) {
            return (T) new ArrayList<>();
        }
        String s = str.toString();
        if (s.startsWith("[{")) {
            // The anonymous TypeToken subclass keeps the element type, which List.class alone
            // would lose to erasure.
            Type type = new TypeToken<List<ForumRecentFansBean>>() {
            }.getType();
            return (T) GsonUtil.toBean(s, type);
        } else {
            return (T) new ArrayList<>();
        }
    }
}
