/*
 * Gives ButterKnife the factory for BatteryWithdrawWayActivity's binding; the returned Unbinder is
 * the one the activity releases in onDestroy.
 */
package com.melritra.zailuliang.activity.battery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BatteryWithdrawWayActivity_ViewBinder
        implements ViewBinder<BatteryWithdrawWayActivity> {
  @Override
  public Unbinder bind(Finder finder, BatteryWithdrawWayActivity target, Object source) {
    return new BatteryWithdrawWayActivity_ViewBinding<>(target, finder, source);
  }
}
