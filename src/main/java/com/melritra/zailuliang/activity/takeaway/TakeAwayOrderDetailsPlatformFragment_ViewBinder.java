/*
 * Butter Knife entry point for TakeAwayOrderDetailsPlatformFragment: bind hands the finder, target
 * and source to TakeAwayOrderDetailsPlatformFragment_ViewBinding and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayOrderDetailsPlatformFragment_ViewBinder implements ViewBinder<TakeAwayOrderDetailsPlatformFragment> {
  @Override public Unbinder bind(Finder finder, TakeAwayOrderDetailsPlatformFragment target, Object source) {
    return new TakeAwayOrderDetailsPlatformFragment_ViewBinding<>(target, finder, source);
  }
}
