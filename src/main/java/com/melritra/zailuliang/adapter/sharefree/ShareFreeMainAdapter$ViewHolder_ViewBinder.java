/*
 * Creates the ButterKnife binding for a ShareFreeMainAdapter.ViewHolder, which fills the holder's
 * eight views from the given source and can later clear them.
 */
package com.melritra.zailuliang.adapter.sharefree;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareFreeMainAdapter$ViewHolder_ViewBinder implements ViewBinder<ShareFreeMainAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, ShareFreeMainAdapter.ViewHolder target,
      Object source) {
    return new ShareFreeMainAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
