/*
 * Implements ViewBinder for HouseSellReleaseActivity: bind passes target, finder and source to a
 * new HouseSellReleaseActivity_ViewBinding, whose constructor does every lookup and which is
 * returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.information.house;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseSellReleaseActivity_ViewBinder implements ViewBinder<HouseSellReleaseActivity> {
  @Override public Unbinder bind(Finder finder, HouseSellReleaseActivity target, Object source) {
    return new HouseSellReleaseActivity_ViewBinding<>(target, finder, source);
  }
}
