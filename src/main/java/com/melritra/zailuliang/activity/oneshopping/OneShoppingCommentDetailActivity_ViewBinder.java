/*
 * Creates the binding for OneShoppingCommentDetailActivity, whose constructor does every view
 * lookup, and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.oneshopping;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OneShoppingCommentDetailActivity_ViewBinder
        implements ViewBinder<OneShoppingCommentDetailActivity> {
    @Override
    public Unbinder bind(final Finder finder, final OneShoppingCommentDetailActivity target, Object source) {
        return new OneShoppingCommentDetailActivity_ViewBinding<>(target, finder, source);
    }
}
