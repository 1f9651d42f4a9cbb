/*
 * Lets ButterKnife bind a ForumHDSignUpActivity by creating a ForumHDSignUpActivity_ViewBinding,
 * which does all the view lookups and listener wiring.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumHDSignUpActivity_ViewBinder implements ViewBinder<ForumHDSignUpActivity> {
  @Override public Unbinder bind(Finder finder, ForumHDSignUpActivity target, Object source) {
    return new ForumHDSignUpActivity_ViewBinding<>(target, finder, source);
  }
}
