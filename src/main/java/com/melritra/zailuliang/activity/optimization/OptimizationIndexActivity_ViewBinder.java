/*
 * Gives ButterKnife a factory for this activity: bind builds the binding that finds views in
 * source and assigns them to the target.
 */
package com.melritra.zailuliang.activity.optimization;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OptimizationIndexActivity_ViewBinder implements ViewBinder<OptimizationIndexActivity> {
  @Override
  public Unbinder bind(Finder finder, OptimizationIndexActivity target, Object source) {
    return new OptimizationIndexActivity_ViewBinding<>(target, finder, source);
  }
}
