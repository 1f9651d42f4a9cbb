/*
 * Entry point that ButterKnife uses to bind a StoreEnterActivity, handing the work to a new
 * StoreEnterActivity_ViewBinding on each call.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreEnterActivity_ViewBinder implements ViewBinder<StoreEnterActivity> {
  @Override public Unbinder bind(Finder finder, StoreEnterActivity target, Object source) {
    return new StoreEnterActivity_ViewBinding<>(target, finder, source);
  }
}
