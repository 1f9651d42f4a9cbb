/*
 * Gives ButterKnife a new SharecarPubliushTypeDialog_ViewBinding for the dialog, passing the
 * finder and view source through unchanged.
 */
package com.melritra.zailuliang.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SharecarPubliushTypeDialog_ViewBinder implements ViewBinder<SharecarPubliushTypeDialog> {
  @Override
  public Unbinder bind(Finder finder, SharecarPubliushTypeDialog target, Object source) {
    return new SharecarPubliushTypeDialog_ViewBinding<>(target, finder, source);
  }
}
