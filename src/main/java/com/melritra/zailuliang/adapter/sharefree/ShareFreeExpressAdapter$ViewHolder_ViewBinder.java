/*
 * Creates the ButterKnife binding for a ShareFreeExpressAdapter.ViewHolder, which fills the
 * holder's views from the given source and can later clear them.
 */
package com.melritra.zailuliang.adapter.sharefree;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareFreeExpressAdapter$ViewHolder_ViewBinder implements ViewBinder<ShareFreeExpressAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, ShareFreeExpressAdapter.ViewHolder target,
      Object source) {
    return new ShareFreeExpressAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
