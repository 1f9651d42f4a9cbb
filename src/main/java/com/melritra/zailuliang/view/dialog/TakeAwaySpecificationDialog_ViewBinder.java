/*
 * Creates the generated view binding for TakeAwaySpecificationDialog when ButterKnife binds that
 * dialog.
 */
package com.melritra.zailuliang.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwaySpecificationDialog_ViewBinder implements ViewBinder<TakeAwaySpecificationDialog> {
  @Override
  public Unbinder bind(Finder finder, TakeAwaySpecificationDialog target, Object source) {
    return new TakeAwaySpecificationDialog_ViewBinding<>(target, finder, source);
  }
}
