/*
 * ButterKnife's factory for LuckMainActivity: bind builds a LuckMainActivity_ViewBinding, which
 * does the view lookup and serves as the Unbinder.
 */
package com.melritra.zailuliang.activity.luck;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LuckMainActivity_ViewBinder implements ViewBinder<LuckMainActivity> {
  @Override
  public Unbinder bind(Finder finder, LuckMainActivity target, Object source) {
    return new LuckMainActivity_ViewBinding<>(target, finder, source);
  }
}
