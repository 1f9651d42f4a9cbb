/*
 * Binds the fragment's views by returning a new EbussinessAllActivitysFragment_ViewBinding for the
 * given target, finder and source as its Unbinder.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbussinessAllActivitysFragment_ViewBinder implements ViewBinder<EbussinessAllActivitysFragment> {
  @Override public Unbinder bind(Finder finder, EbussinessAllActivitysFragment target, Object source) {
    return new EbussinessAllActivitysFragment_ViewBinding<>(target, finder, source);
  }
}
