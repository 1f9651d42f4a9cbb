/*
 * Describes one bill history entry and, through parser, turns raw JSON text into either one such
 * entry or a list of them.
 */
package com.melritra.zailuliang.data.battery;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class HistoryBillListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Gson fills this from the JSON key creation_time; the field name itself is not what gets
     * matched.
     */
    @SerializedName("creation_time")
    private long creationTime;
    private double money;
    private String name;
    private int pay_way;
    private int status;
    private int typeFrom;

    /**
     * Returns null for null, "" or "[]" input. Text starting with "[" becomes a List and anything
     * else becomes a single bean, so callers must cast the result to match what they passed in.
     */
    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<HistoryBillListBean> list = GsonUtil.toBean(json, new TypeToken<List<HistoryBillListBean>>() {
            }.getType());
            return (T) list;
        }
        HistoryBillListBean bean = GsonUtil.toBean(json, HistoryBillListBean.class);
        return (T) bean;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public double getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public int getPay_way() {
        return pay_way;
    }

    public int getStatus() {
        return status;
    }

    public int getTypeFrom() {
        return typeFrom;
    }
}
