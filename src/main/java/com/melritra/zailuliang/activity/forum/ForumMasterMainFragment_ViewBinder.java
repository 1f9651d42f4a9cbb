/*
 * Supplies ButterKnife with a binder that wires a ForumMasterMainFragment's views by creating a
 * ForumMasterMainFragment_ViewBinding for the given source.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumMasterMainFragment_ViewBinder implements ViewBinder<ForumMasterMainFragment> {
  @Override
  public Unbinder bind(Finder finder, ForumMasterMainFragment target, Object source) {
    return new ForumMasterMainFragment_ViewBinding<>(target, finder, source);
  }
}
