/*
 * Hands ButterKnife a binding for SpellGroupListFragment by constructing
 * SpellGroupListFragment_ViewBinding for the given target and source.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpellGroupListFragment_ViewBinder implements ViewBinder<SpellGroupListFragment> {
  @Override public Unbinder bind(Finder finder, SpellGroupListFragment target, Object source) {
    return new SpellGroupListFragment_ViewBinding<>(target, finder, source);
  }
}
