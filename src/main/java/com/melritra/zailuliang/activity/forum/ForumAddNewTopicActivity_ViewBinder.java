/*
 * Gives ButterKnife the binder for the topic picker. bind wraps the target, finder and source in a
 * ForumAddNewTopicActivity_ViewBinding and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumAddNewTopicActivity_ViewBinder
    implements ViewBinder<ForumAddNewTopicActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumAddNewTopicActivity target, Object source) {
    return new ForumAddNewTopicActivity_ViewBinding<>(target, finder, source);
  }
}
