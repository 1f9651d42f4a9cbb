/*
 * Hands each bind request for a RecruitResumeReceivedActivity to a new
 * RecruitResumeReceivedActivity_ViewBinding, which does the view lookups and serves as the
 * Unbinder.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitResumeReceivedActivity_ViewBinder implements ViewBinder<RecruitResumeReceivedActivity> {
  @Override public Unbinder bind(Finder finder, RecruitResumeReceivedActivity target,
      Object source) {
    return new RecruitResumeReceivedActivity_ViewBinding<>(target, finder, source);
  }
}
