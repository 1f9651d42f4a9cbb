/*
 * Passes the target and lookup source to a new PanicBuyingMainNewFragment_ViewBinding and returns
 * it as the Unbinder that later releases the binding.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PanicBuyingMainNewFragment_ViewBinder implements ViewBinder<PanicBuyingMainNewFragment> {
  @Override public Unbinder bind(Finder finder, PanicBuyingMainNewFragment target, Object source) {
    return new PanicBuyingMainNewFragment_ViewBinding<>(target, finder, source);
  }
}
