/*
 * Butter Knife entry point for EBussinessProdPanicBuyingFragment; bind only constructs its
 * _ViewBinding, whose constructor does the lookups, and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessProdPanicBuyingFragment_ViewBinder
    implements ViewBinder<EBussinessProdPanicBuyingFragment> {
  @Override public Unbinder bind(Finder finder, EBussinessProdPanicBuyingFragment target,
      Object source) {
    return new EBussinessProdPanicBuyingFragment_ViewBinding<>(target, finder, source);
  }
}
