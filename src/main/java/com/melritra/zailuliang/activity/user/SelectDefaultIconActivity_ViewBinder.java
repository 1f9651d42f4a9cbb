/*
 * Lets ButterKnife bind a SelectDefaultIconActivity by creating its
 * SelectDefaultIconActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectDefaultIconActivity_ViewBinder implements ViewBinder<SelectDefaultIconActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectDefaultIconActivity target, Object source) {
    return new SelectDefaultIconActivity_ViewBinding<>(target, finder, source);
  }
}
