/*
 * Lets the binding library create the main activity's view binding; bind only constructs it and
 * returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessMainActivity_ViewBinder implements ViewBinder<EBussinessMainActivity> {
  @Override
  public Unbinder bind(Finder finder, EBussinessMainActivity target, Object source) {
    return new EBussinessMainActivity_ViewBinding<>(target, finder, source);
  }
}
