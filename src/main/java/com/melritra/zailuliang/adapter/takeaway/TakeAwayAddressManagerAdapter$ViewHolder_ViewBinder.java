/*
 * Supplies ButterKnife with a binder for the address adapter's row holder. bind creates the
 * matching ViewBinding, which looks up every view field and is returned as the Unbinder.
 */
package com.melritra.zailuliang.adapter.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayAddressManagerAdapter$ViewHolder_ViewBinder
    implements ViewBinder<TakeAwayAddressManagerAdapter.ViewHolder> {
  @Override
  public  Unbinder bind(Finder finder, TakeAwayAddressManagerAdapter.ViewHolder target, Object source) {
    return new TakeAwayAddressManagerAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
