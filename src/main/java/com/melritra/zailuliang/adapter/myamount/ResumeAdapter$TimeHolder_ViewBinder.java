/*
 * Butter Knife binder that builds a ResumeAdapter$TimeHolder_ViewBinding for a
 * ResumeAdapter.TimeHolder, so that its seven views get bound.
 */
package com.melritra.zailuliang.adapter.myamount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResumeAdapter$TimeHolder_ViewBinder implements ViewBinder<ResumeAdapter.TimeHolder> {
  @Override
  public Unbinder bind(Finder finder, ResumeAdapter.TimeHolder target,
      Object source) {
    return new ResumeAdapter$TimeHolder_ViewBinding<>(target, finder, source);
  }
}
