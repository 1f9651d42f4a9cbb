/*
 * Provides the binder ButterKnife uses for HouseLeaseFragment, creating a
 * HouseLeaseFragment_ViewBinding from the target, finder and source view.
 */
package com.melritra.zailuliang.activity.information.house;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseLeaseFragment_ViewBinder implements ViewBinder<HouseLeaseFragment> {
  @Override
  public Unbinder bind(Finder finder, HouseLeaseFragment target, Object source) {
    return new HouseLeaseFragment_ViewBinding<>(target, finder, source);
  }
}
