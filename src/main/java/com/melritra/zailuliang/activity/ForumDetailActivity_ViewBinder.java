/*
 * ButterKnife entry point that builds a ForumDetailActivity_ViewBinding for the given activity and
 * returns it as its Unbinder.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumDetailActivity_ViewBinder implements ViewBinder<ForumDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumDetailActivity target, Object source) {
    return new ForumDetailActivity_ViewBinding<>(target, finder, source);
  }
}
