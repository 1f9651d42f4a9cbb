/*
 * Creates a GLocationSearchWindow_ViewBinding for the given target and source and returns it as
 * the Unbinder that later releases those bindings.
 */
package com.melritra.zailuliang.view.popwindow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GLocationSearchWindow_ViewBinder implements ViewBinder<GLocationSearchWindow> {
  @Override
  public Unbinder bind(Finder finder, GLocationSearchWindow target, Object source) {
    return new GLocationSearchWindow_ViewBinding<>(target, finder, source);
  }
}
