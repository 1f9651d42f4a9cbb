/*
 * Lets ButterKnife bind RecruitEnterpriseRecruitmentActivity by creating a
 * RecruitEnterpriseRecruitmentActivity_ViewBinding, whose Unbinder the activity releases in
 * onDestroy.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitEnterpriseRecruitmentActivity_ViewBinder implements ViewBinder<RecruitEnterpriseRecruitmentActivity> {
  @Override public Unbinder bind(Finder finder, RecruitEnterpriseRecruitmentActivity target, Object source) {
    return new RecruitEnterpriseRecruitmentActivity_ViewBinding<>(target, finder, source);
  }
}
