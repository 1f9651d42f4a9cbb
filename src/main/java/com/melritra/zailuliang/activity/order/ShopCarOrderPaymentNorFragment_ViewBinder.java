/*
 * Creates the view binding for a ShopCarOrderPaymentNorFragment; keep the returned Unbinder and
 * call unbind once when releasing the fragment's views.
 */
package com.melritra.zailuliang.activity.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopCarOrderPaymentNorFragment_ViewBinder implements ViewBinder<ShopCarOrderPaymentNorFragment> {
  @Override
  public Unbinder bind(Finder finder, ShopCarOrderPaymentNorFragment target, Object source) {
    return new ShopCarOrderPaymentNorFragment_ViewBinding<>(target, finder, source);
  }
}
