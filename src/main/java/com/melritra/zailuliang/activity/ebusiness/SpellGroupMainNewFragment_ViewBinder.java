/*
 * Lets ButterKnife bind a SpellGroupMainNewFragment by creating a
 * SpellGroupMainNewFragment_ViewBinding for the given target, finder and source.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpellGroupMainNewFragment_ViewBinder implements ViewBinder<SpellGroupMainNewFragment> {
  @Override
  public Unbinder bind(Finder finder, SpellGroupMainNewFragment target, Object source) {
    return new SpellGroupMainNewFragment_ViewBinding<>(target, finder, source);
  }
}
