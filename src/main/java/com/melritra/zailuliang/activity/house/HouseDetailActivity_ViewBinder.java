/*
 * Lets ButterKnife bind a HouseDetailActivity by creating a HouseDetailActivity_ViewBinding from
 * the given target, finder and view source.
 */
package com.melritra.zailuliang.activity.house;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseDetailActivity_ViewBinder implements ViewBinder<HouseDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, HouseDetailActivity target, Object source) {
    return new HouseDetailActivity_ViewBinding<>(target, finder, source);
  }
}
