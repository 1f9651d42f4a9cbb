/*
 * Gives ButterKnife a RebateSearchActivity_ViewBinding for the given activity and view source.
 */
package com.melritra.zailuliang.activity.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RebateSearchActivity_ViewBinder implements ViewBinder<RebateSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, RebateSearchActivity target, Object source) {
    return new RebateSearchActivity_ViewBinding<>(target, finder, source);
  }
}
