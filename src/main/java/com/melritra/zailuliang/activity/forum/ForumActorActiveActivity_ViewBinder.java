/*
 * Gives ButterKnife the binder for the active-users activity. bind wraps the target, finder and
 * source in a ForumActorActiveActivity_ViewBinding and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumActorActiveActivity_ViewBinder
    implements ViewBinder<ForumActorActiveActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumActorActiveActivity target, Object source) {
    return new ForumActorActiveActivity_ViewBinding<>(target, finder, source);
  }
}
