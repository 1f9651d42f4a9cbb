/*
 * Creates the binding that fills PddProdDetailsActivity's view fields and click handlers,
 * returning it as the Unbinder that later releases them.
 */
package com.melritra.zailuliang.activity.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PddProdDetailsActivity_ViewBinder implements ViewBinder<PddProdDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, PddProdDetailsActivity target, Object source) {
    return new PddProdDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
