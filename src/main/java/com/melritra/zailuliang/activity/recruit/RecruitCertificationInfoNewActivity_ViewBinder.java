/*
 * Gives ButterKnife a factory that creates the RecruitCertificationInfoNewActivity_ViewBinding for
 * a given activity and view source.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitCertificationInfoNewActivity_ViewBinder implements ViewBinder<RecruitCertificationInfoNewActivity> {
  @Override public Unbinder bind(Finder finder, RecruitCertificationInfoNewActivity target,
      Object source) {
    return new RecruitCertificationInfoNewActivity_ViewBinding<>(target, finder, source);
  }
}
