/*
 * Lets ButterKnife bind this activity: bind wraps the target, finder and source in a new
 * RunErrandsSearchAddressActivity_ViewBinding and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RunErrandsSearchAddressActivity_ViewBinder implements ViewBinder<RunErrandsSearchAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, RunErrandsSearchAddressActivity target, Object source) {
    return new RunErrandsSearchAddressActivity_ViewBinding<>(target, finder, source);
  }
}
