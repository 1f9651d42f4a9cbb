/*
 * Provides ButterKnife's lookup for OptimizationProductDetailInfoFragment: bind wraps the target,
 * finder and source in a new OptimizationProductDetailInfoFragment_ViewBinding, which it returns
 * as the Unbinder.
 */
package com.melritra.zailuliang.activity.optimization;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OptimizationProductDetailInfoFragment_ViewBinder implements ViewBinder<OptimizationProductDetailInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, OptimizationProductDetailInfoFragment target, Object source) {
    return new OptimizationProductDetailInfoFragment_ViewBinding<>(target, finder, source);
  }
}
