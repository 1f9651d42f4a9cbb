/*
 * Builds a ForumPostGoodListActivity_ViewBinding for the target activity and returns it as the
 * Unbinder that later clears the bindings.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumPostGoodListActivity_ViewBinder implements ViewBinder<ForumPostGoodListActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumPostGoodListActivity target, Object source) {
    return new ForumPostGoodListActivity_ViewBinding<>(target, finder, source);
  }
}
