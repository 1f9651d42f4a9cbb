/*
 * Factory that ButterKnife calls for OneShoppingEndActivity; bind returns the binding object,
 * which assigns the view and later acts as its Unbinder.
 */
package com.melritra.zailuliang.activity.oneshopping;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OneShoppingEndActivity_ViewBinder implements ViewBinder<OneShoppingEndActivity> {
  @Override public Unbinder bind(Finder finder, OneShoppingEndActivity target, Object source) {
    return new OneShoppingEndActivity_ViewBinding<>(target, finder, source);
  }
}
