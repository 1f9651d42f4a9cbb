/*
 * Gives ButterKnife the binder for RecruitBuyNumServiceActivity: a
 * RecruitBuyNumServiceActivity_ViewBinding made for each target and view source.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitBuyNumServiceActivity_ViewBinder implements ViewBinder<RecruitBuyNumServiceActivity> {
  @Override public Unbinder bind(Finder finder, RecruitBuyNumServiceActivity target, Object source) {
    return new RecruitBuyNumServiceActivity_ViewBinding<>(target, finder, source);
  }
}
