/*
 * Creates the comment-detail binding for a target and returns it as the Unbinder that later clears
 * the bound views.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumCommentDetailActivity_ViewBinder implements ViewBinder<ForumCommentDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumCommentDetailActivity target, Object source) {
    return new ForumCommentDetailActivity_ViewBinding<>(target, finder, source);
  }
}
