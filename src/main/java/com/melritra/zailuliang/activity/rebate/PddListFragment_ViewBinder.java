/*
 * Lets ButterKnife bind a PddListFragment by creating a PddListFragment_ViewBinding for the given
 * target and source.
 */
package com.melritra.zailuliang.activity.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PddListFragment_ViewBinder implements ViewBinder<PddListFragment> {
  @Override
  public Unbinder bind(Finder finder, PddListFragment target, Object source) {
    return new PddListFragment_ViewBinding<>(target, finder, source);
  }
}
