/*
 * ButterKnife ViewBinder for HouseMySendFragment: bind passes target, finder and source to a new
 * HouseMySendFragment_ViewBinding and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.information.house;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseMySendFragment_ViewBinder implements ViewBinder<HouseMySendFragment> {
  @Override
  public Unbinder bind(Finder finder, HouseMySendFragment target, Object source) {
    return new HouseMySendFragment_ViewBinding<>(target, finder, source);
  }
}
