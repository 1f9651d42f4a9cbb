/*
 * Gives ButterKnife the binder for SpellGroupSearchActivity, returning a
 * SpellGroupSearchActivity_ViewBinding that fills its view fields from source.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpellGroupSearchActivity_ViewBinder implements ViewBinder<SpellGroupSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, SpellGroupSearchActivity target, Object source) {
    return new SpellGroupSearchActivity_ViewBinding<>(target, finder, source);
  }
}
