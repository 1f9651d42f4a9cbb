/*
 * Creates the RecruitdetailActivity_ViewBinding for a target, which does all view lookups in its
 * constructor and is returned as the Unbinder the caller keeps.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitdetailActivity_ViewBinder implements ViewBinder<RecruitdetailActivity> {
  @Override public Unbinder bind(Finder finder, RecruitdetailActivity target, Object source) {
    return new RecruitdetailActivity_ViewBinding<>(target, finder, source);
  }
}
