/*
 * Gives ButterKnife a new SuperVipChoicePaymentDialog_ViewBinding for the dialog, passing the
 * finder and view source through unchanged.
 */
package com.melritra.zailuliang.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuperVipChoicePaymentDialog_ViewBinder implements ViewBinder<SuperVipChoicePaymentDialog> {
  @Override
  public Unbinder bind(Finder finder, SuperVipChoicePaymentDialog target, Object source) {
    return new SuperVipChoicePaymentDialog_ViewBinding<>(target, finder, source);
  }
}
