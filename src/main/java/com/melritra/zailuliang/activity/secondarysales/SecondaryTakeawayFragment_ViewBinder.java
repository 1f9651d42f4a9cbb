/*
 * Binds a SecondaryTakeawayFragment by creating a SecondaryTakeawayFragment_ViewBinding for the
 * given target, finder and source; the returned Unbinder releases those bindings.
 */
package com.melritra.zailuliang.activity.secondarysales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondaryTakeawayFragment_ViewBinder implements ViewBinder<SecondaryTakeawayFragment> {
  @Override
  public Unbinder bind(Finder finder, SecondaryTakeawayFragment target, Object source) {
    return new SecondaryTakeawayFragment_ViewBinding<>(target, finder, source);
  }
}
