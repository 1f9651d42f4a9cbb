/*
 * Looks up the four TextViews of a freight row by ID and stores them in the holder's fields. The
 * binding keeps the holder as its target until unbind. Unbind nulls the fields and the target, so
 * a second unbind throws.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EbussinessFreightAdapter$ItemViewHolder_ViewBinding<T extends EbussinessFreightAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public EbussinessFreightAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is missing or is not a TextView.
    // The row layout must therefore contain all four views.
    target.tv_shop_name = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_delivery_method = finder.findRequiredViewAsType(source, R.id.tv_delivery_method, "field 'tv_delivery_method'", TextView.class);
    target.tv_description = finder.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_freight_money = finder.findRequiredViewAsType(source, R.id.tv_freight_money, "field 'tv_freight_money'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_shop_name = null;
    target.tv_delivery_method = null;
    target.tv_description = null;
    target.tv_freight_money = null;

    this.target = null;
  }
}
