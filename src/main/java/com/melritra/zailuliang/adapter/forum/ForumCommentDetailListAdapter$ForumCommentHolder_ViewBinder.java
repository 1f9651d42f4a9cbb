/*
 * Binds the comment row holder's views with ButterKnife: bind hands the holder, finder and source
 * view to the matching binding object, which fills the holder's fields and is returned as its
 * Unbinder.
 */
package com.melritra.zailuliang.adapter.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumCommentDetailListAdapter$ForumCommentHolder_ViewBinder implements ViewBinder<ForumCommentDetailListAdapter.ForumCommentHolder> {
  @Override
  public Unbinder bind(Finder finder, ForumCommentDetailListAdapter.ForumCommentHolder target,
      Object source) {
    return new ForumCommentDetailListAdapter$ForumCommentHolder_ViewBinding<>(target, finder, source);
  }
}
