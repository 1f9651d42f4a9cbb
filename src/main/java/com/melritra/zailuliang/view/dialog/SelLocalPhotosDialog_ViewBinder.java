/*
 * ButterKnife view binder for SelLocalPhotosDialog; bind returns a new
 * SelLocalPhotosDialog_ViewBinding built from the target, finder and source.
 */
package com.melritra.zailuliang.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelLocalPhotosDialog_ViewBinder implements ViewBinder<SelLocalPhotosDialog> {
  @Override public Unbinder bind(Finder finder, SelLocalPhotosDialog target,
      Object source) {
    return new SelLocalPhotosDialog_ViewBinding<>(target, finder, source);
  }
}
