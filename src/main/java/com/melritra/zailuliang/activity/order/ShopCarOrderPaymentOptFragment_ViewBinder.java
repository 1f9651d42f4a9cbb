/*
 * Creates the view binding for a ShopCarOrderPaymentOptFragment; keep the returned Unbinder and
 * call unbind once when releasing the fragment's views.
 */
package com.melritra.zailuliang.activity.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopCarOrderPaymentOptFragment_ViewBinder implements ViewBinder<ShopCarOrderPaymentOptFragment> {
  @Override
  public Unbinder bind(Finder finder, ShopCarOrderPaymentOptFragment target, Object source) {
    return new ShopCarOrderPaymentOptFragment_ViewBinding<>(target, finder, source);
  }
}
