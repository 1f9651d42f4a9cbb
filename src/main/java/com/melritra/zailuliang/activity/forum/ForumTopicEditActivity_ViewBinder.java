/*
 * Creates the view binding for a ForumTopicEditActivity, passing it the finder and the source used
 * to look up the layout's views.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumTopicEditActivity_ViewBinder implements ViewBinder<ForumTopicEditActivity> {
  @Override public Unbinder bind(Finder finder, ForumTopicEditActivity target, Object source) {
    return new ForumTopicEditActivity_ViewBinding<>(target, finder, source);
  }
}
