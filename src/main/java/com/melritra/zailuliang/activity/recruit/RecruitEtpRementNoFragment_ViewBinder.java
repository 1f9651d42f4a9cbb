/*
 * Lets ButterKnife bind a RecruitEtpRementNoFragment by creating a
 * RecruitEtpRementNoFragment_ViewBinding for the given finder and source and returning it as the
 * Unbinder.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitEtpRementNoFragment_ViewBinder implements ViewBinder<RecruitEtpRementNoFragment> {
  @Override
  public Unbinder bind(Finder finder, RecruitEtpRementNoFragment target, Object source) {
    return new RecruitEtpRementNoFragment_ViewBinding<>(target, finder, source);
  }
}
