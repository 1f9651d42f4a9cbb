/*
 * Creates the binding object that fills BatteryJoinTaskActivity's view fields and returns it as
 * the Unbinder used to clear them.
 */
package com.melritra.zailuliang.activity.battery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BatteryJoinTaskActivity_ViewBinder implements ViewBinder<BatteryJoinTaskActivity> {
  @Override
  public Unbinder bind(Finder finder, BatteryJoinTaskActivity target, Object source) {
    return new BatteryJoinTaskActivity_ViewBinding<>(target, finder, source);
  }
}
