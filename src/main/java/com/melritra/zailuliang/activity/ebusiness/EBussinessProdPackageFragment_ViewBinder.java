/*
 * Builds an EBussinessProdPackageFragment_ViewBinding for the target from the given finder and
 * source and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessProdPackageFragment_ViewBinder implements ViewBinder<EBussinessProdPackageFragment> {
  @Override
  public Unbinder bind(Finder finder, EBussinessProdPackageFragment target, Object source) {
    return new EBussinessProdPackageFragment_ViewBinding<>(target, finder, source);
  }
}
