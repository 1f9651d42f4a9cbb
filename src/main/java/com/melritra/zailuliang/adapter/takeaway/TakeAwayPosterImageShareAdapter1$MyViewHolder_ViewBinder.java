/*
 * Binds the views of a poster-share list row (style 1) by handing the finder, holder and source to
 * the binding object, which does the lookups and later clears them.
 */
package com.melritra.zailuliang.adapter.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayPosterImageShareAdapter1$MyViewHolder_ViewBinder implements ViewBinder<TakeAwayPosterImageShareAdapter1.MyViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TakeAwayPosterImageShareAdapter1.MyViewHolder target, Object source) {
    return new TakeAwayPosterImageShareAdapter1$MyViewHolder_ViewBinding<>(target, finder, source);
  }
}
