/*
 * Adapts the comment-info activity to ButterKnife's ViewBinder interface: bind only constructs the
 * ViewBinding that does the view lookup and later unbinding.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessProdCommentInfoActivity_ViewBinder implements ViewBinder<EBussinessProdCommentInfoActivity> {
  @Override public Unbinder bind(Finder finder, EBussinessProdCommentInfoActivity target, Object source) {
    return new EBussinessProdCommentInfoActivity_ViewBinding<>(target, finder, source);
  }
}
