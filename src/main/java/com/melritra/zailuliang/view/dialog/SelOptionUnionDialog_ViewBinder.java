/*
 * Lets ButterKnife bind a SelOptionUnionDialog by creating a SelOptionUnionDialog_ViewBinding,
 * whose returned Unbinder later clears those bindings.
 */
package com.melritra.zailuliang.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelOptionUnionDialog_ViewBinder implements ViewBinder<SelOptionUnionDialog> {
  @Override
  public Unbinder bind(Finder finder, SelOptionUnionDialog target, Object source) {
    return new SelOptionUnionDialog_ViewBinding<>(target, finder, source);
  }
}
