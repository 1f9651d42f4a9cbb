/*
 * Butter Knife entry for RunErrandsNewPayActivity: bind() creates the binding, which fills the
 * views immediately, and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RunErrandsNewPayActivity_ViewBinder implements ViewBinder<RunErrandsNewPayActivity> {
  @Override
  public Unbinder bind(Finder finder, RunErrandsNewPayActivity target, Object source) {
    return new RunErrandsNewPayActivity_ViewBinding<>(target, finder, source);
  }
}
