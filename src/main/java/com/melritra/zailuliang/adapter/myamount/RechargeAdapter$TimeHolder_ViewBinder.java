/*
 * Butter Knife binder that hands a RechargeAdapter.TimeHolder to a new
 * RechargeAdapter$TimeHolder_ViewBinding, which looks up the holder's views.
 */
package com.melritra.zailuliang.adapter.myamount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RechargeAdapter$TimeHolder_ViewBinder implements ViewBinder<RechargeAdapter.TimeHolder> {
  @Override
  public Unbinder bind(Finder finder, RechargeAdapter.TimeHolder target,
      Object source) {
    return new RechargeAdapter$TimeHolder_ViewBinding<>(target, finder, source);
  }
}
