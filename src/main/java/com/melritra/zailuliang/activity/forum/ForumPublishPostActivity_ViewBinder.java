/*
 * Hands ButterKnife a ForumPublishPostActivity_ViewBinding for the publish-post activity, which
 * looks up its views and wires their click handlers.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumPublishPostActivity_ViewBinder implements ViewBinder<ForumPublishPostActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumPublishPostActivity target, Object source) {
    return new ForumPublishPostActivity_ViewBinding<>(target, finder, source);
  }
}
