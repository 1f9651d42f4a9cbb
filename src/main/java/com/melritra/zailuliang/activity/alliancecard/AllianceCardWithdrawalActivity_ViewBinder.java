/*
 * ButterKnife binder for AllianceCardWithdrawalActivity: bind passes target, finder and source to
 * AllianceCardWithdrawalActivity_ViewBinding and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.alliancecard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllianceCardWithdrawalActivity_ViewBinder implements ViewBinder<AllianceCardWithdrawalActivity> {
  @Override
  public Unbinder bind(Finder finder, AllianceCardWithdrawalActivity target, Object source) {
    return new AllianceCardWithdrawalActivity_ViewBinding<>(target, finder, source);
  }
}
