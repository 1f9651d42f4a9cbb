/*
 * Creates the view binding for IntegralShoppingMallMainFragment: bind passes the target, finder
 * and source to the binding's constructor, which looks up the views right away.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntegralShoppingMallMainFragment_ViewBinder implements ViewBinder<IntegralShoppingMallMainFragment> {
  @Override
  public Unbinder bind(Finder finder, IntegralShoppingMallMainFragment target, Object source) {
    return new IntegralShoppingMallMainFragment_ViewBinding<>(target, finder, source);
  }
}
