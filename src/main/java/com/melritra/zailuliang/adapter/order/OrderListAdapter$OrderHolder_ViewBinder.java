/*
 * Links ButterKnife to OrderListAdapter.OrderHolder: bind passes the finder, holder and source to
 * a new OrderHolder_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.melritra.zailuliang.adapter.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderListAdapter$OrderHolder_ViewBinder implements ViewBinder<OrderListAdapter.OrderHolder> {
  @Override public Unbinder bind(Finder finder, OrderListAdapter.OrderHolder target, Object source) {
    return new OrderListAdapter$OrderHolder_ViewBinding<>(target, finder, source);
  }
}
