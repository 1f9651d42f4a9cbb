/*
 * Lets ButterKnife bind the activity by building a ShareCarDriverApplyMainActivity_ViewBinding,
 * which is returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.sharecar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareCarDriverApplyMainActivity_ViewBinder implements ViewBinder<ShareCarDriverApplyMainActivity> {
  @Override
  public Unbinder bind(Finder finder, ShareCarDriverApplyMainActivity target, Object source) {
    return new ShareCarDriverApplyMainActivity_ViewBinding<>(target, finder, source);
  }
}
