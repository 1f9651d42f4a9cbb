/*
 * Creates a RecruitForJobDetailsFragment_ViewBinding for the given fragment, finder and source,
 * and returns it as the Unbinder that releases those bindings.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitForJobDetailsFragment_ViewBinder implements ViewBinder<RecruitForJobDetailsFragment> {
  @Override
  public Unbinder bind(Finder finder, RecruitForJobDetailsFragment target, Object source) {
    return new RecruitForJobDetailsFragment_ViewBinding<>(target, finder, source);
  }
}
