/*
 * Provides ButterKnife's binding for OptimizationProductDetailsActivity: bind constructs an
 * OptimizationProductDetailsActivity_ViewBinding for the target and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.optimization;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OptimizationProductDetailsActivity_ViewBinder implements ViewBinder<OptimizationProductDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, OptimizationProductDetailsActivity target, Object source) {
    return new OptimizationProductDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
