/*
 * Provides ButterKnife's binding for OptimizationProductGrouppurchaseFragment: bind builds an
 * OptimizationProductGrouppurchaseFragment_ViewBinding from the target, finder and source and
 * returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.optimization;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OptimizationProductGrouppurchaseFragment_ViewBinder implements ViewBinder<OptimizationProductGrouppurchaseFragment> {
  @Override
  public Unbinder bind(Finder finder, OptimizationProductGrouppurchaseFragment target, Object source) {
    return new OptimizationProductGrouppurchaseFragment_ViewBinding<>(target, finder, source);
  }
}
