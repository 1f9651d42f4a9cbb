/*
 * Creates the RecruitServiceActivity_ViewBinding for an activity, which binds its views and
 * clicks; the returned Unbinder undoes that binding.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class RecruitServiceActivity_ViewBinder implements ViewBinder<RecruitServiceActivity> {
  @Override
  public Unbinder bind(Finder finder, final RecruitServiceActivity target, Object source) {
    return new RecruitServiceActivity_ViewBinding<>(target, finder, source);
  }
}
