/*
 * Creates the BatteryTaskIngFragment view binding for a given finder and source, and returns it as
 * the Unbinder that later clears those fields.
 */
package com.melritra.zailuliang.activity.battery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BatteryTaskIngFragment_ViewBinder implements ViewBinder<BatteryTaskIngFragment> {
  @Override public Unbinder bind(Finder finder, BatteryTaskIngFragment target, Object source) {
    return new BatteryTaskIngFragment_ViewBinding<>(target, finder, source);
  }
}
