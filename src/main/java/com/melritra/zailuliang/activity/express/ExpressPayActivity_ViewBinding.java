/*
 * Binds the payment screen's views into ExpressPayActivity fields and attaches the pay button's
 * click handler, then detaches and nulls all of them on unbind. The constructor runs the lookups
 * in order, so a missing or wrongly typed view stops binding at that point with an exception and
 * leaves the later fields unset. unbind can be used only once: it nulls target last, so a second
 * call throws.
 */
package com.melritra.zailuliang.activity.express;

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

public class ExpressPayActivity_ViewBinding<T extends ExpressPayActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind checks it to refuse a second release.
   */
  protected T target;

  /**
   * The clickable sure_pay_rl view, kept so unbind can remove the listener it was given.
   */
  private View view2131302227;

  public ExpressPayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the surePayRl field and the click listener; castView then checks that
    // the view is a RelativeLayout.
    view = finder.findRequiredView(source, R.id.sure_pay_rl, "field 'surePayRl' and method 'onClick'");
    target.surePayRl = finder.castView(view, R.id.sure_pay_rl, "field 'surePayRl'", RelativeLayout.class);
    view2131302227 = view;
    // The debouncing listener lets one tap through and ignores further taps until it re-enables
    // itself on the main thread, so a quick double tap on the pay button does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // The remaining lookups attach no listeners, so unbind only needs to null their fields.
    target.surePayTv = finder.findRequiredViewAsType(source, R.id.sure_pay_tv, "field 'surePayTv'", TextView.class);
    target.paidTv = finder.findRequiredViewAsType(source, R.id.paid_tv, "field 'paidTv'", TextView.class);
    target.mTimeSe1Tv = finder.findRequiredViewAsType(source, R.id.time_se1_tv, "field 'mTimeSe1Tv'", TextView.class);
    target.mTimeSe2Tv = finder.findRequiredViewAsType(source, R.id.time_se2_tv, "field 'mTimeSe2Tv'", TextView.class);
    target.mTimeMin1Tv = finder.findRequiredViewAsType(source, R.id.time_min1_tv, "field 'mTimeMin1Tv'", TextView.class);
    target.mTimeMin2Tv = finder.findRequiredViewAsType(source, R.id.time_min2_tv, "field 'mTimeMin2Tv'", TextView.class);
    target.mGetImg = finder.findRequiredViewAsType(source, R.id.get_img, "field 'mGetImg'", ImageView.class);
    target.mGetAddressTv = finder.findRequiredViewAsType(source, R.id.get_address_tv, "field 'mGetAddressTv'", TextView.class);
    target.mGetAddressRl = finder.findRequiredViewAsType(source, R.id.get_address_rl, "field 'mGetAddressRl'", RelativeLayout.class);
    target.mSnedImg = finder.findRequiredViewAsType(source, R.id.sned_img, "field 'mSnedImg'", ImageView.class);
    target.mSendAddressTv = finder.findRequiredViewAsType(source, R.id.send_address_tv, "field 'mSendAddressTv'", TextView.class);
    target.mSendNameTv = finder.findRequiredViewAsType(source, R.id.send_name_tv, "field 'mSendNameTv'", TextView.class);
    target.mSendPhoneTv = finder.findRequiredViewAsType(source, R.id.send_phone_tv, "field 'mSendPhoneTv'", TextView.class);
    target.mSendAddressRl = finder.findRequiredViewAsType(source, R.id.send_address_rl, "field 'mSendAddressRl'", RelativeLayout.class);
    target.mSendAddressImportRl = finder.findRequiredViewAsType(source, R.id.send_address_import_rl, "field 'mSendAddressImportRl'", RelativeLayout.class);
    target.mOrderNoTv = finder.findRequiredViewAsType(source, R.id.order_no_tv, "field 'mOrderNoTv'", TextView.class);
    target.mOrderPriceTv = finder.findRequiredViewAsType(source, R.id.order_price_tv, "field 'mOrderPriceTv'", TextView.class);
    // The field name differs from its id, so the layout must supply balance_payment_view as a
    // BalancePaymentView.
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
    target.mGetAddressRl = null;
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

    // The anonymous listener captured target, so removing it ends the view's link to the activity.
    view2131302227.setOnClickListener(null);
    view2131302227 = null;

    this.target = null;
  }
}
