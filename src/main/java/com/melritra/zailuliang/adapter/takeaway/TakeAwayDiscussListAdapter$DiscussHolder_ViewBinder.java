/*
 * Binds a discussion row holder by creating the binding object, which looks up and assigns the
 * holder's views from the given source.
 */
package com.melritra.zailuliang.adapter.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * binding class for
 * {@link com.melritra.zailuliang.adapter.takeaway.TakeAwayDiscussListAdapter.DiscussHolder} fields and methods.
 */
public final class TakeAwayDiscussListAdapter$DiscussHolder_ViewBinder implements ViewBinder<TakeAwayDiscussListAdapter.DiscussHolder> {
  @Override
  public Unbinder bind(Finder finder, TakeAwayDiscussListAdapter.DiscussHolder target, Object source) {
    return new TakeAwayDiscussListAdapter$DiscussHolder_ViewBinding<>(target, finder, source);
  }
}
