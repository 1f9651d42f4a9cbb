/*
 * Summarises the packets the user has received: total and remaining money, counts, the list of
 * MyRedpacketListItem entries and a share link. parser returns null for null, "[]" or empty input.
 * Otherwise it reads the text as one object through GsonUtil.toBean.
 */
package com.melritra.zailuliang.data.red;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Description:我领取得
 */
public class RedPacketMyGetBean extends BaseBean implements Serializable {



    public double total_money;
    public double left_money;
    public int total_count;
    public int total_lagest;
    public int total_earliest;
    public List<MyRedpacketListItem> mylist;
    /**
     * Maps the JSON key share_url onto the camel-case field.
     */
    @SerializedName("share_url")
    public String shareUrl;

    @Override
    public <T> T parser(T data) {
        if(data==null || data.equals("[]") || data.equals(""))
            return null;

        return (T) GsonUtil.toBean(data.toString(), RedPacketMyGetBean.class);
    }


}
