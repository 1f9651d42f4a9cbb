/*
 * Butter Knife binder for the comment-info fragment: bind creates a
 * ProductOrdinaryCommentInfoFragment_ViewBinding, which looks up the views at once and is returned
 * as the Unbinder.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductOrdinaryCommentInfoFragment_ViewBinder implements ViewBinder<ProductOrdinaryCommentInfoFragment> {
  @Override public Unbinder bind(Finder finder, ProductOrdinaryCommentInfoFragment target, Object source) {
    return new ProductOrdinaryCommentInfoFragment_ViewBinding<>(target, finder, source);
  }
}
