/*
 * Builds the PddShareActivity_ViewBinding for the activity and returns it as the Unbinder that
 * onDestroy later calls.
 */
package com.melritra.zailuliang.activity.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PddShareActivity_ViewBinder implements ViewBinder<PddShareActivity> {
  @Override
  public Unbinder bind(Finder finder, PddShareActivity target, Object source) {
    return new PddShareActivity_ViewBinding<>(target, finder, source);
  }
}
