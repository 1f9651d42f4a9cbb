/*
 * Builds a ForumNewTopicMoreActivity_ViewBinding for the target activity and returns it as the
 * Unbinder that later clears the bindings.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumNewTopicMoreActivity_ViewBinder implements ViewBinder<ForumNewTopicMoreActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumNewTopicMoreActivity target, Object source) {
    return new ForumNewTopicMoreActivity_ViewBinding<>(target, finder, source);
  }
}
