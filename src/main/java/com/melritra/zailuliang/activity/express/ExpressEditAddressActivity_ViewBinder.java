/*
 * Supplies ButterKnife's binder for the address screen; bind returns a new
 * ExpressEditAddressActivity_ViewBinding for the target as the Unbinder.
 */
package com.melritra.zailuliang.activity.express;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpressEditAddressActivity_ViewBinder implements ViewBinder<ExpressEditAddressActivity> {
  @Override public Unbinder bind(Finder finder, ExpressEditAddressActivity target, Object source) {
    return new ExpressEditAddressActivity_ViewBinding<>(target, finder, source);
  }
}
