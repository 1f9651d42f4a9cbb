/*
 * On construction, assigns the three required views of EBussinessShopCouponPopWindow from the
 * source. On unbind, it sets those fields and its own target to null. The target reference guards
 * unbind: once it is cleared, a second call throws IllegalStateException.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EBussinessShopCouponPopWindow_ViewBinding<T extends EBussinessShopCouponPopWindow> implements Unbinder {
  protected T target;

  public EBussinessShopCouponPopWindow_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, and the quoted field name is used in the error raised when the id
    // is absent from source.
    target.v_top = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_top = null;
    target.iv_close = null;
    target.recyclerview = null;

    this.target = null;
  }
}
