/*
 * Gives ButterKnife a binder for the certification activity: bind builds a
 * RecruitCertificationInfoActivity_ViewBinding, which sets view fields and click handlers, and
 * returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitCertificationInfoActivity_ViewBinder implements ViewBinder<RecruitCertificationInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, RecruitCertificationInfoActivity target, Object source) {
    return new RecruitCertificationInfoActivity_ViewBinding<>(target, finder, source);
  }
}
