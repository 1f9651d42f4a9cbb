/*
 * Connects InvatePosterDialog to its view binding; bind only constructs an
 * InvatePosterDialog_ViewBinding, which performs the lookups and the wiring.
 */
package com.melritra.zailuliang.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvatePosterDialog_ViewBinder implements ViewBinder<InvatePosterDialog> {
  @Override public Unbinder bind(Finder finder, InvatePosterDialog target, Object source) {
    return new InvatePosterDialog_ViewBinding<>(target, finder, source);
  }
}
