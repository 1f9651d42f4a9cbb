/*
 * Gives ButterKnife the binding for EvaluateOrderActivity by returning an
 * EvaluateOrderActivity_ViewBinding as its Unbinder.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EvaluateOrderActivity_ViewBinder implements ViewBinder<EvaluateOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, EvaluateOrderActivity target, Object source) {
    return new EvaluateOrderActivity_ViewBinding<>(target, finder, source);
  }
}
