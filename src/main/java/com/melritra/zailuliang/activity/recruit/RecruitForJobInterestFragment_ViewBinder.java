/*
 * Generated ButterKnife binder that creates a RecruitForJobInterestFragment_ViewBinding, which
 * fills the fragment's view fields from the given source using the finder.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitForJobInterestFragment_ViewBinder implements ViewBinder<com.melritra.zailuliang.activity.recruit.RecruitForJobInterestFragment> {
  @Override
  public Unbinder bind(Finder finder, com.melritra.zailuliang.activity.recruit.RecruitForJobInterestFragment target, Object source) {
    return new RecruitForJobInterestFragment_ViewBinding<>(target, finder, source);
  }
}
