package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife bind MyOneShoppingActivity by building a MyOneShoppingActivity_ViewBinding for
 * the given target, finder and source.
 */
public final class MyOneShoppingActivity_ViewBinder implements ViewBinder<MyOneShoppingActivity> {
  @Override
  public Unbinder bind(Finder finder, MyOneShoppingActivity target, Object source) {
    return new MyOneShoppingActivity_ViewBinding<>(target, finder, source);
  }
}
