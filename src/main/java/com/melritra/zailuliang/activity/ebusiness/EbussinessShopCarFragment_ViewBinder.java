/*
 * ButterKnife entry point that binds EbussinessShopCarFragment by creating its
 * EbussinessShopCarFragment_ViewBinding from the given source.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 购物车
 */

public final class EbussinessShopCarFragment_ViewBinder implements ViewBinder<EbussinessShopCarFragment> {
  /**
   * The returned Unbinder is what clears these bindings later.
   */
  @Override public Unbinder bind(Finder finder, EbussinessShopCarFragment target, Object source) {
    return new EbussinessShopCarFragment_ViewBinding<>(target, finder, source);
  }
}
