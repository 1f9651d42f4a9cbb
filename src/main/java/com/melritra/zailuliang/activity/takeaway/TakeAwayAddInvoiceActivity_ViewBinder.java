/*
 * ButterKnife entry point for TakeAwayAddInvoiceActivity: bind creates its view binding and
 * returns it as the Unbinder the activity calls in onDestroy.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayAddInvoiceActivity_ViewBinder implements ViewBinder<TakeAwayAddInvoiceActivity> {
  @Override
  public Unbinder bind(Finder finder, TakeAwayAddInvoiceActivity target, Object source) {
    return new TakeAwayAddInvoiceActivity_ViewBinding<>(target, finder, source);
  }
}
