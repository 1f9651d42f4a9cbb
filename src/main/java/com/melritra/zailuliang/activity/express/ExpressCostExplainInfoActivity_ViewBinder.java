/*
 * Lets Butter Knife bind an ExpressCostExplainInfoActivity by creating its view binding, which
 * performs the lookups and is returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.express;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpressCostExplainInfoActivity_ViewBinder implements ViewBinder<ExpressCostExplainInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, ExpressCostExplainInfoActivity target, Object source) {
    return new ExpressCostExplainInfoActivity_ViewBinding<>(target, finder, source);
  }
}
