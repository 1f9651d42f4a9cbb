/*
 * Represents one received resume in a list, including its delivery state and work areas. parser
 * returns a list of these, decoded from a JSON array of objects.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到简历  list
 */
public class RecruitResumeListBean extends BaseBean {
    public int id;//简历id
    public String title;//投递职位
    public String salary;//薪酬
    public String avatar;
    public String realname;//名字
    public int sex;//性别 0：男； 1：女；
    public String age;//岁数
    @SerializedName("resume_id")
    public String resumeId;
    public String mobile;//电话
    public String addtime;//时间
    public int jobid; //职位id
    public String userid; //用户id
    /**
     * Also filled from a JSON key ischeck if the data has one. Otherwise it stays false after
     * parsing.
     */
    public boolean ischeck;//判断CheckBox是否被选中
    public List<RecruitAreaBean> jobarea; //工作地点类型
    @SerializedName("delivery_state")
    public int deliveryState;//投递简历的状态 '投递状态，
    // 0=默认，
    // 1=员工已查看，
    // 2=回复，
    // 3=通知面试，
    // 4=应聘成功，
    // 5=未合适',

    @Override
    public <T> T parser(T t) {
        List<RecruitResumeListBean> list = new ArrayList<>();
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String str = t.toString();
            // Any text that does not start with [{, a bare object included, leaves the empty list.
            if (str.startsWith("[{")) {
                list = new Gson().fromJson(str, new TypeToken<List<RecruitResumeListBean>>() {
                }.getType());
            }
        }
        return (T) list;
    }
}
