/*
 * Models one row of purchase records, including a nested service_info object. Its parser decodes a
 * JSON array of these rows into a list.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通记录 item实体
 */
public class RecruitRecordItemBean extends BaseBean {
    public int id; // APP开通记录ID
    @SerializedName("service_name")
    public String serviceName;  // 服务名称
    @SerializedName("service_info")
    public RecruitRecordServiceEntity serviceInfo;
    public String addtime;  // 购买时间
    public int vipstate;  //状态   0 : 服务中  1: 服务过期
    public double totalprice;  //金额


    @Override
    public <T> T parser(T t) {
        // The default result is an empty list, returned for null, [], empty or non-array text.
        List<RecruitRecordItemBean> list = new ArrayList<>();
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String str = t.toString();
            // Requires the text to start with [{, so only an array of objects reaches Gson. For
            // example, [{"id":1}] yields a list with one item.
            if (str.startsWith("[{")) {
                list = new Gson().fromJson(str, new TypeToken<List<RecruitRecordItemBean>>() {
                }.getType());
            }
        }
        return (T) list;
    }

    public class RecruitRecordServiceEntity{
        public int amount;
    }
}
