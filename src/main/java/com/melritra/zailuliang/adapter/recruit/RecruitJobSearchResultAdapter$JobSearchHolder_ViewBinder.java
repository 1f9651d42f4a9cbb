/*
 * Supplies the view-binding factory for a job search row holder: each bind call builds a new
 * binding object that finds and assigns the holder's views.
 */
package com.melritra.zailuliang.adapter.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitJobSearchResultAdapter$JobSearchHolder_ViewBinder implements ViewBinder<RecruitJobSearchResultAdapter.JobSearchHolder> {
  @Override
  public Unbinder bind(Finder finder, RecruitJobSearchResultAdapter.JobSearchHolder target, Object source) {
    return new RecruitJobSearchResultAdapter$JobSearchHolder_ViewBinding<>(target, finder, source);
  }
}
