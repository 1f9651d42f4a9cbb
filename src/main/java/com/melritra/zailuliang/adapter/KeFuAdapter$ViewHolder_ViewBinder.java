/*
 * ButterKnife entry point that binds a KeFuAdapter.ViewHolder by creating its view binding for the
 * given source.
 */
package com.melritra.zailuliang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KeFuAdapter$ViewHolder_ViewBinder implements ViewBinder<KeFuAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, KeFuAdapter.ViewHolder target, Object source) {
    return new KeFuAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
