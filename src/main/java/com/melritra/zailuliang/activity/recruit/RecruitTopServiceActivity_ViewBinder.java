/*
 * Creates the RecruitTopServiceActivity_ViewBinding for an activity, which binds its views and
 * clicks; the returned Unbinder undoes that binding.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class RecruitTopServiceActivity_ViewBinder implements ViewBinder<RecruitTopServiceActivity> {
  @Override
  public Unbinder bind(Finder finder, final RecruitTopServiceActivity target, Object source) {
    return new RecruitTopServiceActivity_ViewBinding<>(target, finder, source);
  }
}
