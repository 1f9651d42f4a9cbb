/*
 * Gives ButterKnife a ShowImageActivity_ViewBinding for the activity, which does the view lookups
 * and click wiring.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowImageActivity_ViewBinder implements ViewBinder<ShowImageActivity> {
  @Override public Unbinder bind(Finder finder, ShowImageActivity target, Object source) {
    return new ShowImageActivity_ViewBinding<>(target, finder, source);
  }
}
