/*
 * Lets ButterKnife create an OrderPaymentOptFragment_ViewBinding for the fragment, looking views
 * up in source; the returned Unbinder later clears them.
 */
package com.melritra.zailuliang.activity.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderPaymentOptFragment_ViewBinder
  implements ViewBinder<OrderPaymentOptFragment>
{
  @Override
  public Unbinder bind(Finder finder, OrderPaymentOptFragment fragment, Object source)
  {
    return new OrderPaymentOptFragment_ViewBinding<>(fragment, finder, source);
  }
}
