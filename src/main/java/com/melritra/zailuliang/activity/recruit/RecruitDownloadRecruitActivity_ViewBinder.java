/*
 * Lets ButterKnife bind RecruitDownloadRecruitActivity by creating a
 * RecruitDownloadRecruitActivity_ViewBinding, the Unbinder that the activity keeps for onDestroy.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitDownloadRecruitActivity_ViewBinder implements ViewBinder<RecruitDownloadRecruitActivity> {
  @Override public Unbinder bind(Finder finder, RecruitDownloadRecruitActivity target, Object source) {
    return new RecruitDownloadRecruitActivity_ViewBinding<>(target, finder, source);
  }
}
