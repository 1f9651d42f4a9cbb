/*
 * Gives the library a factory that binds an ExpressMainFragment by creating an
 * ExpressMainFragment_ViewBinding, which the caller keeps as its Unbinder.
 */
package com.melritra.zailuliang.activity.express;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpressMainFragment_ViewBinder implements ViewBinder<ExpressMainFragment> {
  @Override
  public Unbinder bind(Finder finder, ExpressMainFragment target, Object source) {
    return new ExpressMainFragment_ViewBinding<>(target, finder, source);
  }
}
