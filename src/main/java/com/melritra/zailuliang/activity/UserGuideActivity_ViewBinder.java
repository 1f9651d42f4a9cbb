/*
 * Lets ButterKnife bind a UserGuideActivity by creating a UserGuideActivity_ViewBinding for the
 * given source.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserGuideActivity_ViewBinder implements ViewBinder<UserGuideActivity> {
  @Override public Unbinder bind(Finder finder, UserGuideActivity target, Object source) {
    return new UserGuideActivity_ViewBinding<>(target, finder, source);
  }
}
