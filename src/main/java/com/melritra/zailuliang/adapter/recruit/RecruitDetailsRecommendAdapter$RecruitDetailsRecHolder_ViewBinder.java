/*
 * ButterKnife binder for the recommendation holder: bind passes target, finder and source to a new
 * ViewBinding that looks up the holder's views.
 */
package com.melritra.zailuliang.adapter.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitDetailsRecommendAdapter$RecruitDetailsRecHolder_ViewBinder
    implements ViewBinder<RecruitDetailsRecommendAdapter.RecruitDetailsRecHolder> {
  @Override
  public Unbinder bind(Finder finder, RecruitDetailsRecommendAdapter.RecruitDetailsRecHolder target,
      Object source) {
    return new RecruitDetailsRecommendAdapter$RecruitDetailsRecHolder_ViewBinding<>(target, finder, source);
  }
}
