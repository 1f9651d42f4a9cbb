/*
 * Creates the binding that attaches a ForumPublishVoteActivity's view fields and click handlers,
 * looking views up through the given finder and source.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumPublishVoteActivity_ViewBinder implements ViewBinder<ForumPublishVoteActivity> {
  @Override public Unbinder bind(Finder finder, final ForumPublishVoteActivity target,
      Object source) {
    return new ForumPublishVoteActivity_ViewBinding<>(target, finder, source);
  }
}
