/*
 * Lets ButterKnife bind a ResumeTabFragment by creating a ResumeTabFragment_ViewBinding over the
 * given source.
 */
package com.melritra.zailuliang.activity.fragment.myamount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResumeTabFragment_ViewBinder implements ViewBinder<ResumeTabFragment> {
  @Override
  public Unbinder bind(Finder finder, ResumeTabFragment target, Object source) {
    return new ResumeTabFragment_ViewBinding<>(target, finder, source);
  }
}
