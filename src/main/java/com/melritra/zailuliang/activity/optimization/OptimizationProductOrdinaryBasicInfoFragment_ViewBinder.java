/*
 * Creates the binding for an OptimizationProductOrdinaryBasicInfoFragment; the caller keeps the
 * returned Unbinder to undo it.
 */
package com.melritra.zailuliang.activity.optimization;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OptimizationProductOrdinaryBasicInfoFragment_ViewBinder implements ViewBinder<OptimizationProductOrdinaryBasicInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, OptimizationProductOrdinaryBasicInfoFragment target, Object source) {
    // All view lookups and listener setup run inside this constructor call.
    return new OptimizationProductOrdinaryBasicInfoFragment_ViewBinding<>(target, finder, source);
  }
}
