/*
 * One completed task as listed in TaskHallBean's completed_list, holding an id, name, type,
 * counts, an amount, and share text and image. Counts and money arrive as Strings.
 */
package com.melritra.zailuliang.data.battery;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;

public class TaskEndListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -3937177082709856150L;
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public int type;
    @SerializedName("readcount")
    public String readcount;
    @SerializedName("user_num")
    public String userNum;
    @SerializedName("actual_num")
    public String actualNum;
    @SerializedName("money")
    public String money;
    @SerializedName("share_desc")
    public String shareDesc;
    @SerializedName("share_img")
    public String shareImg;

    @Override
    public <T> T parser(T o) {
        // Returns null for any input, so no instance comes from this parser; Gson fills these as
        // list elements instead.
        return null;
    }
}
