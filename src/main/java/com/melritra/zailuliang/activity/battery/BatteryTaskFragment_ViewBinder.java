/*
 * Creates the BatteryTaskFragment binding, which looks up and wires all its views in its
 * constructor, and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.battery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BatteryTaskFragment_ViewBinder implements ViewBinder<BatteryTaskFragment> {
  @Override
  public Unbinder bind(Finder finder, BatteryTaskFragment target, Object source) {
    return new BatteryTaskFragment_ViewBinding<>(target, finder, source);
  }
}
