/*
 * Looks up each view of an invoice row by id and stores it in the matching field of the holder,
 * then on unbind sets those fields back to null so the holder stops referencing the views. The
 * constructor does all lookups at once, and unbind can succeed only once per instance.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class TakeAwayInvoiceAdapter$InvoiceHolder_ViewBinding<T extends TakeAwayInvoiceAdapter.InvoiceHolder>
        implements Unbinder {
  protected T target;

  public TakeAwayInvoiceAdapter$InvoiceHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from the
    // layout or the view is of another class, so a layout change that drops or retypes one of
    // these ids fails here.
    target.invoiceInfoTv = finder.findRequiredViewAsType(source, R.id.invoice_info_tv, "field 'invoiceInfoTv'", TextView.class);
    target.invoiceFlagTv = finder.findRequiredViewAsType(source, R.id.invoice_flag_tv, "field 'invoiceFlagTv'", TextView.class);
    target.invoiceNumTv = finder.findRequiredViewAsType(source, R.id.invoice_num_tv, "field 'invoiceNumTv'", TextView.class);
    target.invoiceDeleteIv = finder.findRequiredViewAsType(source, R.id.invoice_delete_iv, "field 'invoiceDeleteIv'", ImageView.class);
    target.invoiceNumLayout = finder.findRequiredViewAsType(source, R.id.invoice_num_layout, "field 'invoiceNumLayout'", LinearLayout.class);
    target.invoiceRootLayout = finder.findRequiredViewAsType(source, R.id.invoice_root_layout, "field 'invoiceRootLayout'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.invoiceInfoTv = null;
    target.invoiceFlagTv = null;
    target.invoiceNumTv = null;
    target.invoiceDeleteIv = null;
    target.invoiceNumLayout = null;
    target.invoiceRootLayout = null;

    this.target = null;
  }
}
