/*
 * ButterKnife entry point for TakeAwayAddAddressActivity: bind builds
 * TakeAwayAddAddressActivity_ViewBinding, which finds and wires the views, and returns it as the
 * Unbinder.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayAddAddressActivity_ViewBinder implements ViewBinder<TakeAwayAddAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, TakeAwayAddAddressActivity target, Object source) {
    return new TakeAwayAddAddressActivity_ViewBinding<>(target, finder, source);
  }
}
