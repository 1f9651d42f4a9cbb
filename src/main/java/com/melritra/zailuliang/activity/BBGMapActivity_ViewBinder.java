/*
 * Hands ButterKnife a BBGMapActivity_ViewBinding for the target; that binding's constructor
 * assigns the views, and the binding is returned as the Unbinder.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BBGMapActivity_ViewBinder implements ViewBinder<BBGMapActivity> {
  @Override public Unbinder bind(Finder finder, BBGMapActivity target, Object source) {
    return new BBGMapActivity_ViewBinding<>(target, finder, source);
  }
}
