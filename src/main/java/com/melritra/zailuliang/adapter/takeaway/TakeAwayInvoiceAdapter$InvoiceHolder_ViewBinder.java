/*
 * Hands ButterKnife the binder for invoice row holders; bind returns the object that fills the
 * holder's view fields now and clears them on unbind.
 */
package com.melritra.zailuliang.adapter.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayInvoiceAdapter$InvoiceHolder_ViewBinder implements ViewBinder<TakeAwayInvoiceAdapter.InvoiceHolder> {
  @Override public Unbinder bind(Finder finder, TakeAwayInvoiceAdapter.InvoiceHolder target, Object source) {
    return new TakeAwayInvoiceAdapter$InvoiceHolder_ViewBinding<>(target, finder, source);
  }
}
