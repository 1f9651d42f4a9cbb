/*
 * Gives ButterKnife a binder for SpellGroupIndexActivity that hands all view lookup to
 * SpellGroupIndexActivity_ViewBinding.
 */
package com.melritra.zailuliang.activity.optimization;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpellGroupIndexActivity_ViewBinder implements ViewBinder<SpellGroupIndexActivity> {
  @Override
  public Unbinder bind(Finder finder, SpellGroupIndexActivity target, Object source) {
    // Each call builds a fresh binding; the caller keeps the returned Unbinder to release those
    // views later.
    return new SpellGroupIndexActivity_ViewBinding<>(target, finder, source);
  }
}
