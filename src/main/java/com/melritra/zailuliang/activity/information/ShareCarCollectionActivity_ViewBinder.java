/*
 * Generated ButterKnife factory for ShareCarCollectionActivity: bind constructs its view binding
 * from finder, target and source, and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareCarCollectionActivity_ViewBinder implements ViewBinder<ShareCarCollectionActivity> {
  @Override public Unbinder bind(Finder finder, ShareCarCollectionActivity target, Object source) {
    return new ShareCarCollectionActivity_ViewBinding<>(target, finder, source);
  }
}
