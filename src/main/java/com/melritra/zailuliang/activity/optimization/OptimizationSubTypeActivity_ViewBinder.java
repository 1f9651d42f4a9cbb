/*
 * Butter Knife binder for OptimizationSubTypeActivity: bind builds the generated
 * OptimizationSubTypeActivity_ViewBinding for the target and source and returns it as the
 * Unbinder.
 */
package com.melritra.zailuliang.activity.optimization;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class OptimizationSubTypeActivity_ViewBinder implements ViewBinder<OptimizationSubTypeActivity> {
  @Override public Unbinder bind(Finder finder, OptimizationSubTypeActivity target, Object source) {
    return new OptimizationSubTypeActivity_ViewBinding<>(target, finder, source);
  }
}
