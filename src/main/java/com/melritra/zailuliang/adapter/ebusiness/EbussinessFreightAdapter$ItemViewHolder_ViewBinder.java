/*
 * Hands ButterKnife a binding for EbussinessFreightAdapter.ItemViewHolder. All view lookup happens
 * in the binding's constructor; this binder only creates that binding.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbussinessFreightAdapter$ItemViewHolder_ViewBinder implements ViewBinder<EbussinessFreightAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, EbussinessFreightAdapter.ItemViewHolder target, Object source) {
    return new EbussinessFreightAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
