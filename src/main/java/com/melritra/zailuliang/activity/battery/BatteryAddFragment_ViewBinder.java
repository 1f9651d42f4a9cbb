/*
 * Lets ButterKnife bind BatteryAddFragment by creating a BatteryAddFragment_ViewBinding, which
 * fills the fragment's view fields from source and serves as the returned Unbinder.
 */
package com.melritra.zailuliang.activity.battery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BatteryAddFragment_ViewBinder implements ViewBinder<BatteryAddFragment> {
  @Override
  public Unbinder bind(final Finder finder, final BatteryAddFragment target, Object source) {
    return new BatteryAddFragment_ViewBinding<>(target, finder, source);
  }
}
