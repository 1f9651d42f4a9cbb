package com.melritra.zailuliang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds IndexNewHomeAdapter.ForumVoteHolder by creating its generated _ViewBinding from target,
 * finder and source and returning it as the Unbinder to clear later.
 */
public final class IndexNewHomeAdapter$ForumVoteHolder_ViewBinder implements ViewBinder<IndexNewHomeAdapter.ForumVoteHolder> {
  @Override public Unbinder bind(Finder finder, IndexNewHomeAdapter.ForumVoteHolder target, Object source) {
    return new IndexNewHomeAdapter$ForumVoteHolder_ViewBinding<>(target, finder, source);
  }
}
