/*
 * Returns a new TakeAwayNewSalesCommitOrderActivity_ViewBinding for the given target, finder and
 * source, as an Unbinder for later release of the views.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayNewSalesCommitOrderActivity_ViewBinder implements ViewBinder<TakeAwayNewSalesCommitOrderActivity> {
  @Override public Unbinder bind(Finder finder, TakeAwayNewSalesCommitOrderActivity target, Object source) {
    return new TakeAwayNewSalesCommitOrderActivity_ViewBinding<>(target, finder, source);
  }
}
