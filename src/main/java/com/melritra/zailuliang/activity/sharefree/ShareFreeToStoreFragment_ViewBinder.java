/*
 * Gives ButterKnife a ViewBinder for ShareFreeToStoreFragment whose bind returns a new
 * ShareFreeToStoreFragment_ViewBinding for the target and source.
 */
package com.melritra.zailuliang.activity.sharefree;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareFreeToStoreFragment_ViewBinder implements ViewBinder<ShareFreeToStoreFragment> {
  @Override public Unbinder bind(Finder finder, ShareFreeToStoreFragment target, Object source) {
    return new ShareFreeToStoreFragment_ViewBinding<>(target, finder, source);
  }
}
