/*
 * Hands ButterKnife a factory that creates JoinSuperVipFragment_ViewBinding for a fragment and its
 * view source.
 */
package com.melritra.zailuliang.activity.supervip;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JoinSuperVipFragment_ViewBinder implements ViewBinder<JoinSuperVipFragment> {
  @Override
  public Unbinder bind(Finder finder, JoinSuperVipFragment target, Object source) {
    return new JoinSuperVipFragment_ViewBinding<>(target, finder, source);
  }
}
