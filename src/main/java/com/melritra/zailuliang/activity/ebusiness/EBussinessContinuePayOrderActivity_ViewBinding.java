/*
 * Binds the order-payment screen's views, including the total price, free-charge and deposit
 * labels and the order list, into an EBussinessContinuePayOrderActivity. Taps on the submit label
 * go to submitClick. unbind nulls the fields and detaches the submit listener.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EBussinessContinuePayOrderActivity_ViewBinding<T extends EBussinessContinuePayOrderActivity> implements Unbinder {
  protected T target;

  private View submitOrderView;

  public EBussinessContinuePayOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.totalPriceTv = finder.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    // One lookup serves both the field and the click handler. The same view is then cast for the
    // field and kept for the listener.
    View view = finder.findRequiredView(source, R.id.submit_order_tv, "field 'submitOrderTv' and method 'submitClick'");
    target.submitOrderTv = finder.castView(view, R.id.submit_order_tv, "field 'submitOrderTv'", TextView.class);
    submitOrderView = view;
    // Debouncing drops a repeated tap that arrives before the previous one is handled. submitClick
    // takes no argument, so the view is not passed on.
    submitOrderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitClick();
      }
    });
    target.orderInfoLv = finder.findRequiredViewAsType(source, R.id.order_info_lv, "field 'orderInfoLv'", ListView.class);
    target.freeChargeTv = finder.findRequiredViewAsType(source, R.id.free_charge_tv, "field 'freeChargeTv'", TextView.class);
    target.depositTv = finder.findRequiredViewAsType(source, R.id.deposit_tv, "field 'depositTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.totalPriceTv = null;
    target.submitOrderTv = null;
    target.orderInfoLv = null;
    target.freeChargeTv = null;
    target.depositTv = null;

    // The listener is cleared because it captures the activity. Otherwise the submit view would
    // keep the activity reachable after unbind.
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;

    this.target = null;
  }
}
