/*
 * Passes ButterKnife's bind request to a new VideoPictureFragment_ViewBinding, which the fragment
 * keeps in mUnbinder.
 */
package com.melritra.zailuliang.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoPictureFragment_ViewBinder implements ViewBinder<VideoPictureFragment> {
  @Override
  public Unbinder bind(Finder finder, VideoPictureFragment target, Object source) {
    return new VideoPictureFragment_ViewBinding<>(target, finder, source);
  }
}
