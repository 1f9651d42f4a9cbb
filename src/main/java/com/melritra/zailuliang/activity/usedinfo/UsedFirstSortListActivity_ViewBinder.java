/*
 * Binder for UsedFirstSortListActivity: bind wraps the target and source in a new
 * UsedFirstSortListActivity_ViewBinding and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.usedinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UsedFirstSortListActivity_ViewBinder implements ViewBinder<UsedFirstSortListActivity> {
  @Override
  public Unbinder bind(Finder finder, UsedFirstSortListActivity target, Object source) {
    return new UsedFirstSortListActivity_ViewBinding<>(target, finder, source);
  }
}
