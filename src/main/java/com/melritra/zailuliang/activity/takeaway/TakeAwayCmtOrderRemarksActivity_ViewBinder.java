/*
 * Supplies the remarks activity's view binding: bind creates a
 * TakeAwayCmtOrderRemarksActivity_ViewBinding for the target and returns it as the Unbinder used
 * to release those bindings.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayCmtOrderRemarksActivity_ViewBinder implements ViewBinder<TakeAwayCmtOrderRemarksActivity> {
  @Override
  public Unbinder bind(Finder finder, TakeAwayCmtOrderRemarksActivity target, Object source) {
    return new TakeAwayCmtOrderRemarksActivity_ViewBinding<>(target, finder, source);
  }
}
