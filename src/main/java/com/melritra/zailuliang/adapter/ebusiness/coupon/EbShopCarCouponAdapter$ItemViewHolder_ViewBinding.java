/*
 * Fills the coupon item holder's view fields from an inflated row and clears them again. The
 * constructor looks up each view by resource id through the Finder. unbind nulls the same twelve
 * fields and then drops the target, so the binding can be used only once.
 */
package com.melritra.zailuliang.adapter.ebusiness.coupon;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EbShopCarCouponAdapter$ItemViewHolder_ViewBinding<T extends EbShopCarCouponAdapter.ItemViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses null here to tell that it has
   * already run.
   */
  protected T target;

  public EbShopCarCouponAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has the wrong type, and the
    // quoted string names the field in that error.
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_coupon_name = finder.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tv_coupon_name'", TextView.class);
    target.tv_date = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_shop_name = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_get_it_now = finder.findRequiredViewAsType(source, R.id.tv_get_it_now, "field 'tv_get_it_now'", TextView.class);
    target.tv_unfold = finder.findRequiredViewAsType(source, R.id.tv_unfold, "field 'tv_unfold'", TextView.class);
    target.ll_detail = finder.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.tv_tips_1 = finder.findRequiredViewAsType(source, R.id.tv_tips_1, "field 'tv_tips_1'", TextView.class);
    target.tv_tips_2 = finder.findRequiredViewAsType(source, R.id.tv_tips_2, "field 'tv_tips_2'", TextView.class);
    target.tv_tips_3 = finder.findRequiredViewAsType(source, R.id.tv_tips_3, "field 'tv_tips_3'", TextView.class);
    target.tv_tips_4 = finder.findRequiredViewAsType(source, R.id.tv_tips_4, "field 'tv_tips_4'", TextView.class);
    target.tv_tips_5 = finder.findRequiredViewAsType(source, R.id.tv_tips_5, "field 'tv_tips_5'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of quietly passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_price = null;
    target.tv_coupon_name = null;
    target.tv_date = null;
    target.tv_shop_name = null;
    target.tv_get_it_now = null;
    target.tv_unfold = null;
    target.ll_detail = null;
    target.tv_tips_1 = null;
    target.tv_tips_2 = null;
    target.tv_tips_3 = null;
    target.tv_tips_4 = null;
    target.tv_tips_5 = null;

    this.target = null;
  }
}
