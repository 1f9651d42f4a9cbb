/*
 * Lets ButterKnife bind a RecruitCollectionActivity by returning a new
 * RecruitCollectionActivity_ViewBinding for the given finder and source; the activity keeps it as
 * its Unbinder.
 */
package com.melritra.zailuliang.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitCollectionActivity_ViewBinder implements ViewBinder<RecruitCollectionActivity> {
  @Override
  public Unbinder bind(Finder finder, RecruitCollectionActivity target, Object source) {
    return new RecruitCollectionActivity_ViewBinding<>(target, finder, source);
  }
}
