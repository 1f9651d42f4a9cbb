/*
 * Supplies the Butter Knife binder for SupermarketMenuFragment, returning a new
 * SupermarketMenuFragment_ViewBinding that fills its view fields from the source.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SupermarketMenuFragment_ViewBinder implements ViewBinder<SupermarketMenuFragment> {
  @Override public Unbinder bind(Finder finder, SupermarketMenuFragment target, Object source) {
    return new SupermarketMenuFragment_ViewBinding<>(target, finder, source);
  }
}
