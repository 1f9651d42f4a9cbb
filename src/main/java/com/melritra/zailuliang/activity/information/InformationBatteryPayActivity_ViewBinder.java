/*
 * Gives ButterKnife the binding for InformationBatteryPayActivity; bind builds an
 * InformationBatteryPayActivity_ViewBinding, which wires the views at once and is the Unbinder
 * that clears them.
 */
package com.melritra.zailuliang.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationBatteryPayActivity_ViewBinder
    implements ViewBinder<InformationBatteryPayActivity> {
  @Override
  public Unbinder bind(Finder finder, InformationBatteryPayActivity target, Object source) {
    return new InformationBatteryPayActivity_ViewBinding<>(target, finder, source);
  }
}
