/*
 * Connects the views of an order-details price section to the fields of an
 * EbOrderDetailsPriceCenter, and later detaches them. The constructor looks up each view by
 * resource id in the given source and assigns it to the target. unbind nulls the same eighteen
 * fields and then drops the target, so a binding can be released only once.
 */
package com.melritra.zailuliang.view.ebussiness;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EbOrderDetailsPriceCenter_ViewBinding<T extends EbOrderDetailsPriceCenter> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Every lookup is a required one, so binding fails as soon as an id is missing from source or,
   * for the typed lookups, a view is not of the expected class. The quoted field name is used only
   * to describe such a failure.
   */
  public EbOrderDetailsPriceCenter_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.intoalNumTv = finder.findRequiredViewAsType(source, R.id.intoal_num_tv, "field 'intoalNumTv'", TextView.class);
    target.intoalPriceTv = finder.findRequiredViewAsType(source, R.id.intoal_price_tv, "field 'intoalPriceTv'", TextView.class);
    target.freightTitleRl = finder.findRequiredViewAsType(source, R.id.freight_title_rl, "field 'freightTitleRl'", RelativeLayout.class);
    target.freightPriceTv = finder.findRequiredViewAsType(source, R.id.freight_price_tv, "field 'freightPriceTv'", TextView.class);
    target.discountRl = finder.findRequiredViewAsType(source, R.id.discount_rl, "field 'discountRl'", RelativeLayout.class);
    target.discountPriceTv = finder.findRequiredViewAsType(source, R.id.discount_price_tv, "field 'discountPriceTv'", TextView.class);
    target.couponRl = finder.findRequiredViewAsType(source, R.id.coupon_rl, "field 'couponRl'", RelativeLayout.class);
    target.paywayTv = finder.findRequiredViewAsType(source, R.id.payway_tv, "field 'paywayTv'", TextView.class);
    // Looked up without a type, so the pay row may be any kind of View.
    target.payRl = finder.findRequiredView(source, R.id.pay_rl, "field 'payRl'");
    target.actualPriceTv = finder.findRequiredViewAsType(source, R.id.actual_price_tv, "field 'actualPriceTv'", TextView.class);
    target.redPriceLl = finder.findRequiredViewAsType(source, R.id.red_price_ll, "field 'redPriceLl'", RelativeLayout.class);
    target.redPriceTv = finder.findRequiredViewAsType(source, R.id.red_price_tv, "field 'redPriceTv'", TextView.class);
    target.returnRl = finder.findRequiredViewAsType(source, R.id.return_rl, "field 'returnRl'", RelativeLayout.class);
    target.returnTv = finder.findRequiredViewAsType(source, R.id.return_tv, "field 'returnTv'", TextView.class);
    target.returnPriceTv = finder.findRequiredViewAsType(source, R.id.return_price_tv, "field 'returnPriceTv'", TextView.class);
    target.balancePriceLl = finder.findRequiredViewAsType(source, R.id.balance_price_ll, "field 'balancePriceLl'", RelativeLayout.class);
    target.balanceTitleTv = finder.findRequiredViewAsType(source, R.id.balance_title_tv, "field 'balanceTitleTv'", TextView.class);
    target.balancePriceTv = finder.findRequiredViewAsType(source, R.id.balance_price_tv, "field 'balancePriceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call ends here, because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.intoalNumTv = null;
    target.intoalPriceTv = null;
    target.freightTitleRl = null;
    target.freightPriceTv = null;
    target.discountRl = null;
    target.discountPriceTv = null;
    target.couponRl = null;
    target.paywayTv = null;
    target.payRl = null;
    target.actualPriceTv = null;
    target.redPriceLl = null;
    target.redPriceTv = null;
    target.returnRl = null;
    target.returnTv = null;
    target.returnPriceTv = null;
    target.balancePriceLl = null;
    target.balanceTitleTv = null;
    target.balancePriceTv = null;

    // Cleared last, after the fields, so the check above sees the binding as released.
    this.target = null;
  }
}
