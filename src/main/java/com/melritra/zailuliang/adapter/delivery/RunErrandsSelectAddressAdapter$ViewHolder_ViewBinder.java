/*
 * Connects ButterKnife binding to the address-select ViewHolder: bind builds a binding object that
 * fills the holder's view fields immediately and returns it as the Unbinder.
 */
package com.melritra.zailuliang.adapter.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RunErrandsSelectAddressAdapter$ViewHolder_ViewBinder implements ViewBinder<RunErrandsSelectAddressAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RunErrandsSelectAddressAdapter.ViewHolder target, Object source) {
    return new RunErrandsSelectAddressAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
