/*
 * Gives IndexNewHomeAdapter's ForumSportHolder its generated binding: bind returns a fresh
 * _ViewBinding built from target, finder and source, serving as the Unbinder.
 */
package com.melritra.zailuliang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexNewHomeAdapter$ForumSportHolder_ViewBinder implements ViewBinder<IndexNewHomeAdapter.ForumSportHolder> {
  @Override public Unbinder bind(Finder finder, IndexNewHomeAdapter.ForumSportHolder target, Object source) {
    return new IndexNewHomeAdapter$ForumSportHolder_ViewBinding<>(target, finder, source);
  }
}
