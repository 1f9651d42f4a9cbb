package com.melritra.zailuliang.adapter.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Builds a new ShopHeadViewHolder _ViewBinding on each bind, from target, finder and source, and
 * returns it as the Unbinder for that holder.
 */
public final class EbussinessHomeAdapter$ShopHeadViewHolder_ViewBinder implements ViewBinder<EbussinessHomeAdapter.ShopHeadViewHolder> {
  @Override public Unbinder bind(Finder finder, EbussinessHomeAdapter.ShopHeadViewHolder target, Object source) {
    return new EbussinessHomeAdapter$ShopHeadViewHolder_ViewBinding<>(target, finder, source);
  }
}
