/*
 * Gives ButterKnife the binder for FixedRechargeActivity; each bind call builds a new
 * FixedRechargeActivity_ViewBinding over the target and source.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FixedRechargeActivity_ViewBinder implements ViewBinder<FixedRechargeActivity> {
  @Override public Unbinder bind(Finder finder, FixedRechargeActivity target, Object source) {
    return new FixedRechargeActivity_ViewBinding<>(target, finder, source);
  }
}
