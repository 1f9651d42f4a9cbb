/*
 * Hands a ForumSportHolder of AllSearchRecommendListAdater to its generated _ViewBinding, whose
 * constructor receives target, finder and source; that binding object is returned as the Unbinder.
 */
package com.melritra.zailuliang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllSearchRecommendListAdater$ForumSportHolder_ViewBinder implements ViewBinder<AllSearchRecommendListAdater.ForumSportHolder> {
  @Override public Unbinder bind(Finder finder, AllSearchRecommendListAdater.ForumSportHolder target, Object source) {
    return new AllSearchRecommendListAdater$ForumSportHolder_ViewBinding<>(target, finder, source);
  }
}
