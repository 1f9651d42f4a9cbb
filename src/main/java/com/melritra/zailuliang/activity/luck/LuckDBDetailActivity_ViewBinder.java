/*
 * Gives ButterKnife a factory for this activity: bind wraps target and source in a
 * LuckDBDetailActivity_ViewBinding and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.luck;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LuckDBDetailActivity_ViewBinder implements ViewBinder<LuckDBDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, LuckDBDetailActivity target, Object source) {
    return new LuckDBDetailActivity_ViewBinding<>(target, finder, source);
  }
}
