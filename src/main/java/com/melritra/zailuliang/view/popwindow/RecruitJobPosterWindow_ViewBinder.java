/*
 * Lets ButterKnife bind a RecruitJobPosterWindow by passing target, finder and source to a new
 * RecruitJobPosterWindow_ViewBinding.
 */
package com.melritra.zailuliang.view.popwindow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitJobPosterWindow_ViewBinder implements ViewBinder<RecruitJobPosterWindow> {
  @Override public Unbinder bind(Finder finder, RecruitJobPosterWindow target, Object source) {
    return new RecruitJobPosterWindow_ViewBinding<>(target, finder, source);
  }
}
