/*
 * Represents a task the user holds, with counts, money, remark, link and status, and parses JSON
 * text into one task or a list of tasks. setStatus lets callers change the status locally after
 * parsing.
 */
package com.melritra.zailuliang.data.battery;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class MyTaskListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as text, unlike the numeric order_money, so counting with it needs a parse first; the
     * same holds for readcount.
     */
    private String actual_num;
    /**
     * Read from the JSON key creation_time.
     */
    @SerializedName("creation_time")
    private long creationTime;
    private String id;
    private String name;
    private double order_money;
    private String readcount;
    private String remark;
    private int status;
    private int type;
    private String url;

    /**
     * Uses the same branching as the other parsers: null for null, "" or "[]"; a
     * List<MyTaskListBean> for text that begins with "["; otherwise one MyTaskListBean.
     */
    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<MyTaskListBean> list = GsonUtil.toBean(json, new TypeToken<List<MyTaskListBean>>() {
            }.getType());
            return (T) list;
        }
        MyTaskListBean bean = GsonUtil.toBean(json, MyTaskListBean.class);
        return (T) bean;
    }

    public String getActual_num() {
        return actual_num;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getOrder_money() {
        return order_money;
    }

    public String getReadcount() {
        return readcount;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changes only this object's field and touches no other state.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
