/*
 * Creates the BatteryMyReleaseActivity_ViewBinding for an activity. The returned object is the
 * Unbinder the activity keeps and releases later.
 */
package com.melritra.zailuliang.activity.battery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BatteryMyReleaseActivity_ViewBinder implements ViewBinder<BatteryMyReleaseActivity> {
  @Override
  public Unbinder bind(Finder finder, BatteryMyReleaseActivity target, Object source) {
    return new com.melritra.zailuliang.activity.battery.BatteryMyReleaseActivity_ViewBinding<>(target, finder, source);
  }
}
