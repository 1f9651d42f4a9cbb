/*
 * Builds the PddOrderListFragment_ViewBinding that fills the fragment's three view fields from the
 * given source.
 */
package com.melritra.zailuliang.activity.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PddOrderListFragment_ViewBinder implements ViewBinder<PddOrderListFragment> {
  @Override
  public Unbinder bind(Finder finder, PddOrderListFragment target, Object source) {
    return new PddOrderListFragment_ViewBinding<>(target, finder, source);
  }
}
