/*
 * Binds the fragment's views for ButterKnife: bind creates an
 * OptimizationGrouppurchaseBasicInfoFragment_ViewBinding from the fragment, finder and source, and
 * returns that binding as the Unbinder.
 */
package com.melritra.zailuliang.activity.optimization;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OptimizationGrouppurchaseBasicInfoFragment_ViewBinder implements ViewBinder<OptimizationGrouppurchaseBasicInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, OptimizationGrouppurchaseBasicInfoFragment target, Object source) {
    return new OptimizationGrouppurchaseBasicInfoFragment_ViewBinding<>(target, finder, source);
  }
}
