/*
 * Hands ButterKnife a new OneShoppingMainActivity_ViewBinding built from the target activity, the
 * finder and the source.
 */
package com.melritra.zailuliang.activity.oneshopping;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class OneShoppingMainActivity_ViewBinder implements ViewBinder<OneShoppingMainActivity> {
  @Override
  public Unbinder bind(Finder finder, OneShoppingMainActivity target, Object source) {
    return new OneShoppingMainActivity_ViewBinding<>(target, finder, source);
  }
}
