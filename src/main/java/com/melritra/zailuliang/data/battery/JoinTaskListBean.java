/*
 * Describes one joinable task with its bounty, intro, status and type, and parses JSON text into
 * one such task or a list of them.
 */
package com.melritra.zailuliang.data.battery;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class JoinTaskListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private double bounty;
    /**
     * Mapped from the JSON key creation_time; if that key is missing, the field stays 0.
     */
    @SerializedName("creation_time")
    private long creationTime;
    private String intro;
    private String name;
    private int status;
    private int type;

    /**
     * The checks run on data.toString(). A leading space before "[" sends an array to the
     * single-bean branch, and "[ ]" with a space is parsed as an empty list instead of returning
     * null.
     */
    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<JoinTaskListBean> list = GsonUtil.toBean(json, new TypeToken<List<JoinTaskListBean>>() {
            }.getType());
            return (T) list;
        }
        JoinTaskListBean bean = GsonUtil.toBean(json, JoinTaskListBean.class);
        return (T) bean;
    }

    public double getBounty() {
        return bounty;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }
}
