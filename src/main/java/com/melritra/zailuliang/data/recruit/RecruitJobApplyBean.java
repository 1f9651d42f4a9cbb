/*
 * Describes one job entry and parses a whole reply into a list of such entries, not into a single
 * bean. Gson fills the fields by name or SerializedName key, so the job id comes from key "id" and
 * reftime from "collection_time".
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecruitJobApplyBean extends BaseBean implements Serializable {

    @SerializedName(value = "id")
    public String jobid;
    @SerializedName(value = "company_name")
    public
    String companyName; //公司名称
    public String title;
    public String salary;
    @SerializedName("collection_time")
    public String reftime;
    @SerializedName("company_id")
    public
    String companyId;
    public List<RecruitWelfareBean> label;
    @SerializedName("company_label")
    public
    List<RecruitWelfareBean> companyLabel;
    public String content; //三级地址描述 例如：湖北/武汉/洪山区
    public int moreflag; //1更多
    public int jobstate;
    @SerializedName("job_type")
    public
    int jobType;
    //   0 全职 1兼职 2蓝领 3急招  jobstate = 1且job_type=3 该条数据显示为 急招，jobstate=0 且job_type = 3 该条数据显示为 急停
    public int attest;    //1是 企业认证 0否
    @SerializedName("buy_vip")
    public int buyVip; //1.是 0否  购买企业vip跳官网登录

    /**
     * The result is a List<RecruitJobApplyBean> returned as T, so T must be a list type at the
     * call site. Any other input, as well as null, "[]" or empty text, returns null.
     */
    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            List<RecruitJobApplyBean> traceBeans = new ArrayList<>();
            String dataJson = data.toString();
            // Only text starting exactly with "[{" is parsed; a single object "{...}", leading
            // whitespace or "[ {" all fall through to null.
            if (dataJson.startsWith("[{")) {//解析list数据
                // The anonymous TypeToken subclass keeps the element type at runtime, so Gson
                // builds RecruitJobApplyBean elements rather than generic maps.
                Type cType = new TypeToken<List<RecruitJobApplyBean>>() {
                }.getType();
                // A new default Gson instance is built on each call.
                Gson gson = new Gson();
                traceBeans = gson.fromJson(dataJson, cType);
                return (T) traceBeans;
            }
        }
        return null;
    }
}
