/*
 * Gives ButterKnife a binding for ShareFreeMainActivity by creating a
 * ShareFreeMainActivity_ViewBinding for the given target, finder and source.
 */
package com.melritra.zailuliang.activity.sharefree;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareFreeMainActivity_ViewBinder implements ViewBinder<ShareFreeMainActivity> {
  @Override public Unbinder bind(Finder finder, ShareFreeMainActivity target, Object source) {
    return new ShareFreeMainActivity_ViewBinding<>(target, finder, source);
  }
}
