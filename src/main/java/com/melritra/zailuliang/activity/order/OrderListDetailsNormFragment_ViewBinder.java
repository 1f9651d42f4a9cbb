/*
 * Butter Knife ViewBinder for OrderListDetailsNormFragment; each bind call returns a new binding
 * over source, which acts as the Unbinder that later releases it.
 */
package com.melritra.zailuliang.activity.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderListDetailsNormFragment_ViewBinder implements ViewBinder<OrderListDetailsNormFragment> {
  @Override
  public Unbinder bind(final Finder finder, final OrderListDetailsNormFragment target,
      Object source) {
    return new OrderListDetailsNormFragment_ViewBinding<>(target, finder, source);
  }
}
