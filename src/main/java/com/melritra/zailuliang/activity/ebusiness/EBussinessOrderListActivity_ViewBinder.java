/*
 * Lets the binding library create the order-list activity's view binding; bind only constructs it
 * and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessOrderListActivity_ViewBinder implements ViewBinder<EBussinessOrderListActivity> {
  @Override
  public Unbinder bind(Finder finder, EBussinessOrderListActivity target, Object source) {
    return new EBussinessOrderListActivity_ViewBinding<>(target, finder, source);
  }
}
