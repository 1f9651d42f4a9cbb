/*
 * Gives ButterKnife the binding for the comment-publishing activity, creating a new binding object
 * on each bind call.
 */
package com.melritra.zailuliang.activity.oneshopping;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OneShoppingPublishCommentActivity_ViewBinder implements ViewBinder<OneShoppingPublishCommentActivity> {
  @Override public Unbinder bind(Finder finder, OneShoppingPublishCommentActivity target, Object source) {
    return new OneShoppingPublishCommentActivity_ViewBinding<>(target, finder, source);
  }
}
