/*
 * Butter Knife entry for RunErrandsNewOrderDetailsActivity: bind() creates the binding, which
 * fills the views immediately, and returns it as the Unbinder that releases them.
 */
package com.melritra.zailuliang.activity.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RunErrandsNewOrderDetailsActivity_ViewBinder implements ViewBinder<RunErrandsNewOrderDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, RunErrandsNewOrderDetailsActivity target, Object source) {
    return new RunErrandsNewOrderDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
