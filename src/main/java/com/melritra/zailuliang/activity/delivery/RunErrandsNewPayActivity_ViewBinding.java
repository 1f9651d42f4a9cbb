/*
 * Binds the payment layout of RunErrandsNewPayActivity with Butter Knife. The constructor looks up
 * each id in source, type-checks it and stores it in a target field. It attaches one click
 * listener, on sure_pay_rl, which calls the target's no-argument onClick(). unbind() nulls all
 * those fields, detaches the listener and clears target, so it can run only once.
 */
package com.melritra.zailuliang.activity.delivery;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.BalancePaymentView;
import com.melritra.zailuliang.view.IListView;

public class RunErrandsNewPayActivity_ViewBinding<T extends RunErrandsNewPayActivity> implements Unbinder {
  protected T target;

  /**
   * This is the only clickable view, kept here so unbind() can detach its listener.
   */
  private View surePayView;

  public RunErrandsNewPayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Bound first, both as a field and as a click source; a layout without sure_pay_rl, or with it
    // as a type other than RelativeLayout, throws before any other field is set.
    view = finder.findRequiredView(source, R.id.sure_pay_rl, "field 'surePayRl' and method 'onClick'");
    target.surePayRl = finder.castView(view, R.id.sure_pay_rl, "field 'surePayRl'", RelativeLayout.class);
    surePayView = view;
    // Calls onClick() with no view, so the target cannot tell which view fired; that works because
    // only this one listener exists here. Debouncing is shared with every other Butter Knife
    // debouncing listener, so a second tap within the same main-thread pass is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.surePayTv = finder.findRequiredViewAsType(source, R.id.sure_pay_tv, "field 'surePayTv'", TextView.class);
    target.paidTv = finder.findRequiredViewAsType(source, R.id.paid_tv, "field 'paidTv'", TextView.class);
    // Four separate TextViews, time_se1, time_se2, time_min1 and time_min2, each need their own id
    // in the layout.
    target.mTimeSe1Tv = finder.findRequiredViewAsType(source, R.id.time_se1_tv, "field 'mTimeSe1Tv'", TextView.class);
    target.mTimeSe2Tv = finder.findRequiredViewAsType(source, R.id.time_se2_tv, "field 'mTimeSe2Tv'", TextView.class);
    target.mTimeMin1Tv = finder.findRequiredViewAsType(source, R.id.time_min1_tv, "field 'mTimeMin1Tv'", TextView.class);
    target.mTimeMin2Tv = finder.findRequiredViewAsType(source, R.id.time_min2_tv, "field 'mTimeMin2Tv'", TextView.class);
    target.mGetImg = finder.findRequiredViewAsType(source, R.id.get_img, "field 'mGetImg'", ImageView.class);
    target.mGetAddressTv = finder.findRequiredViewAsType(source, R.id.get_address_tv, "field 'mGetAddressTv'", TextView.class);
    target.mGetNameTv = finder.findRequiredViewAsType(source, R.id.get_name_tv, "field 'mGetNameTv'", TextView.class);
    target.mGetPhoneTv = finder.findRequiredViewAsType(source, R.id.get_phone_tv, "field 'mGetPhoneTv'", TextView.class);
    target.mGetAddressRl = finder.findRequiredViewAsType(source, R.id.get_address_rl, "field 'mGetAddressRl'", RelativeLayout.class);
    target.mGetAddressImportRl = finder.findRequiredViewAsType(source, R.id.get_address_import_rl, "field 'mGetAddressImportRl'", RelativeLayout.class);
    target.mSnedImg = finder.findRequiredViewAsType(source, R.id.sned_img, "field 'mSnedImg'", ImageView.class);
    target.mSendAddressTv = finder.findRequiredViewAsType(source, R.id.send_address_tv, "field 'mSendAddressTv'", TextView.class);
    target.mSendNameTv = finder.findRequiredViewAsType(source, R.id.send_name_tv, "field 'mSendNameTv'", TextView.class);
    target.mSendPhoneTv = finder.findRequiredViewAsType(source, R.id.send_phone_tv, "field 'mSendPhoneTv'", TextView.class);
    target.mSendAddressRl = finder.findRequiredViewAsType(source, R.id.send_address_rl, "field 'mSendAddressRl'", RelativeLayout.class);
    target.mSendAddressImportRl = finder.findRequiredViewAsType(source, R.id.send_address_import_rl, "field 'mSendAddressImportRl'", RelativeLayout.class);
    target.mOrderNoTv = finder.findRequiredViewAsType(source, R.id.order_no_tv, "field 'mOrderNoTv'", TextView.class);
    target.mOrderPriceTv = finder.findRequiredViewAsType(source, R.id.order_price_tv, "field 'mOrderPriceTv'", TextView.class);
    // castView checks the custom types BalancePaymentView and IListView the same way as the
    // framework ones, so the layout must use those classes for these ids.
    target.mPaymentView = finder.findRequiredViewAsType(source, R.id.balance_payment_view, "field 'mPaymentView'", BalancePaymentView.class);
    target.payWayLv = finder.findRequiredViewAsType(source, R.id.pay_way_lv, "field 'payWayLv'", IListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.surePayRl = null;
    target.surePayTv = null;
    target.paidTv = null;
    target.mTimeSe1Tv = null;
    target.mTimeSe2Tv = null;
    target.mTimeMin1Tv = null;
    target.mTimeMin2Tv = null;
    target.mGetImg = null;
    target.mGetAddressTv = null;
    target.mGetNameTv = null;
    target.mGetPhoneTv = null;
    target.mGetAddressRl = null;
    target.mGetAddressImportRl = null;
    target.mSnedImg = null;
    target.mSendAddressTv = null;
    target.mSendNameTv = null;
    target.mSendPhoneTv = null;
    target.mSendAddressRl = null;
    target.mSendAddressImportRl = null;
    target.mOrderNoTv = null;
    target.mOrderPriceTv = null;
    target.mPaymentView = null;
    target.payWayLv = null;

    // The listener is removed before the reference drops, because the anonymous listener captures
    // target.
    surePayView.setOnClickListener(null);
    surePayView = null;

    // Cleared last, so a second unbind() hits the guard and throws.
    this.target = null;
  }
}
