/*
 * Builds the view binding for ForumTopicThemePhotosActivity by wrapping the activity, finder and
 * source in a new ForumTopicThemePhotosActivity_ViewBinding, and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumTopicThemePhotosActivity_ViewBinder implements ViewBinder<ForumTopicThemePhotosActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumTopicThemePhotosActivity target, Object source) {
    return new ForumTopicThemePhotosActivity_ViewBinding<>(target, finder, source);
  }
}
