/*
 * Binds a style-2 poster row holder by creating the binding object that looks up and later
 * releases its two views.
 */
package com.melritra.zailuliang.adapter.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayPosterImageShareAdapter2$MyViewHolder_ViewBinder implements ViewBinder<TakeAwayPosterImageShareAdapter2.MyViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TakeAwayPosterImageShareAdapter2.MyViewHolder target, Object source) {
    return new TakeAwayPosterImageShareAdapter2$MyViewHolder_ViewBinding<>(target, finder, source);
  }
}
