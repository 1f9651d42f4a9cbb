/*
 * Supplies ButterKnife with a new ExpressAddAddressActivity_ViewBinding for the activity and its
 * view source, returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.express;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpressAddAddressActivity_ViewBinder implements ViewBinder<ExpressAddAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, ExpressAddAddressActivity target, Object source) {
    return new ExpressAddAddressActivity_ViewBinding<>(target, finder, source);
  }
}
