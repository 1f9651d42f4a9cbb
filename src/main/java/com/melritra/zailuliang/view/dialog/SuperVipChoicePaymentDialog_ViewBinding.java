/*
 * Fills the payment dialog's six view fields from its layout and routes taps on the close image
 * and on the pay text to onViewClicked. The other four views get no listeners. unbind clears every
 * field and both listeners, and it may run only once.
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

public class SuperVipChoicePaymentDialog_ViewBinding<T extends SuperVipChoicePaymentDialog> implements Unbinder {
  protected T target;

  /**
   * Held here so unbind can detach the listeners after the dialog's own fields are nulled.
   */
  private View closeBtnClickView;

  private View paymoneyBtnClickView;

  public SuperVipChoicePaymentDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View closeBtnIv;
    // This lookup is required: a missing id fails with a message naming the field and method.
    closeBtnIv = finder.findRequiredView(source, R.id.close_btn_iv, "field 'closeBtnIv' and method 'onViewClicked'");
    target.closeBtnIv = finder.castView(closeBtnIv, R.id.close_btn_iv, "field 'closeBtnIv'", ImageView.class);
    closeBtnClickView = closeBtnIv;
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked.
    closeBtnIv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain typed lookups for views that the dialog only writes text or an adapter to.
    target.moneySymbolTv = finder.findRequiredViewAsType(source, R.id.money_symbol_tv, "field 'moneySymbolTv'", TextView.class);
    target.moneyTv = finder.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.monthTv = finder.findRequiredViewAsType(source, R.id.month_tv, "field 'monthTv'", TextView.class);
    target.paywayLv = finder.findRequiredViewAsType(source, R.id.payway_lv, "field 'paywayLv'", ListView.class);
    View paymoneyBtnTv;
    paymoneyBtnTv = finder.findRequiredView(source, R.id.paymoney_btn_tv, "field 'paymoneyBtnTv' and method 'onViewClicked'");
    target.paymoneyBtnTv = finder.castView(paymoneyBtnTv, R.id.paymoney_btn_tv, "field 'paymoneyBtnTv'", TextView.class);
    paymoneyBtnClickView = paymoneyBtnTv;
    paymoneyBtnTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closeBtnIv = null;
    target.moneySymbolTv = null;
    target.moneyTv = null;
    target.monthTv = null;
    target.paywayLv = null;
    target.paymoneyBtnTv = null;

    closeBtnClickView.setOnClickListener(null);
    closeBtnClickView = null;
    paymoneyBtnClickView.setOnClickListener(null);
    paymoneyBtnClickView = null;

    this.target = null;
  }
}
