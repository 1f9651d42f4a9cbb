/*
 * Factory that ButterKnife calls to create the binding for ForumTypeNoticeActivity, passing the
 * finder and source on to ForumTypeNoticeActivity_ViewBinding.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumTypeNoticeActivity_ViewBinder implements ViewBinder<ForumTypeNoticeActivity> {
  @Override public Unbinder bind(Finder finder, ForumTypeNoticeActivity target, Object source) {
    return new ForumTypeNoticeActivity_ViewBinding<>(target, finder, source);
  }
}
