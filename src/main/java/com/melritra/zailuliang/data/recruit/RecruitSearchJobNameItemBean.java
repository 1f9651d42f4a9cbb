package com.melritra.zailuliang.data.recruit;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索职位 results 实体
 */

public class RecruitSearchJobNameItemBean extends BaseBean implements Serializable {

 public String title; //职位名称
 public String position_fid; //1高级职位 2.3一般职位
 public String position_sid;//二级职位id p_id p_title p_pid
 public String salary_min; //兼职是小时单位 ： 全职是月单位
 public String salary_max; //兼职是小时单位 ： 全职是月单位
 /**
  * Here 0 is full-time, 1 part-time and 2 startup, unlike the order in RecruitTypeBean.
  */
 public int job_type; //全职0 兼职1 创业2
 public String content;
 public String p_title; //全职时有 二级职位为 “--”
 @Override
 public <T> T parser(T t) {
  // Returns an empty list unless the text starts with "[{"; never returns null.
  List<RecruitSearchJobNameItemBean> list=new ArrayList<>();
  if (t != null && !t.equals("[]") && !t.equals("")) {
   String str=t.toString();
   if (str.startsWith("[{")){
    list = new Gson().fromJson(str,new TypeToken<List<RecruitSearchJobNameItemBean>>() {}.getType());
   }
  }
  return (T)list;
 }
}
