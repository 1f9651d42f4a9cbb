/*
 * Gives ButterKnife a binder for the purchase-record activity: bind builds a
 * RecruitBuyServiceRecrodActivity_ViewBinding and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitBuyServiceRecrodActivity_ViewBinder implements ViewBinder<RecruitBuyServiceRecrodActivity> {
  @Override
  public Unbinder bind(Finder finder, RecruitBuyServiceRecrodActivity target, Object source) {
    return new RecruitBuyServiceRecrodActivity_ViewBinding<>(target, finder, source);
  }
}
