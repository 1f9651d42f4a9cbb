/*
 * Fills the five view fields of MyMoneyRechargeActivity from its layout and wires the bottom bar's
 * click to rechangeMoneyClick. Each lookup is a required one, so a missing id or a wrong view type
 * fails at bind time. unbind nulls the fields and removes the click listener, and a second unbind
 * throws.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.IListView;

public class MyMoneyRechargeActivity_ViewBinding<T extends MyMoneyRechargeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener after the activity's field has been cleared.
   */
  private View bottomBarView;

  public MyMoneyRechargeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRechargeRecmoneyHintTv = finder.findRequiredViewAsType(source, R.id.recharge_recmoney_hint_tv, "field 'mRechargeRecmoneyHintTv'", TextView.class);
    target.mSelectRechMoneyGv = finder.findRequiredViewAsType(source, R.id.select_rechMoney_gv, "field 'mSelectRechMoneyGv'", IGridView.class);
    target.mPayWayList = finder.findRequiredViewAsType(source, R.id.pay_way_list, "field 'mPayWayList'", IListView.class);
    target.mSubmitPayTv = finder.findRequiredViewAsType(source, R.id.submit_pay_tv, "field 'mSubmitPayTv'", TextView.class);
    // The bottom bar is both a field and the submit button, so its view is looked up once and then
    // cast and given its click listener.
    view = finder.findRequiredView(source, R.id.bottom_bar_view, "field 'mBottomBarView' and method 'rechangeMoneyClick'");
    target.mBottomBarView = finder.castView(view, R.id.bottom_bar_view, "field 'mBottomBarView'", RelativeLayout.class);
    bottomBarView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap triggers rechangeMoneyClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rechangeMoneyClick();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so repeating it is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRechargeRecmoneyHintTv = null;
    target.mSelectRechMoneyGv = null;
    target.mPayWayList = null;
    target.mSubmitPayTv = null;
    target.mBottomBarView = null;

    bottomBarView.setOnClickListener(null);
    bottomBarView = null;

    this.target = null;
  }
}
