/*
 * Describes a task with its bounty, counts, share texts, shop and optional nested news data, and
 * parses JSON text into one task or a list of tasks. isJoin and battery_wxshare have setters, so
 * callers can change them after parsing.
 */
package com.melritra.zailuliang.data.battery;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class TaskListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Read from actual_num into a double, so a whole count arrives as a value like 3.0.
     */
    @SerializedName("actual_num")
    private double actualNum;
    private int battery_wxshare;
    private double bounty;
    @SerializedName("company_id")
    private String companyId;
    /**
     * Public and mapped from creation_time, with no accessor, so other code reads or writes the
     * field directly.
     */
    @SerializedName("creation_time")
    public long creationTime;
    private String id;
    private String img;
    @SerializedName("is_battery")
    private int isBattery;
    private int isJoin;
    private String name;
    private TaskListBean.NewsBean newsBean;
    /**
     * A double like actualNum, so a count of 5 reads back as 5.0.
     */
    private double num;
    private String pid;
    private int proCount;
    @SerializedName("share_desc")
    private String shareDesc;
    @SerializedName("share_img")
    private String shareImg;
    @SerializedName("share_title")
    private String shareTitle;
    @SerializedName("share_url")
    private String shareUrl;
    /**
     * Public field mapped from shop_name; it has no getter, so it is read directly.
     */
    @SerializedName("shop_name")
    public String shopName;
    private int status;
    private int type;
    private String url;

    /**
     * Returns null for null, "" or "[]". A JSON array yields a List<TaskListBean> and an object
     * yields a single TaskListBean, with any nested NewsBean filled from the same text.
     */
    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<TaskListBean> list = GsonUtil.toBean(json, new TypeToken<List<TaskListBean>>() {
            }.getType());
            return (T) list;
        }
        TaskListBean bean = GsonUtil.toBean(json, TaskListBean.class);
        return (T) bean;
    }

    public double getActualNum() {
        return actualNum;
    }

    public int getBattery_wxshare() {
        return battery_wxshare;
    }

    public void setBattery_wxshare(int battery_wxshare) {
        this.battery_wxshare = battery_wxshare;
    }

    public double getBounty() {
        return bounty;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIsBattery() {
        return isBattery;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public String getName() {
        return name;
    }

    public TaskListBean.NewsBean getNewsBean() {
        return newsBean;
    }

    public double getNum() {
        return num;
    }

    public String getPid() {
        return pid;
    }

    public int getProCount() {
        return proCount;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Nested news data with public fields and no accessors. It implements Serializable so that
     * serializing a TaskListBean holding one does not fail.
     */
    public static class NewsBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public int commentCnt;
        public String id;
        public int isAdmin;
        public int type;
    }
}
