/*
 * Creates the Unbinder for a ForumTopicDetailsActivity by passing the target, finder and view
 * source to ForumTopicDetailsActivity_ViewBinding, which binds everything.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumTopicDetailsActivity_ViewBinder implements ViewBinder<ForumTopicDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumTopicDetailsActivity target, Object source) {
    return new ForumTopicDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
