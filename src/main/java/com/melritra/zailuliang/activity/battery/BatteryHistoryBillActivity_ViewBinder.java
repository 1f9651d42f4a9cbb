package com.melritra.zailuliang.activity.battery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding for a BatteryHistoryBillActivity. The returned Unbinder clears it.
 */
public final class BatteryHistoryBillActivity_ViewBinder implements ViewBinder<BatteryHistoryBillActivity> {
  @Override
  public Unbinder bind(Finder finder, BatteryHistoryBillActivity target, Object source) {
    return new BatteryHistoryBillActivity_ViewBinding<>(target, finder, source);
  }
}
