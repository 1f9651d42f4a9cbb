/*
 * Builds a ForumMyTopicActivity_ViewBinding, which fills the activity's tab layout and pager
 * fields from the given source.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumMyTopicActivity_ViewBinder implements ViewBinder<ForumMyTopicActivity> {
  @Override public Unbinder bind(Finder finder, ForumMyTopicActivity target, Object source) {
    return new ForumMyTopicActivity_ViewBinding<>(target, finder, source);
  }
}
