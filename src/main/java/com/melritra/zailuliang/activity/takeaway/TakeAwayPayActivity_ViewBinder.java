/*
 * Builds a TakeAwayPayActivity_ViewBinding for the activity, passing the finder and source
 * through, and returns it so callers can unbind it later.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayPayActivity_ViewBinder implements ViewBinder<TakeAwayPayActivity> {
  @Override public Unbinder bind(Finder finder, TakeAwayPayActivity target, Object source) {
    return new TakeAwayPayActivity_ViewBinding<>(target, finder, source);
  }
}
