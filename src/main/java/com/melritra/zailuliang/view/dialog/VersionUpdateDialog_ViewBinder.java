/*
 * Gives ButterKnife a way to bind a VersionUpdateDialog: bind creates a
 * VersionUpdateDialog_ViewBinding, which fills the dialog's view fields and returns the Unbinder.
 */
package com.melritra.zailuliang.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VersionUpdateDialog_ViewBinder implements ViewBinder<VersionUpdateDialog> {
  @Override
  public Unbinder bind(Finder finder, VersionUpdateDialog target, Object source) {
    return new VersionUpdateDialog_ViewBinding<>(target, finder, source);
  }
}
