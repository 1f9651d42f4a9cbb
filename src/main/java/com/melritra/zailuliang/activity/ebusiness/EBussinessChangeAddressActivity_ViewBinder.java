/*
 * Gives ButterKnife the binding for the change-address screen, where bind creates an
 * EBussinessChangeAddressActivity_ViewBinding for the target and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessChangeAddressActivity_ViewBinder implements ViewBinder<EBussinessChangeAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, EBussinessChangeAddressActivity target, Object source) {
    return new EBussinessChangeAddressActivity_ViewBinding<>(target, finder, source);
  }
}
