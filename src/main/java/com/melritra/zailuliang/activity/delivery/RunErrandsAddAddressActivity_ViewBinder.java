/*
 * Gives ButterKnife a binder for the add-address screen: each bind call builds a new
 * RunErrandsAddAddressActivity_ViewBinding, which wires the views and is returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RunErrandsAddAddressActivity_ViewBinder implements ViewBinder<RunErrandsAddAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, RunErrandsAddAddressActivity target, Object source) {
    return new RunErrandsAddAddressActivity_ViewBinding<>(target, finder, source);
  }
}
