/*
 * Supplies ButterKnife with the binding for MorePackagesActivity by creating a
 * MorePackagesActivity_ViewBinding for the given target and source.
 */
package com.melritra.zailuliang.activity.supervip;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MorePackagesActivity_ViewBinder implements ViewBinder<MorePackagesActivity> {
  @Override
  public Unbinder bind(Finder finder, MorePackagesActivity target, Object source) {
    return new MorePackagesActivity_ViewBinding<>(target, finder, source);
  }
}
