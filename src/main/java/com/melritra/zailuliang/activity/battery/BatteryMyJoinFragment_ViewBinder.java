/*
 * Gives ButterKnife the binding for a BatteryMyJoinFragment. bind wraps the target in a new
 * BatteryMyJoinFragment_ViewBinding, which does the lookups and serves as the Unbinder.
 */
package com.melritra.zailuliang.activity.battery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BatteryMyJoinFragment_ViewBinder implements ViewBinder<BatteryMyJoinFragment> {
  @Override
  public Unbinder bind(Finder finder, BatteryMyJoinFragment target, Object source) {
    return new BatteryMyJoinFragment_ViewBinding<>(target, finder, source);
  }
}
