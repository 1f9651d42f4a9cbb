/*
 * Returns a new BussinessTransferUpdateActivity_ViewBinding for the given activity and source, so
 * all lookups happen inside bind and the caller keeps the result for unbinding.
 */
package com.melritra.zailuliang.activity.information.house;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BussinessTransferUpdateActivity_ViewBinder implements ViewBinder<BussinessTransferUpdateActivity> {
  @Override
  public Unbinder bind(Finder finder, BussinessTransferUpdateActivity target, Object source) {
    return new BussinessTransferUpdateActivity_ViewBinding<>(target, finder, source);
  }
}
