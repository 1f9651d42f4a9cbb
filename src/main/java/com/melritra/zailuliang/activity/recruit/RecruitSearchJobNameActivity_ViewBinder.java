/*
 * Lets ButterKnife bind RecruitSearchJobNameActivity: bind returns a
 * RecruitSearchJobNameActivity_ViewBinding, which assigns the activity's view fields from source.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitSearchJobNameActivity_ViewBinder implements ViewBinder<RecruitSearchJobNameActivity> {
  @Override public Unbinder bind(Finder finder, RecruitSearchJobNameActivity target, Object source) {
    return new RecruitSearchJobNameActivity_ViewBinding<>(target, finder, source);
  }
}
