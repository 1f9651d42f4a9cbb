/*
 * Links EBussinessFirstTypeShopListFragment to its view binding: bind creates a binding for the
 * given target, finder and source.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessFirstTypeShopListFragment_ViewBinder implements ViewBinder<EBussinessFirstTypeShopListFragment> {
  @Override
  public Unbinder bind(Finder finder, EBussinessFirstTypeShopListFragment target, Object source) {
    return new EBussinessFirstTypeShopListFragment_ViewBinding<>(target, finder, source);
  }
}
