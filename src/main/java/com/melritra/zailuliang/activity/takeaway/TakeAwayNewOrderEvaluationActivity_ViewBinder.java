/*
 * Creates the view binding for TakeAwayNewOrderEvaluationActivity from the finder and source, and
 * returns it as an Unbinder so the caller can release the views later.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayNewOrderEvaluationActivity_ViewBinder implements ViewBinder<TakeAwayNewOrderEvaluationActivity> {
  @Override public Unbinder bind(Finder finder, TakeAwayNewOrderEvaluationActivity target, Object source) {
    return new TakeAwayNewOrderEvaluationActivity_ViewBinding<>(target, finder, source);
  }
}
