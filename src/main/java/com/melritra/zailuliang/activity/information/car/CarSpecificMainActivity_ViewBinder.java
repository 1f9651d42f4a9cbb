/*
 * Creates a CarSpecificMainActivity_ViewBinding for the given activity and view source and returns
 * it as the Unbinder used on teardown.
 */
package com.melritra.zailuliang.activity.information.car;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarSpecificMainActivity_ViewBinder implements ViewBinder<CarSpecificMainActivity> {
  @Override
  public Unbinder bind(Finder finder, CarSpecificMainActivity target, Object source) {
    return new CarSpecificMainActivity_ViewBinding<>(target, finder, source);
  }
}
