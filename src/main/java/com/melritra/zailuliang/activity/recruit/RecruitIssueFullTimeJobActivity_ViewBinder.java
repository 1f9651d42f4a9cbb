/*
 * Provides RecruitIssueFullTimeJobActivity's binding by building
 * RecruitIssueFullTimeJobActivity_ViewBinding from the target, finder and source, and returning it
 * as its Unbinder.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitIssueFullTimeJobActivity_ViewBinder implements ViewBinder<RecruitIssueFullTimeJobActivity> {
  @Override
  public Unbinder bind(Finder finder, RecruitIssueFullTimeJobActivity target, Object source) {
    return new RecruitIssueFullTimeJobActivity_ViewBinding<>(target, finder, source);
  }
}
