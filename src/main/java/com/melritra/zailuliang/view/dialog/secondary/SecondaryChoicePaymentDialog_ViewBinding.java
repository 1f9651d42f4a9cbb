/*
 * Connects a SecondaryChoicePaymentDialog to its layout views. The constructor finds each required
 * view in source by id, assigns it to the dialog's fields, and gives the close and pay views
 * debouncing click listeners that forward to onViewClicked. unbind undoes all of this by nulling
 * the fields and listeners, and it may be called only once.
 */
package com.melritra.zailuliang.view.dialog.secondary;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class SecondaryChoicePaymentDialog_ViewBinding<T extends SecondaryChoicePaymentDialog> implements Unbinder {
  protected T target;

  private View closeBtnIvView;

  private View paymoneyBtnTvView;

  public SecondaryChoicePaymentDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the layout; the text names the field and the
    // method so that failure points to what needed the view.
    view = finder.findRequiredView(source, R.id.close_btn_iv, "field 'closeBtnIv' and method 'onViewClicked'");
    target.closeBtnIv = finder.castView(view, R.id.close_btn_iv, "field 'closeBtnIv'", ImageView.class);
    closeBtnIvView = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap does not dismiss twice or report a payment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moneySymbolTv = finder.findRequiredViewAsType(source, R.id.money_symbol_tv, "field 'moneySymbolTv'", TextView.class);
    target.moneyTv = finder.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.paywayLv = finder.findRequiredViewAsType(source, R.id.payway_lv, "field 'paywayLv'", ListView.class);
    view = finder.findRequiredView(source, R.id.paymoney_btn_tv, "field 'paymoneyBtnTv' and method 'onViewClicked'");
    target.paymoneyBtnTv = finder.castView(view, R.id.paymoney_btn_tv, "field 'paymoneyBtnTv'", TextView.class);
    paymoneyBtnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target also marks whether the views are still bound: it is null after the first unbind, so a
    // repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closeBtnIv = null;
    target.moneySymbolTv = null;
    target.moneyTv = null;
    target.paywayLv = null;
    target.paymoneyBtnTv = null;

    // The listeners are removed because each one holds the target; if they stayed, the views would
    // keep the dialog reachable after unbinding.
    closeBtnIvView.setOnClickListener(null);
    closeBtnIvView = null;
    paymoneyBtnTvView.setOnClickListener(null);
    paymoneyBtnTvView = null;

    this.target = null;
  }
}
