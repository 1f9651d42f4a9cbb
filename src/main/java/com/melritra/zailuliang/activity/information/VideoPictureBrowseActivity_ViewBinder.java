/*
 * Passes ButterKnife's bind request to a new VideoPictureBrowseActivity_ViewBinding, which becomes
 * the Unbinder that onDestroy calls.
 */
package com.melritra.zailuliang.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoPictureBrowseActivity_ViewBinder implements ViewBinder<VideoPictureBrowseActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoPictureBrowseActivity target, Object source) {
    return new VideoPictureBrowseActivity_ViewBinding<>(target, finder, source);
  }
}
