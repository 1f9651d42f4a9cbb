/*
 * Describes one keyword search result. Its parser returns a whole list of these rather than a
 * single bean.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索关键字  结果集
 */

public class RecruitJobSearchKeywordBean extends BaseBean {

    public String title;   //标题
    public String content;  //简介要求
    @SerializedName("position_id")
    public String positionId; //1、2、5 等
    @SerializedName("job_type")
    public int jobType; //1全职/2创业/3兼职
    @SerializedName("parent_id")
    public String parentId;  //父级类
    public String salary_min;  //最低价
    public String salary_max;  //最高价

    @Override
    public <T> T parser(T t) {
        // Starts as an empty list, so rejected input returns an empty list rather than null.
        List<RecruitJobSearchKeywordBean> list = new ArrayList<>();
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String str = t.toString();
            // Only text that begins exactly with [{ is parsed. A lone object such as
            // {"title":"a"}, or an array with leading whitespace such as [ {, leaves the list
            // empty.
            if (str.startsWith("[{")) {
                list = new Gson().fromJson(str, new TypeToken<List<RecruitJobSearchKeywordBean>>() {
                }.getType());
            }
        }
        return (T) list;
    }
}
