/*
 * Butter Knife binder for the detail-info fragment: bind returns a new
 * ProductOrdinaryDetailInfoFragment_ViewBinding, which fills the radio fields and later clears
 * them.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductOrdinaryDetailInfoFragment_ViewBinder implements ViewBinder<ProductOrdinaryDetailInfoFragment> {
  @Override public Unbinder bind(Finder finder, ProductOrdinaryDetailInfoFragment target, Object source) {
    return new ProductOrdinaryDetailInfoFragment_ViewBinding<>(target, finder, source);
  }
}
