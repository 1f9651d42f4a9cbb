/*
 * Links SecondaryIncomeDialog to its view binding: bind builds a SecondaryIncomeDialog_ViewBinding
 * over source and returns it for later unbinding.
 */
package com.melritra.zailuliang.view.dialog.secondary;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondaryIncomeDialog_ViewBinder implements ViewBinder<SecondaryIncomeDialog> {
  @Override public Unbinder bind(Finder finder, SecondaryIncomeDialog target, Object source) {
    return new SecondaryIncomeDialog_ViewBinding<>(target, finder, source);
  }
}
