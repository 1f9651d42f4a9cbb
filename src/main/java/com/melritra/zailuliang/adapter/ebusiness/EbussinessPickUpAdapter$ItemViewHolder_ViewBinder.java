/*
 * ButterKnife entry point that creates the ViewBinding for an
 * EbussinessPickUpAdapter.ItemViewHolder and returns it as the Unbinder.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbussinessPickUpAdapter$ItemViewHolder_ViewBinder implements ViewBinder<EbussinessPickUpAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, EbussinessPickUpAdapter.ItemViewHolder target, Object source) {
    return new EbussinessPickUpAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
