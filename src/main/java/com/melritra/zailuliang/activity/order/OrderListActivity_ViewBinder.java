/*
 * Butter Knife's entry point for OrderListActivity: it creates the binding that fills the
 * activity's fields and returns it for later unbinding.
 */
package com.melritra.zailuliang.activity.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderListActivity_ViewBinder implements ViewBinder<OrderListActivity> {
  @Override
  public Unbinder bind(final Finder finder, final OrderListActivity target, Object source) {
    return new OrderListActivity_ViewBinding<>(target, finder, source);
  }
}
