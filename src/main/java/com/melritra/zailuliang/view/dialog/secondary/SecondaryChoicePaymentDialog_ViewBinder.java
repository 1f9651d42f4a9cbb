/*
 * Links SecondaryChoicePaymentDialog to its view binding: bind creates a
 * SecondaryChoicePaymentDialog_ViewBinding over source and returns it as the dialog's Unbinder.
 */
package com.melritra.zailuliang.view.dialog.secondary;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondaryChoicePaymentDialog_ViewBinder implements ViewBinder<SecondaryChoicePaymentDialog> {
  @Override public Unbinder bind(Finder finder, SecondaryChoicePaymentDialog target, Object source
  ) {
    return new SecondaryChoicePaymentDialog_ViewBinding<>(target, finder, source);
  }
}
