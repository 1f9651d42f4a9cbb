/*
 * ButterKnife's ViewBinder for OrderListDetailsOptNormFragment: bind constructs
 * OrderListDetailsOptNormFragment_ViewBinding, which does the view lookups and serves as the
 * Unbinder.
 */
package com.melritra.zailuliang.activity.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderListDetailsOptNormFragment_ViewBinder implements ViewBinder<OrderListDetailsOptNormFragment> {
  @Override
  public Unbinder bind(Finder finder, OrderListDetailsOptNormFragment target, Object source) {
    return new OrderListDetailsOptNormFragment_ViewBinding<>(target, finder, source);
  }
}
