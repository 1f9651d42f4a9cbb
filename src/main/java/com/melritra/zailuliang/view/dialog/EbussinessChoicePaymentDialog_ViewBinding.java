/*
 * Looks up each view of the payment dialog by id and stores it in the dialog's fields. It also
 * wires the close icon and the pay button to onViewClicked through debouncing click listeners.
 * unbind reverses all of this: it nulls the dialog fields, removes both listeners and clears its
 * own target, so any later unbind throws.
 */
package com.melritra.zailuliang.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.BalancePaymentView;

public class EbussinessChoicePaymentDialog_ViewBinding<T extends EbussinessChoicePaymentDialog> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the dialog's
   * fields have been cleared.
   */
  private View closeBtnIvView;

  private View paymoneyBtnTvView;

  public EbussinessChoicePaymentDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent; the description names
    // both the field and the method that depend on the view.
    view = finder.findRequiredView(source, R.id.close_btn_iv, "field 'closeBtnIv' and method 'onViewClicked'");
    target.closeBtnIv = finder.castView(view, R.id.close_btn_iv, "field 'closeBtnIv'", ImageView.class);
    closeBtnIvView = view;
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
    target.mPaymentView = finder.findRequiredViewAsType(source, R.id.balance_payment_view, "field 'mPaymentView'", BalancePaymentView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closeBtnIv = null;
    target.moneySymbolTv = null;
    target.moneyTv = null;
    target.paywayLv = null;
    target.paymoneyBtnTv = null;
    target.mPaymentView = null;

    closeBtnIvView.setOnClickListener(null);
    closeBtnIvView = null;
    paymoneyBtnTvView.setOnClickListener(null);
    paymoneyBtnTvView = null;

    // Clearing the target marks this binding as spent.
    this.target = null;
  }
}
