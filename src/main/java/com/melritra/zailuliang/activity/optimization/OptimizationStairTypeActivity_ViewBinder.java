/*
 * Creates an OptimizationStairTypeActivity_ViewBinding for the target, which assigns its view
 * fields and click handler and is returned as its Unbinder.
 */
package com.melritra.zailuliang.activity.optimization;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OptimizationStairTypeActivity_ViewBinder implements ViewBinder<OptimizationStairTypeActivity> {
  @Override
  public Unbinder bind(Finder finder, OptimizationStairTypeActivity target, Object source) {
    return new OptimizationStairTypeActivity_ViewBinding<>(target, finder, source);
  }
}
