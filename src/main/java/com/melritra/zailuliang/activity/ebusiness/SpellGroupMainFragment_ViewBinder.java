/*
 * Lets ButterKnife bind a SpellGroupMainFragment by creating a SpellGroupMainFragment_ViewBinding
 * for the given target, finder and source.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpellGroupMainFragment_ViewBinder implements ViewBinder<SpellGroupMainFragment> {
  @Override
  public Unbinder bind(Finder finder, SpellGroupMainFragment target, Object source) {
    return new SpellGroupMainFragment_ViewBinding<>(target, finder, source);
  }
}
