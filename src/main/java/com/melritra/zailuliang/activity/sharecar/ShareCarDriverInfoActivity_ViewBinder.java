/*
 * Lets ButterKnife bind ShareCarDriverInfoActivity by building a
 * ShareCarDriverInfoActivity_ViewBinding and returning it as the Unbinder.
 */
package com.melritra.zailuliang.activity.sharecar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareCarDriverInfoActivity_ViewBinder implements ViewBinder<ShareCarDriverInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, ShareCarDriverInfoActivity target, Object source) {
    return new ShareCarDriverInfoActivity_ViewBinding<>(target, finder, source);
  }
}
