/*
 * Binds the coupon popup's three view fields by id. Required lookups fail if a view is missing or
 * of another type. unbind nulls those fields and the stored target, so a second unbind throws.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EbShopCarCouponPopWindow_ViewBinding<T extends EbShopCarCouponPopWindow> implements Unbinder {
  protected T target;

  public EbShopCarCouponPopWindow_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // v_top is only needed as a View, so no cast type is checked.
    target.v_top = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_top = null;
    target.iv_close = null;
    target.recyclerview = null;

    this.target = null;
  }
}
