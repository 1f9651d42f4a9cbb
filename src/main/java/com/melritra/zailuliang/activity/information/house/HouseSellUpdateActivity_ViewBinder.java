/*
 * Implements ViewBinder for HouseSellUpdateActivity; bind hands target, finder and source to a new
 * HouseSellUpdateActivity_ViewBinding and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.information.house;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseSellUpdateActivity_ViewBinder implements ViewBinder<HouseSellUpdateActivity> {
  @Override public Unbinder bind(Finder finder, HouseSellUpdateActivity target, Object source) {
    return new HouseSellUpdateActivity_ViewBinding<>(target, finder, source);
  }
}
