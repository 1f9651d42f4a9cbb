/*
 * Builds the binding for an ExpressOrderEvaluationActivity by constructing
 * ExpressOrderEvaluationActivity_ViewBinding from the given finder, target and source.
 */
package com.melritra.zailuliang.activity.express;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpressOrderEvaluationActivity_ViewBinder implements ViewBinder<ExpressOrderEvaluationActivity> {
  @Override
  public Unbinder bind(Finder finder, ExpressOrderEvaluationActivity target, Object source) {
    return new ExpressOrderEvaluationActivity_ViewBinding<>(target, finder, source);
  }
}
