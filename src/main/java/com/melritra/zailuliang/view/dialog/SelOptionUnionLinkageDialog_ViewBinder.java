/*
 * Creates the SelOptionUnionLinkageDialog_ViewBinding that wires the dialog's views and click
 * handling for ButterKnife.
 */
package com.melritra.zailuliang.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelOptionUnionLinkageDialog_ViewBinder implements ViewBinder<SelOptionUnionLinkageDialog> {
  @Override
  public Unbinder bind(Finder finder, SelOptionUnionLinkageDialog target, Object source) {
    return new SelOptionUnionLinkageDialog_ViewBinding<>(target, finder, source);
  }
}
