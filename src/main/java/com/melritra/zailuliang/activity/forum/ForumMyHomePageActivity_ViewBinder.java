/*
 * Creates the binding for the forum home page activity by passing the finder, the activity and the
 * source to the binding's constructor.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumMyHomePageActivity_ViewBinder implements ViewBinder<ForumMyHomePageActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumMyHomePageActivity target, Object source) {
    return new ForumMyHomePageActivity_ViewBinding<>(target, finder, source);
  }
}
