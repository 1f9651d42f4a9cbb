/*
 * Creates the binding that fills the order activity's view fields and submit handler from the
 * given source, and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessSubmitOrderActivity_ViewBinder implements ViewBinder<EBussinessSubmitOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, EBussinessSubmitOrderActivity target, Object source) {
    return new EBussinessSubmitOrderActivity_ViewBinding<>(target, finder, source);
  }
}
