/*
 * Returns a new ExpressPayActivity_ViewBinding for the target; it binds the pay screen's views and
 * serves as the Unbinder.
 */
package com.melritra.zailuliang.activity.express;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpressPayActivity_ViewBinder implements ViewBinder<ExpressPayActivity> {
  @Override
  public Unbinder bind(Finder finder, ExpressPayActivity target, Object source) {
    return new ExpressPayActivity_ViewBinding<>(target, finder, source);
  }
}
