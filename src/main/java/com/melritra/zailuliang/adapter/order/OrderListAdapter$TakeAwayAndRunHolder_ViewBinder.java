/*
 * Links ButterKnife to OrderListAdapter.TakeAwayAndRunHolder by creating a
 * TakeAwayAndRunHolder_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.melritra.zailuliang.adapter.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderListAdapter$TakeAwayAndRunHolder_ViewBinder implements ViewBinder<OrderListAdapter.TakeAwayAndRunHolder> {
  @Override public Unbinder bind(Finder finder, OrderListAdapter.TakeAwayAndRunHolder target, Object source) {
    return new OrderListAdapter$TakeAwayAndRunHolder_ViewBinding<>(target, finder, source);
  }
}
