/*
 * Butter Knife binder for the picture-and-text fragment: bind hands the target and view source to
 * a new ProductOrdinaryDetailImgTxtInfoFragment_ViewBinding and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductOrdinaryDetailImgTxtInfoFragment_ViewBinder implements ViewBinder<ProductOrdinaryDetailImgTxtInfoFragment> {
  @Override public Unbinder bind(Finder finder, ProductOrdinaryDetailImgTxtInfoFragment target, Object source) {
    return new ProductOrdinaryDetailImgTxtInfoFragment_ViewBinding<>(target, finder, source);
  }
}
