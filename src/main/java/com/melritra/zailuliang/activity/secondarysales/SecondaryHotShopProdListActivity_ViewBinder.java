/*
 * Factory that ButterKnife calls to bind the product list screen; it only creates the matching
 * SecondaryHotShopProdListActivity_ViewBinding, whose constructor does the binding.
 */
package com.melritra.zailuliang.activity.secondarysales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondaryHotShopProdListActivity_ViewBinder implements ViewBinder<SecondaryHotShopProdListActivity> {
  @Override
  public Unbinder bind(Finder finder, SecondaryHotShopProdListActivity target, Object source) {
    return new SecondaryHotShopProdListActivity_ViewBinding<>(target, finder, source);
  }
}
