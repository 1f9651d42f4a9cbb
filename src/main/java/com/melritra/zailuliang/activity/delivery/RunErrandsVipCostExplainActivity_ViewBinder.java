/*
 * Connects RunErrandsVipCostExplainActivity to ButterKnife's ViewBinder lookup. bind creates the
 * ViewBinding, which fills the activity's view fields, and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RunErrandsVipCostExplainActivity_ViewBinder implements ViewBinder<RunErrandsVipCostExplainActivity> {
  @Override
  public Unbinder bind(Finder finder, RunErrandsVipCostExplainActivity target, Object source) {
    return new RunErrandsVipCostExplainActivity_ViewBinding<>(target, finder, source);
  }
}
