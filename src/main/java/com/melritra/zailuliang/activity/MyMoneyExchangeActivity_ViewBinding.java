/*
 * Fills the view fields of MyMoneyExchangeActivity from its layout and routes the submit view's
 * click to exchangeClick; unbind undoes both. The constructor runs inside ButterKnife.bind in
 * setRootView, and unbind runs from the activity's onDestroy.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class MyMoneyExchangeActivity_ViewBinding<T extends MyMoneyExchangeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from the submit view.
   */
  private View view2131297648;

  public MyMoneyExchangeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.jfenHasTv = finder.findRequiredViewAsType(source, R.id.jfen_has_tv, "field 'jfenHasTv'", TextView.class);
    target.moneyHasTv = finder.findRequiredViewAsType(source, R.id.money_has_tv, "field 'moneyHasTv'", TextView.class);
    target.inputExchangeEt = finder.findRequiredViewAsType(source, R.id.input_exchange_et, "field 'inputExchangeEt'", EditText.class);
    // The submit view is looked up once and serves both as a field and as the click source.
    View view = finder.findRequiredView(source, R.id.exchange_submit_tv, "field 'exchangeSubmitTv' and method 'exchangeClick'");
    target.exchangeSubmitTv = finder.castView(view, R.id.exchange_submit_tv, "field 'exchangeSubmitTv'", TextView.class);
    view2131297648 = view;
    // Debounced, so taps in quick succession are collapsed into a single exchangeClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.exchangeClick();
      }
    });
    target.exchangeResultTv = finder.findRequiredViewAsType(source, R.id.exchange_result_tv, "field 'exchangeResultTv'", TextView.class);
    target.exchangeTypeRg = finder.findRequiredViewAsType(source, R.id.exchange_type_rg, "field 'exchangeTypeRg'", RadioGroup.class);
    target.jfenToMoneyRb = finder.findRequiredViewAsType(source, R.id.jfen_to_money_rb, "field 'jfenToMoneyRb'", RadioButton.class);
    target.moneyToJfenRb = finder.findRequiredViewAsType(source, R.id.money_to_jfen_rb, "field 'moneyToJfenRb'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jfenHasTv = null;
    target.moneyHasTv = null;
    target.inputExchangeEt = null;
    target.exchangeSubmitTv = null;
    target.exchangeResultTv = null;
    target.exchangeTypeRg = null;
    target.jfenToMoneyRb = null;
    target.moneyToJfenRb = null;

    // Detaching the listener lets the view stop referring to the activity.
    view2131297648.setOnClickListener(null);
    view2131297648 = null;

    this.target = null;
  }
}
