/*
 * Creates the view binding for OneShoppingORecordActivity, passing on the finder and source used
 * to look up its two views.
 */
package com.melritra.zailuliang.activity.oneshopping;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OneShoppingORecordActivity_ViewBinder implements ViewBinder<OneShoppingORecordActivity> {
  @Override
  public Unbinder bind(Finder finder, OneShoppingORecordActivity target, Object source) {
    return new OneShoppingORecordActivity_ViewBinding<>(target, finder, source);
  }
}
