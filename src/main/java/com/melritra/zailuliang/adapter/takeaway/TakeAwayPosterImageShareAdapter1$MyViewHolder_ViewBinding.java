/*
 * Fills the six view fields of a style-1 poster row holder when it is constructed, and nulls them
 * again on unbind. Each lookup is a required view, so a layout missing any of these ids fails at
 * bind time rather than later with a null view.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class TakeAwayPosterImageShareAdapter1$MyViewHolder_ViewBinding<T extends TakeAwayPosterImageShareAdapter1.MyViewHolder> implements Unbinder {
  protected T target;

  public TakeAwayPosterImageShareAdapter1$MyViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The string names the field in the error raised when the id is absent or the view is not an
    // ImageView.
    target.iv_product = finder.findRequiredViewAsType(source, R.id.iv_product, "field 'iv_product'", ImageView.class);
    target.tv_discount = finder.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_product = finder.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
    target.tv_month_sale_num = finder.findRequiredViewAsType(source, R.id.tv_month_sale_num, "field 'tv_month_sale_num'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_original_price = finder.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_product = null;
    target.tv_discount = null;
    target.tv_product = null;
    target.tv_month_sale_num = null;
    target.tv_price = null;
    target.tv_original_price = null;

    // Dropping the holder reference is what makes a repeated unbind detectable.
    this.target = null;
  }
}
