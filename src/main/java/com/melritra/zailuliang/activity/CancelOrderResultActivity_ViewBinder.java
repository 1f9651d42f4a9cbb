/*
 * Hands ButterKnife a CancelOrderResultActivity_ViewBinding for the target activity, and returns
 * that binding as the Unbinder used later to release the views.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CancelOrderResultActivity_ViewBinder implements ViewBinder<CancelOrderResultActivity> {
  @Override public Unbinder bind(Finder finder, CancelOrderResultActivity target, Object source) {
    return new CancelOrderResultActivity_ViewBinding<>(target, finder, source);
  }
}
