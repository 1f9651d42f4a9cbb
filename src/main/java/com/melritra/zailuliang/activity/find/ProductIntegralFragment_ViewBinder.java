/*
 * Butter Knife's entry for ProductIntegralFragment: bind returns a new
 * ProductIntegralFragment_ViewBinding for the target and source, to be kept as the Unbinder.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductIntegralFragment_ViewBinder implements ViewBinder<ProductIntegralFragment> {
  @Override
  public Unbinder bind(Finder finder, ProductIntegralFragment target, Object source) {
    return new ProductIntegralFragment_ViewBinding<>(target, finder, source);
  }
}
