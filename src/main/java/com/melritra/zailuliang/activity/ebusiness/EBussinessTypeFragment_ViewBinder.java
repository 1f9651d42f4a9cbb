/*
 * ButterKnife entry point for EBussinessTypeFragment: bind builds the binding that wires its views
 * and returns it as the fragment's Unbinder.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessTypeFragment_ViewBinder implements ViewBinder<EBussinessTypeFragment> {
  @Override
  public Unbinder bind(Finder finder, EBussinessTypeFragment target, Object source) {
    return new EBussinessTypeFragment_ViewBinding<>(target, finder, source);
  }
}
