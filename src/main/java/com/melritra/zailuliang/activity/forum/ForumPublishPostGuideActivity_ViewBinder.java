/*
 * Gives ButterKnife a ForumPublishPostGuideActivity_ViewBinding that fills the guide activity's
 * view fields and connects its click handler.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumPublishPostGuideActivity_ViewBinder implements ViewBinder<ForumPublishPostGuideActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumPublishPostGuideActivity target, Object source) {
    return new ForumPublishPostGuideActivity_ViewBinding<>(target, finder, source);
  }
}
