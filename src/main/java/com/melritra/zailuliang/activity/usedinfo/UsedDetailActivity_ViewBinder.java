/*
 * Hands ButterKnife a factory that creates a UsedDetailActivity_ViewBinding for the given
 * activity, finder and view source.
 */
package com.melritra.zailuliang.activity.usedinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UsedDetailActivity_ViewBinder implements ViewBinder<UsedDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, UsedDetailActivity target, Object source) {
    return new UsedDetailActivity_ViewBinding<>(target, finder, source);
  }
}
