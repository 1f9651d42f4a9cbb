/*
 * Lets the library bind an ExpressOrderDetailsActivity by constructing an
 * ExpressOrderDetailsActivity_ViewBinding, which it returns as the Unbinder that later releases
 * the views.
 */
package com.melritra.zailuliang.activity.express;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpressOrderDetailsActivity_ViewBinder implements ViewBinder<ExpressOrderDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, ExpressOrderDetailsActivity target, Object source) {
    return new ExpressOrderDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
