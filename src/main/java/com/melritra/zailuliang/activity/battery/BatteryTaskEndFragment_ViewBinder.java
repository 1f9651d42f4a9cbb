/*
 * Creates the BatteryTaskEndFragment binding, which does its view lookup immediately, and hands it
 * back as the Unbinder that releases it.
 */
package com.melritra.zailuliang.activity.battery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BatteryTaskEndFragment_ViewBinder implements ViewBinder<BatteryTaskEndFragment> {
  @Override
  public Unbinder bind(Finder finder, BatteryTaskEndFragment target, Object source) {
    return new BatteryTaskEndFragment_ViewBinding<>(target, finder, source);
  }
}
