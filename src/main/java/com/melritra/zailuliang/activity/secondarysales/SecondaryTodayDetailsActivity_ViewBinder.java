/*
 * Creates the view binding for a SecondaryTodayDetailsActivity and returns it as the Unbinder that
 * later clears those bindings.
 */
package com.melritra.zailuliang.activity.secondarysales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondaryTodayDetailsActivity_ViewBinder implements ViewBinder<SecondaryTodayDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, SecondaryTodayDetailsActivity target, Object source) {
    return new SecondaryTodayDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
