/*
 * Bundles the recruitment home page data (job list, category types and ads) parsed from JSON
 * through GsonUtil. The fields are private and sit behind plain getters and setters.
 */
package com.melritra.zailuliang.data.recruit;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.home.AppRecruitCategoryEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 招聘 首页信息
 */
public class RecruitMainBean extends BaseBean {
 /**
  * None of these fields has a SerializedName annotation, so Gson reads them from keys named
  * exactly joblist, type and adlist.
  */
 private List<RecruitBean> joblist;
 private List<AppRecruitCategoryEntity> type;
 private List<AppAdvEntity> adlist;

 @Override
 public <T> T parser(T t) {
  // Unlike RecruitJobBean, null, [] or empty input returns null here, so callers must check for
  // null.
  if (t != null && !t.equals("[]") && !t.equals("")) {
   return (T) GsonUtil.toBean(t.toString(), RecruitMainBean.class);
  }
  return null;
 }

 public List<RecruitBean> getJoblist() {
  return joblist;
 }

 public void setJoblist(List<RecruitBean> joblist) {
  this.joblist = joblist;
 }

 public List<AppRecruitCategoryEntity> getType() {
  return type;
 }

 public void setType(List<AppRecruitCategoryEntity> type) {
  this.type = type;
 }

 public List<AppAdvEntity> getAdlist() {
  return adlist;
 }

 public void setAdlist(List<AppAdvEntity> adlist) {
  this.adlist = adlist;
 }
}
