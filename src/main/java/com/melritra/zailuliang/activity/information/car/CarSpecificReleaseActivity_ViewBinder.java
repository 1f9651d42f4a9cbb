/*
 * Builds the view binding for CarSpecificReleaseActivity from the given target and source, and
 * returns it as the Unbinder that later clears those bindings.
 */
package com.melritra.zailuliang.activity.information.car;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarSpecificReleaseActivity_ViewBinder implements ViewBinder<CarSpecificReleaseActivity> {
  @Override
  public Unbinder bind(Finder finder, CarSpecificReleaseActivity target, Object source) {
    return new CarSpecificReleaseActivity_ViewBinding<>(target, finder, source);
  }
}
