/*
 * Gives ButterKnife the binding for the pay activity, creating a new binding object on each bind
 * call.
 */
package com.melritra.zailuliang.activity.oneshopping;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OneShoppingOrderPayActivity_ViewBinder implements ViewBinder<OneShoppingOrderPayActivity> {
  @Override public Unbinder bind(Finder finder, OneShoppingOrderPayActivity target, Object source) {
    return new OneShoppingOrderPayActivity_ViewBinding<>(target, finder, source);
  }
}
