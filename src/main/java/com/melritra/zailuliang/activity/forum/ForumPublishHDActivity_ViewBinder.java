/*
 * Butter Knife's binder for ForumPublishHDActivity: each bind call returns a new
 * ForumPublishHDActivity_ViewBinding that serves as its Unbinder.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumPublishHDActivity_ViewBinder implements ViewBinder<ForumPublishHDActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumPublishHDActivity target, Object source) {
    return new ForumPublishHDActivity_ViewBinding<>(target, finder, source);
  }
}
