/*
 * Creates the banned-list binding for a target and returns it as the Unbinder that later clears
 * the bound field.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumBannedListActivity_ViewBinder implements ViewBinder<ForumBannedListActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumBannedListActivity target, Object source) {
    return new ForumBannedListActivity_ViewBinding<>(target, finder, source);
  }
}
