/*
 * Creates the view binding for TakeAwayInvoiceMainActivity and returns it as the Unbinder that
 * later releases those views.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayInvoiceMainActivity_ViewBinder implements ViewBinder<TakeAwayInvoiceMainActivity> {
  @Override
  public Unbinder bind(Finder finder, TakeAwayInvoiceMainActivity target, Object source) {
    return new TakeAwayInvoiceMainActivity_ViewBinding<>(target, finder, source);
  }
}
