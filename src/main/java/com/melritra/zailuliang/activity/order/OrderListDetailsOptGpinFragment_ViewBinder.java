/*
 * Implements ButterKnife's ViewBinder for OrderListDetailsOptGpinFragment: bind only constructs
 * the matching binding, which does every lookup and returns as the Unbinder.
 */
package com.melritra.zailuliang.activity.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderListDetailsOptGpinFragment_ViewBinder implements ViewBinder<OrderListDetailsOptGpinFragment> {
  @Override
  public Unbinder bind(Finder finder, OrderListDetailsOptGpinFragment target, Object source) {
    return new OrderListDetailsOptGpinFragment_ViewBinding<>(target, finder, source);
  }
}
