/*
 * Builds a ForumPostMainActivity_ViewBinding for the target activity and returns it as the
 * Unbinder that the activity later uses to clear the bindings.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumPostMainActivity_ViewBinder implements ViewBinder<ForumPostMainActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumPostMainActivity target, Object source) {
    return new ForumPostMainActivity_ViewBinding<>(target, finder, source);
  }
}
