/*
 * Factory that ButterKnife calls to bind this activity; each bind call creates a new view binding
 * for the given target and source and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessAddAddressActivity_ViewBinder implements ViewBinder<EBussinessAddAddressActivity> {
  @Override public Unbinder bind(Finder finder, EBussinessAddAddressActivity target, Object source
      ) { return new EBussinessAddAddressActivity_ViewBinding<>(target, finder, source);
  }
}
