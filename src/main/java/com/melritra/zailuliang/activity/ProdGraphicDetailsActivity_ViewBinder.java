/*
 * Gives ButterKnife a binder for ProdGraphicDetailsActivity: bind builds a
 * ProdGraphicDetailsActivity_ViewBinding from the target, finder and source, and returns it as the
 * Unbinder.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProdGraphicDetailsActivity_ViewBinder implements ViewBinder<ProdGraphicDetailsActivity> {
  @Override public Unbinder bind(Finder finder, ProdGraphicDetailsActivity target, Object source) {
    return new ProdGraphicDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
