/*
 * Returns the binding object for RunErrandsSelectAddressActivity, whose unbind releases the bound
 * views and the click listener.
 */
package com.melritra.zailuliang.activity.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RunErrandsSelectAddressActivity_ViewBinder implements ViewBinder<RunErrandsSelectAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, RunErrandsSelectAddressActivity target, Object source) {
    return new RunErrandsSelectAddressActivity_ViewBinding<>(target, finder, source);
  }
}
