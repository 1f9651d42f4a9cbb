/*
 * Binds the shop header's coupon strip to the holder's fields: the strip's container, a
 * single-line flow layout for the coupons and a more icon, and nulls them on unbind.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.SingleLineFlowLayout;

public class EbussinessHomeAdapter$ShopHeadViewHolder_ViewBinding<T extends EbussinessHomeAdapter.ShopHeadViewHolder> implements Unbinder {
  protected T target;

  public EbussinessHomeAdapter$ShopHeadViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type throws while the holder is
    // being created.
    target.ll_coupon = finder.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    // The view with this id must be the app's SingleLineFlowLayout; a view of any other type fails
    // the type check when the holder is created.
    target.flowlayout_coupon = finder.findRequiredViewAsType(source, R.id.flowlayout_coupon, "field 'flowlayout_coupon'", SingleLineFlowLayout.class);
    target.iv_more_coupon = finder.findRequiredViewAsType(source, R.id.iv_more_coupon, "field 'iv_more_coupon'", ImageView.class);
  }

  /**
   * Clears the three coupon views before dropping the target, so a second call throws.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_coupon = null;
    target.flowlayout_coupon = null;
    target.iv_more_coupon = null;

    this.target = null;
  }
}
