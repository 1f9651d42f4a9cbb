/*
 * Butter Knife binder for the comment-list fragment: bind returns a new
 * ProductOrdinaryDetailCommentListFragment_ViewBinding, which sets the fragment's view field and
 * later serves as its Unbinder.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductOrdinaryDetailCommentListFragment_ViewBinder implements ViewBinder<ProductOrdinaryDetailCommentListFragment> {
  @Override public Unbinder bind(Finder finder, ProductOrdinaryDetailCommentListFragment target, Object source) {
    return new ProductOrdinaryDetailCommentListFragment_ViewBinding<>(target, finder, source);
  }
}
