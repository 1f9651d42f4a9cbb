/*
 * Lets ButterKnife bind a SecondaryHotShopFragment by creating a
 * SecondaryHotShopFragment_ViewBinding for the given source, which then serves as the Unbinder.
 */
package com.melritra.zailuliang.activity.secondarysales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondaryHotShopFragment_ViewBinder implements ViewBinder<SecondaryHotShopFragment> {
  @Override
  public Unbinder bind(Finder finder, SecondaryHotShopFragment target, Object source) {
    return new SecondaryHotShopFragment_ViewBinding<>(target, finder, source);
  }
}
