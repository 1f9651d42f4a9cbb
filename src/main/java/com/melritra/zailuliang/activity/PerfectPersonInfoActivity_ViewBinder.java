/*
 * Creates a PerfectPersonInfoActivity_ViewBinding for the target; it binds the views and click
 * handlers and is returned as the Unbinder that releases them.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PerfectPersonInfoActivity_ViewBinder implements ViewBinder<PerfectPersonInfoActivity> {
  @Override public Unbinder bind(Finder finder, PerfectPersonInfoActivity target, Object source) {
    return new PerfectPersonInfoActivity_ViewBinding<>(target, finder, source);
  }
}
