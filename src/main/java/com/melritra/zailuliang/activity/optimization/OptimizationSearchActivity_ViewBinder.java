/*
 * Generated ButterKnife entry point that creates an OptimizationSearchActivity_ViewBinding for the
 * target, which performs the view lookups.
 */
package com.melritra.zailuliang.activity.optimization;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OptimizationSearchActivity_ViewBinder implements ViewBinder<OptimizationSearchActivity> {
  @Override public Unbinder bind(Finder finder, OptimizationSearchActivity target, Object source) {
    return new OptimizationSearchActivity_ViewBinding<>(target, finder, source);
  }
}
