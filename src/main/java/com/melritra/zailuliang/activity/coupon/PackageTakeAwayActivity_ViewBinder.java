/*
 * Lets ButterKnife create a PackageTakeAwayActivity_ViewBinding for a target, returned as the
 * Unbinder that later releases the views.
 */
package com.melritra.zailuliang.activity.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PackageTakeAwayActivity_ViewBinder implements ViewBinder<PackageTakeAwayActivity> {
  @Override
  public Unbinder bind(Finder finder, PackageTakeAwayActivity target, Object source) {
    return new PackageTakeAwayActivity_ViewBinding<>(target, finder, source);
  }
}
