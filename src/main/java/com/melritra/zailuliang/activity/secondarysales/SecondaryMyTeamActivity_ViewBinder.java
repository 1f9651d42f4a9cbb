/*
 * Creates SecondaryMyTeamActivity_ViewBinding for the target, which binds its views in the
 * constructor and is returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.secondarysales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondaryMyTeamActivity_ViewBinder implements ViewBinder<SecondaryMyTeamActivity> {
  @Override
  public Unbinder bind(final Finder finder, final SecondaryMyTeamActivity target, Object source) {
    return new SecondaryMyTeamActivity_ViewBinding<>(target, finder, source);
  }
}
