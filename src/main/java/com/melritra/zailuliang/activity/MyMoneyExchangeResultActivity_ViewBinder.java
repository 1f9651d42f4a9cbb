/*
 * ButterKnife entry point for MyMoneyExchangeResultActivity; bind returns the binding that fills
 * mResultLv and later clears it.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyMoneyExchangeResultActivity_ViewBinder implements ViewBinder<MyMoneyExchangeResultActivity> {
  @Override
  public Unbinder bind(Finder finder, MyMoneyExchangeResultActivity target, Object source) {
    return new MyMoneyExchangeResultActivity_ViewBinding<>(target, finder, source);
  }
}
