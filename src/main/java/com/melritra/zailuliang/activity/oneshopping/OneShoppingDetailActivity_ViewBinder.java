/*
 * Creates the binding for OneShoppingDetailActivity. The returned object does every lookup in its
 * constructor and is the Unbinder to release later.
 */
package com.melritra.zailuliang.activity.oneshopping;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OneShoppingDetailActivity_ViewBinder implements ViewBinder<OneShoppingDetailActivity> {
  @Override
  public Unbinder bind(final Finder finder, final OneShoppingDetailActivity target, Object source) {
    return new OneShoppingDetailActivity_ViewBinding<>(target, finder, source);
  }
}
