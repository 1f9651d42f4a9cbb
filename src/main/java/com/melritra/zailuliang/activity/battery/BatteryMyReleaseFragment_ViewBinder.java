/*
 * Creates the BatteryMyReleaseFragment_ViewBinding for a fragment and view. The returned object is
 * the Unbinder the fragment keeps for onDestroyView.
 */
package com.melritra.zailuliang.activity.battery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BatteryMyReleaseFragment_ViewBinder implements ViewBinder<BatteryMyReleaseFragment> {
  @Override
  public Unbinder bind(Finder finder, BatteryMyReleaseFragment target, Object source) {
    return new com.melritra.zailuliang.activity.battery.BatteryMyReleaseFragment_ViewBinding<>(target, finder, source);
  }
}
