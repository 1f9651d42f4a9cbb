/*
 * Butter Knife entry point that binds a TakeAwayOrderDetailsPlatformMapFragment by building its
 * view binding from the given finder and source.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayOrderDetailsPlatformMapFragment_ViewBinder implements ViewBinder<TakeAwayOrderDetailsPlatformMapFragment> {
  @Override public Unbinder bind(Finder finder, TakeAwayOrderDetailsPlatformMapFragment target, Object source) {
    return new TakeAwayOrderDetailsPlatformMapFragment_ViewBinding<>(target, finder, source);
  }
}
