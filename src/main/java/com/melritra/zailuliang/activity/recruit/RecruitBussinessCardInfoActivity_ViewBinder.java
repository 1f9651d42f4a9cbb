/*
 * ButterKnife factory for RecruitBussinessCardInfoActivity: bind returns a new
 * RecruitBussinessCardInfoActivity_ViewBinding, which wires the views and later acts as the
 * Unbinder.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitBussinessCardInfoActivity_ViewBinder implements ViewBinder<RecruitBussinessCardInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, RecruitBussinessCardInfoActivity target, Object source) {
    return new RecruitBussinessCardInfoActivity_ViewBinding<>(target, finder, source);
  }
}
