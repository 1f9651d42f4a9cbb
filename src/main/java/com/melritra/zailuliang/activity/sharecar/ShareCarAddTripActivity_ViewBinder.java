/*
 * Butterknife entry point for ShareCarAddTripActivity: bind passes the finder, activity and source
 * to a new ShareCarAddTripActivity_ViewBinding and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.sharecar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareCarAddTripActivity_ViewBinder implements ViewBinder<ShareCarAddTripActivity> {
  @Override
  public Unbinder bind(Finder finder, ShareCarAddTripActivity target, Object source) {
    return new ShareCarAddTripActivity_ViewBinding<>(target, finder, source);
  }
}
