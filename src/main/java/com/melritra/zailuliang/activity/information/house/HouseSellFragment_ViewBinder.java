/*
 * Gives ButterKnife a binder that builds a HouseSellFragment_ViewBinding for the fragment and view
 * source, returned as its Unbinder.
 */
package com.melritra.zailuliang.activity.information.house;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseSellFragment_ViewBinder implements ViewBinder<HouseSellFragment> {
  @Override
  public Unbinder bind(Finder finder, HouseSellFragment target, Object source) {
    return new HouseSellFragment_ViewBinding<>(target, finder, source);
  }
}
