/*
 * Builds the RunErrandsOrderStateActivity_ViewBinding, whose constructor looks up the list view,
 * and returns it as the activity's Unbinder.
 */
package com.melritra.zailuliang.activity.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RunErrandsOrderStateActivity_ViewBinder
    implements ViewBinder<RunErrandsOrderStateActivity> {
  @Override
  public Unbinder bind(Finder finder, RunErrandsOrderStateActivity target, Object source) {
    return new RunErrandsOrderStateActivity_ViewBinding<>(target, finder, source);
  }
}
