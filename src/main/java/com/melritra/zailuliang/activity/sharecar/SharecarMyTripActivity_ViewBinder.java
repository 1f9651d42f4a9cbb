/*
 * Gives ButterKnife a binding object for SharecarMyTripActivity; the returned Unbinder is the one
 * the activity keeps and calls from onDestroy.
 */
package com.melritra.zailuliang.activity.sharecar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SharecarMyTripActivity_ViewBinder implements ViewBinder<SharecarMyTripActivity> {
  @Override
  public Unbinder bind(Finder finder, SharecarMyTripActivity target, Object source) {
    return new SharecarMyTripActivity_ViewBinding<>(target, finder, source);
  }
}
