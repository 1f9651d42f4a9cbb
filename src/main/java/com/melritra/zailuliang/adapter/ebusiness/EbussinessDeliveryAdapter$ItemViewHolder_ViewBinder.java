/*
 * Creates the Butter Knife binding for a delivery item holder. The binding fills the holder's view
 * fields as soon as it is built and is returned as the Unbinder that later clears them.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbussinessDeliveryAdapter$ItemViewHolder_ViewBinder implements ViewBinder<EbussinessDeliveryAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, EbussinessDeliveryAdapter.ItemViewHolder target, Object source) {
    return new EbussinessDeliveryAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
