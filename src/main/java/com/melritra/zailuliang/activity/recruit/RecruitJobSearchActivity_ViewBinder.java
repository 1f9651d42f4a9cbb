/*
 * Lets ButterKnife create the search activity's binding: bind wraps the finder, activity and
 * source in a new RecruitJobSearchActivity_ViewBinding and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitJobSearchActivity_ViewBinder implements ViewBinder<RecruitJobSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, RecruitJobSearchActivity target, Object source) {
    return new RecruitJobSearchActivity_ViewBinding<>(target, finder, source);
  }
}
