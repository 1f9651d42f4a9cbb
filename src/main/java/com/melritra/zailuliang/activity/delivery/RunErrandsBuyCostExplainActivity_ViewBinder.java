/*
 * Entry point that hands binding of the fee-explain activity to its ViewBinding class and returns
 * it as the Unbinder.
 */
package com.melritra.zailuliang.activity.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RunErrandsBuyCostExplainActivity_ViewBinder implements ViewBinder<RunErrandsBuyCostExplainActivity> {
  @Override public Unbinder bind(Finder finder, RunErrandsBuyCostExplainActivity target, Object source) {
    return new RunErrandsBuyCostExplainActivity_ViewBinding<>(target, finder, source);
  }
}
