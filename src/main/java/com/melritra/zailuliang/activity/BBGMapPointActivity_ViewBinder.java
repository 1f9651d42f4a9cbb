/*
 * Hands ButterKnife a BBGMapPointActivity_ViewBinding for the target; that binding's constructor
 * assigns the views, and the binding is returned as the Unbinder.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BBGMapPointActivity_ViewBinder implements ViewBinder<BBGMapPointActivity> {
  @Override public Unbinder bind(Finder finder, BBGMapPointActivity target, Object source) {
    return new BBGMapPointActivity_ViewBinding<>(target, finder, source);
  }
}
