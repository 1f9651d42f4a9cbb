/*
 * Gives ButterKnife a factory for this activity: bind wraps the target and its view source in a
 * LuckCJDetailActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.luck;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LuckCJDetailActivity_ViewBinder implements ViewBinder<LuckCJDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, LuckCJDetailActivity target, Object source) {
    return new LuckCJDetailActivity_ViewBinding<>(target, finder, source);
  }
}
