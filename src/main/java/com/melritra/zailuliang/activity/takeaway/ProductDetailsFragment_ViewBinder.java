/*
 * Creates a ProductDetailsFragment_ViewBinding for the given fragment and view source and returns
 * it to ButterKnife as the Unbinder.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductDetailsFragment_ViewBinder implements ViewBinder<ProductDetailsFragment> {
  @Override public Unbinder bind(Finder finder, ProductDetailsFragment target, Object source) {
    return new ProductDetailsFragment_ViewBinding<>(target, finder, source);
  }
}
