/*
 * Gives ButterKnife a binder for the VIP application screen: each bind call builds a new
 * RunErrandsApplyVipActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RunErrandsApplyVipActivity_ViewBinder implements ViewBinder<RunErrandsApplyVipActivity> {
  @Override
  public Unbinder bind(Finder finder, RunErrandsApplyVipActivity target, Object source) {
    return new RunErrandsApplyVipActivity_ViewBinding<>(target, finder, source);
  }
}
