/*
 * Implements ButterKnife's ViewBinder for BatteryShareActivity; bind creates a
 * BatteryShareActivity_ViewBinding, which assigns the views and is returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.battery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BatteryShareActivity_ViewBinder implements ViewBinder<BatteryShareActivity> {
  @Override
  public Unbinder bind(Finder finder, BatteryShareActivity target, Object source) {
    return new BatteryShareActivity_ViewBinding<>(target, finder, source);
  }
}
