package com.melritra.zailuliang.data.battery;

import java.io.Serializable;

public class TaskListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private double actualNum;
    private int battery_wxshare;
    private String bounty;
    private String companyId;
    public double creationTime;
    private String id;
    private String img;
    private int isBattery;
    private int isJoin;
    private String name;
    private TaskListBean.NewsBean newsBean;
    private double num;
    private String pid;
    private int proCount;
    private String shareDesc;
    private String shareImg;
    private String shareTitle;
    private String shareUrl;
    public String shopName;
    private int status;
    private int type;
    private String url;

    public double getActualNum() {
        return actualNum;
    }

    public int getBattery_wxshare() {
        return battery_wxshare;
    }

    public void setBattery_wxshare(int battery_wxshare) {
        this.battery_wxshare = battery_wxshare;
    }

    public String getBounty() {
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

    public static class NewsBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private int admin;
        public int commentCnt;
        public String id;
        public int type;

        public int isAdmin() {
            return admin;
        }
    }
}
