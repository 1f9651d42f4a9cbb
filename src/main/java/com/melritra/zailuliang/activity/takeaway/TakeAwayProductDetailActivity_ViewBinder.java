/*
 * Implements ButterKnife's ViewBinder for TakeAwayProductDetailActivity by creating the binding
 * that wires its views and returning it as the Unbinder.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayProductDetailActivity_ViewBinder implements ViewBinder<TakeAwayProductDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, TakeAwayProductDetailActivity target, Object source) {
    return new TakeAwayProductDetailActivity_ViewBinding<>(target, finder, source);
  }
}
