/*
 * Implements ButterKnife's ViewBinder for BatteryTaskDetailsActivity; bind creates a
 * BatteryTaskDetailsActivity_ViewBinding for the target and source and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.battery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BatteryTaskDetailsActivity_ViewBinder implements ViewBinder<BatteryTaskDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, BatteryTaskDetailsActivity target, Object source) {
    return new BatteryTaskDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
