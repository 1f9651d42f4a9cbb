/*
 * Hands ButterKnife the part-time job posting activity's binder: bind builds a
 * RecruitIssuePartTimeJobActivity_ViewBinding for target and source and returns it as the
 * Unbinder.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 招聘-兼职 发布
 */
public final class RecruitIssuePartTimeJobActivity_ViewBinder implements ViewBinder<RecruitIssuePartTimeJobActivity> {
  @Override
  public Unbinder bind(Finder finder, RecruitIssuePartTimeJobActivity target, Object source) {
    return new RecruitIssuePartTimeJobActivity_ViewBinding<>(target, finder, source);
  }
}
