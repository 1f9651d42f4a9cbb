/*
 * Connects each view field of a coupon row holder to its view in the inflated layout, and later
 * clears them. The constructor looks up sixteen views by resource id through the Finder and
 * assigns them to the holder. unbind nulls the same sixteen fields and drops the holder, so it can
 * run only once per binding.
 */
package com.melritra.zailuliang.adapter.ebusiness.coupon;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EbussinessCouponSubmitOrderAdapter$ItemViewHolder_ViewBinding<T extends EbussinessCouponSubmitOrderAdapter.ItemViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  public EbussinessCouponSubmitOrderAdapter$ItemViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // Each lookup is required: if the layout lacks the id or the view has another type,
    // findRequiredViewAsType throws here, and the quoted field name identifies which binding
    // failed.
    target.ll_item = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_coupon_name = finder.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tv_coupon_name'", TextView.class);
    target.tv_date = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_shop_name = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.iv_unfold = finder.findRequiredViewAsType(source, R.id.iv_unfold, "field 'iv_unfold'", ImageView.class);
    target.ll_detail = finder.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.tv_tips_1 = finder.findRequiredViewAsType(source, R.id.tv_tips_1, "field 'tv_tips_1'", TextView.class);
    target.tv_tips_2 = finder.findRequiredViewAsType(source, R.id.tv_tips_2, "field 'tv_tips_2'", TextView.class);
    target.tv_tips_3 = finder.findRequiredViewAsType(source, R.id.tv_tips_3, "field 'tv_tips_3'", TextView.class);
    target.tv_tips_4 = finder.findRequiredViewAsType(source, R.id.tv_tips_4, "field 'tv_tips_4'", TextView.class);
    target.tv_tips_5 = finder.findRequiredViewAsType(source, R.id.tv_tips_5, "field 'tv_tips_5'", TextView.class);
    target.ll_coupon_class = finder.findRequiredViewAsType(source, R.id.ll_coupon_class, "field 'll_coupon_class'", LinearLayout.class);
    target.tv_coupon_is_available = finder.findRequiredViewAsType(source, R.id.tv_coupon_is_available, "field 'tv_coupon_is_available'", TextView.class);
    target.tv_expected_price = finder.findRequiredViewAsType(source, R.id.tv_expected_price, "field 'tv_expected_price'", TextView.class);
    target.tv_selected = finder.findRequiredViewAsType(source, R.id.tv_selected, "field 'tv_selected'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_item = null;
    target.tv_price = null;
    target.tv_coupon_name = null;
    target.tv_date = null;
    target.tv_shop_name = null;
    target.iv_unfold = null;
    target.ll_detail = null;
    target.tv_tips_1 = null;
    target.tv_tips_2 = null;
    target.tv_tips_3 = null;
    target.tv_tips_4 = null;
    target.tv_tips_5 = null;
    target.ll_coupon_class = null;
    target.tv_coupon_is_available = null;
    target.tv_expected_price = null;
    target.tv_selected = null;

    // Clearing the reference last marks this binding as spent.
    this.target = null;
  }
}
