/*
 * Creates the view binding for RecruitRechargeMoneyActivity from a finder and a source, and
 * returns it as the Unbinder that later clears it.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitRechargeMoneyActivity_ViewBinder implements ViewBinder<RecruitRechargeMoneyActivity> {
  @Override
  public Unbinder bind(Finder finder, RecruitRechargeMoneyActivity target, Object source) {
    return new RecruitRechargeMoneyActivity_ViewBinding<>(target, finder, source);
  }
}
