/*
 * Connects SecondarySearchActivity to ButterKnife; bind builds a
 * SecondarySearchActivity_ViewBinding and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.secondarysales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondarySearchActivity_ViewBinder implements ViewBinder<SecondarySearchActivity> {
  @Override
  public Unbinder bind(Finder finder, SecondarySearchActivity target, Object source) {
    // All view lookups happen in the binding's constructor, before this returns.
    return new SecondarySearchActivity_ViewBinding<>(target, finder, source);
  }
}
