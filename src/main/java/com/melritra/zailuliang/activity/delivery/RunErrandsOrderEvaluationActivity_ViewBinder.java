/*
 * Builds the RunErrandsOrderEvaluationActivity_ViewBinding, whose constructor looks up every view,
 * and returns it as the Unbinder the activity keeps for onDestroy.
 */
package com.melritra.zailuliang.activity.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RunErrandsOrderEvaluationActivity_ViewBinder
    implements ViewBinder<RunErrandsOrderEvaluationActivity> {
  @Override
  public Unbinder bind(Finder finder, RunErrandsOrderEvaluationActivity target, Object source) {
    return new RunErrandsOrderEvaluationActivity_ViewBinding<>(target, finder, source);
  }
}
