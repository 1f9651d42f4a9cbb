/*
 * Lets the binding library create the home fragment's view binding; bind only constructs it and
 * returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessHomeFragment_ViewBinder implements ViewBinder<EBussinessHomeFragment> {
  @Override
  public Unbinder bind(Finder finder, EBussinessHomeFragment target, Object source) {
    return new EBussinessHomeFragment_ViewBinding<>(target, finder, source);
  }
}
