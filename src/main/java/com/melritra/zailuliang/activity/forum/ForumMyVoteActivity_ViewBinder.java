/*
 * Builds a ForumMyVoteActivity_ViewBinding, which fills the activity's tab layout and pager fields
 * from the given source.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumMyVoteActivity_ViewBinder implements ViewBinder<ForumMyVoteActivity> {
  @Override public Unbinder bind(Finder finder, ForumMyVoteActivity target, Object source) {
    return new ForumMyVoteActivity_ViewBinding<>(target, finder, source);
  }
}
