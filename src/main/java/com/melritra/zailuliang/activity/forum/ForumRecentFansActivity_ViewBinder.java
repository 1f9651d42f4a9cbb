/*
 * Creates the binding that attaches a ForumRecentFansActivity's refresh layout, looking it up
 * through the given finder and source.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumRecentFansActivity_ViewBinder implements ViewBinder<ForumRecentFansActivity> {
  @Override public Unbinder bind(Finder finder, final ForumRecentFansActivity target,
      Object source) {
    return new ForumRecentFansActivity_ViewBinding<>(target, finder, source);
  }
}
