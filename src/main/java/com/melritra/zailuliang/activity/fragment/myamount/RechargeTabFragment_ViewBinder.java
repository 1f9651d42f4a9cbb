/*
 * Gives ButterKnife a factory that binds a RechargeTabFragment by creating a
 * RechargeTabFragment_ViewBinding over the given source.
 */
package com.melritra.zailuliang.activity.fragment.myamount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RechargeTabFragment_ViewBinder implements ViewBinder<RechargeTabFragment> {
  @Override
  public Unbinder bind(Finder finder, RechargeTabFragment target, Object source) {
    return new RechargeTabFragment_ViewBinding<>(target, finder, source);
  }
}
