/*
 * Creates the ButterKnife binding for OptimizationAllTypeActivity; bind returns an Unbinder that
 * assigns the activity's views.
 */
package com.melritra.zailuliang.activity.optimization;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OptimizationAllTypeActivity_ViewBinder implements ViewBinder<OptimizationAllTypeActivity> {
  @Override public Unbinder bind(Finder finder, OptimizationAllTypeActivity target, Object source) {
    return new OptimizationAllTypeActivity_ViewBinding<>(target, finder, source);
  }
}
