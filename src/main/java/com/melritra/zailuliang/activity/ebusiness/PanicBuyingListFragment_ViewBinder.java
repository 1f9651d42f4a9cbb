/*
 * Builds a PanicBuyingListFragment_ViewBinding from the fragment, finder and source, and returns
 * it as the Unbinder that bind requires.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PanicBuyingListFragment_ViewBinder implements ViewBinder<PanicBuyingListFragment> {
  @Override
  public Unbinder bind(Finder finder, PanicBuyingListFragment target, Object source) {
    return new PanicBuyingListFragment_ViewBinding<>(target, finder, source);
  }
}
