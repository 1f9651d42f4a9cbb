/*
 * Creates the view binding that wires this activity's views and click handlers, and returns it as
 * the Unbinder used to clear them.
 */
package com.melritra.zailuliang.activity.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaobaoSecondaryListActivity_ViewBinder
    implements ViewBinder<TaobaoSecondaryListActivity> {
  @Override
  public Unbinder bind(Finder finder, TaobaoSecondaryListActivity target, Object source) {
    return new TaobaoSecondaryListActivity_ViewBinding<>(target, finder, source);
  }
}
