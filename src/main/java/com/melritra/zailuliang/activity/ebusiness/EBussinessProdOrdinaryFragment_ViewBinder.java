/*
 * Builds an EBussinessProdOrdinaryFragment_ViewBinding for the target and returns it as the
 * Unbinder that clears those bindings.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessProdOrdinaryFragment_ViewBinder implements ViewBinder<EBussinessProdOrdinaryFragment> {
  @Override
  public Unbinder bind(Finder finder, EBussinessProdOrdinaryFragment target, Object source) {
    return new EBussinessProdOrdinaryFragment_ViewBinding<>(target, finder, source);
  }
}
