/*
 * Builds SecondaryNewMemberActivity_ViewBinding for the target, which binds its views at once and
 * is returned to unbind them later.
 */
package com.melritra.zailuliang.activity.secondarysales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondaryNewMemberActivity_ViewBinder implements ViewBinder<SecondaryNewMemberActivity> {
  @Override
  public Unbinder bind(final Finder finder, final SecondaryNewMemberActivity target,
      Object source) {
    return new SecondaryNewMemberActivity_ViewBinding<>(target, finder, source);
  }
}
