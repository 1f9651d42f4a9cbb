/*
 * Gives ButterKnife a binder for OneShoppingShopCartActivity: bind creates a
 * OneShoppingShopCartActivity_ViewBinding from the given target, finder and source.
 */
package com.melritra.zailuliang.activity.oneshopping;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OneShoppingShopCartActivity_ViewBinder implements ViewBinder<OneShoppingShopCartActivity> {
  @Override public Unbinder bind(Finder finder, OneShoppingShopCartActivity target, Object source) {
    return new OneShoppingShopCartActivity_ViewBinding<>(target, finder, source);
  }
}
