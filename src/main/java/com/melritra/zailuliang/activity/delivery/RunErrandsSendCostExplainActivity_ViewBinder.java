/*
 * Hands a RunErrandsSendCostExplainActivity to its binding object, which assigns its views; the
 * returned Unbinder releases them.
 */
package com.melritra.zailuliang.activity.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RunErrandsSendCostExplainActivity_ViewBinder implements ViewBinder<RunErrandsSendCostExplainActivity> {
  @Override
  public Unbinder bind(Finder finder, RunErrandsSendCostExplainActivity target, Object source) {
    return new RunErrandsSendCostExplainActivity_ViewBinding<>(target, finder, source);
  }
}
