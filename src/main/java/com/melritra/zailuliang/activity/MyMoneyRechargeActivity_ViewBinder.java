/*
 * Hooks MyMoneyRechargeActivity into ButterKnife's bind call by returning a
 * MyMoneyRechargeActivity_ViewBinding that fills the activity's views.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyMoneyRechargeActivity_ViewBinder implements ViewBinder<MyMoneyRechargeActivity> {
  @Override public Unbinder bind(Finder finder, MyMoneyRechargeActivity target, Object source) {
    return new MyMoneyRechargeActivity_ViewBinding<>(target, finder, source);
  }
}
