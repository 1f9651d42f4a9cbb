/*
 * Creates the view binding for TakeAwaySetMealActivity on each bind call, passing target, finder
 * and source straight to its constructor.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwaySetMealActivity_ViewBinder implements ViewBinder<TakeAwaySetMealActivity> {
  @Override public Unbinder bind(Finder finder, TakeAwaySetMealActivity target, Object source) {
    return new TakeAwaySetMealActivity_ViewBinding<>(target, finder, source);
  }
}
