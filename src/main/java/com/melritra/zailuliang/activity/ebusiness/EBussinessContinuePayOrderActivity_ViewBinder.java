/*
 * Links EBussinessContinuePayOrderActivity to its view binding: bind creates a binding for the
 * given target, finder and source.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessContinuePayOrderActivity_ViewBinder implements ViewBinder<EBussinessContinuePayOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, EBussinessContinuePayOrderActivity target, Object source) {
    return new EBussinessContinuePayOrderActivity_ViewBinding<>(target, finder, source);
  }
}
