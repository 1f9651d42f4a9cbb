/*
 * Returns a new PanicBuyingMainFragment_ViewBinding for the target, which looks up its views and
 * click handlers at once.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PanicBuyingMainFragment_ViewBinder implements ViewBinder<PanicBuyingMainFragment> {
  @Override public Unbinder bind(Finder finder, PanicBuyingMainFragment target, Object source) {
    return new PanicBuyingMainFragment_ViewBinding<>(target, finder, source);
  }
}
