/*
 * Gives ButterKnife the binding for the order-result activity, creating a new binding object on
 * each bind call.
 */
package com.melritra.zailuliang.activity.oneshopping;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OneShoppingOrderSuccedActivity_ViewBinder implements ViewBinder<OneShoppingOrderSuccedActivity> {
  @Override public Unbinder bind(Finder finder, OneShoppingOrderSuccedActivity target, Object source) {
    return new OneShoppingOrderSuccedActivity_ViewBinding<>(target, finder, source);
  }
}
