/*
 * Butter Knife's binder for ForumPublishCostSetActivity: bind creates a
 * ForumPublishCostSetActivity_ViewBinding that performs the lookups and is returned as the
 * Unbinder the activity stores.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumPublishCostSetActivity_ViewBinder implements ViewBinder<ForumPublishCostSetActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumPublishCostSetActivity target, Object source) {
    return new ForumPublishCostSetActivity_ViewBinding<>(target, finder, source);
  }
}
