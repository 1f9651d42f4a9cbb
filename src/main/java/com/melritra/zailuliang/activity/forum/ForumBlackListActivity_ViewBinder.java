/*
 * Creates the blacklist binding for a target and returns it as the Unbinder that clears its
 * refresh-layout field.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumBlackListActivity_ViewBinder implements ViewBinder<ForumBlackListActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumBlackListActivity target, Object source) {
    return new ForumBlackListActivity_ViewBinding<>(target, finder, source);
  }
}
