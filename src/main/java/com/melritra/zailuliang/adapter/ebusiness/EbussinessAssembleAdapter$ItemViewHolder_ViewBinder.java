/*
 * Implements ButterKnife's ViewBinder for the group-buy item holder: bind creates the matching
 * view binding, which finds the holder's views in source and is returned as the Unbinder.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbussinessAssembleAdapter$ItemViewHolder_ViewBinder implements ViewBinder<EbussinessAssembleAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, EbussinessAssembleAdapter.ItemViewHolder target, Object source) {
    return new EbussinessAssembleAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
