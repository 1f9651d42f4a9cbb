/*
 * Binds FixedRechargeActivity's views. The constructor looks up each required view by id in
 * source, casts it to the field's type, stores it on the activity, and wires the bottom bar's
 * clicks to rechangeMoneyClick. unbind reverses this by clearing every field and the click
 * listener, and may be called only once.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;

public class FixedRechargeActivity_ViewBinding<T extends FixedRechargeActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the bottom bar view separately so unbind can still detach its click listener after the
   * activity's field is cleared.
   */
  private View view2131296700;

  public FixedRechargeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.selectRechMoneyGv = finder.findRequiredViewAsType(source, R.id.select_rechMoney_gv, "field 'selectRechMoneyGv'", GridView.class);
    target.selectRechMoneyLayout = finder.findRequiredViewAsType(source, R.id.select_rechMoney_layout, "field 'selectRechMoneyLayout'", LinearLayout.class);
    target.inputRechMoneyLayout = finder.findRequiredViewAsType(source, R.id.input_rechMoney_layout, "field 'inputRechMoneyLayout'", LinearLayout.class);
    target.inputRechMoneyTv = finder.findRequiredViewAsType(source, R.id.input_rechMoney_tv, "field 'inputRechMoneyTv'", TextView.class);
    target.payWayList = finder.findRequiredViewAsType(source, R.id.pay_way_list, "field 'payWayList'", IListView.class);
    // The bottom bar backs both a field and a click method, so it is found once untyped, cast for
    // the field, and reused for the listener.
    view = finder.findRequiredView(source, R.id.bottom_bar_view, "field 'bottomBarView' and method 'rechangeMoneyClick'");
    target.bottomBarView = finder.castView(view, R.id.bottom_bar_view, "field 'bottomBarView'", RelativeLayout.class);
    view2131296700 = view;
    // ButterKnife's debouncing listener drops taps that arrive before it re-enables itself on the
    // main thread, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rechangeMoneyClick();
      }
    });
    target.payCommitTv = finder.findRequiredViewAsType(source, R.id.submit_pay_tv, "field 'payCommitTv'", TextView.class);
    target.inputRechMoneyLabelTv = finder.findRequiredViewAsType(source, R.id.input_rechMoney_label_tv, "field 'inputRechMoneyLabelTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectRechMoneyGv = null;
    target.selectRechMoneyLayout = null;
    target.inputRechMoneyLayout = null;
    target.inputRechMoneyTv = null;
    target.payWayList = null;
    target.bottomBarView = null;
    target.payCommitTv = null;
    target.inputRechMoneyLabelTv = null;

    view2131296700.setOnClickListener(null);
    view2131296700 = null;

    this.target = null;
  }
}
