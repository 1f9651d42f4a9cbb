/*
 * Creates the binding that fills PddSecondaryListActivity's view fields and click handlers,
 * returning it as the Unbinder that later releases them.
 */
package com.melritra.zailuliang.activity.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PddSecondaryListActivity_ViewBinder implements ViewBinder<PddSecondaryListActivity> {
  @Override
  public Unbinder bind(Finder finder, PddSecondaryListActivity target, Object source) {
    return new PddSecondaryListActivity_ViewBinding<>(target, finder, source);
  }
}
