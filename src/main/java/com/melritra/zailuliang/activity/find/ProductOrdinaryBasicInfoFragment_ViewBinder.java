/*
 * Lets Butter Knife bind a ProductOrdinaryBasicInfoFragment: bind passes target, finder and source
 * to a new ProductOrdinaryBasicInfoFragment_ViewBinding and returns it as the caller's Unbinder.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductOrdinaryBasicInfoFragment_ViewBinder implements ViewBinder<ProductOrdinaryBasicInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, ProductOrdinaryBasicInfoFragment target, Object source) {
    return new ProductOrdinaryBasicInfoFragment_ViewBinding<>(target, finder, source);
  }
}
