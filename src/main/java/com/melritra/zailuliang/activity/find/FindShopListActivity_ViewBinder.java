/*
 * Builds FindShopListActivity's view binding through ButterKnife; initWidget's
 * ButterKnife.bind(this) receives the Unbinder and onDestroy later releases it.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindShopListActivity_ViewBinder implements ViewBinder<FindShopListActivity> {
  @Override
  public Unbinder bind(Finder finder, FindShopListActivity target, Object source) {
    return new FindShopListActivity_ViewBinding<>(target, finder, source);
  }
}
