/*
 * Creates the Butter Knife binding for a distribution item holder. Building it fills the holder's
 * view fields at once, and it is returned as their Unbinder.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbussinessDistributionAdapter$ItemViewHolder_ViewBinder implements ViewBinder<EbussinessDistributionAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, EbussinessDistributionAdapter.ItemViewHolder target, Object source) {
    return new EbussinessDistributionAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
