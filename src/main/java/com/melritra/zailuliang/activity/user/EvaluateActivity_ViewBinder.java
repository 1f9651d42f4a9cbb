/*
 * Creates the binding that fills EvaluateActivity's tab and pager fields. The Unbinder it returns
 * clears them.
 */
package com.melritra.zailuliang.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EvaluateActivity_ViewBinder implements ViewBinder<EvaluateActivity> {
  @Override
  public Unbinder bind(Finder finder, EvaluateActivity target, Object source) {
    return new EvaluateActivity_ViewBinding<>(target, finder, source);
  }
}
