/*
 * Called by ButterKnife to bind a PanicbuyingProListActivity. bind builds its ViewBinding, which
 * does the lookups and click wiring, and returns it so the caller can unbind later.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PanicbuyingProListActivity_ViewBinder implements ViewBinder<PanicbuyingProListActivity> {
  @Override
  public Unbinder bind(Finder finder, PanicbuyingProListActivity target, Object source) {
    return new PanicbuyingProListActivity_ViewBinding<>(target, finder, source);
  }
}
