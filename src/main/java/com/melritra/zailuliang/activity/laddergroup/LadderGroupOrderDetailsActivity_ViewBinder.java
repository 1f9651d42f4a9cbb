/*
 * Entry point the binding library uses for the order-details screen: bind builds a
 * LadderGroupOrderDetailsActivity_ViewBinding for the target and returns it as the Unbinder that
 * later releases its views.
 */
package com.melritra.zailuliang.activity.laddergroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LadderGroupOrderDetailsActivity_ViewBinder implements ViewBinder<LadderGroupOrderDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, LadderGroupOrderDetailsActivity target, Object source) {
    return new LadderGroupOrderDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
