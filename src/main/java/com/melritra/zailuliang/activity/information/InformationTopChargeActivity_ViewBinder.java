/*
 * Links ButterKnife to InformationTopChargeActivity by returning a new
 * InformationTopChargeActivity_ViewBinding for the target and source.
 */
package com.melritra.zailuliang.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationTopChargeActivity_ViewBinder implements ViewBinder<InformationTopChargeActivity> {
  @Override
  public Unbinder bind(Finder finder, InformationTopChargeActivity target, Object source) {
    return new InformationTopChargeActivity_ViewBinding<>(target, finder, source);
  }
}
