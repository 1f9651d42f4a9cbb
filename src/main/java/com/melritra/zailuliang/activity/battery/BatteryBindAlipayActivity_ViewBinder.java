/*
 * Lets ButterKnife bind BatteryBindAlipayActivity by returning a new
 * BatteryBindAlipayActivity_ViewBinding, built from target, finder and source, as its Unbinder.
 */
package com.melritra.zailuliang.activity.battery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BatteryBindAlipayActivity_ViewBinder implements ViewBinder<BatteryBindAlipayActivity> {
  @Override
  public Unbinder bind(final Finder finder, final BatteryBindAlipayActivity target, Object source) {
    return new BatteryBindAlipayActivity_ViewBinding<>(target, finder, source);
  }
}
