/*
 * Creates the binding that fills this fragment's view fields and scroll-to-top handler from the
 * given source, and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessSubsFragment_ViewBinder implements ViewBinder<EBussinessSubsFragment> {
  @Override
  public Unbinder bind(Finder finder, EBussinessSubsFragment target, Object source) {
    return new EBussinessSubsFragment_ViewBinding<>(target, finder, source);
  }
}
