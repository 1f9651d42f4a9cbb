/*
 * Creates an EbussinessLogisticsDialog_ViewBinding for the given dialog, finder and source, and
 * returns it as the Unbinder.
 */
package com.melritra.zailuliang.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbussinessLogisticsDialog_ViewBinder implements ViewBinder<EbussinessLogisticsDialog> {
  @Override
  public Unbinder bind(Finder finder, EbussinessLogisticsDialog target, Object source) {
    return new EbussinessLogisticsDialog_ViewBinding<>(target, finder, source);
  }
}
