/*
 * Models the task hall: a recommended task and banner picture, other tasks, completed tasks,
 * scrolling report entries, today's completion counts, the minimum booking amount, and flags for
 * shareholder status and sharing permission. parser builds the whole tree, nested lists and
 * objects included, from one JSON reply through GsonUtil.
 */
package com.melritra.zailuliang.data.battery;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class TaskHallBean extends BaseBean {

    private int status;
    private List<TaskListBean> list; //其他任务列表
    @SerializedName("p_min_book")
    private int minBook; //每次预约的最小量
    @SerializedName("recommend")
    private TaskListBean recommend;// 首推位
    @SerializedName("is_battery")
    private int isBattery;  //是否是股东     1 是 0否

    private int battery_wxshare;// 1-股东赚米可以分享 0不可以分享
    /**
     * This accessor sits above its field. Gson maps completed_list onto completedList wherever the
     * field is declared.
     */
    public List<TaskEndListBean> getCompletedList() {
        return completedList;
    }

    public void setCompletedList(List<TaskEndListBean> completedList) {
        this.completedList = completedList;
    }

    @SerializedName("completed_list")
    private List<TaskEndListBean> completedList;   // 已完成任务的列表
    @SerializedName("reportlist")
    private List<ReportBean> reportList;   // 滚动单子数据

    /**
     * Kept as Strings, so each count must be parsed before any arithmetic.
     */
    @SerializedName("type_num")
    private List<String> typeNum; //今日完成数


    public int getMinBook() {
        return minBook;
    }

    public void setMinBook(int minBook) {
        this.minBook = minBook;
    }

    @SerializedName("battery_pic")
    private String batteryPic;  //banner图; 首推图

    public String getBatteryPic() {
        return batteryPic;
    }

    public void setBatteryPic(String batteryPic) {
        this.batteryPic = batteryPic;
    }

    public TaskListBean getRecommend() {
        return recommend;
    }

    public void setRecommend(TaskListBean recommend) {
        this.recommend = recommend;
    }

    public List<String> getTypeNum() {
        return typeNum;
    }

    public void setTypeNum(List<String> typeNum) {
        this.typeNum = typeNum;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public List<TaskListBean> getList() {
        return list;
    }

    public void setList(List<TaskListBean> list) {
        this.list = list;
    }

    public int getIsBattery() {
        return isBattery;
    }

    public void setIsBattery(int isBattery) {
        this.isBattery = isBattery;
    }

    public List<ReportBean> getReportList() {
        return reportList;
    }

    public void setReportList(List<ReportBean> reportList) {
        this.reportList = reportList;
    }

    @Override
    public <T> T parser(T o) {
        // Null, "[]" or "" yields null, so callers must handle a missing hall.
        if (o==null || o.equals("[]") || o.equals("")){
            return null;
        }
        String json = o.toString();
        return (T) GsonUtil.toBean(json, TaskHallBean.class);
    }

    public int getBattery_wxshare() {
        return battery_wxshare;
    }

    public void setBattery_wxshare(int battery_wxshare) {
        this.battery_wxshare = battery_wxshare;
    }

    /**
     * Filled from the JSON keys n and m, where m is parsed as a double. As a non-static inner
     * class, it needs an enclosing TaskHallBean to be created by hand.
     */
    public class ReportBean {
        public String n;   // 名字
        public double m;
    }


}
