/*
 * Creates the InformationQuickUpdateActivity_ViewBinding for a target and returns it as the
 * Unbinder used to release those bindings.
 */
package com.melritra.zailuliang.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationQuickUpdateActivity_ViewBinder implements ViewBinder<InformationQuickUpdateActivity> {
  @Override
  public Unbinder bind(Finder finder, InformationQuickUpdateActivity target, Object source) {
    return new InformationQuickUpdateActivity_ViewBinding<>(target, finder, source);
  }
}
