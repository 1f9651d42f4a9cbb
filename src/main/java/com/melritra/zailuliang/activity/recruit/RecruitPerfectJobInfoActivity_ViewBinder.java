/*
 * Supplies the ViewBinder for RecruitPerfectJobInfoActivity: bind passes the finder, activity and
 * source to a new binding, which it returns as the Unbinder.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitPerfectJobInfoActivity_ViewBinder implements ViewBinder<RecruitPerfectJobInfoActivity> {
  @Override public Unbinder bind(Finder finder, RecruitPerfectJobInfoActivity target, Object source) {
    return new RecruitPerfectJobInfoActivity_ViewBinding<>(target, finder, source);
  }
}
