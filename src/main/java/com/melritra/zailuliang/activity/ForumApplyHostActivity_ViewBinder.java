/*
 * ButterKnife entry point that builds a ForumApplyHostActivity_ViewBinding for the given activity
 * and returns it as its Unbinder.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumApplyHostActivity_ViewBinder implements ViewBinder<ForumApplyHostActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumApplyHostActivity target, Object source) {
    return new ForumApplyHostActivity_ViewBinding<>(target, finder, source);
  }
}
