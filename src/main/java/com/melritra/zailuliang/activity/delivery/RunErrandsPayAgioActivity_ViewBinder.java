/*
 * Binding entry for RunErrandsPayAgioActivity: it builds a RunErrandsPayAgioActivity_ViewBinding
 * from the target and view source and returns it typed as an Unbinder.
 */
package com.melritra.zailuliang.activity.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RunErrandsPayAgioActivity_ViewBinder
    implements ViewBinder<RunErrandsPayAgioActivity> {
  @Override
  public Unbinder bind(Finder finder, RunErrandsPayAgioActivity target, Object source) {
    return new RunErrandsPayAgioActivity_ViewBinding<>(target, finder, source);
  }
}
