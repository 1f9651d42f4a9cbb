/*
 * Creates the binding that attaches a ForumReplyMainPostActivity's view fields and click handlers
 * through the given finder and source.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumReplyMainPostActivity_ViewBinder implements ViewBinder<ForumReplyMainPostActivity> {
  @Override public Unbinder bind(Finder finder, final ForumReplyMainPostActivity target,
      Object source) {
    return new ForumReplyMainPostActivity_ViewBinding<>(target, finder, source);
  }
}
