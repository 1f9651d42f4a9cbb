/*
 * ButterKnife binder for the resume-download holder: bind creates the ViewBinding that fills the
 * holder's view fields.
 */
package com.melritra.zailuliang.adapter.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitDowanloadAdapter$DowanloadHolder_ViewBinder
    implements ViewBinder<RecruitDowanloadAdapter.DowanloadHolder> {
  @Override
  public Unbinder bind(Finder finder, RecruitDowanloadAdapter.DowanloadHolder target,
      Object source) {
    return new RecruitDowanloadAdapter$DowanloadHolder_ViewBinding<>(target, finder, source);
  }
}
