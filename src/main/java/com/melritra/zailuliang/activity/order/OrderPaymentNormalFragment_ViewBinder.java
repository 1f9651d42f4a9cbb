/*
 * Lets ButterKnife create an OrderPaymentNormalFragment_ViewBinding for the given fragment,
 * looking views up in source through finder; the returned Unbinder clears them.
 */
package com.melritra.zailuliang.activity.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderPaymentNormalFragment_ViewBinder
  implements ViewBinder<OrderPaymentNormalFragment>
{
  @Override
  public Unbinder bind(Finder finder, OrderPaymentNormalFragment fragment, Object source)
  {
    return new OrderPaymentNormalFragment_ViewBinding<>(fragment, finder, source);
  }
}
