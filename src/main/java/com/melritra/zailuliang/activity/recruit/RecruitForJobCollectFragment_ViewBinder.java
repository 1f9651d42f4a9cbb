/*
 * Builds the RecruitForJobCollectFragment binding from a Finder and source, and returns it as the
 * Unbinder the fragment later calls to release those views.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitForJobCollectFragment_ViewBinder implements ViewBinder<RecruitForJobCollectFragment> {
  @Override
  public Unbinder bind(Finder finder, RecruitForJobCollectFragment target, Object source) {
    return new RecruitForJobCollectFragment_ViewBinding<>(target, finder, source);
  }
}
