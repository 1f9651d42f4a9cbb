/*
 * Gives ButterKnife a factory that creates RecruitComMainPageActivity_ViewBinding for the given
 * activity and view source.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitComMainPageActivity_ViewBinder implements ViewBinder<RecruitComMainPageActivity> {
  @Override public Unbinder bind(Finder finder, RecruitComMainPageActivity target,
      Object source) {
    return new RecruitComMainPageActivity_ViewBinding<>(target, finder, source);
  }
}
