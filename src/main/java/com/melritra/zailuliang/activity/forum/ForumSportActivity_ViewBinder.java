/*
 * Creates the Unbinder for a ForumSportActivity by handing the target, finder and view source to
 * ForumSportActivity_ViewBinding, which performs every lookup.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumSportActivity_ViewBinder implements ViewBinder<ForumSportActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumSportActivity target, Object source) {
    return new ForumSportActivity_ViewBinding<>(target, finder, source);
  }
}
