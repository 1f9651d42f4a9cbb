/*
 * Gives ButterKnife a factory that creates an AddToStoreInfoActivity_ViewBinding for an activity
 * and its view source.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddToStoreInfoActivity_ViewBinder implements ViewBinder<AddToStoreInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, AddToStoreInfoActivity target, Object source) {
    return new AddToStoreInfoActivity_ViewBinding<>(target, finder, source);
  }
}
