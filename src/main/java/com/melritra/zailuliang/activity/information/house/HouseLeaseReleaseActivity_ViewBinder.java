/*
 * Creates the view binding for a HouseLeaseReleaseActivity and returns it as the Unbinder the
 * caller later uses to clear it.
 */
package com.melritra.zailuliang.activity.information.house;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseLeaseReleaseActivity_ViewBinder implements ViewBinder<HouseLeaseReleaseActivity> {
  @Override
  public Unbinder bind(Finder finder, HouseLeaseReleaseActivity target, Object source) {
    return new HouseLeaseReleaseActivity_ViewBinding<>(target, finder, source);
  }
}
