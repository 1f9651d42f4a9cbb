/*
 * Creates the view binding for a HouseLeaseUpdateActivity and returns it as the Unbinder used
 * later to release its views and listeners.
 */
package com.melritra.zailuliang.activity.information.house;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseLeaseUpdateActivity_ViewBinder implements ViewBinder<HouseLeaseUpdateActivity> {
  @Override
  public Unbinder bind(Finder finder, HouseLeaseUpdateActivity target, Object source) {
    return new HouseLeaseUpdateActivity_ViewBinding<>(target, finder, source);
  }
}
