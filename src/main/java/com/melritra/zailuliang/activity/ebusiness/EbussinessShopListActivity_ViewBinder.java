/*
 * ButterKnife entry point that binds EbussinessShopListActivity by creating an
 * EbussinessShopListActivity_ViewBinding for the target from the given source.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbussinessShopListActivity_ViewBinder implements ViewBinder<EbussinessShopListActivity> {
  @Override public Unbinder bind(Finder finder, EbussinessShopListActivity target, Object source) {
    return new EbussinessShopListActivity_ViewBinding<>(target, finder, source);
  }
}
