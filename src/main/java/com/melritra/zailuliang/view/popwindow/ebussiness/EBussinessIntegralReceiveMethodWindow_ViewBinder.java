/*
 * ButterKnife binder for the receive-method popup: bind creates the binding object that looks up
 * views in source and fills the window's fields.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessIntegralReceiveMethodWindow_ViewBinder implements ViewBinder<EBussinessIntegralReceiveMethodWindow> {
  @Override
  public Unbinder bind(Finder finder, EBussinessIntegralReceiveMethodWindow target, Object source) {
    return new EBussinessIntegralReceiveMethodWindow_ViewBinding<>(target, finder, source);
  }
}
