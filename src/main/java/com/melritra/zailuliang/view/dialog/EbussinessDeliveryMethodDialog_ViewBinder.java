/*
 * bind creates an EbussinessDeliveryMethodDialog_ViewBinding for the target, finder and source.
 * Its constructor does the view lookups, and the binding is then returned as the Unbinder.
 */
package com.melritra.zailuliang.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbussinessDeliveryMethodDialog_ViewBinder implements ViewBinder<EbussinessDeliveryMethodDialog> {
  @Override
  public Unbinder bind(Finder finder, EbussinessDeliveryMethodDialog target, Object source) {
    return new EbussinessDeliveryMethodDialog_ViewBinding<>(target, finder, source);
  }
}
