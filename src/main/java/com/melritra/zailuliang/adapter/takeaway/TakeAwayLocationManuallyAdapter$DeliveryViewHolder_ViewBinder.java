/*
 * Gives ButterKnife the binder for delivery-address holders; bind builds the object that looks up
 * the holder's four views and releases them again on unbind.
 */
package com.melritra.zailuliang.adapter.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayLocationManuallyAdapter$DeliveryViewHolder_ViewBinder implements ViewBinder<TakeAwayLocationManuallyAdapter.DeliveryViewHolder> {
  @Override public Unbinder bind(Finder finder, TakeAwayLocationManuallyAdapter.DeliveryViewHolder target, Object source) {
    return new TakeAwayLocationManuallyAdapter$DeliveryViewHolder_ViewBinding<>(target, finder, source);
  }
}
