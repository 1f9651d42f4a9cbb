/*
 * Connects SecondaryProductFragment to ButterKnife: bind builds a
 * SecondaryProductFragment_ViewBinding, and that object is returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.secondarysales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondaryProductFragment_ViewBinder implements ViewBinder<SecondaryProductFragment> {
  @Override
  public Unbinder bind(Finder finder, SecondaryProductFragment target, Object source) {
    // The binding's constructor does all the view lookups and listener setup, so the views are
    // bound as soon as this returns.
    return new SecondaryProductFragment_ViewBinding<>(target, finder, source);
  }
}
