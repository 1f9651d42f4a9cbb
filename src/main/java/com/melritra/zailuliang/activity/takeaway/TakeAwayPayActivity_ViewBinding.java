/*
 * Connects the views of a TakeAwayPayActivity to its fields and click handlers, and later releases
 * them. The constructor finds each required view in the source by resource id, casts it to the
 * field's type and assigns it to the target. The two clickable views are also kept in private
 * fields so that unbind can remove their listeners. unbind works only once: it clears the target
 * reference, so a second call throws.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.BalancePaymentView;
import com.melritra.zailuliang.view.IListView;

public class TakeAwayPayActivity_ViewBinding<T extends TakeAwayPayActivity> implements Unbinder {
  /**
   * Kept from construction until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Holds the pay-confirm view only so that unbind can detach the click listener set on it.
   */
  private View view2131302226;

  /**
   * Holds the order-name view for the same reason, so its listener can be detached in unbind.
   */
  private View view2131302321;

  public TakeAwayPayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The raw view is fetched once because it is used twice: cast for the field and given a
    // listener. The description string names both the field and the method for the message raised
    // if the view is absent.
    view = finder.findRequiredView(source, R.id.sure_commit_pay_tv, "field 'sureCommitPayTv' and method 'onPayClick'");
    target.sureCommitPayTv = finder.castView(view, R.id.sure_commit_pay_tv, "field 'sureCommitPayTv'", TextView.class);
    view2131302226 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap does not run onPayClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    target.balanceTitleTv = finder.findRequiredViewAsType(source, R.id.balance_title_tv, "field 'balanceTitleTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.takeaway_detail_name_tv, "field 'takeawayDetailNameTv' and method 'onOrderClick'");
    target.takeawayDetailNameTv = finder.castView(view, R.id.takeaway_detail_name_tv, "field 'takeawayDetailNameTv'", TextView.class);
    view2131302321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick();
      }
    });
    target.takeawayStoreNameTv = finder.findRequiredViewAsType(source, R.id.takeaway_store_name_tv, "field 'takeawayStoreNameTv'", TextView.class);
    target.takeawayPayPriceUnitTv = finder.findRequiredViewAsType(source, R.id.takeaway_pay_price_unit_tv, "field 'takeawayPayPriceUnitTv'", TextView.class);
    target.takeawayPayPriceTv = finder.findRequiredViewAsType(source, R.id.takeaway_pay_price_tv, "field 'takeawayPayPriceTv'", TextView.class);
    target.mPaymentView = finder.findRequiredViewAsType(source, R.id.balance_payment_view, "field 'mPaymentView'", BalancePaymentView.class);
    target.paywayLv = finder.findRequiredViewAsType(source, R.id.payway_lv, "field 'paywayLv'", IListView.class);
    target.timeSe1Tv = finder.findRequiredViewAsType(source, R.id.time_se1_tv, "field 'timeSe1Tv'", TextView.class);
    target.timeSe2Tv = finder.findRequiredViewAsType(source, R.id.time_se2_tv, "field 'timeSe2Tv'", TextView.class);
    target.timeMin1Tv = finder.findRequiredViewAsType(source, R.id.time_min1_tv, "field 'timeMin1Tv'", TextView.class);
    target.timeMin2Tv = finder.findRequiredViewAsType(source, R.id.time_min2_tv, "field 'timeMin2Tv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sureCommitPayTv = null;
    target.balanceTitleTv = null;
    target.takeawayDetailNameTv = null;
    target.takeawayStoreNameTv = null;
    target.takeawayPayPriceUnitTv = null;
    target.takeawayPayPriceTv = null;
    target.mPaymentView = null;
    target.paywayLv = null;
    target.timeSe1Tv = null;
    target.timeSe2Tv = null;
    target.timeMin1Tv = null;
    target.timeMin2Tv = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that point back at the target.
    view2131302226.setOnClickListener(null);
    view2131302226 = null;
    view2131302321.setOnClickListener(null);
    view2131302321 = null;
    this.target = null;
  }
}
