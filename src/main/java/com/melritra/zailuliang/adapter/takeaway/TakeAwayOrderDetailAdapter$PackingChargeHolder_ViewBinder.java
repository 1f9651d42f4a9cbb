/*
 * Returns a new binding that assigns the holder's three TextViews from source and can later null
 * them out again.
 */
package com.melritra.zailuliang.adapter.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayOrderDetailAdapter$PackingChargeHolder_ViewBinder implements ViewBinder<TakeAwayOrderDetailAdapter.PackingChargeHolder> {
  @Override
  public Unbinder bind(Finder finder, TakeAwayOrderDetailAdapter.PackingChargeHolder target, Object source) {
    return new TakeAwayOrderDetailAdapter$PackingChargeHolder_ViewBinding<>(target, finder, source);
  }
}
