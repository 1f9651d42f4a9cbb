/*
 * Builds the binding for TakeawayProdDetailsActivity by creating a
 * TakeawayProdDetailsActivity_ViewBinding for the given target and source, and returns it as the
 * Unbinder.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeawayProdDetailsActivity_ViewBinder implements ViewBinder<TakeawayProdDetailsActivity> {
  @Override public Unbinder bind(Finder finder, TakeawayProdDetailsActivity target, Object source) {
    return new TakeawayProdDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
