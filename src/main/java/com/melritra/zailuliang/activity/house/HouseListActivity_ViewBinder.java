/*
 * A ButterKnife ViewBinder that hands each bind call to a new HouseListActivity_ViewBinding,
 * passing the target, finder and source.
 */
package com.melritra.zailuliang.activity.house;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseListActivity_ViewBinder implements ViewBinder<HouseListActivity> {
  @Override
  public Unbinder bind(Finder finder, HouseListActivity target, Object source) {
    return new HouseListActivity_ViewBinding<>(target, finder, source);
  }
}
