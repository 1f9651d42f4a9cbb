/*
 * Looks up the invoice screen's views in the given source, stores them in the activity's fields
 * and wires two click handlers through DebouncingOnClickListener, which ignores extra taps that
 * come in quick succession. Each findRequired call throws, naming the field in its message, when
 * the id is missing from the layout. The clickable views are also kept here so that unbind can
 * remove their listeners, and unbind clears every field it set.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class TakeAwayInvoiceMainActivity_ViewBinding<T extends TakeAwayInvoiceMainActivity> implements Unbinder {
  protected T target;

  private View view2131302335;

  private View view2131299865;

  public TakeAwayInvoiceMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.takeaway_invoice_layout, "field 'takeawayInvoiceLayout' and method 'onViewClicked'");
    target.takeawayInvoiceLayout = finder.castView(view, R.id.takeaway_invoice_layout, "field 'takeawayInvoiceLayout'", LinearLayout.class);
    view2131302335 = view;
    // Tapping the header layout calls onViewClicked, which opens the add-invoice screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.takeawayInvoiceRecylv = finder.findRequiredViewAsType(source, R.id.takeaway_invoice_recylv, "field 'takeawayInvoiceRecylv'", RecyclerView.class);
    target.takeawayNoInvoiceLayout = finder.findRequiredViewAsType(source, R.id.takeaway_no_invoice_layout, "field 'takeawayNoInvoiceLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.no_need_invoice_layout, "field 'noNeedInvoiceLayout' and method 'noNeedInvoiceClick'");
    target.noNeedInvoiceLayout = finder.castView(view, R.id.no_need_invoice_layout, "field 'noNeedInvoiceLayout'", RelativeLayout.class);
    view2131299865 = view;
    // Tapping anywhere on the no-invoice row calls noNeedInvoiceClick, which flips the checkbox.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noNeedInvoiceClick();
      }
    });
    target.noNeedInvoiceCheckBox = finder.findRequiredViewAsType(source, R.id.no_need_invoice_checkbox, "field 'noNeedInvoiceCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.takeawayInvoiceLayout = null;
    target.takeawayInvoiceRecylv = null;
    target.takeawayNoInvoiceLayout = null;
    target.noNeedInvoiceLayout = null;
    target.noNeedInvoiceCheckBox = null;

    // Listeners are removed through the references kept here, because the activity fields are
    // already null by this point.
    view2131302335.setOnClickListener(null);
    view2131302335 = null;
    view2131299865.setOnClickListener(null);
    view2131299865 = null;

    this.target = null;
  }
}
