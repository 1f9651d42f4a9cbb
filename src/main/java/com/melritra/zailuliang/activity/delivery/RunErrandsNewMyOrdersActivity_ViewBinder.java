/*
 * Provides the ButterKnife view binder for RunErrandsNewMyOrdersActivity: bind passes the target,
 * finder and source to a new RunErrandsNewMyOrdersActivity_ViewBinding and returns it as the
 * Unbinder.
 */
package com.melritra.zailuliang.activity.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RunErrandsNewMyOrdersActivity_ViewBinder implements ViewBinder<RunErrandsNewMyOrdersActivity> {
  @Override
  public Unbinder bind(Finder finder, RunErrandsNewMyOrdersActivity target, Object source) {
    return new RunErrandsNewMyOrdersActivity_ViewBinding<>(target, finder, source);
  }
}
