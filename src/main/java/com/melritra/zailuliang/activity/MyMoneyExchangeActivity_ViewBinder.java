/*
 * ButterKnife entry point for MyMoneyExchangeActivity: bind creates the binding object that looks
 * up the views and wires the submit click.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyMoneyExchangeActivity_ViewBinder implements ViewBinder<MyMoneyExchangeActivity> {
  @Override
  public Unbinder bind(Finder finder, MyMoneyExchangeActivity target, Object source) {
    return new MyMoneyExchangeActivity_ViewBinding<>(target, finder, source);
  }
}
