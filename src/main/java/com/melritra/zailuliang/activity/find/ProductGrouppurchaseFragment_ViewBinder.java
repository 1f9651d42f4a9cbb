/*
 * Butter Knife's entry for ProductGrouppurchaseFragment: bind builds a
 * ProductGrouppurchaseFragment_ViewBinding, which does all lookups and wiring at once, and returns
 * it as the Unbinder.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductGrouppurchaseFragment_ViewBinder implements ViewBinder<ProductGrouppurchaseFragment> {
  @Override
  public Unbinder bind(Finder finder, ProductGrouppurchaseFragment target, Object source) {
    return new ProductGrouppurchaseFragment_ViewBinding<>(target, finder, source);
  }
}
