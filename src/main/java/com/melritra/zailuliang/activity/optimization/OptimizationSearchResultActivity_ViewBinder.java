/*
 * Generated ButterKnife entry point that hands the result activity to
 * OptimizationSearchResultActivity_ViewBinding, which does the view lookup.
 */
package com.melritra.zailuliang.activity.optimization;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OptimizationSearchResultActivity_ViewBinder implements ViewBinder<OptimizationSearchResultActivity> {
  @Override public Unbinder bind(Finder finder, OptimizationSearchResultActivity target, Object source) {
    return new OptimizationSearchResultActivity_ViewBinding<>(target, finder, source);
  }
}
