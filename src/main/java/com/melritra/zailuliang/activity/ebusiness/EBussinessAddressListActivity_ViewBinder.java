/*
 * Gives ButterKnife the binding for the address list screen, where bind creates an
 * EBussinessAddressListActivity_ViewBinding that fills the activity's view fields and returns it
 * as the Unbinder.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessAddressListActivity_ViewBinder implements ViewBinder<EBussinessAddressListActivity> {
  @Override
  public Unbinder bind(Finder finder, EBussinessAddressListActivity target, Object source) {
    return new EBussinessAddressListActivity_ViewBinding<>(target, finder, source);
  }
}
