/*
 * Factory that ButterKnife calls to create the binding for a pay-way window, passing through the
 * finder and the source view.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessPayWayPopWindow_ViewBinder implements ViewBinder<EBussinessPayWayPopWindow> {
  @Override
  public Unbinder bind(Finder finder, EBussinessPayWayPopWindow target, Object source) {
    return new EBussinessPayWayPopWindow_ViewBinding<>(target, finder, source);
  }
}
