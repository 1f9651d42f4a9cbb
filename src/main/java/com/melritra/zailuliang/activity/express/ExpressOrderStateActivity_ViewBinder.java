/*
 * Gives ButterKnife the binding for ExpressOrderStateActivity: the
 * ExpressOrderStateActivity_ViewBinding constructor does the lookups, and the instance it creates
 * is returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.express;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpressOrderStateActivity_ViewBinder implements ViewBinder<ExpressOrderStateActivity> {
  @Override
  public Unbinder bind(Finder finder, ExpressOrderStateActivity target, Object source) {
    return new ExpressOrderStateActivity_ViewBinding<>(target, finder, source);
  }
}
