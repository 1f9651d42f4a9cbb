/*
 * Forwards ForumVoteHolder binding to the matching _ViewBinding; bind looks up nothing itself and
 * returns the new binding as the holder's Unbinder.
 */
package com.melritra.zailuliang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllSearchRecommendListAdater$ForumVoteHolder_ViewBinder implements ViewBinder<AllSearchRecommendListAdater.ForumVoteHolder> {
  @Override public Unbinder bind(Finder finder, AllSearchRecommendListAdater.ForumVoteHolder target, Object source) {
    return new AllSearchRecommendListAdater$ForumVoteHolder_ViewBinding<>(target, finder, source);
  }
}
