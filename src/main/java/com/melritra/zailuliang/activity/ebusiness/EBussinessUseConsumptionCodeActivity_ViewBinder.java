/*
 * ButterKnife entry point for EBussinessUseConsumptionCodeActivity: bind creates its view binding
 * and returns it as the Unbinder the activity keeps.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessUseConsumptionCodeActivity_ViewBinder implements ViewBinder<EBussinessUseConsumptionCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, EBussinessUseConsumptionCodeActivity target, Object source) {
    return new EBussinessUseConsumptionCodeActivity_ViewBinding<>(target, finder, source);
  }
}
