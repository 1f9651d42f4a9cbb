/*
 * A factory that hands the binding for ShareCarApplyDriverTwoActivity to a new
 * ShareCarApplyDriverTwoActivity_ViewBinding, which it returns as the Unbinder.
 */
package com.melritra.zailuliang.activity.sharecar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareCarApplyDriverTwoActivity_ViewBinder implements ViewBinder<ShareCarApplyDriverTwoActivity> {
  @Override
  public Unbinder bind(Finder finder, ShareCarApplyDriverTwoActivity target, Object source) {
    return new ShareCarApplyDriverTwoActivity_ViewBinding<>(target, finder, source);
  }
}
