/*
 * ButterKnife binder hook for ShareFreeMyAdapter.ViewHolder: bind passes the target, finder and
 * source to a new binding, which fills the holder's views and later clears them.
 */
package com.melritra.zailuliang.adapter.sharefree;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareFreeMyAdapter$ViewHolder_ViewBinder implements ViewBinder<ShareFreeMyAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ShareFreeMyAdapter.ViewHolder target, Object source) {
    return new ShareFreeMyAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
