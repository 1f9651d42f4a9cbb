/*
 * Gives ButterKnife a binding object for ShareFreeExpressFragment; the returned Unbinder is the
 * one the fragment calls from onDestroyView.
 */
package com.melritra.zailuliang.activity.sharefree;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareFreeExpressFragment_ViewBinder implements ViewBinder<ShareFreeExpressFragment> {
  @Override
  public Unbinder bind(Finder finder, ShareFreeExpressFragment target, Object source) {
    return new ShareFreeExpressFragment_ViewBinding<>(target, finder, source);
  }
}
