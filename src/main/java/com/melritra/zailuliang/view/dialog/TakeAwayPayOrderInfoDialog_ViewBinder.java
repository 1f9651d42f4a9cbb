/*
 * Creates the generated view binding for TakeAwayPayOrderInfoDialog, through which
 * ButterKnife.bind reaches the dialog's views.
 */
package com.melritra.zailuliang.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayPayOrderInfoDialog_ViewBinder implements ViewBinder<TakeAwayPayOrderInfoDialog> {
  @Override
  public Unbinder bind(Finder finder, TakeAwayPayOrderInfoDialog target, Object source) {
    return new TakeAwayPayOrderInfoDialog_ViewBinding<>(target, finder, source);
  }
}
