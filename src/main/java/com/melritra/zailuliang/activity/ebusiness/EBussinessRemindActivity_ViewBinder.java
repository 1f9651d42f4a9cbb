/*
 * Creates the binding that fills the activity's view field from the given source and returns it as
 * the Unbinder used later to clear it.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessRemindActivity_ViewBinder implements ViewBinder<EBussinessRemindActivity> {
  @Override
  public Unbinder bind(Finder finder, EBussinessRemindActivity target, Object source) {
    return new EBussinessRemindActivity_ViewBinding<>(target, finder, source);
  }
}
