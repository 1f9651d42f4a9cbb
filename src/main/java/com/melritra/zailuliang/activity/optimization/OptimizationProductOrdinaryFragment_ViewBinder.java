/*
 * Creates the binding object for an OptimizationProductOrdinaryFragment; the returned Unbinder
 * must be kept to call unbind later.
 */
package com.melritra.zailuliang.activity.optimization;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OptimizationProductOrdinaryFragment_ViewBinder implements ViewBinder<OptimizationProductOrdinaryFragment> {
  @Override
  public Unbinder bind(Finder finder, OptimizationProductOrdinaryFragment target, Object source) {
    // Binding happens entirely within this constructor.
    return new OptimizationProductOrdinaryFragment_ViewBinding<>(target, finder, source);
  }
}
