/*
 * Gives ButterKnife a ViewBinder for ShareFreeMyActivity whose bind only creates a
 * ShareFreeMyActivity_ViewBinding for the target and source.
 */
package com.melritra.zailuliang.activity.sharefree;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareFreeMyActivity_ViewBinder implements ViewBinder<ShareFreeMyActivity> {
  @Override public Unbinder bind(Finder finder, ShareFreeMyActivity target, Object source) {
    return new ShareFreeMyActivity_ViewBinding<>(target, finder, source);
  }
}
