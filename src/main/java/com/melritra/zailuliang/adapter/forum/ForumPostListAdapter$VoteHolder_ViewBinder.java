/*
 * Gives ButterKnife the binder for a VoteHolder; bind only constructs the VoteHolder ViewBinding,
 * which does the lookups and is returned as the Unbinder.
 */
package com.melritra.zailuliang.adapter.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumPostListAdapter$VoteHolder_ViewBinder implements ViewBinder<ForumPostListAdapter.VoteHolder> {
  @Override
  public Unbinder bind(Finder finder, ForumPostListAdapter.VoteHolder target, Object source) {
    return new ForumPostListAdapter$VoteHolder_ViewBinding<>(target, finder, source);
  }
}
