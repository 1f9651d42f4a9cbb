/*
 * Creates a new JobSearchHolder _ViewBinding per bind, passing on target, finder and source, and
 * returns it so the caller can later call unbind.
 */
package com.melritra.zailuliang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllSearchRecommendListAdater$JobSearchHolder_ViewBinder implements ViewBinder<AllSearchRecommendListAdater.JobSearchHolder> {
  @Override public Unbinder bind(Finder finder, AllSearchRecommendListAdater.JobSearchHolder target, Object source) {
    return new AllSearchRecommendListAdater$JobSearchHolder_ViewBinding<>(target, finder, source);
  }
}
