/*
 * Gives ButterKnife a RebateOrderListFragment_ViewBinding for the given fragment and view source.
 */
package com.melritra.zailuliang.activity.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RebateOrderListFragment_ViewBinder implements ViewBinder<RebateOrderListFragment> {
  @Override
  public Unbinder bind(Finder finder, RebateOrderListFragment target, Object source) {
    return new RebateOrderListFragment_ViewBinding<>(target, finder, source);
  }
}
