/*
 * Lets ButterKnife bind SelAreaDialog by creating a SelAreaDialog_ViewBinding for the given
 * target, finder and source.
 */
package com.melritra.zailuliang.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelAreaDialog_ViewBinder implements ViewBinder<SelAreaDialog> {
  @Override public Unbinder bind(Finder finder, SelAreaDialog target, Object source) {
    return new SelAreaDialog_ViewBinding<>(target, finder, source);
  }
}
