/*
 * Hands ButterKnife a binder for SpellGroupSucceedActivity; bind only creates a
 * SpellGroupSucceedActivity_ViewBinding for the given target.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpellGroupSucceedActivity_ViewBinder
  implements ViewBinder<SpellGroupSucceedActivity>
{
  @Override
  public Unbinder bind(Finder finder, SpellGroupSucceedActivity target, Object source)
  {
    return new SpellGroupSucceedActivity_ViewBinding<>(target, finder, source);
  }
}
