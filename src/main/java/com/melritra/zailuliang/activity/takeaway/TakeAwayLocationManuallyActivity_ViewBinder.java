/*
 * Creates the view binding for TakeAwayLocationManuallyActivity, handing it the finder and source
 * used for lookups; the result is the Unbinder that later releases the views.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayLocationManuallyActivity_ViewBinder implements ViewBinder<TakeAwayLocationManuallyActivity> {
  @Override
  public Unbinder bind(Finder finder, TakeAwayLocationManuallyActivity target, Object source) {
    return new TakeAwayLocationManuallyActivity_ViewBinding<>(target, finder, source);
  }
}
