/*
 * Binds the fragment's annotated views by returning an
 * OrderListDetailsSharefreeFragment_ViewBinding for the given target, finder and source.
 */
package com.melritra.zailuliang.activity.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderListDetailsSharefreeFragment_ViewBinder implements ViewBinder<OrderListDetailsSharefreeFragment> {
  @Override
  public Unbinder bind(Finder finder, OrderListDetailsSharefreeFragment target, Object source) {
    return new OrderListDetailsSharefreeFragment_ViewBinding<>(target, finder, source);
  }
}
