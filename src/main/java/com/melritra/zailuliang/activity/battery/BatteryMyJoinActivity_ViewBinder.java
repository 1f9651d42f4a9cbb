/*
 * Gives ButterKnife the binding for a BatteryMyJoinActivity. bind wraps the target in a new
 * BatteryMyJoinActivity_ViewBinding, which does the lookups and serves as the Unbinder.
 */
package com.melritra.zailuliang.activity.battery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BatteryMyJoinActivity_ViewBinder implements ViewBinder<BatteryMyJoinActivity> {
  @Override
  public Unbinder bind(Finder finder, BatteryMyJoinActivity target, Object source) {
    return new BatteryMyJoinActivity_ViewBinding<>(target, finder, source);
  }
}
