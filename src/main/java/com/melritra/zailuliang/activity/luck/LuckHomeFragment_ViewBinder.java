/*
 * Gives ButterKnife a factory for this fragment: bind builds a LuckHomeFragment_ViewBinding over
 * target and source and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.luck;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LuckHomeFragment_ViewBinder implements ViewBinder<LuckHomeFragment> {
  @Override
  public Unbinder bind(Finder finder, LuckHomeFragment target, Object source) {
    return new LuckHomeFragment_ViewBinding<>(target, finder, source);
  }
}
