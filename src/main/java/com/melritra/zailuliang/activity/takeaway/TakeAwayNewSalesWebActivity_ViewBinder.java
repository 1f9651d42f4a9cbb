/*
 * Butter Knife entry point that makes the view binding for a TakeAwayNewSalesWebActivity, which
 * looks up and assigns its views.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class TakeAwayNewSalesWebActivity_ViewBinder implements ViewBinder<TakeAwayNewSalesWebActivity> {
  @Override public Unbinder bind(Finder finder, TakeAwayNewSalesWebActivity target, Object source) {
    return new TakeAwayNewSalesWebActivity_ViewBinding<>(target, finder, source);
  }
}
