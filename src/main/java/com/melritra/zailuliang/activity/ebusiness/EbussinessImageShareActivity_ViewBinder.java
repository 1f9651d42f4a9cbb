/*
 * Returns a new EbussinessImageShareActivity_ViewBinding for the given target, finder and source,
 * so ButterKnife can bind that activity's views through this binder.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbussinessImageShareActivity_ViewBinder implements ViewBinder<EbussinessImageShareActivity> {
  @Override public Unbinder bind(Finder finder, EbussinessImageShareActivity target, Object source) {
    return new EbussinessImageShareActivity_ViewBinding<>(target, finder, source);
  }
}
