/*
 * bind creates an EbussinessChoicePaymentDialog_ViewBinding for the target, finder and source. Its
 * constructor does all the view lookups, and the binding is then returned as the Unbinder.
 */
package com.melritra.zailuliang.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbussinessChoicePaymentDialog_ViewBinder implements ViewBinder<EbussinessChoicePaymentDialog> {
  @Override
  public Unbinder bind(Finder finder, EbussinessChoicePaymentDialog target, Object source) {
    return new EbussinessChoicePaymentDialog_ViewBinding<>(target, finder, source);
  }
}
