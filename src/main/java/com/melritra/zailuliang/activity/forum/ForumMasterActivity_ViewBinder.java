/*
 * Supplies ButterKnife with a binder that wires a ForumMasterActivity's views by creating a
 * ForumMasterActivity_ViewBinding for the given source.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumMasterActivity_ViewBinder implements ViewBinder<ForumMasterActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumMasterActivity target, Object source) {
    return new ForumMasterActivity_ViewBinding<>(target, finder, source);
  }
}
